package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.velvetec.interfaces.ILogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import riskserver.RiskServerStub;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {
    private final List<Object> results = new ArrayList<>();
    private final ConfigResultCallback callback = new ConfigResultCallback() {
        public void onSuccess(RemoteConfig config) {
            results.add(config);
        }

        public void onError(VelveTecException error) {
            results.add(error.getCode());
        }
    };

    private static RiskSentryConfigProvider provider(TestKeys keys, String base, ConfigState state) {
        ILogger logger = TestKeys.logger();
        RiskSentryCodec codec = keys.codec(logger);
        return new RiskSentryConfigProviderImpl(
                new ConfigService(codec, "v1", keys.publicKey, 5000, 1), new TokenRefresher(base + "/token", "stale"),
                state, new ConfigDecryptor(codec), logger);
    }

    @Test
    public void aCachedConfigStopsAtTheHiddenTimeHelper() throws Exception {
        ConfigState state = new ConfigState(10);
        // a category and a data type that this build does not know are left out
        RemoteConfig config = RemoteConfig.parse("{\"flags\":{\"android_risk_sentry_218_enabled_bool\":true},"
                + "\"categories\":{\"WIFI_APS\":{\"data-types\":[\"WIFI_APS\",\"NEW_TYPE\"]},\"NEW_CATEGORY\":{}}}", 0);
        assertEquals(Map.of(DataCategory.WIFI_APS, List.of(DataType.WIFI_APS)), config.getLatencyDataTypes());
        state.updateCache("akey", "url", config);
        try {
            provider(new TestKeys(), "http://127.0.0.1:1", state)
                    .requestConfig("1", 30, 0, "api", "1.0", "android", "akey", "url", false, callback);
            fail("cache checked");
        } catch (Exception e) {
            assertEquals("hidden class 14968/15528/37", e.getMessage());
        }
    }

    @Test
    public void fetchesWithAFreshTokenAndDoesNotResendAReplyItCannotRead() throws Exception {
        TestKeys keys = new TestKeys();
        try (RiskServerStub server = RiskServerStub.start(keys.bundle.getKey())) {
            String base = System.getProperty(RiskServerStub.URL_SETTING);
            RiskSentryConfigProvider provider = provider(keys, base, new ConfigState(10));
            provider.requestConfig("1", 30, 0, "api", "1.0", "android", "akey", base + "/config", false, callback);
            assertEquals(List.of("stale", server.currentToken()), server.configTokens());
            // the reply's field names are emptied strings in EncryptedEnvelope, so it is not read
            assertEquals(List.of(ErrorCode.CONFIG_FETCH_FAILED), results);
        }
    }
}
