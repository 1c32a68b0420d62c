package com.velvetec.internal;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A kind of device data that one collection session gathers.
 */
public final class DeviceDataType {

    private static final Map<String, DeviceDataType> TYPES = new ConcurrentHashMap<>();

    private final String name;

    private DeviceDataType(String name) {
        this.name = name;
    }

    /** The one type of each name, so that types compare by identity; null for no name. */
    public static DeviceDataType fromName(String name) {
        return TextUtils.isEmpty(name) ? null : TYPES.computeIfAbsent(name, DeviceDataType::new);
    }

    @Override
    public String toString() {
        return name;
    }
}
