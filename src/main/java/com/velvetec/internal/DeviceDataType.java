package com.velvetec.internal;

/**
 * A kind of device data that one collection session gathers.
 */
public final class DeviceDataType {

    private final String name;

    public DeviceDataType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
