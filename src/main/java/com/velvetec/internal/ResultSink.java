package com.velvetec.internal;

/**
 * Receives what each collection session gathered.
 */
public interface ResultSink {
    void onResult(DeviceDataType type, Clock result);
}
