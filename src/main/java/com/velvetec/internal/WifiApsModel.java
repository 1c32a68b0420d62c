package com.velvetec.internal;

/**
 * The cached data that DataType.WIFI_APS stands for.
 */
public final class WifiApsModel extends Clock {
}
