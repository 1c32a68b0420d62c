package com.velvetec.internal;

// Cursor of DeviceIdentity's table decoder.
public final class FingerprintCache {
    public int index;
    public char current;
    public char previous;
    public int count;
}
