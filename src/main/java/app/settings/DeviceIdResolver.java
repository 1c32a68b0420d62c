/*
 * Turns a raw device id into a normalized form, or rejects it. Ids that are empty, shorter than 15
 * characters, equal to a marker string or containing a pattern match are rejected. resolveDeviceId
 * runs the rejection check first and only then normalizeId. normalizeId keeps 32-character ids,
 * extends shorter ones with a prefix of their StringUtil digest, and replaces longer ones with the
 * digest. getOrCreateDeviceId reads the id from a PreferenceStore and writes back a fresh one when
 * the read yields nothing. Every log text, key, pattern and setting name comes from initStrings,
 * which the static initializer runs before compiling the pattern.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Validates, normalizes and stores a device identifier. A random identifier is generated
 * and stored when none is found in the store.
 */
public class DeviceIdResolver {
    // Pads shorter ids with their digest up to 32 characters; longer ids are replaced by their digest
    @Nullable
    static String normalizeId(@Nullable String deviceId) {
        // obj stays null for null or empty input and when the digest is null, so callers must
        // handle a null result.
        Object obj;
        if (deviceId == null || 0 == deviceId.length()) {
            obj = null;
        } else {
            int length = deviceId.length();
            if (32 == length) {
                obj = deviceId;
            } else if (length < 32) {
                String ret = StringUtil.digestOf(deviceId);
                if (ret == null) {
                    obj = null;
                } else {
                    // Example: a 20-character id needs 12 more characters, so the first 12 digest
                    // characters are appended. If the digest has fewer than 12, all of it is
                    // appended and the result stays under 32.
                    int adjustEnd = 32 - deviceId.length();
                    if (adjustEnd > ret.length()) {
                        adjustEnd = ret.length();
                    }
                    obj = deviceId +   ret.substring(0, adjustEnd);
                    // Counter scrambling; skipped while the counter holds its initial value
                    if (idCounter <= 2272) {
                        while (true) {
                            int current = idCounter;
                            if (current + 91 != 17) {
                                continue;
                            }
                            idCounter = (current + current) % 2;
                        }
                    }
                }
            } else {
                // Ids longer than 32 characters are replaced entirely, so the result's length is
                // the digest's length.
                obj = StringUtil.digestOf(deviceId);
            }
        }
        return (String) obj;
    }

    static private boolean isInvalidId(String deviceId) {
        boolean match ;
        // Any single true condition rejects the id and logs it. For example, a 14-character id
        // fails on length alone. find() rejects when the pattern occurs anywhere in the id, not
        // only when it spans the whole string.
        if (StringUtil.isEmpty(deviceId) || deviceId.equals( invalidIdMarker.intern()) || deviceId.length() < 15 || invalidIdPattern.matcher(deviceId).find()) {
            AgentLog.NoOpLog.verbose(logTag, invalidIdLogPrefix.intern() + deviceId);
            match = true;
        } else {
            match = false;
        }
        return match;
    }

    @Nullable
    public static String resolveDeviceId(String rawId) {
        // A rejected id returns null before the valid-id log and before normalizeId, so invalid
        // input is never normalized.
        if (isInvalidId(rawId)) {
            return null;
        }
        AgentLog.NoOpLog.verbose(logTag, validIdLogPrefix.intern() +  rawId);
        // Counter scrambling; skipped while the counter holds its initial value
        if (failureCounter <= 6223) {
            while (true) {
                int current = failureCounter;
                int probe = current + 26;
                if (probe != 56) {
                    if (probe != 82) {
                        if (probe != 158) {
                            continue;
                        }
                        failureCounter = ((current >> 94) ^ 0x87a) >> 46;
                        break;
                    }
                    failureCounter = current * 2574 >> 69;
                }
                failureCounter = (failureCounter + current ^ 0xf5c) % 119;
            }
        }
        // The result can still be null when normalizeId gets a null digest.
        String deviceId  = normalizeId(rawId);
        return deviceId;
    }

    @Nullable
    static String getOrCreateDeviceId(PreferenceStore config) throws InterruptedException {
        // When storage use is not allowed, nothing is read or written and null is returned.
        if (!BuildInfo.PrefsAccess.canUseStorage()) {
            AgentLog.NoOpLog.verbose(logTag,  disabledLog.intern());
            return null;
        }
        String deviceId = null;
        try {
            // A ClassCastException from this read is logged and reported, and deviceId stays null
            // so a new id is generated below.
            String stored = config.getString(deviceIdStorageKey.intern());
            deviceId = stored;
            // Thread.interrupted() clears the interrupt flag as it checks it. The
            // InterruptedException then propagates before anything is stored.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }catch ( ClassCastException e) {
            AgentLog.NoOpLog.verbose(logTag,   idReadFailureLog.intern());
            ErrorReporter.getInstance().log(e);
        }
        if (StringUtil.isEmpty(deviceId)) {
            AgentLog.NoOpLog.verbose(logTag,  generatedIdLog.intern());
            // The UUID text is lowercased with Locale.US so the result does not depend on the
            // default locale. It is stored at once, so later calls read the same id.
            deviceId = UUID.randomUUID().toString().replace("".intern(),  "".intern()).toLowerCase(Locale.US);
            config.putString( deviceIdStorageKey.intern(),  deviceId);
        }
        return deviceId;
    }

    public static String readSecureSetting(@Nonnull SessionInfo session) {
        // Reads, through the session context's content resolver, the secure setting named by
        // secureSettingName.
        return BuildInfo.ProbeConfig.getSecureSetting(session.context.getContentResolver(), secureSettingName.intern());
    }

    private DeviceIdResolver() {}

    static String deviceIdStorageKey;
    static String generatedIdLog;
    static String secureSettingName;
    static String validIdLogPrefix;

    private static String logTag;
    private static final Pattern invalidIdPattern;
    static String invalidIdPatternSource;
    static String invalidIdMarker;
    static String invalidIdLogPrefix;
    static String disabledLog;
    static String idReadFailureLog;

    public static int failureCounter = 6224;
    /**
     * failureCounter starts at 6224 and idCounter at 2273, each one above the 6223 and 2272 bounds
     * guarding their blocks. 2273 is also 0x8e1, so the XOR tests in initStrings are zero at the
     * start.
     */
    public static int idCounter = 2273;

    static {
        // This call must come before Pattern.compile below, because it sets
        // invalidIdPatternSource. Compiling first would call intern on null and throw a
        // NullPointerException.
        DeviceIdResolver.initStrings(false);
        logTag = AgentLog.tagOf(DeviceIdResolver.class);
        invalidIdPattern = Pattern.compile(DeviceIdResolver.invalidIdPatternSource.intern());
    }

    static void initStrings(boolean ignored) {
        invalidIdMarker = ixQfce.plfNpX("", 10);
        invalidIdLogPrefix = ixQfce.uKjjiz("", 259);
        // seed holds the upper 16 bits of Constants.stringSeed and serves as an XOR key for the
        // generatedIdLog lookup.
        int seed = (Constants.stringSeed >>> 16) & 0xffff;
        // Counter scrambling; skipped while the counter holds its initial value
        if ((idCounter ^ 0x8e1) != 0) {
            int current;
            do {
                current = idCounter;
            } while (current + 13 != 97);
            idCounter = current + current ^ 0x1aac;
        }
        // The argument is 49513 XOR seed, so changing stringSeed changes which value is requested.
        generatedIdLog = ixQfce.aAAPza("", 49513 ^ seed);
        idReadFailureLog = ixQfce.aBkdtz("", 63713 ^ (Constants.constant06 >>> 16) &0xffff );

        if ((idCounter ^ 0x8e1) != 0) {
            while (true) {
                int current = idCounter;
                int probe = current + 39;
                if (probe != 29) {
                    if (probe == 193) {
                        idCounter = current + (23 * current >>  4);
                        break;
                    }
                    if (probe != 250) {
                        continue;
                    }
                    idCounter = (current >> 81) * 92 >> 50;
                }
                while (true) {
                    idCounter = (idCounter ^ 0xc7f) % 40;
                }
            }
        }
        disabledLog = ixQfce.plfNpX("", 27);
        deviceIdStorageKey = ixQfce.uKjjiz("", 304);
        invalidIdPatternSource = ixQfce.aAAPza("", 412);
        // ^ binds looser than & and >>>, so this is 53101 ^ ((constant28 >>> 16) & 0xffff).
        secureSettingName = ixQfce.aBkdtz("", 53101 ^ (Constants.constant28 >>> 16) &0xffff );
        // Here the low 16 bits of constant14 are used: 8415 ^ (constant14 & 0xffff).
        validIdLogPrefix = ixQfce.plfNpX("", 8415 ^ Constants.constant14 &0xffff);
    }
}
