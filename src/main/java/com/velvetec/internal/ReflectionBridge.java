package com.velvetec.internal;

/** The reflection registry (see ReflectionCache) under another name. */
public final class ReflectionBridge extends ReflectionCache {
    private ReflectionBridge() {
    }
}
