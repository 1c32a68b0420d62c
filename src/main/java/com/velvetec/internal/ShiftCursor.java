package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class ShiftCursor {
    public char current;
    public int index;
    public int position;
    public int rotation;
}
