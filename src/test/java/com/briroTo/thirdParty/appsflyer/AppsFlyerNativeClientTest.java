package com.briroTo.thirdParty.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.briroTo.common.AppConfig;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativeside.NativeCalls;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppsFlyerNativeClient as the native side calls it, on the app that QtApplicationEx set up. */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerNativeClientTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NativeCalls.clear();
    }

    private List<List<Object>> received(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        return NativeCalls.of(name);
    }

    @Test
    public void appConfigGivesTheDevKeyAndAMissingKeyGivesEmpty() {
        assertTrue(AppConfig.getInstance().load(app));
        assertEquals("placeholder-dev-key", new AppsFlyerSettings(AppConfig.getInstance().getAppsFlyerSettings()).getDevKey());
        assertEquals("placeholder-app-key", AppConfig.getInstance().getUAirshipSettings().get("appKey"));
        assertEquals("", new AppsFlyerSettings(new HashMap<>()).getDevKey());
    }

    @Test
    public void trackingDeliversConversionDataToTheNativeSideAndCachesIt() throws Exception {
        AppsFlyerNativeClient.UpdateTracking(app, false, true);
        assertTrue(AppsFlyerLib.getInstance().getConsentData().isUserSubjectToGDPR());
        assertFalse(AppsFlyerLib.getInstance().getConsentData().hasConsentForAdsPersonalization());

        List<List<Object>> loaded = received("onInstallConversionDataLoaded");
        assertEquals(1, loaded.size());
        String data = (String) loaded.get(0).get(0);
        assertEquals("Organic", new JSONObject(data).getString("af_status"));
        assertEquals(data, AppsFlyerNativeClient.getInstallConversionData());

        AppsFlyerNativeClient.UpdateTracking(app, true, false);
        assertFalse(AppsFlyerLib.getInstance().getConsentData().isUserSubjectToGDPR());
    }

    @Test
    public void conversionFailureAndAttributionReachTheNativeSide() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppsFlyerNativeClient.UpdateTracking(app, true, true);
        assertEquals("no network connection", received("onInstallConversionFailure").get(0).get(0));

        AppsFlyerLib.getInstance().performOnAppAttribution(app, URI.create("launcher-cardroom.example://open?campaign=spring"));
        assertTrue(((String) received("onAppOpenAttribution").get(0).get(0)).contains("\"campaign\":\"spring\""));
        AppsFlyerLib.getInstance().performOnAppAttribution(app, null);
        assertEquals(1, received("onAttributionFailure").size());
    }

    @Test
    public void trackEventSendsParsedValuesAndDropsMalformedJson() {
        int before = AppsFlyerLib.getInstance().getLoggedEvents().size();
        AppsFlyerNativeClient.trackEvent("deposit", "{\"amount\":5,\"currency\":\"EUR\"}");
        AppsFlyerNativeClient.trackEvent("broken", "{amount:");
        List<String> events = AppsFlyerLib.getInstance().getLoggedEvents();
        assertEquals(before + 1, events.size());
        Map<String, Object> expected = new HashMap<>();
        expected.put("amount", "5");
        expected.put("currency", "EUR");
        assertEquals("deposit " + expected, events.get(events.size() - 1));
    }

    @Test
    public void uidComesBackAndAppIdCarriesTheChannel() throws Exception {
        assertFalse(AppsFlyerNativeClient.getUID().isEmpty());

        assertEquals("poker.wsop.pa", AppsFlyerNativeClient.getAppId());
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "beta");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("poker.wsop.pa-beta", AppsFlyerNativeClient.getAppId());
    }
}
