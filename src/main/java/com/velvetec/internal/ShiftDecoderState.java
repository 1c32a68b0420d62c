package com.velvetec.internal;

// State of DeviceSecurityInfo's shifting decoder.
public final class ShiftDecoderState {
    public int index;
    public char current;
    public int rotation;
}
