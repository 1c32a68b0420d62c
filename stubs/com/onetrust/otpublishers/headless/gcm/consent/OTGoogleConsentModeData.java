// Stand-in for the OneTrust consent SDK: the Google consent-mode values that follow the user's answer.
package com.onetrust.otpublishers.headless.gcm.consent;

public final class OTGoogleConsentModeData
{
    public enum ConsentStatus { GRANTED, DENIED }

    public static final class ConsentType
    {
        private final ConsentStatus analyticsStorage;
        private final ConsentStatus adStorage;
        private final ConsentStatus adUserData;
        private final ConsentStatus adPersonalization;

        public ConsentType(ConsentStatus analyticsStorage, ConsentStatus adStorage, ConsentStatus adUserData,
                    ConsentStatus adPersonalization)
        {
            this.analyticsStorage = analyticsStorage;
            this.adStorage = adStorage;
            this.adUserData = adUserData;
            this.adPersonalization = adPersonalization;
        }

        public ConsentStatus getAnalyticsStorage() { return analyticsStorage; }

        public ConsentStatus getAdStorage() { return adStorage; }

        public ConsentStatus getAdUserData() { return adUserData; }

        public ConsentStatus getAdPersonalization() { return adPersonalization; }
    }

    private final OTSDKStatus sdkStatus;
    private final ConsentType consentType;

    public OTGoogleConsentModeData(OTSDKStatus sdkStatus, ConsentType consentType)
    {
        this.sdkStatus = sdkStatus;
        this.consentType = consentType;
    }

    public OTSDKStatus getSdkStatus() { return sdkStatus; }

    public ConsentType getConsentType() { return consentType; }
}
