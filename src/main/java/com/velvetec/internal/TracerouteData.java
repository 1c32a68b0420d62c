package com.velvetec.internal;

import java.util.List;

/**
 * The routes of one traceroute run, one per configured domain.
 */
public final class TracerouteData extends ResultData {
    private final List<TracerouteResult> results;

    public TracerouteData(List<TracerouteResult> results) {
        this.results = results;
    }

    public List<TracerouteResult> getResults() {
        return this.results;
    }
}
