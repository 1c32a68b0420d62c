/*
 * Holds the AppsFlyer settings map and returns the "devKey" entry, or "" when that key is absent.
 */
package com.briroTo.thirdParty.appsflyer;

import java.util.Map;

class AppsFlyerSettings
{
    private static final String DEV_KEY = "devKey";
    private Map<String, String> mSettingsMap;

    AppsFlyerSettings(Map<String, String> settings) {
        mSettingsMap = settings;
    }

    String getDevKey() {
        return mSettingsMap.getOrDefault(DEV_KEY, "");
    }

}
