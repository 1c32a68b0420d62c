package com.velvetec.internal;

/** The Feistel decoders' state and steps (see BlockCipher) under another name. */
public final class BlockCipherState extends BlockCipher {
    public static void transformKeys(int[] keys) {
        reverse(keys);
    }

    public static void scheduleKeys(int[] keys) {
        reverse(keys);
    }
}
