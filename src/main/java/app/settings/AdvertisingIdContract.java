package app.settings;

/** The advertising-ID source and the kinds of scan a profile runs. */
final class AdvertisingIdContract {
    private AdvertisingIdContract() {
    }

    interface AdvertisingIdSource {
        boolean bindToGooglePlayService(SessionInfo session);

        String getAdvertisingId(int timeoutMs);
    }

    enum ScanType {
        INIT,
        PROFILE,
        PACKAGES
    }
}
