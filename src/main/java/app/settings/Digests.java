/*
 * Computes a hex digest of a file tied to a session. digestFile resolves the session's absolute
 * path and, when that path is non-empty, calls hashFile. hashFile either hands the work to the
 * FileHasher singleton when it reports loaded, or streams the file through a
 * java.security.MessageDigest named by the request's algorithm. The static initializer sets
 * controlState to 7790 and then calls initConstants, which fills the log and format strings that
 * hashFile and getDigest read, so those strings are in place before any hashing call. Each failure
 * path yields null, and a caught exception is also logged and passed to ErrorReporter.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.annotation.Nonnull;

class Digests {
    static String algorithmErrorSuffix;
    static String digestResultPrefix;
    static String fileNotFoundMessage;
    // State for the opaque checks guarding loops that never run with the initial values
    public static int controlFlagA;
    static String ioErrorMessage;
    /**
     * Set to 7790 (0x1e6e) before initConstants runs. Every guarded block in this class tests it
     * either with XOR 0x1e6e being non-zero or with being at most 0x1e6d, and both tests are false
     * for 7790, so none of those blocks is entered while the value holds.
     */
    public static int controlState;
    static String hashingLogPrefix;
    private static String logTag;
    /**
     * Format pattern that hashFile applies to the hex text when the request is MD5;
     * defaultHexFormat is used for every other request.
     */
    static String md5HexFormat;
    static String defaultHexFormat;
    static String hashingStartMessage;

    static {
        controlState = 7790;
        controlFlagA = 1408;
        // Has to come after controlState is assigned, because initConstants' own guards read it;
        // with 7790 all of them are skipped.
        initConstants(false);
        // 7790 XOR 0x1e6e is 0, so this loop is skipped and the initializer goes straight on to
        // setting logTag.
        if ((controlState ^ 0x1e6e) != 0) {
            while (true) {
                int state = controlState;

                int transition = state + 0xd;
                int nextState;
                if (transition != 0x2e) {
                    if (transition != 0xbc) {
                        if (transition != 0x180) {
                            continue;
                        }
                        nextState = state % 0x7c * 0x3e;
                    } else {
                        controlState = state * 0xb % 0x7 >> 87;
                        nextState = controlState + state;
                    }
                } else {
                    nextState = controlState + state;
                }
                controlState = nextState + state;
            }
        }
        logTag = AgentLog.tagOf(Digests.class);
    }

    /**
     * Returns null without touching the file system when the session yields an empty path;
     * otherwise returns whatever hashFile produces, which may itself be null.
     */
    static String digestFile(@Nonnull SessionInfo session, HashRequest request)
            throws InterruptedException {
        String absPath = LocaleProvider.absolutePathOf(session);
        AgentLog.NoOpLog.info(logTag, hashingLogPrefix.intern() + absPath);
        String digest = null;
        if (StringUtil.isNotEmpty(absPath)) {
            digest = hashFile(absPath, request);
        }
        return digest;
    }

    private static String hashFile(@Nonnull String absPath, HashRequest request)
            throws InterruptedException {
        String digest2;
        // When FileHasher reports loaded, its result is returned as is, and none of the local
        // reading, logging or error handling below applies.
        if (FileHasher.getInstance().isLoaded()) {
            digest2 = FileHasher.getInstance().hashFile(absPath, request);
            return digest2;
        } else {
            AgentLog.NoOpLog.verbose(logTag, hashingStartMessage.intern());
            // try-with-resources closes the stream on every exit, including the early null return
            // when no MessageDigest is available.
            try (InputStream is = new FileInputStream(absPath)) {
                MessageDigest md = getDigest(request.algorithm);
                String hexFmt;
                // Switches on the request constant itself, while the digest algorithm passed to
                // getDigest comes from the request's algorithm field.
                switch (request) {
                    case MD5:
                        hexFmt = md5HexFormat.intern();

                        break;
                    default:
                        hexFmt = defaultHexFormat.intern();

                        break;
                }
                if (md == null) {
                    return null;
                }
                // Reads in 8 KiB chunks. The loop ends when read returns -1 at end of file, and a
                // zero count would also end it.
                byte[] buffer = new byte[8*1024];
                int count;
                while ((count = is.read(buffer)) > 0) {
                    md.update(buffer, 0, count);
                }

                // BigInteger with signum 1 treats the digest bytes as unsigned, but toString(16)
                // drops leading zeros. For example, a 16-byte digest starting with 0x0a gives 31
                // hex digits instead of 32. Formatting and then replacing spaces with '0' turns
                // any space padding the pattern adds into leading zeros.
                digest2 = String.format(hexFmt, new BigInteger(1, md.digest())
                        .toString(16)).replace(' ', '0');
                AgentLog.NoOpLog.verbose(logTag, digestResultPrefix.intern() + digest2);
                return digest2;
            } catch (FileNotFoundException fnf) {
                AgentLog.NoOpLog.debug(logTag,
                        fileNotFoundMessage.intern(),
                        AgentLog.describe(fnf));
                ErrorReporter.getInstance().log(fnf);
                // controlFlagA starts at 1408, which is above 0x57f (1407), so this block is
                // skipped and control falls through to the null return after the try.
                if (controlFlagA <= 0x57f) {
                    if (controlState <= 0x1e6d) {
                        while (true) {
                            int next = controlState + 0x82;
                            if (next != 0x4) {
                                if (next != 0x9e) {
                                    continue;
                                }
                                while (true) {
                                    controlState = controlState * 0x23 ^ 0x104d;
                                }
                            }
                            while (true) {
                                controlState = controlState * 0x3b1 ^ 0x86c;
                            }
                        }
                    }
                    while (controlFlagA + 0x75 != 0x28) {}
                    while (true) {
                        controlFlagA = controlFlagA * 0x71 >> 0x56;
                    }
                }
            } catch (IOException ioe) {
                AgentLog.NoOpLog.debug(logTag,
                        ioErrorMessage.intern(),
                        AgentLog.describe(ioe));
                ErrorReporter.getInstance().log(ioe);
            }
        }
        // Reached only after one of the two handlers above, so a missing file or a read error
        // makes the method return null.
        digest2 = null;
        return digest2;
    }

    /**
     * Each string field is filled by one ixQfce call. Its numeric argument is either a literal or
     * one half of a Constants key, masked and XORed. In Java, >>> binds tighter than &, and &
     * binds tighter than ^. For example, a defaultFormatKey of 0x12340000 gives (0x12340000 >>>
     * 16) & 0xffff = 0x1234, and 0x1234 ^ 0xfb5f = 0xe96b.
     */
    static void initConstants(boolean ignored) {
        algorithmErrorSuffix = ixQfce.uKjjiz("",
                Constants.algorithmErrorKey & 0xffff ^ 0x8329);
        md5HexFormat = ixQfce.aAAPza("",
                0x30);
        defaultHexFormat = ixQfce.aBkdtz("",
                Constants.defaultFormatKey >>> 0x10 & 0xffff ^ 0xfb5f);
        // Called from the static initializer with controlState at 7790, so this and the later
        // guards in this method are skipped.
        if ((controlState ^ 0x1e6e) != 0) {
            while (true) {
                int state;

                state = controlState;

                int next = state + 0x4e;
                if (next != 0x13) {
                    if (next != 0x36) {
                        continue;
                    }
                    controlState = ((state ^ 0x7a9) % 0x63 * 105);
                    break;
                }
                while (true) {
                    controlState = (controlState + state) * 0x62 >> 0x34;
                }
            }
        }
        // Keeps the high 16 bits of the key. The second & 0xffff before the XOR below leaves that
        // value unchanged.
        int enc = Constants.fileNotFoundKey >>> 0x10 & 0xffff;
        if (controlState <= 0x1e6d) {
            while (true) {
                int state = controlState;

                int next = state + 0x27;
                if (next != 0x62) {
                    if (next != 0x7a) {
                        if (next != 0x7c) {
                            if (next != 0xfd) {
                                continue;
                            }
                            while (true) {
                                controlState = (controlState >> 0x7c) * 0xe % 0x40;
                            }
                        }
                        while (true) {
                            controlState = controlState + state >> 0x7e;
                        }
                    }
                } else {
                    controlState = (state * 0x55 % 0x46 * 0x5c);
                }
                while (true) {
                    controlState = controlState % 0x6d % 0xa >> 0x6f;
                }
            }
        }
        fileNotFoundMessage = ixQfce.plfNpX("",
                enc & 0xffff ^ 0xffc3);


        // Keeps only the high half in place. The >>> 0x10 below then moves it down, which gives
        // the same number as shifting first and masking with 0xffff.
        enc = Constants.hashingStartKey & 0xffff0000;
        if (controlState <= 0x1e6d) {
            while (true) {
                int state = controlState;

                int next = state + 0x41;
                if (next != 0x20) {
                    if (next != 0x5a) {
                        if (next != 0x8c) {
                            continue;
                        }
                        controlState = ((state >> 0x41) + state) % 0x22;
                        break;
                    }
                    while (true) {
                        controlState = (controlState >> 0x2e) * 0x4e;
                    }
                }
                controlState = (state % 0x6d * 0x1d);
                break;
            }
        }
        hashingStartMessage = ixQfce.uKjjiz("",
                enc >>> 0x10 & 0xffff ^ 0xf17b);
        if (controlState <= 0x1e6d) {
            while (true) {
                int nextState = controlState;

                if ((nextState + 0x1a) != 0xb) {
                    continue;
                }
                controlState = (nextState + nextState + nextState);
            }
        }
        digestResultPrefix = ixQfce.aAAPza("",
                0x3c);
        ioErrorMessage = ixQfce.aBkdtz("",
                0x240);
        hashingLogPrefix = ixQfce.plfNpX("",
                Constants.hashingLogKey & 0xffff ^ 0x7a55);
    }

    /**
     * Returns null when FileHasher reports loaded, or when no provider supports the given name.
     * Only the second case is logged with the name and reported to ErrorReporter.
     */
    private static MessageDigest getDigest(String name) {
        if (!FileHasher.getInstance().isLoaded()) {
            try {
                return MessageDigest.getInstance(name);
            } catch (NoSuchAlgorithmException nsa) {
                AgentLog.NoOpLog.debug(logTag,
                        name + algorithmErrorSuffix.intern(),
                        AgentLog.describe(nsa));
                ErrorReporter.getInstance().log(nsa);
            }
        }
        return null;
    }

}
