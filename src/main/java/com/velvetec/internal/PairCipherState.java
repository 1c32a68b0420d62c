package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class PairCipherState {
    public char first;
    public int firstCol;
    public int firstRow;
    public int index;
    public char second;
    public int secondCol;
    public int secondRow;
}
