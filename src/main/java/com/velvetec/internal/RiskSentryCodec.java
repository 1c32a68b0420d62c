package com.velvetec.internal;

import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;

import javax.crypto.SecretKey;

/**
 * Encrypts and decrypts the licence, config and submit traffic.
 */
public interface RiskSentryCodec {
    LicenseInfo decodeLicense(String licResponse) throws VelveTecException;

    EncryptedData submitBuilder(String kdfVersion) throws VelveTecException;

    EncryptedData keyBundleForSubmit(String kdfVersion) throws VelveTecException;

    EncryptedRequest configBuilder(String payload, EncryptedData keyBundle, String publicKey) throws VelveTecException;

    EncryptedRequest encryptSubmit(byte[] payload, EncryptedData keyBundle, String publicKey) throws VelveTecException;

    RemoteConfig decodeConfig(EncryptedEnvelope configResponse, SecretKey key) throws VelveTecException;

    RiskSentryResult decodeSubmit(RiskSentry.RiskSentryStreamResponse response, SecretKey key) throws VelveTecException;
}
