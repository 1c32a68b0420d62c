package com.velvetec.provider.base;

/**
 * Called with the final WorkInfo of the work that it was registered for.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
