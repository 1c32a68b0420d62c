package com.velvetec.boundary.worker;

import static org.junit.Assert.assertTrue;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.Worker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundaryPreloadWorkerTest {

    /**
     * The worker registers itself and gets no delegate, which nothing in this tree provides; it then
     * answers failure without throwing, before the hidden delegate call (class 979).
     */
    @Test
    public void runsFromCreateRequestAndFailsWithoutItsDelegate() throws Exception {
        OneTimeWorkRequest request = BoundaryPreloadWorker.createRequest();
        assertTrue(request.getTags().contains("BoundaryPreloadWorker"));
        assertTrue(WorkAwait.worker(request).doWork() instanceof Worker.Result.Failure);
    }
}
