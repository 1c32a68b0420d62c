package com.velvetec.internal;

// State of DisplayInfo's pair-table decoder.
public final class PairDecodeState {
    public int position;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
