package com.velvetec.internal;

/**
 * State of the string decoder that GCBeaconRecord and DrmReportCollector share: the fields it reads
 * and writes. Its first stage, decrypt, is not in the tree, so it decodes nothing.
 */
public final class MaskedDecoderState {
    public int position;
    public int step;
    public int offset;

    public static char[] decrypt(long key, char[] encoded, int seed) {
        throw new UnsupportedOperationException("The decoder's first stage is not in the tree");
    }
}
