package app.settings;

import java.util.Map;

/**
 * A collector of one kind of device value: collect reads it for a profile, putResults writes
 * what was read into the profile's key map.
 */
abstract class Collector {
    /** The time, in milliseconds, the collector is given. */
    final long timeoutMs;
    /** Whether the collector runs when a profile is made. */
    final boolean enabled;

    Collector(long timeoutMs) {
        this(timeoutMs, true);
    }

    Collector(long timeoutMs, boolean enabled) {
        this.timeoutMs = timeoutMs;
        this.enabled = enabled;
    }

    abstract CollectorType getCollectorType();

    abstract void collect(Constants context, Map<String, String> values) throws InterruptedException;

    abstract void putResults(Map<String, String> values);
}
