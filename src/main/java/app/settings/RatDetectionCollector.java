/*
 * Detects whether the device has a presentation display that is not marked secure, and if so
 * reports a fixed info string under the RAT detection key. collect clears ratDetected and goes
 * from the request's application context to the DisplayManager. It then scans each display's flags
 * and stops at the first match. putResults writes ratInfo only when that flag is set, so collect
 * must run before putResults on the same instance. Both strings are built once at class load. At
 * the initial gateValue and gateCode, every guard block placed between these steps is skipped.
 */
package app.settings;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

class RatDetectionCollector extends DataCollector {
    // Guard values for the obfuscated control flow below
    public static int gateValue = 9593;
    /**
     * gateCode starts at 8302, which is 0x206e, and gateValue at 9593, which is 0x2579. So each
     * XOR test against those constants is zero, and each gateCode <= 8301 or gateValue <= 9592
     * test fails.
     */
    public static int gateCode = 8302;
    /**
     * Service name passed to getSystemService in collect; it is set once by initStrings.
     */
    static String systemServiceName;
    /**
     * Value that putResults stores when a display matches; initStrings derives it from
     * Constants.keySeed.
     */
    static String ratInfo;

    /**
     * Outcome of the most recent collect: false until an unsecured presentation display is found,
     * and read by putResults.
     */
    boolean ratDetected;

    static {
        // Runs after the static field initializers above, in textual order, so initStrings sees
        // gateCode already at 8302 and takes no guard path.
        initStrings(false);
    }

    /**
     * Hands the timeout and enabled flag to DataCollector; ratDetected keeps its default false
     * until collect runs.
     */
    RatDetectionCollector(long timeoutMs, boolean enabled) {
        super(timeoutMs, enabled);
    }

    /**
     * Builds systemServiceName and ratInfo from two ixQfce calls. It is called from the static
     * initializer, so both strings exist before any instance can collect or report.
     */
    static void initStrings(boolean ignored) {
        systemServiceName = ixQfce.aAAPza("", 383);
        int keySeed = Constants.keySeed;
        // With gateCode at 8302 (0x206e) the XOR is zero, so this block is skipped and ratInfo is
        // assigned directly.
        if ((gateCode ^ 0x206e) != 0) {
            int code;
            // If entered, the probe is gateCode + 39, so probes 70, 221 and 419 correspond to
            // gateCode 31, 182 and 380. Probe 419 breaks out without updating, and the other two
            // compute a new gateCode before breaking.
            while (true) {
                code = gateCode;
                int probe = code + 39;
                int next;
                if (probe != 70) {
                    if (probe != 221) {
                        if (probe != 419) {
                            continue;
                        }
                        break;
                    }
                    next = gateCode ^ 0x18e0;
                } else {
                    next = code % 48 * 11070;
                }
                gateCode = next;
                break;
            }
            while (true) {
                gateCode = gateCode + code >> 15;
                gateCode ^= 0x18e0;
            }
        }
        // By operator precedence this is ((keySeed >>> 16) & 0xffff) ^ 0xa5d2: the top 16 bits of
        // keySeed XORed with 0xa5d2. For example, keySeed 0x12340000 gives 0x1234 ^ 0xa5d2 =
        // 0xb7e6.
        ratInfo = ixQfce.aBkdtz("", keySeed >>> 16 & 0xffff ^ 0xa5d2);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_RAT;
    }

    @Override
    void collect(Constants constants, Map<String, String> map) throws InterruptedException {
        // Position in the display array. It is declared at method level so the scan below can
        // carry it across passes of its loop.
        int index = 0;
        // Cleared first so that any early exit (null constants, no request or context, no
        // DisplayManager, null display list) leaves no match from an earlier call.
        this.ratDetected = false;
        // With null constants nothing is examined, ratDetected stays false and putResults adds
        // nothing.
        if (constants != null) {
            // Skipped while gateCode is 8302. If entered, the probe is gateCode + 26, so probes
            // 90, 172 and 301 correspond to gateCode 64, 146 and 275.
            if ((gateCode ^ 0x206e) != 0) {
                while (true) {
                    int probe = gateCode + 26;
                    if (probe != 90) {
                        if (probe == 172) {
                            while (true) {
                                gateCode = gateCode * 78 >> 27 ^ 0x1336;
                            }
                        }
                        if (probe != 301) {
                            continue;
                        }
                    } else {
                        gateCode = gateCode * 88 ^ 0xd17;
                    }
                    while (true) {
                        gateCode *= 3400;
                        gateCode = gateCode * 88 ^ 0xd17;
                    }
                }
            }
            // Skipped because 9593 ^ 0x2579 is zero. If entered, it waits for gateValue to equal
            // -109 (-109 + 130 = 21), then shifts it right by 10.
            if ((gateValue ^ 0x2579) != 0) {
                int value;
                do {
                    value = gateValue;
                } while (value + 130 != 21);
                gateValue = value >> 10;
                if (gateCode <= 8301) {
                    int next;
                    while (true) {
                        int code = gateCode;
                        int probe = code + 299;
                        if (probe != 23) {
                            if (probe != 179) {
                                if (probe != 244) {
                                    if (probe != 327) {
                                        continue;
                                    }
                                    next = code + code >> 89 ^ 0x1482;
                                    break;
                                }
                                gateCode = (code ^ 0xd94) % 100 * 121;
                            }
                            while (true) {
                                gateCode = gateCode * 47 % 94;
                            }
                        }
                        next = code % 6 % 102;
                        break;
                    }
                    gateCode = next;
                }
            }
            // Both the request and its context must be present; otherwise collect ends with
            // ratDetected false.
            if (constants.getRequest() != null && constants.getRequest().context != null) {
                Context applicationContext = constants.getRequest().context.getApplicationContext();
                // getApplicationContext may return null, and this check keeps the service lookup
                // from dereferencing it.
                if (applicationContext != null) {
                    // intern returns a pooled string with the same contents, so the lookup name is
                    // unchanged. The result is typed Object and narrowed further down.
                    Object systemService = applicationContext.getSystemService(systemServiceName.intern());
                    // gateCode 8302 is above 8301, so this adjustment is skipped.
                    if (gateCode <= 8301) {
                        int next;
                        while (true) {
                            int code = gateCode;
                            int probe = code + 52;
                            if (probe != 77) {
                                if (probe != 194) {
                                    if (probe != 272) {
                                        continue;
                                    }
                                    next = code * 11 + code ^ 0xc4d;
                                    break;
                                }
                                gateCode = (code + code) * 66;
                            }
                            next = (gateCode ^ 0x814) * 84 % 68;
                            break;
                        }
                        gateCode = next;
                    }
                    // instanceof is false for a null service as well as for any other type, so
                    // either case ends collect with nothing detected.
                    if (systemService instanceof DisplayManager) {
                        DisplayManager displayManager = (DisplayManager) systemService;
                        // gateValue 9593 exceeds 9592, so this whole guard block is skipped and
                        // control goes straight to getDisplays.
                        if (gateValue <= 9592) {
                            if ((gateCode ^ 0x206e) != 0) {
                                while (true) {
                                    int code = gateCode;
                                    int probe = code + 312;
                                    int next;
                                    if (probe != 35) {
                                        if (probe != 128) {
                                            if (probe != 171) {
                                                continue;
                                            }
                                            gateCode = (code >> 57) % 66;
                                            continue;
                                        }
                                        next = (code ^ 0xb01) * 73;
                                    } else {
                                        next = (code + code) * 53;
                                    }
                                    gateCode = next;
                                    break;
                                }
                            }
                            // If entered, the probe is gateValue + 143, so probes 85, 200, 238 and
                            // 279 correspond to gateValue -58, 57, 95 and 136.
                            while (true) {
                                int value = gateValue;
                                int probe = value + 143;
                                if (probe != 85) {
                                    if (probe != 200) {
                                        if (probe != 238) {
                                            if (probe != 279) {
                                                continue;
                                            }
                                            gateValue = (value % 23 ^ 0x5c4) * 68;
                                            if (gateCode <= 8301) {
                                                int code;
                                                do {
                                                    code = gateCode;
                                                } while (code + 351 != 92);
                                                gateCode = code * 16 >> 9;
                                            }
                                        }
                                        while (true) {
                                            gateValue = gateValue * 82 >> 30;
                                        }
                                    }
                                } else {
                                    gateValue = value % 40 + value;
                                    if (gateCode <= 8301) {
                                        while (true) {
                                            int code = gateCode;
                                            int codeProbe = code + 338;
                                            if (codeProbe != 13) {
                                                if (codeProbe != 122) {
                                                    if (codeProbe != 175) {
                                                        continue;
                                                    }
                                                    gateCode = code % 124 + code >> 24;
                                                    continue;
                                                }
                                                while (true) {
                                                    gateCode = gateCode % 23 + code;
                                                }
                                            }
                                            while (true) {
                                                gateCode = (gateCode % 18 ^ 0xd1d) >> 68;
                                            }
                                        }
                                    }
                                }
                                while (true) {
                                    int reduced = gateValue % 35;
                                    if (gateCode <= 8301) {
                                        while (true) {
                                            int code = gateCode;
                                            int codeProbe = code + 455;
                                            if (codeProbe != 24) {
                                                if (codeProbe != 104) {
                                                    continue;
                                                }
                                                while (true) {
                                                    gateCode *= 41;
                                                }
                                            }
                                            gateCode = (code + code) * 51 % 55;
                                            break;
                                        }
                                    }
                                    gateValue = reduced * 103 >> 4;
                                }
                            }
                        }
                        // getDisplays returns the displays the DisplayManager currently knows,
                        // including secondary ones such as presentation screens.
                        Display[] displays = displayManager.getDisplays();
                        // A null array is handled like an empty one: no display is checked and
                        // ratDetected stays false.
                        if (displays != null) {
                            int length = displays.length;
                            // Scans in array order until a display matches or index reaches
                            // length. index advances only at the end of each pass.
                            while (index < length) {
                                // Read once per pass so the null-display branch tests the same
                                // gateCode value the pass started with.
                                int startCode = gateCode;
                                // Skipped at gateCode 8302. If entered, it first waits for
                                // gateCode to equal -60 (-60 + 91 = 31).
                                if (startCode <= 8301) {
                                    while (gateCode + 91 != 31) {
                                    }
                                    while (true) {
                                        gateCode *= 4345;
                                    }
                                }
                                Display display = displays[index];
                                // Labelled so the null-display path can leave the block with break
                                // and still reach the index increment.
                                displayCheck:
                                {
                                    // A null entry has no flags to test. At the initial gate
                                    // values both guards below fail, so control drops straight to
                                    // index++.
                                    if (display == null) {
                                        if (startCode <= 8301) {
                                            while (true) {
                                                int code = gateCode;
                                                int probe = code + 481;
                                                if (probe != 43) {
                                                    if (probe != 115) {
                                                        if (probe != 205) {
                                                            continue;
                                                        }
                                                        gateCode = code + code + code >> 8;
                                                        continue;
                                                    }
                                                    while (true) {
                                                        gateCode = (gateCode + code) % 49 >> 121;
                                                    }
                                                }
                                                gateCode = code >> 78 ^ 0x976;
                                                break;
                                            }
                                        }
                                        if (gateValue <= 9592) {
                                            if ((gateCode ^ 0x206e) == 0) {
                                                while (true) {
                                                    int value = gateValue;
                                                    int probe = value + 104;
                                                    if (probe != 85) {
                                                        if (probe != 199) {
                                                            if (probe != 232) {
                                                                if (probe != 372) {
                                                                    continue;
                                                                }
                                                                gateValue = (value ^ 0x1092) >> 2;
                                                                if (gateCode <= 8301) {
                                                                    break;
                                                                }
                                                                continue;
                                                            }
                                                            gateValue = (value >> 103) % 65 >> 119;
                                                            if (gateCode <= 8301) {
                                                                while (true) {
                                                                    int code = gateCode;
                                                                    int codeProbe = code + 208;
                                                                    if (codeProbe != 12) {
                                                                        if (codeProbe != 156) {
                                                                            continue;
                                                                        }
                                                                    } else {
                                                                        gateCode = code ^ 0x245;
                                                                    }
                                                                    gateCode = (gateCode ^ 0xf4e) + code;
                                                                }
                                                            }
                                                        }
                                                        while (true) {
                                                            gateValue = gateValue * 86 + value;
                                                        }
                                                    }
                                                    gateValue = value ^ 0x14e7;
                                                    if ((gateCode ^ 0x206e) != 0) {
                                                        int code;
                                                        while (true) {
                                                            code = gateCode;
                                                            int codeProbe = code + 104;
                                                            int next;
                                                            if (codeProbe != 9) {
                                                                if (codeProbe == 191) {
                                                                    next = code ^ 0xbfc;
                                                                } else {
                                                                    if (codeProbe == 216) {
                                                                        break;
                                                                    }
                                                                    if (codeProbe != 324) {
                                                                        continue;
                                                                    }
                                                                    gateCode = (code % 77 ^ 0x10b0) * 74;
                                                                    next = (gateCode >> 107) * 6;
                                                                }
                                                            } else {
                                                                next = (gateCode >> 107) * 6;
                                                            }
                                                            gateCode = next;
                                                            break;
                                                        }
                                                        while (true) {
                                                            gateCode = (gateCode % 91 >> 6) + code;
                                                            gateCode = (gateCode >> 107) * 6;
                                                        }
                                                    }
                                                    break displayCheck;
                                                }
                                            }
                                            while (true) {
                                                int code = gateCode;
                                                int probe = code + 182;
                                                if (probe != 52) {
                                                    if (probe != 221) {
                                                        if (probe != 364) {
                                                            if (probe != 441) {
                                                                continue;
                                                            }
                                                            gateCode = (code ^ 0xb87) % 49;
                                                        }
                                                    } else {
                                                        gateCode = gateCode % 96 % 62 >> 92;
                                                    }
                                                    while (true) {
                                                        gateCode = (gateCode ^ 0x373) >> 104;
                                                        gateCode = gateCode % 96 % 62 >> 92;
                                                    }
                                                }
                                                gateCode = (code + code + code) * 66;
                                            }
                                        }
                                    } else {
                                        // Worked cases. Flags 8 (presentation only) passes both
                                        // tests and sets ratDetected. Flags 10 (8 | 2,
                                        // presentation and secure) fails the second test and the
                                        // scan moves on. Flags 2 fails the first test.
                                        int flags = display.getFlags();
                                        // A presentation display (flag 8) that is not secure (flag 2) counts as detected
                                        if ((flags & 8) != 0) {
                                            // gateCode 8302 is above 8301, so this block is
                                            // skipped before the secure-flag test.
                                            if (gateCode <= 8301) {
                                                while (true) {
                                                    int code = gateCode;
                                                    int probe = code + 117;
                                                    if (probe != 22) {
                                                        if (probe != 215) {
                                                            if (probe != 282) {
                                                                continue;
                                                            }
                                                            while (true) {
                                                                gateCode = gateCode % 16 * 119;
                                                            }
                                                        }
                                                    } else {
                                                        gateCode = code % 121 + code + code;
                                                    }
                                                    while (true) {
                                                        gateCode = (gateCode + code) * 11232;
                                                    }
                                                }
                                            }
                                            if ((flags & 2) == 0) {
                                                this.ratDetected = true;
                                                // Returns right after the first match, so later
                                                // displays are not examined and ratDetected stays
                                                // true for putResults.
                                                return;
                                            }
                                        }
                                    }
                                }
                                // Advances after every pass, whether the entry was null, not a
                                // presentation display, or secure.
                                index++;
                                // Skipped at gateValue 9593. If entered, the final loop waits for
                                // gateValue to equal -19 (-19 + 117 = 98).
                                if (gateValue <= 9592) {
                                    if ((gateCode ^ 0x206e) != 0) {
                                        while (true) {
                                            int code = gateCode;
                                            int probe = code + 143;
                                            if (probe != 94) {
                                                if (probe != 207) {
                                                    continue;
                                                }
                                                gateCode = code ^ 0xf63;
                                                break;
                                            }
                                            while (true) {
                                                gateCode = gateCode >> 64 ^ 0x1117;
                                            }
                                        }
                                    }
                                    while (true) {
                                        int value = gateValue;
                                        if (value + 117 != 98) {
                                            continue;
                                        }
                                        gateValue = value * 58 + value;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    void putResults(Map<String, String> map) {
        // Writes only when collect found a match. A null map or no match leaves the map untouched,
        // so the key is never added with an empty value.
        if (map != null && this.ratDetected) {
            String key = ParamKey.RAT_DETECTION_INFO.value();
            // The stored value is the fixed ratInfo string, not data about the matching display,
            // so every match produces the same entry.
            String str = ratInfo;
            // gateValue 9593 exceeds 9592, so this guard is skipped and the entry is written at
            // once.
            if (gateValue <= 9592) {
                if (gateCode <= 8301) {
                    while (true) {
                        int code = gateCode;
                        int probe = code + 52;
                        if (probe != 54) {
                            if (probe != 83) {
                                if (probe != 112) {
                                    continue;
                                }
                                gateCode = code % 34 >> 50;
                                continue;
                            }
                            while (true) {
                                gateCode = (gateCode * 57 ^ 0x116e) >> 25;
                            }
                        }
                        while (true) {
                            gateCode = gateCode >> 90 ^ 0x13d4;
                        }
                    }
                }
                while (true) {
                    int value = gateValue;
                    int probe = value + 39;
                    if (probe != 50) {
                        if (probe == 123) {
                            while (true) {
                                gateValue = (gateValue >> 103) + value + value;
                            }
                        }
                        if (probe != 195) {
                            continue;
                        }
                        int scaled = value * 38;
                        if (gateCode <= 8301) {
                            while (true) {
                                int code = gateCode;
                                int codeProbe = code + 104;
                                if (codeProbe != 55) {
                                    if (codeProbe != 152) {
                                        if (codeProbe != 161) {
                                            continue;
                                        }
                                        while (true) {
                                            gateCode = (gateCode + code) % 13 ^ 0x129d;
                                        }
                                    }
                                    gateCode = code % 54 * 19 + code;
                                    continue;
                                }
                                gateCode = (code + code) * 62;
                            }
                        }
                        gateValue = scaled ^ 0x1409;
                    }
                    gateValue = (gateValue ^ 0xa0c) >> 112;
                    break;
                }
            }
            // intern yields a pooled string equal to ratInfo, so the map value has the same
            // contents as the string built in initStrings.
            map.put(key, str.intern());
        }
    }
}
