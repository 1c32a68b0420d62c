// Stand-in for Play services location's LocationRequest: a priority and an interval (the fused
// stand-in hands on each fix as it comes, so the oldest fix taken is not kept).
package com.google.android.gms.location;

public final class LocationRequest {
    private final int priority;
    private final long intervalMillis;

    private LocationRequest(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }

    public int getPriority() {
        return this.priority;
    }

    public long getIntervalMillis() {
        return this.intervalMillis;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this.priority, this.intervalMillis);
        }
    }
}
