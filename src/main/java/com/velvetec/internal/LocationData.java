package com.velvetec.internal;

import android.location.Location;

/**
 * The last known GPS, network and fused locations; each may be null.
 */
public final class LocationData extends CollectorResult {
    public final Location gps;
    public final Location network;
    public final Location fused;

    public LocationData(Location gps, Location network, Location fused) {
        this.gps = gps;
        this.network = network;
        this.fused = fused;
    }
}
