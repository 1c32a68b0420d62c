package com.velvetec.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.velvetec.internal.DecodeIndex;
import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * Stores flags and values in shared preferences. Keys, the preference file name and
 * error messages are decoded at runtime from an encoded character table.
 */
public final class PreferenceStore {
    private static int decodeCounter;
    private static int decodeRemainder = 1;
    private static char[] encodedChars;
    private static long decodeKey;
    private static int flowCounter = 1;
    private static int flowRemainder;

    static {
        initEncodedChars();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        View.MeasureSpec.getSize(0);
        TextUtils.getOffsetAfter("", 0);
        TextUtils.getOffsetAfter("", 0);
        Color.rgb(0, 0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        TypedValue.complexToFloat(0);
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getLongPressTimeout();
        TextUtils.getOffsetAfter("", 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        SystemClock.uptimeMillis();
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", "", 0);
        TextUtils.getCapsMode("", 0, 0);
        ExpandableListView.getPackedPositionType(0L);
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getScrollDefaultDelay();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        AudioTrack.getMinVolume();
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getTouchSlop();
        TextUtils.lastIndexOf("", '0');
        SystemClock.currentThreadTimeMillis();
        ExpandableListView.getPackedPositionType(0L);
        KeyEvent.getDeadChar(0, 0);
        android.os.Process.getGidForName("");
        ViewConfiguration.getDoubleTapTimeout();
        android.os.Process.myPid();
        Drawable.resolveOpacity(0, 0);
        Color.rgb(0, 0, 0);
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getPressedStateDuration();
        View.resolveSize(0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getKeyRepeatTimeout();
        int step = flowCounter + 11;
        flowRemainder = step % 128;
    }

    public static void saveFlag(boolean enabled) {
        try {
            int step = flowCounter + 75;
            flowRemainder = step % 128;
            int parity = step % 2;
            try {
                String key;
                if (parity != 0) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) * 71;
                    char mask = (char) (ViewConfiguration.getMinimumFlingVelocity() / 3);
                    int offset = ViewConfiguration.getFadingEdgeLength() % 42;
                    Object[] decoded = new Object[1];
                    decode(length, mask, offset, decoded);
                    key = ((String) decoded[0]).intern();
                } else {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 71;
                    char mask = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    int offset = ViewConfiguration.getFadingEdgeLength() >> 16;
                    Object[] decoded = new Object[1];
                    decode(length, mask, offset, decoded);
                    key = ((String) decoded[0]).intern();
                }
                putPreference(key, String.valueOf(enabled));
                return;
            } catch (Exception e) {
                Object[] messageArgs = new Object[1];
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int length = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 83;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char mask = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 56953);
                int offset = TextUtils.indexOf("", "", 0) + 70;
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                String message = ((String) decoded[0]).intern();
                messageArgs[0] = e.getMessage();
                // Hands the failure to a dynamically loaded error handler.
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        handler = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0) + 14374,
                                (char) (MotionEvent.axisFromString("") + 1), 34 - View.resolveSize(0, 0)))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static boolean readBoolean(Context context) {
        try {
            int step = flowRemainder + 95;
            flowCounter = step % 128;
            boolean parseBoolean;
            try {
                int length = TextUtils.getOffsetAfter("", 0) + 70;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char mask = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                long uptimeMillis = SystemClock.uptimeMillis();
                int offset = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                parseBoolean = Boolean.parseBoolean(getPreference(context, ((String) decoded[0]).intern()));
            } catch (Exception e) {
                Object[] messageArgs = new Object[1];
                int length = TextUtils.indexOf("", "", 0, 0) + 76;
                char mask = (char) (60708 - Color.alpha(0));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int offset = 154 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                String message = ((String) decoded[0]).intern();
                messageArgs[0] = e.getMessage();
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        handler = ((Class) ReflectionCache.loadClass(14374
                                - TextUtils.getCapsMode("", 0, 0),
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                View.MeasureSpec.getSize(0) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                clearFlag();
                parseBoolean = false;
            }
            int exitStep = flowRemainder + 123;
            flowCounter = exitStep % 128;
            if (exitStep % 2 == 0) {
                int trap = 59 / 0;
            }
            return parseBoolean;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void clearFlag() {
        int step = flowRemainder + 35;
        flowCounter = step % 128;
        String[] keys = new String[1];
        int length = Gravity.getAbsoluteGravity(0, 0) + 70;
        char mask = (char) Color.blue(0);
        int trimmedLength = TextUtils.getTrimmedLength("");
        Object[] decoded = new Object[1];
        decode(length, mask, trimmedLength, decoded);
        keys[0] = ((String) decoded[0]).intern();
        removeKeys(keys);
        int exitStep = flowCounter + 33;
        flowRemainder = exitStep % 128;
        if (exitStep % 2 != 0) {
            int trap = 32 / 0;
        }
    }

    public static void setEnabled(boolean enabled) {
        try {
            int step = flowCounter + 101;
            flowRemainder = step % 128;
            try {
                int length = 72 - TextUtils.indexOf("", '0', 0);
                char mask = (char) (53765 - TextUtils.indexOf("", '0'));
                int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 229;
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                putPreference(((String) decoded[0]).intern(), String.valueOf(enabled));
            } catch (Exception e) {
                Object[] messageArgs = new Object[1];
                int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 85;
                char mask = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 23028);
                int offset = KeyEvent.keyCodeFromString("") + 302;
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                String message = ((String) decoded[0]).intern();
                messageArgs[0] = e.getMessage();
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        int classId = TextUtils.getOffsetBefore("", 0) + 14374;
                        char classMask = (char) Color.alpha(0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        handler = ((Class) ReflectionCache.loadClass(classId, classMask,
                                33 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            int exitStep = flowCounter + 91;
            flowRemainder = exitStep % 128;
            if (exitStep % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static boolean isEnabled(Context context) {
        try {
            int step = flowCounter + 61;
            flowRemainder = step % 128;
            boolean enabled;
            done: {
                Throwable e;
                if (step % 2 != 0) {
                    enabled = true;
                    try {
                        int length = 90 - ViewConfiguration.getLongPressTimeout() / 101;
                        char mask = (char) (53767 >>> (byte) KeyEvent.getModifierMetaStateMask());
                        int offset = 20284 << ViewConfiguration.getWindowTouchSlop() - 78;
                        Object[] decoded = new Object[1];
                        decode(length, mask, offset, decoded);
                        enabled = Boolean.parseBoolean(getPreference(context, ((String) decoded[0]).intern()));
                        break done;
                    } catch (Exception caught) {
                        e = caught;
                    }
                } else {
                    enabled = false;
                    try {
                        int length = 73 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char mask = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 53767);
                        int offset = 229 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        Object[] decoded = new Object[1];
                        decode(length, mask, offset, decoded);
                        enabled = Boolean.parseBoolean(getPreference(context, ((String) decoded[0]).intern()));
                        break done;
                    } catch (Exception caught) {
                        e = caught;
                    }
                }
                int length = 78 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                char mask = (char) (41197 - (ViewConfiguration.getEdgeSlop() >> 16));
                int offset = Color.blue(0) + 387;
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        handler = ((Class) ReflectionCache.loadClass(14375
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                removeEnabled();
            }
            int exitStep = flowCounter + 111;
            flowRemainder = exitStep % 128;
            return enabled;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void removeEnabled() {
        int step = flowRemainder + 55;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            String[] keys = new String[1];
            int length = 41 << ExpandableListView.getPackedPositionGroup(1L);
            char mask = (char) (TextUtils.indexOf("", '\u0006') + 53767);
            int offset = 663 - Gravity.getAbsoluteGravity(1, 0);
            Object[] decoded = new Object[1];
            decode(length, mask, offset, decoded);
            keys[1] = ((String) decoded[0]).intern();
            removeKeys(keys);
        } else {
            String[] keys = new String[1];
            int length = 73 - ExpandableListView.getPackedPositionGroup(0L);
            char mask = (char) (TextUtils.indexOf("", '0') + 53767);
            int offset = Gravity.getAbsoluteGravity(0, 0) + 229;
            Object[] decoded = new Object[1];
            decode(length, mask, offset, decoded);
            keys[0] = ((String) decoded[0]).intern();
            removeKeys(keys);
        }
        int exitStep = flowRemainder + 123;
        flowCounter = exitStep % 128;
    }

    public static void saveValue(String value) {
        try {
            int step = flowRemainder + 109;
            flowCounter = step % 128;
            try {
                int length = 76 - Color.red(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char mask = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                int offset = 464 - android.os.Process.getGidForName("");
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                putPreference(((String) decoded[0]).intern(), value);
            } catch (Exception e) {
                Object[] messageArgs = new Object[1];
                int length = (KeyEvent.getMaxKeyCode() >> 16) + 80;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                char mask = (char) (5903 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                int offset = 541 - (KeyEvent.getMaxKeyCode() >> 16);
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                String message = ((String) decoded[0]).intern();
                messageArgs[0] = e.getMessage();
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        handler = ((Class) ReflectionCache.loadClass(14374
                                - (android.os.Process.myTid() >> 22),
                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                34 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            int exitStep = flowCounter + 23;
            flowRemainder = exitStep % 128;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String readValue(Context context) {
        try {
            String result = "";
            String stored = "";
            done: {
                Throwable e;
                failed: {
                    try {
                        int length = 75 - (byte) KeyEvent.getModifierMetaStateMask();
                        char mask = (char) Color.argb(0, 0, 0, 0);
                        int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 465;
                        Object[] decoded = new Object[1];
                        decode(length, mask, offset, decoded);
                        stored = getPreference(context, ((String) decoded[0]).intern());
                    } catch (Exception caught) {
                        e = caught;
                        break failed;
                    }
                    if (stored == null) {
                        int step = flowCounter + 119;
                        flowRemainder = step % 128;
                        return result;
                    }
                    int step = flowCounter + 57;
                    flowRemainder = step % 128;
                    if (step % 2 == 0) {
                        break done;
                    }
                    try {
                        throw null;
                    } catch (Exception caught) {
                        e = caught;
                    } catch (Throwable caught) {
                        throw caught;
                    }
                }
                int length = ExpandableListView.getPackedPositionGroup(0L) + 80;
                char mask = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 1652);
                int offset = -16776595 - Color.rgb(0, 0, 0);
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        int classId = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14374;
                        char classMask = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        handler = ((Class) ReflectionCache.loadClass(classId, classMask,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                removeValue();
            }
            result = stored;
            int exitStep = flowCounter + 119;
            flowRemainder = exitStep % 128;
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void removeValue() {
        int step = flowRemainder + 99;
        flowCounter = step % 128;
        String[] keys = new String[1];
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int length = 77 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        char mask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        int offset = ExpandableListView.getPackedPositionGroup(0L) + 465;
        Object[] decoded = new Object[1];
        decode(length, mask, offset, decoded);
        keys[0] = ((String) decoded[0]).intern();
        removeKeys(keys);
        int exitStep = flowCounter + 73;
        flowRemainder = exitStep % 128;
        if (exitStep % 2 != 0) {
            int trap = 21 / 0;
        }
    }

    private static void putPreference(String key, String value) {
        int step = flowRemainder + 65;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            SystemServiceFetcher.getContext();
            throw null;
        }
        Context context = SystemServiceFetcher.getContext();
        if (context != null) {
            int length = 44 - (ViewConfiguration.getLongPressTimeout() >> 16);
            char mask = (char) Color.blue(0);
            int offset = (android.os.Process.myPid() >> 22) + 701;
            Object[] decoded = new Object[1];
            decode(length, mask, offset, decoded);
            SharedPreferences.Editor editor = context.getSharedPreferences(((String) decoded[0]).intern(), 0).edit();
            editor.putString(key, value);
            editor.apply();
        }
        int exitStep = flowCounter + 61;
        flowRemainder = exitStep % 128;
    }

    private static String getPreference(Context context, String key) {
        int step = flowRemainder + 67;
        int remainder = step % 128;
        flowCounter = remainder;
        if (context != null) {
            remainder += 119;
            flowRemainder = remainder % 128;
            SharedPreferences sharedPreferences;
            if (remainder % 2 != 0) {
                int length = 79 / (android.os.Process.myPid() + 12);
                char mask = (char) View.resolveSizeAndState(0, 0, 1);
                int offset = TextUtils.lastIndexOf("", '5') + 30414;
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                sharedPreferences = context.getSharedPreferences(((String) decoded[0]).intern(), 1);
            } else {
                int length = (android.os.Process.myPid() >> 22) + 44;
                char mask = (char) View.resolveSizeAndState(0, 0, 0);
                int offset = TextUtils.lastIndexOf("", '0') + 702;
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                sharedPreferences = context.getSharedPreferences(((String) decoded[0]).intern(), 0);
            }
            String value = sharedPreferences.getString(key, "");
            int exitStep = flowCounter + 47;
            flowRemainder = exitStep % 128;
            if (exitStep % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return value;
        }
        return null;
    }

    private static void removeKeys(String... keys) {
        int step = flowCounter + 95;
        flowRemainder = step % 128;
        removeKeysFrom(SystemServiceFetcher.getContext(), keys);
        int exitStep = flowRemainder + 3;
        flowCounter = exitStep % 128;
    }

    // Clears the given keys by storing empty strings for them.
    private static void removeKeysFrom(Context context, String... keys) {
        try {
            int step = flowCounter + 57;
            int remainder = step % 128;
            flowRemainder = remainder;
            if (context != null) {
                int contextStep = remainder + 63;
                flowCounter = contextStep % 128;
                if (keys != null) {
                    remainder += 17;
                    flowCounter = remainder % 128;
                    Throwable e;
                    failed: {
                        SharedPreferences.Editor editor;
                        int count;
                        int index;
                        try {
                            if (keys.length <= 0) {
                                return;
                            }
                            float minVolume = AudioTrack.getMinVolume();
                            int length = 44 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            char mask = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int offset = TextUtils.indexOf("", '0', 0) + 702;
                            Object[] decoded = new Object[1];
                            decode(length, mask, offset, decoded);
                            editor = context.getSharedPreferences(((String) decoded[0]).intern(), 0).edit();
                            count = keys.length;
                            index = 0;
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                        while (true) {
                            try {
                                if (index >= count) {
                                    editor.apply();
                                    return;
                                }
                            } catch (Exception caught) {
                                e = caught;
                                break;
                            }
                            int loopStep = flowCounter + 41;
                            flowRemainder = loopStep % 128;
                            try {
                                editor.putString(keys[index], "");
                                index++;
                            } catch (Exception caught) {
                                e = caught;
                                break;
                            }
                        }
                    }
                    Object[] messageArgs = new Object[1];
                    int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 64;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    char mask = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                    int offset = ExpandableListView.getPackedPositionType(0L) + 745;
                    Object[] decoded = new Object[1];
                    decode(length, mask, offset, decoded);
                    String message = ((String) decoded[0]).intern();
                    messageArgs[0] = e.getMessage();
                    try {
                        Object[] handlerArgs = new Object[3];
                        handlerArgs[2] = messageArgs;
                        handlerArgs[1] = message;
                        handlerArgs[0] = e;
                        Object handler = ReflectionCache.methods.get(163182530);
                        if (handler == null) {
                            handler = ((Class) ReflectionCache.loadClass(14373
                                    - MotionEvent.axisFromString(""), (char) KeyEvent.getDeadChar(0, 0),
                                    TextUtils.getOffsetBefore("", 0) + 34))
                                    .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                            ReflectionCache.methods.put(163182530, handler);
                        }
                        ((Method) handler).invoke(null, handlerArgs);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void putBoolean(String key, boolean value) {
        try {
            int step = flowRemainder + 91;
            flowCounter = step % 128;
            int parity = step % 2;
            done: {
                Throwable e;
                failed: {
                    try {
                        if (parity != 0) {
                            putPreference(key, String.valueOf(value));
                            break done;
                        }
                        putPreference(key, String.valueOf(value));
                    } catch (Exception caught) {
                        e = caught;
                        break failed;
                    }
                    try {
                        try {
                            throw null;
                        } catch (Exception caught) {
                            e = caught;
                        }
                    } catch (Throwable caught) {
                        throw caught;
                    }
                }
                Object[] messageArgs = new Object[1];
                StringBuilder builder = new StringBuilder();
                float minVolume = AudioTrack.getMinVolume();
                int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 32;
                char mask = (char) Color.argb(0, 0, 0, 0);
                int offset = -16776407 - Color.rgb(0, 0, 0);
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                StringBuilder withKey = builder.append(((String) decoded[0]).intern()).append(key);
                int suffixLength = 27 - Gravity.getAbsoluteGravity(0, 0);
                char suffixMask = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                int suffixOffset = 841 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] decodedSuffix = new Object[1];
                decode(suffixLength, suffixMask, suffixOffset, decodedSuffix);
                String message = withKey.append(((String) decodedSuffix[0]).intern()).toString();
                messageArgs[0] = e.getMessage();
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int classId = 14375 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        char classMask = (char) Gravity.getAbsoluteGravity(0, 0);
                        long repeatedTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        handler = ((Class) ReflectionCache.loadClass(classId, classMask,
                                35 - (repeatedTimeout < 0L ? -1 : repeatedTimeout == 0L ? 0 : 1)))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            int exitStep = flowRemainder + 97;
            flowCounter = exitStep % 128;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static boolean getBoolean(Context context, String key) {
        try {
            int step = flowCounter + 113;
            flowRemainder = step % 128;
            boolean parseBoolean;
            try {
                parseBoolean = Boolean.parseBoolean(getPreference(context, key));
            } catch (Exception e) {
                Object[] messageArgs = new Object[1];
                StringBuilder builder = new StringBuilder();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int length = 33 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                char mask = (char) (60406 - TextUtils.indexOf("", '0'));
                int offset = ExpandableListView.getPackedPositionGroup(0L) + 868;
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                StringBuilder withKey = builder.append(((String) decoded[0]).intern()).append(key);
                int suffixLength = Drawable.resolveOpacity(0, 0) + 15;
                char suffixMask = (char) (ExpandableListView.getPackedPositionGroup(0L) + 51329);
                int suffixOffset = 900 - View.MeasureSpec.getMode(0);
                Object[] decodedSuffix = new Object[1];
                decode(suffixLength, suffixMask, suffixOffset, decodedSuffix);
                String message = withKey.append(((String) decodedSuffix[0]).intern()).toString();
                messageArgs[0] = e.getMessage();
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        int classId = 14374 - View.getDefaultSize(0, 0);
                        char classMask = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        handler = ((Class) ReflectionCache.loadClass(classId, classMask,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                removeKey(context, key);
                return false;
            }
            int exitStep = flowCounter + 79;
            flowRemainder = exitStep % 128;
            return parseBoolean;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void removeKey(Context context, String key) {
        int step = flowCounter + 43;
        flowRemainder = step % 128;
        if (step % 2 != 0) {
            removeKeysFrom(context, new String[]{key});
            return;
        }
        removeKeysFrom(context, new String[]{key});
    }

    public static void putInt(String key, int value) {
        try {
            int step = flowCounter + 113;
            flowRemainder = step % 128;
            try {
                putPreference(key, String.valueOf(value));
            } catch (Exception e) {
                Object[] messageArgs = new Object[1];
                StringBuilder builder = new StringBuilder();
                int length = (android.os.Process.myPid() >> 22) + 32;
                char mask = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 809;
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                StringBuilder withKey = builder.append(((String) decoded[0]).intern()).append(key);
                int suffixLength = 75 - AndroidCharacter.getMirror('0');
                char suffixMask = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                int suffixOffset = 841 - (android.os.Process.myTid() >> 22);
                Object[] decodedSuffix = new Object[1];
                decode(suffixLength, suffixMask, suffixOffset, decodedSuffix);
                String message = withKey.append(((String) decodedSuffix[0]).intern()).toString();
                messageArgs[0] = e.getMessage();
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        handler = ((Class) ReflectionCache.loadClass((ViewConfiguration.getLongPressTimeout()
                                >> 16) + 14374, (char) TextUtils.indexOf("", "", 0),
                                (ViewConfiguration.getTouchSlop() >> 8) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            int exitStep = flowCounter + 25;
            flowRemainder = exitStep % 128;
            if (exitStep % 2 != 0) {
                int trap = 34 / 0;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void putString(String key, String value) {
        try {
            int step = flowCounter + 21;
            int remainder = step % 128;
            flowRemainder = remainder;
            Throwable e;
            failed: {
                if (step % 2 == 0) {
                    if (value != null) {
                        remainder += 81;
                        flowCounter = remainder % 128;
                        if (remainder % 2 == 0) {
                            try {
                                try {
                                    ((Object) null).hashCode();
                                    throw null;
                                } catch (Exception caught) {
                                    e = caught;
                                    break failed;
                                }
                            } catch (Throwable caught) {
                                throw caught;
                            }
                        }
                    } else {
                        value = "";
                    }
                    try {
                        putPreference(key, value);
                        return;
                    } catch (Exception caught) {
                        e = caught;
                    }
                } else {
                    try {
                        try {
                            ((Object) null).hashCode();
                            throw null;
                        } catch (Exception caught) {
                            e = caught;
                        }
                    } catch (Throwable caught) {
                        throw caught;
                    }
                }
            }
            StringBuilder builder = new StringBuilder();
            int length = ImageFormat.getBitsPerPixel(0) + 33;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            char mask = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
            int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 809;
            Object[] decoded = new Object[1];
            decode(length, mask, offset, decoded);
            StringBuilder withKey = builder.append(((String) decoded[0]).intern()).append(key);
            int suffixLength = View.getDefaultSize(0, 0) + 27;
            char suffixMask = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int suffixOffset = TextUtils.indexOf("", "", 0) + 841;
            Object[] decodedSuffix = new Object[1];
            decode(suffixLength, suffixMask, suffixOffset, decodedSuffix);
            String message = withKey.append(((String) decodedSuffix[0]).intern()).toString();
            Object[] messageArgs = {e.getMessage()};
            try {
                Object[] handlerArgs = new Object[3];
                handlerArgs[2] = messageArgs;
                handlerArgs[1] = message;
                handlerArgs[0] = e;
                Object handler = ReflectionCache.methods.get(163182530);
                if (handler == null) {
                    int classId = Gravity.getAbsoluteGravity(0, 0) + 14374;
                    char classMask = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    handler = ((Class) ReflectionCache.loadClass(classId, classMask,
                            35 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                            .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                    ReflectionCache.methods.put(163182530, handler);
                }
                ((Method) handler).invoke(null, handlerArgs);
                return;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String getString(Context context, String key) {
        try {
            String result = "";
            String stored = "";
            Throwable e;
            failed: {
                try {
                    stored = getPreference(context, key);
                } catch (Exception caught) {
                    e = caught;
                    break failed;
                }
                int step;
                if (stored == null) {
                    step = flowRemainder + 103;
                    flowCounter = step % 128;
                    return result;
                }
                int checkStep = flowCounter + 117;
                flowRemainder = checkStep % 128;
                if (checkStep % 2 == 0) {
                    result = stored;
                    step = flowRemainder + 103;
                    flowCounter = step % 128;
                    return result;
                }
                try {
                    throw null;
                } catch (Exception caught) {
                    e = caught;
                } catch (Throwable caught) {
                    throw caught;
                }
            }
            StringBuilder builder = new StringBuilder();
            int length = View.getDefaultSize(0, 0) + 32;
            char mask = (char) (60407 - (ViewConfiguration.getFadingEdgeLength() >> 16));
            int offset = 868 - Color.alpha(0);
            Object[] decoded = new Object[1];
            decode(length, mask, offset, decoded);
            StringBuilder withKey = builder.append(((String) decoded[0]).intern()).append(key);
            int suffixLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char suffixMask = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 51328);
            float minVolume = AudioTrack.getMinVolume();
            int suffixOffset = 900 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            Object[] decodedSuffix = new Object[1];
            decode(suffixLength, suffixMask, suffixOffset, decodedSuffix);
            String message = withKey.append(((String) decodedSuffix[0]).intern()).toString();
            Object[] messageArgs = {e.getMessage()};
            try {
                Object[] handlerArgs = new Object[3];
                handlerArgs[2] = messageArgs;
                handlerArgs[1] = message;
                handlerArgs[0] = e;
                Object handler = ReflectionCache.methods.get(163182530);
                if (handler == null) {
                    handler = ((Class) ReflectionCache.loadClass(14374 - Color.green(0),
                            (char) Color.alpha(0), Drawable.resolveOpacity(0, 0) + 34))
                            .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                    ReflectionCache.methods.put(163182530, handler);
                }
                ((Method) handler).invoke(null, handlerArgs);
                return stored;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static int getInt(Context context, String key) {
        try {
            int step = flowRemainder + 45;
            flowCounter = step % 128;
            int parity = step % 2;
            int result = 1;
            done: {
                int fallback;
                Throwable e;
                failed: {
                    String stored;
                    if (parity == 0) {
                        fallback = 1;
                        try {
                            stored = getPreference(context, key);
                            if (TextUtils.isEmpty(stored)) {
                                break done;
                            }
                            fallback = 1;
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                    } else {
                        fallback = 0;
                        try {
                            stored = getPreference(context, key);
                            if (TextUtils.isEmpty(stored)) {
                                result = 0;
                                break done;
                            }
                            fallback = 0;
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                    }
                    try {
                        result = Integer.parseInt(stored);
                        break done;
                    } catch (Exception caught) {
                        e = caught;
                    }
                }
                StringBuilder builder = new StringBuilder();
                int length = ImageFormat.getBitsPerPixel(0) + 33;
                char mask = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 60407);
                int offset = 867 - android.os.Process.getGidForName("");
                Object[] decoded = new Object[1];
                decode(length, mask, offset, decoded);
                StringBuilder withKey = builder.append(((String) decoded[0]).intern()).append(key);
                int suffixLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 15;
                char suffixMask = (char) (51329 - View.getDefaultSize(0, 0));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int suffixOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 899;
                Object[] decodedSuffix = new Object[1];
                decode(suffixLength, suffixMask, suffixOffset, decodedSuffix);
                String message = withKey.append(((String) decodedSuffix[0]).intern()).toString();
                Object[] messageArgs = {e.getMessage()};
                try {
                    Object[] handlerArgs = new Object[3];
                    handlerArgs[2] = messageArgs;
                    handlerArgs[1] = message;
                    handlerArgs[0] = e;
                    Object handler = ReflectionCache.methods.get(163182530);
                    if (handler == null) {
                        long repeatedTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        handler = ((Class) ReflectionCache.loadClass((repeatedTimeout < 0L ? -1
                                : repeatedTimeout == 0L ? 0 : 1) + 14373,
                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                34 - TextUtils.getOffsetAfter("", 0)))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, handler);
                    }
                    ((Method) handler).invoke(null, handlerArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                deleteKey(context, key);
                return fallback;
            }
            int exitStep = flowCounter + 41;
            flowRemainder = exitStep % 128;
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void deleteKey(Context context, String key) {
        int step = flowCounter + 87;
        flowRemainder = step % 128;
        removeKeysFrom(context, new String[]{key});
        int exitStep = flowCounter + 57;
        flowRemainder = exitStep % 128;
        if (exitStep % 2 != 0) {
            int trap = 20 / 0;
        }
    }

    // Decodes length characters starting at offset in the encoded table and stores the string in out[0].
    private static void decode(int length, char mask, int offset, Object[] out) {
        DecodeIndex position = new DecodeIndex();
        long[] values = new long[length];
        position.index = 0;
        while (position.index < length) {
            int step = decodeCounter + 123;
            decodeRemainder = step % 128;
            values[position.index] = (char) (int) (encodedChars[position.index + offset]
                    ^ 0x33f3616113b8dbb6L) ^ position.index * (0x33f3616113b8dbb6L ^ decodeKey) ^ mask;
            position.index++;
            int loopStep = decodeCounter + 89;
            decodeRemainder = loopStep % 128;
        }
        char[] chars = new char[length];
        position.index = 0;
        while (position.index < length) {
            chars[position.index] = (char) (int) values[position.index];
            position.index++;
            int step = decodeRemainder + 123;
            decodeCounter = step % 128;
        }
        out[0] = new String(chars);
    }

    static void initEncodedChars() {
        try {
            decodeKey = -6658201049866325209L;
            char[] chars = new char[1414];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1414);
            encodedChars = chars;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
