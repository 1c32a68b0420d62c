/*
 * Static bridge between native code and the AppsFlyerJClient singleton. Its plain static methods
 * forward calls from outside into the singleton. Its native methods are implemented outside Java
 * and are called by the conversion listener to deliver results.
 */
package com.briroTo.thirdParty.appsflyer;

import android.content.Context;

class AppsFlyerNativeClient {

    public static void UpdateTracking(Context context, boolean analyticsConsent, boolean isGdprUser) {
        AppsFlyerJClient.getInstance().UpdateTracking(context, analyticsConsent, isGdprUser);
    }

    public static String getInstallConversionData() {
        // Returns null until conversion data has arrived.
        return AppsFlyerJClient.getInstance().getCachedConversionData();
    }

    public static void trackEvent(String eventName, String eventData) {
        AppsFlyerJClient.getInstance().trackEvent(eventName, eventData);
    }

    public static String getUID() {
        return AppsFlyerJClient.getInstance().getUID();
    }

    public static String getAppId() {
        return AppsFlyerJClient.getInstance().getAppId();
    }

    /**
     * Receives the same JSON text that is cached for getInstallConversionData.
     */
    public static native void onInstallConversionDataLoaded(String conversionData);
    public static native void onInstallConversionFailure(String errorMessage);

    public static native void onAppOpenAttribution(String conversionData);
    public static native void onAttributionFailure(String errorMessage);
}
