package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.util.UUID;

/**
 * A unit of work. The runtime builds it through its (Context, WorkerParameters) constructor and
 * calls doWork on one of its executor threads.
 */
public abstract class Worker {

    private final Context appContext;
    private final WorkerParameters workerParams;

    public Worker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return workerParams.getId();
    }

    public final Data getInputData() {
        return workerParams.getInputData();
    }

    public abstract Result doWork();

    /**
     * Called when the work is cancelled or stopped while it runs; its result is then dropped.
     */
    public void onStopped() {
    }

    public abstract static class Result {

        private final Data outputData;

        Result(Data outputData) {
            this.outputData = outputData;
        }

        public final Data getOutputData() {
            return outputData;
        }

        public static Result success() {
            return new Success();
        }

        public static Result success(Data outputData) {
            return new Success(outputData);
        }

        public static Result failure() {
            return new Failure();
        }

        public static final class Success extends Result {
            public Success() {
                this(new Data.Builder().build());
            }

            public Success(Data outputData) {
                super(outputData);
            }
        }

        public static final class Failure extends Result {
            public Failure() {
                super(new Data.Builder().build());
            }
        }
    }
}
