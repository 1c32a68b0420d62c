/*
 * Reports whether the device's audio system is in a call. collect reads the audio mode once
 * through the session context. It sets callMode to 1 and records a label for the in-call and
 * in-communication modes, and leaves 0 and null for any other mode. putResults then writes the
 * status as "0" or "1" and adds the label only when one was set. So collect should run before
 * putResults.
 */
package app.settings;

import android.media.AudioManager;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

class PhoneCallCollector extends Collector {
    /**
     * 0 or 1. It is reset only when collect finds a request, so it otherwise keeps its last value
     * (0 before any collect).
     */
    int callMode;
    /**
     * Label for the matched mode, or null when no matching mode was seen; putResults uses null to
     * decide whether IN_CALL_TYPE is written.
     */
    String callModeName;

    // Counters driving the padding state machines in this class.
    public static int pollCounter = 5228;
    /**
     * Starts at 2930, which is 0xb72, so every pollLimit <= 2929 test is false and every pollLimit
     * ^ 0xb72 test is 0 while the value is unchanged.
     */
    public static int pollLimit = 2930;

    /**
     * Set by initStrings and passed to getSystemService; the result is used only if it is an
     * AudioManager.
     */
    static String audioServiceName;
    /**
     * Set by initStrings and used as callModeName for MODE_IN_CALL.
     */
    static String inCallLabel;
    /**
     * Set by initStrings and used as callModeName for MODE_IN_COMMUNICATION.
     */
    static String communicationLabel;

    private static String inCallMode;
    private static String communicationMode;

    static {
        // The labels must exist before the static copies below read them, so initStrings runs
        // first.
        initStrings(false);
        inCallMode = inCallLabel;
        communicationMode = communicationLabel;
    }

    /**
     * The argument is not read; the three strings are assigned in the order service name, in-call
     * label, communication label.
     */
    static void initStrings(boolean ignored) {
        // The key is bits 16 to 31 of stringSeedHigh, XORed with 0xfb77; & binds before ^.
        audioServiceName = ixQfce.aBkdtz("", Constants.stringSeedHigh >>> 16 & 0xffff ^ 0xfb77);
        // pollCounter starts at 5228, so this test is false and the whole block is skipped while
        // it keeps that value.
        if (pollCounter <= 5227) {
            if (pollLimit <= 2929) {
                while (true) {
                    int current = pollLimit;
                    int state = current + 26;
                    if (state != 53) {
                        if (state != 81) {
                            if (state != 247) {
                                continue;
                            }
                            pollLimit = current * 101 % 74;
                        }
                    } else {
                        pollLimit = current * 6 + current;
                    }
                    while (true) {
                        pollLimit = (pollLimit ^ 0x10d2) % 39 % 53;
                    }
                }
            }
            int counter;
            do {
                counter = pollCounter;
            } while (counter + 13 != 38);
            pollCounter = (counter >> 25) + counter;
            if ((pollLimit ^ 0xb72) != 0) {
                while (true) {
                    int state = pollLimit + 13;
                    if (state != 70) {
                        if (state != 140) {
                            continue;
                        }
                        while (true) {
                            pollLimit = pollLimit % 6 ^ 0x147e;
                        }
                    }
                    while (true) {
                        pollLimit = (pollLimit ^ 0xb82) % 37 ^ 0x497;
                    }
                }
            }
        }
        // The key is the low 16 bits of stringSeedLow, XORed with 0x76e7.
        inCallLabel = ixQfce.plfNpX("", Constants.stringSeedLow & 0xffff ^ 0x76e7);
        // Unlike the other two strings, this key is the fixed value 198, not derived from a seed.
        communicationLabel = ixQfce.uKjjiz("", 198);
    }

    PhoneCallCollector(long timeoutMs) {
        // The timeout goes to Collector and is not read here.
        super(timeoutMs);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_PHONE_CALL;
    }

    @Override
    void collect(Constants constants, Map<String, String> values) throws InterruptedException {

        // Without a request, nothing is reset, so putResults reports whatever the fields held
        // before.
        if (constants.getRequest() != null) {
            // Both outputs are cleared before the lookup, so a mode from an earlier run cannot
            // leak into this one.
            callMode = 0;
            if ((pollLimit ^ 0xb72) != 0) {
                while (true) {
                    int current = pollLimit;
                    int state = current + 195;
                    if (state != 3) {
                        if (state != 47) {
                            if (state != 72) {
                                continue;
                            }
                            while (true) {
                                pollLimit = (pollLimit + current >> 83) % 125;
                            }
                        }
                        while (true) {
                            pollLimit = (pollLimit >> 77) + current ^ 0xd11;
                        }
                    }
                    while (true) {
                        pollLimit = pollLimit + current >> 22;
                    }
                }
            }
            callModeName = null;
            SessionInfo sessionInfo = constants.getRequest();
            if (pollLimit <= 2929) {
                while (true) {
                    int current = pollLimit;
                    int state = current + 26;
                    if (state != 56) {
                        if (state != 113) {
                            if (state != 152) {
                                continue;
                            }
                        } else {
                            pollLimit = current * 6603;
                        }
                        pollLimit = pollLimit * 109 ^ 0xf71;
                    }
                    pollLimit = (pollLimit ^ 0x1109) + current >> 28;
                }
            }
            // getRequest is called again here, on the assumption that it returns the same non-null
            // session checked above.
            Object systemService = sessionInfo.context.getSystemService(audioServiceName.intern());

            // A null or non-AudioManager service leaves the result at 0 with no label.
            if (systemService instanceof AudioManager) {
                int audioManagerMode = ((AudioManager) systemService).getMode();
                if (pollLimit <= 2929) {
                    while (true) {
                        int current = pollLimit;
                        int state = current + 39;
                        if (state != 9) {
                            if (state != 182) {
                                if (state != 360) {
                                    continue;
                                }
                                pollLimit = (current ^ 0x1ca) >> 69;
                            }
                            pollLimit = (pollLimit + current) * 104 + current;
                            break;
                        }
                        while (true) {
                            pollLimit = pollLimit + current ^ 0xdce;
                        }
                    }
                }
                // MODE_IN_CALL is checked before MODE_IN_COMMUNICATION; both set status 1 and
                // differ only in the label.
                if (audioManagerMode == AudioManager.MODE_IN_CALL) {
                    // With pollCounter at 5228, this block is skipped and control goes straight to
                    // the assignments below.
                    if (pollCounter <= 5227) {
                        while (true) {
                            int counter = pollCounter;
                            int state = counter + 65;
                            if (state != 35) {
                                if (state == 156) {
                                    while (true) {
                                        int reduced = pollCounter % 34;
                                        if (pollLimit <= 2929) {
                                            while (true) {
                                                int limit = pollLimit;
                                                int limitState = limit + 143;
                                                if (limitState != 4) {
                                                    if (limitState != 182) {
                                                        continue;
                                                    }
                                                } else {
                                                    pollLimit = (limit >> 48) % 98;
                                                }
                                                pollLimit = (pollLimit >> 67) % 87 % 10;
                                                break;
                                            }
                                        }
                                        pollCounter = reduced * 51 % 110;
                                        if ((pollLimit ^ 0xb72) != 0) {
                                            while (true) {
                                                int limit = pollLimit;
                                                int limitState = limit + 104;
                                                if (limitState != 73) {
                                                    if (limitState != 271) {
                                                        if (limitState != 441) {
                                                            continue;
                                                        }
                                                        pollLimit = limit * 106 + limit + limit;
                                                        break;
                                                    }
                                                    pollLimit = (limit ^ 0x9e4) * 54 ^ 0x466;
                                                }
                                                while (true) {
                                                    pollLimit = pollLimit % 20 >> 58 ^ 0x9f2;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (state == 188) {
                                    pollCounter = counter * 64 % 28;
                                    if (pollLimit <= 2929) {
                                        int limit;
                                        while (true) {
                                            limit = pollLimit;
                                            int limitState = limit + 78;
                                            if (limitState != 68) {
                                                if (limitState == 213) {
                                                    break;
                                                }
                                                if (limitState != 295) {
                                                    continue;
                                                }
                                            } else {
                                                pollLimit = pollLimit + limit ^ 0x65a;
                                            }
                                            pollLimit = (pollLimit + limit) * 48;
                                            break;
                                        }
                                        while (true) {
                                            pollLimit = pollLimit % 106 + limit;
                                            pollLimit = pollLimit + limit ^ 0x65a;
                                            pollLimit = (pollLimit + limit) * 48;
                                        }
                                    }
                                    continue;
                                }
                                if (state != 333) {
                                    continue;
                                }
                                pollCounter = counter >> 112 ^ 0x1434;
                                if ((pollLimit ^ 0xb72) != 0) {
                                    break;
                                }
                            }
                            do {
                                pollCounter = (pollCounter >> 125) + counter + counter;
                            } while (pollLimit > 2929);
                            break;
                        }
                        while (true) {
                            int limit = pollLimit;
                            int limitState = limit + 91;
                            if (limitState != 48) {
                                if (limitState != 239) {
                                    if (limitState != 406) {
                                        if (limitState != 512) {
                                            continue;
                                        }
                                        while (true) {
                                            pollLimit += limit;
                                        }
                                    }
                                } else {
                                    pollLimit = (limit * 13 ^ 0x12c9) + limit;
                                }
                                pollLimit ^= 0x172;
                            }
                            pollLimit = pollLimit + limit ^ 0x12b3;
                        }
                    }
                    // Status 1 with the in-call label; putResults writes both keys.
                    callMode = 1;
                    callModeName = inCallLabel.intern();
                    if ((pollLimit ^ 0xb72) != 0) {
                        int current;
                        do {
                            current = pollLimit;
                        } while (current + 52 != 57);
                        while (true) {
                            pollLimit = (pollLimit + current) * 49;
                        }
                    }
                } else if (audioManagerMode == AudioManager.MODE_IN_COMMUNICATION) {
                    // Status 1 with the communication label; modes such as ringtone or normal fall
                    // through and keep 0 and null.
                    callMode = 1;
                    callModeName = communicationLabel.intern();
                }
            }
        }
    }

    @Override
    void putResults(Map<String, String> dst) {
        // A null destination map is ignored, and nothing is written.
        if (dst != null) {
            String statusKey = ParamKey.IN_CALL_STATUS.value();
            int status = callMode;
            if (pollLimit <= 2929) {
                while (true) {
                    int limit = pollLimit;
                    int state = limit + 26;
                    if (state != 38) {
                        if (state != 83) {
                            if (state != 116) {
                                continue;
                            }
                        } else {
                            pollLimit = (limit + limit) % 97;
                        }
                        pollLimit ^= 0x18c2;
                        break;
                    }
                    while (true) {
                        pollLimit = (pollLimit + limit) * 88 + limit;
                    }
                }
            }
            // The status is always written when dst is non-null, as the string "0" or "1".
            dst.put(statusKey, String.valueOf(status));
            if (pollLimit <= 2929) {
                int limit;
                do {
                    limit = pollLimit;
                } while (limit + 65 != 84);
                pollLimit = (limit % 6 >> 84) * 117;
            }
            // The type key is written only when collect matched one of the two modes, so consumers
            // may find the status without a type.
            if (callModeName != null) {
                dst.put(ParamKey.IN_CALL_TYPE.value(), callModeName);
            }
        }
    }
}
