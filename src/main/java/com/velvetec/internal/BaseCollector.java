package com.velvetec.internal;

import android.content.Context;

import com.velvetec.interfaces.ILogger;

/**
 * A collector of one kind of device data: collect turns its input into a data model.
 */
public abstract class BaseCollector {
    protected ILogger logger;

    protected abstract Clock collect(Context context, CollectorInput input) throws Exception;

    /** Asks a collection in progress to end early. */
    public void stop() {
    }
}
