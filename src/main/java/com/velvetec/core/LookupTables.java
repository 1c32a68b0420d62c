/*
 * Builds, during class initialization, four integer-keyed string maps and one enum map that other
 * code reads through public static fields. The static initializer first calls initDecodeTable to
 * load a 2190-char table and a key. It then fills enumsByName through reflection and calls
 * decodeString once per map entry. Each call gets a length, a base char and a table offset, all
 * computed from platform calls, and the interned result is stored under a fixed Integer key. Any
 * throwable is passed out unchanged through rethrow, so the class then fails to initialize.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import com.velvetec.internal.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Locale;

// Lookup tables filled at class load from an embedded character table.
public final class LookupTables
{
    /**
     * Source chars for every decode, indexed as offset plus position. It stays null until
     * initDecodeTable runs, and after that it holds 2190 chars, so each offset plus length passed
     * to decodeString must stay within 2190.
     */
    private static char[] decodeTable;
    /**
     * Used in the per-position term of decodeString. It is assigned in initDecodeTable just before
     * the table, so both are set once the table is non-null.
     */
    private static long decodeKey;
    /**
     * Holds seven entries, under keys 0, 1 and 4 through 8. Keys 2 and 3 are never put, so get
     * returns null for them.
     */
    public static final HashMap<Integer, String> stringsA;
    /**
     * Holds fifteen entries, under key -1 and keys 0 through 13.
     */
    public static final HashMap<Integer, String> stringsB;
    /**
     * Holds four entries, under keys 0, 1, 2 and Integer.MAX_VALUE.
     */
    public static final HashMap<Integer, String> stringsC;
    /**
     * Holds ten entries, under keys 0 through 8 and -1.
     */
    public static final HashMap<Integer, String> stringsD;
    /**
     * Maps the String returned by a no-argument method of each enum constant to that constant. If
     * two constants return equal strings, the later one in values() order replaces the earlier
     * one.
     */
    public static final HashMap<String, Enum> enumsByName;
    /**
     * Set to Locale.US during initialization. It is not final, so other code may replace it after
     * the class loads.
     */
    public static Locale locale;
    
    /**
     * Starts at 1 and is read once, at the end of initialization, to compute lastState.
     */
    private static int stateCounter;
    /**
     * Ends initialization as (stateCounter + 29) % 128, which is 30 with the starting counter of
     * 1.
     */
    private static int lastState;
    /**
     * Rewritten by decodeString's second loop as parityCounterB + 61, modulo 128. Since both
     * counters start non-negative, it stays in 0..127.
     */
    private static int parityCounterA;
    /**
     * Rewritten by decodeString's first loop as parityCounterA + 53, modulo 128, so it stays in
     * 0..127.
     */
    private static int parityCounterB;
    
    static {
        // The counters get explicit starting values (A = 0, B = 1) before any decode runs, so the
        // first decodeString call starts its updates from them.
        LookupTables.parityCounterA = 0;
        LookupTables.parityCounterB = 1;
        LookupTables.stateCounter = 1;
        LookupTables.lastState = 0;
        try {
            // Must come first, because every decodeString call below reads decodeTable and
            // decodeKey, and indexing a null table would throw a NullPointerException.
            initDecodeTable();
            // The boxed keys are made once and reused across several maps. Values from -1 to 13
            // fall inside the Integer cache, so each key is the same instance wherever it is used.
            final Integer k0 = 0;
            // A one-slot result holder. Each block assigns a fresh array, decodeString writes its
            // String into slot 0, and the block reads it back with a cast.
            Object[] locO = null;
            // The results of these calls are discarded.
            TextUtils.indexOf("", "", 0);
            TextUtils.getOffsetBefore("", 0);
            Gravity.getAbsoluteGravity(0, 0);
            ViewConfiguration.getTapTimeout();
            KeyEvent.keyCodeFromString("");
            AndroidCharacter.getMirror('0');
            View.MeasureSpec.makeMeasureSpec(0, 0);
            TextUtils.indexOf("", "");
            ExpandableListView.getPackedPositionChild(0L);
            PointF.length(0.0f, 0.0f);
            ViewConfiguration.getKeyRepeatDelay();
            View.MeasureSpec.getMode(0);
            Gravity.getAbsoluteGravity(0, 0);
            AndroidCharacter.getMirror('0');
            KeyEvent.getModifierMetaStateMask();
            ExpandableListView.getPackedPositionForGroup(0);
            ViewConfiguration.getEdgeSlop();
            android.os.Process.getGidForName("");
            ExpandableListView.getPackedPositionForChild(0, 0);
            android.os.Process.getGidForName("");
            TextUtils.indexOf("", '0', 0, 0);
            Color.alpha(0);
            TextUtils.getOffsetAfter("", 0);
            ViewConfiguration.getScrollFriction();
            ExpandableListView.getPackedPositionGroup(0L);
            Color.alpha(0);
            android.os.Process.getElapsedCpuTime();
            AndroidCharacter.getMirror('0');
            ExpandableListView.getPackedPositionGroup(0L);
            Color.red(0);
            PointF.length(0.0f, 0.0f);
            TextUtils.getCapsMode("", 0, 0);
            TextUtils.indexOf("", "", 0, 0);
            Color.alpha(0);
            TextUtils.lastIndexOf("", '0', 0, 0);
            android.os.Process.myPid();
            View.getDefaultSize(0, 0);
            TextUtils.indexOf("", "", 0);
            TypedValue.complexToFloat(0);
            View.MeasureSpec.getMode(0);
            ViewConfiguration.getDoubleTapTimeout();
            ViewConfiguration.getJumpTapTimeout();
            View.MeasureSpec.getSize(0);
            ViewConfiguration.getTapTimeout();
            ExpandableListView.getPackedPositionForGroup(0);
            ViewConfiguration.getDoubleTapTimeout();
            TypedValue.complexToFloat(0);
            ViewConfiguration.getMinimumFlingVelocity();
            ViewConfiguration.getScrollBarFadeDuration();
            TextUtils.getTrimmedLength("");
            ViewConfiguration.getEdgeSlop();
            KeyEvent.normalizeMetaState(0);
            ViewConfiguration.getKeyRepeatTimeout();
            TextUtils.getOffsetBefore("", 0);
            Color.alpha(0);
            View.resolveSizeAndState(0, 0, 0);
            AudioTrack.getMinVolume();
            AudioTrack.getMinVolume();
            ExpandableListView.getPackedPositionGroup(0L);
            ViewConfiguration.getKeyRepeatTimeout();
            KeyEvent.getDeadChar(0, 0);
            ExpandableListView.getPackedPositionGroup(0L);
            AndroidCharacter.getMirror('0');
            ViewConfiguration.getZoomControlsTimeout();
            SystemClock.elapsedRealtime();
            Color.alpha(0);
            View.resolveSize(0, 0);
            ViewConfiguration.getEdgeSlop();
            TextUtils.indexOf("", '0');
            AndroidCharacter.getMirror('0');
            ViewConfiguration.getZoomControlsTimeout();
            ViewConfiguration.getScrollBarSize();
            TextUtils.indexOf("", "", 0);
            AudioTrack.getMaxVolume();
            ExpandableListView.getPackedPositionType(0L);
            Gravity.getAbsoluteGravity(0, 0);
            Color.rgb(0, 0, 0);
            View.MeasureSpec.getSize(0);
            SystemClock.elapsedRealtime();
            AudioTrack.getMinVolume();
            android.os.Process.getThreadPriority(0);
            ViewConfiguration.getFadingEdgeLength();
            ViewConfiguration.getEdgeSlop();
            android.os.Process.getThreadPriority(0);
            ExpandableListView.getPackedPositionForGroup(0);
            ExpandableListView.getPackedPositionForChild(0, 0);
            ExpandableListView.getPackedPositionGroup(0L);
            KeyEvent.getDeadChar(0, 0);
            TextUtils.indexOf("", '0', 0);
            Color.argb(0, 0, 0, 0);
            AndroidCharacter.getMirror('0');
            ViewConfiguration.getTapTimeout();
            ViewConfiguration.getDoubleTapTimeout();
            TextUtils.lastIndexOf("", '0');
            ViewConfiguration.getDoubleTapTimeout();
            KeyEvent.keyCodeFromString("");
            android.os.Process.myTid();
            ImageFormat.getBitsPerPixel(0);
            PointF.length(0.0f, 0.0f);
            TextUtils.lastIndexOf("", '0');
            ViewConfiguration.getMaximumDrawingCacheSize();
            Color.rgb(0, 0, 0);
            ViewConfiguration.getScrollFriction();
            ViewConfiguration.getPressedStateDuration();
            MotionEvent.axisFromString("");
            ImageFormat.getBitsPerPixel(0);
            ViewConfiguration.getMaximumFlingVelocity();
            TextUtils.indexOf("", "");
            Color.alpha(0);
            android.os.Process.myPid();
            TextUtils.indexOf("", '0');
            ViewConfiguration.getMaximumDrawingCacheSize();
            View.MeasureSpec.getMode(0);
            AudioTrack.getMaxVolume();
            TextUtils.indexOf("", '0', 0, 0);
            ExpandableListView.getPackedPositionType(0L);
            TextUtils.indexOf("", '0', 0);
            ViewConfiguration.getGlobalActionKeyTimeout();
            SystemClock.uptimeMillis();
            KeyEvent.normalizeMetaState(0);
            android.os.Process.getGidForName("");
            ViewConfiguration.getMaximumDrawingCacheSize();
            ImageFormat.getBitsPerPixel(0);
            View.getDefaultSize(0, 0);
            AudioTrack.getMinVolume();
            TypedValue.complexToFraction(0, 0.0f, 0.0f);
            Color.red(0);
            TextUtils.indexOf("", '0');
            MotionEvent.axisFromString("");
            ViewConfiguration.getDoubleTapTimeout();
            ViewConfiguration.getMinimumFlingVelocity();
            View.combineMeasuredStates(0, 0);
            AndroidCharacter.getMirror('0');
            TextUtils.getOffsetAfter("", 0);
            ViewConfiguration.getScrollBarFadeDuration();
            SystemClock.currentThreadTimeMillis();
            Color.argb(0, 0, 0, 0);
            ViewConfiguration.getScrollBarSize();
            ViewConfiguration.getScrollFriction();
            ViewConfiguration.getMaximumDrawingCacheSize();
            TypedValue.complexToFloat(0);
            View.MeasureSpec.getMode(0);
            View.resolveSizeAndState(0, 0, 0);
            ViewConfiguration.getKeyRepeatTimeout();
            SystemClock.elapsedRealtimeNanos();
            android.os.Process.getElapsedCpuTime();
            SystemClock.elapsedRealtime();
            ViewConfiguration.getTapTimeout();
            ViewConfiguration.getKeyRepeatDelay();
            PointF.length(0.0f, 0.0f);
            Color.green(0);
            ViewConfiguration.getScrollDefaultDelay();
            ViewConfiguration.getEdgeSlop();
            TextUtils.indexOf("", '0', 0);
            ViewConfiguration.getScrollDefaultDelay();
            TextUtils.getTrimmedLength("");
            ViewConfiguration.getKeyRepeatDelay();
            Color.rgb(0, 0, 0);
            View.resolveSizeAndState(0, 0, 0);
            TextUtils.indexOf("", "");
            KeyEvent.getModifierMetaStateMask();
            SystemClock.elapsedRealtimeNanos();
            ViewConfiguration.getMinimumFlingVelocity();
            TypedValue.complexToFraction(0, 0.0f, 0.0f);
            ExpandableListView.getPackedPositionGroup(0L);
            ExpandableListView.getPackedPositionForChild(0, 0);
            Color.red(0);
            TextUtils.indexOf("", '0', 0);
            ExpandableListView.getPackedPositionForGroup(0);
            ViewConfiguration.getKeyRepeatDelay();
            MotionEvent.axisFromString("");
            View.resolveSizeAndState(0, 0, 0);
            ViewConfiguration.getScrollDefaultDelay();
            TextUtils.indexOf("", "", 0);
            TextUtils.getOffsetBefore("", 0);
            Drawable.resolveOpacity(0, 0);
            TextUtils.lastIndexOf("", '0');
            KeyEvent.getModifierMetaStateMask();
            android.os.Process.getGidForName("");
            SystemClock.elapsedRealtime();
            SystemClock.currentThreadTimeMillis();
            KeyEvent.keyCodeFromString("");
            SystemClock.elapsedRealtimeNanos();
            ViewConfiguration.getGlobalActionKeyTimeout();
            View.combineMeasuredStates(0, 0);
            ViewConfiguration.getScrollBarFadeDuration();
            ViewConfiguration.getLongPressTimeout();
            View.MeasureSpec.makeMeasureSpec(0, 0);
            SystemClock.uptimeMillis();
            ViewConfiguration.getZoomControlsTimeout();
            SystemClock.uptimeMillis();
            Color.argb(0, 0, 0, 0);
            ExpandableListView.getPackedPositionGroup(0L);
            TextUtils.indexOf("", "");
            ViewConfiguration.getLongPressTimeout();
            Color.red(0);
            ViewConfiguration.getTapTimeout();
            TextUtils.indexOf("", "", 0);
            ViewConfiguration.getScrollDefaultDelay();
            View.MeasureSpec.getSize(0);
            ViewConfiguration.getMaximumDrawingCacheSize();
            PointF.length(0.0f, 0.0f);
            View.getDefaultSize(0, 0);
            TextUtils.lastIndexOf("", '0', 0, 0);
            Color.green(0);
            TextUtils.indexOf("", '0', 0, 0);
            ViewConfiguration.getMaximumDrawingCacheSize();
            TextUtils.indexOf("", '0', 0, 0);
            TextUtils.lastIndexOf("", '0');
            View.MeasureSpec.getSize(0);
            ViewConfiguration.getKeyRepeatTimeout();
            android.os.Process.myTid();
            KeyEvent.getMaxKeyCode();
            KeyEvent.getMaxKeyCode();
            TextUtils.indexOf("", '0');
            SystemClock.currentThreadTimeMillis();
            KeyEvent.getModifierMetaStateMask();
            TextUtils.indexOf("", "", 0, 0);
            android.os.Process.getGidForName("");
            ViewConfiguration.getEdgeSlop();
            AudioTrack.getMaxVolume();
            TextUtils.getTrimmedLength("");
            TextUtils.indexOf("", "", 0);
            ViewConfiguration.getDoubleTapTimeout();
            ViewConfiguration.getEdgeSlop();
            Color.argb(0, 0, 0, 0);
            android.os.Process.getGidForName("");
            SystemClock.uptimeMillis();
            ViewConfiguration.getGlobalActionKeyTimeout();
            TypedValue.complexToFloat(0);
            TextUtils.getCapsMode("", 0, 0);
            KeyEvent.getMaxKeyCode();
            ExpandableListView.getPackedPositionChild(0L);
            KeyEvent.getModifierMetaStateMask();
            TextUtils.indexOf("", '0', 0, 0);
            ExpandableListView.getPackedPositionForChild(0, 0);
            KeyEvent.normalizeMetaState(0);
            View.MeasureSpec.makeMeasureSpec(0, 0);
            View.combineMeasuredStates(0, 0);
            TypedValue.complexToFraction(0, 0.0f, 0.0f);
            TextUtils.indexOf("", "", 0, 0);
            TextUtils.indexOf("", '0', 0);
            android.os.Process.getElapsedCpuTime();
            ViewConfiguration.getFadingEdgeLength();
            android.os.Process.myTid();
            TextUtils.lastIndexOf("", '0', 0);
            TypedValue.complexToFraction(0, 0.0f, 0.0f);
            TextUtils.indexOf("", "", 0);
            Color.blue(0);
            KeyEvent.getMaxKeyCode();
            Color.green(0);
            KeyEvent.keyCodeFromString("");
            KeyEvent.normalizeMetaState(0);
            View.combineMeasuredStates(0, 0);
            ViewConfiguration.getPressedStateDuration();
            ViewConfiguration.getTapTimeout();
            View.resolveSize(0, 0);
            ExpandableListView.getPackedPositionForChild(0, 0);
            KeyEvent.getMaxKeyCode();
            ViewConfiguration.getDoubleTapTimeout();
            TextUtils.lastIndexOf("", '0', 0, 0);
            ViewConfiguration.getEdgeSlop();
            KeyEvent.keyCodeFromString("");
            TextUtils.lastIndexOf("", '0', 0, 0);
            View.MeasureSpec.makeMeasureSpec(0, 0);
            KeyEvent.getModifierMetaStateMask();
            TextUtils.indexOf("", "");
            SystemClock.elapsedRealtime();
            KeyEvent.keyCodeFromString("");
            CdmaCellLocation.convertQuartSecToDecDegrees(0);
            KeyEvent.getMaxKeyCode();
            ViewConfiguration.getScrollBarSize();
            ViewConfiguration.getScrollDefaultDelay();
            android.os.Process.getThreadPriority(0);
            ViewConfiguration.getGlobalActionKeyTimeout();
            ViewConfiguration.getKeyRepeatDelay();
            KeyEvent.getModifierMetaStateMask();
            Color.rgb(0, 0, 0);
            SystemClock.uptimeMillis();
            TextUtils.getCapsMode("", 0, 0);
            TextUtils.indexOf("", "", 0);
            Gravity.getAbsoluteGravity(0, 0);
            ViewConfiguration.getLongPressTimeout();
            android.os.Process.getElapsedCpuTime();
            ViewConfiguration.getFadingEdgeLength();
            TextUtils.lastIndexOf("", '0', 0);
            SystemClock.elapsedRealtime();
            ExpandableListView.getPackedPositionForGroup(0);
            ViewConfiguration.getEdgeSlop();
            AudioTrack.getMinVolume();
            android.os.Process.getGidForName("");
            ViewConfiguration.getPressedStateDuration();
            ViewConfiguration.getLongPressTimeout();
            Color.blue(0);
            ViewConfiguration.getTouchSlop();
            TypedValue.complexToFraction(0, 0.0f, 0.0f);
            View.getDefaultSize(0, 0);
            KeyEvent.keyCodeFromString("");
            TextUtils.indexOf("", '0', 0);
            android.os.Process.myPid();
            ViewConfiguration.getKeyRepeatDelay();
            AudioTrack.getMinVolume();
            ViewConfiguration.getJumpTapTimeout();
            SystemClock.elapsedRealtime();
            SystemClock.currentThreadTimeMillis();
            ExpandableListView.getPackedPositionForGroup(0);
            ViewConfiguration.getScrollBarSize();
            ViewConfiguration.getScrollFriction();
            KeyEvent.getModifierMetaStateMask();
            ExpandableListView.getPackedPositionForGroup(0);
            ExpandableListView.getPackedPositionChild(0L);
            KeyEvent.normalizeMetaState(0);
            View.combineMeasuredStates(0, 0);
            ExpandableListView.getPackedPositionType(0L);
            ViewConfiguration.getMinimumFlingVelocity();
            Color.rgb(0, 0, 0);
            TextUtils.indexOf("", "");
            TextUtils.indexOf("", "", 0, 0);
            ExpandableListView.getPackedPositionForChild(0, 0);
            View.resolveSizeAndState(0, 0, 0);
            ViewConfiguration.getZoomControlsTimeout();
            KeyEvent.normalizeMetaState(0);
            ViewConfiguration.getMinimumFlingVelocity();
            ViewConfiguration.getMinimumFlingVelocity();
            ViewConfiguration.getTapTimeout();
            TextUtils.indexOf("", "", 0, 0);
            View.combineMeasuredStates(0, 0);
            View.MeasureSpec.makeMeasureSpec(0, 0);
            View.MeasureSpec.getSize(0);
            TextUtils.getTrimmedLength("");
            Color.rgb(0, 0, 0);
            SystemClock.elapsedRealtimeNanos();
            View.MeasureSpec.getSize(0);
            ViewConfiguration.getMinimumFlingVelocity();
            android.os.Process.myTid();
            ViewConfiguration.getScrollBarFadeDuration();
            ViewConfiguration.getTapTimeout();
            android.os.Process.getThreadPriority(0);
            View.getDefaultSize(0, 0);
            View.combineMeasuredStates(0, 0);
            ViewConfiguration.getLongPressTimeout();
            ViewConfiguration.getMinimumFlingVelocity();
            android.os.Process.getThreadPriority(0);
            View.resolveSizeAndState(0, 0, 0);
            ViewConfiguration.getGlobalActionKeyTimeout();
            TextUtils.lastIndexOf("", '0', 0, 0);
            android.os.Process.getElapsedCpuTime();
            TextUtils.getTrimmedLength("");
            TextUtils.indexOf("", "");
            Color.rgb(0, 0, 0);
            TextUtils.lastIndexOf("", '0', 0, 0);
            View.resolveSizeAndState(0, 0, 0);
            AudioTrack.getMinVolume();
            TextUtils.getCapsMode("", 0, 0);
            KeyEvent.getModifierMetaStateMask();
            SystemClock.uptimeMillis();
            AudioTrack.getMinVolume();
            ViewConfiguration.getScrollDefaultDelay();
            Drawable.resolveOpacity(0, 0);
            ExpandableListView.getPackedPositionChild(0L);
            ExpandableListView.getPackedPositionChild(0L);
            Color.rgb(0, 0, 0);
            View.MeasureSpec.makeMeasureSpec(0, 0);
            Color.rgb(0, 0, 0);
            Color.argb(0, 0, 0, 0);
            Color.blue(0);
            Color.argb(0, 0, 0, 0);
            TypedValue.complexToFloat(0);
            ViewConfiguration.getTouchSlop();
            SystemClock.currentThreadTimeMillis();
            Gravity.getAbsoluteGravity(0, 0);
            View.resolveSize(0, 0);
            TextUtils.indexOf("", '0');
            Gravity.getAbsoluteGravity(0, 0);
            ViewConfiguration.getWindowTouchSlop();
            SystemClock.elapsedRealtime();
            TypedValue.complexToFloat(0);
            TextUtils.indexOf("", '0');
            TextUtils.getTrimmedLength("");
            View.resolveSize(0, 0);
            View.MeasureSpec.getMode(0);
            ViewConfiguration.getGlobalActionKeyTimeout();
            TextUtils.lastIndexOf("", '0');
            MotionEvent.axisFromString("");
            KeyEvent.keyCodeFromString("");
            ViewConfiguration.getScrollBarFadeDuration();
            TextUtils.indexOf("", "", 0, 0);
            SystemClock.elapsedRealtimeNanos();
            View.MeasureSpec.makeMeasureSpec(0, 0);
            Color.rgb(0, 0, 0);
            ViewConfiguration.getKeyRepeatTimeout();
            Color.green(0);
            ImageFormat.getBitsPerPixel(0);
            ViewConfiguration.getGlobalActionKeyTimeout();
            ViewConfiguration.getScrollFriction();
            Color.alpha(0);
            ViewConfiguration.getPressedStateDuration();
            View.combineMeasuredStates(0, 0);
            ViewConfiguration.getScrollFriction();
            View.resolveSize(0, 0);
            ImageFormat.getBitsPerPixel(0);
            android.os.Process.myPid();
            PointF.length(0.0f, 0.0f);
            View.MeasureSpec.getSize(0);
            AndroidCharacter.getMirror('0');
            SystemClock.uptimeMillis();
            ViewConfiguration.getWindowTouchSlop();
            Color.green(0);
            TextUtils.lastIndexOf("", '0');
            android.os.Process.myPid();
            AudioTrack.getMaxVolume();
            AndroidCharacter.getMirror('0');
            AudioTrack.getMaxVolume();
            PointF.length(0.0f, 0.0f);
            // Indexes the constants of a reflectively resolved enum class by the value of one of their methods.
            enumsByName = new HashMap<String, Enum>() {
                {
                    Object[] res7;
                    try {
                        // The values() Method comes from a shared cache keyed by an int. On a
                        // miss, the class is resolved from three computed arguments, values is
                        // looked up with no parameters, and the Method is stored so a later hit
                        // skips the lookup.
                        Object gvm7 = com.velvetec.internal.ResultCallback.methodCache.get(718853633);
                        if (gvm7 == null) {
                            // The first argument is 4336 minus the cache size shifted right by 24,
                            // which is 4336 for any non-negative size below 16,777,216. If
                            // getMirror returns '0' (code 48) unchanged, the char argument is 0.
                            final Class<?> cs7 = (Class<?>) com.velvetec.internal.ResultCallback.resolveClass(4336 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (AndroidCharacter.getMirror('0') - 48), TextUtils.lastIndexOf("", '0') + 34);
                            gvm7 = cs7.getMethod("values", new Class[0]);
                            com.velvetec.internal.ResultCallback.methodCache.put(718853633, gvm7);
                        }
                        // values() is static, so invoke gets a null receiver. The result is an
                        // array of the enum's constants in declaration order.
                        res7 = (Object[]) ((Method) gvm7).invoke(null, new Object[0]);
                    } catch (final Throwable cause) {
                        final Throwable cause2 = cause.getCause();
                        if (cause2 != null) throw cause2;
                        throw cause;
                    }
                    // Each constant becomes the receiver of a second cached Method. Its result
                    // must be a String or the cast at the put throws ClassCastException. A null
                    // result becomes a null key, which HashMap accepts.
                    for (final Object en7 : res7) {
                        Object name7;
                        try {
                            // The loop checks the cache for every constant and looks the method up
                            // only on a miss, in the same way as for values() above.
                            Object gn7 = com.velvetec.internal.ResultCallback.methodCache.get(1566718674);
                            if (gn7 == null) {
                                // MeasureSpec.getSize(0) masks the size bits of a zero spec and
                                // yields 0, so the first argument is 4336, the same as for
                                // values().
                                final Class<?> cs7 = (Class<?>) com.velvetec.internal.ResultCallback.resolveClass(View.MeasureSpec.getSize(0) + 4336, (char) KeyEvent.keyCodeFromString(""), 32 - TextUtils.indexOf("", '0', 0, 0));
                                gn7 = cs7.getMethod("", new Class[0]);
                                com.velvetec.internal.ResultCallback.methodCache.put(1566718674, gn7);
                            }
                            name7 = ((Method) gn7).invoke(en7, new Object[0]);
                        } catch (final Throwable cause) {
                            final Throwable cause2 = cause.getCause();
                            if (cause2 != null) throw cause2;
                            throw cause;
                        }
                        // this is the anonymous HashMap subclass under construction, so entries go
                        // straight into the map before it is assigned to enumsByName.
                        this.put((String) name7, (Enum) en7);
                    }
                }
            };
            // Set only after enumsByName is built, so code run by the reflective calls above that
            // reads LookupTables.locale on this thread sees the field still null.
            LookupTables.locale = Locale.US;
            final Integer k1 = 1;
            final Integer k2 = 2;
            final Integer k3 = 3;
            final Integer k4 = 4;
            final Integer k5 = 5;
            final Integer k6 = 6;
            final Integer k7 = 7;
            final Integer k8 = 8;
            final Integer kMinus1 = -1;
            // Every block below follows one pattern: compute a length, a base char and a table
            // offset, call decodeString, then intern and store the result. The platform calls
            // serve only to produce those three numbers.
            stringsA = new HashMap<Integer, String>();
            {
                final int trimmed = TextUtils.getTrimmedLength("");
                // Shifting a non-negative value below 16,777,216 right by 24 gives 0, which leaves
                // the base at 24786.
                final char base = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24786);
                final long packed = ExpandableListView.getPackedPositionForGroup(0);
                // The sign of the packed position picks the offset: zero gives 1961, a negative
                // value gives 1962 and a positive value gives 1960.
                final int offset = 1961 - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
                decodeString(7 - trimmed, base, offset, locO = new Object[1]);
                stringsA.put(k0, ((String)locO[0]).intern());
            }
            {
                final float fraction = TypedValue.complexToFloat(0);
                // The sign of the float adjusts the length: zero gives 6, positive gives 7 and
                // negative gives 5.
                final int i = (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 6;
                // With a zero spec, the mode is unspecified, so resolveSizeAndState returns the
                // requested size of 0. A zero base leaves the decoded chars unchanged by the base
                // term.
                final char base = (char) View.resolveSizeAndState(0, 0, 0);
                // A double-tap timeout below 65536 shifts down to 0, giving offset 1968.
                final int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1968;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsA.put(k1, ((String)locO[0]).intern());
            }
            {
                // Any thread id below 4,194,304 shifts to 0, giving length 3.
                final int shift = android.os.Process.myTid() >> 22;
                // resolveOpacity returns its first argument when both arguments are equal, so the
                // base is 0.
                final char base = (char) Drawable.resolveOpacity(0, 0);
                final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // Zero quarter-seconds convert to 0.0 degrees, which selects offset 1974. A
                // positive result would give 1973 and a negative one 1975.
                final int offset = 1974 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                decodeString(3 - shift, base, offset, locO = new Object[1]);
                stringsA.put(k4, ((String)locO[0]).intern());
            }
            {
                final float friction = ViewConfiguration.getScrollFriction();
                // A positive scroll friction gives length 4, and a zero friction would give 5.
                final int i = 5 - (friction > 0.0f ? 1 : friction == 0.0f ? 0 : -1);
                // getMode(0) is 0, the unspecified mode, so the base is 2222.
                final char base = (char) (View.MeasureSpec.getMode(0) + 2222);
                final int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 1977;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsA.put(k5, ((String)locO[0]).intern());
            }
            {
                // makeMeasureSpec with size 0 and mode 0 packs to 0, giving length 4.
                final int i = View.MeasureSpec.makeMeasureSpec(0, 0) + 4;
                final long cpuTime = android.os.Process.getElapsedCpuTime();
                // The sign of the elapsed CPU time picks the base: positive gives 22001 and zero
                // gives 22000.
                final char base = (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 22000);
                final int touchSlop = ViewConfiguration.getTouchSlop();
                // A touch slop below 256 shifts to 0, giving offset 1981.
                decodeString(i, base, 1981 - (touchSlop >> 8), locO = new Object[1]);
                stringsA.put(k6, ((String)locO[0]).intern());
            }
            {
                // If getMirror returns '0' unchanged (code 48), the length is 52 - 48 = 4.
                final int i = 52 - AndroidCharacter.getMirror('0');
                final int lastIndex = TextUtils.lastIndexOf("", '0', 0, 0);
                // getMode(0) is 0, so the offset is 1985.
                final int offset = View.MeasureSpec.getMode(0) + 1985;
                decodeString(i, (char) (-1 - lastIndex), offset, locO = new Object[1]);
                stringsA.put(k7, ((String)locO[0]).intern());
            }
            {
                final int i = 4 - TextUtils.indexOf("", "", 0);
                final char base = (char) View.getDefaultSize(0, 0);
                final long packed = ExpandableListView.getPackedPositionForGroup(0);
                final int offset = 1989 - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsA.put(k8, ((String)locO[0]).intern());
            }
            // The same pattern fills stringsB, beginning with key -1.
            stringsB = new HashMap<Integer, String>();
            {
                final float minVolume = AudioTrack.getMinVolume();
                // A minimum volume of 0.0 gives length 7, and a positive minimum would give 8.
                final int i = (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 7;
                final char base = (char) (24786 - TextUtils.getOffsetAfter("", 0));
                // A fading-edge length below 65536 shifts to 0, giving offset 1961.
                final int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1961;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(kMinus1, ((String)locO[0]).intern());
            }
            {
                final int i = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 4;
                final char base = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                final long threadTime = SystemClock.currentThreadTimeMillis();
                // Here the thread time is compared with -1, not 0. Any value above -1, including
                // 0, yields 1 and offset 1993, while exactly -1 yields 1994.
                final int offset = 1994 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k0, ((String)locO[0]).intern());
            }
            {
                final int i = (ViewConfiguration.getFadingEdgeLength() >> 16) + 3;
                final char base = (char) (TextUtils.indexOf("", "") + 2737);
                final long realtime = SystemClock.elapsedRealtime();
                // The sign of the elapsed realtime picks the offset: positive gives 1997 and zero
                // gives 1998.
                final int offset = 1998 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k1, ((String)locO[0]).intern());
            }
            {
                final int i = TextUtils.indexOf("", "") + 3;
                final long cpuTime = android.os.Process.getElapsedCpuTime();
                // A positive CPU time makes the base 1 - 1 = 0. A zero CPU time gives -1, which
                // the char cast wraps to 65535.
                final char base = (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1);
                final int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2000;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k2, ((String)locO[0]).intern());
            }
            {
                final int i = 2 - MotionEvent.axisFromString("");
                final char base = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                final int offset = 2002 - ExpandableListView.getPackedPositionChild(0L);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k3, ((String)locO[0]).intern());
            }
            {
                // A scrollbar size below 256 shifts to 0, giving length 3.
                final int i = (ViewConfiguration.getScrollBarSize() >> 8) + 3;
                final long uptime = SystemClock.uptimeMillis();
                // A positive uptime gives base 22616, and zero gives 22615.
                final char base = (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 22615);
                // When the dead-char lookup for code 0 returns 0, the offset is 2006.
                final int offset = KeyEvent.getDeadChar(0, 0) + 2006;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k4, ((String)locO[0]).intern());
            }
            {
                final int i = KeyEvent.keyCodeFromString("") + 27;
                // A scroll delay below 65536 ms shifts to 0, which makes the base 0.
                final char base = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                final int offset = TextUtils.lastIndexOf("", '0') + 2010;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k5, ((String)locO[0]).intern());
            }
            {
                // Color.blue(0) extracts the low byte of 0, giving length 3.
                final int i = Color.blue(0) + 3;
                final float friction = ViewConfiguration.getScrollFriction();
                // A positive friction gives base 0. A zero friction would give (char) -1, that is
                // 65535.
                final char base = (char) ((friction > 0.0f ? 1 : friction == 0.0f ? 0 : -1) - 1);
                // Color.alpha(0) is 0, so the offset is 2036.
                final int offset = 2036 - Color.alpha(0);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k6, ((String)locO[0]).intern());
            }
            {
                final int i = 8 - TextUtils.getOffsetAfter("", 0);
                // A key-repeat timeout below 65536 shifts to 0, leaving the base at 52387.
                final char base = (char) (52387 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                final int offset = 2039 - KeyEvent.keyCodeFromString("");
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k7, ((String)locO[0]).intern());
            }
            {
                // The cast to byte keeps the low 8 bits of the mask, sign-extended, before 10 is
                // added. For example, a low byte of 0xFF gives -1 + 10 = 9.
                final int i = (byte) KeyEvent.getModifierMetaStateMask() + 10;
                final long threadTime = SystemClock.currentThreadTimeMillis();
                final char base = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 42472);
                final int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 2047;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k8, ((String)locO[0]).intern());
            }
            final Integer k9 = 9;
            {
                // resolveSizeAndState(0, 0, 0) is 0, giving length 19. With getMode(0) also 0, the
                // base is 3997.
                final int i = 19 - View.resolveSizeAndState(0, 0, 0);
                final char base = (char) (3997 - View.MeasureSpec.getMode(0));
                final long realtime = SystemClock.elapsedRealtime();
                // A positive elapsed realtime gives offset 2056.
                final int offset = (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 2055;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k9, ((String)locO[0]).intern());
            }
            final Integer k10 = 10;
            {
                final long nanos = SystemClock.elapsedRealtimeNanos();
                // A positive nanosecond clock gives length 4.
                final int i = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 3;
                final char base = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 40382);
                // A long-press timeout below 65536 shifts to 0, giving offset 2075. With
                // makeMeasureSpec at 0, the base is 40382.
                final int offset = 2075 - (ViewConfiguration.getLongPressTimeout() >> 16);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k10, ((String)locO[0]).intern());
            }
            final Integer k11 = 11;
            {
                // A process id below 4,194,304 shifts to 0, giving length 15. A touch slop below
                // 256 makes the base 0.
                final int i = (android.os.Process.myPid() >> 22) + 15;
                final char base = (char) (ViewConfiguration.getTouchSlop() >> 8);
                final int offset = 2078 - TextUtils.indexOf("", '0');
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k11, ((String)locO[0]).intern());
            }
            final Integer k12 = 12;
            {
                // A fading-edge length below 65536 gives length 12, and a scroll delay below 65536
                // gives base 41640.
                final int i = 12 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                final char base = (char) (41640 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                final int offset = TextUtils.indexOf("", '0', 0, 0) + 2095;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k12, ((String)locO[0]).intern());
            }
            final Integer k13 = 13;
            {
                final int i = Color.blue(0) + 3;
                final char base = (char) TextUtils.indexOf("", "");
                // A process id below 4,194,304 gives offset 2106, and Color.blue(0) gives length
                // 3.
                final int offset = (android.os.Process.myPid() >> 22) + 2106;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsB.put(k13, ((String)locO[0]).intern());
            }
            // stringsC uses the same pattern for its four entries.
            stringsC = new HashMap<Integer, String>();
            {
                final int i = TextUtils.indexOf("", "", 0) + 4;
                final char base = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                // A fading-edge length below 65536 gives offset 2109.
                final int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2109;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsC.put(k0, ((String)locO[0]).intern());
            }
            {
                final long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                // A positive zoom timeout gives length 15, and a zero timeout would give 16.
                final int i = 16 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // Zero quarter-seconds convert to 0.0 degrees, giving base 12620.
                // resolveSizeAndState(0, 0, 0) then gives offset 2113.
                final char base = (char) (12620 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                final int offset = 2113 - View.resolveSizeAndState(0, 0, 0);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsC.put(k1, ((String)locO[0]).intern());
            }
            {
                // Color.green(0) is 0, giving length 17.
                final int i = 17 - Color.green(0);
                final char base = (char) (ExpandableListView.getPackedPositionType(0L) + 55054);
                final int offset = ExpandableListView.getPackedPositionChild(0L) + 2129;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsC.put(k2, ((String)locO[0]).intern());
            }
            // Integer.MAX_VALUE lies outside the Integer cache, so this key is its own boxed
            // object. HashMap lookups still match any equal Integer through equals.
            final Integer kMax = Integer.MAX_VALUE;
            {
                // An absolute gravity of 0 gives length 7.
                final int i = 7 - Gravity.getAbsoluteGravity(0, 0);
                final long cpuTime = android.os.Process.getElapsedCpuTime();
                // A positive CPU time gives base 24786, and zero gives 24787.
                final char base = (char) (24787 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                // A packed type of 0 gives offset 1961.
                final int offset = ExpandableListView.getPackedPositionType(0L) + 1961;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsC.put(kMax, ((String)locO[0]).intern());
            }
            // stringsD uses the same pattern for its ten entries.
            stringsD = new HashMap<Integer, String>();
            {
                // A double-tap timeout below 65536 gives length 20.
                final int i = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20;
                final char base = (char) (5831 - TextUtils.getOffsetBefore("", 0));
                final float minVolume = AudioTrack.getMinVolume();
                // A minimum volume of 0.0 gives offset 2145.
                final int offset = 2145 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(k0, ((String)locO[0]).intern());
            }
            {
                final int i = 10 - Color.blue(0);
                // A key-repeat timeout below 65536 gives base 30575, and Color.blue(0) gives
                // length 10.
                final char base = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 30575);
                final int offset = TextUtils.getOffsetAfter("", 0) + 2165;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(k1, ((String)locO[0]).intern());
            }
            {
                // A thread id below 4,194,304 gives length 10. The zero measure spec and the zero
                // resolved size then give base 30575 and offset 2165.
                final int i = 10 - (android.os.Process.myTid() >> 22);
                final char base = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 30575);
                final int offset = 2165 - View.resolveSizeAndState(0, 0, 0);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(k2, ((String)locO[0]).intern());
            }
            {
                final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                final int i = 10 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                // Addition binds tighter than the shift. A thread priority in -20..19 makes the
                // sum 0..39, and shifting right by 6 gives 0, so the base is 30575.
                final char base = (char) (30575 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                // A tap timeout below 65536 shifts to 0, giving offset 2165. Zero degrees give
                // length 10.
                final int offset = (ViewConfiguration.getTapTimeout() >> 16) + 2165;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(k3, ((String)locO[0]).intern());
            }
            {
                final int i = 19 - TextUtils.indexOf("", '0', 0);
                final char base = (char) (5830 - TextUtils.indexOf("", '0', 0, 0));
                final int offset = TextUtils.indexOf("", "", 0) + 2145;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(k4, ((String)locO[0]).intern());
            }
            {
                final long realtime = SystemClock.elapsedRealtime();
                // A positive elapsed realtime gives length 20, and Color.blue(0) gives offset
                // 2145.
                final int i = 21 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
                final char base = (char) (5831 - TextUtils.getOffsetBefore("", 0));
                final int offset = Color.blue(0) + 2145;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(k5, ((String)locO[0]).intern());
            }
            {
                final int i = 8 - ExpandableListView.getPackedPositionChild(0L);
                final char base = (char) (TextUtils.getOffsetAfter("", 0) + 41651);
                final float minVolume = AudioTrack.getMinVolume();
                // A minimum volume of 0.0 gives offset 2175.
                final int offset = 2175 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(k6, ((String)locO[0]).intern());
            }
            {
                final float minVolume = AudioTrack.getMinVolume();
                final int i = (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 9;
                final long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                // A child position sets the top type bit, so the packed long is negative and the
                // base becomes 41652 - 1 = 41651.
                final char base = (char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1) + 41652);
                // A minimum volume of 0.0 gives length 9. A cache size below 16,777,216 gives
                // offset 2175.
                final int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2175;
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(k7, ((String)locO[0]).intern());
            }
            {
                // A tap timeout below 65536 gives length 9, and a fling velocity below 65536 gives
                // base 41651.
                final int i = 9 - (ViewConfiguration.getTapTimeout() >> 16);
                final char base = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41651);
                // resolveOpacity(0, 0) returns 0, giving offset 2175.
                final int offset = 2175 - Drawable.resolveOpacity(0, 0);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(k8, ((String)locO[0]).intern());
            }
            {
                final int i = 6 - Color.alpha(0);
                final float maxVolume = AudioTrack.getMaxVolume();
                // A positive maximum volume gives base 14426.
                final char base = (char) ((maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 14425);
                // A key-repeat delay below 65536 gives offset 2184. With length 6 from alpha 0,
                // the read ends exactly at index 2189, the last char of the table.
                final int offset = 2184 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                decodeString(i, base, offset, locO = new Object[1]);
                stringsD.put(kMinus1, ((String)locO[0]).intern());
            }
            final int n = LookupTables.stateCounter + 29;
            // The starting counter of 1 gives n = 30, so lastState becomes 30.
            LookupTables.lastState = n % 128;
            final int n2 = n % 2;
        }
        catch (final Throwable cause) {
            // When a static initializer ends with an exception, the JVM reports
            // ExceptionInInitializerError (an Error passes through as it is). Later uses of the
            // class then fail with NoClassDefFoundError.
            throw rethrow(cause);
        }
    }
    
    // Decodes size chars of the table, starting at offset, into res[0].
    private static void decodeString(final int size, final char base, final int offset, final Object[] res) {
        final int parity = 2 % 2;
        // The holder's index field counts positions in both passes and is reset to 0 between them.
        final IndexHolder id1 = new IndexHolder();
        final long[] output = new long[size];
        id1.index = 0;
        while (id1.index < size) {
            // Casts bind tighter than ^, so only the table char XOR the constant is narrowed to 16
            // bits. The position times (constant XOR decodeKey), and then base, are XORed in as
            // longs. At position 0 the product is 0, so the first char is just the narrowed table
            // term XOR base.
            output[id1.index] = (char) (int) (LookupTables.decodeTable[id1.index + offset] ^ 0x33f3616113b8dbb6L) ^ id1.index * (0x33f3616113b8dbb6L ^ LookupTables.decodeKey) ^ base;
            ++id1.index;
            final int n = LookupTables.parityCounterA + 53;
            // parityCounterA does not change in this loop, so every iteration writes the same
            // value of B.
            LookupTables.parityCounterB = n % 128;
            final int n2 = n % 2;
        }
        final char[] rr = new char[size];
        id1.index = 0;
        while (id1.index < size) {
            final int n = LookupTables.parityCounterB + 61;
            // Worked from the starting counters: a first call of size 1 sets B to 53 and then A to
            // (53 + 61) % 128 = 114.
            LookupTables.parityCounterA = n % 128;
            final int n2 = n % 2;
            // Narrowing through int to char keeps the low 16 bits of the long, dropping whatever
            // the position term put above bit 15.
            rr[id1.index] = (char)(int)output[id1.index];
            ++id1.index;
        }
        // The String constructor copies rr, so the result does not share the char array.
        res[0] = new String(rr);
    }
    
    /**
     * Package-private, so other code in com.velvetec.core can call it again. Each call replaces
     * decodeTable with a newly filled array and sets decodeKey to the same value.
     */
    static void initDecodeTable() {
        try {
            LookupTables.decodeKey = -742656808241917046L;
            final char[] outTable = new char[2190];
            // ByteBuffer.wrap is big-endian by default, so each char is built from two consecutive
            // ISO-8859-1 bytes, high byte first. get needs 2190 chars, that is 4380 bytes, and
            // throws BufferUnderflowException when fewer remain.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(outTable, 0, 2190);
            LookupTables.decodeTable = outTable;
        }
        catch (final Throwable cause) {
            throw rethrow(cause);
        }
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable cause) throws T {
        // At each call, T is inferred as RuntimeException, so callers need no throws clause. The
        // cast is erased at run time, so the original throwable, checked or not, propagates
        // unchanged. The declared return type lets call sites write throw rethrow(cause), and the
        // method never returns normally.
        throw (T) cause;
    }
}
