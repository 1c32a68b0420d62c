package com.velvetec.internal;

/**
 * The cached data that DataType.PING stands for.
 */
public final class PingModel extends Clock {
}
