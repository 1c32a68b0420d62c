package app.settings;

/** Values a collector reports before it has read anything. */
final class SessionState {
    static final String defaultValue = "";

    private SessionState() {
    }
}
