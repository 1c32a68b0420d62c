package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class ShiftDecodeState {
    public char current;
    public int index;
    public int shift;
}
