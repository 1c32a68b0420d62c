package com.velvetec.client;

import java.util.Set;

/** Receives the outcome of each geolocation request, on the main thread. */
public interface VelveTecClientListener {
    void onGeolocationAvailable(String geolocation);

    void onGeolocationFailed(Error error, String message);

    /** The request goes on after this call. */
    boolean onLocationServicesDisabled(Set<IVelveTecClient.LocationServiceType> serviceTypes);
}
