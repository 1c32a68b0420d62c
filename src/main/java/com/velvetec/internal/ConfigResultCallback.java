package com.velvetec.internal;

/**
 * Receives the outcome of a config request.
 */
public interface ConfigResultCallback {
    void onSuccess(RemoteConfig config);

    void onError(VelveTecException error);
}
