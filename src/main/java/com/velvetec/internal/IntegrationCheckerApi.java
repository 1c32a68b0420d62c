package com.velvetec.internal;

import java.util.UUID;

/**
 * Checks in the background that the app integrates the SDK correctly: startCheckingIntegration
 * starts a check and returns its work id, cancel(id, listener) hands the listener its error codes.
 */
public interface IntegrationCheckerApi {

    UUID startCheckingIntegration(IntegrationCheckRequest request);

    boolean cancel(UUID workId, ResultListener listener);

    int getCheckCount();

    interface ResultListener {
        /** Called with the error codes (1 to 13) that the check found, or null. */
        void getObbDir(int[] errorCodes);
    }
}
