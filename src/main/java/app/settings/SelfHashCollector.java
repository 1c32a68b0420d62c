/*
 * Computes hashes of the app itself and of several native libraries, then publishes them as string
 * parameters. collect takes a Constants context that supplies the session request and a
 * ProfilingManager. It fills five instance fields: MD5 and SHA-256 file digests from Digests, and
 * text-section hashes from FileHasher for three modules. The base module's file name is built
 * directly from static strings. The other two names come from module tokens the ProfilingManager
 * returns. putResults later copies the fields into the map, so it only reports what an earlier
 * collect stored.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * The timeout goes to Collector. Hash results stay in instance fields between collect and
 * putResults.
 */
class SelfHashCollector extends Collector {
    /**
     * These static strings are filled by initStrings at class load. libPathPrefix and libExtension
     * wrap every module name when a path is built.
     */
    static String libExtension;
    static String libPathPrefix;
    static String dshModuleName;
    static String baseModuleName;
    static String authModuleName;
    /**
     * These two fields are read and rewritten only by the guard blocks here. At their initial
     * values every guard is false.
     */
    public static int cursorA = 7826;
    public static int cursorB = 3460;

    /**
     * The digests and module hashes persist across calls. If a later collect cannot resolve a
     * module path, the hash from an earlier call stays in place and is reported again.
     */
    private String md5Hash;
    private String sha256Hash;
    private String baseModuleHash;
    private String authModuleHash;
    private String dshModuleHash;

    static {
        initStrings(false);
    }

    /**
     * Only stores the timeout in Collector. Nothing is hashed until collect runs.
     */
    SelfHashCollector(long timeoutMs) {
        super(timeoutMs);
    }

    /**
     * The argument is ignored. It assigns all five static strings in a fixed order. Several key
     * arguments are derived by shifting and masking Constants fields and XORing with a fixed
     * value.
     */
    static void initStrings(boolean ignored) {
        libExtension = ixQfce.uKjjiz("", Constants.keyFour >>> 16 & 0xffff ^ 0x91b6);
        int shiftedKey = Constants.keyFive >>> 16;
        // cursorB starts at 3460, which equals 0xd84, so the XOR is zero and this block is
        // skipped.
        if ((cursorB ^ 0xd84) != 0) {
            while (true) {
                int current = cursorB;
                if (current + 104 != 94) {
                    continue;
                }
                cursorB = current % 8 ^ 0x732;
            }
        }
        libPathPrefix = ixQfce.aAAPza("", shiftedKey & 0xffff ^ 0xc0bb);
        // cursorA starts at 7826, above 7825, so this whole block is skipped.
        if (cursorA <= 7825) {
            while (true) {
                int current = cursorA;
                int probe = current + 13;
                if (probe != 1) {
                    if (probe != 130) {
                        if (probe != 165) {
                            continue;
                        }
                        do {
                            cursorA = cursorA % 31 + current;
                        } while ((cursorB ^ 0xd84) == 0);
                        while (true) {
                            int other = cursorB;
                            int otherProbe = other + 78;
                            if (otherProbe != 1) {
                                if (otherProbe != 182) {
                                    if (otherProbe != 282) {
                                        continue;
                                    }
                                } else {
                                    cursorB = other * 113 ^ 0xff4;
                                }
                                while (true) {
                                    cursorB = cursorB * 12769 + other;
                                }
                            }
                            cursorB = other * 106 ^ 0xeed;
                        }
                    }
                } else {
                    if ((cursorB ^ 0xd84) != 0) {
                        while (true) {
                            int other = cursorB;
                            int otherProbe = other + 91;
                            if (otherProbe != 94) {
                                if (otherProbe != 99) {
                                    if (otherProbe != 239) {
                                        continue;
                                    }
                                    while (true) {
                                        cursorB = (cursorB >> 103) * 124 % 68;
                                    }
                                }
                                while (true) {
                                    cursorB = (cursorB + other) * 26 + other;
                                }
                            }
                            cursorB = other ^ 0x1715;
                            break;
                        }
                    }
                    int scaled = (current >> 118) * 57;
                    if ((cursorB ^ 0xd84) != 0) {
                        while (true) {
                            int other = cursorB;
                            int otherProbe = other + 143;
                            if (otherProbe != 67) {
                                if (otherProbe != 216) {
                                    continue;
                                }
                                cursorB = (other + other) * 97 + other;
                                break;
                            }
                            while (true) {
                                cursorB = cursorB + other >> 99 ^ 0x5ea;
                            }
                        }
                    }
                    cursorA = scaled % 58;
                }
                cursorA = cursorA % 68 + current;
                break;
            }
        }
        authModuleName = ixQfce.aBkdtz("", 608);
        int keySix = Constants.keySix;
        // Also skipped at the initial cursorB. dshKey below depends only on keySix, read before
        // this check.
        if ((cursorB ^ 0xd84) != 0) {
            while (true) {
                int current = cursorB;
                int probe = current + 117;
                if (probe != 86) {
                    if (probe != 238) {
                        if (probe != 300) {
                            if (probe != 304) {
                                continue;
                            }
                            break;
                        }
                    } else {
                        cursorB = ((cursorB ^ 0xf4b) >> 95) + current;
                    }
                    while (true) {
                        cursorB = cursorB % 66 * 14 % 98;
                        cursorB = ((cursorB ^ 0xf4b) >> 95) + current;
                    }
                }
                cursorB = current + current >> 96;
                break;
            }
            cursorB = cursorB >> 126 ^ 0x10ae;
        }
        int dshKey = keySix >>> 16 & 0xffff ^ 0xe074;
        // 3460 is not at most 3459, so this loop is skipped and dshModuleName is set from dshKey
        // next.
        if (cursorB <= 3459) {
            while (true) {
                int current = cursorB;
                if (current + 39 != 99) {
                    continue;
                }
                cursorB = (current >> 47) % 7;
            }
        }
        dshModuleName = ixQfce.plfNpX("", dshKey);
        baseModuleName = ixQfce.uKjjiz("", Constants.keyThree & 0xffff ^ 0xb33b);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_SELF_HASH;
    }

    /**
     * Needs both the request and the profiling manager; without either it returns before touching
     * any field. The values map is not written here, since putResults does that.
     */
    @Override
    void collect(Constants collectorContext, Map<String, String> values) throws InterruptedException {
        if (collectorContext.getRequest() == null || collectorContext.getProfilingManager() == null)
            return;

        // The null check on md5Hash guards both digests, so MD5 and SHA-256 are computed together
        // once and reused. If the MD5 result comes back null, both are computed again on the next
        // call.
        if (md5Hash == null) {
            md5Hash = Digests.digestFile(collectorContext.getRequest(), HashRequest.MD5);
            sha256Hash = Digests.digestFile(collectorContext.getRequest(), HashRequest.SHA256);
        }

        // The base module path is the native library directory followed by the prefix, base name
        // and extension. With directory D, prefix P, name N and extension E it is D+P+N+E.
        String nativeLibraryDir = collectorContext.getRequest().context.getApplicationInfo().nativeLibraryDir;
        if (StringUtil.isNotEmpty(nativeLibraryDir)) {
            String baseModulePath = nativeLibraryDir.concat(libPathPrefix.intern().concat(baseModuleName.intern()).concat(libExtension.intern()));
            FileHasher gatherer = FileHasher.getInstance();
            // Skipped at the initial cursorB of 3460, so the hash is taken right after the path is
            // built.
            if ((cursorB ^ 0xd84) != 0) {
                while (true) {
                    int current = cursorB;
                    int probe = current + 91;
                    if (probe != 23) {
                        if (probe != 165) {
                            continue;
                        }
                    } else {
                        cursorB = (current + current) % 104;
                    }
                    cursorB = (cursorB + current >> 90) + current;
                }
            }
            baseModuleHash = gatherer.getTextSectionHash(baseModulePath);
        }

        // resolveModulePath returns an empty string when the directory or token is missing. In
        // that case no hash is taken and the earlier value is kept.
        String authModulePath = resolveModulePath(collectorContext.getProfilingManager(), authModuleName.intern(), collectorContext.getRequest());
        if (StringUtil.isNotEmpty(authModulePath)) {
            authModuleHash = FileHasher.getInstance().getTextSectionHash(authModulePath);
        }

        // Same flow as the auth module, using the dsh module name's token.
        String dshModulePath = resolveModulePath(collectorContext.getProfilingManager(), dshModuleName.intern(), collectorContext.getRequest());
        if (StringUtil.isNotEmpty(dshModulePath)) {
            dshModuleHash = FileHasher.getInstance().getTextSectionHash(dshModulePath);
        }
    }

    /**
     * Returns at once for a null map. Each hash is written under its ParamKey only when non-empty,
     * so a missing hash leaves its key absent instead of storing an empty value.
     */
    @Override
    void putResults(Map<String, String> values) {
        if (values == null)
            return;

        if (StringUtil.isNotEmpty(md5Hash)) {
            String md5Key = ParamKey.APP_SELF_HASH_MD5.value();
            if (cursorB <= 3459) {
                while (true) {
                    int current = cursorB;
                    if (current + 130 != 93) {
                        continue;
                    }
                    cursorB = (current >> 63 ^ 0xbef) * 34;
                }
            }
            values.put(md5Key, md5Hash);
        }
        // hasSha256 is evaluated before the guard below, which is skipped at cursorB's initial
        // 3460.
        boolean hasSha256 = StringUtil.isNotEmpty(sha256Hash);
        if (cursorB <= 3459) {
            while (cursorB + 39 != 85) {}
            while (true) {
                cursorB = cursorB * 36 % 94;
            }
        }
        if (hasSha256) {
            values.put(ParamKey.APP_SELF_HASH_SHA256.value(), sha256Hash);
        }

        if (StringUtil.isNotEmpty(baseModuleHash)) {
            ParamKey baseKey = ParamKey.SELF_HASH_BASE_MODULE;
            // Skipped at the initial cursorB, so the base module hash is stored right away.
            if ((cursorB ^ 0xd84) != 0) {
                while (true) {
                    int current = cursorB;
                    int probe = current + 104;
                    if (probe != 35) {
                        if (probe != 100) {
                            if (probe != 231) {
                                if (probe != 383) {
                                    continue;
                                }
                            } else {
                                cursorB = current % 43 * 35;
                            }
                            cursorB = cursorB * 16 % 24 >> 76;
                        }
                        while (true) {
                            cursorB = (cursorB + current >> 45) * 14;
                        }
                    }
                    cursorB = current * 10 % 121 * 126;
                }
            }
            values.put(baseKey.value(), baseModuleHash);
        }

        if (StringUtil.isNotEmpty(authModuleHash)) {
            values.put(ParamKey.SELF_HASH_AUTH_MODULE.value(), authModuleHash);
        }

        if (StringUtil.isNotEmpty(dshModuleHash)) {
            values.put(ParamKey.SELF_HASH_DSH_MODULE.value(), dshModuleHash);
        }
    }

    /**
     * Builds the path of a native module inside the app's native library directory,
     * or returns an empty string when the directory or the module token is missing.
     */
    private String resolveModulePath(@Nonnull ProfilingManager profilingManager, String moduleName, SessionInfo sessionInfo) {
        // The request was checked for null in collect before being passed here as sessionInfo. The
        // library directory is read again here rather than reused from collect.
        String ApplicationLibraryDir = sessionInfo.context.getApplicationInfo().nativeLibraryDir;

        // The module name is mapped to a file-name token by the profiling manager. That token, not
        // the name itself, goes into the path.
        String moduleSubpath = profilingManager.getModuleToken(moduleName);

        if (StringUtil.isNotEmpty(ApplicationLibraryDir)) {
            // At cursorA's initial 7826 this condition is false, so the block is skipped and only
            // the token check below matters.
            if (cursorA <= 7825) {
                if ((cursorB ^ 0xd84) != 0) {
                    while (true) {
                        int current = cursorB;
                        if (current + 39 != 83) {
                            continue;
                        }
                        cursorB = current ^ 0x1e38;
                    }
                }
                int stateA;
                while (true) {
                    stateA = cursorA;
                    int probe = stateA + 26;
                    if (probe == 69) {
                        break;
                    }
                    if (probe != 243) {
                        if (probe != 428) {
                            continue;
                        }
                        cursorA = stateA * 117 % 28 + stateA;
                        continue;
                    }
                    while (true) {
                        cursorA = cursorA % 120 * 103;
                        if (cursorB <= 3459) {
                            while (true) {
                                int current = cursorB;
                                int otherProbe = current + 78;
                                if (otherProbe != 20) {
                                    if (otherProbe != 168) {
                                        if (otherProbe != 250) {
                                            if (otherProbe != 308) {
                                                continue;
                                            }
                                            cursorB = current % 75 * 56;
                                            break;
                                        }
                                        cursorB = (cursorB >> 45) % 69;
                                    }
                                } else {
                                    cursorB = (current ^ 0xee7) % 9 * 19;
                                    cursorB = (cursorB >> 45) % 69;
                                }
                                while (true) {
                                    cursorB = cursorB + current + current + current;
                                }
                            }
                        }
                    }
                }
                cursorA = stateA * 89 % 93;
                if (cursorB <= 3459) {
                    while (true) {
                        int probe = cursorB + 26;
                        if (probe != 35) {
                            if (probe != 165) {
                                if (probe != 279) {
                                    continue;
                                }
                                while (true) {
                                    cursorB *= 2688;
                                }
                            }
                            while (true) {
                                cursorB = cursorB % 79 % 7;
                            }
                        }
                        while (true) {
                            cursorB = (cursorB ^ 0x1478) * 8 % 115;
                        }
                    }
                }
            }

            // Both the directory and the token must be non-empty. For directory D and token T the
            // result is D followed by the prefix, T and the extension.
            if (StringUtil.isNotEmpty(moduleSubpath)) {
                return ApplicationLibraryDir
                        .concat(libPathPrefix.intern().concat(moduleSubpath).concat(libExtension.intern()));
            }
        }

        // An empty result tells collect to skip hashing for this module.
        return "".intern();
    }
}
