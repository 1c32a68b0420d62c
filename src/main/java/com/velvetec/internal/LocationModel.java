package com.velvetec.internal;

/**
 * The cached data that DataType.LAST_KNOWN_LOCATION stands for.
 */
public final class LocationModel extends Clock {
}
