package com.velvetec.internal;

// Cursor of SimInfo's table decoder.
public final class TableCipherState {
    public int index;
    public char current;
    public char previous;
    public int count;
}
