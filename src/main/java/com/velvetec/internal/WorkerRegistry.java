package com.velvetec.internal;

import android.content.Context;

import com.velvetec.boundary.worker.BoundaryPreloadWorker;
import com.velvetec.provider.predict.worker.WarmUpLocationProvidersWorker;

/**
 * Hands the workers that register here the objects they act on: the warm-up target and the
 * boundary delegate, which the SDK's client sets.
 */
public final class WorkerRegistry {

    private static WorkerRegistry instance;

    private volatile Object warmUpTarget;
    private volatile Object boundaryDelegate;

    public static synchronized WorkerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new WorkerRegistry();
        }
        return instance;
    }

    public void setWarmUpTarget(Object target) {
        warmUpTarget = target;
    }

    public void setBoundaryDelegate(Object delegate) {
        boundaryDelegate = delegate;
    }

    public void register(WarmUpLocationProvidersWorker worker) {
        worker.setTarget(warmUpTarget);
    }

    public void register(BoundaryPreloadWorker worker) {
        worker.setDelegate(boundaryDelegate);
    }
}
