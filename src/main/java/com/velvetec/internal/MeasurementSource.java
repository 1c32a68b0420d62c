package com.velvetec.internal;

/**
 * A measured value with the id of what measured it and when (ms).
 */
public final class MeasurementSource {
    private final int id;
    private final long value;
    private final long timestamp;

    public MeasurementSource(int id, long value, long timestamp) {
        this.id = id;
        this.value = value;
        this.timestamp = timestamp;
    }

    public int getId() {
        return this.id;
    }

    public long getValue() {
        return this.value;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
