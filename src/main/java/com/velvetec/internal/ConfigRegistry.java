package com.velvetec.internal;

/**
 * The tracking config in force, as the last update set it.
 */
public final class ConfigRegistry {
    private static volatile TrackingConfig current;

    private ConfigRegistry() {
    }

    public static void update(TrackingConfig config) {
        current = config;
    }
}
