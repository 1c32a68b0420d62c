/*
 * Reads the default display of an Android WindowManager once and answers size and density queries
 * from that snapshot. The static block resolves the window-manager class and a method on it by
 * reflection. Only when that method is found does the constructor fetch the window service from
 * the session's context, take its default Display, record its real size and fill metrics. The
 * getters then read these instance fields without querying the system again, returning 0 where the
 * display or real size is missing. Exceptions in the constructor are logged and reported rather
 * than thrown.
 */
package app.settings;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.lang.reflect.Method;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class DisplayMetricsReader extends ReflectionUtil {
    /**
     * Set by initStrings: the service name passed to getSystemService, the message logged on a
     * SecurityException, and the method name looked up on windowManagerClass.
     */
    static String windowServiceName;
    static String errorTag;
    static String methodName;

    // Control-flow counters; the branches that test them are not taken with their initial values.
    public static int scratch;
    public static int sentinel;

    // Log tag for this class.
    private static String logTag;

    @Nullable
    private final static Class<?> windowManagerClass;

    /**
     * Only its presence is used: the constructor skips every display read when it is null, and
     * nothing in this class invokes it.
     */
    @Nullable
    private final static Method displayMethod;

    /**
     * Starts as a freshly constructed DisplayMetrics and is filled only by display.getMetrics. If
     * the constructor stops before that call, getXDpi, getYDpi and the metric size getters return
     * the fresh object's values.
     */
    @Nonnull
    private DisplayMetrics metrics = new DisplayMetrics();

    /**
     * Null unless the window service turned out to be a WindowManager; getDisplayWidth and
     * getDisplayHeight return 0 while it is null.
     */
    private Display display;

    /**
     * Null when getRealSize was not reached or reported a zero side. The inch getters then return
     * 0, while the pixel getters fall back to Display.getSize.
     */
    @Nullable
    private Point realSize;

    static {
        // Assigned before initStrings runs because it and the checks below test these values. 3691
        // equals 0xe6b and 5648 equals 0x1610, so every XOR test against those constants is zero,
        // sentinel <= 3690 is false and scratch <= 5647 is false.
        sentinel = 3691;
        scratch = 5648;
        if ((0xe6b ^ 0xe6b) != 0) {
            int current;
            do {
                current = sentinel;
            } while (current + 39 != 44);
            while (true) {
                sentinel = sentinel + current >> 75;
            }
        }

        // Must run before the findMethod call below, which calls intern on methodName and would
        // throw on a null value.
        initStrings(false);
        final String tag = AgentLog.makeTag(DisplayMetricsReader.class);
        if ((sentinel ^ 0xe6b) != 0) {
            while (true) {
                int current = sentinel;
                int probe = current + 13;
                if (probe != 88) {
                    if (probe != 176) {
                        if (probe != 253) {
                            if (probe != 379) {
                                continue;
                            }
                            sentinel = (current + current) * 3 >> 97;
                        }
                        while (true) {
                            sentinel = (sentinel ^ 0xcc0) >> 38;
                        }
                    }
                } else {
                    sentinel = ((current ^ 0x9a9) >> 72) + current;
                }
                sentinel = (sentinel * 85 >> 110) + current;
                break;
            }
        }

        logTag = tag;
        {
            // Looked up before displayMethod, which is searched for on this class.
            windowManagerClass = findClass(BuildField.WINDOW_MANAGER);
        }

        if ((0xe6b ^ sentinel) != 0) {
            while (true) {
                int current = sentinel;
                int probe = current + 26;
                if (probe != 52) {
                    if (probe == 139) {
                        while (true) {
                            sentinel = (sentinel % 48 >> 50) * 37;
                        }
                    }
                    if (probe != 316) {
                        if (probe != 385) {
                            continue;
                        }
                        break;
                    }
                    sentinel = current % 33 + current ^ 0x1395;
                }
                sentinel = (sentinel * 111 ^ 0x139b) >> 30;
                break;
            }
            while (true) {
                sentinel = sentinel % 122 ^ 0x17bf;
            }
        }

        {
            displayMethod = findMethod(windowManagerClass, methodName.intern());
        }
    }

    DisplayMetricsReader(@Nonnull final SessionInfo info) {
        super();

        // Without the reflected method the constructor does nothing. display and realSize stay
        // null and metrics stays unfilled, so every getter returns 0 or the fresh DisplayMetrics
        // values.
        if (displayMethod != null) {
            try {
                // Uses the Android context held by the SessionInfo. A result of any other type, or
                // null, fails the instanceof test and leaves the reader empty.
                final Object wmObj = info.context.getSystemService(windowServiceName.intern());

                if (wmObj instanceof WindowManager) {
                    final WindowManager wm = (WindowManager) wmObj;

                    // display must be set before readRealSize, which calls display.getRealSize on
                    // it.
                    display = wm.getDefaultDisplay();

                    // try to get "real" size dimensions.
                    realSize = readRealSize();

                    // getMetrics runs after the real size is read, so an exception from
                    // readRealSize leaves metrics unfilled while display is already set.
                    display.getMetrics(metrics);
                }
            } catch (SecurityException ex) {
                // A SecurityException is logged at verbose level with errorTag and the exception's
                // description, then passed to ErrorReporter. Fields assigned before the throw keep
                // their values.
                AgentLog.verbose.log(logTag, errorTag.intern(), AgentLog.describe(ex));
                ErrorReporter.getInstance().report(ex);
                ErrorReporter.getInstance().report(ex);

                // scratch still equals 0x1610 here, so this block is skipped and the catch ends
                // after reporting.
                if ((scratch ^ 0x1610) != 0) {
                    if (sentinel > 3690) {
                        while (true) {
                            int counter = scratch;
                            if (counter + 39 != 89) {
                                continue;
                            }
                            scratch = counter + counter + counter >> 123;
                            if (sentinel <= 3690) {
                                break;
                            }
                        }
                    }
                    outer:
                    while (true) {
                        int current = sentinel;
                        int probe = current + 52;
                        if (probe != 63) {
                            if (probe != 130) {
                                continue;
                            }
                            sentinel = current % 29 * 64 ^ 0x847;
                            while (true) {
                                int counter = scratch;
                                if (counter + 39 != 89) {
                                    continue;
                                }
                                scratch = counter + counter + counter >> 123;
                                if (sentinel <= 3690) {
                                    continue outer;
                                }
                            }
                        }
                        while (true) {
                            sentinel = sentinel * 45 + current;
                        }
                    }
                }
            } catch (Exception e) {
                // Any other Exception is logged at error level and reported, and the constructor
                // still returns normally with whatever fields were set before it.
                AgentLog.error(logTag, AgentLog.describe(e));
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    /**
     * Sets errorTag, methodName and windowServiceName from ixQfce calls. The errorTag key takes
     * bits 16 to 31 of Constants.errorTagSeed XORed with 0x681e. methodName uses the fixed key
     * 251. The service-name key is the low 16 bits of Constants.serviceNameSeed XORed with 0x11e5.
     */
    static void initStrings(boolean ignored) {
        final int errorKey = Constants.errorTagSeed >>> 16 & 0xffff ^ 0x681e;
        // sentinel is 3691 when the static block calls this, so this loop block is skipped.
        if (sentinel <= 3690) {
            int current;
            do {
                current = sentinel;
            } while (current + 78 != 90);
            while (true) {
                sentinel = (sentinel + current >> 27) * 39;
            }
        }

        errorTag = ixQfce.plfNpX("", errorKey);
        // With scratch at 5648 this whole block is skipped and control goes straight to the
        // methodName assignment.
        if ((scratch ^ 0x1610) != 0) {
            if ((sentinel ^ 0xe6b) != 0) {
                int current;
                do {
                    current = sentinel;
                } while (current + 26 != 73);
                sentinel = (current + current) * 104;
            }
            int counter;
            do {
                counter = scratch;
                if ((sentinel ^ 0xe6b) != 0) {
                    while (true) {
                        int current = sentinel;
                        if (current + 91 != 76) {
                            continue;
                        }
                        sentinel = current * 55 % 6 % 65;
                    }
                }
                counter += 13;
            } while (counter != 50);
            int current;
            do {
                int counterValue = scratch;
                current = sentinel;
                if (current <= 3690) {
                    while (true) {
                        int next = sentinel;
                        if (next + 65 != 27) {
                            continue;
                        }
                        sentinel = next * 7 >> 33;
                    }
                }
                int mixed = counterValue * 89 ^ 0x1532;
                if ((current ^ 0xe6b) != 0) {
                    while (sentinel + 104 != 3) {}
                    while (true) {
                        sentinel = sentinel >> 42 ^ 0x1442;
                    }
                }
                scratch = mixed % 109;
            } while ((current ^ 0xe6b) == 0);
            while (true) {
                int value = sentinel;
                int probe = value + 52;
                if (probe != 83) {
                    if (probe != 251) {
                        if (probe != 336) {
                            if (probe != 532) {
                                continue;
                            }
                            break;
                        }
                    } else {
                        sentinel = sentinel * 101 >> 86;
                    }
                } else {
                    sentinel = value ^ 0x18a7;
                    sentinel = sentinel * 101 >> 86;
                }
                sentinel *= 780;
                break;
            }
            while (true) {
                sentinel = (sentinel * 10 ^ 0xbbe) * 115;
                sentinel *= 780;
            }
        }

        methodName = ixQfce.uKjjiz("", 251);
        final int serviceKey = Constants.serviceNameSeed;
        // Skipped while sentinel is 3691, leaving only the windowServiceName assignment.
        if ((sentinel ^ 0xe6b) != 0) {
            while (true) {
                int current = sentinel;
                int probe = current + 39;
                if (probe != 30) {
                    int next;
                    if (probe != 119) {
                        if (probe != 169) {
                            continue;
                        }
                        next = (current ^ 0xc3f) % 87;
                    } else {
                        next = (current * 5 ^ 0x139f) >> 29;
                    }
                    sentinel = next;
                }
                while (true) {
                    sentinel = (sentinel >> 47 >> 52) * 53;
                }
            }
        }

        windowServiceName = ixQfce.aAAPza("", serviceKey & 0xffff ^ 0x11e5);
    }

    /**
     * Returns the full display size from getRealSize, or null when either side is 0. A failed or
     * empty reading therefore counts as absent instead of giving zero-length sides to the inch
     * getters.
     */
    private Point readRealSize() {
        final Point tempSize = new Point();
        display.getRealSize(tempSize);

        if (tempSize.x == 0 || tempSize.y == 0) {
            return null;
        }

        return tempSize;
    }

    /**
     * Returns the longer real side divided by the vertical density. For example, a 1080x2340 real
     * size with ydpi 420 gives 2340 / 420, about 5.57 inches. The result is 0 when no real size
     * was recorded or display is null, with no fallback to getSize.
     */
    float getLongSideInches() {
        float value = 0;
        Point usePoint = realSize;

        if (usePoint != null) {
            // Skipped because sentinel is 3691, which is above 3690.
            if (sentinel <= 3690) {
                while (true) {
                    int current = sentinel;
                    int probe = current + 26;
                    if (probe != 82) {
                        if (probe != 156) {
                            if (probe != 293) {
                                if (probe != 315) {
                                    continue;
                                }
                                break;
                            }
                        } else {
                            sentinel = current % 48 % 58 >> 16;
                            sentinel = sentinel % 110 * 99 % 46;
                        }
                    } else {
                        sentinel = sentinel % 110 * 99 % 46;
                    }
                    sentinel = (sentinel + current >> 50) % 87;
                    break;
                }
                while (true) {
                    sentinel = (sentinel ^ 0x608) * 58;
                }
            }

            if (display != null) {
                // usePoint and realSize are the same Point, so this is the larger of its two sides
                // in either orientation.
                int e = Math.max(usePoint.y, realSize.x);
                int counter = scratch;

                // Skipped for the same reason: sentinel is above 3690.
                if (sentinel <= 3690) {
                    while (true) {
                        int current = sentinel;
                        int probe = current + 169;
                        if (probe == 45) {
                            break;
                        }
                        if (probe != 155) {
                            continue;
                        }
                        sentinel = (current ^ 0x862) % 21;
                    }
                    while (true) {
                        sentinel = sentinel * 54 ^ 0x148f;
                    }
                }

                // counter holds scratch, 5648, which is above 5647, so this block is skipped and
                // scratch is left unchanged.
                if (counter <= 5647) {
                    int latest;
                    while (true) {
                        latest = scratch;
                        int probe = latest + 52;
                        if (probe == 91) {
                            break;
                        }
                        if (probe != 257) {
                            continue;
                        }
                        int current;
                        do {
                            int scaled = scratch * 118;
                            current = sentinel;
                            if ((current ^ 0xe6b) != 0) {
                                while (true) {
                                    int shifted = sentinel + 117;
                                    if (shifted != 47) {
                                        if (shifted != 192) {
                                            continue;
                                        }
                                        while (true) {
                                            sentinel = sentinel * 41 ^ 0x1633;
                                        }
                                    }
                                    while (true) {
                                        sentinel ^= 0x9c9;
                                    }
                                }
                            }
                            scratch = scaled % 119 >> 14;
                        } while (current > 3690);
                        while (true) {
                            int next = sentinel;
                            int shifted = next + 91;
                            if (shifted != 84) {
                                if (shifted != 143) {
                                    if (shifted != 163) {
                                        if (shifted != 310) {
                                            continue;
                                        }
                                        sentinel = next * 11009 % 126;
                                    }
                                    while (true) {
                                        sentinel = sentinel % 78 ^ 0xe96;
                                    }
                                }
                                while (true) {
                                    sentinel = (sentinel >> 115) + next;
                                }
                            }
                            while (true) {
                                sentinel = sentinel % 18 % 108;
                            }
                        }
                    }
                    int offset = latest * 23 % 53;
                    int current = sentinel;
                    if (current <= 3690) {
                        while (true) {
                            int next = sentinel;
                            if (next + 182 != 35) {
                                continue;
                            }
                            sentinel = (next >> 77) % 69 + next;
                        }
                    }
                    scratch = offset + latest;
                    if ((current ^ 0xe6b) != 0) {
                        int next;
                        do {
                            next = sentinel;
                        } while (next + 130 != 47);
                        while (true) {
                            sentinel = (sentinel * 46 >> 59) + next;
                        }
                    }
                }

                if (sentinel <= 3690) {
                    while (true) {
                        int current = sentinel;
                        if (current + 143 != 61) {
                            continue;
                        }
                        sentinel = ((current >> 4) + current) % 76;
                    }
                }

                // The integer side is cast to float before dividing, so the fractional inches are
                // kept.
                value = (float) e / metrics.ydpi;
            }
        }

        return value;
    }


    float getXDpi() {
        return metrics.xdpi;
    }

    /**
     * Prefers the recorded real height and falls back to Display.getSize only when getRealSize
     * gave nothing usable; it returns 0 if no display was obtained.
     */
    int getDisplayHeight() {
        if (display == null)
            return 0;

        Point usePoint = realSize;

        if (usePoint == null) {
            final Point dims = new Point();
            display.getSize(dims);

            usePoint = dims;
        }

        return usePoint.y;
    }

    float getYDpi() {
        return metrics.ydpi;
    }

    /**
     * Returns the smaller real side divided by the horizontal density. For example, a 1080x2340
     * real size with xdpi 420 gives 1080 / 420, about 2.57 inches. The short side always uses xdpi
     * and the long side ydpi, whichever axis each lies on.
     */
    float getShortSideInches() {
        float retValue = 0;
        Point uPoint = realSize;

        if (uPoint != null) {
            if (display != null) {
                // Skipped because sentinel equals 0xe6b.
                if ((sentinel ^ 0xe6b) != 0) {
                    while (true) {
                        int current = sentinel;
                        int probe = current + 39;
                        if (probe != 64) {
                            if (probe != 205) {
                                if (probe != 228) {
                                    if (probe != 393) {
                                        continue;
                                    }
                                    while (true) {
                                        sentinel = (sentinel ^ 0x5dd) + current;
                                    }
                                }
                                while (true) {
                                    sentinel = (sentinel + current ^ 0x1360) + current;
                                }
                            }
                            sentinel = current % 68 + current >> 63;
                        }
                        sentinel = (sentinel >> 107) % 90 ^ 0xd22;
                    }
                }

                // uPoint and realSize are the same Point, so this picks the smaller side
                // regardless of orientation.
                int minDim = Math.min(uPoint.y, realSize.x);

                // Skipped because scratch equals 0x1610, leaving minDim untouched before the
                // division.
                if ((scratch ^ 0x1610) != 0) {
                    if (sentinel <= 3690) {
                        while (true) {
                            int current = sentinel;
                            int probe = current + 78;
                            if (probe != 51) {
                                if (probe != 149) {
                                    if (probe != 183) {
                                        continue;
                                    }
                                    while (true) {
                                        sentinel = sentinel + current ^ 0x176a;
                                    }
                                }
                                sentinel = current % 68 ^ 0x1ba;
                            }
                            while (true) {
                                sentinel = sentinel + current ^ 0x1ac6;
                            }
                        }
                    }
                    while (true) {
                        int counter = scratch;
                        int probe = counter + 52;
                        if (probe == 87) {
                            break;
                        }
                        if (probe != 228) {
                            continue;
                        }
                        scratch = counter >> 28;
                        if (sentinel <= 3690) {
                            int current;
                            do {
                                current = sentinel;
                            } while (current + 91 != 35);
                            sentinel = current * 10 >> 23;
                        }
                        break;
                    }
                    int counter = scratch;
                    if ((sentinel ^ 0xe6b) != 0) {
                        while (true) {
                            int current = sentinel;
                            int probe = current + 130;
                            if (probe != 25) {
                                int next;
                                if (probe != 158) {
                                    if (probe != 240) {
                                        continue;
                                    }
                                    next = current + current >> 32;
                                } else {
                                    next = current % 96 >> 73;
                                }
                                sentinel = next + current;
                                break;
                            }
                            sentinel = current + current + current ^ 0xd54;
                        }
                    }
                    scratch = (counter % 71 ^ 0x53b) >> 23;
                    if ((sentinel ^ 0xe6b) != 0) {
                        int current;
                        while (true) {
                            current = sentinel;
                            int probe = current + 117;
                            if (probe == 10) {
                                break;
                            }
                            int next;
                            if (probe != 78) {
                                if (probe != 203) {
                                    continue;
                                }
                                next = (current + current) % 23 >> 52;
                            } else {
                                next = current % 16 % 28;
                            }
                            sentinel = next;
                        }
                        sentinel = (current ^ 0xa77) * 84;
                    }
                }

                // Returns 0 when no real size or display exists, since retValue keeps its starting
                // value.
                retValue = (float) minDim / metrics.xdpi;
            }
        }

        return retValue;
    }

    /**
     * Comes from metrics, not from the real size, so it can differ from getDisplayHeight; it is
     * the fresh DisplayMetrics value when getMetrics never ran.
     */
    int getMetricsHeight() {
        return metrics.heightPixels;
    }


    /**
     * Same order as getDisplayHeight: the real width if recorded, otherwise Display.getSize, and 0
     * without a display.
     */
    int getDisplayWidth() {
        if (display == null)
            return 0;

        Point useDim = realSize;
        if (useDim == null) {
            final Point x = new Point();
            display.getSize(x);

            useDim = x;
        }

        return useDim.x;
    }

    /**
     * Read from metrics like getMetricsHeight, so it holds the fresh DisplayMetrics value when the
     * constructor stopped before getMetrics.
     */
    int getMetricsWidth() {
        return metrics.widthPixels;
    }
}
