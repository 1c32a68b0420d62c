package com.velvetec.internal;

import java.util.List;
import java.util.Map;

/**
 * Which workers each trigger runs, how each worker is registered, and whether each kind of data is
 * due.
 */
public final class TriggerRegistry {

    private final Map<TriggerEvent, WorkerConfiguration> configurations;
    private final Map<DeviceDataType, WorkerRegistration> registrations;
    private final Map<DeviceDataType, CollectionTrigger> triggers;

    public TriggerRegistry(Map<TriggerEvent, WorkerConfiguration> configurations,
            Map<DeviceDataType, WorkerRegistration> registrations,
            Map<DeviceDataType, CollectionTrigger> triggers) {
        this.configurations = configurations;
        this.registrations = registrations;
        this.triggers = triggers;
    }

    /** The groups are null for a trigger that has no configuration. */
    public List<WorkerConfiguration.WorkerGroup> getMandatoryGroups(TriggerEvent trigger) {
        WorkerConfiguration configuration = configurations.get(trigger);
        return configuration == null ? null : configuration.getMandatoryGroups();
    }

    public List<WorkerConfiguration.WorkerGroup> getOptionalGroups(TriggerEvent trigger) {
        WorkerConfiguration configuration = configurations.get(trigger);
        return configuration == null ? null : configuration.getOptionalGroups();
    }

    public List<WorkerConfiguration.WorkerGroup> getLongRunningGroups(TriggerEvent trigger) {
        WorkerConfiguration configuration = configurations.get(trigger);
        return configuration == null ? null : configuration.getLongRunningGroups();
    }

    public WorkerRegistration getRegistration(DeviceDataType worker) {
        return registrations.get(worker);
    }

    public CollectionTrigger getTrigger(DeviceDataType type) {
        return triggers.get(type);
    }
}
