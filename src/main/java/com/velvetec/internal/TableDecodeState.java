package com.velvetec.internal;

// Cursor of DisplayInfo's table decoder.
public final class TableDecodeState {
    public int index;
    public char current;
    public char previous;
    public int count;
}
