package com.velvetec.core;

import java.util.Locale;

/** Settings that the SDK's formatting shares: the locale that its log dates are written in. */
public final class Defaults {
    public static final Locale locale = Locale.US;

    private Defaults() {
    }
}
