package com.velvetec.internal;

/**
 * The hosts that TracerouteDataCollector probes, the probe timeout (ms), the port probed and
 * whether the answering address is resolved to a host name.
 */
public final class ReportOptions extends CollectorInput {
    private final String[] hosts;
    private final int timeoutMillis;
    private final int port;
    private final boolean resolveNames;

    public ReportOptions(String[] hosts, int timeoutMillis, int port, boolean resolveNames) {
        this.hosts = hosts;
        this.timeoutMillis = timeoutMillis;
        this.port = port;
        this.resolveNames = resolveNames;
    }

    public String[] getHosts() {
        return this.hosts;
    }

    /** The probe timeout in milliseconds. */
    public int getApplicationIdBytes() {
        return this.timeoutMillis;
    }

    public int getPort() {
        return this.port;
    }

    /** Whether the answering address is resolved to a host name. */
    public boolean shouldResolveNames() {
        return this.resolveNames;
    }
}
