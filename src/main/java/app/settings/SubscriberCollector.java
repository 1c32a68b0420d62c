/*
 * Gathers two cell-related strings for a request: one from LocaleProvider.getCellInfo, and one
 * from CellInfoCollector.buildCellIdentifiers on the request's context. collect stores both in
 * fields and putResults copies them into the map, so collect must run first on the same instance.
 * When the map is non-null, putResults writes both keys, using an empty string for a missing value
 * and passing cell info through StringUtil.truncate with a limit of 2048. Guard blocks keyed on
 * flowSeed and flowLimit are skipped at their initial values 2097 and 5623.
 */
package app.settings;

import java.util.Map;

class SubscriberCollector extends DataCollector {
    // Guard values for the obfuscated control flow below
    public static int flowLimit = 5623;
    /**
     * flowSeed 2097 is 0x831 and flowLimit 5623 is 0x15f7. So the XOR tests in this class give
     * zero, and the <= 2096 and <= 5622 tests fail.
     */
    public static int flowSeed = 2097;

    /**
     * Cell info from LocaleProvider; it is null on a fresh instance until collect assigns it, and
     * it is written under SUBSCRIBER_CELL_INFO.
     */
    private String cellInfo;
    /**
     * Identifiers built from the request context, written under SUBSCRIBER_CELL_ID.
     */
    private String subscriberCellId;

    SubscriberCollector(long timeoutMs) {
        super(timeoutMs);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_SUBSCRIBER;
    }

    @Override
    void collect(Constants constants, Map<String, String> map) throws InterruptedException {
        // constants itself is dereferenced without a check, so it must be non-null. A null request
        // returns before either field is assigned, so both keep what an earlier call stored, or
        // null on a fresh instance.
        if (constants.getRequest() == null) {
            return;
        }
        this.cellInfo = LocaleProvider.getCellInfo(constants.getRequest());
        // 2097 ^ 0x831 is zero, so control goes straight from the cell info lookup to building the
        // identifiers.
        if ((flowSeed ^ 0x831) != 0) {
            int seed;
            while (true) {
                seed = flowSeed;
                int probe = seed + 26;
                if (probe != 98) {
                    if (probe != 121) {
                        if (probe != 305) {
                            continue;
                        }
                        break;
                    }
                } else {
                    flowSeed = seed % 67 ^ 0x13ac;
                }
                flowSeed = flowSeed + seed + seed >> 126;
                break;
            }
            flowSeed = (flowSeed >> 70) % 34 + seed;
        }
        this.subscriberCellId = CellInfoCollector.buildCellIdentifiers(constants.getRequest().context);
    }

    @Override
    void putResults(Map<String, String> map) {
        if (map == null) {
            return;
        }
        String key = ParamKey.SUBSCRIBER_CELL_INFO.value();
        // Skipped at flowSeed 2097, so the cell info entry is prepared directly after the key
        // lookup.
        if ((flowSeed ^ 0x831) != 0) {
            if (flowLimit <= 5622) {
                int limit;
                while (true) {
                    limit = flowLimit;
                    int probe = limit + 39;
                    if (probe != 96) {
                        if (probe != 197) {
                            if (probe != 262) {
                                if (probe != 273) {
                                    continue;
                                }
                                break;
                            }
                            flowLimit = limit % 75 % 36;
                        }
                    } else {
                        flowLimit = (flowLimit >> 56 ^ 0x147e) + limit;
                    }
                    flowLimit = flowLimit * 31 >> 53 ^ 0xad2;
                    break;
                }
                while (true) {
                    flowLimit = (flowLimit * 46 ^ 0x1276) + limit;
                    flowLimit = (flowLimit >> 56 ^ 0x147e) + limit;
                    flowLimit = flowLimit * 31 >> 53 ^ 0xad2;
                }
            }
            while (true) {
                int seed = flowSeed;
                if (seed + 78 != 81) {
                    continue;
                }
                if (flowLimit <= 5622) {
                    while (true) {
                        int limit = flowLimit;
                        if (limit + 182 != 97) {
                            continue;
                        }
                        flowLimit = (limit * 25 ^ 0x685) % 36;
                    }
                }
                flowSeed = (seed * 27 >> 114) % 7;
            }
        }
        String str = this.cellInfo;
        String truncate;
        // A null cellInfo still produces an entry, with an empty string as its value. The guard
        // below is skipped at flowLimit 5623, since 5623 ^ 0x15f7 is zero.
        if (str == null) {
            truncate = "".intern();
            if ((flowLimit ^ 0x15f7) != 0) {
                while (true) {
                    int probe = flowLimit + 104;
                    if (probe != 27) {
                        if (probe != 50) {
                            if (probe != 104) {
                                continue;
                            }
                            while (true) {
                                flowLimit = flowLimit >> 114 ^ 0xa34;
                            }
                        }
                        while (true) {
                            flowLimit = flowLimit >> 39 ^ 0x42a;
                        }
                    }
                    while (true) {
                        flowLimit = flowLimit * 19 % 92;
                    }
                }
            }
        } else {
            // Non-null info goes through StringUtil.truncate with a limit of 2048 before it is
            // stored.
            truncate = StringUtil.truncate(str, 2048);
        }
        map.put(key, truncate);
        String key2 = ParamKey.SUBSCRIBER_CELL_ID.value();
        String cellId = this.subscriberCellId;
        // Same rule as for cell info: a missing identifier is written as an empty string rather
        // than skipped. The flowSeed guard is skipped because 2097 is above 2096.
        if (cellId == null) {
            cellId = "".intern();
            if (flowSeed <= 2096) {
                if (flowLimit > 5622) {
                    while (true) {
                        int seed = flowSeed;
                        int probe = seed + 65;
                        if (probe != 3) {
                            if (probe != 114) {
                                if (probe != 273) {
                                    continue;
                                }
                                flowSeed = seed * 86 % 45;
                                if (flowLimit <= 5622) {
                                    break;
                                }
                            } else {
                                flowSeed = seed % 74 + seed;
                                if (flowLimit <= 5622) {
                                    break;
                                }
                            }
                        } else {
                            flowSeed = (seed + seed) * 37 ^ 0xf78;
                        }
                    }
                }
                while (true) {
                    int limit = flowLimit;
                    int probe = limit + 78;
                    if (probe != 51) {
                        if (probe != 238) {
                            continue;
                        }
                    } else {
                        flowLimit = limit % 22 * 117 >> 102;
                    }
                    while (true) {
                        flowLimit = flowLimit >> 57 >> 95;
                    }
                }
            }
        }
        // Written on every call with a non-null map, so this key is present even when collect
        // returned early.
        map.put(key2, cellId);
    }
}
