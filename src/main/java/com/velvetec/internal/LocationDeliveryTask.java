package com.velvetec.internal;

import android.location.Location;

/**
 * Hands a location to the wrapped listener on the handler's thread.
 */
final class LocationDeliveryTask implements Runnable {
    private HandlerLocationListener forwarder;
    private Location location;

    LocationDeliveryTask(HandlerLocationListener forwarder, Location location) {
        super();
        this.forwarder = forwarder;
        this.location = location;
    }

    @Override
    public final void run() {
        this.forwarder.delegate.onLocationChanged(this.location);
    }
}
