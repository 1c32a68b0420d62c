/*
 * Converts a record of three values (a string key, a long elapsed value and an int count) to and
 * from an org.json JSONObject. toJson writes all three fields under member names that decodeString
 * builds at run time. fromJson reads each field back only if its decoded name is present, so a
 * missing field keeps its default. decodeString depends on the static decodeKey, which the static
 * initializer sets before anything else runs. On any exception, both conversions pass the error
 * and a decoded tag to a static method found by reflection and cached in ReflectionCache, then
 * rethrow the original throwable through sneakyThrow.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Mutable holder with no synchronization; the static counters below are shared by every instance
 * and every thread.
 */
public final class LocationStateJson {
    /**
     * Set by setElapsed or fromJson and written by toJson as a JSON long, so all 64 bits
     * round-trip.
     */
    private long elapsed;

    /**
     * May be null; JSONObject.put with a null value removes the name, so toJson then leaves the
     * key out.
     */
    private String key;

    private int count;

    /**
     * The seed and turn pairs are counters that the methods step by fixed amounts, storing each
     * sum modulo 128, so they stay within 0 to 127.
     */
    private static int decodeSeed;
    private static int decodeTurn = 1;
    private static int decodeKey;
    private static int flowTurn = 1;
    private static int flowSeed;

    static {
        // Must come first, because every name that decodeString produces depends on decodeKey.
        initDecodeKey();
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.lastIndexOf("", '0', 0);
        TypedValue.complexToFloat(0);
        ViewConfiguration.getMaximumFlingVelocity();
        KeyEvent.getMaxKeyCode();
        ViewConfiguration.getEdgeSlop();
        TextUtils.indexOf("", '0');
        TextUtils.getTrimmedLength("");
        TextUtils.indexOf("", '0', 0, 0);
        // Static field initializers run before this block, so flowTurn is 1 here and flowSeed
        // becomes 102.
        int next = flowTurn + 101;
        flowSeed = next % 128;
        if (next % 2 != 0) {
            int unused = 53 / 0;
        }
    }

    /**
     * The arithmetic around the read only advances flowTurn from flowSeed; the returned value is
     * the field unchanged.
     */
    public final long getElapsed() {
        int seed = flowSeed;
        int next = seed + 17;
        flowTurn = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        long value = this.elapsed;
        seed += 61;
        flowTurn = seed % 128;
        if (seed % 2 == 0) {
            int unused = 37 / 0;
        }
        return value;
    }

    /**
     * Stores the value as given; the counter steps before and after do not touch it.
     */
    public final void setElapsed(long elapsed) {
        int next = flowTurn + 51;
        int seed = flowSeed = next % 128;
        this.elapsed = elapsed;
        int after = seed + 63;
        flowTurn = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the key as stored, which may be null if it was never set or was absent from the
     * parsed JSON.
     */
    public final String getKey() {
        int next = flowSeed + 39;
        flowTurn = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.key;
    }

    public final void setKey(String key) {
        int seed = flowSeed;
        int next = seed + 29;
        flowTurn = next % 128;
        // Any string, including null, is accepted without checks.
        this.key = key;
        int after = seed + 33;
        flowTurn = after % 128;
    }

    /**
     * Reads count between two counter steps; the value itself is not transformed.
     */
    public final int getCount() {
        int seed = flowSeed;
        int next = seed + 49;
        flowTurn = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        int value = this.count;
        seed += 31;
        flowTurn = seed % 128;
        if (seed % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Stores count as given; it is written as a JSON int by toJson.
     */
    public final void setCount(int count) {
        int seed = flowSeed;
        int next = seed + 87;
        flowTurn = next % 128;
        this.count = count;
        int after = seed + 113;
        flowTurn = after % 128;
    }

    /**
     * Builds a new JSONObject on each call, so later changes to this instance do not affect an
     * object already returned.
     */
    public final JSONObject toJson() throws Exception {
        try {
            JSONObject jSONObject = new JSONObject();
            try {
                int keyLength = 9 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int keyRotation = 2 - android.os.Process.getGidForName("");
                // Each decodeString argument is a base constant adjusted by a platform call; for
                // example Color.green(0) is 0, so keyOffset is 136.
                int keyOffset = Color.green(0) + 136;
                Object[] objArr = new Object[1];
                decodeString(keyLength, "", keyRotation, keyOffset, false, objArr);
                jSONObject.put(((String) objArr[0]).intern(), this.key);
                int elapsedLength = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The comparison chain maps the timeout to -1, 0 or 1 before subtracting, so a
                // positive timeout gives 16 - 1 = 15.
                int elapsedRotation = 16 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int elapsedOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 131;
                Object[] objArr2 = new Object[1];
                decodeString(elapsedLength, "", elapsedRotation, elapsedOffset, false, objArr2);
                jSONObject.put(((String) objArr2[0]).intern(), this.elapsed);
                float length = PointF.length(0.0F, 0.0F);
                int countLength = 30 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                int countRotation = TextUtils.lastIndexOf("", '0') + 30;
                float maxVolume = AudioTrack.getMaxVolume();
                int countOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 134;
                Object[] objArr3 = new Object[1];
                // Only the count name is decoded with reverse set, both here and in fromJson.
                decodeString(countLength, "", countRotation, countOffset, true, objArr3);
                jSONObject.put(((String) objArr3[0]).intern(), this.count);
            } catch (Exception e) {
                // Report the failure through a reflectively resolved handler, then rethrow it.
                Object[] logArgs = new Object[1];
                int tagLength = (byte) KeyEvent.getModifierMetaStateMask() + 80;
                int tagRotation = 32 - View.combineMeasuredStates(0, 0);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int tagOffset = 122 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                Object[] decoded = new Object[1];
                decodeString(tagLength, "", tagRotation, tagOffset, false, decoded);
                String tag = ((String) decoded[0]).intern();
                logArgs[0] = e.getMessage();
                try {
                    Object[] invokeArgs = new Object[3];
                    invokeArgs[2] = logArgs;
                    invokeArgs[1] = tag;
                    invokeArgs[0] = e;
                    // The resolved Method is cached under a fixed id, so the class load and lookup
                    // run only on the first failure; fromJson uses the same id and reuses the
                    // entry.
                    Object logMethod = ReflectionCache.methodCache.get(163182530);
                    if (logMethod == null) {
                        logMethod = ((Class) ReflectionCache.loadClass(14373
                                - TextUtils.lastIndexOf("", '0', 0, 0), (char) Color.green(0), 34 - Color.blue(0)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methodCache.put(163182530, logMethod);
                    }
                    ((Method) logMethod).invoke(null, invokeArgs);
                } catch (Throwable invokeError) {
                    // Method.invoke wraps anything the handler throws in
                    // InvocationTargetException; rethrowing the cause surfaces the handler's own
                    // exception instead of the wrapper.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // Reached only when the handler returns normally; the original exception then
                // propagates unchanged.
                throw e;
            }
            int seed = flowSeed;
            int next = seed + 97;
            flowTurn = next % 128;
            int after = seed + 29;
            flowTurn = after % 128;
            if (after % 2 == 0) {
                int unused = 63 / 0;
            }
            return jSONObject;
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the same throwable object, so callers see its real type rather
            // than a wrapper; the throw keyword only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a new instance and fills each field whose decoded name the object contains. Fields
     * whose names are absent stay null, 0 and 0.
     */
    public static LocationStateJson fromJson(JSONObject jSONObject) throws Exception {
        try {
            LocationStateJson locationStateJson = new LocationStateJson();
            Throwable failure;
            // The labelled blocks steer control. break failed skips the normal return and goes to
            // the reporting code with failure set. break readElapsed skips only the elapsed read
            // and continues with count.
            failed: {
                readElapsed: {
                    try {
                        int keyLength = View.getDefaultSize(0, 0) + 9;
                        int keyRotation = 3 - KeyEvent.normalizeMetaState(0);
                        int keyOffset = 136 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        Object[] objArr = new Object[1];
                        decodeString(keyLength, "", keyRotation, keyOffset, false, objArr);
                        // Presence is tested with one decoded name, and the value is read with a
                        // second, separately decoded name.
                        if (jSONObject.has(((String) objArr[0]).intern())) {
                            int valueLength = View.combineMeasuredStates(0, 0) + 9;
                            int valueRotation = 3 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int valueOffset = (KeyEvent.getMaxKeyCode() >> 16) + 136;
                            Object[] objArr2 = new Object[1];
                            decodeString(valueLength, "", valueRotation, valueOffset, false, objArr2);
                            // getString throws JSONException if the value is missing, and that
                            // exception is routed to the failure report.
                            locationStateJson.setKey(jSONObject.getString(((String) objArr2[0]).intern()));
                        }
                        int elapsedLength = 19 - TextUtils.getOffsetAfter("", 0);
                        int elapsedRotation = ExpandableListView.getPackedPositionChild(0L) + 16;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int elapsedOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 131;
                        Object[] objArr3 = new Object[1];
                        decodeString(elapsedLength, "", elapsedRotation, elapsedOffset, false, objArr3);
                        // A missing elapsed name is not an error; control moves on to the count
                        // section.
                        if (!jSONObject.has(((String) objArr3[0]).intern())) {
                            break readElapsed;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                    // The parity of the stepped counter chooses which of two parameter sets
                    // decodes the name that elapsed is read from.
                    int next = flowSeed + 53;
                    flowTurn = next % 128;
                    int parity = next % 2;
                    try {
                        String elapsedName;
                        if (parity == 0) {
                            int nameLength = 70 << View.MeasureSpec.getSize(1);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int nameRotation = 86 >>> (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1);
                            int nameOffset = AndroidCharacter.getMirror('1') * 5503;
                            Object[] objArr4 = new Object[1];
                            decodeString(nameLength, "", nameRotation, nameOffset, false, objArr4);
                            elapsedName = ((String) objArr4[0]).intern();
                        } else {
                            int nameLength = 19 - View.MeasureSpec.getSize(0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int nameRotation = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 15;
                            int nameOffset = 180 - AndroidCharacter.getMirror('0');
                            Object[] objArr4 = new Object[1];
                            decodeString(nameLength, "", nameRotation, nameOffset, false, objArr4);
                            elapsedName = ((String) objArr4[0]).intern();
                        }
                        // getLong accepts numbers and numeric strings; any other value throws
                        // JSONException, which is reported below.
                        locationStateJson.setElapsed(jSONObject.getLong(elapsedName));
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    }
                }
                try {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int countLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 29;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int countRotation = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 28;
                    int countOffset = View.resolveSizeAndState(0, 0, 0) + 135;
                    Object[] objArr5 = new Object[1];
                    decodeString(countLength, "", countRotation, countOffset, true, objArr5);
                    // Count is read independently of elapsed, so either field may be present
                    // without the other.
                    if (jSONObject.has(((String) objArr5[0]).intern())) {
                        int valueLength = 30 - TextUtils.indexOf("", "");
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int valueRotation = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 28;
                        int valueOffset = TextUtils.indexOf("", '0', 0, 0) + 136;
                        Object[] objArr6 = new Object[1];
                        decodeString(valueLength, "", valueRotation, valueOffset, true, objArr6);
                        locationStateJson.setCount(jSONObject.getInt(((String) objArr6[0]).intern()));
                    }
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }
                int done = flowTurn + 55;
                int seed = flowSeed = done % 128;
                int after = seed + 81;
                flowTurn = after % 128;
                // The only exit without an exception; every Exception caught above falls through
                // to the reporting code after the failed block.
                return locationStateJson;
            }
            // Report the failure through a reflectively resolved handler, then rethrow it.
            Object[] logArgs = new Object[1];
            // The tag is decoded after the failure, so decoding runs only on the error path.
            int tagLength = 79 - Drawable.resolveOpacity(0, 0);
            int tagRotation = 35 - Color.green(0);
            int tagOffset = 122 - TextUtils.indexOf("", "", 0, 0);
            Object[] decoded = new Object[1];
            decodeString(tagLength, "", tagRotation, tagOffset, false, decoded);
            String tag = ((String) decoded[0]).intern();
            logArgs[0] = failure.getMessage();
            try {
                Object[] invokeArgs = new Object[3];
                invokeArgs[2] = logArgs;
                invokeArgs[1] = tag;
                invokeArgs[0] = failure;
                // Shares the method cache id with toJson; whichever conversion fails first
                // performs the lookup.
                Object logMethod = ReflectionCache.methodCache.get(163182530);
                if (logMethod == null) {
                    logMethod = ((Class) ReflectionCache.loadClass(14374
                            - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) View.combineMeasuredStates(0, 0),
                            34 - (android.os.Process.myTid() >> 22)))
                            .getMethod("", Throwable.class, String.class, Object[].class);
                    ReflectionCache.methodCache.put(163182530, logMethod);
                }
                ((Method) logMethod).invoke(null, invokeArgs);
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
            // The original failure is rethrown once the handler has run, so no partially filled
            // instance is ever returned.
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Shifts every char by the offset and the key, rotates the result, and optionally reverses it.
    private static void decodeString(int length, String encoded, int rotation, int offset, boolean reverse, Object[] out) {
        Object source = encoded;
        int next = decodeSeed + 37;
        decodeTurn = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : source);
        // Loop state lives in DecodeCursor fields rather than locals; index is reset to 0 before
        // each pass.
        DecodeCursor cursor = new DecodeCursor();
        // The output is exactly length chars long; the loop reads input chars 0 to length-1, so
        // encoded must have at least length chars.
        char[] result = new char[length];
        cursor.index = 0;
        while (cursor.index < length) {
            cursor.current = chars[cursor.index];
            result[cursor.index] = (char) (cursor.current + offset);
            // decodeKey is sign-extended to long before the XOR, and the int cast keeps the low 32
            // bits. The compound subtraction narrows back to char, so the result wraps modulo
            // 65536.
            result[cursor.index] -= (int) (decodeKey ^ 0x9d9ec3b84c2a7c9bL);
            cursor.index++;
        }
        // This rotates left by rotation places. For result ABCDE and rotation 2, the first copy
        // moves AB to the end and the second moves CDE to the front, giving CDEAB. If rotation
        // exceeds length, arraycopy throws IndexOutOfBoundsException.
        if (rotation > 0) {
            int rotateStep = decodeSeed + 29;
            decodeTurn = rotateStep % 128;
            cursor.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - cursor.shift, cursor.shift);
            System.arraycopy(copy, cursor.shift, result, 0, length - cursor.shift);
        }
        // Reversal happens after rotation, so with reverse set, CDEAB becomes BAEDC.
        if (reverse) {
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                reversed[cursor.index] = result[length - cursor.index - 1];
                cursor.index++;
            }
            result = reversed;
        }
        String decoded = new String(result);
        int after = decodeSeed + 49;
        decodeTurn = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        // The method returns nothing, so the result is passed back in out; callers intern it
        // before using it as a JSON name.
        out[0] = decoded;
    }

    /**
     * Runs from the static initializer before any decoding; decodeString reads decodeKey once for
     * every character it produces.
     */
    static void initDecodeKey() {
        decodeKey = 1277852804;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and performs no check. At each call T is inferred as
        // RuntimeException, so checked throwables leave toJson and fromJson without wrapping.
        throw (T) thrown;
    }
}
