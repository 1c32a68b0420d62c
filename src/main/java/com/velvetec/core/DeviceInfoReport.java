package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.CharCursor;
import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * Mutable holder of report strings. Every string field starts as "" rather than null. Only
 * setOwner, setLabel and setMode turn a null argument into "". The other setters store null as
 * given, so their getters can return null afterwards.
 */
public final class DeviceInfoReport {
    private static int keyStateIndex;
    private static int keyPhaseCounter = 1;
    private static long keyValue;
    // Rolling counters, stepped on every accessor call.
    private static int stateIndex;
    private static char[] keyChars;
    private static int phaseCounter;
    private String extra = "";
    private String host = "";
    private String title = "";
    private String path = "";
    private String tag = "";
    private String code = "";
    private String number = "";
    private String summary = "";
    private String owner = "";
    private String label = "";
    private String mode = "";
    private String port = "";
    private long startMillis = 0L;
    private long endMillis = 0L;

    static {
        phaseCounter = 1;
        loadBuffer();
        // Platform calls whose results are discarded.
        AudioTrack.getMaxVolume();
        TextUtils.getOffsetBefore("", 0);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getWindowTouchSlop();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Color.rgb(0, 0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.lastIndexOf("", '0', 0, 0);
        View.MeasureSpec.getMode(0);
        View.MeasureSpec.getSize(0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getPressedStateDuration();
        Drawable.resolveOpacity(0, 0);
        View.resolveSizeAndState(0, 0, 0);
        View.combineMeasuredStates(0, 0);
        TextUtils.indexOf("", "", 0, 0);
        android.os.Process.getElapsedCpuTime();
        ExpandableListView.getPackedPositionGroup(0L);
        ImageFormat.getBitsPerPixel(0);
        android.os.Process.getThreadPriority(0);
        TextUtils.getOffsetAfter("", 0);
        KeyEvent.keyCodeFromString("");
        KeyEvent.getModifierMetaStateMask();
        Color.alpha(0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getZoomControlsTimeout();
        AudioTrack.getMaxVolume();
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getPressedStateDuration();
        SystemClock.uptimeMillis();
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.indexOf("", '0', 0);
        Color.green(0);
        Color.alpha(0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        View.resolveSize(0, 0);
        ViewConfiguration.getScrollBarSize();
        Gravity.getAbsoluteGravity(0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.indexOf("", '0', 0);
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getTapTimeout();
        SystemClock.elapsedRealtime();
        ViewConfiguration.getMaximumFlingVelocity();
        Color.blue(0);
        // If stateIndex is still 0 at this point, next is 109 and phaseCounter becomes 109.
        int next = stateIndex + 109;
        phaseCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Getters are not pure reads, because each one also moves the shared counters. The order and
     * number of accessor calls therefore decide the counter values any later call sees.
     */
    public final String getExtra() {
        int next = phaseCounter + 41;
        int state = stateIndex = next % 128;
        String extra = this.extra;
        int after = state + 91;
        phaseCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return extra;
    }

    /**
     * A null argument is stored as null here, unlike setOwner, setLabel and setMode.
     */
    public final void setExtra(String extra) {
        int next = phaseCounter + 63;
        stateIndex = next % 128;
        int parity = next % 2;
        this.extra = extra;
        if (parity != 0) {
            int fault = 66 / 0;
        }
    }

    public final String getHost() {
        int next = phaseCounter + 27;
        int state = stateIndex = next % 128;
        String host = this.host;
        int after = state + 119;
        phaseCounter = after % 128;
        return host;
    }

    public final void setHost(String host) {
        int next = phaseCounter + 111;
        int state = next % 128;
        stateIndex = state;
        int parity = next % 2;
        this.host = host;
        if (parity != 0) {
            throw null;
        }
        state += 49;
        phaseCounter = state % 128;
    }

    public final String getTag() {
        int next = stateIndex + 27;
        int phase = phaseCounter = next % 128;
        String tag = this.tag;
        int after = phase + 67;
        stateIndex = after % 128;
        return tag;
    }

    public final void setTag(String tag) {
        int phase = phaseCounter;
        int next = phase + 101;
        stateIndex = next % 128;
        this.tag = tag;
        int after = phase + 125;
        stateIndex = after % 128;
    }

    public final String getCode() {
        int state = stateIndex;
        int next = state + 65;
        phaseCounter = next % 128;
        String code = this.code;
        int after = state + 55;
        phaseCounter = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return code;
    }

    public final void setCode(String code) {
        int next = stateIndex + 101;
        phaseCounter = next % 128;
        int parity = next % 2;
        this.code = code;
        if (parity == 0) {
            throw null;
        }
    }

    public final String getNumber() {
        int next = stateIndex + 27;
        phaseCounter = next % 128;
        int parity = next % 2;
        String number = this.number;
        if (parity == 0) {
            int fault = 93 / 0;
        }
        return number;
    }

    public final void setNumber(String number) {
        int next = phaseCounter + 87;
        stateIndex = next % 128;
        int parity = next % 2;
        this.number = number;
        if (parity != 0) {
            int fault = 0 / 0;
        }
    }

    public final String getSummary() {
        int next = phaseCounter + 83;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return summary;
    }

    public final void setSummary(String summary) {
        int next = phaseCounter + 3;
        int state = stateIndex = next % 128;
        this.summary = summary;
        int after = state + 21;
        phaseCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    public final String getOwner() {
        int state = stateIndex;
        int next = state + 7;
        phaseCounter = next % 128;
        String owner = this.owner;
        int after = state + 111;
        phaseCounter = after % 128;
        return owner;
    }

    public final void setOwner(String owner) {
        // Both branches move stateIndex, but by different amounts: 59 for a non-null owner and 57
        // for null. The counter value left behind therefore depends on whether null was passed.
        if (owner != null) {
            int next = phaseCounter + 59;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                this.owner = owner;
                ((Object) null).hashCode();
                throw null;
            }
            this.owner = owner;
            return;
        }
        // A null owner is stored as "", so getOwner returns "" rather than null after
        // setOwner(null).
        this.owner = "";
        int next = phaseCounter + 57;
        stateIndex = next % 128;
    }

    public final String getLabel() {
        int next = stateIndex + 113;
        int phase = phaseCounter = next % 128;
        String label = this.label;
        int after = phase + 43;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            int fault = 54 / 0;
        }
        return label;
    }

    public final void setLabel(String label) {
        int next = stateIndex + 55;
        int phase = next % 128;
        phaseCounter = phase;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // The counter step above runs before the null check, so it happens for every call that
        // gets this far, null or not.
        if (label != null) {
            this.label = label;
            return;
        }
        // A null label is stored as "". The further stateIndex step below runs only on this null
        // path.
        this.label = "";
        phase += 15;
        stateIndex = phase % 128;
    }

    public final String getMode() {
        int state = stateIndex;
        int next = state + 73;
        phaseCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String mode = this.mode;
        state += 53;
        phaseCounter = state % 128;
        return mode;
    }

    public final void setMode(String mode) {
        int phase = phaseCounter;
        int next = phase + 99;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // This follows the same null-to-"" rule as setOwner and setLabel, but here the second
        // counter step runs only for a non-null mode.
        if (mode != null) {
            this.mode = mode;
            phase += 61;
            stateIndex = phase % 128;
            return;
        }
        this.mode = "";
    }

    public final String getTitle() {
        int next = stateIndex + 19;
        phaseCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return title;
    }

    public final void setTitle(String title) {
        int phase = phaseCounter;
        int next = phase + 91;
        stateIndex = next % 128;
        this.title = title;
        int after = phase + 71;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            int fault = 69 / 0;
        }
    }

    public final String getPath() {
        int next = phaseCounter + 69;
        int state = stateIndex = next % 128;
        String path = this.path;
        int after = state + 31;
        phaseCounter = after % 128;
        if (after % 2 == 0) {
            int fault = 89 / 0;
        }
        return path;
    }

    /**
     * This method stores its argument into path, which is serialized as the fourth key.
     */
    public final void setPath(String s) {
        int i1 = stateIndex + 85;
        int i2 = i1 % 128;
        phaseCounter = i2;
        int i3 = i1 % 2;
        path = s;
        if (i3 == 0) {
            throw null;
        }
        i2 += 125;
        stateIndex = i2 % 128;
    }

    /**
     * Returns the port field, which setLayoutDirection(String) writes; it is ""
     * until that setter runs.
     */
    public final String setOffset() {
        int i1 = stateIndex + 75;
        phaseCounter = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return port;
    }

    /**
     * This overload only stores the value. The no-argument setLayoutDirection() builds the JSON
     * report instead.
     */
    public final void setLayoutDirection(String port) {
        int i1 = phaseCounter + 65;
        int i2 = stateIndex = i1 % 128;
        this.port = port;
        int i4 = i2 + 19;
        phaseCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the startMillis field, which holds the value last passed to cancel(long),
     * or 0L if it was never set.
     */
    public final long requestGeolocation() {
        int state = stateIndex;
        int i1 = state + 101;
        phaseCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        long startMillis = this.startMillis;
        state += 97;
        phaseCounter = state % 128;
        return startMillis;
    }

    /**
     * Writes the field that requestGeolocation() returns.
     */
    public final void cancel(long startMillis) {
        int state = stateIndex;
        int i1 = state + 63;
        phaseCounter = i1 % 128;
        int i2 = i1 % 2;
        this.startMillis = startMillis;
        if (i2 == 0) {
            int i3 = 23 / 0;
        }
        state += 5;
        phaseCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the endMillis field, which holds the value last passed to
     * ResultCallback(long), or 0L if it was never set.
     */
    public final long getPasspointFqdnBytes() {
        int i1 = phaseCounter + 89;
        int i2 = i1 % 128;
        stateIndex = i2;
        int i3 = i1 % 2;
        long endMillis = this.endMillis;
        if (i3 != 0) {
            int i4 = 1 / 0;
        }
        i2 += 7;
        phaseCounter = i2 % 128;
        return endMillis;
    }

    /**
     * Writes the field that getPasspointFqdnBytes() returns.
     */
    public final void ResultCallback(long endMillis) {
        int i1 = phaseCounter + 7;
        int i2 = i1 % 128;
        stateIndex = i2;
        int i3 = i1 % 2;
        this.endMillis = endMillis;
        if (i3 != 0) {
            int i4 = 61 / 0;
        }
        i2 += 103;
        phaseCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Builds a fresh JSONObject from all fourteen fields on every call. The fields start as "" and
     * 0L, so each key is present even if no setter ran. A null stored through a setter makes put
     * drop that key instead.
     */
    public final JSONObject setLayoutDirection() throws Exception {
        try {
            JSONObject object = new JSONObject();
            try {
                // Each key is decoded from the shared table by length, key char and start offset.
                int extraLength = View.resolveSizeAndState(0, 0, 0) + 11;
                char extraKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int extraOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                Object[] extraName = new Object[1];
                decodeChars(extraLength, extraKey, extraOffset, extraName);
                // Interning means repeated reports share one String instance per key.
                object.put(((String) extraName[0]).intern(), extra);
                int secondLength = 4 - Color.blue(0);
                char secondKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int secondOffset = 11 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] secondName = new Object[1];
                decodeChars(secondLength, secondKey, secondOffset, secondName);
                object.put(((String) secondName[0]).intern(), host);
                int firstLength = 8 - (android.os.Process.myTid() >> 22);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char firstKey = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int firstOffset = 15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] firstName = new Object[1];
                decodeChars(firstLength, firstKey, firstOffset, firstName);
                object.put(((String) firstName[0]).intern(), title);
                int thirdLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 8;
                float complexToFloat = TypedValue.complexToFloat(0);
                char thirdKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int thirdOffset = 23 - Drawable.resolveOpacity(0, 0);
                Object[] thirdName = new Object[1];
                decodeChars(thirdLength, thirdKey, thirdOffset, thirdName);
                object.put(((String) thirdName[0]).intern(), path);
                int tagLength = 8 - TextUtils.lastIndexOf("", '0', 0, 0);
                char tagKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                int tagOffset = ExpandableListView.getPackedPositionGroup(0L) + 31;
                Object[] tagName = new Object[1];
                decodeChars(tagLength, tagKey, tagOffset, tagName);
                object.put(((String) tagName[0]).intern(), tag);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int codeLength = 12 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                char codeKey = (char) (54995 - android.os.Process.getGidForName(""));
                int codeOffset = View.combineMeasuredStates(0, 0) + 40;
                Object[] codeName = new Object[1];
                decodeChars(codeLength, codeKey, codeOffset, codeName);
                object.put(((String) codeName[0]).intern(), code);
                int numberLength = 7 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                char numberKey = (char) (63970 - TextUtils.lastIndexOf("", '0'));
                int numberOffset = 50 - TextUtils.lastIndexOf("", '0', 0);
                Object[] numberName = new Object[1];
                decodeChars(numberLength, numberKey, numberOffset, numberName);
                object.put(((String) numberName[0]).intern(), number);
                int fourthLength = Color.green(0) + 9;
                char fourthKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 42435);
                int fourthOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 58;
                Object[] fourthName = new Object[1];
                decodeChars(fourthLength, fourthKey, fourthOffset, fourthName);
                object.put(((String) fourthName[0]).intern(), summary);
                int ownerLength = View.combineMeasuredStates(0, 0) + 10;
                long ownerPackedGroup = ExpandableListView.getPackedPositionForGroup(0);
                char ownerKey = (char) (ownerPackedGroup < 0L ? -1 : ownerPackedGroup == 0L ? 0 : 1);
                int ownerOffset = 67 - TextUtils.getCapsMode("", 0, 0);
                Object[] ownerName = new Object[1];
                decodeChars(ownerLength, ownerKey, ownerOffset, ownerName);
                object.put(((String) ownerName[0]).intern(), owner);
                int labelLength = 8 - ExpandableListView.getPackedPositionGroup(0L);
                char labelKey = (char) (KeyEvent.normalizeMetaState(0) + 30777);
                int labelOffset = View.MeasureSpec.getMode(0) + 77;
                Object[] labelName = new Object[1];
                decodeChars(labelLength, labelKey, labelOffset, labelName);
                object.put(((String) labelName[0]).intern(), label);
                long uptimeMillis = SystemClock.uptimeMillis();
                int modeLength = 17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                char modeKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                int modeOffset = TextUtils.indexOf("", "", 0) + 85;
                Object[] modeName = new Object[1];
                decodeChars(modeLength, modeKey, modeOffset, modeName);
                object.put(((String) modeName[0]).intern(), mode);
                int portLength = 9 - View.combineMeasuredStates(0, 0);
                char portKey = (char) (34680 - ImageFormat.getBitsPerPixel(0));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int portOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 100;
                Object[] portName = new Object[1];
                decodeChars(portLength, portKey, portOffset, portName);
                object.put(((String) portName[0]).intern(), port);
                int startMillisLength = 14 - Gravity.getAbsoluteGravity(0, 0);
                char startMillisKey = (char) Color.blue(0);
                int startMillisOffset = 110 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] startMillisName = new Object[1];
                decodeChars(startMillisLength, startMillisKey, startMillisOffset, startMillisName);
                // The field startMillis is written by cancel(long) and read by
                // requestGeolocation(). It goes into the JSON as a number, not a string.
                object.put(((String) startMillisName[0]).intern(), startMillis);
                int endMillisLength = 12 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char endMillisKey = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                int endMillisOffset = 124 - TextUtils.getTrimmedLength("");
                Object[] endMillisName = new Object[1];
                decodeChars(endMillisLength, endMillisKey, endMillisOffset, endMillisName);
                // The field endMillis is written by ResultCallback(long) and read by
                // getPasspointFqdnBytes(). Like the previous entry, it is put as a JSON number.
                object.put(((String) endMillisName[0]).intern(), endMillis);
            } catch (Exception e) {
                Object[] messageArgs = new Object[1];
                int logLength = 66 - Drawable.resolveOpacity(0, 0);
                char logKey = (char) Color.argb(0, 0, 0, 0);
                int logOffset = 136 - Color.green(0);
                Object[] logOut = new Object[1];
                decodeChars(logLength, logKey, logOffset, logOut);
                String logFormat = ((String) logOut[0]).intern();
                // getMessage may return null, and that null is passed on unchanged as the single
                // format argument.
                messageArgs[0] = e.getMessage();
                // Reports the failure through a reflectively resolved, cached logging method.
                try {
                    Object[] logArgs = new Object[3];
                    // The array order matches the looked-up signature: the exception, then the
                    // format string, then the message array as the varargs slot.
                    logArgs[2] = messageArgs;
                    logArgs[1] = logFormat;
                    logArgs[0] = e;
                    // The resolved Method is cached in a shared map under this integer key. The
                    // class lookup and getMethod run only while the cache holds nothing for it.
                    Object logger = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(163182530);
                    if (logger == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // The target must be a public static method taking (Throwable, String,
                        // Object[]), because invoke below passes null as the receiver.
                        logger = ((Class) com.velvetec.internal.ResultCallback.cancel((packedPositionForChild < 0L ? -1
                                : packedPositionForChild == 0L ? 0 : 1) + 14375,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                TextUtils.getOffsetAfter("", 0) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(163182530, logger);
                    }
                    ((Method) logger).invoke(null, logArgs);
                } catch (Throwable invokeError) {
                    // A failure inside the reflected logger arrives wrapped, so its cause is
                    // rethrown rather than the wrapper. In that case the exception that stopped
                    // the report is not rethrown.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // This is reached only after logging returns normally, so the caller then sees the
                // same exception that interrupted building the object.
                throw e;
            }
            // The counters advance once more only when every put succeeded.
            int state = stateIndex;
            int i1 = state + 43;
            phaseCounter = i1 % 128;
            int i3 = state + 111;
            phaseCounter = i3 % 128;
            return object;
        } catch (Throwable thrown) {
            // Every Throwable leaves this method through rethrow, including those rethrown from
            // the logging path.
            throw rethrowUnchecked(thrown);
        }
    }

   // Builds a report from the keys present in the JSON object; the key names are decoded at runtime.
   public static DeviceInfoReport fromJson(JSONObject json) throws Exception {
      try {
         DeviceInfoReport report = new DeviceInfoReport();
         Throwable failure;
         failed: {
            fourthKey: {
               try {
                  int length1 = 11 - KeyEvent.getDeadChar(0, 0);
                  long uptimeMillis = SystemClock.uptimeMillis();
                  char seed1 = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                  int offset1 = ViewConfiguration.getTapTimeout() >> 16;
                  Object[] decoded1 = new Object[1];
                  decodeChars(length1, seed1, offset1, decoded1);
                  if (json.has(((String) decoded1[0]).intern())) {
                     int valueLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11;
                     char valueSeed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                     long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                     int valueOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                     Object[] valueDecoded = new Object[1];
                     decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                     report.setExtra(json.getString(((String) valueDecoded[0]).intern()));
                  }
                  int length2 = 3 - TextUtils.lastIndexOf("", '0');
                  char seed2 = (char) Drawable.resolveOpacity(0, 0);
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  int offset2 = 12 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                  Object[] decoded2 = new Object[1];
                  decodeChars(length2, seed2, offset2, decoded2);
                  if (json.has(((String) decoded2[0]).intern())) {
                     int valueLength = (ViewConfiguration.getEdgeSlop() >> 16) + 4;
                     char valueSeed = (char) TextUtils.getOffsetAfter("", 0);
                     int valueOffset = TextUtils.getOffsetBefore("", 0) + 11;
                     Object[] valueDecoded = new Object[1];
                     decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                     report.setHost(json.getString(((String) valueDecoded[0]).intern()));
                  }
                  int length3 = Drawable.resolveOpacity(0, 0) + 8;
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  char seed3 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                  long uptimeMillis1 = SystemClock.uptimeMillis();
                  int offset3 = 16 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1);
                  Object[] decoded3 = new Object[1];
                  decodeChars(length3, seed3, offset3, decoded3);
                  if (json.has(((String) decoded3[0]).intern())) {
                     int valueLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 8;
                     char valueSeed = (char) Color.red(0);
                     long elapsedRealtime = SystemClock.elapsedRealtime();
                     int valueOffset = 16 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                     Object[] valueDecoded = new Object[1];
                     decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                     report.setTitle(json.getString(((String) valueDecoded[0]).intern()));
                  }
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  int length4 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 8;
                  char seed4 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                  float maxVolume = AudioTrack.getMaxVolume();
                  int offset4 = 24 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                  Object[] decoded4 = new Object[1];
                  decodeChars(length4, seed4, offset4, decoded4);
                  if (!json.has(((String) decoded4[0]).intern())) {
                     break fourthKey;
                  }
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
               int step = phaseCounter + 119;
               stateIndex = step % 128;
               try {
                  int valueLength = 7 - TextUtils.indexOf("", '0', 0);
                  char valueSeed = (char) TextUtils.getTrimmedLength("");
                  int valueOffset = 23 - ExpandableListView.getPackedPositionGroup(0L);
                  Object[] valueDecoded = new Object[1];
                  decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setPath(json.getString(((String) valueDecoded[0]).intern()));
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
            }
            fifthKey: {
               try {
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  int length5 = 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  char seed5 = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                  int offset5 = KeyEvent.normalizeMetaState(0) + 31;
                  Object[] decoded5 = new Object[1];
                  decodeChars(length5, seed5, offset5, decoded5);
                  if (!json.has(((String) decoded5[0]).intern())) {
                     break fifthKey;
                  }
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
               int step = phaseCounter + 115;
               stateIndex = step % 128;
               try {
                  int valueLength = View.MeasureSpec.getSize(0) + 9;
                  long uptimeMillis = SystemClock.uptimeMillis();
                  char valueSeed = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                  int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                  Object[] valueDecoded = new Object[1];
                  decodeChars(valueLength, valueSeed, 30 - packedPositionChild, valueDecoded);
                  report.setTag(json.getString(((String) valueDecoded[0]).intern()));
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
            }
            seventhKey: {
               try {
                  int length6 = ExpandableListView.getPackedPositionChild(0L) + 12;
                  char seed6 = (char) (TextUtils.indexOf("", '0') + 54997);
                  int offset6 = 39 - TextUtils.indexOf("", '0', 0);
                  Object[] decoded6 = new Object[1];
                  decodeChars(length6, seed6, offset6, decoded6);
                  if (json.has(((String) decoded6[0]).intern())) {
                     long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                     int valueLength = 10 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                     float maxVolume = AudioTrack.getMaxVolume();
                     char valueSeed = (char) (54997 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                     int valueOffset = 40 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                     Object[] valueDecoded = new Object[1];
                     decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                     report.setCode(json.getString(((String) valueDecoded[0]).intern()));
                  }
                  int length7 = 7 - ExpandableListView.getPackedPositionGroup(0L);
                  float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  char seed7 = (char) (63971 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                  int offset7 = 51 - (KeyEvent.getMaxKeyCode() >> 16);
                  Object[] decoded7 = new Object[1];
                  decodeChars(length7, seed7, offset7, decoded7);
                  if (!json.has(((String) decoded7[0]).intern())) {
                     break seventhKey;
                  }
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
               int step = phaseCounter + 33;
               stateIndex = step % 128;
               try {
                  int valueLength = TextUtils.indexOf("", "", 0) + 7;
                  char valueSeed = (char) (Drawable.resolveOpacity(0, 0) + 63971);
                  int valueOffset = 51 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                  Object[] valueDecoded = new Object[1];
                  decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setNumber(json.getString(((String) valueDecoded[0]).intern()));
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
            }
            eighthKey: {
               try {
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  int length8 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 10;
                  char seed8 = (char) (42435 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                  int offset8 = (ViewConfiguration.getTouchSlop() >> 8) + 58;
                  Object[] decoded8 = new Object[1];
                  decodeChars(length8, seed8, offset8, decoded8);
                  if (!json.has(((String) decoded8[0]).intern())) {
                     break eighthKey;
                  }
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
               int step = stateIndex + 43;
               phaseCounter = step % 128;
               int parity = step % 2;
               try {
                  String valueKey;
                  if (parity == 0) {
                     int valueLength = TextUtils.lastIndexOf("", '\u0002', 0, 1) * 57;
                     char valueSeed = (char) (42435 % (ViewConfiguration.getMaximumDrawingCacheSize() >>> 29));
                     int valueOffset = 9 << ImageFormat.getBitsPerPixel(0);
                     Object[] valueDecoded = new Object[1];
                     decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                     valueKey = ((String) valueDecoded[0]).intern();
                  } else {
                     int valueLength = 8 - TextUtils.lastIndexOf("", '0', 0, 0);
                     char valueSeed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 42435);
                     int valueOffset = ImageFormat.getBitsPerPixel(0) + 59;
                     Object[] valueDecoded = new Object[1];
                     decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                     valueKey = ((String) valueDecoded[0]).intern();
                  }
                  report.setSummary(json.getString(valueKey));
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
            }
            try {
               long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
               int length9 = 11 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
               float complexToFloat = TypedValue.complexToFloat(0);
               char seed9 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
               int offset9 = 67 - View.MeasureSpec.makeMeasureSpec(0, 0);
               Object[] decoded9 = new Object[1];
               decodeChars(length9, seed9, offset9, decoded9);
               if (json.has(((String) decoded9[0]).intern())) {
                  int valueLength = Gravity.getAbsoluteGravity(0, 0) + 10;
                  char valueSeed = (char) ExpandableListView.getPackedPositionGroup(0L);
                  int valueOffset = 67 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                  Object[] valueDecoded = new Object[1];
                  decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setOwner(json.getString(((String) valueDecoded[0]).intern()));
               }
               int length10 = 8 - Drawable.resolveOpacity(0, 0);
               char seed10 = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 30777);
               double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
               int offset10 = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 77;
               Object[] decoded10 = new Object[1];
               decodeChars(length10, seed10, offset10, decoded10);
               if (json.has(((String) decoded10[0]).intern())) {
                  int valueLength = 8 - View.MeasureSpec.makeMeasureSpec(0, 0);
                  long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                  char valueSeed = (char) ((elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1)
                        + 30776);
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  int valueOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 76;
                  Object[] valueDecoded = new Object[1];
                  decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setLabel(json.getString(((String) valueDecoded[0]).intern()));
               }
               int length11 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16;
               char seed11 = (char) TextUtils.getOffsetAfter("", 0);
               int offset11 = TextUtils.indexOf("", '0', 0, 0) + 86;
               Object[] decoded11 = new Object[1];
               decodeChars(length11, seed11, offset11, decoded11);
               if (json.has(((String) decoded11[0]).intern())) {
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  int valueLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15;
                  char valueSeed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  int valueOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 86;
                  Object[] valueDecoded = new Object[1];
                  decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setMode(json.getString(((String) valueDecoded[0]).intern()));
               }
               long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
               int length12 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 9;
               char seed12 = (char) (34681 - (ViewConfiguration.getJumpTapTimeout() >> 16));
               int offset12 = 101 - TextUtils.indexOf("", "", 0);
               Object[] decoded12 = new Object[1];
               decodeChars(length12, seed12, offset12, decoded12);
               if (json.has(((String) decoded12[0]).intern())) {
                  long uptimeMillis = SystemClock.uptimeMillis();
                  int valueLength = 10 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                  long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                  char valueSeed = (char) (34681
                        - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1));
                  int valueOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 102;
                  Object[] valueDecoded = new Object[1];
                  decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setLayoutDirection(json.getString(((String) valueDecoded[0]).intern()));
               }
               int length13 = 14 - TextUtils.getOffsetAfter("", 0);
               char seed13 = (char) Color.green(0);
               long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
               int offset13 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 109;
               Object[] decoded13 = new Object[1];
               decodeChars(length13, seed13, offset13, decoded13);
               if (json.has(((String) decoded13[0]).intern())) {
                  float minVolume = AudioTrack.getMinVolume();
                  int valueLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 14;
                  char valueSeed = (char) (android.os.Process.myTid() >> 22);
                  int valueOffset = 109 - (byte) KeyEvent.getModifierMetaStateMask();
                  Object[] valueDecoded = new Object[1];
                  decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.cancel(json.getLong(((String) valueDecoded[0]).intern()));
               }
               int length14 = 12 - (ViewConfiguration.getTapTimeout() >> 16);
               char seed14 = (char) TextUtils.indexOf("", "", 0);
               int offset14 = 124 - (ViewConfiguration.getPressedStateDuration() >> 16);
               Object[] decoded14 = new Object[1];
               decodeChars(length14, seed14, offset14, decoded14);
               if (json.has(((String) decoded14[0]).intern())) {
                  float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  int valueLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 12;
                  char valueSeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                  int valueOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 124;
                  Object[] valueDecoded = new Object[1];
                  decodeChars(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.ResultCallback(json.getLong(((String) valueDecoded[0]).intern()));
               }
            } catch (Exception caught) {
               failure = caught;
               break failed;
            }
            int step = phaseCounter + 115;
            stateIndex = step % 128;
            if (step % 2 != 0) {
               throw null;
            }
            return report;
         }
         int messageLength = (ViewConfiguration.getEdgeSlop() >> 16) + 66;
         float maxVolume = AudioTrack.getMaxVolume();
         char messageSeed = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 49676);
         int messageOffset = 202 - View.getDefaultSize(0, 0);
         Object[] messageDecoded = new Object[1];
         decodeChars(messageLength, messageSeed, messageOffset, messageDecoded);
         String message = ((String) messageDecoded[0]).intern();
         Object[] details = {failure.getMessage()};
         // Hands the failure to a reflectively loaded handler, then rethrows it.
         try {
            Object[] arguments = new Object[3];
            arguments[2] = details;
            arguments[1] = message;
            arguments[0] = failure;
            Object handler = ReflectionCache.methodCache.get(163182530);
            if (handler == null) {
               int classLength = 14374 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
               char classSeed = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
               long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
               handler = ((Class) ReflectionCache.loadClass(classLength, classSeed,
                     34 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                     .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
               ReflectionCache.methodCache.put(163182530, handler);
            }
            ((Method) handler).invoke(null, arguments);
         } catch (Throwable caught) {
            Throwable cause = caught.getCause();
            if (cause != null) {
               throw cause;
            }
            throw caught;
         }
         throw failure;
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

    /**
     * Strips an encoded prefix, if present, then applies a fixed series of encoded
     * substring replacements to the value.
     */
    private static String requestGeolocation(String value) {
        int prefixLength = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        char prefixKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        float length = PointF.length(0.0F, 0.0F);
        int prefixOffset = 268 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] prefixOut = new Object[1];
        // decodeChars leaves its String in slot 0 of the one-element array, which the cast and intern()
        // below depend on.
        decodeChars(prefixLength, prefixKey, prefixOffset, prefixOut);
        // A null value throws NullPointerException here, before any replacement runs. The strip
        // below only happens when the value starts with the decoded prefix.
        if (value.startsWith(((String) prefixOut[0]).intern())) {
            // These two static counters are updated by plain read-modify-write with no locking.
            // The % 128 keeps them in 0..127 only while the sums stay non-negative.
            int step = phaseCounter + 69;
            stateIndex = step % 128;
            int stripLength = Color.red(0) + 19;
            char stripKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int stripOffset = 268 - View.MeasureSpec.getMode(0);
            Object[] stripOut = new Object[1];
            decodeChars(stripLength, stripKey, stripOffset, stripOut);
            // String.replace removes every occurrence of the decoded text, not only the leading
            // one, so a matching run further inside the value is dropped as well.
            value = value.replace(((String) stripOut[0]).intern(), "");
            int nextStep = stateIndex + 89;
            phaseCounter = nextStep % 128;
        }
        int targetLength1 = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        char targetKey1 = (char) (4030 - TextUtils.indexOf("", "", 0, 0));
        int targetOffset1 = 287 - Color.argb(0, 0, 0, 0);
        Object[] targetOut1 = new Object[1];
        decodeChars(targetLength1, targetKey1, targetOffset1, targetOut1);
        String target1 = ((String) targetOut1[0]).intern();
        int replacementLength1 = 2 - Color.argb(0, 0, 0, 0);
        char replacementKey1 = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int replacementOffset1 = 298 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] replacementOut1 = new Object[1];
        decodeChars(replacementLength1, replacementKey1, replacementOffset1, replacementOut1);
        // Each of the seven replacements works on the previous step's result. Their order
        // therefore matters: text inserted by one step can be matched by a later target, and a
        // later target can no longer match text an earlier step replaced. String.replace is
        // literal, not a regular expression, and replaces all occurrences.
        String result1 = value.replace(target1, ((String) replacementOut1[0]).intern());
        int targetLength2 = TextUtils.indexOf("", '0', 0, 0) + 19;
        char targetKey2 = (char) (TextUtils.lastIndexOf("", '0') + 1);
        int targetOffset2 = 300 - TextUtils.getOffsetBefore("", 0);
        Object[] targetOut2 = new Object[1];
        decodeChars(targetLength2, targetKey2, targetOffset2, targetOut2);
        String target2 = ((String) targetOut2[0]).intern();
        int replacementLength2 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2;
        char replacementKey2 = (char) TextUtils.indexOf("", "");
        int replacementOffset2 = 318 - View.resolveSize(0, 0);
        Object[] replacementOut2 = new Object[1];
        decodeChars(replacementLength2, replacementKey2, replacementOffset2, replacementOut2);
        String result2 = result1.replace(target2, ((String) replacementOut2[0]).intern());
        int targetLength3 = 19 - TextUtils.getOffsetAfter("", 0);
        char targetKey3 = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        int targetOffset3 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 320;
        Object[] targetOut3 = new Object[1];
        decodeChars(targetLength3, targetKey3, targetOffset3, targetOut3);
        String target3 = ((String) targetOut3[0]).intern();
        int replacementLength3 = TextUtils.lastIndexOf("", '0') + 3;
        char replacementKey3 = (char) ((android.os.Process.myTid() >> 22) + 30800);
        int replacementOffset3 = MotionEvent.axisFromString("") + 340;
        Object[] replacementOut3 = new Object[1];
        decodeChars(replacementLength3, replacementKey3, replacementOffset3, replacementOut3);
        String result3 = result2.replace(target3, ((String) replacementOut3[0]).intern());
        int targetLength4 = 10 - TextUtils.indexOf("", '0', 0);
        char targetKey4 = (char) TextUtils.getTrimmedLength("");
        int targetOffset4 = TextUtils.indexOf("", '0') + 342;
        Object[] targetOut4 = new Object[1];
        decodeChars(targetLength4, targetKey4, targetOffset4, targetOut4);
        String target4 = ((String) targetOut4[0]).intern();
        int replacementLength4 = 2 - (ViewConfiguration.getLongPressTimeout() >> 16);
        float complexToFloat = TypedValue.complexToFloat(0);
        char replacementKey4 = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 33292);
        float minVolume = AudioTrack.getMinVolume();
        int replacementOffset4 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 352;
        Object[] replacementOut4 = new Object[1];
        decodeChars(replacementLength4, replacementKey4, replacementOffset4, replacementOut4);
        String result4 = result3.replace(target4, ((String) replacementOut4[0]).intern());
        int targetLength5 = 15 - (KeyEvent.getMaxKeyCode() >> 16);
        char targetKey5 = (char) (25821 - Drawable.resolveOpacity(0, 0));
        int targetOffset5 = View.resolveSizeAndState(0, 0, 0) + 354;
        Object[] targetOut5 = new Object[1];
        decodeChars(targetLength5, targetKey5, targetOffset5, targetOut5);
        String target5 = ((String) targetOut5[0]).intern();
        int replacementLength5 = TextUtils.indexOf("", '0', 0, 0) + 3;
        char replacementKey5 = (char) (52201 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        float minVolume1 = AudioTrack.getMinVolume();
        int replacementOffset5 = 369 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
        Object[] replacementOut5 = new Object[1];
        decodeChars(replacementLength5, replacementKey5, replacementOffset5, replacementOut5);
        String result5 = result4.replace(target5, ((String) replacementOut5[0]).intern());
        int targetLength6 = ImageFormat.getBitsPerPixel(0) + 8;
        char targetKey6 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        int targetOffset6 = TextUtils.lastIndexOf("", '0', 0, 0) + 372;
        Object[] targetOut6 = new Object[1];
        decodeChars(targetLength6, targetKey6, targetOffset6, targetOut6);
        String target6 = ((String) targetOut6[0]).intern();
        int replacementLength6 = TextUtils.lastIndexOf("", '0') + 3;
        char replacementKey6 = (char) (25790 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        int replacementOffset6 = 377 - android.os.Process.getGidForName("");
        Object[] replacementOut6 = new Object[1];
        decodeChars(replacementLength6, replacementKey6, replacementOffset6, replacementOut6);
        String result6 = result5.replace(target6, ((String) replacementOut6[0]).intern());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int targetLength7 = 11 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        char targetKey7 = (char) (View.MeasureSpec.getMode(0) + 21753);
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        int targetOffset7 = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 380;
        Object[] targetOut7 = new Object[1];
        decodeChars(targetLength7, targetKey7, targetOffset7, targetOut7);
        String target7 = ((String) targetOut7[0]).intern();
        int replacementLength7 = 1 - TextUtils.getOffsetAfter("", 0);
        char replacementKey7 = (char) (TextUtils.getCapsMode("", 0, 0) + 29719);
        int replacementOffset7 = 390 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] replacementOut7 = new Object[1];
        decodeChars(replacementLength7, replacementKey7, replacementOffset7, replacementOut7);
        // If none of the targets occurs, the value comes back changed only by the optional prefix
        // strip.
        return result6.replace(target7, ((String) replacementOut7[0]).intern());
    }

    /**
     * Returns a sorted set with duplicates dropped. Null or empty input gives an empty set, and
     * entries that normalize to null are skipped.
     */
    public static Set<String> collectFqdns(String[] inputs) {
        try {
            if (inputs == null || inputs.length == 0) {
                return new TreeSet<>();
            }

            SortedSet<String> fqdns = new TreeSet<>();
            Exception failure;
            try {
                for (String input : inputs) {
                    int step = stateIndex + 101;
                    phaseCounter = step % 128;
                    String fqdn = requestGeolocation(input);
                    // This check is also required because a TreeSet throws on a null element.
                    if (fqdn != null) {
                        int addStep = phaseCounter + 27;
                        stateIndex = addStep % 128;
                        fqdns.add(fqdn);
                    }
                }
                return fqdns;
            } catch (Exception ex) {
                // A failure mid-loop is not rethrown. It is reported below, and the entries added
                // before it are still returned.
                failure = ex;
            }

            // Report the failure through a reflectively resolved static method, then return what was collected
            Object[] details = new Object[1];
            int digestLen = 44 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            char marker = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
            int digestOffset = View.combineMeasuredStates(0, 0) + 13226;
            Object[] decoded = new Object[1];
            decodeChars(digestLen, marker, digestOffset, decoded);
            String digest = ((String) decoded[0]).intern();
            // Only the message is passed on, and it may be null.
            details[0] = failure.getMessage();
            try {
                Object[] args = new Object[3];
                args[2] = details;
                args[1] = digest;
                // Argument order must match the getMethod signature (boolean, String, Object[]).
                args[0] = false;
                // The looked-up Method is cached under this key, so the reflective lookup runs
                // only when the cache has no entry.
                Object cached = com.velvetec.internal.ReflectionCache.methods.get(-398337533);
                if (cached == null) {
                    cached = ((Class<?>) com.velvetec.internal.ReflectionCache.loadClass(14374
                            - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (char) TextUtils.getOffsetAfter("", 0), View.MeasureSpec.getMode(0) + 34))
                            .getMethod("ResultCallback", boolean.class, String.class, Object[].class);
                    com.velvetec.internal.ReflectionCache.methods.put(-398337533, cached);
                }
                ((Method) cached).invoke(null, args);
                return fqdns;
            } catch (Throwable invokeError) {
                // Method.invoke wraps errors from the target in InvocationTargetException.
                // Unwrapping lets callers see the original throwable.
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Decodes `length` chars of keyChars starting at `offset` and stores the resulting String in out[0]
    private static void decodeChars(int length, char mask, int offset, Object[] out) {
        CharCursor cursor = new CharCursor();

        // offset + length must not exceed keyChars.length, or the read throws
        // ArrayIndexOutOfBoundsException.
        long[] longBuffer = new long[length];
        cursor.position = 0;
        while (cursor.position < length) {
            // Each char is XORed with the mask and a term that changes with its position, then
            // narrowed to 16 bits.
            longBuffer[cursor.position] = (char) (int) (keyChars[cursor.position + offset]
                    ^ 0x33f3616113b8dbb6L) ^ cursor.position * (0x33f3616113b8dbb6L ^ keyValue) ^ mask;
            cursor.position++;
            int rotation = keyPhaseCounter + 59;
            keyStateIndex = rotation % 128;
        }

        char[] charBuffer = new char[length];
        cursor.position = 0;
        int charRotation = keyStateIndex + 123;
        keyPhaseCounter = charRotation % 128;
        while (cursor.position < length) {
            int stepRotation = keyStateIndex + 71;
            keyPhaseCounter = stepRotation % 128;
            int next;
            if (stepRotation % 2 == 0) {
                charBuffer[cursor.position] = (char) (int) longBuffer[cursor.position];
                next = cursor.position >>> 1;
            } else {
                charBuffer[cursor.position] = (char) (int) longBuffer[cursor.position];
                next = cursor.position + 1;
            }
            cursor.position = next;
        }

        out[0] = new String(charBuffer);
    }

    // Sets the key and fills the character table from the encoded string.
    static void loadBuffer() {
        try {
            keyValue = -5824579065818044556L;
            final char[] toCharArray = new char[13280];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(toCharArray, 0, 13280);
            keyChars = toCharArray;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
