/*
 * Wraps the AppsFlyer SDK. init reads the dev key from the app config, registers a conversion
 * listener and initializes the SDK, and UpdateTracking then applies consent and starts it, so init
 * must come first. Conversion and attribution callbacks are turned into JSON text and passed to
 * native callbacks on AppsFlyerNativeClient. Install conversion data is also cached as text so it
 * can be polled later. trackEvent, getUID and getAppId use the application context saved by init.
 */
package com.briroTo.thirdParty.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.appsflyer.AppsFlyerConsent;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.briroTo.common.AppConfig;
import com.briroTo.common.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsFlyerJClient {
    private static final String LOG_TAG = "[AF_Client]";

    /**
     * Manifest meta-data key that getAppId reads to add a channel suffix to the package name.
     */
    private static final String APPSFLYER_CHANNEL_MANIFEST_METADATA_KEY = "CHANNEL";
    private static AppsFlyerJClient mInstance;
    private static final Object mLock = new Object();
    private Context mAppContext;
    /**
     * Null until the first onConversionDataSuccess, then the JSON text of the latest conversion
     * map; each later success overwrites it.
     */
    private String m_ConversionData;

    private AppsFlyerJClient()
    {}
    /**
     * The instance is created lazily under mLock, so concurrent first calls all get the same
     * object.
     */
    public static AppsFlyerJClient getInstance() {
        synchronized (mLock) {
            if(mInstance == null) {
                mInstance = new AppsFlyerJClient();
            }
            return mInstance;
        }
    }

    /**
     * Returns null before any successful conversion callback.
     */
    String getCachedConversionData() { return  m_ConversionData; }
    private void cacheConversionData(Map<String, Object> conversionData) {
        // The map becomes a JSON object, e.g. a map of "af_status" to "Organic" is stored as
        // {"af_status":"Organic"}.
        JSONObject jsonConversionData = new JSONObject(conversionData);
        this.m_ConversionData = jsonConversionData.toString();
    }
    public void init(Application application) {
        mAppContext = application.getApplicationContext();

        // A load failure is only logged; init still builds settings from the config and goes on to
        // initialize the SDK.
        if(!AppConfig.getInstance().load(application)){
            Logger.e(LOG_TAG, "Failed to read AppsFlyer config from app settings file!");
        }
        final AppsFlyerSettings pSettings = new AppsFlyerSettings(AppConfig.getInstance().getAppsFlyerSettings());
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Logger.d(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                }

                // Caching before the native call means a getInstallConversionData call made from
                // inside that native callback already returns this data.
                cacheConversionData(conversionData);

                // Serializes the same map again, so native code receives the same text that was
                // cached.
                JSONObject jsonConversionData = new JSONObject(conversionData);
                AppsFlyerNativeClient.onInstallConversionDataLoaded(jsonConversionData.toString());
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Logger.d(LOG_TAG, "error getting conversion data: " + errorMessage);
                AppsFlyerNativeClient.onInstallConversionFailure(errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Logger.d(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                }

                // Unlike install conversion data, app-open attribution is forwarded only and never
                // cached.
                JSONObject jsonConversionData = new JSONObject(conversionData);
                AppsFlyerNativeClient.onAppOpenAttribution(jsonConversionData.toString());                
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Logger.d(LOG_TAG, "error onAttributionFailure : " + errorMessage);
                AppsFlyerNativeClient.onAttributionFailure(errorMessage);
            }
        };

        String devKey = pSettings.getDevKey();

        AppsFlyerLib appsflyer = AppsFlyerLib.getInstance();

        appsflyer.setDebugLog(false);

        // Registers the listener with the dev key; nothing is sent until start is called in
        // UpdateTracking.
        appsflyer.init(devKey, conversionListener, application);
        appsflyer.enableTCFDataCollection(true);   //must be set before the AppsFlyerLib.start()
    }
    /**
     * Consent is set before start so the session that start begins already carries it. For GDPR
     * users the single analyticsConsent flag is passed as both the data-usage and the
     * ads-personalization consent. Calling this again re-applies consent and calls start again.
     */
    public void UpdateTracking(Context context, boolean analyticsConsent, boolean isGdprUser) {
        AppsFlyerLib appsflyer = AppsFlyerLib.getInstance();
        AppsFlyerConsent consentData = null;
        if(isGdprUser) {
            consentData = AppsFlyerConsent.forGDPRUser(analyticsConsent, analyticsConsent);
        } else {
            consentData = AppsFlyerConsent.forNonGDPRUser();
        }
        appsflyer.setConsentData(consentData);

        appsflyer.start(context);
    }

    /**
     * eventData must be JSON object text, and each value is stored as a string, e.g. {"level":5}
     * logs the event with level="5". If the context is missing or the JSON fails to parse, the
     * event is dropped after logging.
     */
    void trackEvent(String eventName, String eventData) {
        if (mAppContext == null) {
            Logger.e(LOG_TAG, "App context is null");
            return;
        }

        Map<String, Object> eventValueMap = new HashMap<>();
        try {
            // Malformed text throws JSONException, which is caught below, so no event is logged.
            JSONObject data = new JSONObject(eventData);

            Iterator<String> iterator = data.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                eventValueMap.put(key, data.getString(key));
            }
            Logger.i(LOG_TAG, "trackEvent: " + eventName + " | " + eventValueMap.toString());
            AppsFlyerLib.getInstance().logEvent(mAppContext, eventName, eventValueMap);
        } catch (JSONException e) {
            Logger.e(LOG_TAG, " trackEvent - JSON Parser - Error parsing data " + e.toString());
        }
    }

    String getUID() {
        // Uses the context from init, so this must not be called before init.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(mAppContext);
    }

    /**
     * Returns the package name, plus "-" and the CHANNEL meta-data value when that value is
     * present and not empty. For example, "com.example.app" with CHANNEL "beta" gives
     * "com.example.app-beta". Without a channel, the package name is returned alone.
     */
    String getAppId() {
        String appId = mAppContext.getPackageName();

        // If app supports multiple channel builds,
        // then we need to append it to get actual app id
        String afChannel = null;
        try {
            PackageManager packageManager = mAppContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mAppContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // Bundle.getString returns null when the key is absent or not a string, which leaves
            // the package name unchanged.
            afChannel = bundle == null ? null : bundle.getString(APPSFLYER_CHANNEL_MANIFEST_METADATA_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            // On a lookup failure afChannel stays null, so the plain package name is returned.
            Logger.e(LOG_TAG, "Failed to read AppsFlyer channel from manifest - " + e.toString());
        }

        if(afChannel != null && !afChannel.isEmpty()){
            appId += "-" + afChannel;
        }

        return appId;
    }
}
