package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class XorCipherState {
    public int index;
    public int seed;
    public int step;
}
