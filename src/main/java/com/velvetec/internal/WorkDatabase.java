package com.velvetec.internal;

import android.content.Context;

import com.velvetec.workmanager.datatypes.ObserversOnOpt;
import com.velvetec.workmanager.datatypes.PoolDispatcher;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Joins the work store and the task processor: starts, stops and cancels work by id or unique
 * name, and starts the work that becomes ready when other work finishes.
 */
public final class WorkDatabase {

    private final WorkRepository workStore;
    private final ExecutorProvider executors = new ExecutorProvider();
    private final WorkProcessor processor;

    WorkDatabase(Context context) {
        workStore = new WorkRepository(this);
        processor = new WorkProcessor(context, workStore, executors);
    }

    public WorkProcessor getTaskExecutor() {
        return processor;
    }

    public WorkRepository getWorkStore() {
        return workStore;
    }

    /**
     * Hands the work to the processor, after its initial delay if it has one.
     */
    public void startWork(String id, PoolDispatcher dispatcher) {
        WorkSpec spec = workStore.getSpec(id);
        Runnable start = () -> {
            if (!processor.submit(id, dispatcher)) {
                processor.start(id, dispatcher);
            }
        };
        if (spec != null && spec.initialDelay > 0) {
            executors.getDelayExecutor().schedule(start, spec.initialDelay, TimeUnit.MILLISECONDS);
        } else {
            start.run();
        }
    }

    /**
     * Stops running work and puts it back in the queue; startWork runs it again.
     */
    public void stopWork(String id) {
        processor.cancel(id);
        workStore.requeue(id);
    }

    public void cancelWorkById(UUID id) {
        for (String cancelled : workStore.cancel(id.toString())) {
            processor.cancel(cancelled);
        }
    }

    public void cancelUniqueWork(String uniqueName) {
        for (String id : workStore.getUnfinishedIds(uniqueName)) {
            cancelWorkById(UUID.fromString(id));
        }
    }

    void onWorkFinished(String id, List<String> ready, PoolDispatcher dispatcher) {
        processor.complete(id);
        for (String readyId : ready) {
            startWork(readyId, dispatcher);
        }
    }

    /**
     * An observable list of the current states of the given work, updated on each change.
     */
    public WorkRepository.LiveData<List<WorkInfo>> observeWorkInfos(List<String> ids,
            ObserversOnOpt observersOn) {
        WorkRepository.LiveData<List<WorkInfo>> infos = new WorkRepository.LiveData<>();
        Observer update = (observable, value) -> {
            List<WorkInfo> current = new ArrayList<>();
            for (String id : ids) {
                WorkInfo info = workStore.observe(id).getValue();
                if (info != null) {
                    current.add(info);
                }
            }
            infos.postValue(current);
        };
        for (String id : ids) {
            workStore.observe(id).addWorkObserver(update);
        }
        return infos;
    }
}
