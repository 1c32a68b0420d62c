package com.velvetec.devicedata2.core.workers;

import com.velvetec.internal.TriggerEvent;

/**
 * Schedules device-data workers per trigger and reports completion through CompletionCallback.
 */
public interface DeviceDataCollectionWorkerProvider {

    /**
     * May invoke both callbacks before returning when no worker qualifies.
     */
    void collectDeviceData(
            TriggerEvent                  trigger,
            CompletionCallback callback
    ) throws Exception;

    /**
     * A trigger that is already active or queued, compared by identity, is not queued again.
     */
    void enqueueLongRunning(
            TriggerEvent trigger,
            CompletionCallback callback
    );

    /**
     * Has an effect only for the trigger returned by getCurrentTrigger.
     */
    void cancelWorkers(TriggerEvent trigger);

    void cancelLongRunning(TriggerEvent trigger);

    /**
     * Returns the trigger whose mandatory/optional workers are currently active,
     * or null if no trigger is being processed.
     */
    TriggerEvent getCurrentTrigger();

    // -------------------------------------------------------------------------
    // Completion callback
    // -------------------------------------------------------------------------

    /**
     * All methods have default no-op implementations ({@code default} methods), so callers
     * only implement the events they care about.
     *
     * <ul>
     *   <li>{@link #onMandatoryDone()} — fires when the mandatory workers finish.</li>
     *   <li>{@link #onOptionalDone()} — fires when the optional workers finish.</li>
     *   <li>{@link #onLongRunningDone()} — fires when the long-running workers finish.</li>
     * </ul>
     */
    interface CompletionCallback {
        /**
         * Any of these may run synchronously on the thread that made the request.
         */
        default void onMandatoryDone() {}
        default void onOptionalDone() {}
        default void onLongRunningDone() {}
    }
}
