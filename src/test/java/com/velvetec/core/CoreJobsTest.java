package com.velvetec.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Build;

import com.velvetec.util.SystemServiceFetcher;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each job of com.velvetec.core from its entry point on a Robolectric device. Most of them stop
 * where the code reaches a hidden class (the registry has no class for the id: ClassNotFoundException)
 * or decodes an emptied string table; those tests pin the place where the job stops.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SystemServiceFetcher.setContext(context);
    }

    /** Asserts that the job stops with the given root cause, thrown in or through the given core method. */
    private static void assertStops(Class<? extends Throwable> cause, String coreMethod, ThrowingRunnable job) {
        Throwable root = assertThrows(Throwable.class, job);
        while (root.getCause() != null) {
            root = root.getCause();
        }
        assertSame(cause, root.getClass());
        String stoppedIn = null;
        for (StackTraceElement frame : root.getStackTrace()) {
            if (frame.getClassName().startsWith("com.velvetec.core.")) {
                stoppedIn = frame.getMethodName();
                break;
            }
        }
        assertEquals(coreMethod, stoppedIn);
    }

    @Test
    public void deviceBuildInfoCollectsTheBuildFieldsAndItsJsonKeysAreHidden() {
        DeviceBuildInfo info = DeviceBuildInfo.collect();
        assertEquals(Build.MODEL, info.getModel());
        assertEquals(Build.FINGERPRINT, info.getFingerprint());
        assertEquals(Build.MANUFACTURER, info.getManufacturer());
        assertEquals("{}", info.toString());
    }

    @Test
    public void deviceMemoryInfoStopsAtTheHiddenLogger() {
        assertStops(ClassNotFoundException.class, "getInstance", () -> DeviceMemoryInfo.getInstance(context));
    }

    @Test
    public void deviceSecurityInfoStopsAtAnEmptiedString() {
        assertStops(ArrayIndexOutOfBoundsException.class, "decodeShiftedString",
                () -> DeviceSecurityInfo.create(context));
    }

    @Test
    public void deviceSettingsAndSettingEntriesStop() {
        assertStops(ArrayIndexOutOfBoundsException.class, "decodeString", () -> DeviceSettings.getInstance(context));
        assertStops(ClassNotFoundException.class, "loadGlobal",
                () -> SettingEntry.loadGlobal(context, Collections.singleton("adb_enabled")));
        assertStops(ClassNotFoundException.class, "loadSecure",
                () -> SettingEntry.loadSecure(context, Collections.singleton("android_id")));
    }

    @Test
    public void deviceStateProbeStopsAtTheHiddenLogger() {
        assertStops(ClassNotFoundException.class, "probe", () -> DeviceStateProbe.probe("*"));
    }

    @Test
    public void deviceIdentityStopsAtTheHiddenLogger() {
        assertStops(ClassNotFoundException.class, "load", () -> DeviceIdentity.load(context));
    }

    @Test
    public void drmPropertyReaderStopsAtAnEmptiedTable() {
        assertStops(ArrayIndexOutOfBoundsException.class, "decodeString", () -> DrmPropertyReader.getInstance(true));
    }

    @Test
    public void simInfoStopsInItsClassInitializer() {
        assertStops(ArrayIndexOutOfBoundsException.class, "decodeTable", () -> SimInfo.create(context));
    }

    @Test
    public void sensorInfoStopsAtAnEmptiedTable() {
        assertStops(ArrayIndexOutOfBoundsException.class, "decodeString", () -> SensorInfo.create(context, null));
    }

    @Test
    public void providerInfoStopsAtAnEmptiedTable() {
        assertStops(ArrayIndexOutOfBoundsException.class, "decodeString", () -> ProviderInfo.loadProviders(true));
    }

    @Test
    public void mediaCodecListStopsAtAnEmptiedString() {
        assertStops(StringIndexOutOfBoundsException.class, "decode", MediaCodecListCollector::getInstance);
    }

    @Test
    public void displayInfoStops() {
        assertStops(ArrayIndexOutOfBoundsException.class, "decodeTable",
                () -> DisplayInfo.create(context, true, true, true, true));
        assertStops(ClassNotFoundException.class, "listDisplays", () -> DisplayInfo.listDisplays(context, true));
    }

    @Test
    public void wifiInfoCollectorStopsButItsInformationElementsParseAScan() {
        byte[] bssLoad = {0x34, 0x12, 0x05, (byte) 0xcd, (byte) 0xab};
        InformationElements elements = new InformationElements(new HashSet<>(Arrays.asList("11", "42")),
                Arrays.asList(new ScanResult.InformationElement(11, 0, bssLoad),
                        new ScanResult.InformationElement(7, 0, new byte[]{'D', 'E', ' '})));
        assertEquals(1, elements.getFrameRecords().size());
        assertEquals(0x1234, elements.getFrameRecords().get(0).getFieldA());
        assertEquals(5, elements.getFrameRecords().get(0).getFieldB());
        assertEquals(0xabcd, elements.getFrameRecords().get(0).getFieldC());
        assertTrue(elements.getTextRecords().isEmpty());
        assertStops(ArrayIndexOutOfBoundsException.class, "decodeString",
                () -> WifiInfoCollector.create(context, true, true, new HashSet<>()));
    }

    @Test
    public void installedAppsAndTheirEntriesStopAtTheEmptiedTables() {
        assertStops(ArrayIndexOutOfBoundsException.class, "decode", () -> InstalledAppsReport.build("", "all",
                false, null, false, false, false, false, true, true, null, null, 0, true));
        assertStops(BufferUnderflowException.class, "loadBuffer", () -> DeviceInfoReport.fromJson(new JSONObject()));
    }

    @Test
    public void scrambledReportStopsAtAnEmptiedCharsetName() {
        ScrambledReport scrambled = new ScrambledReport();
        scrambled.setSessionId("session");
        assertStops(UnsupportedEncodingException.class, "decode", scrambled::toJson);
    }

    @Test
    public void timedEntryStopsAtTheHiddenClock() throws Exception {
        assertStops(ClassNotFoundException.class, "<init>", () -> new TimedEntry("name", "value"));
        assertEquals(Collections.emptyList(), TimedEntry.convertToList(new JSONArray()));
    }

    @Test
    public void locationStateJsonStopsAtAnEmptiedTable() {
        LocationStateJson state = new LocationStateJson();
        state.setKey("key");
        assertStops(ArrayIndexOutOfBoundsException.class, "decodeString", state::toJson);
    }
}
