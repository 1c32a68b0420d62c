package com.velvetec.client;

/** Told when a geolocation finds suspicious activity. */
public interface VelvetecClientTrackActivityListener {
    void onTrackActivity();
}
