package com.velvetec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.velvetec.internal.LicenseInfo;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.RemoteConfig;
import com.velvetec.internal.RiskSentryCodec;
import com.velvetec.internal.RiskSentryResult;
import com.velvetec.internal.TestKeys;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitResponse.GCRSRiskSentryInnerResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.crypto.SecretKey;

import geoserver.GeolocationServerStub;
import riskserver.RiskServerStub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The steps behind the licence, which refuses every licence: a try with keys that the test makes. */
@RunWith(RobolectricTestRunner.class)
public class GeolocationRequestTest {
    private final List<Object> results = new ArrayList<>();
    private TestKeys keys;
    private RiskSentryCodec codec;
    private VelveTecClient client;
    private ShadowLocationManager location;

    @After
    public void emptyTheSharedSlot() {
        // Robolectric keeps the registry across test classes: later ones start without a clock
        ReflectionCache.cache.remove(111863415);
    }

    @Before
    public void setUp() throws Exception {
        // the time helper is a hidden class: its cache slot gets the platform's clock
        ReflectionCache.cache.put(111863415, System.class.getMethod("currentTimeMillis"));
        keys = new TestKeys();
        RiskSentryCodec sdk = keys.codec(TestKeys.logger());
        // the reply's nonce and tag go through the hidden hex helper, so the try opens the reply itself
        codec = (RiskSentryCodec) Proxy.newProxyInstance(RiskSentryCodec.class.getClassLoader(),
                new Class<?>[]{RiskSentryCodec.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("decodeSubmit")) {
                        return method.invoke(sdk, args);
                    }
                    RiskSentry.RiskSentryStreamResponse reply = (RiskSentry.RiskSentryStreamResponse) args[0];
                    GCRSRiskSentryInnerResponse inner = GCRSRiskSentryInnerResponse.parseFrom(TestKeys.open(
                            (SecretKey) args[1], reply.getEncRes(), reply.getNonce(), reply.getTag()));
                    return new RiskSentryResult(inner.getResId(), inner.getIsSuspicious(), inner.getSolution(),
                            inner.getShouldReloadConfig());
                });
        // a fresh client per test: the process-wide instance outlives Robolectric's app
        Field instance = VelveTecClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        client = VelveTecClient.getInstance(RuntimeEnvironment.getApplication());
        location = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        client.setEventListener(new VelveTecClientListener() {
            public void onGeolocationAvailable(String geolocation) {
                results.add(geolocation);
            }

            public void onGeolocationFailed(Error error, String message) {
                results.add(error);
            }

            public boolean onLocationServicesDisabled(Set<IVelveTecClient.LocationServiceType> types) {
                results.add(types);
                return false;
            }
        });
    }

    /** A request behind the licence, with a config that is cached for the config server's address. */
    private void locate(RiskServerStub configServer) throws Exception {
        LicenseInfo licence = new LicenseInfo(System.getProperty(RiskServerStub.URL_SETTING) + "/config", 5, 0, "",
                keys.publicKey, "jwt", "", "test-kdf", 0);
        // the config server's reply is not readable (its field names are emptied), so the config is cached
        client.configState.updateCache(RuntimeEnvironment.getApplication().getPackageName(), licence.configUrl,
                RemoteConfig.parse("{\"version\":\"3\",\"flags\":{\"android_risk_sentry_218_enabled_bool\":true}}",
                        System.currentTimeMillis()));
        client.new Request().locate(licence, codec, TestKeys.logger());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(configServer.configTokens().isEmpty());
        assertFalse(client.isUpdating());
    }

    @Test
    public void configSubmitAndResultBringTheServersGeolocation() throws Exception {
        client.setUserSessionID("session-1");
        client.getCustomFields().put("session_key", "key-1");
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        try (RiskServerStub config = RiskServerStub.start();
                GeolocationServerStub server = GeolocationServerStub.start(keys.bundle.getKey())) {
            locate(config);
        }
        assertEquals(EnumSet.of(IVelveTecClient.LocationServiceType.GPS), results.get(0));
        JSONObject geolocation = new JSONObject((String) results.get(1));
        assertEquals("session-1", geolocation.getString("session-id"));
        assertEquals("key-1", geolocation.getJSONObject("custom-fields").getString("session_key"));
        assertEquals("127.0.0.1", geolocation.getString("ip"));
    }

    @Test
    public void aSessionSharedWithAnotherUserIsTrackedAsSuspicious() throws Exception {
        client.setTrackActivityListener(() -> results.add("track"));
        client.setUserSessionID("session-2");
        try (RiskServerStub config = RiskServerStub.start();
                GeolocationServerStub server = GeolocationServerStub.start(keys.bundle.getKey())) {
            client.setUserId("user-a");
            locate(config);
            client.setUserId("user-b");
            locate(config);
        }
        assertEquals(3, results.size());
        assertEquals("track", results.get(1));
    }

    @Test
    public void aGeolocationServerThatIsDownFailsTheRequest() throws Exception {
        GeolocationServerStub.start(keys.bundle.getKey()).close();
        try (RiskServerStub config = RiskServerStub.start()) {
            locate(config);
        }
        assertEquals(List.of(Error.SERVER_COMMUNICATION), results);
    }
}
