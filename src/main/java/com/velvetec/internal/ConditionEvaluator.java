package com.velvetec.internal;

/**
 * Decides whether a registered worker may run under its condition.
 */
public interface ConditionEvaluator {

    /** Returns null when the worker may run, else the reason that it may not. */
    Object evaluate(DeviceDataType worker, Object condition, Object conditionConfig);
}
