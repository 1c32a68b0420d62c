package com.velvetec.internal;

import java.util.Arrays;

/**
 * The domains that traceroutes go to, and whether a hop is told apart from the one before by its
 * address alone.
 */
public final class TracerouteConfig extends MetricConfig {
    private final String[] domains;
    private final boolean addressOnly;

    public TracerouteConfig(String[] domains, boolean addressOnly) {
        this.domains = domains;
        this.addressOnly = addressOnly;
    }

    @Override
    public MetricType getType() {
        return MetricType.TRACEROUTE;
    }

    @Override
    public boolean isValid() {
        return this.domains != null && this.domains.length > 0;
    }

    @Override
    public int getConfigHash() {
        return Arrays.hashCode(this.domains) * 31 + (this.addressOnly ? 1 : 0);
    }

    public String[] getDomains() {
        return this.domains;
    }

    public boolean isAddressOnly() {
        return this.addressOnly;
    }
}
