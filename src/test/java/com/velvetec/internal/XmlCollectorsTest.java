package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report collectors run until the hidden class that gives their value or writes their element. */
@RunWith(RobolectricTestRunner.class)
public class XmlCollectorsTest {
    private final CollectorContext context = new CollectorContext();

    private static void assertStopsAt(String hiddenClass, XmlCollector collector) {
        ClassNotFoundException stop = assertThrows(ClassNotFoundException.class,
                () -> collector.collect(RuntimeEnvironment.getApplication()));
        assertEquals("hidden class " + hiddenClass, stop.getMessage());
    }

    @Test
    public void romReportReadsTheBuildThenStopsAtItsElementWriter() {
        assertStopsAt("15005/0/30", new RomReportCollector(this.context));
    }

    @Test
    public void gsfReportStopsWhereTheIdentityReadLogsItsFailure() {
        assertStopsAt("14374/0/34", new GsfReportCollector(this.context));
    }

    @Test
    public void drmAndNfcReportsStopAtTheHiddenValueSource() {
        assertStopsAt("14968/15528/37", new DrmReportCollector(this.context, true, false));
        assertStopsAt("14967/15528/38", new PreLoadSafeZoneDataWorker(this.context));
    }
}
