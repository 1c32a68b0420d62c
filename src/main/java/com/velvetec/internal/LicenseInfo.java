package com.velvetec.internal;

/**
 * The values of a decrypted licence.
 */
public final class LicenseInfo {
    public final String configUrl;
    public final int configTimeoutSeconds;
    public final int configRetries;
    public final String logUrl;
    public final String publicKey;
    public final String jwt;
    public final String rootCerts;
    public final String kdfVersion;
    public final long timestamp;

    public LicenseInfo(String configUrl, int configTimeoutSeconds, int configRetries, String logUrl,
            String publicKey, String jwt, String rootCerts, String kdfVersion, long timestamp) {
        this.configUrl = configUrl;
        this.configTimeoutSeconds = configTimeoutSeconds;
        this.configRetries = configRetries;
        this.logUrl = logUrl;
        this.publicKey = publicKey;
        this.jwt = jwt;
        this.rootCerts = rootCerts;
        this.kdfVersion = kdfVersion;
        this.timestamp = timestamp;
    }

    /**
     * The parts of a licence blob: key blob, seed (the ciphertext), KDF label, IV and GCM tag.
     */
    static final class LicenseBlob {
        final byte[] keyBlob;
        final byte[] seed;
        final byte[] kdfVersion;
        final byte[] iv;
        final byte[] tag;

        LicenseBlob(byte[] keyBlob, byte[] seed, byte[] kdfVersion, byte[] iv, byte[] tag) {
            this.keyBlob = keyBlob;
            this.seed = seed;
            this.kdfVersion = kdfVersion;
            this.iv = iv;
            this.tag = tag;
        }
    }
}
