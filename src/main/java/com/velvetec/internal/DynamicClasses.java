package com.velvetec.internal;

/** The reflection registry (see ReflectionCache) under another name. */
public final class DynamicClasses extends ReflectionCache {
    private DynamicClasses() {
    }
}
