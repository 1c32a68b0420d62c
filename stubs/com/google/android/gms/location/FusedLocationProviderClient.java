// Stand-in for Play services location's fused client (the Play services app is a host program):
// it hands on the fixes of the platform LocationManager, GPS for high accuracy (priority 100),
// the network provider otherwise.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new ConcurrentHashMap<>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        removeLocationUpdates(callback);
        this.listeners.put(callback, listener);
        this.locationManager.requestLocationUpdates(request.getPriority() == 100 ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER, request.getIntervalMillis(), 0.0f, listener, looper);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = this.listeners.remove(callback);
        if (listener != null) {
            this.locationManager.removeUpdates(listener);
        }
    }
}
