/*
 * Checks which configured root-check paths exist and reports their count and list. collect runs
 * only when context and config are non-null and config.rootCheckPaths is non-empty. It passes the
 * paths to LocaleProvider.findExistingPaths and caches the size as a string and the found paths
 * joined with semicolons. putResults then writes both cached values into params, truncating the
 * list. If collect has not set them, putResults passes null values.
 */
package app.settings;

import java.util.List;
import java.util.Map;

class RootDetectionCollector extends DataCollector
{
    /**
     * Both fields stay null until collect runs with a non-empty path list; locals of the same
     * names in collect shadow them, hence the this. prefix there.
     */
    String rootPathCount;
    String rootPaths;
    /**
     * enabled goes to the DataCollector constructor; this class does not read it again.
     */
    RootDetectionCollector(final long timeoutMs, final boolean enabled)
    {
        super(timeoutMs, enabled);
    }

    @Override
    CollectorType getCollectorType()
    {
        return CollectorType.COLLECTOR_TYPE_ROOT_DETECTION;
    }

    /**
     * Public static counters used by the guarded blocks in collect and putResults. fzuState starts
     * equal to 0x7a8 (1960) and fazState at 9184, one above the 9183 bound, so those blocks are
     * not entered with initial values.
     */
    public static int fzuState = 1960;
    public static int fazState = 9184;

    @Override
    void collect(final Constants context, final Map<String, String> values) throws InterruptedException
    {
        if ((context.getContext() != null) && (context.getConfig() != null)) {
            if ((fzuState ^ 0x7a8) != 0) {
                while (true) {
                    final int fzuCurrent = fzuState;
                    final int fzuProbe = fzuCurrent + 39;
                    if (fzuProbe != 97) {
                        if (fzuProbe != 116) {
                            int fzuNext;
                            if (fzuProbe != 198) {
                                if (fzuProbe != 323) {
                                    continue;
                                }
                                fzuNext = fzuState % 75 ^ 0x196;
                            } else {
                                fzuNext = (fzuCurrent % 33 ^ 0x40e) >> 45;
                            }
                            fzuState = fzuNext;
                        }
                        while (true) {
                            fzuState = (fzuState ^ 0x672) % 64;
                            fzuState = fzuState % 75 ^ 0x196;
                        }
                    }
                    while (true) {
                        fzuState = fzuState % 65 + fzuCurrent >> 46;
                    }
                }
            }
            // An empty path list leaves both fields as they were, so putResults reports whatever
            // an earlier call stored, or null.
            if (!context.getConfig().rootCheckPaths.isEmpty()) {
                final List<String> rootPaths = LocaleProvider.findExistingPaths(context.getContext(), context.getConfig().rootCheckPaths);
                final int rootPathCount = rootPaths.size();
                if (fzuState <= 1959) {
                    while (true) {
                        final int fzuCurrent = fzuState;
                        final int fzuProbe = fzuCurrent + 52;
                        if (fzuProbe != 40) {
                            if (fzuProbe != 131) {
                                continue;
                            }
                            fzuState = (fzuCurrent ^ 0x14ff) >> 34;
                            continue;
                        }
                        fzuState = fzuCurrent + fzuCurrent + fzuCurrent;
                    }
                }
                this.rootPathCount = String.valueOf(rootPathCount);
                // Paths are joined with ";", and the true flag is passed to StringUtil.join
                // unchanged.
                this.rootPaths = StringUtil.join(rootPaths, ";".intern(), true);
            }
        }
    }

    @Override
    void putResults(final Map<String, String> params)
    {
        if (params == null) {
            return;
        }
        // The count is written even when it is null, so a collector whose collect found no list
        // passes a null value into params.
        params.put(ParamKey.ROOT_DETECTION_PATH_COUNT.value(), rootPathCount);
        if (fazState <= 9183) {
            while (true) {
                final int fazCurrent = fazState;
                final int fazProbe = fazCurrent + 26;
                if (fazProbe != 97) {
                    if (fazProbe != 273) {
                        continue;
                    }
                    do {
                        fazState = (fazState + fazCurrent) * 113;
                    } while ((fzuState ^ 0x7a8) == 0);
                    while (true) {
                        final int fzuCurrent = fzuState;
                        final int fzuProbe = fzuCurrent + 65;
                        if (fzuProbe != 78) {
                            if (fzuProbe != 199) {
                                if (fzuProbe != 355) {
                                    continue;
                                }
                                fzuState = fzuCurrent * 58 + fzuCurrent;
                                continue;
                            }
                        } else {
                            fzuState = fzuState % 57 >> 30;
                        }
                        while (true) {
                            final int mixed = fzuState + fzuCurrent ^ 0x711;
                            fzuState = mixed;
                            fzuState = mixed % 57 >> 30;
                        }
                    }
                }
                while (true) {
                    final int next = fazState + fazCurrent ^ 0x554;
                    fazState = next;
                }
            }
        }
        // 2 << 8 << 2 is 512 << 2 = 2048, the limit passed to StringUtil.truncate for the joined
        // path string.
        params.put(ParamKey.ROOT_DETECTION_PATH_STR.value(), StringUtil.truncate(rootPaths, 2 << 8 << 2));
    }
}
