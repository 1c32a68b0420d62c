package com.velvetec.internal;

/**
 * The kinds of network metrics.
 */
public enum MetricType {
    HTTP_METRICS,
    TRACEROUTE
}
