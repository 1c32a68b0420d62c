/*
 * Collects readings from up to five Android sensors into SensorHistory entries keyed by sensor
 * type. loadPoints builds the entries from SensorSettings. startSensors gets the SensorManager,
 * creates one listener and registers it for each entry's default sensor. The listener's
 * onSensorChanged adds a SensorSample to the entry whose key matches the event's sensor type, and
 * stopSensors unregisters that listener. Errors go, with a message decoded at run time, to a
 * reporter method found by reflection and cached in DynamicLoader.methodCache.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.SensorSettings;
import com.velvetec.core.SensorHistory;
import com.velvetec.core.SensorSample;
import com.velvetec.internal.CharDecoderState;
import com.velvetec.internal.DynamicLoader;
import com.velvetec.internal.PairDecoderState;
import com.velvetec.internal.ShortDecoderState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// Registers listeners for the configured device sensors and feeds their readings to the matching entries.
public final class SensorCollector {
    /**
     * Null until startSensors calls createListener. stopSensors passes whatever this field holds
     * to unregisterListener, so it removes only the listener created by the latest startSensors
     * call.
     */
    private SensorEventListener listener;
    /**
     * Set in startSensors from the system service lookup and left null if that lookup returns
     * null; stopSensors checks for null before unregistering.
     */
    private SensorManager sensorManager;
    /**
     * Keyed by Android sensor type constant: 1 accelerometer, 2 magnetic field, 4 gyroscope, 5
     * light, 6 pressure. SparseArray.put replaces any value already stored under a key, so there
     * is at most one entry per type.
     */
    private final SparseArray<SensorHistory> points;
    /**
     * Static counters shared by the three decode methods; every update takes the sum modulo 128.
     */
    private static int rotationIndexA;
    private static int rotationIndexB = 1;
    private static byte[] byteTable = {};
    /**
     * Seeds that the decoders combine by XOR with a fixed long constant to derive a length, a
     * start index and a first character.
     */
    private static int seedA = -1790949163;
    private static long longSeed = -5374841528098664768L;
    private static int seedC = 1150623807;
    private static int seedB = 1489303367;
    /**
     * Source array for decodeCharString, read at offset plus position for each output character.
     */
    private static char[] charTable = {};
    /**
     * Read by decodeShortString in place of byteTable whenever byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Static counters updated modulo 128 by the instance methods. Every SensorCollector instance
     * shares them, and nothing in this class guards them against concurrent updates.
     */
    private static int guardCounter = 1;
    private static int guardParity;

    /**
     * Static accessor that the anonymous listener calls through its captured owner. It returns the
     * collector's live map, not a copy, so entries added later by loadPoints are visible to the
     * listener.
     */
    static SparseArray pointsOf(SensorCollector collector) {
        int step = guardCounter + 77;
        int parity = guardParity = step % 128;
        SparseArray<SensorHistory> array = collector.points;
        int next = parity + 5;
        guardCounter = next % 128;
        if (next % 2 == 0) {
            int junk = 42 / 0;
        }
        return array;
    }

    /**
     * Every call builds a new listener object and overwrites the field. Any listener registered
     * earlier is then no longer held by this collector.
     */
    private void createListener() {
        // Captured so the listener can reach this collector's map through pointsOf.
        SensorCollector owner = this;
        this.listener = new SensorEventListener() {
            private static int pairRotationLow;
            private static int pairRotationHigh = 1;
            private static int eventCounter;
            private static int eventParity = 1;
            // Grid that decodePairString reads. Each entry is XORed with a constant before use,
            // and its side length comes from pairKey.
            private static char[] pairTable = {};
            // XORed with the same constant in decodePairString to give the grid's side length,
            // used as the divisor for row and column.
            private static char pairKey = '\ud703';

            @Override
            public final void onSensorChanged(SensorEvent event) {
                try {
                    int step = eventCounter + 43;
                    eventParity = step % 128;
                    // An event that is null, has no sensor or has no values is dropped without any
                    // report.
                    if (event != null) {
                        if (event.sensor != null && event.values != null) {
                            try {
                                // The lookup uses getType, so only types that loadPoints stored
                                // receive samples; events for any other type fall through to the
                                // return below.
                                SensorHistory entry = (SensorHistory) SensorCollector.pointsOf(owner)
                                        .get(event.sensor.getType());
                                if (entry != null) {
                                    // Each event gets its own SensorSample object. The return
                                    // skips the shared exit path below.
                                    entry.addSample(new SensorSample(event));
                                    return;
                                }
                            } catch (Exception e) {
                                // When the sensor has a name, that name is the single message
                                // argument. Otherwise the else branch passes the sensor type
                                // instead.
                                if (event.sensor.getName() != null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    byte shift = (byte) (122
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                    int length = 39 - TextUtils.lastIndexOf("", '0', 0);
                                    Object[] out = new Object[1];
                                    // The decoded text is written into out[0], which is read back
                                    // and interned as the message.
                                    decodePairString(shift, length, "",
                                            out);
                                    String message = ((String) out[0]).intern();
                                    Object[] args = {event.sensor.getName()};
                                    // Reports the exception through the dynamically loaded reporter.
                                    try {
                                        // The slots follow the looked-up signature (Throwable,
                                        // boolean, String, Object[]): the caught exception, false,
                                        // the message, then the argument array.
                                        Object[] params = new Object[4];
                                        params[3] = args;
                                        params[2] = message;
                                        params[1] = false;
                                        params[0] = e;
                                        // The Method is resolved once and cached. Every reporting
                                        // site in this class uses the same cache key, so whichever
                                        // site runs first fills the cache for all of them.
                                        Object method = DynamicLoader.methodCache.get(-2120539436);
                                        if (method == null) {
                                            method = ((Class) DynamicLoader.loadClass(14374
                                                    - View.MeasureSpec.makeMeasureSpec(0, 0),
                                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                                    34 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                                    .getMethod("getObbDir", Throwable.class, boolean.class,
                                                    String.class, Object[].class);
                                            DynamicLoader.methodCache.put(-2120539436, method);
                                        }
                                        ((Method) method).invoke(null, params);
                                    } catch (Throwable invokeError) {
                                        // Method.invoke wraps an exception thrown by the target in
                                        // InvocationTargetException. Taking getCause rethrows the
                                        // reporter's own exception, and a throwable with no cause,
                                        // such as one from the lookup, is rethrown as it is.
                                        Throwable cause = invokeError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw invokeError;
                                    }
                                    int next = eventCounter + 7;
                                    eventParity = next % 128;
                                    if (next % 2 != 0) {
                                        return;
                                    }
                                    int junk = 94 / 0;
                                } else {
                                    // This branch runs when the sensor's name is null, so the
                                    // sensor type takes the name's place as the message argument.
                                    byte shift = (byte) (KeyEvent.getDeadChar(0, 0) + 92);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39;
                                    Object[] out = new Object[1];
                                    decodePairString(shift, length, "",
                                            out);
                                    String message = ((String) out[0]).intern();
                                    // The int type is autoboxed to Integer to fit the Object
                                    // array.
                                    Object[] args = {event.sensor.getType()};
                                    try {
                                        Object[] params = new Object[4];
                                        params[3] = args;
                                        params[2] = message;
                                        params[1] = false;
                                        params[0] = e;
                                        Object method = DynamicLoader.methodCache.get(-2120539436);
                                        if (method == null) {
                                            int classId = TextUtils.getOffsetBefore("", 0) + 14374;
                                            char classKey = (char) Color.argb(0, 0, 0, 0);
                                            float pointLength = PointF.length(0.0F, 0.0F);
                                            method = ((Class) DynamicLoader.loadClass(classId, classKey,
                                                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 34))
                                                    .getMethod("getObbDir", Throwable.class, boolean.class,
                                                    String.class, Object[].class);
                                            DynamicLoader.methodCache.put(-2120539436, method);
                                        }
                                        ((Method) method).invoke(null, params);
                                    } catch (Throwable invokeError) {
                                        Throwable cause = invokeError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw invokeError;
                                    }
                                }
                            }
                        }
                        return;
                    }
                } catch (Throwable undeclared) {
                    // onSensorChanged declares no checked exceptions, so this helper lets a
                    // checked Throwable pass out of it unchanged.
                    throw rethrowInListener(undeclared);
                }
            }

            // Decodes an obfuscated string into out[0].
            private static void decodePairString(byte shift, int length, String source, Object[] out) {
                // The source string becomes a char array, which is read by index in the pair loop
                // below.
                char[] input = (char[]) (source != null ? source.toCharArray() : source);
                PairDecoderState state = new PairDecoderState();
                char[] table = pairTable;
                if (table != null) {
                    int tableLength = table.length;
                    char[] copy = new char[tableLength];
                    int step = pairRotationLow + 25;
                    pairRotationHigh = step % 128;
                    int index = 0;
                    while (index < tableLength) {
                        int next = pairRotationHigh + 3;
                        pairRotationLow = next % 128;
                        if (next % 2 != 0) {
                            copy[index] = (char) (int) (table[index] % -4304299984200083706L);
                            index--;
                            continue;
                        }
                        copy[index] = (char) (int) (table[index] ^ 0xc4440df83308d706L);
                        index++;
                    }
                    table = copy;
                }
                // Side length of the grid, used as the divisor and modulus for every row and
                // column below.
                char key = (char) (int) (0xc4440df83308d706L ^ pairKey);
                char[] output = new char[length];
                int pairedLength;
                // With an odd length, the final character has no partner. It is decoded by
                // subtracting shift, and the pair loop stops one short of it.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    output[pairedLength] = (char) (input[pairedLength] - shift);
                    int step = pairRotationLow + 9;
                    pairRotationHigh = step % 128;
                } else {
                    pairedLength = length;
                }
                if (pairedLength > 1) {
                    state.position = 0;
                    // pairedLength is always even, so position + 1 stays inside the input for
                    // every pair.
                    while (state.position < pairedLength) {
                        state.first = input[state.position];
                        state.second = input[state.position + 1];
                        if (state.first == state.second) {
                            output[state.position] = (char) (state.first - shift);
                            output[state.position + 1] = (char) (state.second - shift);
                        } else {
                            // Example with key 5: characters 7 and 13 give row 1 column 2 and row
                            // 2 column 3.
                            state.firstRow = state.first / key;
                            state.firstColumn = state.first % key;
                            state.secondRow = state.second / key;
                            state.secondColumn = state.second % key;
                            if (state.firstColumn == state.secondColumn) {
                                // Adding key - 1 before the modulus moves one row up with
                                // wraparound. With key 5, row 0 becomes (0 + 4) % 5 = 4, and rows
                                // 1 and 3 become 0 and 2.
                                state.firstRow = (state.firstRow + key - 1) % key;
                                state.secondRow = (state.secondRow + key - 1) % key;
                                int firstIndex = state.firstRow * key + state.firstColumn;
                                int secondIndex = state.secondRow * key + state.secondColumn;
                                output[state.position] = table[firstIndex];
                                output[state.position + 1] = table[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                // Same wraparound step applied to columns when both characters
                                // share a row: with key 5, column 0 becomes column 4.
                                state.firstColumn = (state.firstColumn + key - 1) % key;
                                state.secondColumn = (state.secondColumn + key - 1) % key;
                                int firstIndex = state.firstRow * key + state.firstColumn;
                                int secondIndex = state.secondRow * key + state.secondColumn;
                                output[state.position] = table[firstIndex];
                                output[state.position + 1] = table[secondIndex];
                            } else {
                                // Rows and columns differ, so each character takes the other's
                                // column. In the 7 and 13 example with key 5, the indices are 1 *
                                // 5 + 3 = 8 and 2 * 5 + 2 = 12.
                                int firstIndex = state.firstRow * key + state.secondColumn;
                                int secondIndex = state.secondRow * key + state.firstColumn;
                                output[state.position] = table[firstIndex];
                                output[state.position + 1] = table[secondIndex];
                            }
                        }
                        state.position += 2;
                    }
                }
                // A last pass XORs output characters with one of two constants, chosen by the
                // parity of the shared counter, before the string is built.
                int index = 0;
                while (index < length) {
                    int step = pairRotationHigh + 81;
                    pairRotationLow = step % 128;
                    if (step % 2 != 0) {
                        output[index] ^= 0x38b7;
                        index += 10;
                        continue;
                    }
                    output[index] ^= 0x359a;
                    index++;
                }
                // The caller reads the decoded text from out[0].
                out[0] = new String(output);
            }

            @Override
            public final void onAccuracyChanged(Sensor sensor, int accuracy) {
                int step = eventCounter + 57;
                eventParity = step % 128;
            }

            // The unchecked cast to T is erased, so the original Throwable is thrown as it is. The
            // RuntimeException return type lets callers write throw rethrowInListener(x) so the
            // compiler treats that path as ended.
            private <T extends Throwable> RuntimeException rethrowInListener(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        int step = guardCounter + 105;
        guardParity = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores an entry only when enabled is true, rate > 0 and duration > 0. A rate of 0 or a
     * duration of 0 leaves the map unchanged. Putting a type that already has an entry replaces
     * it.
     */
    private void addPoint(int sensorType, String name, float threshold, long duration, int rate, boolean enabled) {
        if (enabled && rate > 0) {
            int step = guardCounter + 51;
            guardParity = step % 128;
            if (duration > 0L) {
                this.points.put(sensorType, new SensorHistory(sensorType, name, threshold, duration, rate));
                int next = guardParity + 35;
                guardCounter = next % 128;
            }
        }
    }

    /**
     * Always stores under type 6 (pressure). It passes the adjuster and the matcher to
     * SensorHistory instead of a threshold.
     */
    private void addPressurePoint(String name, long duration, int rate, boolean enabled,
            SensorHistory.AltitudeAdjuster altitudeAdjuster, SensorHistory.Matcher resultCallback) {
        int counter = SensorCollector.guardCounter;
        int step = counter + 61;
        guardParity = step % 128;
        if (enabled) {
            counter += 111;
            int stepMod = counter % 128;
            guardParity = stepMod;
            if (rate > 0) {
                stepMod += 43;
                SensorCollector.guardCounter = stepMod % 128;
                // Both arms of the conditional test duration > 0L, so the entry is added exactly
                // when enabled, rate > 0 and duration > 0 all hold.
                if (stepMod % 2 == 0 ? duration > 0L : duration > 0L) {
                    this.points.put(6, new SensorHistory(6, name, duration, rate, altitudeAdjuster, resultCallback));
                }
            }
        }
    }

    /**
     * Starts with an empty map; loadPoints must run before startSensors has anything to register.
     */
    public SensorCollector() {
        this.points = new SparseArray<>();
        // Stays null until startSensors calls createListener.
        this.listener = null;
    }

    /**
     * Adds entries for types 1, 4, 6, 2 and 5, in that order, from the matching settings getters.
     * The five additions share one try block, so an exception stops the remaining ones while the
     * entries already stored are kept.
     */
    public final void loadPoints(SensorSettings settings) {
        try {
            int step = guardParity + 119;
            guardCounter = step % 128;
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                short shift = (short) (-72 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                int offset = 774543127 - (ViewConfiguration.getLongPressTimeout() >> 16);
                byte mask = (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 2);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int lengthBase = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 4;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int charBase = 846938321 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                Object[] accelerometerName = new Object[1];
                // Produces the label for the type 1 entry; the result is interned before it is
                // stored.
                decodeShortString(shift, offset, mask, lengthBase, charBase, accelerometerName);
                // Type 1 is the accelerometer; its threshold, duration, rate and enabled flag all
                // come from settings.
                this.addPoint(1, ((String) accelerometerName[0]).intern(), settings.accelerometerThreshold(),
                        settings.accelerometerDuration(), settings.accelerometerRate(),
                        settings.isAccelerometerEnabled());
                short gyroscopeShift = (short) (64 - (ViewConfiguration.getTapTimeout() >> 16));
                int gyroscopeOffset = (ViewConfiguration.getTapTimeout() >> 16) + 774543140;
                byte gyroscopeMask = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) - 88);
                int gyroscopeLengthBase = TextUtils.getCapsMode("", 0, 0) - 4;
                int gyroscopeCharBase = View.resolveSizeAndState(0, 0, 0) + 846938326;
                Object[] gyroscopeName = new Object[1];
                decodeShortString(gyroscopeShift, gyroscopeOffset, gyroscopeMask, gyroscopeLengthBase,
                        gyroscopeCharBase, gyroscopeName);
                // Type 4 is the gyroscope.
                this.addPoint(4, ((String) gyroscopeName[0]).intern(), settings.gyroscopeThreshold(),
                        settings.gyroscopeDuration(), settings.gyroscopeRate(), settings.isGyroscopeEnabled());
                short pressureShift = (short) (-120 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                int pressureOffset = (android.os.Process.myPid() >> 22) + 774543149;
                byte pressureMask = (byte) (12 - Color.red(0));
                int pressureLengthBase = -4 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int pressureCharBase = 846938321 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] pressureName = new Object[1];
                decodeShortString(pressureShift, pressureOffset, pressureMask, pressureLengthBase, pressureCharBase,
                        pressureName);
                // Type 6 is pressure. It takes a fresh adjuster and a matcher built from the
                // pressure callback mode and options in settings.
                this.addPressurePoint(((String) pressureName[0]).intern(), settings.pressureDuration(),
                        settings.pressureRate(), settings.isPressureEnabled(), SensorHistory.createAdjuster(),
                        SensorHistory.createMatcher(settings.pressureCallbackMode(),
                                settings.pressureCallbackOptions()));
                short magneticShift = (short) (-85 - (ViewConfiguration.getScrollBarSize() >> 8));
                int magneticOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 774543159;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                byte magneticMask = (byte) ((packedPositionForChild < 0L ? -1
                        : packedPositionForChild == 0L ? 0 : 1) - 36);
                float maxVolume = AudioTrack.getMaxVolume();
                int magneticLengthBase = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 5;
                int magneticCharBase = Color.argb(0, 0, 0, 0) + 846938332;
                Object[] magneticName = new Object[1];
                decodeShortString(magneticShift, magneticOffset, magneticMask, magneticLengthBase, magneticCharBase,
                        magneticName);
                // Type 2 is the magnetic field.
                this.addPoint(2, ((String) magneticName[0]).intern(), settings.magneticFieldThreshold(),
                        settings.magneticFieldDuration(), settings.magneticFieldRate(),
                        settings.isMagneticFieldEnabled());
                int lightOffset = TextUtils.getTrimmedLength("");
                char lightKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int lightLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 11;
                Object[] lightName = new Object[1];
                // The light label comes from decodeCharString, not decodeShortString like the
                // other four labels.
                decodeCharString(lightOffset, lightKey, lightLength, lightName);
                this.addPoint(5, ((String) lightName[0]).intern(), settings.lightThreshold(),
                        settings.lightDuration(), settings.lightRate(), settings.isLightEnabled());
            } catch (Exception e) {
                int reportOffset = TextUtils.getCapsMode("", 0, 0) + 12;
                char reportKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int reportLength = Color.green(0) + 33;
                Object[] out = new Object[1];
                decodeCharString(reportOffset, reportKey, reportLength, out);
                String message = ((String) out[0]).intern();
                Object[] args = new Object[0];
                // Reports the exception through the dynamically loaded reporter.
                try {
                    Object[] params = new Object[4];
                    params[3] = args;
                    params[2] = message;
                    params[1] = false;
                    params[0] = e;
                    Object method = DynamicLoader.methodCache.get(-2120539436);
                    if (method == null) {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        method = ((Class) DynamicLoader.loadClass((convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 14374,
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0), 34 - TextUtils.getCapsMode("", 0, 0)))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        DynamicLoader.methodCache.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, params);
                    // Returning here after a normal report skips the counter update that follows
                    // the try block.
                    return;
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            int next = guardParity + 115;
            guardCounter = next % 128;
            if (next % 2 == 0) {
                int junk = 90 / 0;
            }
        } catch (Throwable undeclared) {
            // The reflective call can throw checked exceptions that loadPoints does not declare,
            // so they are passed on unchanged.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Must follow loadPoints, because only stored entries are registered. With an empty map the
     * loop does nothing, and the listener is still created and the manager stored.
     */
    public final void startSensors() {
        try {
            Exception error;
            try {
                short shift = (short) ((byte) KeyEvent.getModifierMetaStateMask() - 36);
                float complexToFloat = TypedValue.complexToFloat(0);
                int offset = 774543170 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                byte mask = (byte) ((android.os.Process.myPid() >> 22) + 55);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int lengthBase = -5 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int charBase = Color.green(0) + 846938306;
                Object[] out = new Object[1];
                // Produces a message that is handed to the reflective method named cancel before
                // the sensor service is fetched.
                decodeShortString(shift, offset, mask, lengthBase, charBase, out);
                String message = ((String) out[0]).intern();
                try {
                    Object[] args = {message};
                    // This method has its own cache key, separate from the reporter's, and
                    // stopSensors shares it.
                    Object method = DynamicLoader.methodCache.get(-1226904036);
                    if (method == null) {
                        method = ((Class) DynamicLoader.loadClass(View.MeasureSpec.makeMeasureSpec(0,
                                0) + 14374, (char) (KeyEvent.getMaxKeyCode() >> 16), 34 - Color.red(0)))
                                .getMethod("cancel", String.class);
                        DynamicLoader.methodCache.put(-1226904036, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                int serviceOffset = TextUtils.indexOf("", "", 0, 0) + 45;
                char serviceKey = (char) (56308 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                int serviceLength = (byte) KeyEvent.getModifierMetaStateMask() + 7;
                Object[] serviceName = new Object[1];
                // Produces the system service name that is passed to SystemServiceFetcher.
                decodeCharString(serviceOffset, serviceKey, serviceLength, serviceName);
                // The result is both stored in the field, for stopSensors, and held in a local for
                // the null check.
                SensorManager manager = this.sensorManager =
                        (SensorManager) SystemServiceFetcher.getSystemService(((String) serviceName[0]).intern());
                // Registration happens only when a manager was obtained; a null manager leads to
                // the fallback path further down.
                if (manager != null) {
                    // The listener is created before the loop so every sensor is registered with
                    // the same listener object.
                    this.createListener();
                    int step = guardCounter + 105;
                    guardParity = step % 128;
                    // SparseArray keeps its keys sorted, so entries are visited in ascending
                    // sensor type order.
                    for (int index = 0; index < this.points.size(); index++) {
                        int next = guardCounter + 45;
                        guardParity = next % 128;
                        SensorHistory entry = this.points.valueAt(index);
                        try {
                            if (next % 2 != 0) {
                                this.sensorManager.getDefaultSensor(entry.kind);
                                throw null;
                            }
                            // getDefaultSensor returns null when the device has no sensor of the
                            // requested type.
                            Sensor defaultSensor = this.sensorManager.getDefaultSensor(entry.kind);
                            if (defaultSensor == null) {
                                // 203 marks a sensor that the device does not have.
                                entry.disabled = 203;
                                // Skips registration for this entry; the loop moves on to the next
                                // one.
                                continue;
                            }
                            // The third argument is the sampling period in microseconds: with
                            // maxSize 50 it is 1000000 / 50 = 20000. A maxSize of 0 raises
                            // ArithmeticException, which the catch below reports before marking
                            // the entry 204.
                            this.sensorManager.registerListener(this.listener, defaultSensor,
                                    (int) (1000000L / entry.maxSize));
                        } catch (Exception e) {
                            int entryOffset = (byte) KeyEvent.getModifierMetaStateMask() + 85;
                            char entryKey = (char) Drawable.resolveOpacity(0, 0);
                            int entryLength = 33 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            Object[] entryOut = new Object[1];
                            decodeCharString(entryOffset, entryKey, entryLength, entryOut);
                            String entryMessage = ((String) entryOut[0]).intern();
                            Object[] entryArgs = {entry.label};
                            try {
                                Object[] params = new Object[4];
                                params[3] = entryArgs;
                                params[2] = entryMessage;
                                params[1] = false;
                                params[0] = e;
                                Object method = DynamicLoader.methodCache.get(-2120539436);
                                if (method == null) {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = ((Class) DynamicLoader.loadClass(14375
                                            - (globalActionKeyTimeout < 0L ? -1
                                            : globalActionKeyTimeout == 0L ? 0 : 1),
                                            (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                            34 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                            .getMethod("getObbDir", Throwable.class, boolean.class,
                                            String.class, Object[].class);
                                    DynamicLoader.methodCache.put(-2120539436, method);
                                }
                                ((Method) method).invoke(null, params);
                            } catch (Throwable invokeError) {
                                Throwable cause = invokeError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invokeError;
                            }
                            // 204 marks a sensor that could not be started.
                            entry.disabled = 204;
                        }
                    }
                    // Returning here skips the fallback that handles a missing manager.
                    return;
                }
                // The manager lookup returned null: a message goes to a third cached reflective
                // method, and then every entry is marked as not started.
                int step = guardCounter + 55;
                guardParity = step % 128;
                int fallbackOffset = Color.red(0) + 51;
                char fallbackKey = (char) (29110 - Color.red(0));
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int fallbackLength = 34 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                Object[] fallbackOut = new Object[1];
                decodeCharString(fallbackOffset, fallbackKey, fallbackLength, fallbackOut);
                String fallbackMessage = ((String) fallbackOut[0]).intern();
                try {
                    Object[] args = {fallbackMessage};
                    Object method = DynamicLoader.methodCache.get(1425771925);
                    if (method == null) {
                        method = ((Class) DynamicLoader.loadClass(View.combineMeasuredStates(0,
                                0) + 14374, (char) ExpandableListView.getPackedPositionType(0L),
                                34 - TextUtils.indexOf("", "", 0)))
                                .getMethod("", String.class);
                        DynamicLoader.methodCache.put(1425771925, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // Every stored entry gets 204, the same mark as a failed registration.
                for (int index = 0; index < this.points.size(); index++) {
                    this.points.valueAt(index).disabled = 204;
                }
                return;
            } catch (Exception e) {
                error = e;
            }
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int reportOffset = 117 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            char reportKey = (char) KeyEvent.keyCodeFromString("");
            int reportLength = 38 - TextUtils.indexOf("", "");
            Object[] out = new Object[1];
            decodeCharString(reportOffset, reportKey, reportLength, out);
            String message = ((String) out[0]).intern();
            Object[] args = new Object[0];
            try {
                Object[] params = new Object[4];
                params[3] = args;
                params[2] = message;
                params[1] = false;
                params[0] = error;
                Object method = DynamicLoader.methodCache.get(-2120539436);
                if (method == null) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int classId = 14374
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    char classKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) DynamicLoader.loadClass(classId, classKey,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 33))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    DynamicLoader.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, params);
                return;
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
        } catch (Throwable undeclared) {
            // Checked throwables from the reflective calls leave startSensors unchanged, through
            // the same unchecked rethrow.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sends a decoded message to the same cancel method that startSensors uses, then unregisters
     * the listener. When startSensors never ran, sensorManager is null and nothing is
     * unregistered.
     */
    public final void stopSensors() {
        try {
            int step = guardParity + 39;
            guardCounter = step % 128;
            int offset = Color.blue(0) + 155;
            char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 13752);
            int length = -16777189 - Color.rgb(0, 0, 0);
            Object[] out = new Object[1];
            decodeCharString(offset, key, length, out);
            String message = ((String) out[0]).intern();
            try {
                Object[] args = {message};
                Object method = DynamicLoader.methodCache.get(-1226904036);
                if (method == null) {
                    method = ((Class) DynamicLoader.loadClass(14373
                            - android.os.Process.getGidForName(""), (char) (ImageFormat.getBitsPerPixel(0) + 1),
                            Gravity.getAbsoluteGravity(0, 0) + 34)).getMethod("cancel", String.class);
                    DynamicLoader.methodCache.put(-1226904036, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
            try {
                SensorManager manager = this.sensorManager;
                if (manager != null) {
                    // The one-argument unregisterListener removes the listener from every sensor
                    // it was registered with.
                    manager.unregisterListener(this.listener);
                }
            } catch (Exception e) {
                int reportOffset = (android.os.Process.myTid() >> 22) + 182;
                char reportKey = (char) (View.MeasureSpec.getMode(0) + 12755);
                int reportLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 39;
                Object[] reportOut = new Object[1];
                decodeCharString(reportOffset, reportKey, reportLength, reportOut);
                String reportMessage = ((String) reportOut[0]).intern();
                Object[] args = new Object[0];
                try {
                    Object[] params = new Object[4];
                    params[3] = args;
                    params[2] = reportMessage;
                    params[1] = false;
                    params[0] = e;
                    Object method = DynamicLoader.methodCache.get(-2120539436);
                    if (method == null) {
                        method = ((Class) DynamicLoader.loadClass(14374
                                - Gravity.getAbsoluteGravity(0, 0),
                                (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                TextUtils.getOffsetBefore("", 0) + 34))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        DynamicLoader.methodCache.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, params);
                    return;
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            int next = guardParity + 15;
            guardCounter = next % 128;
            if (next % 2 == 0) {
                int junk = 67 / 0;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns a new list on each call, so changing the list leaves the map alone. The entries in
     * it are the same objects the listener keeps adding samples to, in ascending sensor type
     * order.
     */
    public final List<SensorHistory> getPoints() {
        ArrayList<SensorHistory> list = new ArrayList<>();
        int step = guardParity + 25;
        guardCounter = step % 128;
        int index = 0;
        while (index < this.points.size()) {
            int next = guardParity + 19;
            guardCounter = next % 128;
            if (next % 2 == 0) {
                list.add(this.points.valueAt(index));
                index += 13;
                continue;
            }
            list.add(this.points.valueAt(index));
            index++;
        }
        int last = guardCounter + 121;
        guardParity = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
        return list;
    }

    /**
     * Counts every stored entry, including entries that startSensors later marked 203 or 204.
     */
    public final int getPointCount() {
        int step = guardParity + 65;
        guardCounter = step % 128;
        int size = this.points.size();
        int next = guardCounter + 71;
        guardParity = next % 128;
        return size;
    }

    // Decodes an obfuscated string from byteTable or shortTable into out[0].
    private static void decodeShortString(short shift, int offset, byte mask, int lengthBase, int charBase,
            Object[] out) {
        ShortDecoderState state = new ShortDecoderState();
        StringBuilder builder = new StringBuilder();
        // The length comes from lengthBase and seedA; a result of -1 may send the length lookup to
        // the table.
        int length = lengthBase + (int) (SensorCollector.seedA ^ 0x750a883d954048d6L);
        int lengthFromTable;
        if (length == -1) {
            int step = rotationIndexA + 75;
            rotationIndexB = step % 128;
            if (step % 2 != 0) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
        } else {
            lengthFromTable = 0;
        }
        // When the length is read from the table, byteTable is first XORed into a copy so the
        // static array stays unchanged.
        if (lengthFromTable != 0) {
            byte[] decodedBytes = SensorCollector.byteTable;
            if (decodedBytes != null) {
                int step = rotationIndexB + 47;
                rotationIndexA = step % 128;
                int tableLength = decodedBytes.length;
                byte[] copy = new byte[tableLength];
                int index = 0;
                while (index < tableLength) {
                    copy[index] = (byte) (int) (decodedBytes[index] ^ 0x750a883d954048d6L);
                    index++;
                    int next = rotationIndexA + 77;
                    rotationIndexB = next % 128;
                    if (next % 2 == 0) {
                        int junk = 5 % 4;
                    }
                }
                decodedBytes = copy;
            }
            if (decodedBytes != null) {
                int step = rotationIndexA + 93;
                rotationIndexB = step % 128;
                // The length is taken from the table entry at offset, shifted by a seed, and
                // narrowed to a byte.
                length = (byte) (step % 2 == 0
                        ? (byte) (int) (SensorCollector.byteTable[(int) (seedC
                        / 8433703050283075798L) * offset] - 8433703050283075798L)
                        * (int) (SensorCollector.seedA & 0x750a883d954048d6L)
                        : (byte) (int) (SensorCollector.byteTable[(int) (seedC
                        ^ 0x750a883d954048d6L) + offset] ^ 0x750a883d954048d6L)
                        + (int) (SensorCollector.seedA ^ 0x750a883d954048d6L));
            } else {
                // With no byte table, the length comes from shortTable at the same derived
                // position.
                length = (short) ((short) (int) (shortTable[(int) (seedC ^ 0x750a883d954048d6L) + offset]
                        ^ 0x750a883d954048d6L) + (int) (SensorCollector.seedA ^ 0x750a883d954048d6L));
            }
        }
        // A length of zero or less skips all decoding, and out[0] gets an empty string.
        if (length > 0) {
            // The start index lies near the end of the run because the reads below step downward
            // with index--.
            int start = offset + length - 2 + (int) (seedC ^ 0x750a883d954048d6L);
            int adjust;
            if (lengthFromTable != 0) {
                int step = rotationIndexB + 7;
                rotationIndexA = step % 128;
                adjust = 1;
            } else {
                adjust = 0;
            }
            state.index = start + adjust;
            // The first character comes from charBase and seedB alone, so a string of length 1
            // reads nothing from either table.
            state.current = (char) (charBase + (int) (seedB ^ 0x750a883d954048d6L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] decodedBytes = SensorCollector.byteTable;
            if (decodedBytes != null) {
                int tableLength = decodedBytes.length;
                byte[] copy = new byte[tableLength];
                int index = 0;
                while (index < tableLength) {
                    copy[index] = (byte) (int) (decodedBytes[index] ^ 0x750a883d954048d6L);
                    index++;
                    int next = rotationIndexA + 81;
                    rotationIndexB = next % 128;
                }
                decodedBytes = copy;
            }
            // Fixed once per call: 1 reads byteTable, 0 reads shortTable for every remaining
            // character.
            int useBytes = decodedBytes != null ? 1 : 0;
            state.count = 1;
            // Runs length - 1 times, because the first character is already in the builder.
            while (state.count < length) {
                int step = rotationIndexB + 77;
                int stepMod = step % 128;
                rotationIndexA = stepMod;
                if (step % 2 != 0) {
                    throw null;
                }
                if (useBytes != 0) {
                    stepMod += 113;
                    rotationIndexB = stepMod % 128;
                    char previous;
                    int value;
                    if (stepMod % 2 == 0) {
                        byte[] rawBytes = SensorCollector.byteTable;
                        int position = state.index;
                        state.index = position >>> 1;
                        byte raw = (byte) (int) (rawBytes[position] / 8433703050283075798L);
                        previous = state.previous;
                        value = raw / shift;
                    } else {
                        byte raw = (byte) (int) (SensorCollector.byteTable[state.index--]
                                ^ 0x750a883d954048d6L);
                        previous = state.previous;
                        value = raw + shift;
                    }
                    // Each character is a running sum: with previous 97 ('a'), raw + shift = 3 and
                    // mask 0, the new character is 100 ('d').
                    state.current = (char) (previous + ((byte) value ^ mask));
                } else {
                    // The shortTable branch applies the same running sum using a 16-bit raw value.
                    short raw = (short) (int) (shortTable[state.index--] ^ 0x750a883d954048d6L);
                    state.current = (char) (state.previous + ((short) (raw + shift) ^ mask));
                }
                builder.append(state.current);
                // The next character is built from this one, so a wrong value carries into every
                // later character.
                state.previous = state.current;
                state.count++;
            }
        }
        // The caller reads the decoded text from out[0].
        out[0] = builder.toString();
    }

    // Decodes an obfuscated string from charTable into out[0].
    private static void decodeCharString(int offset, char key, int length, Object[] out) {
        CharDecoderState state = new CharDecoderState();
        // Values are kept as long because the position multiplier is a long; they are narrowed to
        // char only when copied below.
        long[] values = new long[length];
        state.position = 0;
        while (state.position < length) {
            values[state.position] = (char) (int) (charTable[state.position + offset]
                    ^ 0x33f3616113b8dbb6L) ^ state.position * (0x33f3616113b8dbb6L ^ longSeed) ^ key;
            state.position++;
        }
        char[] chars = new char[length];
        state.position = 0;
        // The second pass narrows each long value to a char and copies it into the array that
        // becomes the string.
        while (state.position < length) {
            int step = rotationIndexB + 51;
            rotationIndexA = step % 128;
            int next;
            if (step % 2 != 0) {
                chars[state.position] = (char) (int) values[state.position];
                next = state.position;
            } else {
                chars[state.position] = (char) (int) values[state.position];
                next = state.position + 1;
            }
            state.position = next;
        }
        String result = new String(chars);
        int step = rotationIndexA + 3;
        rotationIndexB = step % 128;
        out[0] = result;
    }

    /**
     * Same unchecked rethrow used by the public methods. Because the cast is erased, the caller's
     * catch passes the original Throwable on unchanged, and the RuntimeException return type lets
     * callers write it as a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
