package com.velvetec.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.PoolDispatcher;
import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WorkRuntimeTest {

    static final Map<UUID, String> NAMES = new ConcurrentHashMap<>();
    static final List<String> RAN = Collections.synchronizedList(new ArrayList<>());

    /** Records that it ran and adds its name to the data it hands on. */
    public static class StepWorker extends Worker {
        public StepWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            String name = NAMES.get(getId());
            RAN.add(name);
            return Result.success(new Data.Builder().putAll(getInputData()).putString(name, name).build());
        }
    }

    private static OneTimeWorkRequest step(String name) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StepWorker.class).build();
        NAMES.put(request.getId(), name);
        return request;
    }

    @Test
    public void chainRunsInOrderAndHandsItsDataOn() throws Exception {
        WorkManager manager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest first = new OneTimeWorkRequest.Builder(StepWorker.class)
                .setInputData(new Data.Builder().putString("seed", "s").build()).build();
        NAMES.put(first.getId(), "first");
        OneTimeWorkRequest second = step("second");
        OneTimeWorkRequest side = step("side");
        OneTimeWorkRequest last = new OneTimeWorkRequest.Builder(
                CombineContinuationsWorker.class).build();

        WorkContinuation.combine(Arrays.asList(manager.beginWith(first).then(second), manager.beginWith(side)))
                .then(last).enqueue();

        WorkInfo info = WorkAwait.finished(last.getStringId());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        Data out = info.getOutputData();
        for (String key : new String[] {"seed", "first", "second", "side"}) {
            assertTrue(key, out.getString(key) != null);
        }
        assertTrue(RAN.indexOf("first") < RAN.indexOf("second"));
    }

    @Test
    public void uniqueWorkWithReplaceCancelsTheQueuedOne() throws Exception {
        WorkManager manager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest delayed = new OneTimeWorkRequest.Builder(StepWorker.class)
                .setInitialDelay(300, TimeUnit.MILLISECONDS).build();
        NAMES.put(delayed.getId(), "delayed");
        // With the same delay the replacement's start comes after the queued one's, so once the
        // replacement has run, the queued one's start has come too.
        OneTimeWorkRequest replacement = new OneTimeWorkRequest.Builder(StepWorker.class)
                .setInitialDelay(300, TimeUnit.MILLISECONDS).build();
        NAMES.put(replacement.getId(), "replacement");

        manager.beginUniqueWork("unique", ExistingWorkPolicy.REPLACE, delayed).enqueue();
        manager.beginUniqueWork("unique", ExistingWorkPolicy.REPLACE,
                Collections.singletonList(replacement), PoolDispatcher.IO).enqueue();

        assertEquals(WorkInfo.State.CANCELLED, WorkAwait.finished(delayed.getStringId()).getState());
        assertEquals(WorkInfo.State.SUCCEEDED, WorkAwait.finished(replacement.getStringId()).getState());
        assertTrue(!RAN.contains("delayed"));
    }

    /** provider.base.BaseFinalStageWorker stops at the hidden logger (14374), so its dependent fails unrun. */
    @Test
    public void aFailedStepFailsTheWorkThatDependsOnIt() throws Exception {
        OneTimeWorkRequest failing = com.velvetec.provider.base.BaseFinalStageWorker.createRequest();
        OneTimeWorkRequest dependent = step("dependent");
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).beginWith(failing).then(dependent).enqueue();

        assertEquals(WorkInfo.State.FAILED, WorkAwait.finished(failing.getStringId()).getState());
        assertEquals(WorkInfo.State.FAILED, WorkAwait.finished(dependent.getStringId()).getState());
        assertTrue(!RAN.contains("dependent"));
    }
}
