package com.velvetec.internal;

import android.content.Context;

import com.velvetec.interfaces.ILogger;

/**
 * One collection of one kind of device data, as DeviceDataCollector.createSession hands it out.
 */
public abstract class CollectionSession {

    public ILogger logger;

    /** Collects the data; returns null when there is none. */
    public abstract Clock collect(Context context, CollectionTrigger trigger);

    /** Ends a collection that is still running. */
    public abstract void stop();
}
