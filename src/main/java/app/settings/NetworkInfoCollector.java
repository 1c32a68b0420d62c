/*
 * Copies one snapshot of network details into a string result map. collect builds a NetworkInfo
 * from the context held by Constants and keeps it in the info field. putResults, which writes
 * nothing until collect has stored a snapshot, then puts eleven entries keyed by ParamKey values:
 * BSSID, SSID hash, SSID, RSSI, type, IPv4, IPv6, MAC, WFS, VPN and security type, with an empty
 * string for any null field. Between the writes sit guard branches driven by the shared static
 * counters stateA and stateB. With the counters at their initial values, every guard condition is
 * false and each branch is skipped.
 */
package app.settings;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/*
* 网络信息收集类
*/

class NetworkInfoCollector extends InfoCollector {
    // State values checked by the guard branches in collectInfo
    public static int stateA = 5053;
    /**
     * Starts at 6755, which equals 0x1a63, so stateB ^ 0x1a63 is 0 and stateB <= 6754 is false.
     * Likewise stateA starts at 5053, which equals 0x13bd, so stateA ^ 0x13bd is 0, stateA <= 5052
     * is false and stateA > 5052 is true. Both fields are public and static, so one value is
     * shared by every instance and can be reassigned from outside this class.
     */
    public static int stateB = 6755;
    /**
     * Snapshot written by collect and read by putResults. It is null on a fresh collector, and a
     * collect call with a null context leaves the previous snapshot in place.
     */
    private NetworkInfo info;

    /**
     * The timeout goes to InfoCollector unchanged; nothing in this class reads it.
     */
    NetworkInfoCollector(long timeoutMs) {
        super(timeoutMs);
    }

    /**
     * Returns the same constant whether or not collect has run, so the type is known before any
     * data exists.
     */
    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_NETWORK;
    }

    /**
     * Writes nothing into resultMap. The data is staged in info and only reaches a map when
     * putResults is called afterwards.
     */
    @Override
    void collect(final Constants context, Map<String, String> resultMap) throws InterruptedException {
        // Without a platform context there is nothing to query, so the method returns early and
        // info keeps its earlier value.
        if (context.getContext() == null) {
            return;
        }
        // Each successful call replaces the earlier snapshot with a fresh object from the factory,
        // so putResults always reports the most recent collection.
        this.info = NetworkInfoFactory.createInfo(context.getContext());
    }

    /**
     * Each field is handled the same way: resolve the key string, pick the value (the snapshot's
     * field, or an empty string when that field is null), then put the pair. The guard blocks
     * between these steps assign only stateA, stateB and locals, never a value that is put into
     * the map.
     */
    @Override
    void putResults(Map<String, String> resultMap) {
        // Both the map and a snapshot are required. With either one null, the method returns
        // without writing and without an error.
        if (resultMap != null && this.info != null) {
            // ParamKey.value() supplies the string used as the map key; the enum constant itself
            // is never stored.
            String bssidKey = ParamKey.NETWORK_INFO_BSSID.value();
            String bssidValue;
            // A null field becomes an empty string instead of a null entry, so the BSSID key is
            // present in the map either way.
            if (this.info.getBssid() == null) {
                bssidValue = "".intern();
                // stateB is 6755 at the start, so stateB <= 6754 is false and this whole nested
                // block is bypassed. bssidValue was already settled on the line above.
                if (stateB <= 6754) {
                    if ((stateA ^ 0x13bd) != 0) {
                        while (true) {
                            int i = stateA;
                            int i1 = i + 364;
                            if (i1 != 48) {
                                int i2;
                                if (i1 != 150) {
                                    if (i1 != 309) {
                                        if (i1 != 466) {
                                            continue;
                                        }
                                        while (true) {
                                            stateA = (stateA >> 93) % 81 ^ 0xf08;
                                        }
                                    }
                                    i2 = i % 33 * 17;
                                } else {
                                    i2 = (i * 73 ^ 0x7fe) >> 87;
                                }
                                stateA = i2;
                            }
                            stateA = stateA % 22 >> 125 >> 25;
                            break;
                        }
                    }
                    while (true) {
                        int savedB = stateB;
                        int i = savedB + 52;
                        stateCheck: {
                            if (i != 94) {
                                if (i == 125) {
                                    break stateCheck;
                                }
                                if (i != 252) {
                                    continue;
                                }
                                stateB = (savedB ^ 0x6a7) >> 86;
                            }
                            stateB = (stateB ^ 0xae6) + savedB;
                            if ((stateA ^ 0x13bd) != 0) {
                                break;
                            }
                        }
                        do {
                            stateB = stateB * 71 % 17;
                        } while ((stateA ^ 0x13bd) == 0);
                        break;
                    }
                    while (true) {
                        int i = stateA;
                        int i1 = i + 390;
                        if (i1 != 51) {
                            if (i1 != 200) {
                                if (i1 != 391) {
                                    if (i1 != 513) {
                                        continue;
                                    }
                                    stateA = (i >> 120) * 75;
                                    continue;
                                }
                            } else {
                                stateA = i % 32 * 112;
                                stateA = (stateA + i + i) * 24;
                            }
                        } else {
                            stateA = (stateA + i + i) * 24;
                        }
                        stateA = (stateA ^ 0x57e) + i;
                        do {
                            stateB = stateB * 71 % 17;
                        } while ((stateA ^ 0x13bd) == 0);
                    }
                }
            } else {
                // A non-null BSSID is stored exactly as the snapshot returns it, with no
                // reformatting.
                bssidValue = this.info.getBssid();
            }
            // Map.put replaces any value already under this key. Running putResults twice on the
            // same map therefore overwrites entries rather than adding duplicates.
            resultMap.put(bssidKey, bssidValue);
            // With stateA at 5053, that is 0x13bd, the XOR gives 0 and the test is false, so the
            // loop is not entered and control goes straight to the SSID hash key.
            if ((stateA ^ 0x13bd) != 0) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 52;
                    if (i1 != 42) {
                        if (i1 != 85) {
                            continue;
                        }
                    } else {
                        stateA = (i + i) % 79 * 15;
                    }
                    while (true) {
                        stateA = (stateA >> 25) % 124 + i;
                    }
                }
            }
            ParamKey ssidHashKey = ParamKey.NETWORK_INFO_SSID_HASH;
            // The same test on stateB: 6755 ^ 0x1a63 is 0, so this block and the stateA loop
            // nested after it are skipped while stateB keeps its initial value.
            if ((stateB ^ 0x1a63) != 0) {
                while (true) {
                    int savedB = stateB;
                    int i = savedB + 325;
                    if (i != 55) {
                        if (i != 97) {
                            continue;
                        }
                    } else {
                        int i1 = stateA;
                        if (i1 <= 5052) {
                            while (true) {
                                int i2 = stateA;
                                int i3 = i2 + 1027;
                                if (i3 != 66) {
                                    if (i3 != 117) {
                                        continue;
                                    }
                                    while (true) {
                                        stateA = (stateA + i2 >> 32) * 64;
                                    }
                                }
                                while (true) {
                                    stateA = stateA % 71 ^ 0x123e;
                                }
                            }
                        }
                        stateB = savedB % 121 % 56 >> 48;
                        if (i1 <= 5052) {
                            break;
                        }
                    }
                    do {
                        stateB = stateB * 78 ^ 0x95a;
                    } while ((stateA ^ 0x13bd) == 0);
                    break;
                }
                while (true) {
                    int i = stateA;
                    int i1 = i + 650;
                    if (i1 != 15) {
                        if (i1 != 125) {
                            if (i1 != 236) {
                                continue;
                            }
                            stateA = ((i ^ 0x777) + i) * 105;
                            continue;
                        }
                        while (true) {
                            stateA = ((stateA ^ 0xd41) + i) * 117;
                        }
                    }
                    while (true) {
                        stateA = stateA % 58 + i + i;
                    }
                }
            }
            // The key string is resolved only after the guard, but the guard cannot change which
            // key this is, since ssidHashKey was fixed beforehand.
            String ssidHashName = ssidHashKey.value();
            String ssidHashValue;
            // A missing SSID yields an empty string for the hash. Nothing is hashed in that case,
            // so the stored value is not the hash of zero bytes.
            if (this.info.getSsid() == null) {
                ssidHashValue = "".intern();
                // stateB ^ 0x1a63 is 0 for the initial 6755, so the inner stateA > 5052 test and
                // the loops that follow are never evaluated.
                if ((stateB ^ 0x1a63) != 0) {
                    if (stateA > 5052) {
                        while (true) {
                            int savedB = stateB;
                            if (savedB + 78 != 33) {
                                continue;
                            }
                            stateB = savedB % 103 ^ 0x6e8;
                            if (stateA <= 5052) {
                                break;
                            }
                        }
                    }
                    while (true) {
                        int i = stateA;
                        int i1 = i + 247;
                        if (i1 != 25) {
                            if (i1 == 126) {
                                while (true) {
                                    stateA = (stateA % 20 ^ 0x123b) + i;
                                }
                            }
                            if (i1 != 274) {
                                if (i1 != 301) {
                                    continue;
                                }
                            } else {
                                stateA = stateA + i + i;
                            }
                        } else {
                            stateA = i % 79 % 29;
                            stateA = stateA + i + i;
                        }
                        stateA = (stateA ^ 0x96e) * 11;
                        while (true) {
                            int savedB = stateB;
                            if (savedB + 78 != 33) {
                                continue;
                            }
                            stateB = savedB % 103 ^ 0x6e8;
                            if (stateA <= 5052) {
                                break;
                            }
                        }
                    }
                }
            } else {
                // The SSID is encoded as UTF-8 before hashing, so the hash does not depend on
                // the platform default charset.
                ssidHashValue = StringUtil.hash(this.info.getSsid().getBytes(StandardCharsets.UTF_8));
            }
            // The hash entry is written before the plain SSID entry, though the order does not
            // matter to a Map.
            resultMap.put(ssidHashName, ssidHashValue);
            // The SSID key is resolved first; the guard that follows sits between the key lookup
            // and the null test.
            String ssidKey = ParamKey.NETWORK_INFO_SSID.value();
            // stateA ^ 0x13bd is false for 5053, so neither the switch-like loop nor the loop
            // after it runs.
            if ((stateA ^ 0x13bd) != 0) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 65;
                    if (i1 != 7) {
                        if (i1 == 149) {
                            while (true) {
                                stateA = (stateA % 84 ^ 0x424) % 6;
                            }
                        }
                        if (i1 == 198) {
                            break;
                        }
                        if (i1 != 393) {
                            continue;
                        }
                    } else {
                        stateA = (i ^ 0x1196) * 86;
                    }
                    stateA = stateA % 121 * 9;
                    break;
                }
                while (true) {
                    stateA = (stateA ^ 0x1308) * 351;
                }
            }
            String ssidValue;
            // getSsid is read again here, separately from the hash step. Both reads come from the
            // same snapshot object held in info.
            if (this.info.getSsid() == null) {
                ssidValue = "".intern();
                // Guarded by stateB ^ 0x1a63, which is 0 at 6755, so nothing below runs and
                // ssidValue stays the empty string.
                if ((stateB ^ 0x1a63) != 0) {
                    if (stateA > 5052) {
                        while (true) {
                            int savedB = stateB;
                            if (savedB + 104 != 86) {
                                continue;
                            }
                            stateB = savedB % 39 ^ 0x1222;
                            if (stateA <= 5052) {
                                break;
                            }
                        }
                    }
                    while (stateA + 429 != 59) {}
                    while (true) {
                        stateA = (stateA ^ 0x900) % 101 >> 104;
                    }
                }
            } else {
                ssidValue = this.info.getSsid();
            }
            // The raw SSID and its UTF-8 hash are both stored, under separate keys.
            resultMap.put(ssidKey, ssidValue);
            ParamKey rssiKey = ParamKey.NETWORK_INFO_RSSI;
            // 6755 ^ 0x1a63 is 0, so this stateB block is passed over and only the RSSI key lookup
            // follows.
            if ((stateB ^ 0x1a63) != 0) {
                while (true) {
                    int savedB = stateB;
                    int i = savedB + 338;
                    if (i != 64) {
                        if (i != 129) {
                            if (i != 217) {
                                continue;
                            }
                            while (true) {
                                stateB ^= 0x242;
                            }
                        }
                        stateB = savedB * 64 + savedB;
                    }
                    while (true) {
                        stateB = (stateB % 35 >> 112) * 5;
                    }
                }
            }
            String rssiName = rssiKey.value();
            String rssiValue;
            // getRssi is compared with null and assigned to a String, so the RSSI is stored as
            // text, exactly as the snapshot gives it, without parsing.
            if (this.info.getRssi() == null) {
                rssiValue = "".intern();
                // The outer test stateB <= 6754 fails at 6755, so none of the nested stateA tests
                // or the loops below are reached.
                if (stateB <= 6754) {
                    if (stateA <= 5052) {
                        while (true) {
                            int i = stateA;
                            int i1 = i + 455;
                            if (i1 != 25) {
                                if (i1 == 198) {
                                    stateA = (i ^ 0x624) % 100;
                                    continue;
                                }
                                if (i1 != 308) {
                                    continue;
                                }
                            } else {
                                stateA = (stateA >> 81) + i;
                            }
                            while (true) {
                                stateA = (stateA + i) * 45;
                                stateA = (stateA >> 81) + i;
                            }
                        }
                    }
                    int savedB;
                    do {
                        savedB = stateB;
                        if (stateA <= 5052) {
                            while (true) {
                                int i = stateA;
                                int i1 = i + 1001;
                                int i2;
                                if (i1 != 59) {
                                    if (i1 != 192) {
                                        if (i1 != 197) {
                                            if (i1 != 282) {
                                                continue;
                                            }
                                        } else {
                                            stateA = (i ^ 0x1127) * 10 % 62;
                                        }
                                        while (true) {
                                            stateA = stateA * 123 ^ 0x1cc;
                                        }
                                    }
                                    i2 = i * 98 % 31 % 61;
                                } else {
                                    i2 = i * 4636 ^ 0x5b8;
                                }
                                stateA = i2;
                                break;
                            }
                        }
                    } while (savedB + 130 != 32);
                    while (true) {
                        int savedB1 = stateB;
                        int i = stateA;
                        if (i <= 5052) {
                            while (true) {
                                int i1 = stateA;
                                int i2 = i1 + 481;
                                if (i2 != 17) {
                                    if (i2 != 53) {
                                        continue;
                                    }
                                    stateA = (i1 + i1 ^ 0x1362) * 59;
                                }
                                stateA = (stateA % 4 ^ 0xa24) % 33;
                            }
                        }
                        int i1 = savedB1 ^ 0xd09;
                        if ((i ^ 0x13bd) != 0) {
                            int i2;
                            while (true) {
                                i2 = stateA;
                                int i3 = i2 + 1079;
                                if (i3 == 94) {
                                    break;
                                }
                                if (i3 != 242) {
                                    int i4;
                                    if (i3 != 350) {
                                        if (i3 != 409) {
                                            continue;
                                        }
                                        i4 = i2 * 67 + i2;
                                    } else {
                                        i4 = (stateA ^ 0x458) % 4;
                                    }
                                    while (true) {
                                        stateA = i4 + i2;
                                        i4 = (stateA ^ 0x458) % 4;
                                    }
                                }
                                stateA = (i2 + i2) % 33 * 82;
                            }
                            stateA = (i2 >> 102) % 55 ^ 0x7bc;
                        }
                        stateB = i1 + savedB;
                    }
                }
            } else {
                // A present RSSI is copied straight through; no range check is applied here.
                rssiValue = this.info.getRssi();
            }
            // RSSI is the fourth of the eleven entries written.
            resultMap.put(rssiName, rssiValue);
            // For stateA = 5053 the XOR is 0, so the block is skipped before the type key is
            // fetched.
            if ((stateA ^ 0x13bd) != 0) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 936;
                    if (i1 != 23) {
                        if (i1 != 89) {
                            if (i1 != 262) {
                                if (i1 != 361) {
                                    continue;
                                }
                            } else {
                                stateA = i >> 104 ^ 0x5e5;
                            }
                            stateA = stateA % 98 + i;
                            break;
                        }
                        stateA = (i % 4 + i) * 79;
                    }
                    while (true) {
                        stateA = stateA * 61 ^ 0x9a5;
                    }
                }
            }
            ParamKey typeKey = ParamKey.NETWORK_INFO_TYPE;
            // The same stateA test repeats; with the initial value it is false and execution moves
            // on to resolve typeName.
            if ((stateA ^ 0x13bd) != 0) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 91;
                    if (i1 != 49) {
                        if (i1 != 124) {
                            continue;
                        }
                    } else {
                        stateA = (i >> 22) * 119;
                    }
                    while (true) {
                        stateA = (stateA * 107 + i) * 79;
                    }
                }
            }
            String typeName = typeKey.value();
            // The type is read into a local for the null test. The non-null branch reads getType
            // again from the same snapshot.
            String type = this.info.getType();
            // stateA ^ 0x13bd is 0 at 5053, so the do-while and the loop after it are both
            // skipped.
            if ((stateA ^ 0x13bd) != 0) {
                int i;
                do {
                    i = stateA;
                } while (i + 1066 != 17);
                while (true) {
                    stateA = ((stateA ^ 0x11d1) + i) % 121;
                }
            }
            String typeValue;
            // A null type becomes an empty string, consistent with the other keys.
            if (type == null) {
                typeValue = "".intern();
                // False for the initial stateA, so typeValue stays the empty string without
                // further work.
                if ((stateA ^ 0x13bd) != 0) {
                    while (true) {
                        int i = stateA;
                        int i1 = i + 845;
                        if (i1 != 38) {
                            if (i1 != 150) {
                                if (i1 != 204) {
                                    continue;
                                }
                                while (true) {
                                    stateA = stateA * 46 % 79 ^ 0x1190;
                                }
                            }
                            stateA = i + i ^ 0xc45;
                        }
                        while (true) {
                            stateA = (stateA ^ 0xad6) % 60 * 39;
                        }
                    }
                }
            } else {
                typeValue = this.info.getType();
            }
            // The type entry is written whether or not the snapshot had a type.
            resultMap.put(typeName, typeValue);
            String ipv4Key = ParamKey.NETWORK_INFO_IPV4.value();
            String ipv4Value;
            // A missing IPv4 address becomes an empty string; a present one is stored as the
            // snapshot's own string.
            if (this.info.getIpv4() == null) {
                ipv4Value = "".intern();
                // With stateA equal to 0x13bd the test is false, so this loop does not run.
                if ((stateA ^ 0x13bd) != 0) {
                    while (true) {
                        int i = stateA;
                        int i1 = i + 117;
                        if (i1 != 79) {
                            if (i1 != 125) {
                                if (i1 != 261) {
                                    continue;
                                }
                                while (true) {
                                    stateA = (stateA + i) % 96 + i;
                                }
                            }
                            while (true) {
                                stateA = stateA * 82 ^ 0x7f9;
                            }
                        }
                        stateA = i * 6213;
                        break;
                    }
                }
            } else {
                ipv4Value = this.info.getIpv4();
            }
            // IPv4 and IPv6 go under separate keys, so a device with only one address family still
            // gets both keys, one of them empty.
            resultMap.put(ipv4Key, ipv4Value);
            ParamKey ipv6Key = ParamKey.NETWORK_INFO_IPV6;
            // Skipped for the initial stateA (5053 ^ 0x13bd = 0); execution continues to the IPv6
            // key lookup.
            if ((stateA ^ 0x13bd) != 0) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 130;
                    if (i1 != 12) {
                        if (i1 != 193) {
                            continue;
                        }
                        while (true) {
                            stateA = (stateA + i + i) * 91;
                        }
                    }
                    stateA = i * 4897;
                }
            }
            String ipv6Name = ipv6Key.value();
            String ipv6Value;
            // Same null-to-empty rule as IPv4.
            if (this.info.getIpv6() == null) {
                ipv6Value = "".intern();
                // False for stateA = 5053, so neither the do-while nor the loop after it is
                // entered.
                if ((stateA ^ 0x13bd) != 0) {
                    int i;
                    do {
                        i = stateA;
                    } while (i + 299 != 66);
                    while (true) {
                        stateA = (stateA + i) * 3720;
                    }
                }
            } else {
                ipv6Value = this.info.getIpv6();
            }
            // The IPv6 entry is written before the two stateA checks that precede the MAC key.
            resultMap.put(ipv6Name, ipv6Value);
            // Skipped while stateA is 5053.
            if ((stateA ^ 0x13bd) != 0) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 143;
                    if (i1 != 54) {
                        if (i1 != 138) {
                            continue;
                        }
                        stateA = (i >> 1) * 2706;
                    }
                    stateA = (stateA ^ 0x727) % 117;
                    break;
                }
            }
            ParamKey macKey = ParamKey.NETWORK_INFO_MAC;
            // A second stateA check in a row, also false for 5053, so the MAC key name is resolved
            // right after it.
            if ((stateA ^ 0x13bd) != 0) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 858;
                    if (i1 != 85) {
                        if (i1 != 216) {
                            if (i1 != 253) {
                                if (i1 != 355) {
                                    continue;
                                }
                            } else {
                                stateA *= 3003;
                            }
                        } else {
                            stateA = (i >> 71) * 4;
                            stateA *= 3003;
                        }
                        stateA = stateA % 52 * 31;
                        break;
                    }
                    stateA = (i >> 1) + i;
                }
            }
            String macName = macKey.value();
            String macValue;
            // A null MAC becomes an empty string; a present one is stored unchanged.
            if (this.info.getMac() == null) {
                macValue = "".intern();
                // The XOR test is false for the initial stateA, so macValue stays empty.
                if ((stateA ^ 0x13bd) != 0) {
                    while (true) {
                        int i = stateA;
                        int i1 = i + 325;
                        if (i1 != 89) {
                            if (i1 != 170) {
                                if (i1 != 250) {
                                    continue;
                                }
                                while (true) {
                                    stateA = stateA % 125 % 17 + i;
                                }
                            }
                            stateA = i + i >> 98;
                        }
                        stateA = (stateA >> 90) % 17;
                    }
                }
            } else {
                macValue = this.info.getMac();
            }
            // The MAC entry is the eighth write.
            resultMap.put(macName, macValue);
            // stateA <= 5052 is false for 5053, so the spin loop and the loop after it are
            // skipped.
            if (stateA <= 5052) {
                while (stateA + 156 != 48) {}
                while (true) {
                    stateA = stateA * 97 % 40;
                }
            }
            ParamKey wfsKey = ParamKey.NETWORK_INFO_WFS;
            // stateB <= 6754 is false for 6755, so everything up to the WFS key lookup is
            // bypassed, including the stateB reassignment inside.
            if (stateB <= 6754) {
                if (stateA <= 5052) {
                    int i;
                    while (true) {
                        i = stateA;
                        int i1 = i + 715;
                        if (i1 == 70) {
                            break;
                        }
                        if (i1 != 92) {
                            continue;
                        }
                        stateA = (i ^ 0x14b8) * 62;
                    }
                    stateA = i % 115 * 85;
                }
                int savedB;
                do {
                    savedB = stateB;
                } while (savedB + 377 != 94);
                if ((stateA ^ 0x13bd) != 0) {
                    while (true) {
                        int i = stateA;
                        int i1 = i + 741;
                        if (i1 != 24) {
                            if (i1 != 198) {
                                continue;
                            }
                            stateA = i % 97 * 90;
                            break;
                        }
                        while (true) {
                            stateA = stateA * 21 + i;
                        }
                    }
                }
                stateB = ((savedB >> 33) + savedB) * 119;
                if ((stateA ^ 0x13bd) != 0) {
                    while (true) {
                        int i = stateA;
                        if (i + 871 != 46) {
                            continue;
                        }
                        stateA = (i + i + i) % 115;
                    }
                }
            }
            String wfsName = wfsKey.value();
            String wfsValue;
            // Unlike the other fields, a stateA guard comes before wfsValue is assigned in the
            // null branch; it is false for 5053, so the empty string is assigned at once.
            if (this.info.getWfs() == null) {
                if (stateA <= 5052) {
                    while (true) {
                        int i = stateA;
                        int i1 = i + 351;
                        if (i1 != 53) {
                            if (i1 != 120) {
                                if (i1 != 250) {
                                    if (i1 != 383) {
                                        continue;
                                    }
                                    stateA = (i + i ^ 0xddc) >> 1;
                                }
                                stateA = stateA >> 30 ^ 0x6d1;
                                break;
                            }
                            while (true) {
                                stateA = (stateA >> 10) % 71 % 27;
                            }
                        }
                        stateA = i + i + i;
                    }
                }
                wfsValue = "".intern();
                // stateB ^ 0x1a63 is 0 at 6755, so neither the inner stateA branch nor the loops
                // below run.
                if ((stateB ^ 0x1a63) != 0) {
                    if ((stateA ^ 0x13bd) == 0) {
                        while (true) {
                            int savedB = stateB;
                            int i = savedB + 260;
                            if (i != 57) {
                                if (i != 147) {
                                    continue;
                                }
                                stateB = savedB % 62 % 41;
                            }
                            stateB = stateB % 73 >> 70;
                            if (stateA <= 5052) {
                                break;
                            }
                        }
                    }
                    while (true) {
                        int i = stateA;
                        int i1 = i + 494;
                        if (i1 != 70) {
                            int i2;
                            if (i1 != 75) {
                                if (i1 != 182) {
                                    if (i1 != 294) {
                                        continue;
                                    }
                                } else {
                                    i2 = i ^ 0x161e;
                                    stateA = i2;
                                }
                            } else {
                                i2 = i * 44 % 55 % 90;
                                stateA = i2;
                            }
                            stateA = (stateA >> 36) + i + i;
                        }
                        stateA = stateA + i >> 65 ^ 0xae7;
                        while (true) {
                            int savedB = stateB;
                            int i2 = savedB + 260;
                            if (i2 != 57) {
                                if (i2 != 147) {
                                    continue;
                                }
                                stateB = savedB % 62 % 41;
                            }
                            stateB = stateB % 73 >> 70;
                            if (stateA <= 5052) {
                                break;
                            }
                        }
                    }
                }
            } else {
                // A present WFS value is copied through as a string.
                wfsValue = this.info.getWfs();
            }
            // The WFS entry is written in both branches, so its key is always present once this
            // point is reached.
            resultMap.put(wfsName, wfsValue);
            String vpnKey = ParamKey.NETWORK_INFO_VPN.value();
            // vpnInfo refers to the same object as info; the alias does not copy the snapshot.
            NetworkInfo vpnInfo = this.info;
            // stateA <= 5052 is false at 5053, so the loop is skipped before the VPN value is
            // picked.
            if (stateA <= 5052) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 962;
                    if (i1 != 73) {
                        if (i1 != 193) {
                            continue;
                        }
                        while (true) {
                            stateA = stateA % 68 % 36 + i;
                        }
                    }
                    stateA = (i % 27 ^ 0xd53) >> 35;
                    break;
                }
            }
            String vpnValue;
            // A null VPN field becomes an empty string, matching the other keys.
            if (vpnInfo.getVpn() == null) {
                vpnValue = "".intern();
                // stateB <= 6754 fails at 6755, so neither the stateA block nor the long stateB
                // loop that follows runs.
                if (stateB <= 6754) {
                    if ((stateA ^ 0x13bd) != 0) {
                        while (true) {
                            int i = stateA;
                            int i1 = i + 195;
                            if (i1 != 34) {
                                if (i1 != 209) {
                                    if (i1 != 349) {
                                        continue;
                                    }
                                    stateA = i * 53 ^ 0xe34;
                                }
                                while (true) {
                                    stateA = (stateA >> 35) % 109;
                                }
                            }
                            while (true) {
                                stateA = stateA + i + i;
                            }
                        }
                    }
                    while (true) {
                        int savedB = stateB;
                        int i = stateA;
                        if ((i ^ 0x13bd) != 0) {
                            while (true) {
                                int i1 = stateA;
                                int i2 = i1 + 1014;
                                if (i2 != 54) {
                                    if (i2 == 158) {
                                        while (true) {
                                            stateA = (stateA >> 42) % 108;
                                        }
                                    }
                                    if (i2 == 197) {
                                        while (true) {
                                            stateA = (stateA * 97 + i1) % 123;
                                        }
                                    }
                                    if (i2 != 286) {
                                        continue;
                                    }
                                } else {
                                    stateA = (i1 >> 3) + i1 ^ 0x608;
                                }
                                stateA = stateA >> 85 >> 115 ^ 0x14ce;
                            }
                        }
                        int i1 = savedB + 286;
                        if (i1 != 92) {
                            if (i1 != 265) {
                                if (i1 != 434) {
                                    continue;
                                }
                                stateB = (savedB * 63 ^ 0xa1a) + savedB;
                                if ((i ^ 0x13bd) != 0) {
                                    while (true) {
                                        int i2 = stateA;
                                        int i3 = i2 + 182;
                                        if (i3 == 39) {
                                            while (true) {
                                                stateA = stateA >> 114 >> 27;
                                            }
                                        }
                                        if (i3 != 158) {
                                            if (i3 != 307) {
                                                continue;
                                            }
                                            stateA = i2 * 236;
                                            break;
                                        }
                                        stateA = (i2 * 95 >> 96) + i2;
                                    }
                                }
                                break;
                            }
                            while (true) {
                                stateB = stateB * 10 >> 25;
                            }
                        }
                        while (true) {
                            int savedB1 = stateB;
                            if (stateA <= 5052) {
                                int i2;
                                do {
                                    i2 = stateA;
                                } while (i2 + 572 != 85);
                                stateA = (i2 + i2) % 63 >> 101;
                            }
                            stateB = (savedB1 + savedB ^ 0x5f9) >> 5;
                            if (stateA <= 5052) {
                                int i2;
                                do {
                                    i2 = stateA;
                                } while (i2 + 533 != 79);
                                stateA = (i2 % 3 >> 115) % 93;
                            }
                        }
                    }
                }
            } else {
                // The VPN value is read through info here and through vpnInfo in the null test;
                // both name the same snapshot.
                vpnValue = this.info.getVpn();
            }
            // The VPN entry is the tenth write.
            resultMap.put(vpnKey, vpnValue);
            // Skipped for the initial stateA, since 5053 <= 5052 is false.
            if (stateA <= 5052) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 975;
                    if (i1 != 43) {
                        if (i1 != 173) {
                            if (i1 != 181) {
                                if (i1 != 333) {
                                    continue;
                                }
                                stateA = i + i + i >> 106;
                                continue;
                            }
                            stateA = (i + i) * 73;
                        }
                        while (true) {
                            stateA = stateA % 114 % 73 * 39;
                        }
                    }
                    while (true) {
                        stateA = (stateA ^ 0x397) * 41;
                    }
                }
            }
            String securityTypeKey = ParamKey.NETWORK_INFO_SECURITY_TYPE.value();
            // securityInfo is another alias of info, used only for the null test below.
            NetworkInfo securityInfo = this.info;
            // The test fails for stateA = 5053, so the loop is not entered.
            if (stateA <= 5052) {
                while (true) {
                    int i = stateA;
                    int i1 = i + 208;
                    if (i1 != 68) {
                        if (i1 != 140) {
                            continue;
                        }
                    } else {
                        stateA = (stateA + i) * 126;
                    }
                    while (true) {
                        stateA = stateA >> 30 ^ 0xcad;
                        stateA = (stateA + i) * 126;
                    }
                }
            }
            String securityTypeValue;
            // A null security type becomes an empty string.
            if (securityInfo.getSecurityType() == null) {
                securityTypeValue = "".intern();
                // stateB <= 6754 is false at 6755, so the nested do-while loops and the final
                // stateA loop are skipped.
                if (stateB <= 6754) {
                    if ((stateA ^ 0x13bd) != 0) {
                        int i;
                        do {
                            i = stateA;
                        } while (i + 598 != 6);
                        stateA = i * 55 >> 70 ^ 0xe9b;
                    }
                    int savedB;
                    do {
                        savedB = stateB;
                    } while (savedB + 312 != 99);
                    do {
                        stateB = stateB * 90 + savedB;
                    } while (stateA > 5052);
                    int i;
                    while (true) {
                        i = stateA;
                        int i1 = i + 611;
                        if (i1 == 55) {
                            break;
                        }
                        if (i1 != 131) {
                            continue;
                        }
                        stateA = (i % 40 + i) * 49;
                    }
                    while (true) {
                        stateA = stateA + i ^ 0xb62;
                    }
                }
            } else {
                securityTypeValue = this.info.getSecurityType();
            }
            // The eleventh and last entry. After this put, the map holds one entry for each field
            // of the snapshot, whichever fields were null.
            resultMap.put(securityTypeKey, securityTypeValue);
        }
    }
}
