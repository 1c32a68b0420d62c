// Stand-in for AppsFlyer, an ad-attribution service: the user's consent that the app hands it.
package com.appsflyer;

public final class AppsFlyerConsent
{
    private final boolean userSubjectToGDPR;
    private final boolean consentForAdsPersonalization;

    private AppsFlyerConsent(boolean gdpr, boolean adsPersonalization)
    {
        userSubjectToGDPR = gdpr;
        consentForAdsPersonalization = adsPersonalization;
    }

    public static AppsFlyerConsent forGDPRUser(boolean hasConsentForDataUsage, boolean hasConsentForAdsPersonalization)
    {
        return new AppsFlyerConsent(true, hasConsentForAdsPersonalization);
    }

    public static AppsFlyerConsent forNonGDPRUser()
    {
        return new AppsFlyerConsent(false, true);
    }

    public boolean isUserSubjectToGDPR()
    {
        return userSubjectToGDPR;
    }

    public boolean hasConsentForAdsPersonalization()
    {
        return consentForAdsPersonalization;
    }
}
