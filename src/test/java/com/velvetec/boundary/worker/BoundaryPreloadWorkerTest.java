package com.velvetec.boundary.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundaryPreloadWorkerTest {

    /** Without a delegate, which nothing in this tree provides, the worker fails. */
    @Test
    public void runsFromCreateRequestAndFailsWithoutItsDelegate() throws Exception {
        OneTimeWorkRequest request = BoundaryPreloadWorker.createRequest();
        assertTrue(request.getTags().contains("BoundaryPreloadWorker"));
        assertEquals(WorkInfo.State.FAILED, WorkAwait.run(request).getState());
    }
}
