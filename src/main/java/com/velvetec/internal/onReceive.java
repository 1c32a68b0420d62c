package com.velvetec.internal;

// Position of addTouchEvents' pair decoder.
public final class onReceive {
    public int getObbDir;
}
