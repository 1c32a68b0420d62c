package com.velvetec.client;

/**
 * Told when a Risk Sentry reply finds the session's activity suspicious.
 */
public interface VelvetecClientTrackActivityListener {
    void onTrackActivity();
}
