package com.velvetec.internal;

/**
 * An event that asks for device data to be collected, such as a geolocation request. Triggers are
 * compared by identity.
 */
public final class TriggerEvent {

    private final String name;

    public TriggerEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
