package com.velvetec.internal;

/**
 * An operation whose timing goes into the submit request's metrics.
 */
public enum TimedOperation {
    LICENSE_FETCH,
    CONFIG_FETCH,
    SUBMISSION
}
