package com.velvetec.internal;

/** The block-cipher decoders' state and step (see CharCipher) under another name. */
public final class CharDecoder extends CharCipher {
}
