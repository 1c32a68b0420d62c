/*
 * Builds DisplayInfo snapshots in two ways. create always reads a point, index, name and enabled
 * flag from a Context. It then reads scale, a settings flag, night mode, density, size and refresh
 * rates only when the matching boolean is set. listDisplays wraps each display from the
 * DisplayManager with its product info and, optionally, its flag bits, and caches the resulting
 * list. Many values come from static methods found by reflection and kept in
 * ReflectionCache.methodCache under fixed integer ids; caught failures go to a reflected handler
 * before a fallback such as null, -1, 255 or an empty array is returned. Setting names, service
 * names and messages are built at runtime by four decoders from static tables and keys that the
 * static initializer prepares through initKeys, and static counters changed on nearly every call
 * are shared unsynchronized across threads.
 */
package com.velvetec.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.display.DeviceProductInfo;
import android.hardware.display.DisplayManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.velvetec.internal.CipherState;
import com.velvetec.internal.PairDecodeState;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.TableDecodeState;
import com.velvetec.internal.XorState;
import com.velvetec.util.SdkChecks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder for one display's values. Instances are created only in create and fromDisplay, and
 * instance fields are written only there and in setFlags, so the getters return what was captured
 * when the object was built.
 */
public final class DisplayInfo {
    /**
     * Counter pair advanced by decodePairs and decodeTable. Every update stores a non-negative sum
     * modulo 128, so the values stay in 0..127.
     */
    private static int decodeIndexB;
    private static int decodeIndexA = 1;
    /**
     * sequence and sequenceCounter are advanced by create, computeDensity, getUiMode,
     * getSystemInteger, getRefreshRates, describeRefreshRates and the getters. They are static and
     * unsynchronized, so concurrent callers interleave their updates.
     */
    private static int sequence = 1;
    /**
     * Read by decodeTable in place of byteTable when byteTable is null.
     */
    private static short[] shortTable;
    private static int sequenceCounter;
    /**
     * Grid of characters consulted by decodePairs. Each entry is XORed with the long constant and
     * narrowed to char on a per-call copy; charKey, treated the same way, gives the grid's width.
     */
    private static char[] charTable = {};
    private static char charKey = '\ud701';
    /**
     * timeKey, offsetKey and shiftKey are each XORed with one long constant inside decodeTable and
     * truncated to int. timeKey shifts the first character, offsetKey the table position and
     * shiftKey the length.
     */
    private static int timeKey = 165986637;
    private static int offsetKey = 1545554728;
    private static int shiftKey = -1790949191;
    /**
     * Byte source for decodeTable. Every byte read from it is XORed with the same long constant
     * and narrowed back to byte before use.
     */
    private static byte[] byteTable = {};
    /**
     * The setting value divided by getSystemInteger, then replaced by the parsed output of the
     * reflected formatter. Stays 0.0 when create ran with populateScale false.
     */
    private float scale;
    /**
     * Boolean returned by the reflected method cached under 205703178; create unboxes it, so a
     * null result fails the whole call.
     */
    private boolean enabled;
    /**
     * String returned by the reflected method cached under 1736819569; it may be null, because it
     * is stored without a check.
     */
    private String name;
    /**
     * Set only when populateSize is true and SdkChecks.isSdkAtLeast30 holds; otherwise it stays
     * null.
     */
    private Size size;
    /**
     * Integer from the reflected method cached under -2073405470, unboxed on assignment.
     */
    private int index;
    /**
     * Filled only in the populateDensity branch of create; null otherwise.
     */
    private Integer integerValue;
    /**
     * Result of getUiMode (1, 0 or -1), or the default 0 when the scale group was skipped.
     */
    private int orientation;
    /**
     * Rounded diagonal from computeDensity; null unless populateDensity was set.
     */
    private Float density;
    /**
     * True only when the decoded system setting read in create equals exactly 1. Left false when
     * populateScale is false.
     */
    private boolean passpoint;
    /**
     * Point from the reflected method cached under -1772370628; computeDensity reads its x and y
     * as the pixel size.
     */
    private Point point;
    /**
     * One rate per supported display mode from getRefreshRates, or null when refresh rates were
     * not requested.
     */
    private float[] refreshRates;
    /**
     * Counter pair advanced by decodeSimple and decodeCipher, kept modulo 128 like the others.
     */
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    /**
     * List last built by listDisplays. It is returned as is, without copying, to later callers
     * that pass the same includeFlags.
     */
    private static List<DisplayInfo> cachedDisplays;
    // The includeFlags that cachedDisplays was built with
    private static boolean cachedWithFlags;
    /**
     * Assigned only in initKeys. decodeSimple XORs it with a constant to get a mask applied to
     * every character.
     */
    private static long xorKey;
    /**
     * stateCounterA and stateCounterB are advanced by listDisplays, fromDisplay and the flag and
     * product-info accessors, modulo 128.
     */
    private static int stateCounterA = 1;
    /**
     * The three cipherKey fields are assigned in initKeys. decodeCipher XORs each with one
     * constant and combines them into a mask for every character it emits.
     */
    private static char cipherKeyChar;
    private static long cipherKeyLong;
    private static int cipherKeyInt;
    private static int stateCounterB;
    /**
     * Copied from the display's DeviceProductInfo in fromDisplay; null when the display reports
     * none or the instance came from create.
     */
    private ProductInfo productInfo;
    /**
     * Names of the set flag bits, produced by describeFlags together with flags; null until
     * setFlags runs.
     */
    private String flagNames;
    /**
     * -1 means the flags were never read. describeFlags maps -1 to null, and only fromDisplay with
     * includeFlags true replaces it.
     */
    private int flags = -1;


    // Collects the requested display values; returns null when the context is missing or reading fails.
    // Methods found by reflection are cached by id.
    public static DisplayInfo create(Context context, boolean populateScale, boolean populateDensity, boolean populateSize, boolean populateRefreshRates) {
        try {
            // Each entry point first advances the shared counter pair; % 128 keeps the stored
            // value in 0..127.
            int entryStep = sequence + 115;
            int entryTurn = entryStep % 128;
            sequenceCounter = entryTurn;
            // A null context is not dereferenced. A decoded message goes to the reflected
            // one-argument handler, and the caller gets null.
            if (context == null) {
                entryTurn += 107;
                sequence = entryTurn % 128;
                byte shift = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 124);
                int length = TextUtils.getTrimmedLength("") + 47;
                Object[] out = new Object[1];
                decodePairs(shift, length, "",
                        out);
                String message = ((String) out[0]).intern();
                try {
                    Object[] args = {message};
                    // The handler Method is resolved once, through ReflectionCache.loadClass and
                    // getMethod, and stored in methodCache under this id. Every later call in this
                    // class that uses the same id reuses it, whichever method filled it first.
                    Object method = ReflectionCache.methodCache.get(1425771925);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(14374 - Color.argb(0, 0, 0, 0),
                                (char) Color.green(0), 33 - TextUtils.lastIndexOf("", '0', 0, 0)))
                                .getMethod("", String.class);
                        ReflectionCache.methodCache.put(1425771925, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable thrown) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException.
                    // Rethrowing the cause hands the outer catch the target's own exception, which
                    // then leaves through rethrow unchanged.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            Throwable e;
            // Labelled blocks route failures: any Exception inside stores itself in e and breaks
            // out to the reporting tail after the block, which reports e and returns null.
            failed: {
                DisplayInfo info;
                try {
                    info = new DisplayInfo();
                } catch (Exception failure) {
                    e = failure;
                    break failed;
                }
                populateFailed: {
                    Point point;
                    try {
                        Object[] args = {context};
                        // The Point comes from a reflected static method that takes the context.
                        // It is stored first because computeDensity later reads info.point.x and
                        // info.point.y.
                        Object method = ReflectionCache.methodCache.get(-1772370628);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(14968
                                    - TextUtils.indexOf("", "", 0, 0), (char) (KeyEvent.keyCodeFromString("") + 15528),
                                    37 - KeyEvent.getDeadChar(0, 0))).getMethod("getObbDir", Context.class);
                            ReflectionCache.methodCache.put(-1772370628, method);
                        }
                        // If this returns null and density is requested, reading info.point.x
                        // throws NullPointerException. That exception is caught like any other and
                        // sent down the reporting path.
                        point = (Point) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Exception failure) {
                            e = failure;
                            break populateFailed;
                        }
                    }
                    // screenSettings groups scale, the settings flag and the night-mode value.
                    // Breaking out of it when populateScale is false skips all three, so their
                    // getters return field defaults.
                    screenSettings: {
                        boolean passpoint;
                        passpointRead: {
                            try {
                                info.point = point;
                                int index;
                                try {
                                    Object[] args = {context};
                                    Object method = ReflectionCache.methodCache.get(-2073405470);
                                    if (method == null) {
                                        // The class id, key and length given to loadClass are
                                        // computed from library calls each time the method is
                                        // first resolved.
                                        int classId = (ViewConfiguration.getJumpTapTimeout() >> 16) + 14968;
                                        long threadTime = SystemClock.currentThreadTimeMillis();
                                        method = ((Class) ReflectionCache.loadClass(classId,
                                                (char) ((threadTime < -1L ? -1
                                                : threadTime == -1L ? 0 : 1) + 15527),
                                                android.os.Process.getGidForName("") + 38))
                                                .getMethod("ResultCallback", Context.class);
                                        ReflectionCache.methodCache.put(-2073405470, method);
                                    }
                                    // The cast and unboxing throw if the reflected method returns
                                    // null or a non-Integer. That exception is not unwrapped
                                    // further and ends in the reporting path.
                                    index = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                info.index = index;
                                String name;
                                try {
                                    Object[] args = {context};
                                    Object method = ReflectionCache.methodCache.get(1736819569);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("",
                                                "", 0, 0) + 14968, (char) (15527 - TextUtils.lastIndexOf("", '0', 0)),
                                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 37))
                                                .getMethod("", Context.class);
                                        ReflectionCache.methodCache.put(1736819569, method);
                                    }
                                    name = (String) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                info.name = name;
                                boolean enabled;
                                try {
                                    Object[] args = {context};
                                    Object method = ReflectionCache.methodCache.get(205703178);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(TextUtils.getCapsMode("",
                                                0, 0) + 14968,
                                                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 15528),
                                                (android.os.Process.myPid() >> 22) + 37))
                                                .getMethod("cancel", Context.class);
                                        ReflectionCache.methodCache.put(205703178, method);
                                    }
                                    // Unboxing a null Boolean throws NullPointerException, which
                                    // also takes the reporting path.
                                    enabled = (Boolean) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                info.enabled = enabled;
                                // When populateScale is false, execution leaves screenSettings
                                // here and continues with density, size and refresh rates.
                                if (!populateScale) {
                                    break screenSettings;
                                }
                                // Float division: a setting of 128 with a divisor of 255 gives 128
                                // / 255 = 0.50196. Settings.System.getInt throws
                                // SettingNotFoundException for an absent setting, and that failure
                                // is reported like any other.
                                ContentResolver contentResolver = context.getContentResolver();
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                byte settingShift = (byte) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 58);
                                int settingLength = 17 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                Object[] settingOut = new Object[1];
                                decodePairs(settingShift, settingLength, "", settingOut);
                                // getSystemInteger returns either 255 or a value it has checked to
                                // be above zero, so this division never divides by zero.
                                float scale = info.scale = (float) Settings.System.getInt(contentResolver,
                                        ((String) settingOut[0]).intern()) / getSystemInteger();
                                byte formatShift = (byte) (ExpandableListView.getPackedPositionChild(0L) + 45);
                                int formatLength = TextUtils.lastIndexOf("", '0') + 5;
                                Object[] formatOut = new Object[1];
                                decodePairs(formatShift, formatLength, "", formatOut);
                                String format = ((String) formatOut[0]).intern();
                                String formatted;
                                try {
                                    // args[0] is the scale and args[1] is the decoded format,
                                    // matching the reflected (float, String) signature. The cache
                                    // id 2106052507 is shared with computeDensity.
                                    Object[] args = new Object[2];
                                    args[1] = format;
                                    args[0] = scale;
                                    Object method = ReflectionCache.methodCache.get(2106052507);
                                    if (method == null) {
                                        long methodCpuTime = android.os.Process.getElapsedCpuTime();
                                        method = ((Class) ReflectionCache.loadClass((methodCpuTime < 0L
                                                ? -1 : methodCpuTime == 0L ? 0 : 1) + 14967,
                                                (char) (15528 - KeyEvent.normalizeMetaState(0)), Color.blue(0) + 37))
                                                .getMethod("", float.class, String.class);
                                        ReflectionCache.methodCache.put(2106052507, method);
                                    }
                                    formatted = (String) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                // The formatter's text is parsed back, so info.scale keeps only
                                // the precision the formatter prints. Text that is not a float
                                // raises NumberFormatException, which is reported.
                                info.scale = Float.parseFloat(formatted);
                                ContentResolver modeResolver = context.getContentResolver();
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int lengthSeed = -89 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                                int offset = ImageFormat.getBitsPerPixel(0) + 916519939;
                                byte mask = (byte) (-122 - Color.alpha(0));
                                short delta = (short) TextUtils.indexOf("", "", 0);
                                int first = (android.os.Process.myTid() >> 22) + 1666938584;
                                Object[] modeOut = new Object[1];
                                decodeTable(lengthSeed, offset, mask, delta, first, modeOut);
                                // Only an exact 1 counts. A stored 0, 2 or any other value leaves
                                // the flag false, and a missing setting throws into the reporting
                                // path.
                                if (Settings.System.getInt(modeResolver, ((String) modeOut[0]).intern()) != 1) {
                                    passpoint = false;
                                    break passpointRead;
                                }
                            } catch (Exception failure) {
                                e = failure;
                                break populateFailed;
                            }
                            int passpointStep = sequenceCounter + 37;
                            sequence = passpointStep % 128;
                            try {
                                passpoint = true;
                            } catch (Exception failure) {
                                e = failure;
                                break populateFailed;
                            }
                        }
                        try {
                            info.passpoint = passpoint;
                            // getUiMode reports its own failures and returns -1 instead of
                            // throwing, so an unreadable configuration does not fail create.
                            info.orientation = getUiMode(context);
                        } catch (Exception failure) {
                            e = failure;
                            break populateFailed;
                        }
                    }
                    try {
                        // Density and integerValue are read together. Density depends on
                        // info.point, which was set at the start.
                        if (populateDensity) {
                            info.density = computeDensity(context, info.point.x, info.point.y);
                            Integer integerValue;
                            try {
                                Object[] args = {context};
                                // The Integer is stored boxed, so a null result from the reflected
                                // method is kept as null instead of failing.
                                Object method = ReflectionCache.methodCache.get(-274422673);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(14968
                                            - TextUtils.indexOf("", ""), (char) (15527 - TextUtils.indexOf("", '0', 0)),
                                            (KeyEvent.getMaxKeyCode() >> 16) + 37))
                                            .getMethod("getPacketsOrBuilderList", Context.class);
                                    ReflectionCache.methodCache.put(-274422673, method);
                                }
                                integerValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            info.integerValue = integerValue;
                        }
                    } catch (Exception failure) {
                        e = failure;
                        break populateFailed;
                    }
                    try {
                        // Size is requested only on SDK 30 or later. On older releases, or when
                        // populateSize is false, getSize returns null.
                        if (populateSize && SdkChecks.isSdkAtLeast30()) {
                            Size size;
                            try {
                                Object method = ReflectionCache.methodCache.get(-607292960);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(14968
                                            - Drawable.resolveOpacity(0, 0),
                                            (char) (AndroidCharacter.getMirror('0') + 15480),
                                            TextUtils.getOffsetAfter("", 0) + 37))
                                            .getMethod("asyncBidiStreamingCall", null);
                                    ReflectionCache.methodCache.put(-607292960, method);
                                }
                                // The reflected method takes no arguments, so both the parameter
                                // types and the invocation arguments are passed as null.
                                size = (Size) ((Method) method).invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            info.size = size;
                        }
                    } catch (Exception failure) {
                        e = failure;
                        break populateFailed;
                    }
                    refreshRatesRead: {
                        try {
                            // Without populateRefreshRates the field stays null, and
                            // describeRefreshRates returns an empty string.
                            if (!populateRefreshRates) {
                                break refreshRatesRead;
                            }
                        } catch (Exception failure) {
                            e = failure;
                            break populateFailed;
                        }
                        int ratesStep = sequenceCounter + 39;
                        sequence = ratesStep % 128;
                        int ratesParity = ratesStep % 2;
                        try {
                            if (ratesParity != 0) {
                                // getRefreshRates catches its own failures and returns an empty
                                // array, so a failed read still leaves a non-null field.
                                info.refreshRates = getRefreshRates(context);
                                break refreshRatesRead;
                            }
                            info.refreshRates = getRefreshRates(context);
                        } catch (Exception failure) {
                            e = failure;
                            break populateFailed;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception failure) {
                                e = failure;
                                break populateFailed;
                            }
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                    int returnStep = sequenceCounter + 55;
                    sequence = returnStep % 128;
                    if (returnStep % 2 == 0) {
                        throw null;
                    }
                    // Reached only after every requested group succeeded. Each failure above
                    // leaves through break populateFailed instead.
                    return info;
                }
            }
            // Reporting tail shared by every break out of failed or populateFailed. It decodes a
            // message, uses e.getMessage() as the single detail, passes (e, false, message,
            // details) to the reflected four-argument handler and returns null.
            int lengthSeed = -74 - TextUtils.indexOf("", '0', 0, 0);
            int offset = 916519959 - View.combineMeasuredStates(0, 0);
            byte mask = (byte) (125 - TextUtils.indexOf("", '0', 0, 0));
            long uptime = SystemClock.uptimeMillis();
            short delta = (short) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1);
            float pointLength = PointF.length(0.0F, 0.0F);
            int first = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1666938538;
            Object[] out = new Object[1];
            decodeTable(lengthSeed, offset, mask, delta, first, out);
            String message = ((String) out[0]).intern();
            // getMessage may return null; it is passed on as the detail without a check.
            Object[] details = {e.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = message;
                args[1] = false;
                args[0] = e;
                // Id -2120539436 caches the four-argument handler. computeDensity, getUiMode,
                // getSystemInteger and listDisplays use the same id, so whichever resolves it
                // first fills the entry for all.
                Object method = ReflectionCache.methodCache.get(-2120539436);
                if (method == null) {
                    int classId = 14374 - KeyEvent.normalizeMetaState(0);
                    char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    method = ((Class) ReflectionCache.loadClass(classId, classKey,
                            34 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionCache.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable undeclared) {
            // Any Throwable that escapes, including the unwrapped causes above, is rethrown
            // unchanged through rethrow, so checked exceptions pass without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Turns a pixel size and the default display's per-axis dpi into a diagonal, rounds it through
     * the shared reflected formatter and returns it as a Float. A null context or any caught
     * exception is reported and yields null.
     */
    private static Float computeDensity(Context context, int pointX, int pointY) {
        try {
            Throwable e;
            failed: {
                if (context != null) {
                    Float density;
                    try {
                        int lengthSeed = -105 - KeyEvent.getDeadChar(0, 0);
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int offset = 916519996 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                        byte mask = (byte) (TextUtils.lastIndexOf("", '0', 0) - 54);
                        short delta = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        long uptime = SystemClock.uptimeMillis();
                        int first = 1666938587 + (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                        Object[] out = new Object[1];
                        decodeTable(lengthSeed, offset, mask, delta, first, out);
                        // The service name is decoded at runtime and the result is cast to
                        // WindowManager. A service of another type raises ClassCastException,
                        // which is reported.
                        WindowManager windowManager = (WindowManager) context.getSystemService(((String) out[0]).intern());
                        DisplayMetrics metrics = new DisplayMetrics();
                        // getMetrics fills xdpi and ydpi, the pixel densities along each axis,
                        // which scale the two sides separately below.
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        // Each side is divided by its own axis density before combining. For 1080
                        // x 2340 at 400 dpi on both axes, 2.7 and 5.85 give sqrt(7.29 + 34.2225) =
                        // 6.443. The divisions are float because xdpi and ydpi are floats, so a
                        // zero dpi produces Infinity instead of an exception.
                        float diagonal = (float) Math.sqrt(Math.pow(pointX / metrics.xdpi, 2.0) + Math.pow(pointY / metrics.ydpi, 2.0));
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        byte shift = (byte) (66 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                        int length = 51 - AndroidCharacter.getMirror('0');
                        Object[] formatOut = new Object[1];
                        decodePairs(shift, length, "", formatOut);
                        String format = ((String) formatOut[0]).intern();
                        String formatted;
                        // Same cache id and (float, String) signature as the scale formatting in
                        // create, so one resolved Method serves both callers.
                        try {
                            Object[] args = new Object[2];
                            args[1] = format;
                            args[0] = diagonal;
                            Object method = ReflectionCache.methodCache.get(2106052507);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0',
                                        0) + 14969, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 15529),
                                        36 - ImageFormat.getBitsPerPixel(0)))
                                        .getMethod("", float.class, String.class);
                                ReflectionCache.methodCache.put(2106052507, method);
                            }
                            formatted = (String) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        // Parsing the formatted text back gives the rounded density; text that
                        // does not parse raises NumberFormatException and is reported.
                        density = Float.parseFloat(formatted);
                    } catch (Exception failure) {
                        e = failure;
                        break failed;
                    }
                    int doneStep = sequence + 45;
                    sequenceCounter = doneStep % 128;
                    return density;
                }
                // Reached only for a null context, which create never passes because it returns
                // early for null. The decoded message goes to the one-argument handler, and null
                // is returned.
                int nullStep = sequence + 73;
                sequenceCounter = nullStep % 128;
                try {
                    byte shift = (byte) (Color.alpha(0) + 50);
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int length = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 49;
                    Object[] out = new Object[1];
                    decodePairs(shift, length, "",
                            out);
                    String message = ((String) out[0]).intern();
                    try {
                        Object[] args = {message};
                        Object method = ReflectionCache.methodCache.get(1425771925);
                        if (method == null) {
                            int classId = 14374 - (KeyEvent.getMaxKeyCode() >> 16);
                            float complexValue = TypedValue.complexToFloat(0);
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.loadClass(classId,
                                    (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                                    35 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)))
                                    .getMethod("", String.class);
                            ReflectionCache.methodCache.put(1425771925, method);
                        }
                        ((Method) method).invoke(null, args);
                        return null;
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                } catch (Exception failure) {
                    e = failure;
                }
            }
            // Same reporting scheme as create's tail: a decoded message, the exception, false and
            // its message go to the four-argument handler, and the method returns null.
            int lengthSeed = TextUtils.indexOf("", '0') - 64;
            int offset = TextUtils.lastIndexOf("", '0', 0) + 916520002;
            byte mask = (byte) (-49 - View.combineMeasuredStates(0, 0));
            float complexValue = TypedValue.complexToFloat(0);
            short delta = (short) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
            int first = Color.rgb(0, 0, 0) + 1683715754;
            Object[] out = new Object[1];
            decodeTable(lengthSeed, offset, mask, delta, first, out);
            String message = ((String) out[0]).intern();
            Object[] details = {e.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = message;
                args[1] = false;
                args[0] = e;
                Object method = ReflectionCache.methodCache.get(-2120539436);
                if (method == null) {
                    long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ReflectionCache.loadClass(14373
                            - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), 34 - TextUtils.indexOf("", "")))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionCache.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Returns 1 in night mode, 0 in day mode and -1 when unknown.
    private static int getUiMode(Context context) {
        try {
            Throwable e;
            failed: {
                noResources: {
                    noConfiguration: {
                        try {
                            // When SdkChecks.isAlwaysTrueB reports false, the configuration is
                            // never read and -1 is returned.
                            if (!SdkChecks.isAlwaysTrueB()) {
                                return -1;
                            }
                            android.content.res.Resources resources = context.getResources();
                            // A null Resources breaks to noResources, which reports a decoded
                            // message and returns -1.
                            if (resources == null) {
                                break noResources;
                            }
                            Configuration configuration = resources.getConfiguration();
                            // A null Configuration breaks to noConfiguration, which reports a
                            // different decoded message and also returns -1.
                            if (configuration == null) {
                                break noConfiguration;
                            }
                            // uiMode & 0x30 isolates Configuration.UI_MODE_NIGHT_MASK. 16
                            // (UI_MODE_NIGHT_NO) maps to 0 and 32 (UI_MODE_NIGHT_YES) maps to 1;
                            // 0, the undefined state, maps to -1. For uiMode 0x21 the masked value
                            // is 0x20, so the result is 1.
                            int nightMode = configuration.uiMode & 0x30;
                            if (nightMode != 16) {
                                if (nightMode != 32) {
                                    return -1;
                                }
                                return 1;
                            }
                        } catch (Exception failure) {
                            e = failure;
                            break failed;
                        }
                        int dayStep = sequence + 59;
                        sequenceCounter = dayStep % 128;
                        if (dayStep % 2 != 0) {
                            throw null;
                        }
                        // Day mode: the masked value was exactly 16.
                        return 0;
                    }
                    // Reached from the null-configuration break. The decoded message is sent to
                    // the handler cached under 1425771925 before -1 is returned.
                    int configurationStep = sequence + 105;
                    sequenceCounter = configurationStep % 128;
                    try {
                        int lengthSeed = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 62;
                        int offset = 916520090 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        byte mask = (byte) (-90 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                        short delta = (short) ((realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) - 1);
                        int first = 1666938536 - View.resolveSizeAndState(0, 0, 0);
                        Object[] out = new Object[1];
                        decodeTable(lengthSeed, offset, mask, delta, first, out);
                        String message = ((String) out[0]).intern();
                        try {
                            Object[] args = {message};
                            Object method = ReflectionCache.methodCache.get(1425771925);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(14374 - View.resolveSize(0, 0),
                                        (char) TextUtils.getTrimmedLength(""),
                                        (byte) KeyEvent.getModifierMetaStateMask() + 35))
                                        .getMethod("", String.class);
                                ReflectionCache.methodCache.put(1425771925, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    } catch (Exception failure) {
                        e = failure;
                        break failed;
                    }
                    int missingStep = sequence + 35;
                    sequenceCounter = missingStep % 128;
                    if (missingStep % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return -1;
                }
                // Reached from the null-resources break; it reports through the same one-argument
                // handler and returns -1.
                int resourcesStep = sequenceCounter + 107;
                sequence = resourcesStep % 128;
                try {
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int lengthSeed = -66 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    int offset = 916520047 + TextUtils.indexOf("", '0', 0, 0);
                    byte mask = (byte) (Color.blue(0) + 79);
                    short delta = (short) TextUtils.indexOf("", "", 0, 0);
                    int first = 1666938536 - (ViewConfiguration.getScrollBarSize() >> 8);
                    Object[] out = new Object[1];
                    decodeTable(lengthSeed, offset, mask, delta, first, out);
                    String message = ((String) out[0]).intern();
                    try {
                        Object[] args = {message};
                        Object method = ReflectionCache.methodCache.get(1425771925);
                        if (method == null) {
                            int classId = 14373 - ImageFormat.getBitsPerPixel(0);
                            char classKey = (char) Color.blue(0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                    35 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                                    .getMethod("", String.class);
                            ReflectionCache.methodCache.put(1425771925, method);
                        }
                        ((Method) method).invoke(null, args);
                        return -1;
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                } catch (Exception failure) {
                    e = failure;
                }
            }
            // An exception while reading the configuration or calling a handler is reported with
            // its message, and -1 is still returned, so create keeps a usable value.
            Object[] details = new Object[1];
            int lengthSeed = -67 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int offset = 916520137 - TextUtils.indexOf("", '0', 0);
            byte mask = (byte) (Color.alpha(0) - 55);
            short delta = (short) (ViewConfiguration.getEdgeSlop() >> 16);
            int first = TextUtils.lastIndexOf("", '0', 0) + 1666938539;
            Object[] out = new Object[1];
            decodeTable(lengthSeed, offset, mask, delta, first, out);
            String message = ((String) out[0]).intern();
            details[0] = e.getMessage();
            try {
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = message;
                args[1] = false;
                args[0] = e;
                Object method = ReflectionCache.methodCache.get(-2120539436);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "") + 14374,
                            (char) (TextUtils.lastIndexOf("", '0') + 1),
                            34 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionCache.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
                return -1;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the scale captured by create; 0.0 when populateScale was false.
     */
    public final float getScale() {
        int step = sequence + 87;
        int turn = sequenceCounter = step % 128;
        float scale = this.scale;
        int nextStep = turn + 119;
        sequence = nextStep % 128;
        if (nextStep % 2 == 0) {
            int crash = 80 / 0;
        }
        return scale;
    }

    /**
     * True only when create read the setting as exactly 1; false when the scale group was skipped.
     */
    public final boolean isPasspoint() {
        int step = sequenceCounter + 11;
        sequence = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return passpoint;
    }

    /**
     * Returns getUiMode's result from create. It is also 0 when the scale group was skipped, which
     * is the same value getUiMode returns for day mode, so 0 alone does not separate the two
     * cases.
     */
    public final int getOrientation() {
        int step = sequenceCounter + 63;
        int turn = sequence = step % 128;
        int orientation = this.orientation;
        int nextStep = turn + 31;
        sequenceCounter = nextStep % 128;
        return orientation;
    }

    /**
     * Returns the stored Point reference itself, so changes a caller makes to its fields show up
     * in this instance.
     */
    public final Point getPoint() {
        int counter = DisplayInfo.sequenceCounter;
        int step = counter + 45;
        sequence = step % 128;
        Point point = this.point;
        int nextStep = counter + 107;
        sequence = nextStep % 128;
        return point;
    }

    /**
     * Returns the integer from the reflected call in create; 0 for instances built by fromDisplay.
     */
    public final int getIndex() {
        int step = sequenceCounter + 113;
        sequence = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return index;
    }

    /**
     * Returns the reflected name from create, which may be null; always null for instances built
     * by fromDisplay.
     */
    public final String getName() {
        int counter = DisplayInfo.sequenceCounter;
        int step = counter + 91;
        sequence = step % 128;
        String name = this.name;
        int nextStep = counter + 123;
        sequence = nextStep % 128;
        if (nextStep % 2 == 0) {
            int crash = 49 / 0;
        }
        return name;
    }

    public final boolean isEnabled() {
        int step = sequenceCounter + 79;
        sequence = step % 128;
        int parity = step % 2;
        boolean enabled = this.enabled;
        if (parity == 0) {
            int crash = 61 / 0;
        }
        return enabled;
    }

    /**
     * Null unless create ran with populateDensity.
     */
    public final Float getDensity() {
        int step = sequenceCounter + 57;
        int turn = sequence = step % 128;
        Float density = this.density;
        int nextStep = turn + 105;
        sequenceCounter = nextStep % 128;
        return density;
    }

    /**
     * Null unless create ran with populateDensity, or when the reflected method itself returned
     * null.
     */
    public final Integer getIntegerValue() {
        int step = sequenceCounter + 29;
        sequence = step % 128;
        int parity = step % 2;
        Integer integerValue = this.integerValue;
        if (parity == 0) {
            int crash = 35 / 0;
        }
        return integerValue;
    }

    // Reads an integer from the system resources; 255 when it is missing, not positive or unreadable.
    private static int getSystemInteger() {
        try {
            int step = sequenceCounter + 3;
            sequence = step % 128;
            // flag is passed as the boolean argument of every handler call in this method and is
            // never reassigned.
            Boolean flag = false;
            TextUtils.indexOf("", '0', 0, 0);
            ViewConfiguration.getGlobalActionKeyTimeout();
            // When SdkChecks.isAlwaysTrueB reports false, the whole lookup is skipped and the
            // method falls through to return 255.
            if (SdkChecks.isAlwaysTrueB()) {
                int supportedStep = sequence + 115;
                sequenceCounter = supportedStep % 128;
                Throwable e;
                failed: {
                    android.content.res.Resources system;
                    int identifier;
                    try {
                        // The resource name, type and package are three decoded strings given to
                        // Resources.getSystem().getIdentifier, so the lookup runs against the
                        // system's resources, not the app's.
                        system = android.content.res.Resources.getSystem();
                        byte nameShift = (byte) (63 - View.MeasureSpec.getSize(0));
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int nameLength = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 36;
                        Object[] nameOut = new Object[1];
                        decodePairs(nameShift, nameLength,
                                "",
                                nameOut);
                        String resourceName = ((String) nameOut[0]).intern();
                        byte typeShift = (byte) (124 - TextUtils.lastIndexOf("", '0', 0));
                        int typeLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 7;
                        Object[] typeOut = new Object[1];
                        decodePairs(typeShift, typeLength, "", typeOut);
                        String resourceType = ((String) typeOut[0]).intern();
                        byte packageShift = (byte) (104 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        int packageLength = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 6;
                        Object[] packageOut = new Object[1];
                        decodePairs(packageShift, packageLength, "", packageOut);
                        identifier = system.getIdentifier(resourceName, resourceType, ((String) packageOut[0]).intern());
                        // getIdentifier returns 0 when nothing matches. That case is logged
                        // through the two-argument handler cached under 927302211, and the default
                        // 255 is returned.
                        if (identifier == 0) {
                            long uptime = SystemClock.uptimeMillis();
                            int lengthSeed = -48 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                            int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 916520209;
                            byte mask = (byte) (TextUtils.indexOf("", "", 0) + 70);
                            short delta = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int first = 1666938537 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            Object[] out = new Object[1];
                            decodeTable(lengthSeed, offset, mask, delta, first, out);
                            String message = ((String) out[0]).intern();
                            try {
                                Object[] args = new Object[2];
                                args[1] = message;
                                args[0] = flag;
                                Object method = ReflectionCache.methodCache.get(927302211);
                                if (method == null) {
                                    long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    method = ((Class) ReflectionCache.loadClass(14375
                                            - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1),
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                            33 - TextUtils.indexOf("", '0', 0)))
                                            .getMethod("", boolean.class, String.class);
                                    ReflectionCache.methodCache.put(927302211, method);
                                }
                                ((Method) method).invoke(null, args);
                                return 255;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        }
                    } catch (Exception failure) {
                        e = failure;
                        break failed;
                    }
                    int valueStep = sequenceCounter + 47;
                    sequence = valueStep % 128;
                    int valueParity = valueStep % 2;
                    int value;
                    notPositive: {
                        positive: {
                            try {
                                if (valueParity != 0) {
                                    // Resources.getInteger throws NotFoundException when the id is
                                    // not an integer resource; that exception takes the reporting
                                    // path, which also ends in 255.
                                    value = system.getInteger(identifier);
                                    if (value > 0) {
                                        break positive;
                                    }
                                    break notPositive;
                                }
                                value = system.getInteger(identifier);
                            } catch (Exception failure) {
                                e = failure;
                                break failed;
                            }
                            try {
                                try {
                                    int crash = 52 / 0;
                                } catch (Exception failure) {
                                    e = failure;
                                    break failed;
                                }
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                            try {
                                if (value <= 0) {
                                    break notPositive;
                                }
                            } catch (Exception failure) {
                                e = failure;
                                break failed;
                            }
                        }
                        // A positive value is logged through the handler cached under 1737089076,
                        // with the number appended to a decoded prefix, and returned unchanged;
                        // for example, 4095 comes back as 4095.
                        try {
                            StringBuilder builder = new StringBuilder();
                            int lengthSeed = TextUtils.indexOf("", '0') - 81;
                            int offset = View.MeasureSpec.getSize(0) + 916520181;
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            byte mask = (byte) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 12);
                            float minVolume = AudioTrack.getMinVolume();
                            short delta = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int first = 1666938546 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            Object[] out = new Object[1];
                            decodeTable(lengthSeed, offset, mask, delta, first, out);
                            String message = builder.append(((String) out[0]).intern()).append(value).toString();
                            try {
                                Object[] args = new Object[2];
                                args[1] = message;
                                args[0] = flag;
                                Object method = ReflectionCache.methodCache.get(1737089076);
                                if (method == null) {
                                    float methodPointLength = PointF.length(0.0F, 0.0F);
                                    long realtime = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionCache.loadClass((methodPointLength > 0.0F ? 1
                                            : methodPointLength == 0.0F ? 0 : -1) + 14374,
                                            (char) (1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 34))
                                            .getMethod("ResultCallback", boolean.class, String.class);
                                    ReflectionCache.methodCache.put(1737089076, method);
                                }
                                ((Method) method).invoke(null, args);
                                return value;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        } catch (Exception failure) {
                            e = failure;
                            break failed;
                        }
                    }
                    // A zero or negative value is logged the same way through handler 927302211
                    // but replaced by 255, so both 0 and -1 become 255.
                    try {
                        StringBuilder builder = new StringBuilder();
                        byte shift = (byte) (ViewConfiguration.getTapTimeout() >> 16);
                        int length = KeyEvent.keyCodeFromString("") + 37;
                        Object[] out = new Object[1];
                        decodePairs(shift, length,
                                "",
                                out);
                        String message = builder.append(((String) out[0]).intern()).append(value).toString();
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = flag;
                            Object method = ReflectionCache.methodCache.get(927302211);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(14374
                                        - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        82 - AndroidCharacter.getMirror('0')))
                                        .getMethod("", boolean.class, String.class);
                                ReflectionCache.methodCache.put(927302211, method);
                            }
                            ((Method) method).invoke(null, args);
                            return 255;
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    } catch (Exception failure) {
                        e = failure;
                    }
                }
                // Reporting path for caught exceptions. The exception, flag, a decoded message and
                // the exception message go to the four-argument handler, and control falls to the
                // final return.
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                byte shift = (byte) (94 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1));
                int length = TextUtils.lastIndexOf("", '0', 0, 0) + 46;
                Object[] out = new Object[1];
                decodePairs(shift, length,
                        "",
                        out);
                String message = ((String) out[0]).intern();
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[4];
                    args[3] = details;
                    args[2] = message;
                    args[1] = flag;
                    args[0] = e;
                    Object method = ReflectionCache.methodCache.get(-2120539436);
                    if (method == null) {
                        int classId = 14373 - TextUtils.indexOf("", '0', 0);
                        char classKey = (char) View.resolveSizeAndState(0, 0, 0);
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 35))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ReflectionCache.methodCache.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // Every return in this method is either 255 or a value checked to be above zero, so
            // create always gets a positive divisor.
            return 255;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the Size read in create; null unless populateSize was set and the SDK check passed.
     */
    public final Size getSize() {
        int step = sequenceCounter + 13;
        sequence = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return size;
    }

    /**
     * Lists the refresh rate of each mode the default display supports, in getSupportedModes order
     * and with duplicates kept. Failures are logged with the exception message appended, and an
     * empty array is returned.
     */
    private static float[] getRefreshRates(Context context) {
        try {
            Throwable e;
            failed: {
                Display.Mode[] supportedModes;
                float[] rates;
                int index;
                try {
                    int lengthSeed = Color.rgb(0, 0, 0) + 16777111;
                    int offset = 916519996 - View.getDefaultSize(0, 0);
                    byte mask = (byte) (-55 - KeyEvent.getDeadChar(0, 0));
                    short delta = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int first = View.MeasureSpec.makeMeasureSpec(0, 0) + 1666938588;
                    Object[] out = new Object[1];
                    decodeTable(lengthSeed, offset, mask, delta, first, out);
                    // The Display is found through the WindowManager service named by a decoded
                    // string, as in computeDensity.
                    Display defaultDisplay = ((WindowManager) context.getSystemService(((String) out[0]).intern()))
                            .getDefaultDisplay();
                    // When SdkChecks.isAlwaysTrueB reports false, only the current refresh rate is
                    // returned, as a one-element array.
                    if (!SdkChecks.isAlwaysTrueB()) {
                        return new float[]{defaultDisplay.getRefreshRate()};
                    }
                    supportedModes = defaultDisplay.getSupportedModes();
                    // rates has exactly one slot per supported mode, so a display with no modes
                    // yields an empty array that create still stores.
                    rates = new float[supportedModes.length];
                    index = 0;
                } catch (Exception failure) {
                    e = failure;
                    break failed;
                }
                while (true) {
                    allRead: {
                        try {
                            if (index >= supportedModes.length) {
                                break allRead;
                            }
                        } catch (Exception failure) {
                            e = failure;
                            break;
                        }
                        int loopStep = sequence + 15;
                        sequenceCounter = loopStep % 128;
                        int loopParity = loopStep % 2;
                        try {
                            if (loopParity != 0) {
                                rates[index] = supportedModes[index].getRefreshRate();
                                index += 85;
                                continue;
                            }
                            // Each mode contributes Display.Mode.getRefreshRate; modes at 60 and
                            // 120 Hz give {60.0, 120.0}.
                            rates[index] = supportedModes[index].getRefreshRate();
                            index++;
                            continue;
                        } catch (Exception failure) {
                            e = failure;
                            break;
                        }
                    }
                    int doneStep = sequence + 95;
                    sequenceCounter = doneStep % 128;
                    return rates;
                }
            }
            // On failure, the decoded prefix and e.getMessage() are concatenated (a null message
            // appends the text null) and sent to the one-argument handler cached under 670612917.
            StringBuilder builder = new StringBuilder();
            int lengthSeed = Gravity.getAbsoluteGravity(0, 0) - 59;
            int offset = 916520270 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
            byte mask = (byte) (-84 - View.resolveSize(0, 0));
            long uptime = SystemClock.uptimeMillis();
            short delta = (short) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
            int first = 1666938538 + (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] out = new Object[1];
            decodeTable(lengthSeed, offset, mask, delta, first, out);
            String message = builder.append(((String) out[0]).intern()).append(e.getMessage()).toString();
            try {
                Object[] args = {message};
                Object method = ReflectionCache.methodCache.get(670612917);
                if (method == null) {
                    int classId = 14374 - (android.os.Process.myPid() >> 22);
                    long realtime = SystemClock.elapsedRealtime();
                    method = ((Class) ReflectionCache.loadClass(classId,
                            (char) (1 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)),
                            34 - ExpandableListView.getPackedPositionGroup(0L))).getMethod("", String.class);
                    ReflectionCache.methodCache.put(670612917, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // The empty array lets callers iterate the result without a null check even after a
            // failure.
            return new float[0];
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds one string from the distinct rates: each is written in Float's string form followed
     * by a decoded separator, and a trailing separator is removed at the end.
     */
    public final String describeRefreshRates() {
        StringBuilder builder = new StringBuilder("");
        float[] refreshRates = this.refreshRates;
        // A null array (create without populateRefreshRates) or an empty one yields the empty
        // string.
        if (refreshRates != null) {
            int counter = DisplayInfo.sequenceCounter;
            int step = counter + 31;
            sequence = step % 128;
            if (step % 2 == 0) {
                int ratesLength = refreshRates.length;
                throw null;
            }
            if (refreshRates.length > 0) {
                counter += 77;
                sequence = counter % 128;
                for (float rate : refreshRates) {
                    // String.valueOf on a Float gives text such as 60.0 or 59.94.
                    String text = String.valueOf(Float.valueOf(rate));
                    // Duplicates are filtered by searching all of the text built so far, not
                    // element by element, so a second 60.0 after the first is not appended again.
                    if (builder.indexOf(text) == -1) {
                        int appendStep = DisplayInfo.sequenceCounter + 45;
                        sequence = appendStep % 128;
                        StringBuilder appended = builder.append(text);
                        byte shift = (byte) (TextUtils.indexOf("", "", 0) + 112);
                        int separatorLength = -TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] out = new Object[1];
                        decodePairs(shift, separatorLength, "", out);
                        appended.append(((String) out[0]).intern());
                    }
                }
                // Only a non-empty result can end with the separator, so the trim runs only when
                // something was appended.
                int total = builder.length();
                if (total > 0) {
                    // Drops the trailing separator.
                    byte shift = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 112);
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int separatorLength = cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1;
                    Object[] out = new Object[1];
                    decodePairs(shift, separatorLength, "", out);
                    // tail holds the last separator-length characters. It is compared with the
                    // decoded separator so that the builder is shortened only when it really ends
                    // with one.
                    String tail = builder.substring(total - ((String) out[0]).intern().length());
                    byte tailShift = (byte) (-16777104 - Color.rgb(0, 0, 0));
                    int tailLength = 1 - TextUtils.getOffsetAfter("", 0);
                    Object[] tailOut = new Object[1];
                    decodePairs(tailShift, tailLength, "", tailOut);
                    if (tail.equals(((String) tailOut[0]).intern())) {
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        byte trimShift = (byte) (112
                                - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1));
                        int trimLength = 1 - Color.red(0);
                        Object[] trimOut = new Object[1];
                        decodePairs(trimShift, trimLength, "", trimOut);
                        // Truncating by the separator's length drops exactly the separator that
                        // follows the last rate.
                        builder.setLength(total - ((String) trimOut[0]).intern().length());
                    }
                }
            }
        }
        return builder.toString();
    }

    // Decodes an obfuscated string by character pairs against the character table.
    private static void decodePairs(byte shift, int length, String encoded, Object[] out) {
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        PairDecodeState state = new PairDecodeState();
        char[] table = DisplayInfo.charTable;
        if (table != null) {
            int tableLength = table.length;
            // The table is unmasked into a fresh copy on each call; the static charTable array is
            // never changed.
            char[] decodedTable = new char[tableLength];
            for (int j = 0; j < tableLength; j++) {
                decodedTable[j] = (char) (int) (table[j] ^ 0xc4440df83308d706L);
            }
            table = decodedTable;
        }
        // side is the width of the square grid the table forms: a character c sits at row c / side
        // and column c % side.
        char side = (char) (int) (0xc4440df83308d706L ^ charKey);
        char[] result = new char[length];
        int pairLength;
        if (length % 2 != 0) {
            int oddStep = decodeIndexA + 109;
            decodeIndexB = oddStep % 128;
            if (oddStep % 2 != 0) {
                pairLength = length + 2;
                result[pairLength] = (char) (source[pairLength] - shift);
            } else {
                // In this branch the final, unpaired character is decoded alone by subtracting
                // shift. A length of 7 leaves pairs at 0, 2 and 4, plus character 6 on its own.
                pairLength = length - 1;
                result[pairLength] = (char) (source[pairLength] - shift);
            }
        } else {
            pairLength = length;
        }
        if (pairLength > 1) {
            int pairsStep = decodeIndexA + 107;
            decodeIndexB = pairsStep % 128;
            state.position = 0;
            while (state.position < pairLength) {
                int pairStep = decodeIndexA + 7;
                decodeIndexB = pairStep % 128;
                decoded: {
                    if (pairStep % 2 != 0) {
                        state.first = source[state.position];
                        state.second = source[state.position - 1];
                        if (state.first == state.second) {
                            result[state.position] = (char) (state.first - shift);
                            result[state.position + 1] = (char) (state.second - shift);
                            break decoded;
                        }
                    } else {
                        // Pairs are read from consecutive positions. Two equal characters are not
                        // looked up in the grid; each simply has shift subtracted.
                        state.first = source[state.position];
                        state.second = source[state.position + 1];
                        if (state.first == state.second) {
                            result[state.position] = (char) (state.first - shift);
                            result[state.position + 1] = (char) (state.second - shift);
                            break decoded;
                        }
                    }
                    // Otherwise both characters become grid coordinates, and one of three rules
                    // chooses the output pair.
                    state.firstRow = state.first / side;
                    state.firstColumn = state.first % side;
                    state.secondRow = state.second / side;
                    state.secondColumn = state.second % side;
                    // Same column: each character moves up one row, wrapping from row 0 to the
                    // last. With a width of 5, characters 7 and 12 (column 2, rows 1 and 2) become
                    // table[2] and table[7].
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + side - 1) % side;
                        state.secondRow = (state.secondRow + side - 1) % side;
                        int firstIndex = state.firstRow * side + state.firstColumn;
                        int secondIndex = state.secondRow * side + state.secondColumn;
                        result[state.position] = table[firstIndex];
                        result[state.position + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + side - 1) % side;
                        state.secondColumn = (state.secondColumn + side - 1) % side;
                        int firstIndex = state.firstRow * side + state.firstColumn;
                        int secondIndex = state.secondRow * side + state.secondColumn;
                        result[state.position] = table[firstIndex];
                        result[state.position + 1] = table[secondIndex];
                    } else {
                        int firstIndex = state.firstRow * side + state.secondColumn;
                        int secondIndex = state.secondRow * side + state.firstColumn;
                        result[state.position] = table[firstIndex];
                        result[state.position + 1] = table[secondIndex];
                        int swapStep = decodeIndexA + 43;
                        decodeIndexB = swapStep % 128;
                    }
                }
                state.position += 2;
                int nextStep = decodeIndexA + 101;
                decodeIndexB = nextStep % 128;
            }
        }
        // After the grid step, each output character is XORed with one of two fixed 16-bit values,
        // chosen by the parity of the shared counter.
        int j = 0;
        while (j < length) {
            int xorStep = decodeIndexA + 43;
            decodeIndexB = xorStep % 128;
            if (xorStep % 2 != 0) {
                result[j] ^= 0x219d;
                j += 45;
                continue;
            }
            result[j] ^= 0x359a;
            j++;
        }
        out[0] = new String(result);
    }

    // Decodes an obfuscated string as running deltas read from the byte or short table.
    private static void decodeTable(int lengthSeed, int offset, byte mask, short delta, int first, Object[] out) {
        TableDecodeState state = new TableDecodeState();
        StringBuilder builder = new StringBuilder();
        // count starts as lengthSeed plus the unmasked shiftKey. The special result -1 means the
        // length is stored in the table itself, at the unmasked offsetKey plus offset, and
        // fromTable records that case.
        int count = lengthSeed + (int) (shiftKey ^ 0x750a883d954048d6L);
        int fromTable;
        if (count == -1) {
            int step = decodeIndexB + 53;
            decodeIndexA = step % 128;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            int step = decodeIndexB + 107;
            decodeIndexA = step % 128;
            byte[] bytes = byteTable;
            if (bytes != null) {
                int length = bytes.length;
                byte[] decoded = new byte[length];
                for (int j = 0; j < length; j++) {
                    int loopStep = decodeIndexB + 75;
                    decodeIndexA = loopStep % 128;
                    decoded[j] = (byte) (int) (bytes[j] ^ 0x750a883d954048d6L);
                }
                bytes = decoded;
            }
            // The unmasked copy only decides between byteTable and shortTable; the length read
            // below unmasks byteTable directly.
            if (bytes != null) {
                int foundStep = decodeIndexB + 123;
                decodeIndexA = foundStep % 128;
                // The stored byte is unmasked, shiftKey is added, and the sum is narrowed back to
                // byte, so table-stored lengths lie in -128..127.
                count = (byte) ((byte) (int) (byteTable[(int) (offsetKey
                        ^ 0x750a883d954048d6L) + offset] ^ 0x750a883d954048d6L)
                        + (int) (shiftKey ^ 0x750a883d954048d6L));
            } else {
                count = (short) ((short) (int) (shortTable[(int) (offsetKey ^ 0x750a883d954048d6L)
                        + offset] ^ 0x750a883d954048d6L) + (int) (shiftKey ^ 0x750a883d954048d6L));
            }
        }
        // A count of zero or less skips decoding, and out[0] becomes the empty string.
        if (count > 0) {
            int step = decodeIndexA + 11;
            decodeIndexB = step % 128;
            // Characters are read backwards. The index starts at offset + count - 2 plus the
            // unmasked offsetKey, one further when the length came from the table, and drops by
            // one per character.
            state.index = offset + count - 2 + (int) (offsetKey ^ 0x750a883d954048d6L) + fromTable;
            // The first character is not stored in the table: it is first plus the unmasked
            // timeKey, narrowed to char.
            state.current = (char) (first + (int) (timeKey ^ 0x750a883d954048d6L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = byteTable;
            if (bytes != null) {
                int copyStep = decodeIndexB + 75;
                decodeIndexA = copyStep % 128;
                int length;
                byte[] decoded;
                if (copyStep % 2 == 0) {
                    length = bytes.length;
                    decoded = new byte[length];
                } else {
                    length = bytes.length;
                    decoded = new byte[length];
                }
                for (int j = 0; j < length; j++) {
                    decoded[j] = (byte) (int) (bytes[j] ^ 0x750a883d954048d6L);
                }
                bytes = decoded;
            }
            int useBytes = bytes != null ? 1 : 0;
            state.count = 1;
            while (state.count < count) {
                if (useBytes != 0) {
                    // Each later character is the previous one plus (value + delta) narrowed to
                    // byte and XORed with mask. With previous 'a' (97), an unmasked value of 3,
                    // delta 0 and mask 0, the next is 'd' (100); with mask 1 the step is 3 ^ 1 =
                    // 2, giving 'c'.
                    byte value = (byte) (int) (byteTable[state.index--]
                            ^ 0x750a883d954048d6L);
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                } else {
                    short value = (short) (int) (shortTable[state.index--] ^ 0x750a883d954048d6L);
                    // Same running-delta rule using shorts, for when byteTable is null.
                    state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = builder.toString();
    }

    /**
     * Throws its argument unchanged. The cast to T is erased, so checked exceptions pass without a
     * throws clause; the declared RuntimeException return only lets callers write throw
     * rethrow(x), so the compiler sees the path end there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // initKeys must run first, because decodeSimple and decodeCipher read xorKey and the
        // cipherKey fields, which are assigned only there.
        initKeys();
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getMaximumFlingVelocity();
        SystemClock.uptimeMillis();
        android.os.Process.getGidForName("");
        KeyEvent.getDeadChar(0, 0);
        TextUtils.lastIndexOf("", '0');
        android.os.Process.myTid();
        // Seeds stateCounterB from stateCounterA before any listDisplays call advances them.
        int next = stateCounterA + 121;
        stateCounterB = next % 128;
    }

    // Snapshot of each physical display attached to the device.
    public static List<DisplayInfo> listDisplays(Context context, boolean includeFlags) {
        try {
            // The cache is reused only when it is non-empty and was built with the same
            // includeFlags; an empty result is rebuilt on every call.
            List<DisplayInfo> cached = cachedDisplays;
            Boolean flag = false;
            if (cached != null && !cached.isEmpty() && cachedWithFlags == includeFlags) {
                int next = stateCounterB + 79;
                stateCounterA = next % 128;
                if (next % 2 == 0) {
                    List<DisplayInfo> result = cachedDisplays;
                    int trap = 36 / 0;
                    return result;
                }
                // The cached ArrayList itself is returned, so all callers share one list, and a
                // change made by one caller is seen by later ones.
                return cachedDisplays;
            }
            // A null context is reported through the one-argument handler, and null is returned
            // without touching the cache.
            if (context == null) {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int key = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 29201;
                Object[] decoded = new Object[1];
                decodeSimple("", key, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    Object method = ReflectionCache.methodCache.get(1425771925);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass((uptimeMillis < 0L ? -1
                                : uptimeMillis == 0L ? 0 : 1) + 14373,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                34 - TextUtils.getOffsetAfter("", 0))).getMethod("", String.class);
                        ReflectionCache.methodCache.put(1425771925, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            Throwable error;
            failed: {
                noDisplayManager: {
                    List<DisplayInfo> result;
                    Display[] displays;
                    int length;
                    try {
                        // Before any display is read, a decoded message is logged through the
                        // two-argument handler cached under 1737089076, with flag false.
                        int key = TextUtils.getOffsetBefore("", 0) + 6481;
                        Object[] decoded = new Object[1];
                        decodeSimple("", key, decoded);
                        String message = ((String) decoded[0]).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = flag;
                            Object method = ReflectionCache.methodCache.get(1737089076);
                            if (method == null) {
                                int classKey = 14374 - Color.blue(0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 34))
                                        .getMethod("", boolean.class, String.class);
                                ReflectionCache.methodCache.put(1737089076, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The DisplayManager service name comes from decodeCipher with a computed
                        // offset and seed.
                        int cipherKey = Color.alpha(0) - 1644714402;
                        char seed = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] serviceName = new Object[1];
                        decodeCipher("", "", cipherKey, seed, "", serviceName);
                        DisplayManager displayManager = (DisplayManager) context.getSystemService(((String) serviceName[0])
                                .intern());
                        // A missing DisplayManager goes to noDisplayManager. It logs through the
                        // handler cached under -1226904036 and returns null without touching the
                        // cache.
                        if (displayManager == null) {
                            break noDisplayManager;
                        }
                        result = new ArrayList<>();
                        // The loop below keeps the order in which getDisplays returns the
                        // displays.
                        displays = displayManager.getDisplays();
                        length = displays.length;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int next = stateCounterA + 61;
                    stateCounterB = next % 128;
                    int index;
                    try {
                        index = 0;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    while (true) {
                        skip: {
                            DisplayInfo info;
                            try {
                                // The cache and its flag are written together, only after the
                                // whole loop finishes, so a failure partway through leaves the
                                // previous cache in place.
                                if (index >= length) {
                                    cachedDisplays = result;
                                    cachedWithFlags = includeFlags;
                                    return result;
                                }
                                // fromDisplay returns null for displays it drops; those are
                                // skipped, and the loop moves on.
                                info = fromDisplay(displays[index], includeFlags);
                                if (info == null) {
                                    break skip;
                                }
                            } catch (Exception e) {
                                error = e;
                                break;
                            }
                            int step = stateCounterB + 13;
                            stateCounterA = step % 128;
                            int stepParity = step % 2;
                            try {
                                if (stepParity != 0) {
                                    result.add(info);
                                    break skip;
                                }
                                result.add(info);
                            } catch (Exception e) {
                                error = e;
                                break;
                            }
                            try {
                                try {
                                    int trap = 9 / 0;
                                } catch (Exception e) {
                                    error = e;
                                    break;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        try {
                            index++;
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                    }
                    break failed;
                }
                int next = stateCounterA + 119;
                stateCounterB = next % 128;
                try {
                    int cipherKey = Color.red(0);
                    char seed = (char) (32204 - (byte) KeyEvent.getModifierMetaStateMask());
                    Object[] decoded = new Object[1];
                    decodeCipher("", "", cipherKey, seed, "", decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = {message};
                        Object method = ReflectionCache.methodCache.get(-1226904036);
                        if (method == null) {
                            int classKey = 14373 - TextUtils.indexOf("", '0');
                            char classSeed = (char) TextUtils.getOffsetBefore("", 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass(classKey, classSeed,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 34))
                                    .getMethod("", String.class);
                            ReflectionCache.methodCache.put(-1226904036, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int step = stateCounterB + 47;
                stateCounterA = step % 128;
                return null;
            }
            // report the failure through the reflected error handler
            Object[] details = new Object[1];
            // The handler receives the exception, flag, a decoded message and the exception
            // message. listDisplays then returns null and does not update the cache.
            int key = 25818 - TextUtils.lastIndexOf("", '0');
            Object[] decoded = new Object[1];
            decodeSimple("", key, decoded);
            String message = ((String) decoded[0]).intern();
            details[0] = error.getMessage();
            try {
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = message;
                args[1] = flag;
                args[0] = error;
                Object method = ReflectionCache.methodCache.get(-2120539436);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(14374
                            - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) KeyEvent.keyCodeFromString(""),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 34))
                            .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionCache.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // Same erasure-based rethrow as rethrow, used by listDisplays.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Copies a display's product info and, when includeFlags is set, its flag bits into a new
     * instance. Every field that create fills keeps its default here.
     */
    private static DisplayInfo fromDisplay(Display display, boolean includeFlags) {
        if (display == null) {
            return null;
        }
        ProductInfo productInfo;
        // DeviceProductInfo is copied into a ProductInfo so the instance holds plain values; a
        // display that reports none gets null.
        if (display.getDeviceProductInfo() != null) {
            productInfo = new ProductInfo(display.getDeviceProductInfo());
        } else {
            productInfo = null;
        }
        // Without includeFlags a display is kept only if it has product info. With includeFlags
        // every non-null display is kept, and its flags are read even when product info is
        // missing.
        if (!includeFlags) {
            int counter = stateCounterA;
            int next = counter + 1;
            stateCounterB = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            if (productInfo == null) {
                counter += 111;
                stateCounterB = counter % 128;
                return null;
            }
        }
        DisplayInfo info = new DisplayInfo();
        info.productInfo = productInfo;
        if (includeFlags) {
            int next = stateCounterB + 107;
            stateCounterA = next % 128;
            if (next % 2 == 0) {
                info.setFlags(display.getFlags());
                throw null;
            }
            info.setFlags(display.getFlags());
        }
        int next = stateCounterA + 25;
        stateCounterB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return info;
    }

    /**
     * Copy of four DeviceProductInfo values taken once at construction. The fields are final, so
     * later getters return exactly what was read then.
     */
    public static final class ProductInfo {
        private final String productId;
        private final int manufactureYear;
        private final int manufactureWeek;
        private final String manufacturerPnpId;

        /**
         * di must not be null; fromDisplay checks it for null before constructing.
         */
        public ProductInfo(DeviceProductInfo di) {
            this.productId = di.getProductId();
            this.manufactureYear = di.getManufactureYear();
            this.manufactureWeek = di.getManufactureWeek();
            this.manufacturerPnpId = di.getManufacturerPnpId();
        }

        public final String getProductId() {
            return this.productId;
        }

        public final int getManufactureYear() {
            return this.manufactureYear;
        }

        public final int getManufactureWeek() {
            return this.manufactureWeek;
        }

        public final String getManufacturerPnpId() {
            return this.manufacturerPnpId;
        }
    }

    /**
     * Null when the display had no product info, which is possible only for lists built with
     * includeFlags true, and always null for instances from create.
     */
    public final ProductInfo getProductInfo() {
        int next = stateCounterB + 41;
        stateCounterA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.productInfo;
    }

    /**
     * Returns -1 unless fromDisplay read the flags with includeFlags true.
     */
    public final int getFlags() {
        int counter = stateCounterA;
        int next = counter + 79;
        stateCounterB = next % 128;
        int value = this.flags;
        int step = counter + 111;
        stateCounterB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Null when the flags were not read; an empty string when they were read but none of the five
     * named bits is set.
     */
    public final String getFlagNames() {
        int next = stateCounterB + 97;
        stateCounterA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.flagNames;
    }

    /**
     * Stores the raw bits and their names in one step, so getFlags and getFlagNames describe the
     * same value.
     */
    private void setFlags(int flags) {
        int next = stateCounterA + 117;
        stateCounterB = next % 128;
        if (next % 2 != 0) {
            this.flags = flags;
            this.flagNames = describeFlags(flags);
            throw null;
        }
        this.flags = flags;
        this.flagNames = describeFlags(flags);
    }

    // joins the names of the set display flag bits; null when no flags were read
    private static String describeFlags(int flags) {
        int next = stateCounterB + 95;
        int counter = next % 128;
        stateCounterA = counter;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // -1 is the unread value of the flags field, so it maps to null instead of a list of
        // names.
        if (flags == -1) {
            counter += 5;
            stateCounterB = counter % 128;
            return null;
        }
        // Bits are tested in ascending order (1, 2, 4, 8, 0x10), so the names appear in that
        // order, and any other set bit is ignored. For flags 5, the names for bits 1 and 4 are
        // joined in that order.
        List<String> list = new ArrayList<>();
        if ((flags & 1) != 0) {
            int step = stateCounterA + 35;
            stateCounterB = step % 128;
            Object name;
            if (step % 2 != 0) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int key = (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1) * -1356092992;
                char seed = (char) (6787 >> Gravity.getAbsoluteGravity(0, 0));
                Object[] decoded = new Object[1];
                decodeCipher("", "", key, seed, "", decoded);
                name = decoded[0];
            } else {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int key = -1356092992 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                char seed = (char) (14172 - Gravity.getAbsoluteGravity(0, 0));
                Object[] decoded = new Object[1];
                decodeCipher("", "", key, seed, "", decoded);
                name = decoded[0];
            }
            list.add(((String) name).intern());
        }
        if ((flags & 2) != 0) {
            int key = 35837 - KeyEvent.normalizeMetaState(0);
            Object[] decoded = new Object[1];
            decodeSimple("", key, decoded);
            list.add(((String) decoded[0]).intern());
        }
        if ((flags & 4) != 0) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int key = 1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            char seed = (char) Color.red(0);
            Object[] decoded = new Object[1];
            decodeCipher("", "", key, seed, "", decoded);
            list.add(((String) decoded[0]).intern());
        }
        if ((flags & 8) != 0) {
            int key = 765224768 - Gravity.getAbsoluteGravity(0, 0);
            char seed = (char) (18355 - TextUtils.getOffsetAfter("", 0));
            Object[] decoded = new Object[1];
            decodeCipher("", "", key, seed, "", decoded);
            list.add(((String) decoded[0]).intern());
        }
        if ((flags & 0x10) != 0) {
            int step = stateCounterA + 125;
            stateCounterB = step % 128;
            Object name;
            if (step % 2 != 0) {
                int key = (ViewConfiguration.getMaximumFlingVelocity() >> 20) * 22710;
                Object[] decoded = new Object[1];
                decodeSimple("", key, decoded);
                name = decoded[0];
            } else {
                int key = 13441 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] decoded = new Object[1];
                decodeSimple("", key, decoded);
                name = decoded[0];
            }
            list.add(((String) name).intern());
        }
        int key = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1869642828;
        char seed = (char) (14168 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
        Object[] separator = new Object[1];
        decodeCipher("", "", key, seed, "", separator);
        // String.join on an empty list returns the empty string, so flags with none of these bits
        // set, such as 0 or 0x20, give the empty string.
        return String.join(((String) separator[0]).intern(), list);
    }

    // decodes a string with a position-dependent XOR key
    private static void decodeSimple(String encoded, int key, Object[] out) {
        Object source = encoded;
        int next = decodeCounterA + 15;
        decodeCounterB = next % 128;
        if (encoded != null) {
            source = encoded.toCharArray();
            int step = decodeCounterB + 51;
            decodeCounterA = step % 128;
            if (step % 2 != 0) {
            }
        }
        // A null encoded string reaches chars.length as null and throws NullPointerException.
        char[] chars = (char[]) source;
        XorState state = new XorState();
        state.key = key;
        int length = chars.length;
        long[] values = new long[length];
        state.index = 0;
        while (state.index < chars.length) {
            // Each character is XORed with its index times key and with xorKey unmasked by a
            // constant, in long arithmetic. Position 0 is unaffected by key, while position 2 with
            // key 3 gets an extra XOR of 6.
            values[state.index] = chars[state.index] ^ (long) state.index * state.key
                    ^ (xorKey ^ 0xf56a1a89c0f6295fL);
            state.index++;
            int step = decodeCounterA + 1;
            decodeCounterB = step % 128;
            if (step % 2 == 0) {
                int filler = 2 / 4;
            }
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            // Narrowing to char keeps only the low 16 bits of each long result.
            decoded[state.index] = (char) (int) values[state.index];
            state.index++;
        }
        out[0] = new String(decoded);
    }

    // decodes a string with a rolling four-slot key stream
    private static void decodeCipher(String keyText, String encoded, int offset, char seed, String tableText,
            Object[] out) {
        int next = decodeCounterB + 43;
        decodeCounterA = next % 128;
        // keyText, encoded and tableText must be non-null. Their characters are copied, so the
        // inputs are never changed.
        char[] table = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
        Object encodedSource;
        if (encoded != null) {
            encodedSource = encoded.toCharArray();
            int step = decodeCounterA + 67;
            decodeCounterB = step % 128;
        } else {
            encodedSource = encoded;
        }
        char[] data = (char[]) encodedSource;
        Object keySource;
        if (keyText != null) {
            int step = decodeCounterA + 109;
            decodeCounterB = step % 128;
            keySource = keyText.toCharArray();
        } else {
            keySource = keyText;
        }
        char[] keyChars = (char[]) keySource;
        CipherState state = new CipherState();
        int keyLength = keyChars.length;
        char[] keys = new char[keyLength];
        int tableLength = table.length;
        char[] tableCopy = new char[tableLength];
        // keys[0] and tableCopy[2] are touched before the loop, and each round indexes slots 0..3
        // through % 4. So the key needs at least four characters and the table at least four once
        // data is non-empty.
        System.arraycopy(keyChars, 0, keys, 0, keyLength);
        System.arraycopy(table, 0, tableCopy, 0, tableLength);
        // seed and offset alter one key slot and one table slot before the first round, so the
        // same text decodes differently for different seeds and offsets.
        keys[0] ^= seed;
        tableCopy[2] += (char) offset;
        int dataLength = data.length;
        char[] decoded = new char[dataLength];
        state.index = 0;
        int step = decodeCounterB + 47;
        decodeCounterA = step % 128;
        while (state.index < dataLength) {
            int round = decodeCounterA + 81;
            decodeCounterB = round % 128;
            int tableIndex = (state.index + 2) % 4;
            int targetIndex = (state.index + 3) % 4;
            // Multiply-with-carry round. The new key is (keys[index % 4] * 32718 + carry) % 65535,
            // with the carry taken from table slot (index + 2) % 4. With key 3 and carry 5 the sum
            // is 98159, so the new key is 32624. The largest sum, 65535 * 32718 + 65535 =
            // 2144239665, stays below Integer.MAX_VALUE, so int arithmetic does not overflow.
            state.current = (char) ((keys[state.index % 4] * 32718 + tableCopy[tableIndex]) % 65535);
            tableCopy[targetIndex] = (char) ((keys[targetIndex] * 32718 + tableCopy[tableIndex]) / 65535);
            keys[targetIndex] = state.current;
            int position = state.index;
            char encodedChar = data[state.index];
            // The emitted character is the new key XOR the input character XOR the three cipherKey
            // fields, each unmasked by the same constant; only the low 16 bits survive the char
            // cast.
            decoded[position] = (char) (int) (keys[targetIndex] ^ encodedChar ^ (cipherKeyLong ^ 0xd44850b9b65a1232L)
                    ^ (int) (cipherKeyInt ^ 0xd44850b9b65a1232L)
                    ^ (char) (int) (cipherKeyChar ^ 0xd44850b9b65a1232L));
            state.index++;
        }
        out[0] = new String(decoded);
    }

    /**
     * Assigns the four keys that decodeSimple and decodeCipher unmask. The static initializer
     * calls it before anything else, and calling it again only reassigns the same values.
     */
    static void initKeys() {
        xorKey = -5851944179355128080L;
        cipherKeyLong = -3150179180787133902L;
        cipherKeyInt = -1235611086;
        cipherKeyChar = '\uaf92';
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
