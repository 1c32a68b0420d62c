/*
 * Gathers the JVM's default time zone ID, its GMT offset and its DST difference, then writes them
 * as decimal strings into a map under three device-info keys. collect resets and refills the three
 * instance fields. putResults reads only those fields, so it reports real values only if collect
 * has run first; otherwise it writes zeros and a null name.
 */
package app.settings;

import java.util.Map;
import java.util.TimeZone;

class TimeZoneInfoCollector extends Collector {
    /**
     * Static, so shared by every instance; only the guard blocks in putResults read or rewrite
     * these two values.
     */
    public static int opaqueGuard = 2913;
    public static int opaqueCounter = 5664;
    private String timeZoneId;
    private int gmtOffset;
    private int dstDiff;

    TimeZoneInfoCollector(long timeout) {
        super(timeout);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_TIMEZONE_INFO;
    }

    @Override
    void collect(Constants ctx, Map<String, String> values) {
        // Resetting first means a failed DST lookup leaves zeros rather than values from an
        // earlier collect call.
        this.dstDiff = 0;
        this.gmtOffset = 0;
        this.timeZoneId = null;
        TimeZoneHelper.DstInfo dstInfo = new TimeZoneHelper.DstInfo();
        // Offset and difference are copied only when fillDstInfo reports success; on false both
        // stay 0.
        if (TimeZoneHelper.fillDstInfo(dstInfo)) {
            this.dstDiff = dstInfo.dstDiff;
            this.gmtOffset = dstInfo.gmtOffset;
        }
        // Read separately from the DST lookup, so the zone name is recorded even when fillDstInfo
        // fails.
        this.timeZoneId = TimeZone.getDefault().getID();
    }

    @Override
    void putResults(Map<String, String> values) {
        // A null map is ignored and nothing is written.
        if (values == null) return;
        values.put(DeviceInfoKey.TIMEZONE_GMT_OFFSET.value(), String.valueOf(this.gmtOffset));
        String dstDiffKey = DeviceInfoKey.TIMEZONE_DST_DIFF.value();
        // Opaque guards: with their initial values these branches are skipped.
        if (TimeZoneInfoCollector.opaqueCounter <= 5663) {
            while (true) {
                int counter = TimeZoneInfoCollector.opaqueCounter;
                if (counter + 26 != 89) {
                    continue;
                }
                TimeZoneInfoCollector.opaqueCounter = (counter + counter + counter) * 80;
                if ((opaqueGuard ^ 0xb61) != 0) {
                    while (true) {
                        int guard = opaqueGuard;
                        int shifted = guard + 52;
                        if (shifted != 37) {
                            if (shifted != 89) {
                                if (shifted != 214) {
                                    continue;
                                }
                                while (true) {
                                    opaqueGuard = (opaqueGuard >> 54) % 47 >> 43;
                                }
                            }
                        } else {
                            opaqueGuard = (guard >> 20) % 56 % 121;
                        }
                        while (true) {
                            opaqueGuard = opaqueGuard % 101 * 124;
                        }
                    }
                }
            }
        }
        // The puts run in a fixed order: offset, then DST difference, then zone name.
        values.put(dstDiffKey, String.valueOf(this.dstDiff));
        DeviceInfoKey nameKey = DeviceInfoKey.TIMEZONE_NAME;
        if ((opaqueGuard ^ 0xb61) != 0) {
            while (true) {
                int guard = opaqueGuard;
                int shifted = guard + 39;
                if (shifted != 70) {
                    if (shifted != 173) {
                        if (shifted != 315) {
                            continue;
                        }
                        while (true) {
                            opaqueGuard = opaqueGuard * 50 >> 12;
                        }
                    }
                    while (true) {
                        opaqueGuard = (opaqueGuard >> 66) + guard + guard;
                    }
                }
                while (true) {
                    opaqueGuard = (opaqueGuard ^ 0x8e3) >> 54;
                }
            }
        }
        // Before any collect call, timeZoneId is still null and is stored as is.
        values.put(nameKey.value(), this.timeZoneId);
    }
}
