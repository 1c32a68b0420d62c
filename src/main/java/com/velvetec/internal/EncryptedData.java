package com.velvetec.internal;

import javax.crypto.SecretKey;

/**
 * Holds a secret key, an IV, an encrypted payload and a label together. All fields except the
 * label are final. The arrays are stored and returned by the same reference, so every holder
 * shares them.
 */
public final class EncryptedData {
    private String label;
    private final byte[] iv;
    private final SecretKey key;
    private final byte[] payload;

    public EncryptedData(SecretKey secretKey, byte[] ivBytes, byte[] payloadBytes, String label) {
        this.key = secretKey;
        this.iv = ivBytes;
        this.payload = payloadBytes;
        this.label = label;
    }

    public final SecretKey getKey() {
        return this.key;
    }

    public final byte[] getIv() {
        return this.iv;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    public final String getLabel() {
        return this.label;
    }
}
