package com.velvetec.core;

import java.util.Locale;

// The locale the collectors lower-case and format their values in.
public final class Constants {
    public static final Locale LOCALE = Locale.US;
}
