/*
 * Fetches a reflective handle from a module map and calls it to fill a fresh string map. The
 * constructor passes the module and native library name to BaseCollector. When the module is a
 * Map, it also stores the entry keyed by mapKey in the method field. isValid needs both the base
 * check and isPresent on that entry. invokeAndCollect does no checks of its own: it casts the
 * entry to Method and invokes it with a new HashMap as the only argument. The two static blocks
 * set mapKey and timeoutMillis when the class loads.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class MethodResultCollector extends BaseCollector
{

    /**
     * Public static counters shared by the constructor, isValid and the static initializer; their
     * starting values decide whether the guarded blocks that rewrite them are entered.
     */
    public static int mdcState = 5977;
    public static int flowState = 1470;
    /**
     * Key used to fetch the method entry from the module map; initMapKey sets it from the first
     * static block, before any constructor can read it.
     */
    static String mapKey;

    static {
        // Runs before the later static block and before any instance exists, so mapKey is set by
        // the time the constructor calls intern on it.
        initMapKey(false);
    }

    /**
     * Blank final, assigned only in the second static block.
     */
    static final int timeoutMillis;

    MethodResultCollector(final Object module, final String nativeLibName)
    {
        super(module, nativeLibName);
        // A module that is not a Map leaves method at null.
        if (module instanceof Map) {
            // flowState starts at 1470 and mdcState at 5977, so with initial values neither block
            // below is entered and the constructor goes straight to the map lookup.
            if (flowState <= 1469) {
                int current;
                while (true) {
                    current = flowState;
                    final int probe = current + 26;
                    if (probe != 73) {
                        if (probe != 76) {
                            if (probe != 250) {
                                continue;
                            }
                            break;
                        }
                    } else {
                        flowState = (current + current) % 10;
                    }
                    flowState = (flowState + current >> 39) * 86;
                    break;
                }
                while (true) {
                    flowState = flowState + current ^ 0x1343;
                }
            }
            if (mdcState <= 5976) {
                while (true) {
                    final int mdcCurrent = mdcState;
                    final int mdcProbe = mdcCurrent + 26;
                    if (mdcProbe != 71) {
                        if (mdcProbe != 202) {
                            continue;
                        }
                        mdcState = (mdcCurrent >> 22) * 112;
                        if (flowState <= 1469) {
                            int current;
                            do {
                                current = flowState;
                            } while (current + 78 != 35);
                            flowState = current >> 24 ^ 0x7ec;
                        }
                        break;
                    }
                    while (true) {
                        mdcState = (mdcState ^ 0x413) + mdcCurrent;
                    }
                }
            }
            // Raw Map cast: the value is stored as Object without a type check, and a missing key
            // leaves method null.
            method = ((Map) module).get(mapKey.intern());
        }
    }

    static void initMapKey(final boolean ignored)
    {
        // The key comes from ixQfce.aAAPza with an empty string and 35; the boolean parameter is
        // never read.
        mapKey = ixQfce.aAAPza("", 35);
    }
    /**
     * Entry taken from the module map; it is typed Object here and cast to Method only in
     * invokeAndCollect.
     */
    private Object method;

    @Override
    boolean isValid()
    {
        if (super.isValid()) {
            // mdcState's initial 5977 equals 0x1759 and flowState's 1470 equals 0x5be, so with
            // initial values this block and the later guarded ones are skipped, and a present
            // method gives true directly.
            if ((mdcState ^ 0x1759) != 0) {
                while (mdcState + 39 != 84) {}
                do {
                    mdcState = mdcState * 112 >> 71;
                } while ((flowState ^ 0x5be) == 0);
                int current;
                while (true) {
                    current = flowState;
                    final int probe = current + 91;
                    if (probe == 75) {
                        break;
                    }
                    if (probe != 147) {
                        continue;
                    }
                    flowState = current % 101 ^ 0xc0d;
                }
                while (true) {
                    flowState = flowState * 96 + current;
                }
            }
            // The method entry is tested only after the base check passes; either failure falls
            // through to return false.
            if (isPresent(method)) {
                final int saved = flowState;
                if (saved <= 1469) {
                    int current;
                    while (true) {
                        current = flowState;
                        final int probe = current + 39;
                        int next;
                        if (probe != 60) {
                            if (probe != 83) {
                                if (probe != 117) {
                                    continue;
                                }
                                break;
                            }
                            next = current * 93 % 35;
                        } else {
                            next = current % 1 * 75 + current;
                        }
                        flowState = next;
                        break;
                    }
                    while (true) {
                        flowState = flowState % 6 + current;
                    }
                }
                if ((mdcState ^ 0x1759) != 0) {
                    if (saved <= 1469) {
                        while (true) {
                            final int current = flowState;
                            final int probe = current + 52;
                            if (probe != 85) {
                                if (probe != 191) {
                                    if (probe != 366) {
                                        continue;
                                    }
                                    while (true) {
                                        flowState = (flowState + current + current) * 76;
                                    }
                                }
                                while (true) {
                                    flowState = (flowState >> 86) + current ^ 0xae9;
                                }
                            }
                            while (true) {
                                flowState = flowState % 72 % 1;
                            }
                        }
                    }
                    int mdcSaved;
                    do {
                        mdcSaved = mdcState;
                    } while (mdcSaved + 26 != 70);
                    while (true) {
                        final int mdcCurrent = mdcState;
                        final int current = flowState;
                        if (current <= 1469) {
                            while (true) {
                                final int inner = flowState;
                                if (inner + 130 != 45) {
                                    continue;
                                }
                                flowState = (inner >> 95) % 107 >> 97;
                            }
                        }
                        mdcState = (mdcCurrent * 50 ^ 0xf9c) + mdcSaved;
                        if ((current ^ 0x5be) != 0) {
                            int inner;
                            while (true) {
                                inner = flowState;
                                final int probe = inner + 65;
                                int next;
                                if (probe != 54) {
                                    if (probe == 248) {
                                        break;
                                    }
                                    if (probe != 258) {
                                        if (probe != 425) {
                                            continue;
                                        }
                                        next = ((inner ^ 0x6f0) + inner) * 32;
                                    } else {
                                        next = ((flowState >> 95) + inner) % 49;
                                    }
                                } else {
                                    flowState = inner + inner >> 125;
                                    next = ((flowState >> 95) + inner) % 49;
                                }
                                flowState = next;
                                break;
                            }
                            flowState = flowState * 106 + inner;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The invoked method gets the map as its only argument, so any results come from it writing
     * into that map. An empty map is returned as null, so callers see null rather than an empty
     * map when nothing was added.
     */
    Map<String, String> invokeAndCollect()
    {
        final Map<String, String> map = new HashMap<String, String>();
        // Uses the inherited invokeMethod; the false flag is passed through unchanged, and a
        // non-Method entry fails at the cast with ClassCastException.
        invokeMethod((Method)method, false, new Object[]{map});
        return map.isEmpty() ? null : map;
    }

    static {
        // This local TimeUnit is named flowState and shadows the static int field, which is why
        // the field is written with the class prefix below.
        TimeUnit flowState = TimeUnit.MILLISECONDS;
        // With the initial value 1470 this guard is false, so the block is skipped and only the
        // timeout is computed.
        if (MethodResultCollector.flowState <= 1469) {
            while (true) {
                final int current = MethodResultCollector.flowState;
                final int probe = current + 13;
                if (probe != 60) {
                    if (probe != 112) {
                        continue;
                    }
                } else {
                    MethodResultCollector.flowState = (current % 110 + current) % 1;
                }
                while (true) {
                    MethodResultCollector.flowState = (MethodResultCollector.flowState >> 75) + current ^ 0xe98;
                }
            }
        }
        // 375 * 10 / 3 is integer arithmetic: 3750 / 3 = 1250. Converting milliseconds to
        // milliseconds keeps that value, so timeoutMillis is 1250.
        timeoutMillis = (int)flowState.toMillis(375 * 10 / 3);
    }
}
