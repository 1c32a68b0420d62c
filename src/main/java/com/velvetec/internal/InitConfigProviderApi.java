package com.velvetec.internal;

import java.util.UUID;

/**
 * Loads the SDK's init configuration in the background: cancel() starts the load and returns its
 * work id, getObbDir(id, listener) hands the listener the loaded configuration.
 */
public interface InitConfigProviderApi {

    UUID cancel();

    boolean getObbDir(UUID workId, ResultListener listener);

    interface ResultListener {
        /** Called with null when the configuration could not be loaded. */
        void onResult(InitConfigData result);
    }
}
