package com.briroTo.thirdParty.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.briroTo.common.AppConfig;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativeside.NativeCalls;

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
    public void appConfigFailsWithoutItsFileElseGivesTheDevKeyAndAMissingKeyGivesEmpty() throws Exception {
        Constructor<AppConfig> fresh = AppConfig.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        // the framework's assets hold no appconfig
        assertFalse(fresh.newInstance().load(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        }));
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
        assertEquals(loaded.get(0).get(0), AppsFlyerNativeClient.getInstallConversionData());

        AppsFlyerNativeClient.UpdateTracking(app, true, false);
        assertFalse(AppsFlyerLib.getInstance().getConsentData().isUserSubjectToGDPR());
    }

    @Test
    public void conversionFailureAndAttributionReachTheNativeSide() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppsFlyerNativeClient.UpdateTracking(app, true, true);
        assertEquals(1, received("onInstallConversionFailure").size());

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
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(app), AppsFlyerNativeClient.getUID());

        assertEquals("poker.wsop.pa", AppsFlyerNativeClient.getAppId());
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "beta");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("poker.wsop.pa-beta", AppsFlyerNativeClient.getAppId());
    }
}
