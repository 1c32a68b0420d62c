/*
 * Application entry point built on the Qt Android application. After Qt's own setup it starts
 * Firebase, then a background advertising-id fetch, then the AppsFlyer client, in that order. A
 * Firebase failure is logged and does not stop the other two.
 */
package com.briroTo;

import com.briroTo.common.AdvertisingIdTracker;
import com.briroTo.common.Logger;
import com.briroTo.thirdParty.appsflyer.AppsFlyerJClient;
import com.briroTo.thirdParty.firebase.FirebaseClient;

import org.qtproject.qt.android.bindings.QtApplication;

public class QtApplicationEx extends QtApplication
{
    private static final String LOG_TAG = "[QtApplicationEx]";

    @Override
    public void onCreate()
    {
        super.onCreate();

        if (!FirebaseClient.getInstance().init(this))
        {
            Logger.e(LOG_TAG, "Failed to initialize Firebase!");
        }
        AdvertisingIdTracker.getInstance().run(this);
        AppsFlyerJClient.getInstance().init(this);
    }
}
