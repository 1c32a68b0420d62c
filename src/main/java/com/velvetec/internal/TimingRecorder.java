package com.velvetec.internal;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps the latest timing of each operation.
 */
public final class TimingRecorder {
    private final Map<TimedOperation, TimingRecord> timings = new EnumMap<>(TimedOperation.class);

    public synchronized void record(TimedOperation operation, long start, long end) {
        TimingRecord last = this.timings.get(operation);
        this.timings.put(operation, new TimingRecord(start, end, last == null ? 1 : last.sequence + 1));
    }

    public synchronized TimingRecord getTiming(TimedOperation operation) {
        return this.timings.get(operation);
    }
}
