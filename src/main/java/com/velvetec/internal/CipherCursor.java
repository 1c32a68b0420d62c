package com.velvetec.internal;

// Cursor of DeviceBuildInfo's table decoder.
public final class CipherCursor {
    public int index;
    public char current;
    public char previous;
    public int count;
}
