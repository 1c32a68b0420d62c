package com.velvetec.workmanager.datatypes;

/**
 * A snapshot of one work request's state, and its output once it has succeeded.
 */
public final class WorkInfo {

    private final State state;
    private final Data outputData;

    public WorkInfo(State state, Data outputData) {
        this.state = state;
        this.outputData = outputData;
    }

    public State getState() {
        return state;
    }

    public Data getOutputData() {
        return outputData;
    }

    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }
}
