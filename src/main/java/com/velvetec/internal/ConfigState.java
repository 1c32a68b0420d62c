package com.velvetec.internal;

/**
 * The cached config, the akey and config host it was fetched for, and how many minutes it stays
 * valid.
 */
public final class ConfigState {
    private final int ttlMinutes;
    private RemoteConfig cachedConfig;
    private String cachedAkey;
    private String cachedConfigHost;
    private ServiceStatus status = ServiceStatus.IDLE;

    public ConfigState(int ttlMinutes) {
        this.ttlMinutes = ttlMinutes;
    }

    public synchronized RemoteConfig getCachedConfig() {
        return this.cachedConfig;
    }

    public synchronized String getCachedAkey() {
        return this.cachedAkey;
    }

    public synchronized String getCachedConfigHost() {
        return this.cachedConfigHost;
    }

    public int getTtlMinutes() {
        return this.ttlMinutes;
    }

    public synchronized void setStatus(ServiceStatus status) {
        this.status = status;
    }

    public synchronized void clear() {
        this.cachedConfig = null;
        this.cachedAkey = null;
        this.cachedConfigHost = null;
    }

    public synchronized void updateCache(String akey, String configHost, RemoteConfig config) {
        this.cachedAkey = akey != null ? akey : "";
        this.cachedConfigHost = configHost != null ? configHost : "";
        this.cachedConfig = config;
        this.status = ServiceStatus.IDLE;
    }
}
