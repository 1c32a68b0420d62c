package com.velvetec.internal;

/** The block-cipher decoders' state and step (see CharCipher) under another name. */
public final class XorDecoderState extends CharCipher {
    public static char[] prepare(long key, char[] input, int length) {
        return decode(key, input, length);
    }
}
