package com.velvetec.internal;

/** The reflection registry (see ReflectionCache) under another name. */
public final class ReflectionHelper extends ReflectionCache {
    private ReflectionHelper() {
    }
}
