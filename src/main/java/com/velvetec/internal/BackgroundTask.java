package com.velvetec.internal;

/**
 * A task that TaskRunner runs off the calling thread: doInBackground(params) does the work (the
 * tasks here write it as doInBackground() or runTask()), then onComplete gets its result. A task
 * whose work fails completes without a result.
 */
public abstract class BackgroundTask<T> implements Runnable {
    /** The result of a task that hands back no value. */
    public static final class Result {
        private Result() {
        }
    }

    private T[] params;
    private String name;

    protected BackgroundTask() {
    }

    protected BackgroundTask(T[] params) {
        this.params = params;
    }

    public Result doInBackground() {
        return runTask();
    }

    public Result runTask() {
        return null;
    }

    public Object doInBackground(T[] params) {
        return doInBackground();
    }

    public void onComplete(Object result) {
    }

    public final BackgroundTask<T> setName(String name) {
        this.name = name;
        return this;
    }

    public final void execute(T[] params) {
        this.params = params;
        TaskRunner.getInstance().execute(this);
    }

    @Override
    public final void run() {
        if (name != null) {
            Thread.currentThread().setName(name);
        }
        Object result = null;
        try {
            result = doInBackground(params);
        } catch (Exception failed) {
            // the task's own code has reported the failure where it could
        }
        onComplete(result);
    }
}
