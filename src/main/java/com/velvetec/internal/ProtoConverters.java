package com.velvetec.internal;

import java.util.EnumMap;
import java.util.Map;

/**
 * The serializer of each data type.
 */
public final class ProtoConverters {
    private final Map<DataType, DataSerializer> serializers = new EnumMap<>(DataType.class);

    public ProtoConverters(Map<DataType, DataSerializer> serializers) {
        this.serializers.putAll(serializers);
    }

    public DataSerializer forType(DataType type) {
        DataSerializer serializer = this.serializers.get(type);
        if (serializer == null) {
            throw new IllegalArgumentException("No serializer for " + type);
        }
        return serializer;
    }
}
