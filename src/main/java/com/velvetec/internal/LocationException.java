package com.velvetec.internal;

/**
 * Location updates could not be started or requested.
 */
public class LocationException extends Exception {
    public LocationException(String message) {
        super(message);
    }

    public LocationException(String message, Throwable cause) {
        super(message, cause);
    }
}
