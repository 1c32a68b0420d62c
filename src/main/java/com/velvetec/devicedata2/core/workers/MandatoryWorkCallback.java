/*
 * Counts down the provider's mandatory requests, one instance per request: it fires
 * onMandatoryDone when mandatoryRemaining reaches zero and clears the current trigger once
 * optionalRemaining is also at zero.
 */
package com.velvetec.devicedata2.core.workers;

import com.velvetec.workmanager.datatypes.WorkInfo;

final class MandatoryWorkCallback implements com.velvetec.provider.base.ResultCallback<WorkInfo> {

    MandatoryWorkCallback(
            DeviceDataCollectionWorkerProviderImpl provider,
            DeviceDataCollectionWorkerProvider.CompletionCallback callback
    ) {
        this.provider = provider;
        this.callback = callback;
    }

    private DeviceDataCollectionWorkerProviderImpl provider;
    private DeviceDataCollectionWorkerProvider.CompletionCallback callback;

    @Override
    public final void onResult(WorkInfo workInfo) {
        synchronized (provider.lock) {
            // Example: with 2 mandatory and 1 optional pending, the second mandatory result fires
            // onMandatoryDone, and the trigger stays set until the optional result arrives.
            if (provider.mandatoryRemaining.decrementAndGet() <= 0) {
                callback.onMandatoryDone();
            }

            if (provider.mandatoryRemaining.get() <= 0 && provider.optionalRemaining.get() <= 0) {
                provider.clearCurrentTrigger(null);
            }
        }
    }
}
