package com.velvetec.internal;

/**
 * Turns a probe of a host into the route that the traceroute report writes: one hop, the probe.
 */
public class MetricConverter {
    public TracerouteResult convert(ProbeResult probe) {
        return new TracerouteResult(probe.hostName, 0, probe.isFailed() ? "no answer" : null,
                new TracerouteHop[]{new TracerouteHop(1, probe, null, null)});
    }
}
