package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velvetec.interfaces.ILogger;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import riskserver.RiskServerStub;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {
    @After
    public void emptyTheSharedSlot() {
        // Robolectric keeps the registry across test classes: later ones start without a clock
        ReflectionCache.methodCache.remove(111863415);
    }

    @Test
    public void servesTheCacheWhileValidElseFetchesWithAFreshToken() throws Exception {
        // the time helper is a hidden class: its cache slot gets the platform's clock
        ReflectionCache.methodCache.put(111863415, System.class.getMethod("currentTimeMillis"));
        try (RiskServerStub server = RiskServerStub.start()) {
            String base = System.getProperty(RiskServerStub.URL_SETTING);
            TestKeys keys = new TestKeys();
            ILogger logger = TestKeys.logger();
            RiskSentryCodec codec = keys.codec(logger);
            ConfigState state = new ConfigState(10);
            RemoteConfig cached = RemoteConfig.parse("{\"flags\":{\"android_risk_sentry_218_enabled_bool\":true}}",
                    System.currentTimeMillis());
            state.updateCache("akey", base + "/config", cached);
            RiskSentryConfigProvider provider = new RiskSentrySubmitRequest$RiskSentryInnerRequest$LocationHistory$Builder(
                    new ConfigService(codec, "v1", keys.publicKey, 5000), new TokenRefresher(base + "/token", "stale"),
                    state, new ConfigDecryptor(codec), logger);
            List<Object> results = new ArrayList<>();
            ConfigResultCallback callback = new ConfigResultCallback() {
                public void onSuccess(RemoteConfig config) {
                    results.add(config);
                }

                public void onError(VelveTecException error) {
                    results.add(error.getCode());
                }
            };

            provider.requestConfig("1", 30, 0, "api", "1.0", "android", "akey", base + "/config", false, callback);
            assertSame(cached, results.get(0));
            assertTrue(provider.isRiskSentryEnabled() == false && server.configTokens().isEmpty());

            EncryptedRequest sealed = TestKeys.seal("{\"version\":\"2\"}".getBytes(), keys.bundle, keys.publicKey);
            server.setConfigReply("{\"payload\":\"" + sealed.getCiphertext() + "\",\"nonce\":\"" + sealed.getNonce()
                    + "\",\"tag\":\"" + sealed.getTag() + "\"}");
            provider.requestConfig("1", 30, 0, "api", "1.0", "android", "akey", base + "/config", true, callback);
            assertEquals(List.of("stale", server.currentToken()), server.configTokens());
            // the reply's field names are emptied strings in EncryptedEnvelope, so it is not read
            assertEquals(ErrorCode.CONFIG_FETCH_FAILED, results.get(1));
        }
    }
}
