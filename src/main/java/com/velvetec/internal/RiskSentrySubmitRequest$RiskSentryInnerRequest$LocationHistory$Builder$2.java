package com.velvetec.internal;

import javax.crypto.SecretKey;

/**
 * Hands a fetched config to the provider for decryption, or its failure to the caller.
 */
final class RiskSentrySubmitRequest$RiskSentryInnerRequest$LocationHistory$Builder$2 implements ConfigService.FetchCallback {
    private final RiskSentrySubmitRequest$RiskSentryInnerRequest$LocationHistory$Builder provider;
    private final String serviceId;
    private final String serviceVersion;
    private final ConfigResultCallback callback;

    RiskSentrySubmitRequest$RiskSentryInnerRequest$LocationHistory$Builder$2(
            RiskSentrySubmitRequest$RiskSentryInnerRequest$LocationHistory$Builder provider, String serviceId,
            String serviceVersion, ConfigResultCallback callback) {
        this.provider = provider;
        this.serviceId = serviceId;
        this.serviceVersion = serviceVersion;
        this.callback = callback;
    }

    @Override
    public void onSuccess(EncryptedEnvelope encryptedConfig, SecretKey key) {
        RiskSentrySubmitRequest$RiskSentryInnerRequest$LocationHistory$Builder.decryptConfig(this.provider,
                encryptedConfig, key, this.serviceId, this.serviceVersion, this.callback);
    }

    @Override
    public void onError(VelveTecException error) {
        this.provider.configState.setStatus(ServiceStatus.IDLE);
        this.callback.onError(error);
    }
}
