// Stand-in for Play services location's LocationRequest: a priority, an interval and the oldest fix taken.
package com.google.android.gms.location;

public final class LocationRequest {
    private final int priority;
    private final long intervalMillis;
    private final long maxUpdateAgeMillis;

    private LocationRequest(int priority, long intervalMillis, long maxUpdateAgeMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    public int getPriority() {
        return this.priority;
    }

    public long getIntervalMillis() {
        return this.intervalMillis;
    }

    public long getMaxUpdateAgeMillis() {
        return this.maxUpdateAgeMillis;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private long maxUpdateAgeMillis;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
            this.maxUpdateAgeMillis = maxUpdateAgeMillis;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this.priority, this.intervalMillis, this.maxUpdateAgeMillis);
        }
    }
}
