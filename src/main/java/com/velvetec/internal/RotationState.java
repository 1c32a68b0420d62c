package com.velvetec.internal;

// State of InstalledAppsReport's rotating decoder.
public final class RotationState {
    public int index;
    public char current;
    public int rotation;
}
