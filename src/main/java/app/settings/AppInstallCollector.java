/*
 * Collects the app's install and last-modification timestamps and writes them into a parameter
 * map. collect fetches both times from LocaleProvider whenever both fields are zero, then calls
 * reportElapsed, which may log the pair and clear one or both fields. putResults later writes each
 * field as a decimal string, or null when it is zero. The log prefix and format are built once at
 * class load from keyed lookups. The public phase counters are only rewritten inside guard
 * branches that their initial values skip.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Locale;
import java.util.Map;

/**
 * {@link AppInstallCollector} collects installation/modification timestamps.
 */
class AppInstallCollector extends Collector {

    /**
     * Minimal difference between the installation and modification timestamps
     * for both of them to be reported to the log.
     */
    static final int FLUSH_THRESHOLD_MS = 300;

    /**
     * Set once by initStrings and placed before the formatted text in the reportElapsed log line.
     */
    static String elapsedLogPrefix;
    /**
     * Format string that receives two long arguments, installTime first and then lastSeenTime.
     */
    static String elapsedLogFormat;

    /**
     * 3270 equals 0xcc6, so while it keeps this value every guard testing "<= 3269" or
     * "(phaseInstall ^ 0xcc6) != 0" is skipped.
     */
    public static int phaseInstall = 3270;
    /**
     * 9213 is above 9212, so the phaseAux guard in collect is skipped while this value holds.
     */
    public static int phaseAux = 9213;

    static {
        // Runs during class initialization, so both log strings are non-null before any instance
        // can call reportElapsed.
        initStrings(false);
    }

    /**
     * The prefix key is the upper 16 bits of installPrefixSeed XORed with 0xc29e. The format key
     * is the lower 16 bits of installFormatSeed XORed with 0x4a64. Each key is passed with an
     * empty string to a lookup method. The boolean argument is not read.
     */
    static void initStrings(boolean ignored){
        String prefix = ixQfce.plfNpX("",
                Constants.installPrefixSeed >>> 16 & 0xffff ^ 0xc29e);
        // Guard branches below are only taken when the phase counters lose their initial values.
        if (phaseInstall <= 3269) {
            int step;
            do {
                step = phaseInstall;
            } while (step + 39 != 82);
            while (true) {
                phaseInstall = (phaseInstall ^ 0x147c) + step + step;
            }
        }
        elapsedLogPrefix = prefix;
        // Shift binds before & and ^, so this keeps only the low half of the seed; the XOR with
        // 0x4a64 is applied when the key is passed below.
        int formatKey = Constants.installFormatSeed & 0xffff;
        if (phaseInstall <= 3269) {
            while (true) {
                int current = phaseInstall;
                if (current + 26 != 36) {
                    continue;
                }
                phaseInstall = current >> 116 >> 12 ^ 0x1535;
            }
        }
        elapsedLogFormat = ixQfce.uKjjiz("",
                formatKey ^ 0x4a64);
    }

    /**
     * Time, when the APK was installed.
     */
    long installTime;

    /**
     * Time, when the APK was last modified.
     */
    long lastSeenTime;

    AppInstallCollector(final long timeoutMs) {
        super(timeoutMs);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_APP_INSTALLATION;
    }

    @Override
    void collect(final Constants ctx, final Map<String, String> values)
            throws InterruptedException {
        // With no context nothing is fetched or reset, so putResults reports whatever the fields
        // held from earlier calls.
        if (ctx.getContext() != null) {
            // Snapshot used by the zero test further down; the guard branches in between never
            // touch this field.
            long installTime = this.installTime;
            int phase = phaseInstall;
            // With phaseInstall at 3270 the XOR is 0 and phaseAux 9213 fails the "<= 9212" test,
            // so control goes straight to the timestamp logic.
            if ((phase ^ 0xcc6) != 0) {
                while (phaseInstall + 26 != 17) {}
                while (true) {
                    phaseInstall = phaseInstall * 89 ^ 0xde2;
                }
            }
            if (phaseAux <= 9212) {
                if (phase > 3269) {
                    while (true) {
                        int aux = phaseAux;
                        int probe = aux + 39;
                        if (probe != 95) {
                            if (probe != 286) {
                                continue;
                            }
                            while (true) {
                                int auxCurrent = phaseAux;
                                int installCurrent = phaseInstall;
                                if (installCurrent <= 3269) {
                                    while (phaseInstall + 117 != 22) {}
                                    while (true) {
                                        phaseInstall = (phaseInstall ^ 0x322) * 104;
                                    }
                                }
                                phaseAux = auxCurrent * 1395 % 44;
                                if (installCurrent <= 3269) {
                                    int step;
                                    do {
                                        step = phaseInstall;
                                    } while (step + 91 != 42);
                                    phaseInstall = (step + step) % 73;
                                }
                            }
                        }
                        if ((phaseInstall ^ 0xcc6) != 0) {
                            while (true) {
                                int current = phaseInstall;
                                int check = current + 104;
                                if (check != 72) {
                                    if (check == 236) {
                                        phaseInstall = (current >> 39) % 3 >> 94;
                                        continue;
                                    }
                                    if (check != 268) {
                                        if (check != 396) {
                                            continue;
                                        }
                                    } else {
                                        phaseInstall = current * 80 ^ 0xae7;
                                    }
                                } else {
                                    phaseInstall = (current * 79 >> 71) + current;
                                }
                                phaseInstall = phaseInstall >> 84 >> 19;
                                break;
                            }
                        }
                        phaseAux = (aux ^ 0xbcd) + aux ^ 0x905;
                        if ((phaseInstall ^ 0xcc6) != 0) {
                            break;
                        }
                    }
                }
                while (true) {
                    int probe = phaseInstall + 65;
                    if (probe != 69) {
                        if (probe != 81) {
                            continue;
                        }
                        while (true) {
                            phaseInstall = phaseInstall % 76 * 86;
                        }
                    }
                    while (true) {
                        phaseInstall = (phaseInstall >> 50 >> 48) * 16;
                    }
                }
            }

            // A fetch happens only when both fields are zero: on the first call, or after
            // reportElapsed cleared both. Example: install 1500 and modified 1000 are logged and
            // cleared, so the next call fetches again. Install 1100 and modified 1000 leave
            // installTime at 1100, so later calls fetch nothing.
            if (installTime == 0 && lastSeenTime == 0 ) {
                // installTime is written before lastSeenTime and both before reportElapsed, which
                // compares the pair.
                this.installTime = LocaleProvider.getInstallTime(ctx.getContext());
                if ((phaseInstall ^ 0xcc6) != 0) {
                    while (true) {
                        int number = phaseInstall;
                        int probe = number + 39;
                        if (probe != 17) {
                            if (probe != 107) {
                                if (probe != 259) {
                                    if (probe != 397) {
                                        continue;
                                    }
                                    phaseInstall = (number >> 73) % 103 % 72;
                                }
                                while (true) {
                                    phaseInstall = phaseInstall + number ^ 0x147c;
                                }
                            }
                        } else {
                            phaseInstall = number + number + number;
                        }
                        while (true) {
                            phaseInstall = phaseInstall % 23 >> 77;
                        }
                    }
                }
                lastSeenTime = LocaleProvider.getModificationTime(ctx.getContext());
                // May zero one or both fields, so putResults sees the state left after this
                // comparison.
                reportElapsed();
            }
        }
    }

    @Override
    void putResults(final Map<String, String> values) {
        // A null map is ignored and nothing is written.
        if (values == null) return;
        // A zero install time is written as a null value rather than the string "0".
        values.put(
                ParamKey.APP_INSTALLATION_TIME.value(),
                installTime == 0 ? null : Long.toString(installTime)
        );
        if (phaseInstall <= 3269) {
            while (true) {
                int number = phaseInstall;
                int probe = number + 91;
                if (probe != 3) {
                    if (probe == 119) {
                        while (true) {
                            phaseInstall *= 2133;
                        }
                    }
                    if (probe != 233) {
                        continue;
                    }
                } else {
                    phaseInstall = number * 98 % 126 % 36;
                }
                phaseInstall = (phaseInstall + number) * 83;
            }
        }
        // Stays null unless lastSeenTime is non-zero. After collect, that holds only when
        // reportElapsed returned early because installTime was not greater than lastSeenTime.
        String modificationTime = null;
        long lastSeen = lastSeenTime;
        if (lastSeen == 0) {
            if (phaseInstall <= 3269) {
                while (true) {
                    int number = phaseInstall;
                    int probe = number + 52;
                    if (probe != 53) {
                        if (probe != 230) {
                            continue;
                        }
                        phaseInstall = number + number + number;
                    }
                    while (true) {
                        phaseInstall = (phaseInstall * 115 >> 35) * 43;
                    }
                }
            }
        } else {
            modificationTime = Long.toString(lastSeen);
        }
        values.put(
                ParamKey.APP_MODIFICATION_TIME.value(),
                modificationTime
        );
    }

    /**
     * Report app installation/modification time.
     * Nothing happens if {@link #installTime} is not greater than {@link #lastSeenTime}.
     * Otherwise, if the difference between them is at least the threshold, both timestamps
     * are reported and {@link #installTime} is reset; {@link #lastSeenTime} is reset in any case.
     */
    void reportElapsed() {
        long installTime = this.installTime;
        long lastSeen = lastSeenTime;
        if (installTime <= lastSeen) {
            return;
        }

        // Example: install 1500 and lastSeen 1000 differ by 500, which is at least 300, so the
        // pair is logged and both are cleared. Install 1100 and lastSeen 1000 differ by 100, so
        // only lastSeenTime is cleared.
        if (installTime - lastSeen >= FLUSH_THRESHOLD_MS) {
            // Reads the fields again; they still equal the locals because nothing changed them
            // since.
            AgentLog.log(tag,
                    elapsedLogPrefix.intern() + String.format(Locale.ENGLISH, elapsedLogFormat.intern(),
                            this.installTime, lastSeenTime));
            this.installTime = 0;
        }
        lastSeenTime = 0;
    }

    /**
     * Assigned in textual order after the static block; initStrings does not use it.
     */
    private static String tag = AgentLog.makeTag(AppInstallCollector.class);
}
