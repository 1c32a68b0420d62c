/*
 * Tracks named tasks in a map guarded by lock, and runs them on executors chosen by dispatcher
 * priority. submit() creates and registers a TaskHandle once per name, and start() runs an already
 * registered handle again. cancel() and complete() remove the handle and stop it with false or
 * true. complete() also records the name in finished. Map changes happen under the lock, while the
 * executor call happens after the lock is released.
 */
package com.velvetec.internal;

import android.content.Context;

import com.velvetec.workmanager.datatypes.PoolDispatcher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class WorkProcessor {
    private final Context context;
    private final WorkRepository workRepository;
    private final ExecutorProvider executorProvider;
    private final Object lock;
    private final Map<String, TaskHandle> tasks;
    private final Set<String> finished;

    protected WorkProcessor(Context context, WorkRepository workRepository,
                                              ExecutorProvider executorProvider) {
        this.context = context;
        this.workRepository = workRepository;
        this.executorProvider = executorProvider;
        tasks = new HashMap<>();
        finished = new HashSet<>();
        lock = new Object();
    }

    public final ExecutorProvider getExecutors() {
        return executorProvider;
    }

    public final void execute(Runnable runnable) {
        // Runs the task on the cancel executor, not on a priority-based executor.
        executorProvider.getCancelExecutor().execute(runnable);
    }

    /**
     * Returns false when no task is registered under name. The handle is read under the lock but
     * executed outside it.
     */
    public final boolean start(String name, PoolDispatcher dispatcher) {
        TaskHandle handle;
        synchronized (lock) {
            if (!tasks.containsKey(name)) {
                return false;
            }
            handle = tasks.get(name);
        }
        executorFor(dispatcher).execute(handle);
        return true;
    }

    /**
     * Duplicate names are rejected. Because building and registering the handle happen inside the
     * lock, two concurrent submits cannot both register the same name.
     */
    public final boolean submit(String name, PoolDispatcher dispatcher) {
        TaskHandle taskHandle;
        synchronized (lock) {
            if (tasks.containsKey(name)) {
                return false;
            }
            taskHandle = new TaskHandle.Builder(context, workRepository, name)
                    .build(dispatcher)
                    .create();
            tasks.put(name, taskHandle);
        }
        executorFor(dispatcher).execute(taskHandle);
        return true;
    }

    private ExecutorService executorFor(PoolDispatcher dispatcher) {
        // HIGH_PRIORITY maps to the priority executor and every other value to the default one. A
        // null dispatcher throws NullPointerException at the switch.
        switch (dispatcher) {
            case HIGH_PRIORITY:
                return executorProvider.getPriorityExecutor();
            default:
                return executorProvider.getDefaultExecutor();
        }
    }

    public final boolean cancel(String name) {
        synchronized (lock) {
            TaskHandle task = tasks.remove(name);
            if (task == null) {
                return false;
            }
            task.stop(false);
        }
        return true;
    }

    public final boolean complete(String name) {
        synchronized (lock) {
            // The name is added to finished before the lookup, so it is recorded even when the
            // method returns false.
            finished.add(name);
            TaskHandle task = tasks.remove(name);
            if (task == null) {
                return false;
            }
            task.stop(true);
        }
        return true;
    }
}
