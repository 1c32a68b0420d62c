package app.settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * String checks and the digests the profiling code sends instead of raw values.
 */
final class StringUtil {
    private StringUtil() {
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static boolean isValid(String value) {
        return !isBlank(value);
    }

    /** The value with surrounding white space removed, or "" for null. */
    static String sanitize(String value) {
        return value == null ? "" : value.trim();
    }

    static String truncate(String value, int maxLength) {
        return value == null || value.length() <= maxLength ? value : value.substring(0, maxLength);
    }

    /** Joins the values with the separator, leaving out empty ones when skipEmpty is set. */
    static String join(List<String> values, String separator, boolean skipEmpty) {
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            if (skipEmpty && isEmpty(value)) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(separator);
            }
            joined.append(value);
        }
        return joined.toString();
    }

    /** Mixes a seed into a code. */
    static long applySeed(long value, int seed) {
        return value ^ seed;
    }

    /** A non-negative hash of the text, 0 for null. */
    static int hash(String value) {
        return value == null ? 0 : value.hashCode() & 0x7fffffff;
    }

    /** The SHA-256 digest of the data, or null when it cannot be made. */
    static byte[] digest(byte[] data) {
        return digest(data, "SHA-256");
    }

    /** The SHA-256 digest of the data in hex. */
    static String hash(byte[] data) {
        byte[] digest = digest(data);
        return digest == null ? null : toHex(digest);
    }

    static String hashString(String value) {
        return value == null ? null : hash(value.getBytes(StandardCharsets.UTF_8));
    }

    /** The 32-character MD5 hex digest of the text. */
    static String digestOf(String value) {
        byte[] digest = value == null ? null : digest(value.getBytes(StandardCharsets.UTF_8), "MD5");
        return digest == null ? null : toHex(digest);
    }

    private static byte[] digest(byte[] data, String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.getInstance().report(e);
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit(b >> 4 & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
