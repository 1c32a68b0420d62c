package com.lexisnexisrisk.threatmetrix.tmxprofilingconnections;

/**
 * String decoder of the pinned connection code. Every call passes an emptied literal; no table
 * and no key are kept here, so it hands back the string it is given.
 */
public final class laNvFB {
    private laNvFB() {
    }

    public static String ELmCVz(String text, int offset) {
        return text;
    }
}
