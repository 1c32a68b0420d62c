package com.velvetec.internal;

/**
 * The cached data that DataType.HTTP_METRICS stands for.
 */
public final class HttpMetricsModel extends Clock {
}
