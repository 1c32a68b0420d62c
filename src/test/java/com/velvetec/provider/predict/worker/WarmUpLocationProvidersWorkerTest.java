package com.velvetec.provider.predict.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarmUpLocationProvidersWorkerTest {

    /** The worker, without a target, logs the distance unit it is given through the hidden logger class (14374). */
    @Test
    public void runsFromCreateRequestAndStopsAtTheHiddenLogger() throws Exception {
        OneTimeWorkRequest request = WarmUpLocationProvidersWorker.createRequest(new Handler(Looper.getMainLooper()), 50, "km");
        assertEquals(50, request.getWorkSpec().initialDelay);
        assertTrue(request.getTags().contains("WarmUpLocationProvidersWorker"));
        ClassNotFoundException stop = assertThrows(ClassNotFoundException.class, WorkAwait.worker(request)::doWork);
        assertEquals("hidden class 14374/0/34", stop.getMessage());
    }
}
