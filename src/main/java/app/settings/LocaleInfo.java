package app.settings;

import java.util.Locale;

/** The device language. */
final class LocaleInfo {
    static final String language = Locale.getDefault().getLanguage();

    private LocaleInfo() {
    }
}
