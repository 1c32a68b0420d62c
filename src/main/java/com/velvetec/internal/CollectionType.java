package com.velvetec.internal;

/**
 * The part of the SDK that device data is collected for; it names the owner's unique work.
 */
public enum CollectionType {
    GEOLOCATION
}
