package com.velvetec.internal;

import java.util.List;

/**
 * The installed apps whose display labels are looked up, and whether all labels are taken.
 */
public final class AppLabelsRequest extends CollectorInput {
    private final List<String> packageNames;
    private final boolean collectAll;

    public AppLabelsRequest(List<String> packageNames, boolean collectAll) {
        this.packageNames = packageNames;
        this.collectAll = collectAll;
    }

    /** The package names. */
    public List<String> ResultCallback() {
        return this.packageNames;
    }

    /** Whether all labels are taken, without the filter. */
    public boolean clearChannelUtilization() {
        return this.collectAll;
    }
}
