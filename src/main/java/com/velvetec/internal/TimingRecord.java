package com.velvetec.internal;

/**
 * Start and end (milliseconds) of the latest run of an operation, and how many runs there were.
 */
public final class TimingRecord {
    public final long start;
    public final long end;
    public final int sequence;

    TimingRecord(long start, long end, int sequence) {
        this.start = start;
        this.end = end;
        this.sequence = sequence;
    }

    public TimingRecord(TimingRecord other) {
        this(other.start, other.end, other.sequence);
    }
}
