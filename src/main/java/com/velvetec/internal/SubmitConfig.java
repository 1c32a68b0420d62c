package com.velvetec.internal;

/**
 * The licence's KDF label and public key that a submission is encrypted with.
 */
public final class SubmitConfig {
    private final String algorithmVersion;
    private final String publicKey;

    public SubmitConfig(String algorithmVersion, String publicKey) {
        this.algorithmVersion = algorithmVersion;
        this.publicKey = publicKey;
    }

    public String getAlgorithmVersion() {
        return this.algorithmVersion;
    }

    public String getPublicKey() {
        return this.publicKey;
    }
}
