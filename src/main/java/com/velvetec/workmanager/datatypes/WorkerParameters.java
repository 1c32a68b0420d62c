package com.velvetec.workmanager.datatypes;

import java.util.UUID;

/**
 * What a worker is started with: its work id and its input.
 */
public final class WorkerParameters {

    private final UUID id;
    private final Data inputData;

    public WorkerParameters(UUID id, Data inputData) {
        this.id = id;
        this.inputData = inputData;
    }

    public UUID getId() {
        return id;
    }

    public Data getInputData() {
        return inputData;
    }
}
