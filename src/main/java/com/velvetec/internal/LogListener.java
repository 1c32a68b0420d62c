package com.velvetec.internal;

/**
 * Listens to a CoreLogger; PlatformLogger.getHandler hands out the current one.
 */
public interface LogListener {
}
