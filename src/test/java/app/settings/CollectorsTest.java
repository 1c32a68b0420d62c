package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.hardware.display.DisplayManager;
import android.media.MediaDrm;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.lexisnexisrisk.threatmetrix.TrustDefenderCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/** Each collector's collect and output into the key map, on a Robolectric device. */
@RunWith(RobolectricTestRunner.class)
public class CollectorsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionInfo session = new SessionInfo(app);

    private Constants context(String token, String advertisingId, List<String> rootPaths,
                              TrustDefenderCore.GenericLocation location) {
        return new Constants(session, token, advertisingId, new ProfilingManager(), new RequestConfig(rootPaths),
                location, new HashMap<String, String>(), new SecurityOptions());
    }

    /** A context that keeps the name of each system service that it is asked for. */
    private Constants asking(List<String> names) {
        Context context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                names.add(name);
                return super.getSystemService(name);
            }
        };
        return new Constants(new SessionInfo(context), "token", null, new ProfilingManager(),
                new RequestConfig(Collections.<String>emptyList()), null, new HashMap<String, String>(), new SecurityOptions());
    }

    /** A Widevine DRM that gives its device id, which Robolectric's device lacks. */
    @Implements(MediaDrm.class)
    public static class ShadowWidevine {
        @Implementation
        protected void __constructor__(UUID scheme) {
        }

        @Implementation
        protected byte[] getPropertyByteArray(String name) {
            return MediaDrm.PROPERTY_DEVICE_UNIQUE_ID.equals(name) ? new byte[] {0x0a, (byte) 0xff} : null;
        }

        @Implementation
        protected void close() {
        }
    }

    private Map<String, String> run(Collector collector) throws InterruptedException {
        return run(collector, context("token", null, Collections.<String>emptyList(), null));
    }

    private static Map<String, String> run(Collector collector, Constants context) throws InterruptedException {
        Map<String, String> values = new LinkedHashMap<>();
        collector.collect(context, values);
        collector.putResults(values);
        return values;
    }

    @Test
    public void advertisingIdComesFromTheContext() throws Exception {
        Map<String, String> values = run(new AdvertisingIdCollector(1000),
                context("token", "ad-id", Collections.<String>emptyList(), null));
        assertEquals("ad-id", values.get(DeviceInfoKey.ADVERTISING_ID.value()));
    }

    @Test
    public void adbDebuggerReportsAnEmptyBitmask() throws Exception {
        // The three Settings keys are emptied strings, so no setting is found.
        assertEquals("0", run(new AdbDebuggerCollector(1000, true)).get(DeviceInfoKey.DEBUG_DETECTION_BITMASK.value()));
    }

    @Test
    public void appInstallReportsInstallAndUpdateTimes() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = 1000L;
        info.lastUpdateTime = 5000L;
        Map<String, String> values = run(new AppInstallCollector(1000));
        assertEquals("1000", values.get(ParamKey.APP_INSTALLATION_TIME.value()));
        assertEquals("5000", values.get(ParamKey.APP_MODIFICATION_TIME.value()));
    }

    @Test
    public void cameraWritesItsDescription() throws Exception {
        // The camera service name is an emptied string: the description stays empty.
        assertEquals("", run(new CameraCollector(1000)).get(ParamKey.DEVICE_CAMERA_DESCRIPTION.value()));
    }

    @Test
    public void connectionsNeedTheNativeLibrary() throws Exception {
        Map<String, String> values = run(new ConnectionsCollector(1000));
        assertTrue(values.containsKey(DeviceInfoKey.CONNECTIONS_INFO.value()));
        assertNull(values.get(DeviceInfoKey.CONNECTIONS_INFO.value()));
    }

    @Test
    public void deviceInfoReportsBuildAndProcess() throws Exception {
        Map<String, String> values = run(new DeviceInfoCollector(1000));
        assertEquals(Build.MODEL, values.get(ParamKey.AGENT_MODEL.value()));
        assertEquals(Build.VERSION.RELEASE, values.get(ParamKey.AGENT_OS_VERSION.value()));
        assertEquals("Android", values.get(ParamKey.AGENT_OS.value()));
        assertEquals(String.valueOf(android.os.Process.myPid()), values.get(ParamKey.AGENT_PROCESS_ID.value()));
    }

    @Test
    public void deviceNameComesFromTheGlobalSetting() throws Exception {
        Settings.Global.putString(app.getContentResolver(), Settings.Global.DEVICE_NAME, "Test phone");
        assertEquals("Test phone", run(new DeviceNameCollector(1000)).get(DeviceInfoKey.DEVICE_NAME.value()));
    }

    @Test
    public void deviceSoftwareIdIsStoredAndReused() throws Exception {
        PreferenceStore store = new PreferenceStore(app);
        String first = run(new DeviceSoftwareIdCollector(1000, store)).get(ParamKey.DEVICE_SOFTWARE_ID.value());
        String second = run(new DeviceSoftwareIdCollector(1000, store)).get(ParamKey.DEVICE_SOFTWARE_ID.value());
        assertNotNull(first);
        assertEquals(first, second);
    }

    @Test
    public void displayWritesItsSize() throws Exception {
        // The window service name is an emptied string, so no size is read.
        assertEquals("0", run(new DisplayCollector(1000)).get(ParamKey.DEVICE_DISPLAY_WIDTH_IN_PIXEL.value()));
    }

    @Test
    @Config(shadows = ShadowWidevine.class)
    public void drmIdIsTheWidevineDeviceIdInHex() throws Exception {
        assertEquals("0aff", run(new DrmCollector(1000, true)).get(ParamKey.DRM_ID.value()));
    }

    @Test
    public void encryptionStatusComesFromThePolicyManager() throws Exception {
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE);
        assertEquals(String.valueOf(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE),
                run(new EncryptionStatusCollector(1000, true)).get(ParamKey.DEVICE_ENCRYPTION_STATUS.value()));
    }

    @Test
    public void localeAndLanguageFollowTheDefaultLocale() throws Exception {
        run(new DeviceInfoCollector(1000));
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.CANADA_FRENCH);
        try {
            assertEquals("fr_CA", run(new LocaleInfoCollector(1000)).get(ParamKey.AGENT_LOCALE.value()));
            assertEquals("fr", run(new DeviceInfoCollector(1000)).get(ParamKey.AGENT_LANGUAGE.value()));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void locationReportsTheReadingAndItsMockBits() throws Exception {
        TrustDefenderCore.GenericLocation location = new TrustDefenderCore.GenericLocation();
        location.DUVHvg = 51.5;
        location.Kawlwh = -0.25;
        location.ewDGxM = 12.0f;
        location.KkApMD = true;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "1");
        Map<String, String> values = run(new LocationCollector(1000, true),
                context("token", null, Collections.<String>emptyList(), location));
        assertEquals("51.5", values.get(ParamKey.LOCATION_LATITUDE.value()));
        assertEquals("-0.25", values.get(ParamKey.LOCATION_LONGITUDE.value()));
        assertEquals("12.0", values.get(ParamKey.LOCATION_ACCURACY.value()));
        assertEquals("", values.get(ParamKey.LOCATION_VERTICAL_ACCURACY.value()));
        assertEquals("6", values.get(ParamKey.LOCATION_MOCK_STATUS.value()));
    }

    @Test
    public void maliciousAppsFlagsANewAppCheckHash() throws Exception {
        int status = Integer.parseInt(run(new MaliciousAppsCollector(1000, true, new PreferenceStore(app)))
                .get(DataKey.MALICIOUS_APP_STATUS.value()));
        assertEquals(4, status & 4);
        assertEquals(0, status & 2);
    }

    @Test
    public void networkInfoReportsTheWifiConnection() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf(wifi).setRssi(-60);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Map<String, String> values = run(new NetworkInfoCollector(1000));
        String ssid = values.get(ParamKey.NETWORK_INFO_SSID.value());
        assertTrue(ssid.contains("home"));
        assertEquals(StringUtil.hash(ssid.getBytes()), values.get(ParamKey.NETWORK_INFO_SSID_HASH.value()));
        assertEquals("-60", values.get(ParamKey.NETWORK_INFO_RSSI.value()));
        assertEquals("false", values.get(ParamKey.NETWORK_INFO_VPN.value()));
        assertEquals(String.valueOf(wifi.getCurrentSecurityType()), values.get(ParamKey.NETWORK_INFO_SECURITY_TYPE.value()));
    }

    /** API 28 to 30 have no WifiInfo.getCurrentSecurityType: the security type is left out there. */
    @Test
    public void networkInfoBelowApi31HasNoSecurityType() throws Exception {
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            assertEquals("", run(new NetworkInfoCollector(1000)).get(ParamKey.NETWORK_INFO_SECURITY_TYPE.value()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void phoneCallReportsNoCall() throws Exception {
        assertEquals("0", run(new PhoneCallCollector(1000)).get(ParamKey.IN_CALL_STATUS.value()));
    }

    @Test
    public void pluginDetectionReportsTheClassPath() throws Exception {
        // surefire runs the tests with this CLASSPATH (pom.xml)
        assertEquals("/data/plugins/hook.jar",
                run(new PluginDetectionCollector(1000, true)).get(DeviceInfoKey.PLUGIN_PATH_STR.value()));
    }

    @Test
    public void pushTokenIsNullWithoutFirebaseMessaging() throws Exception {
        Map<String, String> values = run(new PushTokenCollector(1000));
        assertTrue(values.containsKey(ParamKey.FIREBASE_PUSH_TOKEN.value()));
        assertNull(values.get(ParamKey.FIREBASE_PUSH_TOKEN.value()));
    }

    @Test
    public void ratDetectionStopsAtItsEmptiedServiceName() throws Exception {
        DisplayManager displays = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        shadowOf(displays.getDisplay(ShadowDisplayManager.addDisplay(""))).setFlags(Display.FLAG_PRESENTATION);
        List<String> names = new ArrayList<>();
        // the display service's name is an emptied string, so the presentation display is not seen
        assertFalse(run(new RatDetectionCollector(1000, true), asking(names)).containsKey(ParamKey.RAT_DETECTION_INFO.value()));
        assertEquals(List.of(""), names);
    }

    @Test
    public void rootDetectionListsTheConfiguredPathsThatExist() throws Exception {
        File marker = File.createTempFile("root", null);
        marker.deleteOnExit();
        Map<String, String> values = run(new RootDetectionCollector(1000, true), context("token", null,
                Arrays.asList(marker.getPath(), marker.getPath() + ".missing"), null));
        assertEquals("1", values.get(ParamKey.ROOT_DETECTION_PATH_COUNT.value()));
        assertEquals(marker.getPath(), values.get(ParamKey.ROOT_DETECTION_PATH_STR.value()));
    }

    @Test
    public void selfHashDigestsThePackageFileThenStopsAtItsEmptiedHexFormat() throws Exception {
        File apk = File.createTempFile("base", ".apk");
        apk.deleteOnExit();
        app.getApplicationInfo().sourceDir = apk.getPath();
        SelfHashCollector collector = new SelfHashCollector(1000);
        Map<String, String> values = run(collector);
        // A file that cannot be read gives no digest (null); this one is read, and its digest is
        // formatted through the emptied hex format into "", which is left out.
        assertEquals("", ReflectionHelpers.getField(collector, "md5Hash"));
        assertFalse(values.containsKey(ParamKey.APP_SELF_HASH_MD5.value()));
    }

    @Test
    public void selinuxModeIsUnknownWithoutItsPaths() throws Exception {
        assertEquals(SelinuxMode.UNKNOWN.identifier(), run(new SelinuxCollector(1000)).get(ParamKey.SELINUX_MODE.value()));
    }

    @Test
    public void storageTimestampStopsAtItsEmptiedPath() throws Exception {
        StorageTimestampCollector collector = new StorageTimestampCollector(1000);
        collector.timestamp = 1L;
        Map<String, String> values = run(collector);
        // The path is an emptied string, which names no file: the timestamp read is 0, and left out.
        assertEquals(0L, collector.timestamp);
        assertFalse(values.containsKey(ParamKey.STORAGE_EMULATED_TIMESTAMP.value()));
    }

    @Test
    public void subscriberStopsAtItsEmptiedServiceName() throws Exception {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(1234).build()).build()));
        List<String> names = new ArrayList<>();
        // the telephony service's name is an emptied string, so the registered cell is not seen
        assertEquals("", run(new SubscriberCollector(1000), asking(names)).get(ParamKey.SUBSCRIBER_CELL_ID.value()));
        assertTrue(names.contains(""));
    }

    @Test
    public void systemProxyComesFromTheProxyProperties() throws Exception {
        System.setProperty("http.proxyHost", "proxy.test");
        System.setProperty("http.proxyPort", "3128");
        try {
            assertEquals("proxy.test:3128", run(new SystemProxyCollector(1000)).get(ParamKey.SYSTEM_PROXY.value()));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void tamperCodesGetTheirSlotSeed() throws Exception {
        session.id = "device";
        Map<String, String> values = run(new TamperCodeCollector(1000, true));
        // Without modules every code is 0, mixed with the seed of the device id's slot.
        int slot = new TamperCodeCollector(1000, true).slotFor("device");
        String expected = String.valueOf(slot >= 32 ? 0 : 3);
        assertEquals(expected, values.get(ParamKey.TAMPER_CODE_BASE_MODULE.value()));
        assertEquals(expected, values.get(ParamKey.TAMPER_CODE_SENSOR_MODULE.value()));
    }

    @Test
    public void timeZoneReportsOffsetsAndName() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Map<String, String> values = run(new TimeZoneInfoCollector(1000));
            assertEquals("-300", values.get(DeviceInfoKey.TIMEZONE_GMT_OFFSET.value()));
            assertEquals("60", values.get(DeviceInfoKey.TIMEZONE_DST_DIFF.value()));
            assertEquals("America/New_York", values.get(DeviceInfoKey.TIMEZONE_NAME.value()));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void userPermissionsListTheGrantedOnes() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[] {"android.permission.INTERNET", "android.permission.CAMERA"};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED, 0};
        assertEquals("android.permission.INTERNET",
                run(new UserPermissionCollector(1000, true)).get(ParamKey.USER_PERMISSIONS.value()));
    }
}
