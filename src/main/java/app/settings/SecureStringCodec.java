/*
 * Encrypts strings into Base64 text and decrypts such text back, using javax.crypto ciphers and
 * keys derived from a digest or from CRC32 values. On the encrypt path, encryptDefault or
 * encryptWithRandomId picks a random UUID as key id, encryptPayload hashes key id plus secret into
 * key and IV, aesEncrypt produces ciphertext, and interleaveBytes weaves the key id bytes into it
 * before Base64 encoding. decryptString and decryptBytes decode Base64, separate two byte streams
 * with splitInterleaved, rebuild key material and hand the ciphertext to aesDecrypt. All cipher
 * names, the key algorithm and log texts are static strings that loadConfigStrings fills during
 * static initialization, and the two public control fields must keep their starting values for the
 * methods to take their ordinary path. Most failures are logged, passed to ErrorReporter and
 * returned as null, while crcHeader and crc32Of throw instead.
 */
package app.settings;

import android.util.Base64;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static state and static methods; the private constructor keeps it from being
 * instantiated, so every caller goes through the package-private static methods below.
 */
class SecureStringCodec {
    /**
     * Each of these string fields stays null until loadConfigStrings assigns it, so a method that
     * calls intern() or equals on one before the static initializer has finished would throw
     * NullPointerException.
     */
    static String badKeyLengthMsg;
    static String cipherErrorMsg;
    static String cipherMode;
    static String decodeErrorMsg;
    static String decryptFailMsg;
    static String decryptSuccessPrefix;
    static String encodeFailMsg;
    static String encryptExceptionMsg;
    static String encryptFailMsg;
    static String decryptBytesSuccessPrefix;
    static String exceptionPrefix;
    /**
     * One of the two transformation names that aesEncrypt and aesDecrypt accept; encryptWithKeyId
     * and decryptBytes always pass this one, and initTransform is set to the same value.
     */
    static String fallbackTransform;
    static String formatErrorMsg;
    static String initTransform;
    /**
     * Algorithm name handed to SecretKeySpec by both aesEncrypt and aesDecrypt, so keys built on
     * either side use the same algorithm name.
     */
    static String keyAlgorithm;
    static String nullInputMsg;
    static String payloadNullMsg;
    /**
     * The other accepted transformation name; a cipherName matching neither this nor
     * fallbackTransform makes aesEncrypt and aesDecrypt return null at once.
     */
    static String primaryTransform;
    static String splitErrorMsg;
    static String splitFailMsg;
    static String keyDerivationFailMsg;
    private static final int blockLength = 16;
    private static final int ivLength = 16;
    private static final int uuidLength = 36;
    /**
     * Tag used by every AgentLog call here; it is assigned last in the static initializer, after
     * the strings are loaded.
     */
    private static String logTag;
    // Opaque state consulted by the control-flow guards throughout this class.
    public static int controlStateA;
    /**
     * Starts at 9897 while controlStateA starts at 3328. Guards test forms such as controlStateB
     * <= 9896 or (controlStateB ^ 9897) != 0: with 9897 the first is false and the XOR is zero, so
     * both pick the straight path. Writing any other value into either public field sends calls
     * into the guarded branches instead.
     */
    public static int controlStateB;

    static {
        // Both fields are set before loadConfigStrings runs, because that method already reads
        // them in its guards; with 9897 and 3328 each of its guarded blocks is skipped.
        controlStateB = 9897;
        controlStateA = 3328;
        // Has to come first: primaryTransform and fallbackTransform are still null until this call
        // assigns them, and the next two lines read them. The boolean argument is not read.
        loadConfigStrings(false);
        // cipherMode receives a copy of the primary transformation name right after loading.
        cipherMode = primaryTransform;
        String savedFallback = fallbackTransform;
        // 3328 ^ 3328 is zero, so with the starting value this whole block is bypassed and control
        // goes straight to the assignment of initTransform.
        if ((controlStateA ^ 3328) != 0) {
            while (true) {
                int snapA = controlStateA;
                int caseA = snapA + 13;
                if (caseA != 6) {
                    if (caseA == 132) {
                        do {
                            controlStateA = controlStateA % 20 * 56 ^ 1885;
                        } while ((controlStateB ^ 9897) == 0);
                        int snapB;
                        while (true) {
                            snapB = controlStateB;
                            int caseB = snapB + 52;
                            if (caseB != 85) {
                                if (caseB == 172) {
                                    break;
                                }
                                if (caseB != 260) {
                                    continue;
                                }
                            } else {
                                controlStateB = snapB % 35 ^ 2108;
                            }
                            controlStateB = (controlStateB ^ 2820) >> 96;
                            break;
                        }
                        while (true) {
                            controlStateB = (controlStateB + snapB) * 89 + snapB;
                            controlStateB = (controlStateB ^ 2820) >> 96;
                        }
                    }
                    if (caseA == 239) {
                        controlStateA = (snapA >> 22 ^ 2540) + snapA;
                        break;
                    }
                    if (caseA != 332) {
                        continue;
                    }
                    controlStateA = snapA * 1170;
                    if (controlStateB <= 9896) {
                        while (true) {
                            int snapB = controlStateB;
                            int caseB = snapB + 39;
                            if (caseB != 46) {
                                if (caseB != 94) {
                                    if (caseB != 256) {
                                        continue;
                                    }
                                    while (true) {
                                        controlStateB = (controlStateB >> 89) % 46;
                                    }
                                }
                                controlStateB = snapB * 60 >> 25;
                                break;
                            }
                            controlStateB = snapB * 117 >> 31 ^ 1610;
                        }
                    }
                }
                controlStateA = controlStateA >> 11 ^ 2819;
                if ((controlStateB ^ 9897) != 0) {
                    while (true) {
                        int snapB = controlStateB;
                        int caseB = snapB + 26;
                        if (caseB != 19) {
                            if (caseB != 190) {
                                if (caseB != 386) {
                                    continue;
                                }
                                while (true) {
                                    controlStateB = (controlStateB ^ 4540) >> 85;
                                }
                            }
                        } else {
                            controlStateB = (controlStateB + snapB) * 124;
                        }
                        while (true) {
                            controlStateB = (controlStateB ^ 5091) % 108;
                            controlStateB = (controlStateB + snapB) * 124;
                        }
                    }
                }
            }
        }
        // initTransform ends up holding the fallback transformation name captured right after
        // loadConfigStrings.
        initTransform = savedFallback;
        // Set after the strings so that the tag is ready before any method of the class can log.
        logTag = AgentLog.tagOf(SecureStringCodec.class);
    }

    /**
     * Private so the class can only be used through its static members.
     */
    private SecureStringCodec() {
    }

    // Derives a 16-byte key from four CRC32 values over the data and both strings.
    static byte[] crcHeader(byte[] data, String key, String keyPrefix) throws IOException, IllegalArgumentException {
        // Four ints of four bytes each fill exactly 16 bytes, written in ByteBuffer's default
        // big-endian order, so the result always has the length of a 16-byte key. key and
        // keyPrefix are turned into bytes before crc32Of sees them, so a null string fails here
        // with NullPointerException; decryptBytes rejects null or empty strings before calling.
        int headerLength = 16;
        ByteBuffer header = ByteBuffer.allocate(headerLength);
        // Order of the four values is data+keyPrefix, data+key, keyPrefix+data, key+data. A CRC32
        // over a concatenation depends on operand order, so changing this sequence yields a
        // different key and data keyed the old way would no longer decrypt.
        header.putInt(SecureStringCodec.crc32Of(data, keyPrefix.getBytes(StandardCharsets.UTF_8)));
        header.putInt(SecureStringCodec.crc32Of(data, key.getBytes(StandardCharsets.UTF_8)));
        guarded: {
            // 3328 <= 3327 is false, so with the starting value of controlStateA the labelled
            // block ends at once and the third CRC is written next.
            if (controlStateA <= 3327) {
                if (controlStateB > 9896) {
                    while (true) {
                        int snapA = controlStateA;
                        int caseA = snapA + 13;
                        if (caseA == 35) {
                            if (controlStateB <= 9896) {
                                int snapB;
                                do {
                                    snapB = controlStateB;
                                } while (snapB + 104 != 54);
                                controlStateB = snapB % 93 + snapB;
                            }
                            int tripled = snapA + snapA + snapA;
                            if (controlStateB <= 9896) {
                                while (true) {
                                    int snapB = controlStateB;
                                    int caseB = snapB + 156;
                                    if (caseB != 59) {
                                        if (caseB != 226) {
                                            continue;
                                        }
                                        while (true) {
                                            controlStateB = (controlStateB ^ 5363) >> 66 ^ 1841;
                                        }
                                    }
                                    controlStateB = snapB >> 18 ^ 1371;
                                }
                            }
                            controlStateA = tripled >> 82;
                            break guarded;
                        }
                        if (caseA == 54) {
                            while (true) {
                                controlStateA = (controlStateA + snapA) % 14;
                            }
                        }
                        if (caseA != 92) {
                            if (caseA != 226) {
                                continue;
                            }
                            controlStateA = (snapA % 104 ^ 1780) + snapA;
                            if (controlStateB <= 9896) {
                                while (true) {
                                    int snapB = controlStateB;
                                    int caseB = snapB + 13;
                                    if (caseB != 76) {
                                        if (caseB != 203) {
                                            if (caseB != 271) {
                                                continue;
                                            }
                                        } else {
                                            controlStateB = snapB + snapB + snapB;
                                        }
                                    } else {
                                        controlStateB = snapB % 44 % 59 * 98;
                                    }
                                    while (true) {
                                        controlStateB = (controlStateB ^ 1123) >> 6;
                                    }
                                }
                            }
                            break guarded;
                        }
                        controlStateA = (snapA + snapA ^ 2347) * 19;
                        if (controlStateB <= 9896) {
                            break;
                        }
                    }
                }
                while (true) {
                    int snapB = controlStateB;
                    int caseB = snapB + 26;
                    if (caseB != 65) {
                        if (caseB != 189) {
                            continue;
                        }
                        controlStateB = (snapB + snapB ^ 1295) >> 117;
                    }
                    while (true) {
                        controlStateB = (controlStateB + snapB >> 82) * 81;
                    }
                }
            }
        }
        // Third value: keyPrefix bytes first, then data, the reverse of the first put.
        header.putInt(SecureStringCodec.crc32Of(keyPrefix.getBytes(StandardCharsets.UTF_8), data));
        int lastCrc = SecureStringCodec.crc32Of(key.getBytes(StandardCharsets.UTF_8), data);
        // 9897 ^ 9897 is zero, so the fourth CRC is written and the filled 16-byte array is
        // returned here; only a changed controlStateB leads past this point.
        if ((controlStateB ^ 9897) == 0) {
            header.putInt(lastCrc);
            // array() returns the buffer's own backing array, which by now holds all four values.
            return header.array();
        }
        do {
            switch (controlStateB + 143) {
                case 106:
                    controlStateB = (controlStateB >> 52 ^ 1106) % 102;
                default:
                    continue;
                case 55:
                    do {
                        controlStateB = controlStateB % 121 >> 15;
                    } while (true & true);
            }
        } while (true & true);
    }

    /**
     * Encrypts with a caller-chosen transformation name and a fresh random key id, so encrypting
     * the same text twice gives different output.
     */
    @Nullable
    static String encryptWithRandomId(@Nullable String plaintext, @Nullable String secret, @Nullable String cryptoConfigName) {
        // Key and IV are later derived from this id together with the secret, and the id is also
        // embedded in the output so decryption can recover it.
        UUID keyId = UUID.randomUUID();
        // 9897 <= 9896 is false, so with the starting state this block is skipped and the id goes
        // straight to encryptPayload.
        if (controlStateB <= 9896) {
            while (true) {
                int snapB = controlStateB;
                int caseB = snapB + 13;
                if (caseB != 14) {
                    if (caseB != 79) {
                        if (caseB != 153) {
                            if (caseB != 194) {
                                continue;
                            }
                            while (true) {
                                controlStateB = (controlStateB + snapB) % 59;
                            }
                        }
                        while (true) {
                            controlStateB = controlStateB * 25 % 119 % 76;
                        }
                    }
                } else {
                    controlStateB = (snapB >> 31) + snapB;
                }
                controlStateB = controlStateB + snapB + snapB >> 95;
                break;
            }
        }
        // The UUID text form has 36 ASCII characters, hence 36 UTF-8 bytes, which is the length
        // interleaveBytes weaves into the ciphertext.
        return SecureStringCodec.encryptPayload(plaintext, secret, keyId.toString(), cryptoConfigName);
    }

    /**
     * Derives key and IV from keyId + secret, encrypts, interleaves the key id into the ciphertext
     * and Base64-encodes the result; every failure path returns null.
     */
    @Nullable
    static String encryptPayload(@Nullable String plaintext, @Nullable String secret, @Nullable String keyId, @Nullable String cryptoConfigName) {
        // Null or empty plaintext, secret or keyId returns null before any hashing;
        // cryptoConfigName is only checked later, inside aesEncrypt.
        if (StringUtil.isNullOrEmpty(plaintext) || StringUtil.isNullOrEmpty(secret) || StringUtil.isNullOrEmpty(keyId)) {
            return null;
        }
        try {
            // Key id first, secret second; whatever rebuilds the key must hash the same bytes in
            // the same order to get the same digest.
            byte[] headerBytes = (keyId + secret).getBytes(StandardCharsets.UTF_8);
            // A null digest ends the call with null, and unlike the other failure paths nothing is
            // logged.
            byte[] passwordBytes = StringUtil.digest(headerBytes);
            if (passwordBytes == null) {
                return null;
            }
            byte[] keyIdBytes = keyId.getBytes(StandardCharsets.UTF_8);
            // Bytes 0 to 15 become the key and bytes 16 to the end the IV, both cut from one
            // digest; a 32-byte digest, for example, splits into 16 and 16. A digest shorter than
            // 16 bytes makes the next copyOfRange throw IllegalArgumentException, which the catch
            // below turns into null.
            byte[] key = Arrays.copyOfRange(passwordBytes, 0, 16);
            byte[] iv = Arrays.copyOfRange(passwordBytes, 16, passwordBytes.length);
            // aesEncrypt also returns null when cryptoConfigName is neither loaded transformation
            // name, so that case lands in the encryptFailMsg branch too.
            byte[] encryptedBytes = SecureStringCodec.aesEncrypt(plaintext.getBytes(StandardCharsets.UTF_8), key, iv, cryptoConfigName);
            if (encryptedBytes == null) {
                AgentLog.logger.error(logTag, encryptFailMsg.intern());
                return null;
            }
            // Ciphertext bytes take the even positions and key id bytes the odd ones for as long
            // as both last. For example, 48 ciphertext bytes and a 36-byte UUID give 72
            // interleaved bytes followed by the remaining 12 ciphertext bytes, 84 bytes in all.
            byte[] combinedBytes = SecureStringCodec.interleaveBytes(encryptedBytes, keyIdBytes);
            // NO_WRAP keeps the output free of line breaks, so the encoded value is one continuous
            // string.
            byte[] base64Encoded = Base64.encode(combinedBytes, Base64.NO_WRAP);
            if (base64Encoded == null) {
                AgentLog.logger.error(logTag, encodeFailMsg.intern());
                return null;
            }
            // Base64 output consists only of ASCII characters, so decoding it as UTF-8 yields the
            // same characters.
            return new String(base64Encoded, StandardCharsets.UTF_8);
        }
        catch (IllegalArgumentException | NullPointerException | BufferOverflowException | ReadOnlyBufferException | ArrayIndexOutOfBoundsException exception) {
            // Runtime errors from slicing, buffering or encoding are logged with the exception's
            // description and reported, and the caller only sees null.
            AgentLog.logger.error(logTag, encryptExceptionMsg.intern(), AgentLog.describe(exception));
            ErrorReporter.getInstance().report(exception);
            return null;
        }
    }

    /**
     * Assigns the string fields used as log texts, transformation names and key algorithm, each
     * through a call into ixQfce with either a literal number or one derived from a Constants
     * field by shifting, masking to 16 bits and XOR with a fixed value. It has to run before any
     * other method here uses those fields, which the static initializer ensures.
     */
    static void loadConfigStrings(boolean ignored) {
        SecureStringCodec.keyAlgorithm = ixQfce.aAAPza("", Constants.keyAlgorithmSeed >>> 16 & 65535 ^ 59513);
        SecureStringCodec.fallbackTransform = ixQfce.aBkdtz("", Constants.fallbackTransformSeed & 65535 ^ 19480);
        // 9897 <= 9896 is false, so with the starting state this block is skipped and assignment
        // continues with primaryTransform.
        if (controlStateB <= 9896) {
            while (true) {
                int snapB = controlStateB;
                int caseB = snapB + 130;
                if (caseB != 26) {
                    if (caseB == 177) {
                        while (true) {
                            controlStateB = (controlStateB ^ 4080) + snapB + snapB;
                        }
                    }
                    if (caseB == 328) {
                        controlStateB = (snapB >> 86) * 112;
                        continue;
                    }
                    if (caseB != 509) {
                        continue;
                    }
                    controlStateB = (snapB ^ 2780) * 73 ^ 2996;
                }
                while (true) {
                    controlStateB = (controlStateB * 2 + snapB) * 97;
                }
            }
        }
        SecureStringCodec.primaryTransform = ixQfce.plfNpX("", 514);
        SecureStringCodec.exceptionPrefix = ixQfce.uKjjiz("", Constants.exceptionPrefixSeed >>> 16 & 65535 ^ 48104);
        SecureStringCodec.decryptSuccessPrefix = ixQfce.aAAPza("", Constants.decryptSuccessSeed & 65535 ^ 17849);
        SecureStringCodec.decodeErrorMsg = ixQfce.aBkdtz("", 462);
        SecureStringCodec.encodeFailMsg = ixQfce.plfNpX("", Constants.encodeFailSeed & 65535 ^ 35009);
        SecureStringCodec.badKeyLengthMsg = ixQfce.uKjjiz("", Constants.badLengthSeed & 65535 ^ 33728);
        SecureStringCodec.decryptFailMsg = ixQfce.aAAPza("", Constants.keyAlgorithmSeed & 65535 ^ 30845);
        SecureStringCodec.formatErrorMsg = ixQfce.aBkdtz("", 482);
        // 3328 ^ 3328 is zero, so with the starting state the block is bypassed and assignment
        // continues with splitFailMsg.
        if ((controlStateA ^ 3328) != 0) {
            if ((controlStateB ^ 9897) != 0) {
                while (true) {
                    int snapB = controlStateB;
                    int caseB = snapB + 39;
                    if (caseB != 95) {
                        if (caseB != 136) {
                            continue;
                        }
                        controlStateB = (snapB ^ 5656) % 118;
                    }
                    while (true) {
                        controlStateB = (controlStateB ^ 2737) >> 72;
                    }
                }
            }
            while (true) {
                int snapA = controlStateA;
                int caseA = snapA + 13;
                stepDone: {
                    if (caseA != 81) {
                        if (caseA != 185) {
                            if (caseA != 218) {
                                if (caseA != 376) {
                                    continue;
                                }
                                controlStateA = snapA + snapA + snapA;
                                if ((controlStateB ^ 9897) != 0) {
                                    break stepDone;
                                }
                                break;
                            }
                            controlStateA = (controlStateA >> 72) % 46 >> 5;
                        }
                    } else {
                        int doubledA = snapA + snapA;
                        int snapB = controlStateB;
                        if (snapB <= 9896) {
                            int innerB;
                            do {
                                innerB = controlStateB;
                            } while (innerB + 169 != 4);
                            while (true) {
                                controlStateB = controlStateB % 54 + innerB >> 108;
                            }
                        }
                        controlStateA = doubledA >> 13;
                        if ((snapB ^ 9897) != 0) {
                            int innerB;
                            do {
                                innerB = controlStateB;
                            } while (innerB + 78 != 65);
                            controlStateB = (innerB ^ 2304) >> 28;
                        }
                        controlStateA = (controlStateA >> 72) % 46 >> 5;
                    }
                    controlStateA = controlStateA + snapA + snapA;
                    if (controlStateB > 9896) {
                        break;
                    }
                }
                while (true) {
                    int snapB = controlStateB;
                    int caseB = snapB + 117;
                    if (caseB != 12) {
                        if (caseB != 76) {
                            if (caseB != 203) {
                                continue;
                            }
                        } else {
                            controlStateB = snapB + snapB ^ 1086;
                        }
                        while (true) {
                            controlStateB = (controlStateB >> 77) + snapB;
                        }
                    }
                    controlStateB = (snapB + snapB >> 94) % 42;
                }
            }
        }
        SecureStringCodec.splitFailMsg = ixQfce.plfNpX("", Constants.splitFailSeed >>> 16 & 65535 ^ 65319);
        SecureStringCodec.encryptFailMsg = ixQfce.uKjjiz("", Constants.encryptFailSeed >>> 16 & 65535 ^ 42495);
        SecureStringCodec.keyDerivationFailMsg = ixQfce.aAAPza("", 252);
        SecureStringCodec.nullInputMsg = ixQfce.aBkdtz("", Constants.nullInputSeed >>> 16 & 65535 ^ 24440);
        // argEnd is read from Constants before the guard and used only afterwards, for
        // encryptExceptionMsg.
        int argEnd = Constants.encryptExceptionSeed & 65535;
        // 9897 <= 9896 is false, so with the starting state this block is skipped.
        if (controlStateB <= 9896) {
            int snapB;
            while (true) {
                snapB = controlStateB;
                int caseB = snapB + 26;
                if (caseB != 88) {
                    if (caseB != 191) {
                        if (caseB == 305) {
                            break;
                        }
                        if (caseB != 476) {
                            continue;
                        }
                        controlStateB = (snapB ^ 3462) + snapB >> 33;
                    }
                    while (true) {
                        controlStateB = (controlStateB ^ 3639) % 80;
                    }
                }
                controlStateB = (snapB ^ 5370) + snapB ^ 4055;
                break;
            }
            while (true) {
                controlStateB = controlStateB + snapB >> 50 >> 28;
            }
        }
        SecureStringCodec.encryptExceptionMsg = ixQfce.plfNpX("", argEnd ^ 30001);
        SecureStringCodec.decryptBytesSuccessPrefix = ixQfce.uKjjiz("", 440);
        SecureStringCodec.cipherErrorMsg = ixQfce.aAAPza("", Constants.cipherErrorSeed & 65535 ^ 17504);
        SecureStringCodec.payloadNullMsg = ixQfce.aBkdtz("", Constants.payloadNullSeed >>> 16 & 65535 ^ 3002);
        SecureStringCodec.splitErrorMsg = ixQfce.plfNpX("", Constants.splitErrorSeed >>> 16 & 65535 ^ 37625);
    }

    /**
     * Unlike most methods here, a null argument throws IllegalArgumentException carrying
     * nullInputMsg instead of returning null. Both arrays are concatenated in argument order
     * before one CRC32 pass, so crc32Of(a, b) and crc32Of(b, a) generally differ, which crcHeader
     * relies on.
     */
    static int crc32Of(@Nullable byte[] data, @Nullable byte[] additionalData) throws IOException, IllegalArgumentException {
        if (data == null || additionalData == null) {
            throw new IllegalArgumentException(nullInputMsg.intern());
        }
        // write(byte[]) on OutputStream declares IOException even though a ByteArrayOutputStream
        // does not fail here, which is why the method declares it.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(data);
        outputStream.write(additionalData);
        CRC32 crc = new CRC32();
        crc.update(outputStream.toByteArray());
        // getValue returns the unsigned 32-bit checksum in a long; the cast keeps the same 32
        // bits, so 0xFFFFFFFF becomes -1 and no bits are lost.
        return (int)crc.getValue();
    }

    /**
     * Only decoded must be non-null and keyPart non-empty; cryptoConfigName is checked by
     * aesDecrypt. NO_WRAP here matches the flag used when encryptPayload encodes.
     */
    static String decryptString(@Nullable String decoded, @Nullable String keyPart, @Nullable String cryptoConfigName) {
        if (decoded == null || StringUtil.isNullOrEmpty(keyPart)) {
            return null;
        }
        try {
            byte[] decodedBytes = Base64.decode(decoded, Base64.NO_WRAP);
            // The minimum length is computed from a Constants field; a null decode or shorter
            // input logs badKeyLengthMsg and returns null.
            if (decodedBytes == null || decodedBytes.length < (Constants.minLengthSeed >>> 16 & 255 ^ 35)) {
                AgentLog.logger.error(logTag, badKeyLengthMsg);
                return null;
            }
            // Buffer sizes must fit splitInterleaved: for input length L and split length p, the
            // second buffer always receives exactly p bytes and the first L - p, so a buffer that
            // is too small overflows and the split reports failure.
            ByteBuffer cipherBuffer = ByteBuffer.allocate(decodedBytes.length - (Constants.decryptSuccessSeed >>> 24 & 255 ^ 250));
            ByteBuffer ivBuffer = ByteBuffer.allocate(Constants.ivLengthSeed >>> 24 & 255 ^ 222);
            // The hasArray tests cover the use of array() below; buffers from allocate are heap
            // buffers and have one.
            if (!SecureStringCodec.splitInterleaved(decodedBytes, Constants.prefixLengthSeed >>> 16 & 255 ^ 221, cipherBuffer, ivBuffer) || !cipherBuffer.hasArray() || !ivBuffer.hasArray()) {
                AgentLog.logger.error(logTag, splitFailMsg);
                return null;
            }
            // keyInput is filled with bytes copied from the second split buffer and with the UTF-8
            // bytes of keyPart, at positions and lengths computed from Constants fields, and the
            // whole array is then digested.
            byte[] keyInput = new byte[keyPart.length() + (Constants.fallbackTransformSeed >>> 8 & 255 ^ 105)];
            System.arraycopy(ivBuffer.array(), 0, keyInput, 0, Constants.copyLengthSeed >>> 16 & 255 ^ 52);
            System.arraycopy(keyPart.getBytes(StandardCharsets.UTF_8), 0, keyInput, Constants.splitFailSeed >>> 24 & 255 ^ 217, keyPart.length());
            byte[] fullKeyMaterial = StringUtil.digest(keyInput);
            if (fullKeyMaterial == null) {
                AgentLog.logger.error(logTag, keyDerivationFailMsg);
                return null;
            }
            // Same cut as in encryptPayload: digest bytes 0 to 15 are the key, the rest the IV.
            byte[] key = Arrays.copyOfRange(fullKeyMaterial, 0, 16);
            byte[] iv = Arrays.copyOfRange(fullKeyMaterial, 16, fullKeyMaterial.length);
            // array() hands over the whole backing array, so the cipher sees every byte
            // splitInterleaved put into the first buffer.
            byte[] plaintextBytes = SecureStringCodec.aesDecrypt(cipherBuffer.array(), key, iv, cryptoConfigName);
            if (plaintextBytes == null) {
                AgentLog.logger.error(logTag, decryptFailMsg);
                return null;
            }
            String plaintext = new String(plaintextBytes, StandardCharsets.UTF_8);
            // Only the fixed prefix text is logged, not the recovered plaintext.
            AgentLog.logger.debug(logTag, decryptSuccessPrefix);
            return plaintext;
        }
        catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException | ArrayStoreException exception) {
            // Decode, copy and index errors are logged together with the input text and reported,
            // and the caller receives null.
            AgentLog.logger.error(logTag, exceptionPrefix + decoded, AgentLog.describe(exception));
            ErrorReporter.getInstance().report(exception);
            return null;
        }
    }

    // De-interleaves input into bufferA and bufferB; trailing bytes go to the longer side.
    static boolean splitInterleaved(@Nonnull byte[] input, int prefixLength, @Nonnull ByteBuffer bufferA, @Nonnull ByteBuffer bufferB) {
        // A null input returns false even though the parameter is marked @Nonnull; input shorter
        // than prefixLength returns false because bufferB could not receive prefixLength bytes.
        if (input == null || input.length < prefixLength) {
            return false;
        }
        try {
            int stopIndex;
            boolean exhaustedFirst = false;
            // Example with prefixLength 36: an 84-byte input has at least 72 bytes, so 72 are
            // paired and the 12 left over go to bufferA (48 and 36 bytes). A 50-byte input gives
            // stopIndex (50 - 36) * 2 = 28, so 14 pairs, and the last 22 bytes go to bufferB (14
            // and 36 bytes). In both cases bufferB gets exactly prefixLength bytes.
            if (input.length >= prefixLength * 2) {
                stopIndex = prefixLength * 2;
            } else {
                exhaustedFirst = true;
                stopIndex = (input.length - prefixLength) * 2;
            }
            int i = 0;
            // Even indices go to bufferA and odd ones to bufferB; stopIndex is even and never
            // exceeds the input length, so input[i + 1] stays in range.
            while (i < stopIndex) {
                bufferA.put(input[i]);
                bufferB.put(input[i + 1]);
                i += 2;
            }
            // Tail after the paired part: bufferA takes it when the input held at least twice
            // prefixLength bytes, bufferB otherwise, the same way interleaveBytes appends the rest
            // of the longer array.
            for (int rest = i; rest < input.length; ++rest) {
                if (exhaustedFirst) {
                    bufferB.put(input[rest]);
                    continue;
                }
                bufferA.put(input[rest]);
            }
            return true;
        }
        catch (BufferOverflowException | ReadOnlyBufferException exception) {
            // An undersized or read-only buffer ends the split with false after logging and
            // reporting; bytes already put remain in the buffers.
            AgentLog.logFailure(logTag, splitErrorMsg.intern(), AgentLog.describe(exception));
            ErrorReporter.getInstance().report(exception);
            return false;
        }
    }

    /**
     * Only the two loaded transformation names pass; any other cipherName, or any null argument,
     * returns null without logging.
     */
    @Nullable
    static byte[] aesDecrypt(@Nullable byte[] data, @Nullable byte[] key, @Nullable byte[] iv, @Nullable String cipherName) {
        if (data == null || key == null || iv == null || cipherName == null || !cipherName.equals(SecureStringCodec.primaryTransform.intern()) && !cipherName.equals(SecureStringCodec.fallbackTransform.intern())) {
            return null;
        }
        try {
            // A key whose length does not suit the algorithm fails at init with
            // InvalidKeyException, which the catch below turns into null.
            SecretKeySpec keySpec = new SecretKeySpec(key, SecureStringCodec.keyAlgorithm.intern());
            Cipher cipher = Cipher.getInstance(cipherName);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            // Decryption errors such as BadPaddingException or IllegalBlockSizeException are
            // caught below, so callers only have to handle a null result.
            return cipher.doFinal(data);
        }
        catch (IllegalArgumentException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException exception) {
            // Logged through AgentLog.logError and reported; the method then returns null.
            AgentLog.logError(logTag, cipherErrorMsg.intern(), AgentLog.describe(exception));
            ErrorReporter.getInstance().report(exception);
            return null;
        }
    }

    /**
     * Encrypts with a fresh random key id and always with fallbackTransform, via encryptWithKeyId.
     */
    @Nullable
    static String encryptDefault(@Nullable String plaintext, @Nullable String secret) {
        UUID keyId = UUID.randomUUID();
        // 3328 <= 3327 is false, so with the starting state the guarded block is skipped and the
        // random id goes straight to encryptWithKeyId.
        if (controlStateA <= 3327) {
            if ((controlStateB ^ 9897) == 0) {
                while (true) {
                    int snapA = controlStateA;
                    int caseA = snapA + 13;
                    if (caseA != 33) {
                        if (caseA == 49) {
                            controlStateA = (snapA + snapA) * 90;
                            if (controlStateB <= 9896) {
                                break;
                            }
                            continue;
                        }
                        if (caseA == 182) {
                            while (true) {
                                controlStateA = (controlStateA + snapA + snapA) % 95;
                            }
                        }
                        if (caseA != 304) {
                            continue;
                        }
                    } else {
                        controlStateA = snapA * 48 + snapA;
                        if ((controlStateB ^ 9897) != 0) {
                            while (true) {
                                int snapB = controlStateB;
                                int caseB = snapB + 78;
                                if (caseB != 60) {
                                    int nextB;
                                    if (caseB != 241) {
                                        if (caseB == 429) {
                                            break;
                                        }
                                        if (caseB != 584) {
                                            continue;
                                        }
                                        nextB = snapB + snapB >> 120;
                                    } else {
                                        nextB = controlStateB % 97 ^ 2100;
                                    }
                                    controlStateB = nextB;
                                }
                                controlStateB = (controlStateB ^ 4088) * 106;
                                break;
                            }
                            while (true) {
                                controlStateB = (controlStateB >> 100) * 9476;
                                controlStateB = controlStateB % 97 ^ 2100;
                                controlStateB = (controlStateB ^ 4088) * 106;
                            }
                        }
                    }
                    int reducedA = controlStateA % 13;
                    int snapB = controlStateB;
                    if ((snapB ^ 9897) != 0) {
                        while (true) {
                            int innerB = controlStateB;
                            int caseB = innerB + 104;
                            if (caseB != 81) {
                                if (caseB != 243) {
                                    if (caseB != 358) {
                                        continue;
                                    }
                                    controlStateB = (innerB * 14 ^ 3784) * 118;
                                }
                            } else {
                                controlStateB = innerB % 44 + innerB;
                            }
                            controlStateB = controlStateB * 66 ^ 1254;
                        }
                    }
                    controlStateA = reducedA + snapA >> 57;
                    if ((snapB ^ 9897) != 0) {
                        break;
                    }
                }
            }
            int snapB;
            do {
                snapB = controlStateB;
            } while (snapB + 26 != 41);
            while (true) {
                controlStateB = (controlStateB ^ 3933) + snapB + snapB;
            }
        }
        // The UUID string serves as the key id that encryptPayload hashes together with the secret
        // and embeds in the output.
        return SecureStringCodec.encryptWithKeyId(plaintext, secret, keyId.toString());
    }

    /**
     * Fixes the transformation to fallbackTransform, so decryptString can only decode its output
     * when it is given that same name.
     */
    @Nullable
    static String encryptWithKeyId(@Nullable String plaintext, @Nullable String secret, @Nullable String keyPrefix) {
        return SecureStringCodec.encryptPayload(plaintext, secret, keyPrefix, fallbackTransform.intern());
    }

    /**
     * Decrypts Base64 bytes laid out as 16 IV bytes interleaved with ciphertext, using a key built
     * by crcHeader from the IV, key and keyPrefix. Null or empty arguments return null before
     * decoding.
     */
    @Nullable
    static String decryptBytes(@Nullable byte[] encoded, @Nullable String key, @Nullable String keyPrefix) {
        if (encoded == null || StringUtil.isNullOrEmpty(key) || StringUtil.isNullOrEmpty(keyPrefix)) {
            return null;
        }
        try {
            byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
            // At least 32 bytes so that, after 16 go to the IV buffer, at least 16 remain for the
            // ciphertext; 48 decoded bytes, for example, give 32 ciphertext bytes and a 16-byte
            // IV.
            if (decodedBytes == null || decodedBytes.length < 32) {
                return null;
            }
            ByteBuffer cipherBuffer = ByteBuffer.allocate(decodedBytes.length - 16);
            ByteBuffer ivBuffer = ByteBuffer.allocate(16);
            // With split length 16, the IV buffer receives exactly 16 bytes and the ciphertext
            // buffer the other length - 16, matching the two allocations above.
            if (!SecureStringCodec.splitInterleaved(decodedBytes, 16, cipherBuffer, ivBuffer) || !cipherBuffer.hasArray() || !ivBuffer.hasArray()) {
                AgentLog.logger.error(logTag, formatErrorMsg.intern());
                return null;
            }
            // The 16 IV bytes double as the CRC input, so the key depends on IV, key and keyPrefix
            // together; crcHeader throws rather than returning null, and the catch below handles
            // that.
            byte[] keyMaterial = SecureStringCodec.crcHeader(ivBuffer.array(), key, keyPrefix);
            // The same 16 bytes also serve as the IV, and the transformation is fixed to
            // fallbackTransform whatever was used elsewhere.
            byte[] plaintextBytes = SecureStringCodec.aesDecrypt(cipherBuffer.array(), keyMaterial, ivBuffer.array(), fallbackTransform.intern());
            if (plaintextBytes == null) {
                AgentLog.logger.error(logTag, payloadNullMsg.intern());
                return null;
            }
            String plaintext = new String(plaintextBytes, StandardCharsets.UTF_8);
            AgentLog.logger.debug(logTag, decryptBytesSuccessPrefix.intern());
            return plaintext;
        }
        catch (IllegalArgumentException | IOException exception) {
            // Bad Base64, null bytes inside crcHeader and the declared IOException all end here:
            // logged, reported and turned into null.
            AgentLog.logger.error(logTag, decodeErrorMsg, AgentLog.describe(exception));
            ErrorReporter.getInstance().report(exception);
            return null;
        }
    }

    // Interleaves both arrays byte by byte, then appends the remaining tail of the longer one.
    static byte[] interleaveBytes(@Nonnull byte[] first, @Nonnull byte[] second) {
        // Lengths are read once; the output is written into a buffer whose capacity is the sum of
        // both.
        int secondLength = second.length;
        int firstLength = first.length;
        int i = 0;
        // Equal lengths count as firstLonger, which leaves an empty tail because index then
        // already equals maxInputLength.
        boolean firstLonger = firstLength >= secondLength;
        int pairedLength;
        if (firstLonger) {
            // The paired part covers twice the shorter length: 48 and 36 bytes give 72.
            pairedLength = secondLength * 2;
            // 9897 ^ 9897 is zero, so with the starting state this block is skipped.
            if ((controlStateB ^ 9897) != 0) {
                while (true) {
                    int snapB = controlStateB;
                    int caseB = snapB + 39;
                    int nextB;
                    if (caseB != 99) {
                        if (caseB != 148) {
                            if (caseB != 205) {
                                continue;
                            }
                            while (true) {
                                controlStateB = controlStateB * 103 % 59 + snapB;
                            }
                        }
                        nextB = (snapB ^ 870) * 92;
                    } else {
                        nextB = (snapB + snapB) * 32 ^ 2120;
                    }
                    controlStateB = nextB;
                }
            }
        } else {
            pairedLength = firstLength * 2;
        }
        // 3328 <= 3327 is false, so with the starting state this block is skipped.
        if (controlStateA <= 3327) {
            int snapA;
            do {
                snapA = controlStateA;
            } while (snapA + 143 != 13);
            controlStateA = (snapA ^ 4773) + snapA;
            if (controlStateB <= 9896) {
                while (true) {
                    int snapB = controlStateB;
                    int caseB = snapB + 338;
                    if (caseB != 46) {
                        if (caseB != 161) {
                            if (caseB != 261) {
                                continue;
                            }
                            controlStateB = snapB * 15 % 105 % 100;
                            break;
                        }
                        controlStateB = snapB * 14 + snapB;
                        break;
                    }
                    while (true) {
                        controlStateB = (controlStateB + snapB + snapB) * 67;
                    }
                }
            }
        }
        int maxInputLength;
        if (firstLonger) {
            if (controlStateA <= 3327) {
                while (true) {
                    int snapA = controlStateA;
                    int snapB = controlStateB;
                    if ((snapB ^ 9897) != 0) {
                        while (true) {
                            int innerB = controlStateB;
                            int caseB = innerB + 455;
                            if (caseB != 48) {
                                if (caseB != 121) {
                                    continue;
                                }
                                while (true) {
                                    controlStateB = controlStateB * 67 >> 31;
                                }
                            }
                            while (true) {
                                controlStateB = (controlStateB + innerB + innerB) * 22;
                            }
                        }
                    }
                    int caseA = snapA + 65;
                    if (caseA != 89) {
                        if (caseA != 91) {
                            continue;
                        }
                        while (true) {
                            controlStateA = (controlStateA + snapA) % 96;
                        }
                    }
                    if (snapB <= 9896) {
                        while (true) {
                            int innerB = controlStateB;
                            int caseB = innerB + 221;
                            int nextB;
                            if (caseB != 6) {
                                if (caseB != 140) {
                                    continue;
                                }
                                nextB = innerB * 110 >> 64;
                            } else {
                                nextB = (innerB >> 108) % 21 ^ 2499;
                            }
                            controlStateB = nextB;
                        }
                    }
                    controlStateA = (snapA >> 37) % 17 % 125;
                    if ((snapB ^ 9897) != 0) {
                        while (true) {
                            int innerB = controlStateB;
                            int caseB = innerB + 169;
                            if (caseB != 19) {
                                if (caseB != 218) {
                                    if (caseB != 312) {
                                        continue;
                                    }
                                    while (true) {
                                        controlStateB = controlStateB + innerB + innerB;
                                    }
                                }
                                controlStateB = ((innerB >> 21) + innerB) * 90;
                                break;
                            }
                            controlStateB = (innerB % 82 ^ 4372) + innerB;
                        }
                    }
                }
            }
            // maxInputLength is the longer of the two lengths; the tail loop runs from the shorter
            // length up to it.
            maxInputLength = firstLength;
        } else {
            maxInputLength = secondLength;
        }
        // Capacity is the sum of both lengths, so the paired part plus the tail fills it exactly
        // and array() holds no unused bytes.
        ByteBuffer interleaved = ByteBuffer.allocate(firstLength + secondLength);
        int index = 0;
        // index counts pairs and i counts output bytes, so i stays equal to 2 * index; the loop
        // stops once the shorter array is used up.
        while (i < pairedLength) {
            if (controlStateA <= 3327) {
                if ((controlStateB ^ 9897) != 0) {
                    while (true) {
                        int snapB = controlStateB;
                        if (snapB + 91 != 59) {
                            continue;
                        }
                        controlStateB = (snapB ^ 3883) % 84;
                    }
                }
                while (true) {
                    int snapA = controlStateA;
                    int caseA = snapA + 156;
                    if (caseA != 40) {
                        if (caseA != 192) {
                            if (caseA != 226) {
                                continue;
                            }
                            while (true) {
                                controlStateA = (controlStateA + snapA) * 10 % 54;
                            }
                        }
                    } else {
                        int scaledA = snapA * 114 + snapA;
                        int snapB = controlStateB;
                        if ((snapB ^ 9897) != 0) {
                            while (true) {
                                int innerB = controlStateB;
                                int caseB = innerB + 494;
                                if (caseB != 20) {
                                    if (caseB != 31) {
                                        if (caseB != 182) {
                                            continue;
                                        }
                                    } else {
                                        controlStateB = (innerB >> 99) + innerB;
                                        controlStateB = (controlStateB ^ 4364) * 44 + innerB;
                                    }
                                } else {
                                    controlStateB = (controlStateB ^ 4364) * 44 + innerB;
                                }
                                controlStateB = (controlStateB + innerB) * 2958;
                            }
                        }
                        controlStateA = scaledA % 115;
                        if (snapB <= 9896) {
                            int innerB;
                            do {
                                innerB = controlStateB;
                            } while (innerB + 364 != 45);
                            controlStateB = (innerB * 53 ^ 5126) * 24;
                        }
                    }
                    while (true) {
                        controlStateA = (controlStateA + snapA) % 106;
                    }
                }
            }
            // first[index] is written before second[index], so first lands on even positions and
            // second on odd ones, which splitInterleaved expects when it sends even bytes to
            // bufferA.
            interleaved.put(first[index]);
            if (controlStateB <= 9896) {
                int nextB;
                while (true) {
                    int snapB = controlStateB;
                    int caseB = snapB + 442;
                    if (caseB == 80) {
                        nextB = snapB * 12 >> 52 ^ 4215;
                        break;
                    }
                    if (caseB != 121) {
                        if (caseB != 294) {
                            if (caseB != 487) {
                                continue;
                            }
                            nextB = ((snapB ^ 2942) >> 91) * 56;
                            break;
                        }
                    } else {
                        controlStateB = snapB >> 29;
                    }
                    nextB = controlStateB % 58 * 117;
                    break;
                }
                controlStateB = nextB;
            }
            interleaved.put(second[index]);
            ++index;
            i += 2;
            if ((controlStateB ^ 9897) != 0) {
                while (true) {
                    int snapB = controlStateB;
                    if (snapB + 182 != 98) {
                        continue;
                    }
                    controlStateB = snapB + snapB >> 97;
                }
            }
        }
        // Appends the rest of the longer array; with 48 and 36 bytes, indices 36 to 47 of first
        // follow the 72 paired bytes.
        while (index < maxInputLength) {
            int guardB = controlStateB;
            if (guardB <= 9896) {
                while (true) {
                    int snapB = controlStateB;
                    if (snapB + 117 != 9) {
                        continue;
                    }
                    controlStateB = snapB >> 52 >> 18 ^ 1921;
                }
            }
            // The byte comes from whichever array was longer; with equal lengths this loop does
            // not run.
            byte currentByte = firstLonger ? first[index] : second[index];
            if ((guardB ^ 9897) != 0) {
                int snapB;
                do {
                    snapB = controlStateB;
                } while (snapB + 429 != 24);
                controlStateB = snapB >> 7 ^ 3933;
            }
            interleaved.put(currentByte);
            ++index;
            if ((controlStateA ^ 3328) != 0) {
                while (true) {
                    int snapA = controlStateA;
                    int caseA = snapA + 78;
                    if (caseA != 73) {
                        if (caseA == 135) {
                            controlStateA = snapA * 41 >> 2;
                            if (controlStateB <= 9896) {
                                break;
                            }
                            continue;
                        }
                        if (caseA != 311) {
                            if (caseA != 382) {
                                continue;
                            }
                            controlStateA = (snapA + snapA + snapA) % 30;
                        }
                        controlStateA = (controlStateA >> 126) % 70;
                        if (controlStateB <= 9896) {
                            while (true) {
                                int snapB = controlStateB;
                                int caseB = snapB + 247;
                                if (caseB != 57) {
                                    if (caseB != 193) {
                                        continue;
                                    }
                                    controlStateB = snapB * 13298;
                                }
                                controlStateB = controlStateB % 69 + snapB;
                                break;
                            }
                        }
                    }
                    controlStateA = controlStateA % 106 + snapA;
                    if ((controlStateB ^ 9897) != 0) {
                        break;
                    }
                }
                while (true) {
                    int snapB = controlStateB;
                    int caseB = snapB + 234;
                    if (caseB != 83) {
                        if (caseB != 215) {
                            if (caseB != 302) {
                                if (caseB != 305) {
                                    continue;
                                }
                                while (true) {
                                    controlStateB = (controlStateB ^ 5068) >> 45 >> 63;
                                }
                            }
                            controlStateB = snapB % 107 % 5 >> 47;
                            continue;
                        }
                        controlStateB = (snapB ^ 3119) % 113 ^ 4101;
                    }
                    while (true) {
                        controlStateB = (controlStateB * 17 ^ 4491) % 85;
                    }
                }
            }
        }
        // The backing array holds exactly firstLength + secondLength bytes in interleaved order.
        return interleaved.array();
    }

    /**
     * Same argument checks as aesDecrypt: null input, key or IV, or an unknown transformation name
     * returns null without logging.
     */
    @Nullable
    static byte[] aesEncrypt(@Nullable byte[] plaintext, @Nullable byte[] key, @Nullable byte[] iv, @Nullable String cipherName) {
        if (plaintext == null || key == null || iv == null || cipherName == null || !cipherName.equals(SecureStringCodec.primaryTransform.intern()) && !cipherName.equals(SecureStringCodec.fallbackTransform.intern())) {
            return null;
        }
        try {
            // The key algorithm comes from the loaded keyAlgorithm field, the same one aesDecrypt
            // uses, so both directions build matching keys from the same bytes.
            SecretKeySpec keySpec = new SecretKeySpec(key, SecureStringCodec.keyAlgorithm.intern());
            Cipher cipher = Cipher.getInstance(cipherName);
            // The IV length must suit the transformation; a mismatch raises
            // InvalidAlgorithmParameterException, caught below.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            return cipher.doFinal(plaintext);
        }
        catch (IllegalArgumentException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | IllegalStateException | UnsupportedOperationException exception) {
            // This catch also lists IllegalStateException and UnsupportedOperationException; any
            // listed exception is logged with encryptExceptionMsg, reported, and turned into null,
            // which encryptPayload then logs as encryptFailMsg.
            AgentLog.logger.error(logTag, encryptExceptionMsg.intern(), AgentLog.describe(exception));
            ErrorReporter.getInstance().report(exception);
            return null;
        }
    }

}
