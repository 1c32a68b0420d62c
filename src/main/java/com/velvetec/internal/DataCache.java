package com.velvetec.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest collected data of each type, for the next submission.
 */
public final class DataCache {
    private final Map<DataType, Clock> data = new ConcurrentHashMap<>();

    public void put(DataType type, Clock value) {
        this.data.put(type, value);
    }

    public <T extends Clock> T get(DataType type, Class<T> modelClass) {
        return modelClass.cast(this.data.get(type));
    }
}
