package com.velvetec.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * The work runtime's threads: one serial executor for enqueueing and cancelling, pools for the
 * workers, and a scheduler for initial delays. All threads are daemons.
 */
public final class ExecutorProvider {

    private static final ThreadFactory DAEMONS = runnable -> {
        Thread thread = new Thread(runnable, "velvetec-work");
        thread.setDaemon(true);
        return thread;
    };

    private final ExecutorService cancelExecutor = Executors.newSingleThreadExecutor(DAEMONS);
    private final ExecutorService defaultExecutor = Executors.newCachedThreadPool(DAEMONS);
    private final ExecutorService priorityExecutor = Executors.newCachedThreadPool(DAEMONS);
    private final ScheduledExecutorService delayExecutor =
            Executors.newSingleThreadScheduledExecutor(DAEMONS);

    public ExecutorService getCancelExecutor() {
        return cancelExecutor;
    }

    public ExecutorService getDefaultExecutor() {
        return defaultExecutor;
    }

    public ExecutorService getPriorityExecutor() {
        return priorityExecutor;
    }

    public ScheduledExecutorService getDelayExecutor() {
        return delayExecutor;
    }
}
