package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class CipherCursor {
    public int count;
    public char current;
    public int index;
    public char previous;
}
