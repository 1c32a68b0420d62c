package com.velvetec.internal;

import javax.crypto.SecretKey;

/**
 * Hands a fetched config to the provider for decryption, or its failure to the caller.
 */
final class ConfigFetchHandler implements ConfigService.FetchCallback {
    private final RiskSentryConfigProviderImpl provider;
    private final String akey;
    private final String configUrl;
    private final ConfigResultCallback callback;

    ConfigFetchHandler(
            RiskSentryConfigProviderImpl provider, String akey,
            String configUrl, ConfigResultCallback callback) {
        this.provider = provider;
        this.akey = akey;
        this.configUrl = configUrl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(EncryptedEnvelope encryptedConfig, SecretKey key) {
        RiskSentryConfigProviderImpl.decryptConfig(this.provider,
                encryptedConfig, key, this.akey, this.configUrl, this.callback);
    }

    @Override
    public void onError(VelveTecException error) {
        this.provider.configState.setStatus(ServiceStatus.IDLE);
        this.callback.onError(error);
    }
}
