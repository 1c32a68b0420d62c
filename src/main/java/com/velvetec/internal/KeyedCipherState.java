package com.velvetec.internal;

/** The block-cipher decoders' state and step (see CharCipher) under another name. */
public final class KeyedCipherState extends CharCipher {
    public static char[] transform(long key, char[] input, int length) {
        return decode(key, input, length);
    }
}
