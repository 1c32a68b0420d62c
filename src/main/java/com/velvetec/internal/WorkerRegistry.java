package com.velvetec.internal;

import android.content.Context;

import com.velvetec.boundary.worker.BoundaryPreloadWorker;
import com.velvetec.provider.predict.worker.WarmUpLocationProvidersWorker;

/**
 * Hands the workers that register here the objects they act on: the warm-up target and the
 * boundary delegate. Nothing in this tree provides either, so each worker gets none.
 */
public final class WorkerRegistry {

    private static WorkerRegistry instance;

    public static synchronized WorkerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new WorkerRegistry();
        }
        return instance;
    }

    public void register(WarmUpLocationProvidersWorker worker) {
        worker.setTarget(null);
    }

    public void register(BoundaryPreloadWorker worker) {
        worker.setDelegate(null);
    }
}
