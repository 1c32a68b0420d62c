package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class ShiftState {
    public char current;
    public int position;
    public int shift;
}
