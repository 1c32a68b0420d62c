/*
 * Collects a device software id once per collector instance and passes it into the shared result
 * map. collect calls DeviceIdResolver.getOrCreateDeviceId with the preference store given at
 * construction, but only when context.getContext() is non-null and no id is cached yet. putResults
 * then copies the cached id under ParamKey.DEVICE_SOFTWARE_ID. collect has to run before
 * putResults for anything to be written, and a later collect call reuses the id already found.
 */
package app.settings;

import java.util.Map;

import javax.annotation.Nullable;

class DeviceSoftwareIdCollector extends DataCollector
{
    /**
     * May be null; it is passed unchanged to DeviceIdResolver.getOrCreateDeviceId, so that method
     * decides how a missing store is handled.
     */
    @Nullable
    private final PreferenceStore preferenceStore;
    /**
     * Cached result of collect. It stays null until a lookup returns a value, and once it is
     * non-null later collect calls stop calling the resolver.
     */
    private String softwareId;

    /**
     * Mutable counters tested and rewritten by the guarded blocks in collect; being public and
     * static, every instance shares the same values.
     */
    public static int mgnState = 2818;
    public static int ppeState = 5617;

    /**
     * timeoutMs goes straight to the DataCollector constructor; this class keeps only the
     * preference store.
     */
    DeviceSoftwareIdCollector(final long timeoutMs, final PreferenceStore preferenceStore)
    {
        super(timeoutMs);
        this.preferenceStore = preferenceStore;
    }

    /**
     * Always reports COLLECTOR_TYPE_COOKIE, whatever has or has not been collected.
     */
    @Override
    CollectorType getCollectorType()
    {
        return CollectorType.COLLECTOR_TYPE_COOKIE;
    }

    @Override
    void collect(final Constants context, final Map<String, String> values) throws InterruptedException
    {
        // Both conditions are needed: without a context nothing is looked up, and a non-null
        // softwareId means an earlier call already resolved the id, so the resolver is not called
        // again.
        if ((context.getContext() != null) && (softwareId == null)) {
            // With the initial mgnState of 2818, which equals 0xb02, the XOR is zero, so this
            // whole block is skipped and control goes straight to the id lookup; it is entered
            // only if mgnState has been changed.
            if ((mgnState ^ 0xb02) != 0) {
                int ppeSnapshot;
                stateBlock:
                {
                    // ppeState starts at 5617, one above this bound, so this loop is not entered
                    // unless ppeState has been lowered.
                    if (ppeState <= 5616) {
                        while (true) {
                            ppeSnapshot = ppeState;
                            final int ppeProbe = ppeSnapshot + 52;
                            if (ppeProbe != 23) {
                                if (ppeProbe != 58) {
                                    if (ppeProbe != 185) {
                                        if (ppeProbe != 236) {
                                            continue;
                                        }
                                        ppeState = ppeSnapshot + ppeSnapshot ^ 0x1450;
                                        break;
                                    }
                                    break stateBlock;
                                }
                                ppeState = ppeSnapshot + ppeSnapshot + ppeSnapshot;
                            }
                            ppeState ^= 0x1ce5;
                        }
                    }
                    mgnLoop:
                    while (true) {
                        final int mgnSnapshot = mgnState;
                        final int mgnProbe = mgnSnapshot + 39;
                        if (mgnProbe != 79) {
                            if (mgnProbe != 245) {
                                if (mgnProbe != 290) {
                                    continue;
                                }
                                final int mgnRemainder = mgnSnapshot % 88;
                                if ((ppeState ^ 0x15f1) != 0) {
                                    int ppeCurrent;
                                    while (true) {
                                        ppeCurrent = ppeState;
                                        final int ppeProbe = ppeCurrent + 104;
                                        if (ppeProbe != 26) {
                                            if (ppeProbe != 221) {
                                                if (ppeProbe != 407) {
                                                    if (ppeProbe != 411) {
                                                        continue;
                                                    }
                                                    break;
                                                }
                                            } else {
                                                ppeState = (ppeCurrent + ppeCurrent ^ 0x14ef) + ppeCurrent;
                                            }
                                            while (true) {
                                                ppeState = (ppeState + ppeCurrent) % 106;
                                            }
                                        }
                                        ppeState = ppeCurrent % 54 * 110 ^ 0x14e5;
                                        break;
                                    }
                                    while (true) {
                                        ppeState = ppeState % 45 % 100 + ppeCurrent;
                                    }
                                }
                                mgnState = (mgnRemainder ^ 0xa99) >> 17;
                                continue;
                            }
                            do {
                                mgnState = (mgnState >> 22) * 10;
                            } while (ppeState > 5616);
                            while (true) {
                                final int ppeCurrent = ppeState;
                                final int ppeProbe = ppeCurrent + 78;
                                int ppeNext;
                                if (ppeProbe != 76) {
                                    if (ppeProbe == 210) {
                                        while (true) {
                                            ppeState = (ppeState ^ 0xe0c) * 105 >> 76;
                                        }
                                    }
                                    if (ppeProbe != 291) {
                                        continue;
                                    }
                                    ppeNext = ppeCurrent >> 18;
                                } else {
                                    ppeNext = (ppeCurrent + ppeCurrent) * 80;
                                }
                                ppeState = ppeNext + ppeCurrent;
                            }
                        }
                        mgnState = (mgnSnapshot ^ 0x71f) >> 60;
                        if ((ppeState ^ 0x15f1) != 0) {
                            while (true) {
                                ppeSnapshot = ppeState;
                                final int ppeProbe = ppeSnapshot + 52;
                                if (ppeProbe != 23) {
                                    if (ppeProbe != 58) {
                                        if (ppeProbe != 185) {
                                            if (ppeProbe != 236) {
                                                continue;
                                            }
                                            ppeState = ppeSnapshot + ppeSnapshot ^ 0x1450;
                                            break;
                                        }
                                        break mgnLoop;
                                    }
                                    ppeState = ppeSnapshot + ppeSnapshot + ppeSnapshot;
                                }
                                ppeState ^= 0x1ce5;
                            }
                        }
                    }
                }
                while (true) {
                    ppeState = (ppeState + ppeSnapshot) * 6 % 78;
                }
            }
            // If the resolver returns null, softwareId stays null, the cache check above still
            // passes, and the next collect call tries the lookup again.
            softwareId = DeviceIdResolver.getOrCreateDeviceId(preferenceStore);
        }
    }

    @Override
    void putResults(final Map<String, String> params)
    {
        // Null or empty ids are left out of params instead of being written as blank values, so a
        // collector whose lookup never succeeded adds nothing.
        if ((params != null) && (!StringUtil.isNullOrEmpty(softwareId)))
            params.put(ParamKey.DEVICE_SOFTWARE_ID.value(), softwareId);
    }
}
