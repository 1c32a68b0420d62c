package com.velvetec.client;

/** Receives the device config events; the app handles none. */
public interface VelveTecClientDeviceConfigListener {
}
