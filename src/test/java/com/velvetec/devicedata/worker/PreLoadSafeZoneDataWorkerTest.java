package com.velvetec.devicedata.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreLoadSafeZoneDataWorkerTest {

    /** The worker runs and stops at its first emptied string, before the hidden safe-zone fetch. */
    @Test
    public void runsFromCreateWorkRequest() throws Exception {
        OneTimeWorkRequest request = PreLoadSafeZoneDataWorker.createWorkRequest();
        assertTrue(request.getTags().contains("PreLoadSafeZoneDataWorker"));
        assertEquals(WorkInfo.State.FAILED, WorkAwait.run(request).getState());
    }
}
