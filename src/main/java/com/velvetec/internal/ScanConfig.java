package com.velvetec.internal;

/**
 * When PreScanWifiAPsWorker may scan: whether it is enabled, which inputs it scans for (a regular
 * expression), how long it waits for a scan and how long it leaves between scans.
 */
public final class ScanConfig {

    public boolean enabled;
    public String detail;
    public int timeoutMs;
    public long minIntervalMs;

    public boolean matches(String input) {
        return input != null && input.matches(detail);
    }
}
