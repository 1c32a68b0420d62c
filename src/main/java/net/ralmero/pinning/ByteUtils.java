package net.ralmero.pinning;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The fingerprints the pinned client compares, and their display form.
 */
final class ByteUtils {
    private ByteUtils() {
    }

    static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /** The SHA-256 digest of the data, or null when it cannot be made. */
    static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The bytes in hex, two digits each. */
    static String toDisplayString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit(b >> 4 & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
