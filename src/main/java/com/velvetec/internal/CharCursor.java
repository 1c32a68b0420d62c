package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class CharCursor {
    public int count;
    public char current;
    public int index;
    public int position;
    public char previous;
    public int shift;
}
