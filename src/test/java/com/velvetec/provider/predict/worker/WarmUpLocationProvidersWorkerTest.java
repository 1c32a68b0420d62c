package com.velvetec.provider.predict.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WarmUpLocationProvidersWorkerTest {

    /** The worker runs after its delay and stops at the hidden logger class (14374). */
    @Test
    public void runsFromCreateRequestAfterItsDelay() throws Exception {
        OneTimeWorkRequest request = WarmUpLocationProvidersWorker.createRequest(new Handler(Looper.getMainLooper()), 50, "km");
        assertEquals(50, request.getWorkSpec().initialDelay);
        assertTrue(request.getTags().contains("WarmUpLocationProvidersWorker"));
        assertEquals(WorkInfo.State.FAILED, WorkAwait.run(request).getState());
    }
}
