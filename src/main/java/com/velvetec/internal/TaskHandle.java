package com.velvetec.internal;

import android.content.Context;

import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.PoolDispatcher;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.util.UUID;

/**
 * Runs one enqueued work request: builds its worker, calls doWork and hands the result to the
 * store. A stopped task drops its worker's result.
 */
public final class TaskHandle implements Runnable {

    private final Context context;
    private final WorkRepository workRepository;
    private final String id;
    private final PoolDispatcher dispatcher;
    private volatile Worker worker;
    private volatile boolean stopped;

    private TaskHandle(Builder builder) {
        context = builder.context;
        workRepository = builder.workRepository;
        id = builder.id;
        dispatcher = builder.dispatcher;
    }

    @Override
    public void run() {
        Data input = workRepository.markRunning(id);
        if (input == null || stopped) {
            return;
        }
        Worker.Result result;
        try {
            Class<?> workerClass = Class.forName(workRepository.getSpec(id).workerClassName);
            worker = (Worker) workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(UUID.fromString(id), input));
            result = worker.doWork();
        } catch (Throwable e) {
            result = Worker.Result.failure();
        }
        if (!stopped) {
            workRepository.finish(id, result, dispatcher);
        }
    }

    /**
     * finished is false when the work is cancelled or stopped; a running worker is then told so.
     */
    public void stop(boolean finished) {
        stopped = true;
        Worker running = worker;
        if (!finished && running != null) {
            running.onStopped();
        }
    }

    public static final class Builder {

        private final Context context;
        private final WorkRepository workRepository;
        private final String id;
        private PoolDispatcher dispatcher = PoolDispatcher.DEFAULT;

        public Builder(Context context, WorkRepository workRepository, String id) {
            this.context = context;
            this.workRepository = workRepository;
            this.id = id;
        }

        /**
         * The pool that this work's dependents are started on when it finishes.
         */
        public Builder build(PoolDispatcher dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public TaskHandle create() {
            return new TaskHandle(this);
        }
    }
}
