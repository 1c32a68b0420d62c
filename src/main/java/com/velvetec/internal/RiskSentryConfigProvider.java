package com.velvetec.internal;

/**
 * Hands out the Risk Sentry config, from its cache while that is valid, else from the config
 * server.
 */
public interface RiskSentryConfigProvider {
    void requestConfig(String gcStringVersion, int frameRate, int rateControlMode, String apiKey, String clientVersion,
            String platform, String akey, String configUrl, boolean forceRequest, ConfigResultCallback callback);

    RemoteConfig getConfig();

    boolean isRiskSentryEnabled();

    boolean isAutoGeolocationEnabled();

    boolean isSubmissionConfigEnabled();
}
