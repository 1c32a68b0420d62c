package com.velvetec.internal;

import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stores a continuation's work behind its parents' work and starts what can run. A unique name's
 * policy is applied by the first continuation of a chain only.
 */
public final class EnqueueTask implements Runnable {

    private final WorkContinuationImpl continuation;

    public EnqueueTask(WorkContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        if (continuation.hasCycle()) {
            throw new IllegalStateException("WorkContinuation has cycles");
        }
        enqueue(continuation);
    }

    private static void enqueue(WorkContinuationImpl continuation) {
        if (continuation.isEnqueued()) {
            return;
        }
        List<WorkContinuationImpl> parents = continuation.getParents();
        if (parents != null) {
            for (WorkContinuationImpl parent : parents) {
                enqueue(parent);
            }
        }
        WorkDatabase database = continuation.getDatabase();
        WorkRepository store = database.getWorkStore();
        Set<String> prerequisites = WorkContinuationImpl.prerequisiteIds(continuation);
        String name = continuation.getName();
        continuation.markEnqueued();
        if (name != null && prerequisites.isEmpty()) {
            List<String> existing = store.getUnfinishedIds(name);
            if (!existing.isEmpty() && continuation.getPolicy() == ExistingWorkPolicy.KEEP) {
                return;
            }
            for (String id : existing) {
                database.cancelWorkById(UUID.fromString(id));
            }
        }
        for (WorkRequest request : continuation.getWork()) {
            if (store.insert(request, prerequisites, name) == WorkInfo.State.ENQUEUED) {
                database.startWork(request.getStringId(), continuation.getDispatcher());
            }
        }
    }
}
