package com.velvetec.devicedata2.core.workers;

import com.velvetec.internal.TriggerEvent;

/**
 * A long-running collection waiting for its turn, with the callback to tell when it is done.
 */
final class PendingLongRunningEvent {

    private final TriggerEvent trigger;
    private final DeviceDataCollectionWorkerProvider.CompletionCallback callback;

    PendingLongRunningEvent(TriggerEvent trigger,
            DeviceDataCollectionWorkerProvider.CompletionCallback callback) {
        this.trigger = trigger;
        this.callback = callback;
    }

    TriggerEvent getTrigger() {
        return trigger;
    }

    DeviceDataCollectionWorkerProvider.CompletionCallback getCallback() {
        return callback;
    }
}
