package app.settings;

import android.util.Base64;
import android.util.Log;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility log collector that:
 * <ul>
 *   <li>Generates a random session key on the first log event and logs it encrypted with the configured public key</li>
 *   <li>Offers GCM encryption of text with that session key and a random IV</li>
 * </ul>
 * The output goes through a replaceable {@link LogSink}.
 */
final class SecureLogger {
    private static final int AES_KEY_LENGTH = 32; // 256 bits

    private static final int GCM_IV_LENGTH = 12;
    private static final int GCM_TAG_LENGTH = 128;
    private static final int CHUNK_SIZE = 900;

    // Format of a logged line
    static String lineFormat;

    // Log level identifiers (simple enum substitute)
    static final int LEVEL_VERBOSE = 2;   // Standard: v
    static final int LEVEL_DEBUG = 3;     // Standard: d
    static final int LEVEL_INFO = 4;      // Standard: i
    static final int LEVEL_WARN = 5;      // Standard: w
    static final int LEVEL_ERROR = 6;     // Standard: e

    // Decoded string constants
    static String logTag;
    static String keyAlgorithm;
    static String gcmTransformation;
    static String debugTag;

    static String errorTag;
    static String infoTag;
    static String oaepMgfName;

    static String defaultTag;
    static String keyFactoryAlgorithm;
    static String rsaTransformation;
    static String digestAlgorithm;
    static String verboseTag;
    static String warnTag;
    private static char configuredLevelChar;
    private static String configuredPublicKey;

    static {
        initStrings(false);
        final int levelSeed = Constants.levelCharSeed >>> 16;
        configuredLevelChar = (char) (levelSeed & 0xff ^ 0xeb);
        configuredPublicKey = null;
    }

    private final LogConfig config;
    private byte[] sessionKey;          // random AES session key
    private boolean initialized = false; // has the session key been handled?
    private boolean sending = false; // true while the session key is not yet logged
    private boolean encryptionEnabled = false; // false when no public key is configured
    private final AtomicLong sequenceNumber = new AtomicLong(0);
    private LogSink logSink;

    /**
     * Overrides the log sink. Passing null restores the default Android sink.
     *
     * @param sink replacement sink or null to restore default
     */
    static void setLogSink(final LogSink sink) {
        synchronized (getInstance()) {
            getInstance().logSink = sink != null ? sink : new AndroidLogSink();
        }
    }

    SecureLogger() {
        this.logSink = new AndroidLogSink();
        this.config = createConfig();
    }

    private static SecureLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static boolean isLoggable(final String tag, final int level) {
        synchronized (getInstance()) {
            return getInstance().logSink.isLoggable(tag, level);
        }
    }

    /**
     * Generates the session key and logs it encrypted with the configured public key (OAEP).
     */
    private void sendSessionKey() {
        sending = true;
        encryptionEnabled = true; // assume success initially
        if (config.publicKeyBase64 == null) {
            // Without a public key nothing is encrypted; logs go out in plaintext.
            sending = false;
            encryptionEnabled = false;
            return;
        }
        try {

            // Generate random AES key
            sessionKey = new byte[AES_KEY_LENGTH];
            final SecureRandom random = new SecureRandom();
            random.nextBytes(sessionKey);


            // Prepare RSA OAEP cipher
            final byte[] keyBytes = Base64.decode(config.publicKeyBase64, Base64.DEFAULT);
            if (keyBytes.length == 0) {
                return;
            }
            final String fingerprint = Base64.encodeToString(MessageDigest.getInstance(digestAlgorithm.intern()).digest(keyBytes), Base64.NO_WRAP);
            final KeyFactory keyFactory = KeyFactory.getInstance(keyFactoryAlgorithm.intern());
            final PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
            final Cipher rsaCipher = Cipher.getInstance(rsaTransformation.intern());
            final OAEPParameterSpec oaepSpec = new OAEPParameterSpec(
                    digestAlgorithm.intern(),
                    oaepMgfName.intern(),
                    MGF1ParameterSpec.SHA256,
                    PSource.PSpecified.DEFAULT);
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepSpec);
            final byte[] encryptedKey = rsaCipher.doFinal(sessionKey);
            final String encryptedKeyB64 = Base64.encodeToString(encryptedKey, Base64.NO_WRAP);
            // Compose header line with sequence, chunk index, chunk count and key fingerprint
            if (!encryptedKeyB64.isEmpty()) {
                logSink.onLine(LEVEL_DEBUG, logTag.intern(), String.format(Locale.ROOT, lineFormat.intern(), config.levelChar, sequenceNumber.getAndIncrement(), 0L, 1L, fingerprint), null);
                // Reuse chunkMessage to emit encrypted key lines
                final List<String> keyLines = chunkMessage(encryptedKeyB64, sequenceNumber.getAndIncrement());
                for (String line : keyLines) {
                    logSink.onLine(LEVEL_DEBUG, logTag.intern(), line, null);
                }
                sending = false;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Splits a message into formatted chunks of at most {@link #CHUNK_SIZE} characters.
     */
    private List<String> chunkMessage(final String body, final long seq) {
        final String content = body != null ? body : "".intern();
        final int length = content.length();
        final int totalChunks = (length + CHUNK_SIZE - 1) / CHUNK_SIZE;
        final List<String> lines = new ArrayList<>(totalChunks);
        int chunkIndex = 0;
        for (int start = 0; start < length; start += CHUNK_SIZE) {
            final int actualEnd = Math.min(length, start + CHUNK_SIZE);
            final String chunk = content.substring(start, actualEnd); // raw content
            lines.add(String.format(Locale.ROOT, lineFormat.intern(), config.levelChar, seq, chunkIndex, totalChunks, chunk));
            chunkIndex++;
        }
        return lines;
    }

    /**
     * Emits a warning log.
     *
     * @param tag     category tag
     * @param message message text
     */
    static void logWarn(final String tag, final String message) {
        SecureLogger.getInstance().dispatch(LEVEL_WARN, tag, message, null);
    }

    /**
     * Emits a warning log with throwable.
     *
     * @param tag     category tag
     * @param message message text
     * @param error   associated throwable
     */
    static void logWarn(final String tag, final String message, final Throwable error) {
        SecureLogger.getInstance().dispatch(LEVEL_WARN, tag, message, error);
    }

    /**
     * Central dispatch that lazily sends the session key on the first log event. Messages are dropped
     * while the key is pending; with encryption active only info level and above are passed on.
     *
     * @param level    numeric level constant
     * @param tag      tag provided by caller
     * @param message  message text
     * @param throwable associated throwable (may be null)
     */
    private void dispatch(final int level, final String tag, final String message, final Throwable throwable) {
        boolean awaitingHandshake;
        boolean encryptionActive;
        LogSink sink;
        synchronized (this) {
            if (!initialized) {
                sendSessionKey();
                initialized = true;
            }
            encryptionActive = encryptionEnabled;
            awaitingHandshake = sending;
            sink = logSink;
        }
        if (awaitingHandshake) return; // drop logs while the key is not sent
        if (!encryptionActive) {
            sink.onLine(level, tag, message, throwable); // plaintext when no public key is configured
            return;
        }
        if (level >= LEVEL_INFO) {
            sink.onLine(level, tag, message, throwable);
        }
    }

    // Helper to safely extract stack trace as string
    private static String stackTraceToString(final Throwable t) {
        final StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Logs a verbose message.
     *
     * @param tag     the log tag
     * @param message the message to log
     */
    @SuppressWarnings("unused")
    static void logVerbose(final String tag, final String message) {
        SecureLogger.getInstance().dispatch(LEVEL_VERBOSE, tag, message, null);
    }

    /**
     * Logs a verbose message with throwable.
     *
     * @param tag      the log tag
     * @param message  the message to log
     * @param throwable the throwable to log
     */
    @SuppressWarnings("unused")
    static void logVerbose(final String tag, final String message, final Throwable throwable) {
        SecureLogger.getInstance().dispatch(LEVEL_VERBOSE, tag, message, throwable);
    }

    /**
     * Emits a debug log.
     *
     * @param tag     category tag
     * @param message message text
     */
    static void logDebug(final String tag, final String message) {
        SecureLogger.getInstance().dispatch(LEVEL_DEBUG, tag, message, null);
    }

    /**
     * Ignores the message; debug logs with a throwable are not emitted.
     *
     * @param tag     category tag
     * @param message message text
     * @param error   associated throwable
     */
    static void logDebug(final String tag, final String message, final Throwable error) {
    }

    private LogConfig createConfig() {
        // Decode level char
        int levelCode = Constants.oaepSeed >>> 24 & 0xff ^ 0x79;
        // Public key used for the session key, if configured
        String tmp = null;
        try {
            levelCode = configuredLevelChar;
            final String key = configuredPublicKey;
            if (key != null && !key.isBlank()) {
                tmp = configuredPublicKey;
            }
        } catch (Exception e) {
        }
        return new LogConfig((char) levelCode, tmp);
    }

    static void initStrings(final boolean ignored) {
        // Initializes string constants
        lineFormat = ixQfce.aAAPza("", 540);
        logTag = ixQfce.aBkdtz("", Constants.logTagSeed & 0xffff ^ 0xfac5);
        keyAlgorithm = ixQfce.plfNpX("", Constants.keyAlgorithmSeed & 0xffff ^ 0x26c3);
        final int gcmKey = Constants.gcmSeed >>> 16 & 0xffff ^ 0xc383;
        gcmTransformation = ixQfce.uKjjiz("", gcmKey);
        debugTag = ixQfce.aAAPza("", Constants.keyAlgorithmSeed >>> 16 & 0xffff ^ 0x3d36);
        errorTag = ixQfce.aBkdtz("", Constants.errorTagSeed >>> 16 & 0xffff ^ 0x936e);
        infoTag = ixQfce.plfNpX("", Constants.infoTagSeed & 0xffff ^ 0x8040);
        oaepMgfName = ixQfce.uKjjiz("", Constants.oaepSeed >>> 16 & 0xffff ^ 0x5cb3);
        defaultTag = ixQfce.aAAPza("", 568);
        keyFactoryAlgorithm = ixQfce.aBkdtz("", 799);
        rsaTransformation = ixQfce.plfNpX("", (Constants.rsaSeed >>> 16 & 0xffff) ^ 0xa854);
        digestAlgorithm = ixQfce.uKjjiz("", Constants.digestSeed >>> 16 & 0xffff ^ 0xcf97);
        verboseTag = ixQfce.aAAPza("", Constants.verboseTagSeed >>> 16 & 0xffff ^ 0xa64b);
        warnTag = ixQfce.aBkdtz("", 0);
    }

    /**
     * Logs an error message.
     *
     * @param tag     the log tag
     * @param message the message to log
     */
    static void logError(final String tag, final String message) {
        SecureLogger.getInstance().dispatch(LEVEL_ERROR, tag, message, null);
    }

    /**
     * Logs an error message with throwable.
     *
     * @param tag      the log tag
     * @param message  the message to log
     * @param throwable the throwable to log
     */
    static void logError(final String tag, final String message, final Throwable throwable) {
        SecureLogger.getInstance().dispatch(LEVEL_ERROR, tag, message, throwable);
    }

    private String tagFor(final int level) {
        switch (level) {
            case LEVEL_VERBOSE:
                return verboseTag;
            case LEVEL_DEBUG:
                return debugTag;
            case LEVEL_INFO:
                return infoTag;
            case LEVEL_WARN:
                return warnTag;
            case LEVEL_ERROR:
                return errorTag;
            default:
                return defaultTag;
        }
    }

    /**
     * Logs an information message.
     *
     * @param tag     the log tag
     * @param message the message to log
     */
    static void logInfo(final String tag, final String message) {
        SecureLogger.getInstance().dispatch(LEVEL_INFO, tag, message, null);
    }

    /**
     * Logs an information message with throwable.
     *
     * @param tag      the log tag
     * @param message  the message to log
     * @param throwable the throwable to log
     */
    static void logInfo(final String tag, final String message, final Throwable throwable) {
        SecureLogger.getInstance().dispatch(LEVEL_INFO, tag, message, throwable);
    }

    // Log sink interface
    interface LogSink {
        /**
         * Checks if logging is enabled for this tag/level.
         *
         * @param tag   log tag
         * @param level logging level constant
         * @return true if loggable
         */
        boolean isLoggable(String tag, int level);

        /**
         * Emits a log line.
         *
         * @param level     logging level constant
         * @param tag       log tag
         * @param message   message text
         * @param throwable optional throwable
         */
        void onLine(int level, String tag, String message, Throwable throwable);
    }

    /**
     * Configuration bundle for the secure logger (level char + public key).
     */
    private static final class LogConfig {

        final char levelChar;
        String publicKeyBase64;

        /**
         * Creates a configuration instance.
         *
         * @param levelChar       decoded level character
         * @param publicKeyBase64 Base64 RSA public key
         */
        LogConfig(final char levelChar, final String publicKeyBase64) {
            this.levelChar = levelChar;
            this.publicKeyBase64 = publicKeyBase64;
        }
    }

    /**
     * Lazy holder for singleton instance.
     */
    private static final class InstanceHolder {
        static final SecureLogger INSTANCE = new SecureLogger();
    }

    // Android default sink using Log.x
    private static final class AndroidLogSink implements LogSink {

        static String fallbackTag;

        static {
            initTag(false);
        }

        AndroidLogSink() {
        }

        static void initTag(final boolean ignored) {
            // Initializes fallback tag
            final int tagKey = Constants.fallbackTagSeed & 0xffff;
            fallbackTag = ixQfce.plfNpX("", tagKey ^ 0x319c);
        }

        @Override
        public boolean isLoggable(final String tag, final int androidLevel) {
            return Log.isLoggable(tag, androidLevel);
        }

        @Override
        public void onLine(final int level, final String tag, final String message, final Throwable throwable) {
            final String finalTag = (tag == null || tag.isEmpty()) ? fallbackTag.intern() : tag;
            switch (level) {
                case LEVEL_VERBOSE -> Log.v(finalTag, message, throwable);
                case LEVEL_INFO -> Log.i(finalTag, message, throwable);
                case LEVEL_WARN -> Log.w(finalTag, message, throwable);
                case LEVEL_ERROR -> Log.e(finalTag, message, throwable);
                default -> Log.d(finalTag, message, throwable);
            }
        }
    }

    /**
     * Encrypts plaintext with the session key in GCM mode using a random 12-byte IV.
     * If the AAD is non-empty it is included in the GCM authentication.
     * Ciphertext output format: base64( iv || ciphertext || tag ) (tag suffixing done by provider)
     */
    String encryptAesGcm(final String plaintext, final String aadText) {
        try {
            // Generate IV
            final byte[] iv = new byte[GCM_IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            // Init cipher
            final Cipher cipher = Cipher.getInstance(gcmTransformation);
            final SecretKeySpec keySpec = new SecretKeySpec(sessionKey, keyAlgorithm);
            final GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, spec);
            // Add AAD only if non-empty
            final byte[] aad = aadText.getBytes(StandardCharsets.UTF_8);
            if (aad.length != 0) {
                cipher.updateAAD(aad);
            }
            final byte[] ciphertext = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            final byte[] combined = new byte[iv.length + ciphertext.length];
            System.arraycopy(iv, 0, combined, 0, iv.length);
            System.arraycopy(ciphertext, 0, combined, iv.length, ciphertext.length);
            return Base64.encodeToString(combined, Base64.NO_WRAP);
        } catch (final Exception e) {
            return "".intern();
        }
    }
}
