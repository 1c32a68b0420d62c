package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class ByteDecodeState {
    public int count;
    public int counter;
    public char current;
    public int offset;
    public int position;
    public char previous;
}
