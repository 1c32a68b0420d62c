package com.velvetec.internal;

/** State of a string decoder: the fields it reads and writes. */
public final class PairDecodeIndex {
    public int getObbDir;
}
