package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class DecodeCursor {
    public char carry;
    public int count;
    public char current;
    public int index;
    public int length;
    public int position;
    public char previous;
    public int shift;
}
