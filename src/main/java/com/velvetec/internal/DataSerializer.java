package com.velvetec.internal;

import com.velvetec.interfaces.ILogger;

/**
 * Turns cached data into its part of the Risk Sentry request.
 */
public abstract class DataSerializer {
    protected final Object config;
    protected final ILogger logger;

    protected DataSerializer(Object config, ILogger logger) {
        this.config = config;
        this.logger = logger;
    }

    public abstract Object serialize(Clock data);
}
