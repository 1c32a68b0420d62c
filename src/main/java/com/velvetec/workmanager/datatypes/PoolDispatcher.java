package com.velvetec.workmanager.datatypes;

/**
 * The executor pool a chain's work runs on.
 */
public enum PoolDispatcher {
    DEFAULT,
    IO,
    HIGH_PRIORITY
}
