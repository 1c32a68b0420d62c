// Stand-in for AppsFlyer, an ad-attribution service that is not rebuilt here. start() attributes the
// install on this device (organic: no ad click reaches this machine), or fails with no network, and
// reports it to the conversion listener on the main thread; a deep link handed to
// performOnAppAttribution reports its parameters. Events, the consent and the flags are kept.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib
{
    private static AppsFlyerLib instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> loggedEvents = new ArrayList<>();
    private String devKey;
    private AppsFlyerConversionListener listener;
    private AppsFlyerConsent consent;
    private boolean debugLog;
    private boolean tcfDataCollection;

    public static synchronized AppsFlyerLib getInstance()
    {
        if (instance == null)
            instance = new AppsFlyerLib();
        return instance;
    }

    public void setDebugLog(boolean enabled)
    {
        debugLog = enabled;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context)
    {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    public void enableTCFDataCollection(boolean enabled)
    {
        tcfDataCollection = enabled;
    }

    public void setConsentData(AppsFlyerConsent consent)
    {
        this.consent = consent;
    }

    public AppsFlyerConsent getConsentData()
    {
        return consent;
    }

    public void start(Context context)
    {
        if (listener == null)
            return;
        if (devKey == null || devKey.isEmpty()) {
            mainHandler.post(() -> listener.onConversionDataFail("devKey is missing"));
            return;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            mainHandler.post(() -> listener.onConversionDataFail("no network connection"));
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        boolean firstLaunch = !prefs.contains("installTime");
        if (firstLaunch)
            prefs.edit().putLong("installTime", System.currentTimeMillis()).apply();
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", firstLaunch);
        data.put("install_time", prefs.getLong("installTime", System.currentTimeMillis()));
        mainHandler.post(() -> listener.onConversionDataSuccess(data));
    }

    public void performOnAppAttribution(Context context, URI link)
    {
        if (listener == null)
            return;
        if (link == null || link.getRawQuery() == null) {
            mainHandler.post(() -> listener.onAttributionFailure("link has no attribution parameters"));
            return;
        }
        Uri uri = Uri.parse(link.toString());
        Map<String, String> data = new HashMap<>();
        data.put("link", link.toString());
        for (String name : uri.getQueryParameterNames())
            data.put(name, uri.getQueryParameter(name));
        mainHandler.post(() -> listener.onAppOpenAttribution(data));
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues)
    {
        synchronized (loggedEvents) {
            loggedEvents.add(eventName + " " + new HashMap<>(eventValues));
        }
    }

    public List<String> getLoggedEvents()
    {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    public String getAppsFlyerUID(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
