package com.velvetec.internal;

/**
 * Whether one kind of device data is due for collection now.
 */
public interface CollectionTrigger {
    boolean isTriggered();
}
