package com.velvetec.boundary.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvetec.internal.WorkerRegistry;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoundaryPreloadWorkerTest {

    /** Without a delegate the worker fails; with one it stops at the delegate's hidden class (979). */
    @Test
    public void runsFromCreateRequestAndFailsWithoutItsDelegate() throws Exception {
        WorkerRegistry.getInstance(RuntimeEnvironment.getApplication()).setBoundaryDelegate(null);
        OneTimeWorkRequest request = BoundaryPreloadWorker.createRequest();
        assertTrue(request.getTags().contains("BoundaryPreloadWorker"));
        assertEquals(WorkInfo.State.FAILED, WorkAwait.run(request).getState());
    }
}
