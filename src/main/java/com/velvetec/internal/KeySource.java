package com.velvetec.internal;

import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;

/**
 * The key derivation that a KDF label names. Its algorithms are not in the tree, so it derives
 * nothing: every label is refused, and with it every licence.
 */
final class KeySource {
    private final String label;

    private KeySource(String label) {
        this.label = label;
    }

    static KeySource forLabel(String label) {
        return new KeySource(label);
    }

    SecretKey derive(byte[] seed) throws NoSuchAlgorithmException {
        throw new NoSuchAlgorithmException("No key derivation for KDF label " + this.label);
    }
}
