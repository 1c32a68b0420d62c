package com.velvetec.internal;

import java.util.Map;

/** The reflection registry (see ReflectionCache) under the name that most callers use. */
public final class ResultCallback extends ReflectionCache {
    public static final Map<Integer, Object> getApMldMacAddress = methodCache;

    private ResultCallback() {
    }

    public static Class<?> cancel(int id, char key, int length) {
        return loadClass(id, key, length);
    }
}
