package com.velvetec.internal;

/**
 * Whether a collected feature goes into the request.
 */
public final class FeatureConfig {
    private final boolean enabled;

    public FeatureConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
