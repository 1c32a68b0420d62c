/*
 * Singleton for Firebase setup, analytics collection and Google consent mode. init initializes
 * FirebaseApp and starts with analytics collection off. enableDataCollection switches collection
 * on or off and fetches or clears the app instance ID. The consent methods build ConsentType to
 * ConsentStatus maps for setConsent. The static methods at the end forward to the singleton.
 * Collection changes and the application ID need a successful init, but the consent methods do not
 * check it.
 */
package com.briroTo.thirdParty.firebase;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.briroTo.common.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class FirebaseClient {
    private static final String LOG_TAG = "[FB_Client]";

    // Singleton instance synchronization object
    private static final Object LOCK = new Object();
    private static FirebaseClient instance;

    /**
     * Set only after FirebaseApp.getApps returns at least one app.
     */
    private boolean isInitialized = false;

    /**
     * Empty while collection is off or before the asynchronous ID fetch completes.
     */
    private String appInstanceId = "";

    /**
     * volatile because the task completion listener reads it, and that listener may see writes
     * made by enableDataCollection on another thread.
     */
    private volatile boolean dataCollectionEnabled = false;

    private FirebaseClient() {

    }

    /**
     * Get singleton client instance.
     *
     * @return Client instance.
     */
    public static FirebaseClient getInstance() {
        synchronized (LOCK) {
            if (null == instance) {
                instance = new FirebaseClient();
            }
            return instance;
        }
    }

    /**
     * Repeat calls return true once initialization has succeeded. When no FirebaseApp exists after
     * initializeApp, the method returns false and leaves the flag unset, so a later call tries
     * again.
     */
    public boolean init(Context context) {
        if (isInitialized) {
            return true;
        }
        FirebaseApp.initializeApp(context);
        List<FirebaseApp> pApps =  FirebaseApp.getApps(context);
        if (pApps.isEmpty()) {
            Logger.e(LOG_TAG, "Firebase initialization failed!");
            return false;
        }

        isInitialized = true;

        // Disable Google Analytics data collection when initializing.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // Collection stays off until enableDataCollection(context, true) is called.
        analytics.setAnalyticsCollectionEnabled(false);

        // The flag is already true here, so getApplicationId returns the real ID instead of "".
        Logger.i(LOG_TAG,"Firebase initialized successfully with App ID: " + getApplicationId());
        return true;
    }
    /**
     * Does nothing before a successful init. Enabling starts an asynchronous instance ID fetch.
     * Disabling clears the cached ID and resets analytics data.
     */
    public void enableDataCollection(Context context, boolean enable) {
        if (!isInitialized)
            return;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(enable);
        // The flag must be set before retrieveAppInstanceId, because the listener checks it.
        // Clearing it also stops a pending fetch from writing the ID after collection is turned
        // off.
        dataCollectionEnabled = enable;

        if (enable) {
            retrieveAppInstanceId(context);
        } else {
            appInstanceId = "";
            firebaseAnalytics.resetAnalyticsData();
        }
    }

    private void retrieveAppInstanceId(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Task<String> firebaseTask = firebaseAnalytics.getAppInstanceId();
        firebaseTask.addOnCompleteListener( task -> {
            // The flag is checked again because collection may be disabled while the fetch runs; a
            // late result would otherwise bring back the cleared ID. A null result is stored as
            // "".
            if (task.isSuccessful() && dataCollectionEnabled) {
                appInstanceId = Optional.ofNullable(task.getResult()).orElse("");
            }
        });
    }

    private void putConsent(Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> pConsentMap,
                             FirebaseAnalytics.ConsentType pFBConsentType,
                             String pConsentValue) {

        // A null value leaves that consent type out of the map, so setConsent does not change it.
        if (pConsentValue == null) {
            //do not update values that are not specified
            return;
        }
        String pConsent = pConsentValue;
        FirebaseAnalytics.ConsentStatus pFbConsent;
        // Only the exact lowercase "granted" maps to GRANTED; "Granted", "" or any other text maps
        // to DENIED.
        if ("granted".equals(pConsent)) {
            pFbConsent = FirebaseAnalytics.ConsentStatus.GRANTED;
        } else {
            pFbConsent  = FirebaseAnalytics.ConsentStatus.DENIED;
        }

        pConsentMap.put(pFBConsentType,pFbConsent);
    }

    /**
     * Reads the keys analytics_storage, ad_storage, ad_user_data and ad_personalization. For
     * example, a map holding only "ad_storage"="granted" sends just AD_STORAGE=GRANTED and leaves
     * the other three types unchanged.
     */
    public void setGoogleConsent(Context context, Map<String, String> pGoogleConsentMap) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        HashMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> pNewConsent = new HashMap<>();
        putConsent(pNewConsent, FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, pGoogleConsentMap.get("analytics_storage"));
        putConsent(pNewConsent, FirebaseAnalytics.ConsentType.AD_STORAGE, pGoogleConsentMap.get("ad_storage"));
        putConsent(pNewConsent, FirebaseAnalytics.ConsentType.AD_USER_DATA, pGoogleConsentMap.get("ad_user_data"));
        putConsent(pNewConsent, FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, pGoogleConsentMap.get("ad_personalization"));

        firebaseAnalytics.setConsent(pNewConsent);
    }

    /**
     * Sends DENIED for all four consent types in one setConsent call.
     */
    public void setGoogleConsentDenied(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> pGoogleConsentMap = new HashMap<>();
        pGoogleConsentMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
        pGoogleConsentMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
        pGoogleConsentMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.DENIED);
        pGoogleConsentMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.DENIED);

        firebaseAnalytics.setConsent(pGoogleConsentMap);
    }

    /**
     * Returns "" before a successful init.
     */
    public String getApplicationId() {
        if (isInitialized) {
            return FirebaseApp.getInstance().getOptions().getApplicationId();
        } else {
            return "";
        }
    }

    /**
     * May be "" while the asynchronous fetch is pending or collection is off.
     */
    public String getApplicationInstanceId() { return appInstanceId; }

    public static void updateDataCollection(Context context, boolean enable) {
        // Passes the application context, so the singleton never holds a reference to an activity.
        FirebaseClient.getInstance().enableDataCollection(context.getApplicationContext(), enable);
    }

    public static String getAppId(){
        return FirebaseClient.getInstance().getApplicationId();
    }

    public static String getAppInstanceId(){
        return FirebaseClient.getInstance().getApplicationInstanceId();
    }

    public static void setGoogleConsentMode(Context context, Map<String, String> pGoogleConsentMap) {
        FirebaseClient.getInstance().setGoogleConsent(context, pGoogleConsentMap);
    }

    public static void setDefaultGoogleConsentDenied(Context context) {
        FirebaseClient.getInstance().setGoogleConsentDenied(context);
    }
}
