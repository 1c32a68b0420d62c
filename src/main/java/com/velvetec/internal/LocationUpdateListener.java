package com.velvetec.internal;

import android.location.Location;

/**
 * Receives the location fixes that LocationTracker delivers.
 */
public interface LocationUpdateListener {
    void onLocationChanged(Location location);
}
