/*
 * Wraps a LocationUpdateListener so that each location it receives is re-posted through a Handler
 * and reaches the delegate on that handler's looper thread.
 */
package com.velvetec.internal;

import android.location.Location;
import android.os.Handler;

/**
 * Forwards location updates to a delegate through the given handler.
 */
final class HandlerLocationListener implements LocationUpdateListener {
    private LocationTracker factory;
    private Handler handler;
    final LocationUpdateListener delegate;

    HandlerLocationListener(LocationTracker factory, Handler handler, LocationUpdateListener delegate) {
        super();

        this.factory = factory;
        this.handler = handler;
        this.delegate = delegate;

    }

    @Override
    public final void onLocationChanged(Location location) {
        // Only queues the delivery, so the calling thread never runs the delegate.
        this.handler.post(new LocationDeliveryTask(this, location));
    }
}
