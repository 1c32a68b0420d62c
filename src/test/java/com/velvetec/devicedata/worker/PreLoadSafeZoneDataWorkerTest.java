package com.velvetec.devicedata.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreLoadSafeZoneDataWorkerTest {

    /**
     * The worker stops at its first emptied string, before the hidden safe-zone fetch, and the report
     * of that stops at the next one: both read their empty table in decodeString.
     */
    @Test
    public void runsFromCreateWorkRequestAndStopsAtItsEmptiedTable() throws Exception {
        OneTimeWorkRequest request = PreLoadSafeZoneDataWorker.createWorkRequest();
        assertTrue(request.getTags().contains("PreLoadSafeZoneDataWorker"));
        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                WorkAwait.worker(request)::doWork);
        assertEquals("decodeString", stop.getStackTrace()[0].getMethodName());
        assertEquals("doWork", stop.getStackTrace()[1].getMethodName());
    }
}
