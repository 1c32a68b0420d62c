package com.velvetec.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * Reads what the app's context tells of the app: its package (basic), its application info
 * (extended) and its resource configuration (additional).
 */
public final class ContextProbes {
    private ContextProbes() {
    }

    public static PackageInfo readBasicInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static ApplicationInfo readExtendedInfo(Context context) {
        return context.getApplicationInfo();
    }

    public static Configuration readAdditionalInfo(Context context) {
        return context.getResources().getConfiguration();
    }
}
