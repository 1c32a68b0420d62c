/*
 * Holds a name/value pair together with a creation time (startTime) and a last-update time
 * (timestamp), and converts single entries and lists of entries to and from org.json objects. The
 * two-argument constructor and isExpired obtain the current time by invoking a reflectively
 * resolved static method, and both share the Method cached in ResultCallback.methodCache under the
 * same integer key. toJson and fromJson map the four fields to four keys produced by
 * decryptString. copyOf and convertToList apply them element by element. On any failure the JSON
 * methods pass the exception, a decoded format string and the exception message to a second cached
 * static method, then rethrow the original exception.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeState;
import com.velvetec.internal.ResultCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A name/value pair with a creation time and a last-update time, convertible to and from JSON.
 * The counters opCounter/state and cursor/cursorNext only drive branches that are never taken.
 */
public final class TimedEntry {

    private static int cursor = 1;
    private static int cursorNext = 0;
    private static int opCounter = 1;
    private static int state = 0;
    /**
     * Four 16-bit round keys read by decryptString. Each is XORed with the same 64-bit constant
     * and then cut to a char before use. They hold zero until initKeys runs, so the static block
     * must call initKeys before any string is decoded.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private String name;
    private String value;
    /**
     * The last-update time. It is set by the constructor, setTimestamp and fromJson, and it is the
     * reference point isExpired measures elapsed time from.
     */
    private long timestamp;
    /**
     * The creation time. It is written only by the two-argument constructor and fromJson, so
     * setTimestamp never moves it.
     */
    private long startTime;

    static {
        // This runs first so the keys are in place before any static or instance code can reach
        // decryptString.
        initKeys();
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getScrollDefaultDelay();
        KeyEvent.getModifierMetaStateMask();
        ViewConfiguration.getMinimumFlingVelocity();
        // Trace: opCounter starts at 1, so i is 106, and state becomes 106 % 128 = 106.
        int i = opCounter + 105;
        state = i % 128;
    }

    /**
     * Leaves both times at 0. fromJson relies on this constructor and then overwrites all four
     * fields.
     */
    public TimedEntry() {
        this.name = "";
        this.value = "";
    }

    public TimedEntry(String name, String value) {
        this.name = name;
        this.value = value;
        long longValue;
        // current time in milliseconds, resolved reflectively and cached
        try {
            // The Method is looked up once per key and reused. isExpired reads and fills the same
            // key, so whichever runs first pays the reflection cost.
            Object method = ResultCallback.methodCache.get(111863415);
            if (method == null) {
                method = ((Class) ResultCallback.loadClass(Color.blue(0) + 14968,
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 15528),
                        36 - TextUtils.lastIndexOf("", '0'))).getMethod("setViewTranslationCallback", (Class<?>[]) null);
                ResultCallback.methodCache.put(111863415, method);
            }
            // A null receiver means the target is static. A null result would fail unboxing with a
            // NullPointerException, which the catch below rethrows unchanged.
            longValue = (Long) ((Method) method).invoke(null, (Object[]) null);
        } catch (Throwable th) {
            // A reflective invoke wraps the target's own exception in an
            // InvocationTargetException, so the cause is unwrapped to surface the real error.
            // Failures that have no cause are rethrown as they are.
            Throwable cause = th.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(th);
        }
        // Both fields take the same reading, so a new entry starts with timestamp equal to
        // startTime.
        this.startTime = longValue;
        this.timestamp = longValue;
    }

    /** Decrypts an obfuscated string with a TEA-like cipher and cuts the result to the given length. */
    private static void decryptString(String s, int i, Object[] objArr) {
        // Works on the input two chars at a time, so the input length must be even. The result is
        // passed back through objArr[0] rather than returned.
        char[] charArray;
        if (s != null) {
            int i3 = cursor + 79;
            cursorNext = i3 % 128;
            if (i3 % 2 != 0) {
                s.toCharArray();
                ((Object) null).hashCode();
                throw null;
            }
            charArray = s.toCharArray();
        } else {
            charArray = null;
        }
        // DecodeState.index is the position of the current pair and advances by 2 per pass.
        DecodeState decodeState = new DecodeState();
        char[] cArr = new char[charArray.length];
        decodeState.index = 0;
        char[] cArr2 = new char[2];
        while (decodeState.index < charArray.length) {
            int i4 = cursorNext + 109;
            cursor = i4 % 128;
            int i5 = i4 % 2;
            // Running sum for the 16 rounds. It drops by 40503 each round: 58224 becomes 17721
            // after the first round, and the arithmetic continues in int.
            int i9 = 58224;
            if (i5 == 0) {
                cArr2[0] = charArray[decodeState.index];
                cArr2[0] = charArray[decodeState.index % 1];
            } else {
                cArr2[0] = charArray[decodeState.index];
                cArr2[1] = charArray[decodeState.index + 1];
            }
            int i10 = 0;
            // Each of the 16 rounds first updates the second char using the first, then updates
            // the first using the freshly updated second. This order is what reverses the pair.
            while (i10 < 16) {
                char c = cArr2[1];
                char c1 = cArr2[0];
                // Casting the XORed long to int and then to char keeps only its low 16 bits as the
                // round key.
                char c2 = (char) (c - ((c1 + i9) ^ ((c1 << 4) + (char) (int) (keyD ^ 0xe23145bbf9bd87baL))
                        ^ ((c1 >>> 5) + (char) (int) (keyC ^ 0xe23145bbf9bd87baL))));
                cArr2[1] = c2;
                int i6 = (c2 + i9) ^ ((c2 << 4) + (char) (int) (keyA ^ 0xe23145bbf9bd87baL));
                cArr2[0] = (char) (c1 - (((c2 >>> 5) + (char) (int) (keyB ^ 0xe23145bbf9bd87baL)) ^ i6));
                i9 -= 40503;
                i10++;
                int i11 = cursor + 107;
                cursorNext = i11 % 128;
            }
            // The decoded pair goes back to the same index it was read from, so the output keeps
            // the input's layout.
            cArr[decodeState.index] = cArr2[0];
            cArr[decodeState.index + 1] = cArr2[1];
            decodeState.index += 2;
        }
        // Only the first i chars are kept, so i must not exceed the input length or the String
        // constructor throws.
        objArr[0] = new String(cArr, 0, i);
    }

    /**
     * Only assigns constants, so calling it again leaves the keys unchanged.
     */
    static void initKeys() {
        keyA = 63392;
        keyB = 38996;
        keyC = 35273;
        keyD = 30763;
    }

    /**
     * Returns the stored name. Like every accessor here, it also updates the static counters,
     * which are shared by every instance.
     */
    public final String getName() {
        int i2 = opCounter + 67;
        int i3 = i2 % 128;
        state = i3;
        String str;
        if (i2 % 2 != 0) {
            str = this.name;
            int i4 = 36 / 0;
        } else {
            str = this.name;
        }
        i3 += 43;
        opCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Returns the stored value and advances opCounter from the current state.
     */
    public final String getValue() {
        int i2 = state;
        int i3 = i2 + 35;
        opCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        String str = this.value;
        i2 += 45;
        opCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * The new value is stored before the counter check runs.
     */
    public final void setValue(String str) {
        int i2 = state;
        int i3 = i2 + 43;
        opCounter = i3 % 128;
        int i4 = i3 % 2;
        this.value = str;
        if (i4 == 0) {
            throw null;
        }
        i2 += 3;
        opCounter = i2 % 128;
    }

    /**
     * Returns the last-update time, not the creation time.
     */
    public final long getTimestamp() {
        int i2 = state + 73;
        opCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.timestamp;
    }

    /**
     * Only timestamp changes. startTime keeps the creation time, so the two can drift apart after
     * an update.
     */
    public final void setTimestamp(long j) {
        int i2 = state + 13;
        opCounter = i2 % 128;
        int i3 = i2 % 2;
        this.timestamp = j;
        if (i3 == 0) {
            int i4 = 3 / 0;
        }
    }

    /**
     * Reports whether more than i whole minutes have passed since timestamp, reading the current
     * time through the same cached method as the constructor.
     */
    public final boolean isExpired(int i) {
        int i3 = opCounter + 71;
        state = i3 % 128;
        int i4 = i3 % 2;
        // This boxed key matches the constructor's literal, so both paths share one cached Method.
        Integer key = 111863415;
        if (i4 != 0) {
            long longValue;
            try {
                Object method = ResultCallback.methodCache.get(key);
                if (method == null) {
                    method = ((Class) ResultCallback.loadClass(14968 - (android.os.Process.myTid() >> 22),
                            (char) (15528 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                            37 - (android.os.Process.myPid() >> 22))).getMethod("setViewTranslationCallback", (Class<?>[]) null);
                    ResultCallback.methodCache.put(key, method);
                }
                longValue = (Long) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(th);
            }
            if (TimeUnit.MILLISECONDS.toMinutes(longValue * this.timestamp) > i) {
                return true;
            }
        } else {
            long longValue;
            try {
                Object method = ResultCallback.methodCache.get(key);
                if (method == null) {
                    method = ((Class) ResultCallback.loadClass(ExpandableListView.getPackedPositionChild(0L) + 14969,
                            (char) (15528 - TextUtils.indexOf("", "")),
                            37 - (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("setViewTranslationCallback", (Class<?>[]) null);
                    ResultCallback.methodCache.put(key, method);
                }
                longValue = (Long) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(th);
            }
            // toMinutes truncates and the comparison is strict. With now = 1,000,000 and timestamp
            // = 820,000 the gap is 180,000 ms, which is 3 minutes, so i = 3 gives false and i = 2
            // gives true.
            if (TimeUnit.MILLISECONDS.toMinutes(longValue - this.timestamp) > i) {
                return true;
            }
        }
        int i5 = state + 17;
        opCounter = i5 % 128;
        return false;
    }

    /**
     * Builds one object with four entries whose keys come from decryptString and are interned
     * before use.
     */
    private JSONObject toJson() throws Exception {
        JSONObject jSONObject = new JSONObject();
        try {
            int nameLength = android.os.Process.getGidForName("") + 6;
            Object[] objArr = new Object[1];
            decryptString("", nameLength, objArr);
            // Per org.json, putting a null value removes the key. A null name or value is
            // therefore left out, and fromJson later fails on that missing key.
            jSONObject.put(((String) objArr[0]).intern(), this.name);
            int valueLength = -16777206 - Color.rgb(0, 0, 0);
            Object[] objArr1 = new Object[1];
            decryptString("", valueLength, objArr1);
            jSONObject.put(((String) objArr1[0]).intern(), this.value);
            int startTimeLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 12;
            Object[] objArr2 = new Object[1];
            decryptString("", startTimeLength, objArr2);
            jSONObject.put(((String) objArr2[0]).intern(), this.startTime);
            int timestampLength = 12 - TextUtils.indexOf("", "");
            Object[] objArr3 = new Object[1];
            decryptString("", timestampLength, objArr3);
            jSONObject.put(((String) objArr3[0]).intern(), this.timestamp);
        } catch (Exception e) {
            // The single-element array carries the exception message as the argument list for the
            // decoded format string.
            Object[] messageArgs = new Object[1];
            int formatLength = 70 - View.resolveSize(0, 0);
            Object[] objArr = new Object[1];
            decryptString("", formatLength, objArr);
            String format = ((String) objArr[0]).intern();
            messageArgs[0] = e.getMessage();
            try {
                Object[] logArgs = new Object[3];
                logArgs[2] = messageArgs;
                logArgs[1] = format;
                logArgs[0] = e;
                // Key 163182530 is shared by all four JSON methods, so the reporting method is
                // resolved once for all of them.
                Object method = ResultCallback.methodCache.get(163182530);
                if (method == null) {
                    int classId = 14374 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    method = ((Class) ResultCallback.loadClass(classId, classKey,
                            34 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                            .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                    ResultCallback.methodCache.put(163182530, method);
                }
                ((Method) method).invoke(null, logArgs);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(th);
            }
            // The original exception still reaches the caller after it has been reported.
            throw e;
        }
        int i2 = opCounter + 49;
        int i3 = i2 % 128;
        state = i3;
        if (i2 % 2 != 0) {
            int i4 = 56 / 0;
        }
        i3 += 21;
        opCounter = i3 % 128;
        return jSONObject;
    }

    /**
     * Rebuilds an entry from an object written by toJson. getString and getLong throw
     * JSONException when a key is missing or its value can't be converted.
     */
    private static TimedEntry fromJson(JSONObject jSONObject) throws Exception {
        TimedEntry entry = new TimedEntry();
        try {
            int nameLength = View.combineMeasuredStates(0, 0) + 5;
            Object[] objArr = new Object[1];
            decryptString("", nameLength, objArr);
            entry.name = jSONObject.getString(((String) objArr[0]).intern());
            int valueLength = 10 - Color.argb(0, 0, 0, 0);
            Object[] objArr1 = new Object[1];
            decryptString("", valueLength, objArr1);
            entry.value = jSONObject.getString(((String) objArr1[0]).intern());
            int startTimeLength = 11 - TextUtils.lastIndexOf("", '0', 0);
            Object[] objArr2 = new Object[1];
            decryptString("", startTimeLength, objArr2);
            entry.startTime = jSONObject.getLong(((String) objArr2[0]).intern());
            int timestampLength = View.resolveSize(0, 0) + 12;
            Object[] objArr3 = new Object[1];
            decryptString("", timestampLength, objArr3);
            // The timestamp is read back as stored, not refreshed, so isExpired on a restored
            // entry measures from the saved update time.
            entry.timestamp = jSONObject.getLong(((String) objArr3[0]).intern());
        } catch (Exception e) {
            Object[] messageArgs = new Object[1];
            int formatLength = (android.os.Process.myPid() >> 22) + 70;
            Object[] objArr = new Object[1];
            decryptString("", formatLength, objArr);
            String format = ((String) objArr[0]).intern();
            messageArgs[0] = e.getMessage();
            try {
                Object[] logArgs = new Object[3];
                logArgs[2] = messageArgs;
                logArgs[1] = format;
                logArgs[0] = e;
                Object method = ResultCallback.methodCache.get(163182530);
                if (method == null) {
                    int classId = 14374 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    method = ((Class) ResultCallback.loadClass(classId,
                            (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                            34 - KeyEvent.normalizeMetaState(0)))
                            .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                    ResultCallback.methodCache.put(163182530, method);
                }
                ((Method) method).invoke(null, logArgs);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(th);
            }
            throw e;
        }
        int i2 = state + 15;
        int i3 = i2 % 128;
        opCounter = i3;
        if (i2 % 2 == 0) {
            throw null;
        }
        i3 += 107;
        state = i3 % 128;
        return entry;
    }

    /**
     * Serializes entries in list order, so array index n matches list position n. An empty list
     * gives an empty array.
     */
    public static JSONArray copyOf(List<TimedEntry> list) throws Exception {
        JSONArray jSONArray = new JSONArray();
        try {
            for (TimedEntry entry : list) {
                // A null element throws a NullPointerException here, which is caught, reported and
                // rethrown like any other failure.
                jSONArray.put(entry.toJson());
            }
        } catch (Exception e) {
            Object[] messageArgs = new Object[1];
            int formatLength = 76 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] objArr = new Object[1];
            decryptString("", formatLength, objArr);
            String format = ((String) objArr[0]).intern();
            messageArgs[0] = e.getMessage();
            try {
                Object[] logArgs = new Object[3];
                logArgs[2] = messageArgs;
                logArgs[1] = format;
                logArgs[0] = e;
                Object method = ResultCallback.methodCache.get(163182530);
                if (method == null) {
                    method = ((Class) ResultCallback.loadClass(MotionEvent.axisFromString("") + 14375,
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            34 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                    ResultCallback.methodCache.put(163182530, method);
                }
                ((Method) method).invoke(null, logArgs);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(th);
            }
            // The first failure ends the call, so no partially filled array is returned.
            throw e;
        }
        int i2 = state;
        int i3 = i2 + 121;
        opCounter = i3 % 128;
        int i5 = i2 + 77;
        opCounter = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return jSONArray;
    }

    /**
     * Restores entries in array order. The try sits inside the loop, but its catch always
     * rethrows, so the first bad element ends the whole call.
     */
    public static List<TimedEntry> convertToList(JSONArray jSONArray) throws Exception {
        List<TimedEntry> arrayList = new ArrayList<>();
        int i2 = 0;
        while (true) {
            try {
                if (i2 >= jSONArray.length()) {
                    break;
                }
                // getJSONObject throws JSONException if the element at i2 is not an object.
                arrayList.add(fromJson(jSONArray.getJSONObject(i2)));
            } catch (Exception e) {
                Object[] messageArgs = new Object[1];
                int formatLength = android.os.Process.getGidForName("") + 77;
                Object[] objArr = new Object[1];
                decryptString("", formatLength, objArr);
                String format = ((String) objArr[0]).intern();
                messageArgs[0] = e.getMessage();
                try {
                    Object[] logArgs = new Object[3];
                    logArgs[2] = messageArgs;
                    logArgs[1] = format;
                    logArgs[0] = e;
                    Object method = ResultCallback.methodCache.get(163182530);
                    if (method == null) {
                        method = ((Class) ResultCallback.loadClass(14374 - View.MeasureSpec.getMode(0),
                                (char) View.resolveSize(0, 0),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ResultCallback.methodCache.put(163182530, method);
                    }
                    ((Method) method).invoke(null, logArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(th);
                }
                throw e;
            }
            // The index advances only after a successful add, so the list never skips or repeats
            // an element.
            i2++;
            int i3 = opCounter + 77;
            state = i3 % 128;
        }
        int i5 = opCounter + 91;
        state = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 24 / 0;
        }
        return arrayList;
    }

    /** Throws the given throwable unchanged, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through, checked or not. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }

}
