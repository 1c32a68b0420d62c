package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class CharDecodeState {
    public char current;
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int rotation;
    public char second;
    public int secondColumn;
    public int secondRow;
}
