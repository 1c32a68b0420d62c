package com.velvetec.internal;

/** The Feistel decoders' state and steps (see BlockCipher) under another name. */
public final class CipherBlock extends BlockCipher {
    public static void permute(int[] keys) {
        reverse(keys);
    }

    public static int mix(int half) {
        return round(half);
    }
}
