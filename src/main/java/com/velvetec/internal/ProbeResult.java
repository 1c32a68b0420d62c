package com.velvetec.internal;

/**
 * One probe of a host: the address and host name that answered and the round trip (ms), or a
 * failure.
 */
public final class ProbeResult {
    public final String address;
    public final String hostName;
    public final double rtt;

    public ProbeResult(String address, String hostName, double rtt) {
        this.address = address;
        this.hostName = hostName;
        this.rtt = rtt;
    }

    /** Whether no answer came. */
    public boolean isFailed() {
        return this.rtt < 0;
    }
}
