package com.velvetec.internal;

/**
 * The WebSocket endpoints whose latency is measured, how many are probed at once and how long one
 * probe may take.
 */
public final class WifiRequest extends CollectorInput {
    private final String[] endpoints;
    private final int parallelism;
    private final long timeoutMillis;

    public WifiRequest(String[] endpoints, int parallelism, long timeoutMillis) {
        this.endpoints = endpoints;
        this.parallelism = parallelism;
        this.timeoutMillis = timeoutMillis;
    }

    /** The endpoints' URLs. */
    public String[] ResultCallback() {
        return this.endpoints;
    }

    /** How many endpoints are probed at once. */
    public int clearChannelUtilization() {
        return this.parallelism;
    }

    /** How long one probe may take, in milliseconds. */
    public long getIsPasspointNetwork() {
        return this.timeoutMillis;
    }
}
