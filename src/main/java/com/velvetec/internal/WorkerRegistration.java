package com.velvetec.internal;

/**
 * How a device-data worker is registered: whether it is available and the condition it runs
 * under.
 */
public final class WorkerRegistration {

    private final boolean available;
    private final Object condition;
    private final Object conditionConfig;

    public WorkerRegistration(boolean available, Object condition, Object conditionConfig) {
        this.available = available;
        this.condition = condition;
        this.conditionConfig = conditionConfig;
    }

    public boolean isAvailable() {
        return available;
    }

    public Object getCondition() {
        return condition;
    }

    public Object getConditionConfig() {
        return conditionConfig;
    }
}
