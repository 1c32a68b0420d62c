package com.velvetec.internal;

import android.util.Base64;

import com.velvetec.interfaces.ILogger;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Keys that a test makes itself, since KeySource derives none: an AES key bundle and an RSA key
 * pair, and a codec that hands out that bundle and leaves the rest to the SDK's codec.
 */
public final class TestKeys {
    public final EncryptedData bundle;
    public final String publicKey;

    public TestKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair rsa = generator.generateKeyPair();
        this.publicKey = Base64.encodeToString(rsa.getPublic().getEncoded(), Base64.NO_WRAP);
        KeyGenerator aes = KeyGenerator.getInstance("AES");
        aes.init(256);
        byte[] iv = new byte[12];
        byte[] seed = new byte[192];
        new SecureRandom().nextBytes(iv);
        new SecureRandom().nextBytes(seed);
        this.bundle = new EncryptedData(aes.generateKey(), iv, seed, "test-kdf");
    }

    /** Decrypts what EncryptedRequest carries: Base64 ciphertext, hex nonce and tag. */
    public static byte[] open(SecretKey key, String ciphertext, String nonce, String tag) throws Exception {
        byte[] body = Base64.decode(ciphertext, 0);
        byte[] tagBytes = HexFormat.of().parseHex(tag);
        byte[] all = new byte[body.length + tagBytes.length];
        System.arraycopy(body, 0, all, 0, body.length);
        System.arraycopy(tagBytes, 0, all, body.length, tagBytes.length);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, HexFormat.of().parseHex(nonce)));
        return cipher.doFinal(all);
    }

    /** A logger that drops every entry. */
    public static ILogger logger() {
        return (ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(), new Class<?>[]{ILogger.class},
                (proxy, method, args) -> null);
    }

    /** AES-GCM under the bundle, as the SDK's codec does; the seed is not sent. */
    static EncryptedRequest seal(byte[] payload, EncryptedData keys, String publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keys.getKey(), new GCMParameterSpec(128, keys.getIv()));
            byte[] sealed = cipher.doFinal(payload);
            EncryptedRequest request = new EncryptedRequest(keys, Arrays.copyOf(sealed, sealed.length - 16),
                    Arrays.copyOfRange(sealed, sealed.length - 16, sealed.length), publicKey);
            request.setEncoded("");
            return request;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The SDK's codec, but with this test's key bundle, and requests sealed by seal(): the SDK
     * derives no key without a licence, and its seed cipher's name is not in its string table.
     */
    public RiskSentryCodec codec(ILogger logger) {
        VelveTecClientIpChangeListener sdk = new VelveTecClientIpChangeListener(logger);
        return new RiskSentryCodec() {
            public LicenseInfo decodeLicense(String licence) throws VelveTecException {
                return sdk.decodeLicense(licence);
            }

            public EncryptedData submitBuilder(String kdf) {
                return bundle;
            }

            public EncryptedData keyBundleForSubmit(String kdf) {
                return bundle;
            }

            public EncryptedRequest configBuilder(String payload, EncryptedData keys, String key) {
                return seal(payload.getBytes(StandardCharsets.UTF_8), keys, key);
            }

            public EncryptedRequest encryptSubmit(byte[] payload, EncryptedData keys, String key) {
                return seal(payload, keys, key);
            }

            public RemoteConfig decodeConfig(EncryptedEnvelope reply, SecretKey key) throws VelveTecException {
                return sdk.decodeConfig(reply, key);
            }

            public RiskSentryResult decodeSubmit(RiskSentry.RiskSentryStreamResponse reply, SecretKey key) throws VelveTecException {
                return sdk.decodeSubmit(reply, key);
            }
        };
    }
}
