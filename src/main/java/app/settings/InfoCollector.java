package app.settings;

/** A collector; its callers name the collector base InfoCollector. */
abstract class InfoCollector extends Collector {
    InfoCollector(long timeoutMs) {
        super(timeoutMs);
    }
}
