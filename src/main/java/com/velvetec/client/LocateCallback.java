package com.velvetec.client;

import com.velvetec.internal.GCBeaconRecord;

/**
 * The geolocation request in progress, which keeps its beacon record.
 */
public interface LocateCallback {
    GCBeaconRecord getBeaconRecord();
}
