package com.velvetec.internal;

/** The reflection registry (see ReflectionCache) under another name. */
public final class ClassResolver extends ReflectionCache {
    private ClassResolver() {
    }
}
