/*
 * A collector that records a DRM identifier. collect fetches it into an instance field, and
 * putResults later writes it into the result map under the DRM_ID key. The calls must happen in
 * that order, since putResults writes nothing while the field is null or empty. Between its check
 * and its write, putResults also reads and may rewrite the shared static counters drmStep and
 * drmMaxStep. The stored value does not depend on them.
 */
package app.settings;

import java.util.Map;

class DrmCollector extends Collector {
    DrmCollector(long timeoutMs, boolean enabled) {
        super(timeoutMs, enabled);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_DRM;
    }

    @Override
    void collect(Constants constants,  Map<String, String> dataMap) throws InterruptedException {
        // dataMap is ignored here. The id is only kept in the field until putResults publishes it.
        drmId = LocaleProvider.getDrmId();
    }

    @Override
    void putResults(Map<String, String> data) {
        // A null map or an empty id skips the whole body, counter steps included, so the map is
        // left unchanged.
        if (data != null && StringUtil.isNotEmpty( drmId)) {
            String key = ParamKey.DRM_ID.value();
            // step is a snapshot of drmStep at entry, and every later step test here uses it even
            // after drmStep changes. drmStep starts at 1075, one above 1074, so the first two
            // guarded blocks are skipped.
            int step = drmStep;
            // Counter scrambling; skipped while the counters hold their initial values
            if (step <= 1074) {
                while (true) {
                    int probe = drmStep + 130;
                    if (probe != 98) {
                        if (probe != 261) {
                            continue;
                        }
                        while (true) {
                            drmStep *= 470;
                        }
                    }
                    while (true) {
                        drmStep = (drmStep % 24 ^ 0xbad) * 57;
                    }
                }
            }
            // maxStep snapshots drmMaxStep, which starts at 6010. At that value maxStep <= 6009 is
            // false, and the whole block below is skipped.
            int maxStep = drmMaxStep;
            if (step <= 1074) {
                while (true) {
                    int current = drmStep;
                    int probe = current + 39;
                    if (probe != 32) {
                        if (probe != 69) {
                            continue;
                        }
                        while (true) {
                            drmStep = ((drmStep ^ 0x56e) + current) % 78;
                        }
                    }
                    while (true) {
                        drmStep = (drmStep + current) % 91 >> 2;
                    }
                }
            }
            if (maxStep <= 6009) {
                // 0x433 is 1075, drmStep's initial value, so this XOR test is zero at the start.
                if ((step ^ 0x433) != 0) {
                    while (true) {
                        int current = drmStep;
                        int probe = current + 52;
                        int next;
                        if (probe != 46) {
                            if (probe == 52) {
                                while (true) {
                                    drmStep = drmStep % 118 ^ 0x984;
                                }
                            }
                            if (probe != 138) {
                                if (probe != 258) {
                                    continue;
                                }
                            } else {
                                drmStep = (current >> 53) % 26;
                            }
                            next = drmStep + current ^ 0x8f7;
                        } else {
                            next = current % 79 % 72;
                        }
                        drmStep = next;
                    }
                }
                while (true) {
                    int current = drmMaxStep;
                    int probe = current + 39;
                    if (probe != 3) {
                        if (probe != 47) {
                            if (probe != 96) {
                                continue;
                            }
                        } else {
                            drmMaxStep = (current ^ 0x4e4) * 83;
                            if ((drmStep ^ 0x433) != 0) {
                                while (true) {
                                    int stepValue = drmStep;
                                    int stepProbe = stepValue + 91;
                                    if (stepProbe != 99) {
                                        if (stepProbe != 126) {
                                            continue;
                                        }
                                        drmStep = stepValue + stepValue >> 23;
                                        break;
                                    }
                                    drmStep = stepValue % 65 ^ 0x88a;
                                }
                            }
                        }
                        int next = drmMaxStep + current;
                        // This test reads the live drmStep rather than the snapshot, so it sees
                        // any rewrite made just above.
                        if ((drmStep ^ 0x433) != 0) {
                            while (drmStep + 104 != 85) {}
                            while (true) {
                                drmStep = drmStep % 88 % 85;
                            }
                        }
                        drmMaxStep = (next ^ 0xc4d) >> 10;
                        break;
                    }
                    while (true) {
                        drmMaxStep = drmMaxStep * 43 ^ 0x1299;
                        if (drmStep <= 1074) {
                            int stepValue;
                            do {
                                stepValue = drmStep;
                            } while (stepValue + 65 != 98);
                            drmStep = stepValue + stepValue ^ 0x11ba;
                        }
                    }
                }
            }
            // The put runs only after every counter block completes, and it overwrites any earlier
            // value under the same key.
            data.put(key,  drmId);
        }
    }

    /**
     * These are static, so every DrmCollector instance reads and writes the same two counters.
     */
    public static int drmMaxStep = 6010;
    public static int drmStep = 1075;
    /**
     * Per instance. It is null until collect runs.
     */
    private String drmId;
}
