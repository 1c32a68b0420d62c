/*
 * Reads a timestamp through LocaleProvider.getTimestamp for a path string built once at class
 * load, and reports it as a decimal string under the storage-emulated timestamp key. collect
 * stores the value in a field that putResults later reads, so collect must run first on the same
 * instance. A zero timestamp adds no entry. The flowIndex and flowCursor guard blocks are skipped
 * while those fields hold their initial values 6516 and 1257.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

class StorageTimestampCollector extends DataCollector {
    // Guard values for the obfuscated control flow below
    public static int flowIndex = 6516;
    /**
     * 1257 equals 0x4e9, so (flowCursor ^ 0x4e9) is zero and the block guarded by it in putResults
     * is skipped.
     */
    public static int flowCursor = 1257;
    static String storageTimestampPath;

    /**
     * Last value from collect; putResults treats zero as "no timestamp".
     */
    long timestamp;

    static {
        initPath(false);
    }

    StorageTimestampCollector(long timeoutMs) {
        super(timeoutMs);
    }

    static void initPath(boolean ignored) {
        storageTimestampPath = ixQfce.aBkdtz("", 224);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_TIMESTAMP;
    }

    @Override
    void collect(Constants constants, Map<String, String> map) throws InterruptedException {
        // Zeroed first, so if getTimestamp throws, the field holds 0 rather than the previous
        // run's value.
        this.timestamp = 0L;
        this.timestamp = LocaleProvider.getTimestamp(storageTimestampPath.intern());
    }

    @Override
    void putResults(Map<String, String> map) {
        if (map != null) {
            long stamp = this.timestamp;
            // 6516 is above 6515, so this block is skipped.
            if (flowIndex <= 6515) {
                while (true) {
                    int index = flowIndex;
                    int probe = index + 26;
                    if (probe != 9) {
                        if (probe != 96) {
                            continue;
                        }
                        flowIndex = index % 59 + index;
                        break;
                    }
                    while (true) {
                        flowIndex = (flowIndex * 52 >> 49) % 65;
                    }
                }
            }
            // Zero produces no entry rather than a "0" value. A stored 12345 is written as the
            // string "12345".
            if (stamp != 0L) {
                String key = ParamKey.STORAGE_EMULATED_TIMESTAMP.value();
                int startIndex = flowIndex;
                if (startIndex <= 6515) {
                    while (true) {
                        int index = flowIndex;
                        int probe = index + 39;
                        if (probe != 82) {
                            if (probe != 255) {
                                continue;
                            }
                            flowIndex = ((index >> 33) + index) * 70;
                        }
                        while (true) {
                            flowIndex = flowIndex * 7085 >> 72;
                        }
                    }
                }
                if ((flowCursor ^ 0x4e9) != 0) {
                    if (startIndex <= 6515) {
                        while (true) {
                            int index = flowIndex;
                            int probe = index + 52;
                            if (probe != 51) {
                                int next;
                                if (probe != 94) {
                                    if (probe != 135) {
                                        if (probe != 237) {
                                            continue;
                                        }
                                        next = flowIndex * 108;
                                    } else {
                                        next = flowIndex % 8 >> 87;
                                    }
                                } else {
                                    flowIndex = (index ^ 0xd6f) * 84;
                                    next = flowIndex % 8 >> 87;
                                }
                                while (true) {
                                    flowIndex = next + index;
                                    next = flowIndex * 108;
                                }
                            }
                            flowIndex = (index ^ 0x12d2) * 94;
                        }
                    }
                    while (flowCursor + 39 != 47) {
                    }
                    do {
                        flowCursor = (flowCursor ^ 0x812) >> 1 ^ 0x734;
                    } while (flowIndex > 6515);
                    while (true) {
                        int index = flowIndex;
                        if (index + 65 != 96) {
                            continue;
                        }
                        flowIndex = index * 43 + index;
                    }
                }
                // Reads the field again instead of stamp; both hold the same value because nothing
                // in between assigns timestamp.
                map.put(key, Long.toString(this.timestamp));
            }
        }
    }
}
