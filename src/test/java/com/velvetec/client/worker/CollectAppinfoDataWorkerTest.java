package com.velvetec.client.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectAppinfoDataWorkerTest {

    /**
     * The worker asks the client object for its settings through hidden class 4369; that fails, and
     * the report of the failure, in doWork itself, stops at its emptied key in decryptRDKReport.
     */
    @Test
    public void runsFromNewRequestAndStopsAtTheClientsHiddenClass() throws Exception {
        OneTimeWorkRequest request = CollectAppinfoDataWorker.newRequest(new Object(), "event");
        assertTrue(request.getTags().contains("CollectAppinfoDataWorker"));
        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                WorkAwait.worker(request)::doWork);
        assertEquals("decryptRDKReport", stop.getStackTrace()[0].getMethodName());
        assertEquals("doWork", stop.getStackTrace()[1].getMethodName());
    }
}
