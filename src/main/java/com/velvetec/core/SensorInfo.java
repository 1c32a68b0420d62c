package com.velvetec.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecoderIndex;
import com.velvetec.internal.DecoderState;
import com.velvetec.internal.ReflectionLoader;
import com.velvetec.util.SdkChecks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a summary of the device's sensors: the number of all sensors and, when a non-empty type
 * string is given, a list of name, vendor and type-name triples for sensors whose name or vendor
 * contains one of the keywords in that string. Text such as the system service name, status
 * messages, the keyword separator and sensor type names is rebuilt at run time by decodeString and
 * decodeChars from the static tables and keys. Status and failures are reported through static
 * methods that ReflectionLoader loads and keeps in its methodCache under integer keys, so each
 * method is looked up once and reused. Every method also advances the static counters flowCounter,
 * flowState, decodeCycle and decodeStep modulo 128, and some branches are chosen by the parity of
 * those counters, so calls from any instance or thread share and change the same counter values.
 */
public final class SensorInfo {
    /**
     * Counter written by the decoders as a step plus a constant, kept in the range 0 to 127 by the
     * modulo; it only steers decodeString and decodeChars and holds no decoded data.
     */
    private static int decodeCycle;
    /**
     * Partner counter of decodeCycle; each decoder step reads one of the pair, adds a constant and
     * stores the result modulo 128 in the other.
     */
    private static int decodeStep = 1;
    /**
     * XORed with the shared 64-bit constant in decodeString to adjust the seed into the first
     * decoded character; only the low 32 bits of the XOR are used after the int cast.
     */
    private static int charKey = -1145587662;
    /**
     * XORed with the same constant to shift the table index, both when the length is read from a
     * table and when the read position is set up.
     */
    private static int indexKey = 763171682;
    /**
     * XORed with the same constant and added to the requested length; a sum of -1 tells
     * decodeString to read the real length from the table instead.
     */
    private static int lengthKey = -1790949156;
    /**
     * Fallback table read by decodeString whenever byteTable is null; nothing in this class fills
     * it, so that path needs it set before use.
     */
    private static short[] shortTable;
    /**
     * Shared control counter; create, getTypeName, getCount and getItems all read one of
     * flowCounter or flowState, add a constant and store the result modulo 128 in the other.
     */
    private static int flowCounter;
    /**
     * Partner of flowCounter; starts at 1, so the first steps from a fresh class run on known
     * parities.
     */
    private static int flowState = 1;
    /**
     * Source bytes for decodeString; each byte is combined with the 64-bit constant before it
     * becomes part of a character.
     */
    private static byte[] byteTable = {};
    /**
     * Combined with the char-table constant to form the per-position multiplier in decodeChars, so
     * equal stored chars at different positions decode to different values.
     */
    private static long charTableKey = -5665108558529677478L;
    /**
     * Source chars for decodeChars; every call reads a run of length entries starting at its
     * offset.
     */
    private static char[] charTable = {};
    /**
     * Number of all sensors the SensorManager reported, set once in create before any keyword
     * filtering, so it can be larger than the size of items.
     */
    private int count;
    /**
     * Matched sensor triples; create adds to this same list through getItems, and callers receive
     * it directly rather than a copy.
     */
    private List<StringTriple> items = new ArrayList<>();

    /**
     * Returns null when context is null, when the sensor service or its sensor list is missing, or
     * after a failure has been reported; otherwise returns a SensorInfo whose count covers every
     * sensor and whose items hold only keyword matches, which stay empty for a null or empty type.
     */
    public static SensorInfo create(Context context, String type) {
        try {
            // Advances the shared control counter by 73 and keeps it in 0 to 127 before the
            // context check.
            int next = flowCounter + 73;
            int state = next % 128;
            flowState = state;
            if (next % 2 == 0) {
                throw null;
            }
            // A null context cannot supply a system service, so the method stops here with null
            // after one more counter step.
            if (context == null) {
                state += 107;
                flowCounter = state % 128;
                if (state % 2 != 0) {
                    throw null;
                }
                return null;
            }
            // Holds the exception caught anywhere inside the labeled block; each catch stores it
            // and breaks out of failure, which jumps to the reporting code that follows the block.
            Throwable error;
            failure: {
                List<Sensor> sensorList;
                SensorInfo baseSensorItems;
                try {
                    // These arguments come from platform calls and fixed numbers and only select
                    // which run of the table decodeString reads; the decoded text names the system
                    // service asked of the context.
                    short keyShift = (short) KeyEvent.getDeadChar(0, 0);
                    int keyOffset = 1203938380 - (android.os.Process.myTid() >> 22);
                    byte keyMask = (byte) (ExpandableListView.getPackedPositionChild(0L) + 92);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int keyLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 5;
                    float scrollFriction1 = ViewConfiguration.getScrollFriction();
                    int keySeed = -788000882 + (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                    Object[] decodedService = new Object[1];
                    decodeString(keyShift, keyOffset, keyMask, keyLength, keySeed, decodedService);
                    // The cast to SensorManager fails with ClassCastException if the service is of
                    // another type; that exception is caught below and goes to the failure report
                    // rather than out of the method.
                    SensorManager sensorManager = (SensorManager) context.getSystemService(((String) decodedService[0]).intern());
                    // With no sensor service a decoded message is handed to the reflected cancel
                    // method and the method returns null without building any result.
                    if (sensorManager == null) {
                        int offset = ViewConfiguration.getJumpTapTimeout() >> 16;
                        char key = (char) TextUtils.getCapsMode("", 0, 0);
                        int length = (ViewConfiguration.getTouchSlop() >> 8) + 42;
                        Object[] decodedMessage = new Object[1];
                        decodeChars(offset, key, length, decodedMessage);
                        String message = ((String) decodedMessage[0]).intern();
                        try {
                            Object[] args = {message};
                            // The Method is cached under this integer key; the missing-list path
                            // further down uses the same key, so whichever path runs first loads
                            // the class and both reuse the one Method object.
                            Object method = ReflectionLoader.methodCache.get(-1226904036);
                            if (method == null) {
                                int classOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14374;
                                char classKey = (char) KeyEvent.keyCodeFromString("");
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionLoader.loadClass(classOffset, classKey,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 33))
                                        .getMethod("cancel", String.class);
                                ReflectionLoader.methodCache.put(-1226904036, method);
                            }
                            ((Method) method).invoke(null, args);
                            return null;
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                    }
                    // Before the sensors are listed, a second decoded message is passed to the
                    // reflected ResultCallback method together with false.
                    int offset = Drawable.resolveOpacity(0, 0) + 42;
                    char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                    int length = 33 - (android.os.Process.myPid() >> 22);
                    Object[] decodedMessage = new Object[1];
                    decodeChars(offset, key, length, decodedMessage);
                    String message = ((String) decodedMessage[0]).intern();
                    try {
                        // Slot 0 receives the boolean and slot 1 the message, matching the
                        // parameter order boolean then String given to getMethod below.
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = false;
                        // A separate cache key from the cancel method, since this entry holds a
                        // different method with a two-argument signature.
                        Object method = ReflectionLoader.methodCache.get(1737089076);
                        if (method == null) {
                            method = ((Class) ReflectionLoader.loadClass(TextUtils.indexOf("", '0', 0)
                                    + 14375, (char) View.MeasureSpec.getMode(0), 34 - KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("ResultCallback", boolean.class, String.class);
                            ReflectionLoader.methodCache.put(1737089076, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invocationError;
                    }
                    // The value -1 is Sensor.TYPE_ALL, so the list holds every sensor on the
                    // device, not one kind.
                    sensorList = sensorManager.getSensorList(-1);
                    // A null list is reported through the same cached cancel method as a missing
                    // manager, with its own decoded message, and the method returns null.
                    if (sensorList == null) {
                        int errorOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 75;
                        char errorKey = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                        int errorLength = 39 - Color.red(0);
                        Object[] decodedError = new Object[1];
                        decodeChars(errorOffset, errorKey, errorLength, decodedError);
                        String errorMessage = ((String) decodedError[0]).intern();
                        try {
                            Object[] errorArgs = {errorMessage};
                            Object method = ReflectionLoader.methodCache.get(-1226904036);
                            if (method == null) {
                                method = ((Class) ReflectionLoader.loadClass(ExpandableListView.getPackedPositionChild(0L)
                                        + 14375, (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        34 - TextUtils.getTrimmedLength(""))).getMethod("cancel", String.class);
                                ReflectionLoader.methodCache.put(-1226904036, method);
                            }
                            ((Method) method).invoke(null, errorArgs);
                            return null;
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                    }
                    // count is set from the full list before any filtering; for example a device
                    // with 40 sensors gives count 40 even if only 2 match the keywords later.
                    baseSensorItems = new SensorInfo();
                    baseSensorItems.count = sensorList.size();
                    // A null type asks only for the count, so the result is returned with an empty
                    // items list and no keyword work.
                    if (type == null) {
                        return baseSensorItems;
                    }
                } catch (Exception caught) {
                    error = caught;
                    break failure;
                }
                // Advances the control counter; its parity picks which of the two empty-type
                // checks below runs.
                int branch = flowState + 3;
                flowCounter = branch % 128;
                int branchParity = branch % 2;
                // An empty type string is treated like null: the count-only result is returned and
                // the keyword loop is never entered.
                emptyCheck: {
                    boolean empty;
                    try {
                        if (branchParity == 0) {
                            if (type.isEmpty()) {
                                return baseSensorItems;
                            }
                            break emptyCheck;
                        }
                        empty = type.isEmpty();
                    } catch (Exception caught) {
                        error = caught;
                        break failure;
                    }
                    try {
                        try {
                            int trap = 48 / 0;
                        } catch (Exception caught) {
                            error = caught;
                            break failure;
                        }
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                    if (empty) {
                        return baseSensorItems;
                    }
                }
                // Collect every sensor whose name or vendor contains one of the keywords
                matching: {
                    String[] keywords;
                    Iterator<Sensor> iterator;
                    try {
                        // Repeats the null guard so the split below never sees a null type on any
                        // path into this block.
                        if (type == null) {
                            break matching;
                        }
                        // Both the type and each sensor name or vendor are lowered with the same
                        // Defaults.locale, which makes the match case-insensitive; for example
                        // type "Gyro" becomes "gyro" and matches a sensor named "BMI160 Gyroscope"
                        // lowered to "bmi160 gyroscope".
                        String lowerType = type.toLowerCase(Defaults.locale);
                        // These arguments select the run of charTable that decodes to the keyword
                        // separator handed to split.
                        int separatorOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 114;
                        char separatorKey = (char) (TextUtils.lastIndexOf("", '0') + 61566);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int separatorLength = 1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        Object[] decodedSeparator = new Object[1];
                        decodeChars(separatorOffset, separatorKey, separatorLength, decodedSeparator);
                        // String.split reads the separator as a regular expression and drops
                        // trailing empty strings; an empty keyword left in the middle of the array
                        // matches every sensor, because contains of an empty string is always
                        // true.
                        keywords = lowerType.split(((String) decodedSeparator[0]).intern());
                        iterator = sensorList.iterator();
                    } catch (Exception caught) {
                        error = caught;
                        break failure;
                    }
                    // Walks every sensor once; each one is tested against the keywords until the
                    // first hit or until none are left.
                    while (true) {
                        try {
                            if (!iterator.hasNext()) {
                                break;
                            }
                        } catch (Exception caught) {
                            error = caught;
                            break failure;
                        }
                        // Advances the control counter once per sensor; the value is only stored
                        // and does not change which sensors match.
                        int sensorStep = flowState + 65;
                        flowCounter = sensorStep % 128;
                        Sensor sensor;
                        int keywordCount;
                        int index;
                        try {
                            sensor = iterator.next();
                            keywordCount = keywords.length;
                            index = 0;
                        } catch (Exception caught) {
                            error = caught;
                            break failure;
                        }
                        // Tries the keywords in order: running out of keywords leaves noMatch
                        // without adding anything, a hit leaves matched and adds the sensor, and
                        // nextKeyword moves on to the next index.
                        while (true) {
                            noMatch: {
                                matched: {
                                    nextKeyword: {
                                        String keyword;
                                        try {
                                            if (index >= keywordCount) {
                                                break noMatch;
                                            }
                                            keyword = keywords[index];
                                            // A null name is skipped rather than lowered, so a
                                            // sensor without a name can still match by its vendor.
                                            if (sensor.getName() != null && sensor.getName()
                                                    .toLowerCase(Defaults.locale).contains(keyword)) {
                                                break matched;
                                            }
                                            // A null vendor means this keyword cannot match at
                                            // all, so control moves straight on to the next
                                            // keyword.
                                            if (sensor.getVendor() == null) {
                                                break nextKeyword;
                                            }
                                        } catch (Exception caught) {
                                            error = caught;
                                            break failure;
                                        }
                                        int vendorStep = flowCounter + 103;
                                        flowState = vendorStep % 128;
                                        try {
                                            // Reached only when the name did not match and the
                                            // vendor is non-null; a vendor hit adds the sensor
                                            // exactly like a name hit.
                                            if (sensor.getVendor().toLowerCase(Defaults.locale)
                                                    .contains(keyword)) {
                                                break matched;
                                            }
                                        } catch (Exception caught) {
                                            error = caught;
                                            break failure;
                                        }
                                    }
                                    // Moving to the next index and continuing retries the same
                                    // sensor with the following keyword.
                                    try {
                                        index++;
                                        continue;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failure;
                                    }
                                }
                                // Each matching sensor becomes one triple: name as primary and
                                // vendor as secondary, either of which may be null.
                                try {
                                    StringTriple data = new StringTriple();
                                    data.setPrimary(sensor.getName());
                                    data.setSecondary(sensor.getVendor());
                                    // The platform string type is used when
                                    // SdkChecks.isAlwaysTrueD() holds and the string is non-empty;
                                    // otherwise the numeric type is turned into text by
                                    // getTypeName.
                                    if (SdkChecks.isAlwaysTrueD()
                                            && sensor.getStringType() != null && !sensor.getStringType().isEmpty()) {
                                        data.setTertiary(sensor.getStringType());
                                    } else {
                                        data.setTertiary(getTypeName(sensor.getType()));
                                    }
                                    // Adds to the instance's own list through getItems, so the
                                    // caller sees the match in the returned object.
                                    baseSensorItems.getItems().add(data);
                                    // Leaves the keyword loop right after one add, so a sensor
                                    // matching several keywords is still listed only once.
                                    break;
                                } catch (Exception caught) {
                                    error = caught;
                                    break failure;
                                }
                            }
                            // Reached only when no keyword matched; the counter is stepped and the
                            // keyword loop ends so the next sensor is tried.
                            int endStep = flowCounter + 93;
                            flowState = endStep % 128;
                            break;
                        }
                    }
                }
                // Final counter step once every sensor has been checked, before the filled result
                // is returned.
                int finalStep = flowState + 33;
                flowCounter = finalStep % 128;
                if (finalStep % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return baseSensorItems;
            }
            // Failure report, reached only through break failure: builds an argument array holding
            // the exception's own message, which may be null.
            Object[] messageArgs = new Object[1];
            // These arguments select the table run whose decoded text becomes the report message.
            short errorShift = (short) (KeyEvent.getMaxKeyCode() >> 16);
            int errorOffset = 1203938385 + (android.os.Process.myPid() >> 22);
            byte errorMask = (byte) (View.getDefaultSize(0, 0) + 40);
            int errorLength = TextUtils.indexOf("", "", 0, 0) + 31;
            int errorSeed = -788000927 - KeyEvent.getDeadChar(0, 0);
            Object[] decodedError = new Object[1];
            decodeString(errorShift, errorOffset, errorMask, errorLength, errorSeed, decodedError);
            String errorMessage = ((String) decodedError[0]).intern();
            messageArgs[0] = error.getMessage();
            try {
                // Arguments are the caught exception, false, the decoded message and the array
                // holding the exception message, in the order of the Throwable, boolean, String
                // and Object[] parameters named in getMethod.
                Object[] args = new Object[4];
                args[3] = messageArgs;
                args[2] = errorMessage;
                args[1] = false;
                args[0] = error;
                // A third cache key, used only by this report method.
                Object method = ReflectionLoader.methodCache.get(-2120539436);
                if (method == null) {
                    int classOffset = TextUtils.indexOf("", "", 0, 0) + 14374;
                    float minVolume = AudioTrack.getMinVolume();
                    method = ((Class) ReflectionLoader.loadClass(classOffset,
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 34))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionLoader.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
                // After a failure has been reported the caller gets null, the same as for a
                // missing service or list.
                return null;
            } catch (Throwable invocationError) {
                // This try lies outside the block that catches Exception, so an unwrapped cause
                // from the report method leaves through the final catch as itself.
                Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invocationError;
            }
        } catch (Throwable thrown) {
            // Passes any Throwable up unchanged without declaring checked exceptions; rethrow
            // never returns, and the throw keyword only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * Turns a numeric sensor type into display text; labels 1 to 21 and 34 to 36 are Android
     * Sensor.TYPE_* values, each with its own table run, and any other type falls back to its
     * decimal form, so 99 gives "99" and -1 gives "-1".
     */
    private static String getTypeName(int type) {
        switch (type) {
            case 1:
                {
                    // Types 1, 9, 13, 15 and 20 choose between two decode calls through
                    // SdkChecks.isAlwaysTrueD(); the two calls reach decodeString or decodeChars
                    // with arguments built from different platform expressions.
                    if (SdkChecks.isAlwaysTrueD()) {
                        short shift = (short) View.getDefaultSize(0, 0);
                        int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 1203938425;
                        byte mask = (byte) (TextUtils.indexOf("", "", 0, 0) - 105);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int length = 18
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int seed = -788000899 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        Object[] out = new Object[1];
                        decodeString(shift, offset, mask, length, seed, out);
                        return ((String) out[0]).intern();
                    }
                    short shift = (short) (TextUtils.indexOf("", '0', 0) + 1);
                    int offset = (android.os.Process.myTid() >> 22) + 1203938425;
                    float pointLength = PointF.length(0.0F, 0.0F);
                    byte mask = (byte) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 105);
                    int length = 18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int seed = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 788000900;
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            case 2:
                {
                    // Types decoded by decodeChars pass only an offset, a key and a length; all
                    // three must stay within charTable, since decodeChars reads entries offset to
                    // offset plus length minus one.
                    int offset = 246 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 37318);
                    int length = 28 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    return ((String) out[0]).intern();
                }
            case 3:
                {
                    int offset = Color.alpha(0) + 397;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char key = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int length = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 26;
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    return ((String) out[0]).intern();
                }
            case 4:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    short shift = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int offset = 1203938506 - ExpandableListView.getPackedPositionType(0L);
                    byte mask = (byte) (-105 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    // Process.getThreadPriority(0) reads the calling thread's priority, so the
                    // length here depends on the thread that calls getTypeName.
                    int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 14;
                    int seed = -788000899 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            case 5:
                {
                    int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 192;
                    char key = (char) (49056 - (byte) KeyEvent.getModifierMetaStateMask());
                    int length = 20 - TextUtils.getOffsetBefore("", 0);
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    return ((String) out[0]).intern();
                }
            case 6:
                {
                    int offset = 317 - View.combineMeasuredStates(0, 0);
                    char key = (char) (62751 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    int length = TextUtils.indexOf("", '0', 0) + 24;
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    return ((String) out[0]).intern();
                }
            case 7:
                {
                    short shift = (short) (android.os.Process.myPid() >> 22);
                    int offset = ImageFormat.getBitsPerPixel(0) + 1203938703;
                    byte mask = (byte) (-55 - Drawable.resolveOpacity(0, 0));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int length = 17 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int seed = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 788000899;
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            case 8:
                {
                    int offset = Drawable.resolveOpacity(0, 0) + 340;
                    char key = (char) TextUtils.indexOf("", "");
                    int length = 23 - android.os.Process.getGidForName("");
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    return ((String) out[0]).intern();
                }
            case 9:
                {
                    if (SdkChecks.isAlwaysTrueD()) {
                        short shift = (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int offset = 1203938486 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        byte mask = (byte) (35 - (KeyEvent.getMaxKeyCode() >> 16));
                        int length = 12 - (android.os.Process.myPid() >> 22);
                        int seed = TextUtils.getCapsMode("", 0, 0) - 788000899;
                        Object[] out = new Object[1];
                        decodeString(shift, offset, mask, length, seed, out);
                        return ((String) out[0]).intern();
                    }
                    short shift = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int offset = 1203938485 - (android.os.Process.myTid() >> 22);
                    byte mask = (byte) (TextUtils.lastIndexOf("", '0') + 36);
                    float minVolume = AudioTrack.getMinVolume();
                    int length = 12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int seed = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 788000899;
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            case 10:
                {
                    int offset = 212 - View.resolveSizeAndState(0, 0, 0);
                    char key = (char) (8882 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    float maxVolume = AudioTrack.getMaxVolume();
                    int length = 35 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    return ((String) out[0]).intern();
                }
            case 11:
                {
                    short shift = (short) (android.os.Process.getGidForName("") + 1);
                    int offset = Drawable.resolveOpacity(0, 0) + 1203938620;
                    byte mask = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 57);
                    int length = 19 - android.os.Process.getGidForName("");
                    int seed = -788000899 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    String name = ((String) out[0]).intern();
                    // Type 11 steps the shared control counter after decoding and before the name
                    // is returned.
                    int step = flowState + 71;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return name;
                }
            case 12:
                {
                    short shift = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int offset = 1203938589 - (ViewConfiguration.getEdgeSlop() >> 16);
                    byte mask = (byte) (-124 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 21;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int seed = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 788000900;
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            case 13:
                {
                    if (SdkChecks.isAlwaysTrueD()) {
                        short shift = (short) Gravity.getAbsoluteGravity(0, 0);
                        int offset = TextUtils.getOffsetAfter("", 0) + 1203938452;
                        byte mask = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 29);
                        int length = TextUtils.getTrimmedLength("") + 24;
                        int seed = -788000899 - Gravity.getAbsoluteGravity(0, 0);
                        Object[] out = new Object[1];
                        decodeString(shift, offset, mask, length, seed, out);
                        return ((String) out[0]).intern();
                    }
                    short shift = (short) View.getDefaultSize(0, 0);
                    int offset = AndroidCharacter.getMirror('0') + 1203938404;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    byte mask = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 30);
                    int length = AndroidCharacter.getMirror('0') - 24;
                    int seed = -788000899 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            case 14:
                {
                    int offset = 275 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char key = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 8651);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int length = 43 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    return ((String) out[0]).intern();
                }
            case 15:
                {
                    if (SdkChecks.isAlwaysTrueD()) {
                        // Type 15 has three decode paths: two under SdkChecks.isAlwaysTrueD(),
                        // picked by the counter's parity, and one used otherwise, which also steps
                        // the counter before returning.
                        int step = flowState + 89;
                        flowCounter = step % 128;
                        if (step % 2 != 0) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int offset = 113 << (uptimeMillis < 1L ? -1 : uptimeMillis == 1L ? 0 : 1);
                            char key = (char) (39268 >>> View.combineMeasuredStates(0, 0));
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
                            int length = 6 / (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            Object[] out = new Object[1];
                            decodeChars(offset, key, length, out);
                            return ((String) out[0]).intern();
                        }
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int offset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 114;
                        char key = (char) (View.combineMeasuredStates(0, 0) + 39268);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int length = 35 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        Object[] out = new Object[1];
                        decodeChars(offset, key, length, out);
                        return ((String) out[0]).intern();
                    }
                    int offset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 115;
                    char key = (char) (39268 - ExpandableListView.getPackedPositionGroup(0L));
                    int length = ExpandableListView.getPackedPositionGroup(0L) + 35;
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    String name = ((String) out[0]).intern();
                    int step = flowState + 59;
                    flowCounter = step % 128;
                    return name;
                }
            case 16:
                {
                    short shift = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    int offset = TextUtils.getTrimmedLength("") + 1203938529;
                    byte mask = (byte) Gravity.getAbsoluteGravity(0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 26;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int seed = -788000898 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            case 17:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 363;
                    char key = (char) (4687 - View.resolveSizeAndState(0, 0, 0));
                    int length = KeyEvent.normalizeMetaState(0) + 33;
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    return ((String) out[0]).intern();
                }
            case 18:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    short shift = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                    int offset = TextUtils.getOffsetAfter("", 0) + 1203938675;
                    byte mask = (byte) (-32 - ExpandableListView.getPackedPositionChild(0L));
                    int length = View.resolveSize(0, 0) + 18;
                    int seed = -788000899 - TextUtils.getTrimmedLength("");
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            case 19:
                {
                    short shift = (short) ExpandableListView.getPackedPositionGroup(0L);
                    int offset = 1203938649 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    byte mask = (byte) (-57 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    int length = Color.alpha(0) + 17;
                    int seed = -788000899 - Color.blue(0);
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            case 20:
                {
                    if (SdkChecks.isAlwaysTrueD()) {
                        int offset = 149 - TextUtils.lastIndexOf("", '0', 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        char key = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                + 39311);
                        int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 42;
                        Object[] out = new Object[1];
                        decodeChars(offset, key, length, out);
                        return ((String) out[0]).intern();
                    }
                    int offset = 150 - KeyEvent.getDeadChar(0, 0);
                    char key = (char) (KeyEvent.getDeadChar(0, 0) + 39311);
                    int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 42;
                    Object[] out = new Object[1];
                    decodeChars(offset, key, length, out);
                    return ((String) out[0]).intern();
                }
            case 21:
                {
                    short shift = (short) (ViewConfiguration.getScrollBarSize() >> 8);
                    int offset = TextUtils.indexOf("", '0', 0, 0) + 1203938566;
                    byte mask = (byte) (TextUtils.getOffsetBefore("", 0) + 5);
                    int length = (ViewConfiguration.getEdgeSlop() >> 16) + 15;
                    int seed = -788000899 - View.MeasureSpec.getMode(0);
                    Object[] out = new Object[1];
                    decodeString(shift, offset, mask, length, seed, out);
                    return ((String) out[0]).intern();
                }
            default:
                // Types past 21 are not handled by the first switch, so this second switch handles
                // 34, 35 and 36 and sends every other value to the decimal fallback.
                switch (type) {
                    case 34:
                        {
                            if (SdkChecks.isAlwaysTrueD()) {
                                int offset = KeyEvent.keyCodeFromString("") + 423;
                                char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                int length = View.resolveSize(0, 0) + 41;
                                Object[] out = new Object[1];
                                decodeChars(offset, key, length, out);
                                return ((String) out[0]).intern();
                            }
                            int offset = Color.argb(0, 0, 0, 0) + 423;
                            char key = (char) (-16777216 - Color.rgb(0, 0, 0));
                            int length = TextUtils.getCapsMode("", 0, 0) + 41;
                            Object[] out = new Object[1];
                            decodeChars(offset, key, length, out);
                            return ((String) out[0]).intern();
                        }
                    case 35:
                        {
                            short shift = (short) Color.alpha(0);
                            int offset = 1203938727 - TextUtils.getCapsMode("", 0, 0);
                            float minVolume = AudioTrack.getMinVolume();
                            byte mask = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 5);
                            int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 31;
                            int seed = View.resolveSizeAndState(0, 0, 0) - 788000899;
                            Object[] out = new Object[1];
                            decodeString(shift, offset, mask, length, seed, out);
                            return ((String) out[0]).intern();
                        }
                    case 36:
                        {
                            // Type 36 first asks SdkChecks.isSdkAtLeast30(); when that holds the
                            // counter's parity picks between two decodeChars calls, and when it
                            // does not a third call with its own offset is used.
                            if (SdkChecks.isSdkAtLeast30()) {
                                int step = flowCounter + 73;
                                flowState = step % 128;
                                if (step % 2 == 0) {
                                    int offset = TextUtils.lastIndexOf("", '~') * 32632;
                                    char key = (char) (-1 - MotionEvent.axisFromString(""));
                                    int length = 89 >> android.os.Process.myPid() % 89;
                                    Object[] out = new Object[1];
                                    decodeChars(offset, key, length, out);
                                    return ((String) out[0]).intern();
                                }
                                int offset = 463 - TextUtils.lastIndexOf("", '0');
                                char key = (char) (-1 - MotionEvent.axisFromString(""));
                                int length = 26 - (android.os.Process.myPid() >> 22);
                                Object[] out = new Object[1];
                                decodeChars(offset, key, length, out);
                                return ((String) out[0]).intern();
                            }
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int offset = 464 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            char key = (char) (1
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                            int length = 26 - View.combineMeasuredStates(0, 0);
                            Object[] out = new Object[1];
                            decodeChars(offset, key, length, out);
                            return ((String) out[0]).intern();
                        }
                    default:
                        // An unknown type still yields text, so the caller always gets a non-null
                        // tertiary value from this method.
                        return String.valueOf(type);
                }
        }
    }

    /**
     * Returns the total sensor count stored by create, which includes sensors that matched no
     * keyword; the two counter steps do not change the value returned.
     */
    public final int getCount() {
        int step = flowState + 89;
        int counter = flowCounter = step % 128;
        int count = this.count;
        int next = counter + 21;
        flowState = next % 128;
        return count;
    }

    /**
     * Returns the live items list itself; adding to or removing from it changes this SensorInfo,
     * which is how create fills the list.
     */
    public final List<StringTriple> getItems() {
        int state = SensorInfo.flowState;
        int step = state + 91;
        flowCounter = step % 128;
        List<StringTriple> items;
        if (step % 2 != 0) {
            items = this.items;
            int trap = 99 / 0;
        } else {
            items = this.items;
        }
        // A second counter step from the value read at entry; the list returned does not depend on
        // the parity checked here.
        state += 59;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            int trap = 12 / 0;
        }
        return items;
    }

    // Decodes an obfuscated string from the byte or short table
    private static void decodeString(short shift, int offset, byte mask, int length, int seed, Object[] out) {
        DecoderState state = new DecoderState();
        StringBuilder builder = new StringBuilder();
        // The requested length plus the lengthKey adjustment gives the number of characters to
        // build; a result of -1 means the real length is stored in the table and is read below.
        int count = length + (int) (lengthKey ^ 0x750a883d954048d6L);
        int fromTable;
        if (count == -1) {
            int step = decodeStep + 83;
            decodeCycle = step % 128;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        // fromTable is also added to the start position later, so reading the length from the
        // table moves the read start by one.
        if (fromTable != 0) {
            byte[] bytes = SensorInfo.byteTable;
            if (bytes != null) {
                int tableLength = bytes.length;
                byte[] decodedBytes = new byte[tableLength];
                int step = decodeStep + 79;
                decodeCycle = step % 128;
                // Each pass also steps decodeCycle; only the copy is changed, byteTable itself
                // keeps its stored bytes.
                for (int index = 0; index < tableLength; index++) {
                    int loopStep = decodeStep + 87;
                    decodeCycle = loopStep % 128;
                    decodedBytes[index] = (byte) (int) (bytes[index] ^ 0x750a883d954048d6L);
                }
                bytes = decodedBytes;
            }
            // The length entry is read at offset plus the indexKey adjustment, from byteTable when
            // it exists, else from shortTable, and is then adjusted by the lengthKey value like a
            // passed length.
            if (bytes != null) {
                count = (byte) ((byte) (int) (SensorInfo.byteTable[offset
                        + (int) (indexKey ^ 0x750a883d954048d6L)] ^ 0x750a883d954048d6L)
                        + (int) (lengthKey ^ 0x750a883d954048d6L));
            } else {
                count = (short) ((short) (int) (shortTable[offset + (int) (indexKey ^ 0x750a883d954048d6L)]
                        ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            }
        }
        // A count of zero or less produces an empty string, which is still written to out[0].
        if (count > 0) {
            // The read position starts at the far end of the run and moves backwards with each
            // character taken, so table entries are consumed in reverse order.
            state.position = offset + count - 2 + (int) (indexKey ^ 0x750a883d954048d6L) + fromTable;
            // The first character comes from the seed alone, adjusted by charKey, and is appended
            // before any table entry is read.
            state.current = (char) (seed + (int) (charKey ^ 0x750a883d954048d6L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = SensorInfo.byteTable;
            if (bytes != null) {
                int tableLength = bytes.length;
                byte[] decodedBytes = new byte[tableLength];
                int index = 0;
                while (index < tableLength) {
                    int cycle = decodeStep;
                    int step = cycle + 99;
                    decodeCycle = step % 128;
                    if (step % 2 != 0) {
                        decodedBytes[index] = (byte) (int) (bytes[index] & 0x750a883d954048d6L);
                    } else {
                        decodedBytes[index] = (byte) (int) (bytes[index] ^ 0x750a883d954048d6L);
                        index++;
                    }
                    cycle += 87;
                    decodeCycle = cycle % 128;
                }
                bytes = decodedBytes;
            }
            // useBytes chooses for the whole loop whether characters come from byteTable or
            // shortTable, based on whether a byte table was present.
            int useBytes = bytes != null ? 1 : 0;
            state.index = 1;
            // Builds characters 1 to count minus 1; each is the previous character plus the
            // current table entry shifted by shift and XORed with mask, so every character depends
            // on all earlier ones and one wrong entry changes the rest of the string.
            while (state.index < count) {
                int cycle = decodeCycle;
                int step = cycle + 69;
                decodeStep = step % 128;
                if (useBytes != 0) {
                    cycle += 95;
                    decodeStep = cycle % 128;
                    char previous;
                    int value;
                    if (cycle % 2 == 0) {
                        byte raw = (byte) (int) (SensorInfo.byteTable[state.position = state.position]
                                / 8433703050283075798L);
                        previous = state.previous;
                        value = raw >> shift;
                    } else {
                        byte raw = (byte) (int) (SensorInfo.byteTable[state.position--]
                                ^ 0x750a883d954048d6L);
                        previous = state.previous;
                        value = raw + shift;
                    }
                    // The char cast keeps the running sum within 16 bits, wrapping on overflow
                    // instead of failing.
                    state.current = (char) (previous + ((byte) value ^ mask));
                } else {
                    // Same rule as the byte path but with 16-bit entries read from shortTable,
                    // moving the position backwards each time.
                    short raw = (short) (int) (shortTable[state.position--] ^ 0x750a883d954048d6L);
                    state.current = (char) (state.previous + ((short) (raw + shift) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.index++;
            }
        }
        // The result always goes into out[0], even when empty; the callers cast it to String and
        // intern it.
        out[0] = builder.toString();
    }

    // Decodes an obfuscated string from the char table
    private static void decodeChars(int offset, char key, int length, Object[] out) {
        // The cursor object holds the shared index used by both loops below.
        DecoderIndex cursor = new DecoderIndex();
        // A negative length throws NegativeArraySizeException here; a run past the end of
        // charTable throws ArrayIndexOutOfBoundsException in the loop below.
        long[] values = new long[length];
        cursor.value = 0;
        // For each position i the stored char at offset plus i is XORed with a fixed constant,
        // with i times the charTableKey-derived multiplier and with key; for example a call with
        // offset 42 and length 3 reads charTable entries 42, 43 and 44.
        while (cursor.value < length) {
            int step = decodeStep + 7;
            decodeCycle = step % 128;
            values[cursor.value] = (char) (int) (charTable[cursor.value + offset]
                    ^ 0x33f3616113b8dbb6L) ^ cursor.value * (0x33f3616113b8dbb6L ^ charTableKey) ^ key;
            cursor.value++;
        }
        // The second pass narrows each long value to a char; only its low 16 bits reach the
        // string.
        char[] chars = new char[length];
        cursor.value = 0;
        while (cursor.value < length) {
            int step = decodeStep + 11;
            decodeCycle = step % 128;
            int next;
            if (step % 2 != 0) {
                chars[cursor.value] = (char) (int) values[cursor.value];
                next = cursor.value >>> 1;
            } else {
                chars[cursor.value] = (char) (int) values[cursor.value];
                next = cursor.value + 1;
            }
            cursor.value = next;
        }
        // The decoded chars are copied into a new String placed in out[0]; callers intern it.
        out[0] = new String(chars);
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, is thrown as it is
     * without being wrapped or declared; the RuntimeException return type only lets callers write
     * throw rethrow(e) so the compiler treats the call as ending the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
