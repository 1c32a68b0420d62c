package com.velvetec.internal;

import java.util.List;

/**
 * The worker groups that one trigger runs: the mandatory, the optional and the long-running ones,
 * as WorkerConfigurationParser parses them. Each group becomes one
 * CollectDeviceDataWorker request.
 */
public final class WorkerConfiguration {

    private final TriggerEvent trigger;
    private final List<WorkerGroup> mandatoryGroups;
    private final List<WorkerGroup> optionalGroups;
    private final List<WorkerGroup> longRunningGroups;
    private final int priority;

    public WorkerConfiguration(TriggerEvent trigger, List<WorkerGroup> mandatoryGroups,
            List<WorkerGroup> optionalGroups, List<WorkerGroup> longRunningGroups, int priority) {
        this.trigger = trigger;
        this.mandatoryGroups = mandatoryGroups;
        this.optionalGroups = optionalGroups;
        this.longRunningGroups = longRunningGroups;
        this.priority = priority;
    }

    public static final class WorkerGroup {

        private final List<DeviceDataType> workers;
        private final String name;

        public WorkerGroup(List<DeviceDataType> workers, String name) {
            this.workers = workers;
            this.name = name;
        }

        /** A group of a parsed config, named by its place in its list. */
        public WorkerGroup(List<DeviceDataType> workers, int index) {
            this(workers, String.valueOf(index));
        }

        public List<DeviceDataType> getWorkers() {
            return workers;
        }

        public String getName() {
            return name;
        }
    }

    List<WorkerGroup> getMandatoryGroups() {
        return mandatoryGroups;
    }

    List<WorkerGroup> getOptionalGroups() {
        return optionalGroups;
    }

    List<WorkerGroup> getLongRunningGroups() {
        return longRunningGroups;
    }
}
