package com.briroTo.thirdParty.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initRepeatsAndDataCollectionTogglesTheInstanceId() {
        assertTrue(FirebaseClient.getInstance().init(app));
        assertTrue(FirebaseClient.getInstance().init(app));
        assertEquals(app.getString(poker.wsop.pa.R.string.google_app_id), FirebaseClient.getAppId());

        FirebaseClient.updateDataCollection(app, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled());
        assertFalse(FirebaseClient.getAppInstanceId().isEmpty());

        FirebaseClient.updateDataCollection(app, false);
        assertFalse(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled());
        assertEquals("", FirebaseClient.getAppInstanceId());

        // an id that arrives after collection is turned off again is not kept
        FirebaseClient.updateDataCollection(app, true);
        FirebaseClient.updateDataCollection(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", FirebaseClient.getAppInstanceId());
    }

    @Test
    public void consentIsGrantedOnlyByGrantedAndMissingKeysAreLeftOut() {
        FirebaseClient.setDefaultGoogleConsentDenied(app);
        Map<String, String> consent = new HashMap<>();
        consent.put("analytics_storage", "granted");
        consent.put("ad_storage", "Granted");
        FirebaseClient.setGoogleConsentMode(app, consent);

        Map<ConsentType, ConsentStatus> kept = FirebaseAnalytics.getInstance(app).getConsent();
        assertEquals(ConsentStatus.GRANTED, kept.get(ConsentType.ANALYTICS_STORAGE));
        assertEquals(ConsentStatus.DENIED, kept.get(ConsentType.AD_STORAGE));
        assertEquals(ConsentStatus.DENIED, kept.get(ConsentType.AD_USER_DATA));
        assertEquals(ConsentStatus.DENIED, kept.get(ConsentType.AD_PERSONALIZATION));
    }
}
