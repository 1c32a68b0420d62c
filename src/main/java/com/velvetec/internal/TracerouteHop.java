package com.velvetec.internal;

/**
 * One hop of a route and its three probes.
 */
public final class TracerouteHop {
    public final int number;
    public final ProbeResult firstProbe;
    public final ProbeResult secondProbe;
    public final ProbeResult thirdProbe;

    public TracerouteHop(int number, ProbeResult firstProbe, ProbeResult secondProbe, ProbeResult thirdProbe) {
        this.number = number;
        this.firstProbe = firstProbe;
        this.secondProbe = secondProbe;
        this.thirdProbe = thirdProbe;
    }

    /** Whether the hop has no probe at all. */
    public boolean isEmpty() {
        return this.firstProbe == null && this.secondProbe == null && this.thirdProbe == null;
    }
}
