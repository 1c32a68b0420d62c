/*
 * Lazily created singleton that fetches the Google Play advertising id on a background timer
 * thread. run starts a timer that tries at once and then every 2000 ms until a fetch succeeds. On
 * success it stores the id and the limit-ad-tracking flag and cancels the timer, and getId returns
 * null until then.
 */
package com.briroTo.common;

import android.app.Application;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertisingIdTracker
{
    private static final String LOG_TAG = "AdvertisingIdTracker";
    private static final Object mLock = new Object();
    private static AdvertisingIdTracker m_oInstance = null;
    private Timer mTimer = null;

    private String mAdvertisingId = null;
    /**
     * Defaults to true until a successful fetch overwrites it with the reported value.
     */
    private boolean mIsLimitAdTrackingEnabled = true;

    private AdvertisingIdTracker()
    {
    }

    public String getId()
    {
        return mAdvertisingId;
    }

    public static AdvertisingIdTracker getInstance()
    {
        synchronized (mLock)
        {
            if (m_oInstance == null)
                m_oInstance = new AdvertisingIdTracker();

            return m_oInstance;
        }
    }

    public void run(final Application application)
    {
        // Retry in the background thread if something went wrong, make sure we get the id as soon as possible
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                try {

                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application.getApplicationContext());

                    mAdvertisingId = adInfo.getId();
                    mIsLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();

                    // Cancelling from inside the task stops further runs. On IOException or a Play
                    // Services error the timer stays active and the next attempt follows 2000 ms
                    // later.
                    mTimer.cancel();

                    Logger.e(LOG_TAG, "Successfully retrieved advertiser id");

                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    Logger.e(LOG_TAG, "Could not fetch advertiser id. Error: " + e.toString() + ". Retrying...");
                }
            }
        }, 0, 2000);
    }
}
