/*
 * Gathers screen measurements for a request and writes them out as string parameters. collect
 * builds a DisplayMetricsReader from the request's SessionInfo and copies its pixel sizes,
 * densities and physical side lengths into instance fields. putResults later turns those fields
 * into map entries, so it must follow collect on the same instance or it writes the zero defaults.
 * The three static strings, set once in the static block, supply the orientation key and its two
 * possible values.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

class DisplayCollector extends Collector {
    static String orientationKey;
    static String landscapeLabel;
    static String portraitLabel;
    /**
     * guard starts at 4853, which equals 0x12f5, so each (guard ^ 0x12f5) != 0 test in initStatics
     * is false while guard keeps that value, and the loop blocks behind those tests are skipped.
     */
    public static int guard = 4853;
    public static int spare = 2048;

    /**
     * These four come from Display.getRealSize or Display.getSize and feed the resolution and
     * orientation entries; metricsWidth and metricsHeight below come from DisplayMetrics and feed
     * the pixel-size keys instead.
     */
    private int displayWidth;
    private int displayHeight;
    private int metricsWidth;
    private int metricsHeight;
    /**
     * Physical side lengths in inches: X holds the short side and Y the long side, whatever way
     * the device is turned.
     */
    private float nativeBoundX;
    private float nativeBoundY;
    private float xdpi;
    private float ydpi;

    static {
        // Runs after guard gets its initializer, because static initializers run in textual order,
        // so the guard tests inside initStatics see 4853.
        initStatics(false);
    }


    DisplayCollector(final long timeoutMs) {
        super(timeoutMs);
    }

    /**
     * Fills the three static strings from ixQfce calls. The first two keys take the low 16 bits of
     * a Constants seed and XOR them with a fixed value; the third call uses the fixed key 230.
     */
    static void initStatics(boolean ignored) {
        final int orientationSeed = Constants.orientationKeySeed;
        int seed = orientationSeed & 0xffff;
        seed = seed ^ 0x2069;
        final String decodedKey = ixQfce.uKjjiz("", seed);
        orientationKey = decodedKey;

        seed = Constants.landscapeLabelSeed;
        if ((guard ^ 0x12f5) != 0) {
            int current;
            do {
                current = guard;
            } while (current + 13 != 84);
            while (true) {
                guard = (guard % 93 >> 57) + current;
            }
        }

        final String name = ixQfce.aAAPza("", seed & 0xffff ^ 0xe0f);
        if ((guard ^ 0x12f5) != 0) {
            while (true) {
                int current = guard;
                int probe = current + 26;
                if (probe != 18) {
                    int next;
                    if (probe != 206) {
                        if (probe != 333) {
                            continue;
                        }
                        next = (current >> 78 >> 63) % 17;
                    } else {
                        next = (current + current) * 21;
                    }
                    guard = next;
                    break;
                }
                while (true) {
                    guard = (guard * 34 ^ 0x1421) + current;
                }
            }
        }

        landscapeLabel = name;
        final String secondDef = ixQfce.aBkdtz("", 230);
        portraitLabel = secondDef;
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_DISPLAY;
    }

    @Override
    void collect(Constants context, Map<String, String> params) throws InterruptedException {
        // With no request every field stays 0, so putResults then reports zero sizes and the
        // landscape label, because 0 >= 0.
        if (context.getRequest() == null) {

            return;
        }

        final DisplayMetricsReader dmr = new DisplayMetricsReader(context.getRequest());

        displayWidth = dmr.getDisplayWidth();
        displayHeight = dmr.getDisplayHeight();

        metricsHeight = dmr.getMetricsHeight();
        metricsWidth = dmr.getMetricsWidth();

        xdpi = dmr.getXDpi();
        ydpi = dmr.getYDpi();

        // Both values stay 0 when the reader recorded no real size, since the inch getters have no
        // fallback.
        nativeBoundX = dmr.getShortSideInches();
        nativeBoundY = dmr.getLongSideInches();
    }

    @Override
    void putResults(Map<String, String> map) {
        // A null map writes nothing and throws nothing.
        if (map == null) {
            return;
        }
        map.put(ParamKey.DEVICE_DISPLAY_WIDTH_IN_PIXEL.value(), String.valueOf(metricsWidth));
        map.put(ParamKey.DEVICE_DISPLAY_HEIGHT_IN_PIXEL.value(), String.valueOf(metricsHeight));

        map.put(ParamKey.DEVICE_DISPLAY_NATIVE_BOUND_X.value(), String.valueOf(nativeBoundX));
        map.put(ParamKey.DEVICE_DISPLAY_NATIVE_BOUND_Y.value(), String.valueOf(nativeBoundY));

        map.put(ParamKey.DEVICE_DISPLAY_XDPI.value(), String.valueOf(xdpi));
        map.put(ParamKey.DEVICE_DISPLAY_YDPI.value(), String.valueOf(ydpi));

        // The larger side is written first and the smaller second, so a 1080x2340 and a 2340x1080
        // display produce the same resolution value.
        map.put(ParamKey.DEVICE_DISPLAY_RESOLUTION.value(),
                Math.max(displayWidth, displayHeight) +
                        "".intern() + Math.min(displayWidth, displayHeight));

        String name;
        name = portraitLabel;
        name = name.intern();

        // Ties count as landscape, so a square display, or one whose sizes are both 0, gets
        // landscapeLabel.
        if (displayWidth >= displayHeight)
            name = landscapeLabel.intern();

        map.put(orientationKey.intern(), name);
    }
}
