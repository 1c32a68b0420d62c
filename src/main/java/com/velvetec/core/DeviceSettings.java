package com.velvetec.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeState;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.util.SdkChecks;

import java.lang.reflect.Method;

public final class DeviceSettings {

    private String globalValue;
    private String globalValueB;
    private String globalValueC;
    private String systemValue;
    private String secureValue;

    // Counters that only drive the parity checks of the control flow
    private static int flipCounter = 0;
    private static int flipState = 1;

    private static int tickCounter = 0;
    private static int stateValue = 1;

    private static int xorKey = 1277852836;

    public static DeviceSettings getInstance(Context context) {
        try {
            Boolean logFlag = false;
            if (context == null) {
                int step = flipCounter + 121;
                flipState = step % 128;
                int length = ExpandableListView.getPackedPositionType(0L) + 51;
                int rotation = Color.rgb(0, 0, 0) + 16777217;
                int charOffset = 156 - (android.os.Process.myPid() >> 22);
                Object[] decoded = new Object[1];
                decodeString(length, "",
                        rotation, charOffset, true, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    Object method = ReflectionCache.methodCache.get(1425771925);
                    if (method == null) {
                        int classIndex = 14374 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        method = ((Class<?>) ReflectionCache.resolveClass(classIndex,
                                (char) (degrees > 0.0 ? 1
                                : degrees == 0.0 ? 0 : -1), 34 - (KeyEvent.getMaxKeyCode() >> 16)))
                                .getMethod("", String.class);
                        ReflectionCache.methodCache.put(1425771925, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Unwrap reflective invocation failures
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                step = flipCounter + 67;
                flipState = step % 128;
                if (step % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return null;
            }
            try {
                int length = (byte) KeyEvent.getModifierMetaStateMask() + 38;
                int rotation = 2 - Color.argb(0, 0, 0, 0);
                int charOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 161;
                Object[] decoded = new Object[1];
                decodeString(length, "",
                        rotation, charOffset, false, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = logFlag;
                    Object method = ReflectionCache.methodCache.get(1737089076);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(Color.blue(0) + 14374,
                                (char) KeyEvent.normalizeMetaState(0), View.resolveSize(0, 0) + 34))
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
                if (SdkChecks.isAlwaysTrueE()) {
                    ContentResolver resolver = context.getContentResolver();
                    DeviceSettings instance = new DeviceSettings();

                    length = 21 - TextUtils.indexOf("", '0', 0, 0);
                    rotation = 12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    charOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 169;
                    decoded = new Object[1];
                    decodeString(length, "",
                            rotation, charOffset, false, decoded);
                    instance.globalValue = Settings.Global.getString(resolver, ((String) decoded[0]).intern());

                    length = Color.argb(0, 0, 0, 0) + 26;
                    rotation = 16 - View.MeasureSpec.getMode(0);
                    charOffset = KeyEvent.normalizeMetaState(0) + 169;
                    decoded = new Object[1];
                    decodeString(length, "",
                            rotation, charOffset, false, decoded);
                    instance.globalValueB = Settings.Global.getString(resolver, ((String) decoded[0]).intern());

                    length = TextUtils.lastIndexOf("", '0') + 24;
                    rotation = 7 - ExpandableListView.getPackedPositionGroup(0L);
                    charOffset = Gravity.getAbsoluteGravity(0, 0) + 169;
                    decoded = new Object[1];
                    decodeString(length, "",
                            rotation, charOffset, false, decoded);
                    instance.globalValueC = Settings.Global.getString(resolver, ((String) decoded[0]).intern());

                    length = 10 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    rotation = Color.argb(0, 0, 0, 0) + 7;
                    charOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 168;
                    decoded = new Object[1];
                    decodeString(length, "", rotation, charOffset, true, decoded);
                    instance.systemValue = Settings.System.getString(resolver, ((String) decoded[0]).intern());

                    length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 25;
                    rotation = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 24;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    charOffset = 170 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    decoded = new Object[1];
                    decodeString(length, "",
                            rotation, charOffset, true, decoded);
                    instance.secureValue = Settings.Secure.getString(resolver, ((String) decoded[0]).intern());

                    return instance;
                }
            } catch (Exception e) {
                Object[] details = new Object[1];
                int length = 48 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                int rotation = 7 - TextUtils.indexOf("", '0', 0);
                int charOffset = View.MeasureSpec.getSize(0) + 158;
                Object[] decoded = new Object[1];
                decodeString(length, "",
                        rotation, charOffset, false, decoded);
                String message = ((String) decoded[0]).intern();
                details[0] = e.getMessage();
                try {
                    Object[] args = new Object[4];
                    args[3] = details;
                    args[2] = message;
                    args[1] = logFlag;
                    args[0] = e;
                    Object method = ReflectionCache.methodCache.get(-2120539436);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class<?>) ReflectionCache.resolveClass((elapsedRealtime < 0L ? -1
                                : elapsedRealtime == 0L ? 0 : 1) + 14373,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16), 33 - TextUtils.indexOf("", '0')))
                                .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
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
            }
            int step = flipCounter + 119;
            flipState = step % 128;
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getGlobalValue() {
        int step = flipCounter + 75;
        flipState = step % 128;
        String value = this.globalValue;
        if (step % 2 == 0) {
            int ignored = 96 / 0;
        }
        return value;
    }

    public final String getGlobalValueB() {
        int step = flipState + 9;
        int state = flipCounter = step % 128;
        String value = this.globalValueB;
        step = state + 53;
        flipState = step % 128;
        return value;
    }

    public final String getSystemValue() {
        int counter = flipCounter;
        int step = counter + 57;
        flipState = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String value = this.systemValue;
        counter += 9;
        flipState = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    public final String getSecureValue() {
        int step = flipCounter + 33;
        int state = flipState = step % 128;
        String value = this.secureValue;
        step = state + 107;
        flipCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    public final String getGlobalValueC() {
        int counter = flipCounter;
        int step = counter + 3;
        flipState = step % 128;
        String value = this.globalValueC;
        step = counter + 41;
        flipState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return value;
    }

    // Shifts each char, rotates the result left by rotation and optionally reverses it
    private static void decodeString(
            int totalLen,
            String encodedString,
            int rotation,
            int charOffset,
            boolean reverse,
            Object[] output
    ) {
        char[] encodedChars = null;
        if (encodedString != null) {
            encodedChars = encodedString.toCharArray();
            stateValue = (tickCounter + 57) % 128;
        }

        DecodeState counter = new DecodeState();
        char[] decodedChars = new char[totalLen];

        counter.index = 0;

        tickCounter = (stateValue + 111) % 128;

        while (counter.index < totalLen) {
            counter.current = encodedChars[counter.index];
            decodedChars[counter.index] = (char)(counter.current + charOffset);
            decodedChars[counter.index] = (char)(decodedChars[counter.index] - (int)(xorKey ^ 0x9d9ec3b84c2a7c9bL));
            counter.index++;
        }

        if (rotation > 0) {
            counter.shift = rotation;
            char[] tempBuffer = new char[totalLen];
            System.arraycopy(decodedChars, 0, tempBuffer, 0, totalLen);
            System.arraycopy(tempBuffer, 0, decodedChars, totalLen - counter.shift, counter.shift);
            System.arraycopy(tempBuffer, counter.shift, decodedChars, 0, totalLen - counter.shift);
        }

        if (reverse) {
            char[] reversedBuffer = new char[totalLen];
            counter.index = 0;
            while (counter.index < totalLen) {
                reversedBuffer[counter.index] = decodedChars[totalLen - counter.index - 1];
                counter.index++;
            }
            decodedChars = reversedBuffer;
        }

        String resultString = new String(decodedChars);
        output[0] = resultString;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
