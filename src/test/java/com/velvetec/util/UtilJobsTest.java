package com.velvetec.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {
    @Test
    public void loggerReadsBackEveryLineAppendedToItsLogFile() {
        Context context = RuntimeEnvironment.getApplication();
        PrivateFileUtils.appendLines(context, "log_test", new String[]{"first"});
        PrivateFileUtils.appendLines(context, "log_test", new String[]{"second", "third"});
        assertArrayEquals(new String[]{"first", "second", "third"}, Logger.resolveStrings(context, "log_test"));
    }

    @Test
    public void hexAndStreamHelpers() throws Exception {
        byte[] bytes = {0x0a, (byte) 0xff, 0x00};
        assertEquals("0A:FF:00", HexConverter.toColonHex(bytes));
        assertEquals("0aff00", HexConverter.toHex(bytes));

        byte[] text = "one\ntwo".getBytes(StandardCharsets.UTF_8);
        assertEquals("one\ntwo", StreamUtils.readToString(new ByteArrayInputStream(text)));
        LineIterator lines = StreamUtils.openReader(new ByteArrayInputStream(text), "UTF-8");
        assertEquals("one", lines.next());
        assertEquals("two", lines.next());
        assertFalse(lines.hasNext());
    }

    @Test
    public void sdkChecksFollowTheRunningVersion() {
        int sdk = Build.VERSION.SDK_INT;
        try {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
            assertTrue(SdkChecks.isSdkAtLeast29());
            assertTrue(SdkChecks.isSdkAtLeast30());
            assertFalse(SdkChecks.isSdkAtLeast31());
            assertFalse(SdkChecks.isSdkAtLeast33());
            assertFalse(SdkChecks.isSdkAtLeast34());
            assertFalse(SdkChecks.isSdkAtLeast35());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void recordParserReadsWifiInformationElements() {
        byte[] extCaps = new byte[26];
        extCaps[6] = 1;
        RecordParser.LevelRecord level = new RecordParser.LevelRecord();
        level.parse(new ScanResult.InformationElement(255, 0, extCaps));
        assertTrue(level.isPresent());
        assertEquals(4, level.getLevel());
    }

    /** The check stops in its class initialiser, which reads 3149 chars from an emptied table. */
    @Test
    public void integrationCheckerStopsAtItsEmptiedTable() {
        Throwable stop = assertThrows(LinkageError.class,
                () -> IntegrationChecker.getRequestedPermissions(RuntimeEnvironment.getApplication()));
        // ExceptionInInitializerError the first time, NoClassDefFoundError once the class has failed.
        while (stop.getCause() != null) {
            stop = stop.getCause();
        }
        assertTrue(stop.toString().contains("BufferUnderflowException"));
    }
}
