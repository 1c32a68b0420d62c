/*
 * Holds the per-request inputs the collectors share: session info, session token, advertising
 * identifier, profiling manager, request configuration, location, extra parameters and security
 * options. It exposes them through package-private getters, and getContext derives the Android
 * Context from the session info. A static initializer also fills a block of public static int
 * fields by passing fixed arguments through decodeConstant, and other classes read them;
 * VpnDetector, for one, masks constant28 into a string key. decodeConstant reads constant15, and
 * the static block tests constant15, so constant15 must hold its initial value before the block
 * runs. Java's textual order of static initializers ensures this, because constant15 is declared
 * above the block.
 */
package app.settings;

import android.content.Context;

import com.lexisnexisrisk.threatmetrix.TrustDefenderCore;

import java.util.Map;

public class Constants {

    /**
     * Guard read by the long constructor. 7800 equals 0x1e78, so the XOR test there is zero and
     * the block it guards is skipped.
     */
    public static int constant01 = 7800;

    /**
     * Set only by the static block below, one decodeConstant call per field, in declaration order.
     */
    public static int constant02;

    public static int constant03;

    public static int constant04;

    public static int constant05;

    public static int constant06;

    public static int constant07;

    public static int constant08;

    public static int constant09;

    public static int constant10;

    public static int constant11;

    public static int constant12;

    public static int constant13;

    public static int constant14;

    /**
     * Guard for decodeConstant, the static block and the long constructor. 5222 equals 0x1466, so
     * while this field keeps that value, every XOR test against 0x1466 is zero and every "5221 or
     * less" test fails, and those blocks are skipped.
     */
    public static int constant15 = 5222;

    public static int constant16;

    public static int constant17;

    public static int constant18;

    public static int constant19;

    public static int constant20;

    public static int constant21;

    public static int constant22;

    public static int constant23;

    public static int constant24;

    public static int constant25;

    public static int constant26;

    public static int constant27;

    public static int constant28;

    // Seeds of the string decoders and of a few lengths and sentinels; their values are not in the tree.
    public static int AUTH_KEY_SEED;
    public static int BB_KEY_SEED;
    public static int FINISH_ACTION_SEED;
    public static int FONT_PREFIX_SEED;
    public static int FONT_SUFFIX_SEED;
    public static int SENSOR_KEY_SEED;
    public static int SLOT_LIMIT_SEED;
    public static int SLOT_MOD_SEED;
    public static int START_ACTION_SEED;
    public static int adbKeySeed;
    public static int agentTypeSeed;
    public static int algorithmErrorKey;
    public static int alpha;
    public static int asuSentinelSeed;
    public static int badLengthSeed;
    public static int beta;
    public static int cameraCapabilityCode;
    public static int cellIdKeySeed;
    public static int checkedSeed;
    public static int chi;
    public static int cipherErrorSeed;
    public static int configKeySeed;
    public static int copyLengthSeed;
    public static int dataPrefixKey;
    public static int decryptSuccessSeed;
    public static int defaultFormatKey;
    public static int delta;
    public static int digestSeed;
    public static int encodeFailSeed;
    public static int encryptExceptionSeed;
    public static int encryptFailSeed;
    public static int enforceKeySeed;
    public static int epsilon;
    public static int errorSeed;
    public static int errorTagSeed;
    public static int eta;
    public static int exceptionPrefixSeed;
    public static int failureMessageKey;
    public static int fallbackTagSeed;
    public static int fallbackTransformSeed;
    public static int fileNotFoundKey;
    public static int flagKey;
    public static int gamma;
    public static int gcmSeed;
    public static int globalKeySeed;
    public static int hashingLogKey;
    public static int hashingStartKey;
    public static int ignoreSuffixKey;
    public static int infoTagSeed;
    public static int insideHardwareSeed;
    public static int installFormatSeed;
    public static int installPrefixSeed;
    public static int iota;
    public static int ivLengthSeed;
    public static int kappa;
    public static int keyAlgorithmSeed;
    public static int keyBase;
    public static int keyErrorSeed;
    public static int keyFive;
    public static int keyFour;
    public static int keyInfoSdkSeed;
    public static int keyLength;
    public static int keyLimit;
    public static int keyMask;
    public static int keyMix;
    public static int keyOne;
    public static int keySeed;
    public static int keySix;
    public static int keyThree;
    public static int keyTwo;
    public static int lambda;
    public static int landscapeLabelSeed;
    public static int launchKeySeed;
    public static int levelCharSeed;
    public static int lineKey;
    public static int linkErrorSeed;
    public static int loadedSeed;
    public static int logTagSeed;
    public static int lookupSeed;
    public static int mapsSuffixKey;
    public static int messageKeySeed;
    public static int methodNameKeys;
    public static int minLengthSeed;
    public static int mountsKeySeed;
    public static int mu;
    public static int notSupportedSeed;
    public static int nu;
    public static int nullInputSeed;
    public static int oaepSeed;
    public static int omicron;
    public static int orientationKeySeed;
    public static int paddedAlgorithmSeed;
    public static int pathBaseKey;
    public static int payloadNullSeed;
    public static int phi;
    public static int pi;
    public static int prefixLengthSeed;
    public static int prefsFileKey;
    public static int primaryStringSeed;
    public static int quaternaryKeySeed;
    public static int quaternaryStringSeed;
    public static int quinaryKeySeed;
    public static int rho;
    public static int rsaSeed;
    public static int secondaryPrefixKey;
    public static int secondaryStringSeed;
    public static int secureKeySeed;
    public static int securityErrorKeySeed;
    public static int serviceNameSeed;
    public static int sigma;
    public static int signaturePaddingSeed;
    public static int splitErrorSeed;
    public static int splitFailSeed;
    public static int stringSeed;
    public static int stringSeedHigh;
    public static int stringSeedLow;
    public static int stringSeedThird;
    public static int suffixKeySeed;
    public static int taskMethodKey;
    public static int tau;
    public static int tertiaryKeySeed;
    public static int tertiaryStringSeed;
    public static int theta;
    public static int tokenFoundKey;
    public static int unavailableMessageKey;
    public static int unknownKeySeed;
    public static int upsilon;
    public static int verboseTagSeed;
    public static int warningKeySeed;
    public static int xi;
    public static int zeta;

    /**
     * Assigned only in the long constructor. The no-argument constructor leaves all eight null, so
     * every getter then returns null, getContext included.
     */
    private SessionInfo request;
    private String sessionToken;
    private String advertisingId;
    private ProfilingManager profilingManager;
    private RequestConfig config;
    private TrustDefenderCore.GenericLocation location;
    private Map<String, String> extraParams;
    private SecurityOptions securityOptions;


    static {
        // Each field gets decodeConstant of its own fixed argument. Because decodeConstant reads
        // constant15, these calls return normally only while constant15 still holds 5222.
        constant02 = decodeConstant(-48869505);
        constant03 = decodeConstant(-1047747967);
        constant04 = decodeConstant(-592533060);
        constant05 = decodeConstant(1765388715);
        constant06 = decodeConstant(-110842760);
        constant07 = decodeConstant(1660489789);
        constant08 = decodeConstant(-1159814743);
        constant09 = decodeConstant(-1427154160);
        constant10 = decodeConstant(125963573);
        constant11 = decodeConstant(-1870672206);
        constant12 = decodeConstant(-2077537425);
        constant13 = decodeConstant(-1073519668);
        constant14 = decodeConstant(1712341010);
        // False while constant15 holds 5222, so initialization moves on to constant16. The
        // statements inside have no exit, so the block finishes only because this test fails.
        if (constant15 <= 5221) {
            while (constant15 + 13 != 9) {
            }
            while (true) {
                constant15 = (constant15 >> 60) % 77;
            }
        }
        constant16 = decodeConstant(-258902572);
        constant17 = decodeConstant(159393908);
        constant18 = decodeConstant(-707499597);
        constant19 = decodeConstant(-1036508182);
        constant20 = decodeConstant(1566771439);
        constant21 = decodeConstant(-1873727717);
        constant22 = decodeConstant(-554867816);
        constant23 = decodeConstant(1057440812);
        constant24 = decodeConstant(-1535712160);
        constant25 = decodeConstant(-389121940);
        constant26 = decodeConstant(-90676734);
        constant27 = decodeConstant(-487983276);
        constant28 = decodeConstant(-833828949);
    }

    /**
     * Creates an empty holder whose fields are all null.
     */
    public Constants () { }

    /**
     * Pure int arithmetic on x, preceded by two checks on constant15 that leave the result
     * unaffected when they pass.
     */
    static int decodeConstant(final int x) {
        int initialState = constant15;
        // initialState is read once and tested twice, so both blocks depend on the value
        // constant15 had on entry. Each block leads into a loop with no exit, so a result comes
        // back only while that value is 5222.
        if ((initialState ^ 0x1466) != 0) {
            while (true) {
                int state = constant15;
                int probe = state + 13;
                if (probe != 72) {
                    if (probe != 218) {
                        continue;
                    }
                    while (true) {
                        constant15 = (constant15 % 121 >> 116) + state;
                    }
                }
                while (true) {
                    constant15 = (constant15 * 64 ^ 0x0593) % 7;
                }
            }
        }

        if ((initialState ^ 0x1466) != 0) {
            while (true) {
                int state = constant15;
                int probe = state + 26;
                if (probe != 17) {
                    if (probe != 151) {
                        continue;
                    }
                    constant15 = (state * 10 + state) % 36;
                }
                while (true) {
                    constant15 = (constant15 ^ 0x0b44) * 45;
                }
            }
        }
        // Arithmetic wraps on int overflow. For example, x = -5494 gives 0 XOR 0x11bb = 4539, and
        // 4539 - 9137 = -4598.
        return ((((x + 5494) ^ 0x11bb) - 9137));
    }

    /**
     * Each argument is stored unchanged with no null checks, so any getter can hand back null.
     */
    public Constants(SessionInfo request, String sessionToken, String advertisingId, ProfilingManager profilingManager, RequestConfig config, TrustDefenderCore.GenericLocation location, Map<String, String> extraParams, SecurityOptions securityOptions) {
        this.request = request;
        this.sessionToken = sessionToken;
        this.advertisingId = advertisingId;

        // Zero while constant01 keeps 7800, so the block is skipped and the assignments below run
        // straight after the first three.
        if ((constant01 ^ 0x1e78) != 0) {
            if ((constant15 ^ 0x1466) != 0) {
                while (true) {
                    int state = constant15;
                    int probe = state + 26;
                    if (probe != 96) {
                        if (probe != 251) {
                            if (probe != 352) {
                                continue;
                            }
                            constant15 = (state >> 31) + state;
                        }
                        constant15 = constant15 % 116 + state + state;
                    }
                    constant15 = (constant15 + state + state) % 107;
                    break;
                }
            }
            while (true) {
                int guard = constant01;
                int probe = guard + 13;
                if (probe != 52) {
                    if (probe != 127) {
                        if (probe != 143) {
                            continue;
                        }
                    } else {
                        constant01 = guard % 93;
                        if (constant15 <= 5221) {
                            while (true) {
                                int state = constant15;
                                int stateProbe = state + 65;
                                if (stateProbe != 56) {
                                    if (stateProbe != 97) {
                                        if (stateProbe != 272) {
                                            continue;
                                        }
                                        constant15 = (state % 104 >> 13) + state;
                                    }
                                    while (true) {
                                        constant15 = constant15 * 8720 >> 23;
                                    }
                                }
                                while (true) {
                                    constant15 = constant15 % 119 >> 22;
                                }
                            }
                        }
                    }
                    constant01 = (constant01 >> 87 ^ 0x11b9) % 43;
                    break;
                }
                do {
                    constant01 = (constant01 >> 121) * 3;
                } while ((constant15 ^ 0x1466) == 0);
                while (true) {
                    int state = constant15;
                    int stateProbe = state + 39;
                    if (stateProbe != 49) {
                        if (stateProbe != 174) {
                            continue;
                        }
                        while (true) {
                            constant15 = (constant15 + state >> 111) * 26;
                        }
                    }
                    while (true) {
                        constant15 = (constant15 ^ 0x09ae) >> 70;
                    }
                }
            }
        }

        // These five fields are assigned after the guarded block, while the first three are
        // assigned before it.
        this.profilingManager = profilingManager;
        this.config = config;
        this.location = location;
        this.extraParams = extraParams;
        this.securityOptions = securityOptions;
    }

    String getSessionToken() {
        return sessionToken;
    }

    String getAdvertisingId() {
        return advertisingId;
    }

    TrustDefenderCore.GenericLocation getLocation() {
        return location;
    }

    RequestConfig getConfig() {
        return config;
    }

    Map<String, String> getExtraParams() {
        return extraParams;
    }

    ProfilingManager getProfilingManager() {
        return profilingManager;
    }

    SecurityOptions getSecurityOptions() {
        return securityOptions;
    }

    /**
     * AdvertisingIdCollector skips all collection when this returns null.
     */
    SessionInfo getRequest() {
        return request;
    }

    /**
     * A missing request yields null instead of throwing. Otherwise the context field of the
     * session info is returned as it is.
     */
    Context getContext() {
        return request == null ? null : request.context;
    }
}
