package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class DecodeState {
    public int count;
    public char current;
    public int index;
    public int key;
    public int position;
    public char previous;
    public int rotation;
    public int seed;
    public int shift;
}
