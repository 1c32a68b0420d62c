package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public class PairDecoderState {
    public char first;
    public int firstColumn;
    public int firstRow;
    public int position;
    public char second;
    public int secondColumn;
    public int secondRow;
}
