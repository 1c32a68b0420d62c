package com.velvetec.provider.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvetec.internal.ObservableWorkManager;
import com.velvetec.workmanager.CombineContinuationsWorker;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallbackRegistryTest {

    @Test
    public void callsBackOnceWhenTheWorkFinishesAndUnregisterAllCancels() throws Exception {
        CallbackRegistry<Object> registry = new CallbackRegistry<Object>(RuntimeEnvironment.getApplication()) {};
        List<WorkInfo> results = new CopyOnWriteArrayList<>();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CombineContinuationsWorker.class)
                .setInputData(new Data.Builder().putString("k", "v").build()).build();

        assertTrue(registry.registerCallback(request.getStringId(), results::add));
        assertFalse(registry.registerCallback(request.getStringId(), results::add));
        WorkAwait.run(request);
        // observers are told newest first, so the callback may come just after WorkAwait returns
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, results.size());
        assertEquals("v", results.get(0).getOutputData().getString("k"));

        OneTimeWorkRequest delayed = new OneTimeWorkRequest.Builder(CombineContinuationsWorker.class)
                .setInitialDelay(10, TimeUnit.SECONDS).build();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).beginWith(delayed).enqueue();
        registry.registerCallback(delayed.getStringId(), results::add);
        ObservableWorkManager manager = (ObservableWorkManager) registry.workManager;
        for (int i = 0; i < 500 && manager.getWorkInfoObservable(delayed.getStringId()).getValue() == null; i++) {
            Thread.sleep(10);
        }
        assertTrue(registry.unregisterAll());
        assertEquals(WorkInfo.State.CANCELLED, manager.getWorkInfoObservable(delayed.getStringId()).getValue().getState());
        assertEquals(1, results.size());
    }
}
