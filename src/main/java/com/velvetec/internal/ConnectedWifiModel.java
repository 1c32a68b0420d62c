package com.velvetec.internal;

/**
 * The cached data that DataType.CONNECTED_WIFI stands for.
 */
public final class ConnectedWifiModel extends Clock {
}
