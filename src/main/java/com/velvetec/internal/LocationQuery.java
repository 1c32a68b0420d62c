package com.velvetec.internal;

/**
 * What a location request asks for: the priority index (0 to 3), the update interval, the oldest
 * fix it takes and the worst accuracy it takes in metres (0 for any).
 */
public final class LocationQuery {
    public final int priority;
    public final long intervalMillis;
    public final long maxAgeMillis;
    public final float maxAccuracy;

    public LocationQuery(int priority, long intervalMillis, long maxAgeMillis, float maxAccuracy) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.maxAgeMillis = maxAgeMillis;
        this.maxAccuracy = maxAccuracy;
    }
}
