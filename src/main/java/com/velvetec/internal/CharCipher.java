package com.velvetec.internal;

/**
 * State of the block-cipher string decoders, and their block step. That step and its key schedule
 * are hidden (not in this tree), so decode fails: no string is decoded here.
 */
public class CharCipher {
    public int index;
    public int offset;
    public int position;

    public static char[] decode(long key, char[] input, int length) {
        throw new UnsupportedOperationException("hidden decoder step");
    }

    public static char[] decrypt(long key, char[] input, int length) {
        return decode(key, input, length);
    }
}
