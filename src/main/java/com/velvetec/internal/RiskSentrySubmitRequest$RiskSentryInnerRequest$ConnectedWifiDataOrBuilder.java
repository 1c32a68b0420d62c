package com.velvetec.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps at most one task per key and runs tasks on the holder's executor. The lock guards both
 * tasks and cancelledIds.
 */
public final class RiskSentrySubmitRequest$RiskSentryInnerRequest$ConnectedWifiDataOrBuilder {
    private final Set<String> cancelledIds;
    private final Context context;
    private final clearMouseEvents events;
    private final ExecutorHolder holder;
    private final Object lock;
    private final Map<String, EndpointTask> tasks;

    protected RiskSentrySubmitRequest$RiskSentryInnerRequest$ConnectedWifiDataOrBuilder(Context context, clearMouseEvents events, ExecutorHolder executorHolder) {
        this.context = context;
        this.events = events;
        this.holder = executorHolder;
        this.tasks = new HashMap<>();
        this.cancelledIds = new HashSet<>();
        this.lock = new Object();
    }

    public final ExecutorHolder executorHolder() {
        return this.holder;
    }

    public final void execute(Runnable runnable) {
        this.holder.executorHolder().execute(runnable);
    }

    /**
     * Reruns the registered task for a key, or returns false for an unknown key. Runs it outside
     * the lock so the lock is not held during execute.
     */
    public final boolean start(String key) {
        EndpointTask endpointTask;
        synchronized (this.lock) {
            if (!this.tasks.containsKey(key)) {
                return false;
            }
            endpointTask = this.tasks.get(key);
        }
        this.holder.getExecutor().execute(endpointTask);
        return true;
    }

    /**
     * A duplicate key returns false and creates nothing. The check and the put share the lock, so
     * two callers cannot both register a key.
     */
    public final boolean create(String key) {
        EndpointTask task;
        synchronized (this.lock) {
            if (this.tasks.containsKey(key)) {
                return false;
            }
            task = new EndpointTask.getObbDir(this.context, this.events, key).ResultCallback();
            this.tasks.put(key, task);
        }
        this.holder.getExecutor().execute(task);
        return true;
    }

    public final boolean cancel(String key) {
        synchronized (this.lock) {
            EndpointTask task = this.tasks.remove(key);
            if (task == null) {
                return false;
            }
            task.getObbDir(false);
            return true;
        }
    }

    public final boolean cancelPermanently(String key) {
        synchronized (this.lock) {
            // Records the key even when no task is registered for it.
            this.cancelledIds.add(key);
            EndpointTask task = this.tasks.remove(key);
            if (task == null) {
                return false;
            }
            task.getObbDir(true);
            return true;
        }
    }
}
