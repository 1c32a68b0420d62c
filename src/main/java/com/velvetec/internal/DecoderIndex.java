package com.velvetec.internal;

// Position of SensorInfo's char-table decoder.
public final class DecoderIndex {
    public int value;
}
