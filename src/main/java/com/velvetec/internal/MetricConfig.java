package com.velvetec.internal;

/**
 * The settings of one kind of network metric.
 */
public abstract class MetricConfig {
    public abstract MetricType getType();

    public abstract boolean isValid();

    public abstract int getConfigHash();
}
