package com.velvetec.internal;

/**
 * A group of data types that the remote config schedules together.
 */
public enum DataCategory {
    GENERAL_INFO,
    LATENCY_INFO,
    WIFI_APS,
    CONNECTED_WIFI
}
