package com.velvetec.internal;

/**
 * State of the Feistel string decoders, and their key-order and round steps. Those steps are hidden
 * (not in this tree), so they fail: no string is decoded here.
 */
public class BlockCipher {
    public int blockIndex;
    public int index;
    public int left;
    public int position;
    public int right;

    public static void reverse(int[] key) {
        throw new UnsupportedOperationException("hidden decoder step");
    }

    public static void expandKey(int[] key) {
        reverse(key);
    }

    public static void swapKeyOrder(int[] key) {
        reverse(key);
    }

    public static int round(int half) {
        throw new UnsupportedOperationException("hidden decoder step");
    }

    public static int roundFunction(int half) {
        return round(half);
    }
}
