/*
 * Tracks TaskHandle tasks by string key and runs them on executors from an ExecutorProvider. The
 * task map and the set of blocked keys are read and changed only while holding lock, but
 * submission to an executor happens after the lock is released. create builds and submits a new
 * task unless the key is already tracked or blocked. start resubmits an existing task, cancel
 * removes and stops one, and cancelPermanently also blocks the key from later create calls.
 */
package com.velvetec.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class OneShotWorkProcessor {
    /**
     * Keys are added only by cancelPermanently and never removed here, so a blocked key stays
     * blocked for this instance's lifetime.
     */
    private final Set<String> cancelledIds;
    private final Context context;
    private final WorkRepository events;
    private final ExecutorProvider holder;
    /**
     * Guards both tasks and cancelledIds, whose HashMap and HashSet are not thread-safe on their
     * own.
     */
    private final Object lock;
    private final Map<String, TaskHandle> tasks;

    protected OneShotWorkProcessor(Context context, WorkRepository events, ExecutorProvider executorHolder) {
        this.context = context;
        this.events = events;
        this.holder = executorHolder;
        this.tasks = new HashMap<>();
        this.cancelledIds = new HashSet<>();
        this.lock = new Object();
    }

    public final ExecutorProvider executorHolder() {
        return this.holder;
    }

    /**
     * Uses the provider's cancel executor, while start and create submit to the default executor.
     */
    public final void execute(Runnable runnable) {
        this.holder.getCancelExecutor().execute(runnable);
    }

    /**
     * Returns false for an unknown key. Otherwise the same handle is submitted again, outside the
     * lock, so a concurrent cancel can remove it just before it runs.
     */
    public final boolean start(String key) {
        TaskHandle endpointTask;
        synchronized (this.lock) {
            if (!this.tasks.containsKey(key)) {
                return false;
            }
            endpointTask = this.tasks.get(key);
        }
        this.holder.getDefaultExecutor().execute(endpointTask);
        return true;
    }

    /**
     * Returns false for a duplicate or blocked key. The new task is registered under the lock
     * before submission, so a concurrent create for the same key cannot start a second task.
     */
    public final boolean create(String key) {
        TaskHandle task;
        synchronized (this.lock) {
            if (this.tasks.containsKey(key) || this.cancelledIds.contains(key)) {
                return false;
            }
            task = new TaskHandle.Builder(this.context, this.events, key).create();
            this.tasks.put(key, task);
        }
        this.holder.getDefaultExecutor().execute(task);
        return true;
    }

    /**
     * Removes the task and calls stop(false). The key is not blocked, so create may start a new
     * task for it later.
     */
    public final boolean cancel(String key) {
        synchronized (this.lock) {
            TaskHandle task = this.tasks.remove(key);
            if (task == null) {
                return false;
            }
            task.stop(false);
            return true;
        }
    }

    /**
     * The key is blocked even when no task is tracked; in that case the method returns false, but
     * later create calls for the key still fail.
     */
    public final boolean cancelPermanently(String key) {
        synchronized (this.lock) {
            this.cancelledIds.add(key);
            TaskHandle task = this.tasks.remove(key);
            if (task == null) {
                return false;
            }
            task.stop(true);
            return true;
        }
    }
}
