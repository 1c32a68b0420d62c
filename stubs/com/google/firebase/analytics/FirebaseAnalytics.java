// Stand-in for Firebase Analytics, an analytics service bound to Google's servers: it keeps the
// collection flag and the consent that the app sets, and the app instance id while collection is on.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAnalytics
{
    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    private static FirebaseAnalytics instance;

    private final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);
    private boolean collectionEnabled = true;
    private String appInstanceId;

    private FirebaseAnalytics()
    {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled)
    {
        collectionEnabled = enabled;
    }

    public synchronized boolean isAnalyticsCollectionEnabled()
    {
        return collectionEnabled;
    }

    public synchronized void resetAnalyticsData()
    {
        appInstanceId = null;
    }

    public synchronized Task<String> getAppInstanceId()
    {
        if (collectionEnabled && appInstanceId == null)
            appInstanceId = UUID.randomUUID().toString().replace("-", "");
        return new Task<>(collectionEnabled ? appInstanceId : null, null);
    }

    public synchronized void setConsent(Map<ConsentType, ConsentStatus> consentSettings)
    {
        consent.putAll(consentSettings);
    }

    public synchronized Map<ConsentType, ConsentStatus> getConsent()
    {
        return new EnumMap<>(consent);
    }
}
