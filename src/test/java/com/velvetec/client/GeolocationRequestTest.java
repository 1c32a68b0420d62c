package com.velvetec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvetec.internal.LicenseInfo;
import com.velvetec.internal.RemoteConfig;
import com.velvetec.internal.TestKeys;
import com.velvetec.internal.TimedOperation;
import com.velvetec.internal.TimingRecord;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import riskserver.RiskServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The steps behind the licence, which refuses every licence: a try with keys that the test makes. */
@RunWith(RobolectricTestRunner.class)
public class GeolocationRequestTest {
    private final List<Object> results = new ArrayList<>();
    private TestKeys keys;
    private VelveTecClient client;

    @Before
    public void setUp() throws Exception {
        keys = new TestKeys();
        // a fresh client per test: the process-wide instance outlives Robolectric's app
        Field instance = VelveTecClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        client = VelveTecClient.getInstance(RuntimeEnvironment.getApplication());
        client.setEventListener(new VelveTecClientListener() {
            public void onGeolocationAvailable(String geolocation) {
                results.add(geolocation);
            }

            public void onGeolocationFailed(Error error, String message) {
                results.add(error);
                results.add(message);
            }

            public boolean onLocationServicesDisabled(Set<IVelveTecClient.LocationServiceType> types) {
                results.add(types);
                return false;
            }
        });
    }

    private void locate(int configRetries) {
        LicenseInfo licence = new LicenseInfo(System.getProperty(RiskServerStub.URL_SETTING) + "/config", 5, configRetries,
                "", keys.publicKey, "jwt", "", "test-kdf", 0);
        client.new Request().locate(licence, keys.codec(TestKeys.logger()), TestKeys.logger());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client.isUpdating());
    }

    @Test
    public void aCachedConfigStopsTheRequestAtTheHiddenTimeHelperAndTheStepsAreTimed() throws Exception {
        client.setLicense("not-a-licence");
        client.requestGeolocation();
        shadowOf(Looper.getMainLooper()).idle();
        TimingRecord licence = client.timingRecorder.getTiming(TimedOperation.LICENSE_FETCH);
        assertTrue(licence.sequence == 1 && licence.start > 0 && licence.end >= licence.start);

        try (RiskServerStub config = RiskServerStub.start(keys.bundle.getKey())) {
            // the config server's reply is not readable (its field names are emptied), so the try caches one
            client.configState.updateCache(RuntimeEnvironment.getApplication().getPackageName(),
                    System.getProperty(RiskServerStub.URL_SETTING) + "/config",
                    RemoteConfig.parse("{\"flags\":{\"android_risk_sentry_218_enabled_bool\":true}}", 0));
            locate(0);
            assertTrue(config.configTokens().isEmpty());
        }
        assertEquals(List.of(Error.LICENSE_INVALID, Error.LICENSE_INVALID.getMessage(), Error.UNEXPECTED,
                "hidden class 14968/15528/37"), results);
        assertEquals(1, client.timingRecorder.getTiming(TimedOperation.CONFIG_FETCH).sequence);
    }

    @Test
    public void aConfigRequestTheServerCannotOpenIsSentAsOftenAsTheLicenceSays() throws Exception {
        try (RiskServerStub config = RiskServerStub.start(new TestKeys().bundle.getKey())) {
            locate(2);
            String token = config.currentToken();
            assertEquals(List.of("jwt", token, token, token), config.configTokens());
        }
        assertEquals(Error.SERVER_COMMUNICATION, results.get(0));
    }
}
