package com.velvetec.internal;

/** The reflection registry (see ReflectionCache) under another name. */
public final class RuntimeClasses extends ReflectionCache {
    private RuntimeClasses() {
    }
}
