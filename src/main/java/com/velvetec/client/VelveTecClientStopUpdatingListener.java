package com.velvetec.client;

/** Told when the client stops updating. */
public interface VelveTecClientStopUpdatingListener {
    void onStopUpdating(Error error, String message);
}
