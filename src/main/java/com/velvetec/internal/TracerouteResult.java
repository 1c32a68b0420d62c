package com.velvetec.internal;

/**
 * The route to one target: its hops, the packet size and the error, if any.
 */
public final class TracerouteResult {
    public final String target;
    public final int hopCount;
    public final int size;
    public final String error;
    public final TracerouteHop[] hops;

    public TracerouteResult(String target, int size, String error, TracerouteHop[] hops) {
        this.target = target;
        this.hopCount = hops == null ? 0 : hops.length;
        this.size = size;
        this.error = error;
        this.hops = hops;
    }

    public boolean hasHops() {
        return this.hopCount > 0;
    }
}
