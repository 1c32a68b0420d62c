package app.settings;

/** The keys of the device values in a profile; each value is sent under its name in lower case. */
enum DeviceInfoKey {
    ADVERTISING_ID,
    CONNECTIONS_INFO,
    DEBUG_DETECTION_BITMASK,
    DEVICE_DEV_ENABLED_STATUS,
    DEVICE_NAME,
    PLUGIN_PATH_STR,
    TIMEZONE_DST_DIFF,
    TIMEZONE_GMT_OFFSET,
    TIMEZONE_NAME;

    String value() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
