package com.velvetec.internal;

/**
 * What the config provider is doing.
 */
public enum ServiceStatus {
    IDLE,
    CONFIG_FETCH
}
