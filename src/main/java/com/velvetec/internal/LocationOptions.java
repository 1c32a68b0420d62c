package com.velvetec.internal;

/**
 * Which last known locations are read: GPS, network, fused.
 */
public final class LocationOptions extends CollectorInput {
    private final boolean gpsEnabled;
    private final boolean networkEnabled;
    private final boolean fusedEnabled;

    public LocationOptions(boolean gpsEnabled, boolean networkEnabled, boolean fusedEnabled) {
        this.gpsEnabled = gpsEnabled;
        this.networkEnabled = networkEnabled;
        this.fusedEnabled = fusedEnabled;
    }

    public boolean isGpsEnabled() {
        return this.gpsEnabled;
    }

    public boolean isNetworkEnabled() {
        return this.networkEnabled;
    }

    public boolean isFusedEnabled() {
        return this.fusedEnabled;
    }
}
