package com.velvetec.client.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectAppinfoDataWorkerTest {

    /**
     * The worker asks the client object for its settings through hidden class 4368; that fails, and
     * the report of the failure stops at its emptied key.
     */
    @Test
    public void runsFromNewRequestAndStopsAtTheClientsHiddenClass() throws Exception {
        OneTimeWorkRequest request = CollectAppinfoDataWorker.newRequest(new Object(), "event");
        assertTrue(request.getTags().contains("CollectAppinfoDataWorker"));
        assertEquals(WorkInfo.State.FAILED, WorkAwait.run(request).getState());
    }
}
