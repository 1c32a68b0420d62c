package com.velvetec.internal;

import javax.crypto.SecretKey;

/**
 * Decrypts a config reply with the key of its request.
 */
public final class ConfigDecryptor {
    private final RiskSentryCodec codec;

    public ConfigDecryptor(RiskSentryCodec codec) {
        this.codec = codec;
    }

    public RemoteConfig decrypt(EncryptedEnvelope encryptedConfig, SecretKey key) throws VelveTecException {
        return this.codec.decodeConfig(encryptedConfig, key);
    }
}
