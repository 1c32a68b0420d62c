package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

/** The profiling library's helpers, each from its entry point, on a Robolectric device. */
@RunWith(RobolectricTestRunner.class)
public class ProfilingPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdIsCreatedOnceAndNormalisedTo32Characters() throws Exception {
        PreferenceStore store = new PreferenceStore(app);
        String id = DeviceIdResolver.getOrCreateDeviceId(store);
        assertEquals(id, DeviceIdResolver.getOrCreateDeviceId(store));
        assertEquals(id, DeviceIdResolver.getOrCreateDeviceId(new PreferenceStore(app)));
        String shortId = DeviceIdResolver.normalizeId("abc");
        assertEquals(32, shortId.length());
        assertTrue(shortId.startsWith("abc"));
        assertEquals(StringUtil.digestOf("x".repeat(40)), DeviceIdResolver.normalizeId("x".repeat(40)));
    }

    @Test
    public void preferenceStoreHandsBackAStoredValueOnce() {
        // The preference file name and key prefixes are emptied strings.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("list", "stored").commit();
        PreferenceStore store = new PreferenceStore(app);
        assertEquals("stored", store.fetchValue(app, "list", Arrays.asList("a", "b")));
        assertEquals("", store.fetchValue(app, "list", Arrays.asList("a", "b")));
    }

    @Test
    public void hardwareKeyCheckFindsNoKeystoreKey() throws Exception {
        KeyPair software = KeyPairGenerator.getInstance("EC").generateKeyPair();
        assertNull(HardwareKeyChecker.generateHardwareKeyPair("EC", "AndroidKeyStore", "profiling"));
        assertFalse(HardwareKeyChecker.isHardwareBacked(software.getPrivate(), "AndroidKeyStore"));
        assertTrue(HardwareKeyChecker.isGeneratedOnDevice(software.getPrivate(), "AndroidKeyStore"));
    }

    @Test
    public void vpnDetectorReportsNoVpn() {
        VpnInfoSource source = ConnectivityResolver.getInstance().resolveNetwork();
        assertTrue(source instanceof VpnDetector);
        source.fetchVPNInfo(app);
        assertFalse(source.isConnected());
    }

    @Test
    public void codecRoundTripStopsAtTheEmptiedCipherName() {
        // Both transformation names are emptied strings, so no cipher can be made.
        String encrypted = SecureStringCodec.encryptPayload("profile", "secret", "key-id", "");
        assertNull(encrypted);
        assertNull(SecureStringCodec.decryptString(encrypted, "secret", ""));
    }

    @Test
    public void diagnosticLogWritesThroughSecureLogger() {
        ShadowLog.setLoggable("DiagnosticLogTest", android.util.Log.VERBOSE);
        DiagnosticLog.info("DiagnosticLogTest", "profile sent");
        DiagnosticLog.error("DiagnosticLogTest", "profile failed");
        assertEquals(2, ShadowLog.getLogsForTag("DiagnosticLogTest").size());
        assertEquals("profile sent", ShadowLog.getLogsForTag("DiagnosticLogTest").get(0).msg);
        assertNotEquals(ShadowLog.getLogsForTag("DiagnosticLogTest").get(0).type,
                ShadowLog.getLogsForTag("DiagnosticLogTest").get(1).type);

        // switched off, info is dropped; switched on again, it is written
        DiagnosticLog.setEnabled(false);
        DiagnosticLog.info("DiagnosticLogTest", "dropped");
        DiagnosticLog.setEnabled(true);
        DiagnosticLog.info("DiagnosticLogTest", "written");
        assertEquals(3, ShadowLog.getLogsForTag("DiagnosticLogTest").size());
        assertEquals("written", ShadowLog.getLogsForTag("DiagnosticLogTest").get(2).msg);
    }
}
