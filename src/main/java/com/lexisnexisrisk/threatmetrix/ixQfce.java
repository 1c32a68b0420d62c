package com.lexisnexisrisk.threatmetrix;

/**
 * String decoder of the profiling library. Every call passes an emptied literal; no table and no
 * key are kept here, so each method hands back the string it is given.
 */
public final class ixQfce {
    private ixQfce() {
    }

    public static String aAAPza(String text, int offset) {
        return text;
    }

    public static String aBkdtz(String text, int offset) {
        return text;
    }

    public static String plfNpX(String text, int offset) {
        return text;
    }

    public static String uKjjiz(String text, int offset) {
        return text;
    }
}
