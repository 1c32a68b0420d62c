package app.settings;

/** A collector; its callers name the collector base DataCollector. */
abstract class DataCollector extends Collector {
    DataCollector(long timeoutMs) {
        super(timeoutMs);
    }

    DataCollector(long timeoutMs, boolean enabled) {
        super(timeoutMs, enabled);
    }
}
