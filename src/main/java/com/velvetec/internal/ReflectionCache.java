package com.velvetec.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry behind the reflective calls: a cache of the methods and constructors that the callers
 * look up once and keep under a numeric key, and the lookup of the classes that the code reaches by
 * an (id, key, length) triple. Which class a triple stands for is hidden and its table is not in
 * this tree, so no triple resolves: the lookup fails with ClassNotFoundException, which the callers
 * catch and pass on. It is not declared, as some callers (the Parcelable creators) call it outside
 * any try.
 */
public class ReflectionCache {
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> methods = methodCache;
    public static final Map<Integer, Object> cache = methodCache;

    protected ReflectionCache() {
    }

    public static Class<?> loadClass(int id, char key, int length) {
        throw undeclared(new ClassNotFoundException("hidden class " + id + "/" + (int) key + "/" + length));
    }

    public static Class<?> resolveClass(int id, char key, int length) {
        return loadClass(id, key, length);
    }

    public static Class<?> findClass(int id, char key, int length) {
        return loadClass(id, key, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException undeclared(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
