/*
 * Static app identity values: a fixed application id, app-store distribution reported as false,
 * and deeplink schemas read from the generated BuildConfig.
 */
package com.briroTo.common;

import air.com.A888poker.BuildConfig;

public class AppInfo
{
    private static final String TAG = "AppInfo";

    public static boolean hasAppStoreDistribution()
        {
            return false;
        }

    public static String applicationId()
    {
        return "poker.wsop.pa";
    }

    public static String[] getAllDeeplinkSchemas()
    {
        return BuildConfig.allDeeplinkSchemas;
    }
}
