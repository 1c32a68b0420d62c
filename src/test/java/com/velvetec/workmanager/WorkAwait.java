package com.velvetec.workmanager;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvetec.internal.ObservableWorkManager;
import com.velvetec.internal.WorkSpec;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkerParameters;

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

    /**
     * The worker that the request names, made as the runtime makes it, to run on the caller's thread:
     * the runtime turns what a worker throws into FAILED, and so hides where it stopped.
     */
    public static Worker worker(OneTimeWorkRequest request) throws Exception {
        WorkSpec spec = request.getWorkSpec();
        return (Worker) Class.forName(spec.workerClassName).getConstructor(Context.class, WorkerParameters.class)
                .newInstance(RuntimeEnvironment.getApplication(), new WorkerParameters(request.getId(), spec.inputData));
    }
}
