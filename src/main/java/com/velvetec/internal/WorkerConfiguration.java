package com.velvetec.internal;

import java.util.List;

/**
 * The worker groups that one trigger runs: the mandatory, the optional and the long-running ones.
 * Each group becomes one CollectDeviceDataWorker request.
 */
public final class WorkerConfiguration {

    private final List<WorkerGroup> mandatoryGroups;
    private final List<WorkerGroup> optionalGroups;
    private final List<WorkerGroup> longRunningGroups;

    public WorkerConfiguration(List<WorkerGroup> mandatoryGroups, List<WorkerGroup> optionalGroups,
            List<WorkerGroup> longRunningGroups) {
        this.mandatoryGroups = mandatoryGroups;
        this.optionalGroups = optionalGroups;
        this.longRunningGroups = longRunningGroups;
    }

    public static final class WorkerGroup {

        private final List<DeviceDataType> workers;
        private final String name;

        public WorkerGroup(List<DeviceDataType> workers, String name) {
            this.workers = workers;
            this.name = name;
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
