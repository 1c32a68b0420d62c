package com.velvetec.internal;

/** The reflection registry (see ReflectionCache) under another name. */
public final class reflection extends ReflectionCache {
    private reflection() {
    }
}
