package app.settings;

/** The network addresses the native side lists. */
final class NetworkAddresses {
    private NetworkAddresses() {
    }

    /** One address as the native side fills it; nothing reads its fields. */
    static final class Address {
    }
}
