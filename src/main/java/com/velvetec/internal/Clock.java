package com.velvetec.internal;

/** The base of the data models that the collectors produce: when their collection started and ended. */
public abstract class Clock {
    private long startTime;
    private long endTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** When the collection ended. */
    public long getEndTime() {
        return this.endTime;
    }

    /** When the collection started. */
    public long getTimestamp() {
        return this.startTime;
    }
}
