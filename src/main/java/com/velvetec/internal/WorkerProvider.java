package com.velvetec.internal;

/**
 * Told when a device-data worker and each of its collections start and finish.
 */
public interface WorkerProvider {

    void onWorkStarted(TriggerEvent trigger, String requestId, long time);

    void onWorkFinished(TriggerEvent trigger, String requestId, long time);

    void onCollectionStarted(TriggerEvent trigger, String requestId, DeviceDataType type, long time);

    void onCollectionFinished(TriggerEvent trigger, String requestId, DeviceDataType type, long time);
}
