package app.settings;

import java.util.Locale;

/** The device language. */
final class LocaleInfo {
    static String language() {
        return Locale.getDefault().getLanguage();
    }

    private LocaleInfo() {
    }
}
