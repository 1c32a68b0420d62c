package com.velvetec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvetec.internal.LicenseInfo;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.RemoteConfig;
import com.velvetec.internal.RiskSentryCodec;
import com.velvetec.internal.RiskSentryResult;
import com.velvetec.internal.TestKeys;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitResponse.GCRSRiskSentryInnerResponse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.crypto.SecretKey;

import geoserver.GeolocationServerStub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The steps behind the licence, which refuses every licence: a try with keys that the test makes. */
@RunWith(RobolectricTestRunner.class)
public class GeolocationRequestTest {
    @Test
    public void configSubmitAndResultBringTheServersGeolocation() throws Exception {
        // the time helper is a hidden class: its cache slot gets the platform's clock
        ReflectionCache.cache.put(111863415, System.class.getMethod("currentTimeMillis"));
        TestKeys keys = new TestKeys();
        RiskSentryCodec sdk = keys.codec(TestKeys.logger());
        // the reply's nonce and tag go through the hidden hex helper, so the try opens the reply itself
        RiskSentryCodec codec = (RiskSentryCodec) Proxy.newProxyInstance(RiskSentryCodec.class.getClassLoader(),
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
        VelveTecClient client = VelveTecClient.getInstance(RuntimeEnvironment.getApplication());
        List<Object> results = new ArrayList<>();
        client.setEventListener(new VelveTecClientListener() {
            public void onGeolocationAvailable(String geolocation) {
                results.add(geolocation);
            }

            public void onGeolocationFailed(Error error, String message) {
                results.add(error);
            }

            public boolean onLocationServicesDisabled(Set<IVelveTecClient.LocationServiceType> types) {
                return false;
            }
        });
        client.setUserSessionID("session-1");
        client.getCustomFields().put("session_key", "key-1");
        LicenseInfo licence = new LicenseInfo("http://127.0.0.1:9/config", 5, 0, "", keys.publicKey, "jwt", "",
                "test-kdf", 0);
        // the config server's reply is not readable (its field names are emptied), so the config is cached
        client.configState.updateCache(RuntimeEnvironment.getApplication().getPackageName(), licence.configUrl,
                RemoteConfig.parse("{\"version\":\"3\",\"flags\":{\"android_risk_sentry_218_enabled_bool\":true}}",
                        System.currentTimeMillis()));

        try (GeolocationServerStub server = GeolocationServerStub.start(keys.bundle.getKey())) {
            VelveTecClient.Request request = client.new Request();
            request.locate(licence, codec, TestKeys.logger());
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject geolocation = new JSONObject((String) results.get(0));
        assertEquals("session-1", geolocation.getString("session-id"));
        assertEquals("key-1", geolocation.getJSONObject("custom-fields").getString("session_key"));
        assertEquals("127.0.0.1", geolocation.getString("ip"));
        assertFalse(client.isUpdating());
    }
}
