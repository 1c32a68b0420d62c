package com.velvetec.internal;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * An AES-GCM encrypted request: Base64 ciphertext, hex nonce and tag, and the bundle's seed
 * encrypted with the receiver's public key.
 */
public final class EncryptedRequest {
    private final EncryptedData keyBundle;
    private final byte[] ciphertext;
    private final byte[] tag;
    private final String publicKey;
    private String encoded;

    public EncryptedRequest(EncryptedData keyBundle, byte[] ciphertext, byte[] tag, String publicKey) {
        this.keyBundle = keyBundle;
        this.ciphertext = ciphertext;
        this.tag = tag;
        this.publicKey = publicKey;
    }

    public void setEncoded(String encoded) {
        this.encoded = encoded;
    }

    public String getCiphertext() {
        return Base64.encodeToString(this.ciphertext, Base64.NO_WRAP);
    }

    public String getNonce() {
        return HexFormat.of().formatHex(this.keyBundle.getIv());
    }

    public String getTag() {
        return HexFormat.of().formatHex(this.tag);
    }

    public String getPublicKeyMd5() throws NoSuchAlgorithmException {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(this.publicKey.getBytes(StandardCharsets.UTF_8)));
    }

    public String getEncryptedResponseKey() {
        return this.encoded;
    }
}
