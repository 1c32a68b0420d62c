package app.settings;

/** The keys of the data values in a profile; each value is sent under its name in lower case. */
enum DataKey {
    ADVERTISING_ID,
    MALICIOUS_APP_STATUS;

    String value() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
