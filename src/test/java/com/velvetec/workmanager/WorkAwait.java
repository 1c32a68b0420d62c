package com.velvetec.workmanager;

import static org.junit.Assert.assertTrue;

import com.velvetec.internal.ObservableWorkManager;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Waits, through the runtime's own observables, for work to finish. */
public final class WorkAwait {
    private WorkAwait() {
    }

    public static WorkInfo finished(String workId) throws InterruptedException {
        ObservableWorkManager manager = (ObservableWorkManager) WorkManager.getInstance(RuntimeEnvironment.getApplication());
        AtomicReference<WorkInfo> finished = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        manager.getWorkInfoObservable(workId).addWorkObserver((observable, value) -> {
            if (((WorkInfo) value).getState().isFinished()) {
                finished.set((WorkInfo) value);
                latch.countDown();
            }
        });
        assertTrue("work " + workId + " did not finish", latch.await(5, TimeUnit.SECONDS));
        return finished.get();
    }

    /** Enqueues the request on its own and waits for it. */
    public static WorkInfo run(OneTimeWorkRequest request) throws InterruptedException {
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).beginWith(request).enqueue();
        return finished(request.getStringId());
    }
}
