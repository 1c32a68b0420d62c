package com.velvetec.internal;

/**
 * What an integration check looks at: getCheckData() tells whether the feature's manifest entries
 * are required, cancel() whether a missing value is reported under its alternate code.
 */
public final class IntegrationCheckRequest {

    private final boolean featureRequired;
    private final boolean useAlternateCode;

    public IntegrationCheckRequest(boolean featureRequired, boolean useAlternateCode) {
        this.featureRequired = featureRequired;
        this.useAlternateCode = useAlternateCode;
    }

    public boolean getCheckData() {
        return featureRequired;
    }

    public boolean cancel() {
        return useAlternateCode;
    }
}
