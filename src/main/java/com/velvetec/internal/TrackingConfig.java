package com.velvetec.internal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How LocationTracker tracks: whether at all, the priority index (0 to 3), the poll interval and
 * the oldest fix that a request takes.
 *
 * <p>JSON: {"enabled": bool, "priority": n, "interval-ms": n, "max-update-age-ms": n}
 */
public final class TrackingConfig {
    private final boolean enabled;
    private final int priority;
    private final long intervalMillis;
    private final long maxUpdateAgeMillis;

    public TrackingConfig(boolean enabled, int priority, long intervalMillis, long maxUpdateAgeMillis) {
        this.enabled = enabled;
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    /** The config in the JSON text, or null where the text is not such a config. */
    public static TrackingConfig parse(String configText) {
        try {
            JSONObject json = new JSONObject(configText);
            return new TrackingConfig(json.getBoolean("enabled"), json.getInt("priority"),
                    json.getLong("interval-ms"), json.getLong("max-update-age-ms"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public boolean isEnabled() {
        return this.enabled;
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
}
