/*
 * Creates key pairs in a keystore provider and reports where an existing private key lives. The
 * static initializer calls initStrings and then sets the log tag, and every method reads the
 * message and algorithm-name fields that initStrings sets. getKeyInfo asks a KeyFactory from the
 * given provider for the key's KeyInfo, and both isGeneratedOnDevice and isHardwareBacked depend
 * on it. They read a null KeyInfo in opposite ways: isGeneratedOnDevice returns true and
 * isHardwareBacked returns false. generateHardwareKeyPair does not use getKeyInfo and returns null
 * whenever it cannot build a pair.
 */
package app.settings;

import android.security.KeyChain;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class HardwareKeyChecker {

    /**
     * Set in the static initializer, after initStrings has run.
     */
    private static String logTag;

    /**
     * Assigned by initStrings, and each value is interned where it is used as a log message.
     */
    static String unknownKeyMessage;
    static String insideHardwareMessage;
    static String noKeyInfoMessage;
    static String unexpectedErrorMessage;
    static String algorithmErrorMessage;
    static String keyErrorMessage;
    static String notSupportedMessage;
    /**
     * These three names set the digest, the signature padding and the one algorithm that gets that
     * padding in generateHardwareKeyPair.
     */
    static String signaturePaddingName;
    static String digestName;
    static String paddedAlgorithm;

    static {
        // The static initializer finishes before any static method can run, so these fields are
        // set before the methods below read them.
        initStrings(false);
        logTag = AgentLog.getTag(HardwareKeyChecker.class);
    }

    /** Private constructor. This is a static utility class. */
    private HardwareKeyChecker() {
    }

    /** Returns a {@link KeyInfo} instance for the specified private key. */
    @Nullable
    private static KeyInfo getKeyInfo(@Nullable PrivateKey privateKey, String keystoreProvider) {

        // Key info is only read on supported platform versions.
        // If no private key is found, there is nothing to check (return null).
        if (!BuildInfo.Keys.isFlagThreeSet()
                || BuildInfo.BuildFields.BuildVersion.sdkInt < (Constants.keyInfoSdkSeed >>> 16 & 0xff ^ 0x2e)
                || privateKey == null) {
            // Callers cannot tell this early null from a failed lookup, so isGeneratedOnDevice and
            // isHardwareBacked treat both cases the same way.
            return null;
        }

        try {
            KeyFactory keyFactory =
                    KeyFactory.getInstance(privateKey.getAlgorithm(), keystoreProvider);
            // Asking for KeyInfo.class returns the keystore's metadata for the key, not its key
            // material.
            return keyFactory.getKeySpec(privateKey, KeyInfo.class);

        } catch (NoSuchAlgorithmException e) {
            AgentLog.Detail.logError(logTag, algorithmErrorMessage.intern(), e.toString());
            ErrorReporter.getInstance().report(e);
        } catch (NoSuchProviderException | InvalidKeySpecException e) {
            AgentLog.logError(logTag, keyErrorMessage.intern(), e.toString());
            ErrorReporter.getInstance().report(e);
        } catch (Throwable t) {
            AgentLog.logUnexpected(logTag, unexpectedErrorMessage.intern(), t.toString());
            ErrorReporter.getInstance().report(t);
        }
        // This line is reached only after one of the catch blocks above has logged and reported
        // the exception.
        return null;
    }

    /**
     * Attempts to generate a KeyPair with the given keystore provider.
     *
     * @param keyAlgorithm The key algorithm.
     * @param keystoreProvider The keystore provider.
     * @param alias The alias for the key.
     * @return KeyPair on success, NULL on failure.
     */
    static KeyPair generateHardwareKeyPair(@Nonnull String keyAlgorithm, String keystoreProvider,
                                           @Nonnull String alias) {
        // Stays null when the flag is clear, when KeyChain rejects the algorithm or when any step
        // below throws.
        KeyPair keyPair = null;

        if (BuildInfo.Keys.isFlagThreeSet()) {

            // An algorithm that KeyChain rejects returns null without any log entry, unlike the
            // else branch.
            if (KeyChain.isKeyAlgorithmSupported(keyAlgorithm)) {
                try {
                    KeyPairGenerator keyPairGenerator =
                            KeyPairGenerator.getInstance(keyAlgorithm, keystoreProvider);
                    // The alias names the entry that is created in the provider. The key may be
                    // used to sign and to encrypt, with the single digest named by digestName.
                    KeyGenParameterSpec.Builder builder =
                            new KeyGenParameterSpec.Builder(alias,
                                    KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_ENCRYPT)
                                    .setDigests(digestName.intern());

                    // String equality is case-sensitive, so the padding is added only when
                    // keyAlgorithm matches paddedAlgorithm exactly.
                    if (paddedAlgorithm.intern().equals(keyAlgorithm)) {
                        builder = builder.setSignaturePaddings(signaturePaddingName.intern());
                    }

                    // initialize must come before generateKeyPair so that the alias, purposes,
                    // digest and padding from the spec apply to the new key.
                    keyPairGenerator.initialize(builder.build());
                    keyPair = keyPairGenerator.generateKeyPair();
                } catch (InvalidAlgorithmParameterException | NoSuchProviderException e) {
                    AgentLog.logError(logTag, keyErrorMessage.intern(), e.toString());
                    ErrorReporter.getInstance().report(e);
                } catch (NoSuchAlgorithmException e) {
                    AgentLog.Detail.logError(logTag, keyErrorMessage.intern(), e.toString());
                    ErrorReporter.getInstance().report(e);
                } catch (Throwable t) {
                    AgentLog.logUnexpected(logTag, unexpectedErrorMessage.intern(), t.toString());
                    ErrorReporter.getInstance().report(t);
                }
            }

        } else {
            AgentLog.Detail.logInfo(logTag, notSupportedMessage.intern());
        }

        return keyPair;
    }

    /** Returns true if the key was generated in the keystore, or if its key info is unavailable. */
    static boolean isGeneratedOnDevice(@Nullable PrivateKey privateKey, String keystoreProvider) {
        KeyInfo info = getKeyInfo(privateKey, keystoreProvider);
        // A null KeyInfo means the flag or SDK check failed, the key was null or the lookup threw,
        // and all of these count as generated on the device.
        if (info == null) {
            AgentLog.Detail.logInfo(logTag, unknownKeyMessage.intern());
            return true;
        }

        // Any other origin, such as an imported key, gives false.
        return info.getOrigin() == KeyProperties.ORIGIN_GENERATED;
    }

    /**
     * Returns true if the key is backed by secure hardware.
     **/
    static boolean isHardwareBacked(@Nullable PrivateKey privateKey, String keystoreProvider) {
        KeyInfo info = getKeyInfo(privateKey, keystoreProvider);
        if (info == null) {
            AgentLog.Detail.logInfo(logTag, noKeyInfoMessage.intern());
            // Without KeyInfo the key cannot be confirmed as hardware-backed, so the answer is
            // false.
            return false;
        }

        final boolean insideSecureHardware = info.isInsideSecureHardware();

        // The boolean is added to the message text, so the log shows true or false after it.
        AgentLog.Detail.logInfo(logTag, insideHardwareMessage.intern() + insideSecureHardware);

        return insideSecureHardware;
    }

    /**
     * Each field gets the result of an ixQfce call made with an empty string and an int. Several
     * of those ints come from a Constants field through a shift, a 16-bit mask and an XOR with a
     * fixed value.
     */
    static void initStrings(boolean ignored) {
        unknownKeyMessage = ixQfce.plfNpX("", Constants.unknownKeySeed & 0xffff ^ 0x3f9d);
        noKeyInfoMessage = ixQfce.uKjjiz("", 798);
        unexpectedErrorMessage = ixQfce.aAAPza("", 0);
        keyErrorMessage = ixQfce.aBkdtz("", Constants.keyErrorSeed >>> 16 & 0xffff ^ 0xd74f);
        notSupportedMessage = ixQfce.plfNpX("", Constants.notSupportedSeed & 0xffff ^ 0x80a2);
        algorithmErrorMessage = ixQfce.uKjjiz("", 0);
        insideHardwareMessage = ixQfce.aAAPza("", Constants.insideHardwareSeed & 0xffff ^ 0x4339);
        signaturePaddingName = ixQfce.aBkdtz("", Constants.signaturePaddingSeed >>> 16 & 0xffff ^ 0xffa1);
        paddedAlgorithm = ixQfce.plfNpX("", Constants.paddedAlgorithmSeed >>> 16 & 0xffff ^ 0x3d88);
        digestName = ixQfce.uKjjiz("", 31);
    }

    public static int stateCode = 2011;
    public static int guardCode = 1682;
}
