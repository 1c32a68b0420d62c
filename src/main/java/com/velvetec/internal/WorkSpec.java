package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

/**
 * What one work request runs: its id, its worker class, its input and its start delay.
 */
public final class WorkSpec {

    public String id;
    public final String workerClassName;
    public Data inputData = new Data.Builder().build();
    public long initialDelay;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    public WorkSpec(WorkSpec other) {
        this.id = other.id;
        this.workerClassName = other.workerClassName;
        this.inputData = other.inputData;
        this.initialDelay = other.initialDelay;
    }
}
