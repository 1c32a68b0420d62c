package app.settings;

/** The SELinux state of the device. */
enum SelinuxMode {
    NOT_CHECKED,
    UNKNOWN,
    NONE,
    PERMISSIVE,
    ENFORCING;

    /** The name the profile reports the mode under. */
    String identifier() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
