package com.velvetec.internal;

/** The reflection registry (see ReflectionCache) under another name. */
public final class ReflectionLoader extends ReflectionCache {
    private ReflectionLoader() {
    }
}
