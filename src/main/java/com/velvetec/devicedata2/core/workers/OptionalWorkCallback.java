/*
 * Counts down the provider's optional requests, one instance per request: it fires onOptionalDone
 * when optionalRemaining reaches zero and clears the current trigger once mandatoryRemaining is
 * also at zero.
 */
package com.velvetec.devicedata2.core.workers;

import com.velvetec.workmanager.datatypes.WorkInfo;

final class OptionalWorkCallback implements com.velvetec.provider.base.ResultCallback<WorkInfo> {
    OptionalWorkCallback(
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
            // Both counters are read under the provider's lock, so this check and the one in
            // MandatoryWorkCallback never interleave.
            if (provider.optionalRemaining.decrementAndGet() <= 0) {
                callback.onOptionalDone();
            }

            if (provider.mandatoryRemaining.get() <= 0 && provider.optionalRemaining.get() <= 0) {
                provider.clearCurrentTrigger(null);
            }
        }
    }
}
