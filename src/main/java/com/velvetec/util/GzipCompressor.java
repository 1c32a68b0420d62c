package com.velvetec.util;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.ShiftCipherState;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.zip.GZIPOutputStream;

public final class GzipCompressor {
    private static int decodeCounter;
    private static int decodeParity = 1;
    private static int compressCounter;
    private static int compressParity = 1;
    private static int key = 1277852719;

    public static byte[] compress(String text) {
        try {
            int next = compressCounter + 121;
            compressParity = next % 128;
            byte[] bytes;
            try {
                float complexToFloat = TypedValue.complexToFloat(0);
                int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 5;
                int rotation = TextUtils.getCapsMode("", 0, 0) + 5;
                int offset = MotionEvent.axisFromString("") + 249;
                Object[] out = new Object[1];
                decodeString(length, "", rotation, offset, false, out);
                bytes = text.getBytes(((String) out[0]).intern());
            } catch (Exception e) {
                Object[] formatArgs = new Object[1];
                int length = Color.red(0) + 44;
                int rotation = MotionEvent.axisFromString("") + 22;
                int offset = View.resolveSize(0, 0) + 271;
                Object[] out = new Object[1];
                decodeString(length, "", rotation, offset, false, out);
                String format = ((String) out[0]).intern();
                formatArgs[0] = e.getMessage();
                try {
                    Object[] args = new Object[4];
                    args[3] = formatArgs;
                    args[2] = format;
                    args[1] = false;
                    args[0] = e;
                    // The error logger is resolved once through the reflective loader and cached.
                    Object method = com.velvetec.internal.ResultCallback.methodCache.get(-2120539436);
                    if (method == null) {
                        int classId = 14374 - View.MeasureSpec.getSize(0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) com.velvetec.internal.ResultCallback.loadClass(classId,
                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                34 - TextUtils.getOffsetBefore("", 0)))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        com.velvetec.internal.ResultCallback.methodCache.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, args);
                    bytes = null;
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
            Exception failure;
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream(bytes.length);
                try {
                    OutputStream gzip = new GZIPOutputStream(stream);
                    try {
                        gzip.write(bytes);
                    } catch (Throwable writeError) {
                        gzip.close();
                        throw writeError;
                    }
                    gzip.close();
                } catch (Throwable streamError) {
                    stream.close();
                    throw streamError;
                }
                stream.close();
                int first = compressCounter + 15;
                int parity = compressParity = first % 128;
                int second = parity + 9;
                compressCounter = second % 128;
                if (second % 2 == 0) {
                    return stream.toByteArray();
                }
                byte[] compressed = stream.toByteArray();
                int failureCheck = 87 / 0;
                return compressed;
            } catch (Exception e) {
                failure = e;
            }
            Object[] formatArgs = new Object[1];
            float minVolume = AudioTrack.getMinVolume();
            int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 34;
            int rotation = 21 - Gravity.getAbsoluteGravity(0, 0);
            int offset = 266 - TextUtils.indexOf("", '0');
            Object[] out = new Object[1];
            decodeString(length, "", rotation, offset, false, out);
            String format = ((String) out[0]).intern();
            formatArgs[0] = failure.getMessage();
            try {
                Object[] args = new Object[3];
                args[2] = formatArgs;
                args[1] = format;
                args[0] = failure;
                Object method = com.velvetec.internal.ResultCallback.methodCache.get(163182530);
                if (method == null) {
                    int classId = 14374 - ExpandableListView.getPackedPositionType(0L);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) com.velvetec.internal.ResultCallback.loadClass(classId,
                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            34 - View.getDefaultSize(0, 0)))
                            .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                    com.velvetec.internal.ResultCallback.methodCache.put(163182530, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing it into out[0].
    private static void decodeString(int length, String encoded, int rotation, int offset, boolean reverse, Object[] out) {
        Object source = encoded;
        if (encoded != null) {
            int next = decodeCounter + 107;
            decodeParity = next % 128;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        ShiftCipherState state = new ShiftCipherState();
        char[] result = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = chars[state.index];
            result[state.index] = (char) (state.current + offset);
            result[state.index] -= (int) (key ^ 0x9d9ec3b84c2a7c9bL);
            state.index++;
        }
        if (rotation > 0) {
            int next = decodeCounter + 85;
            decodeParity = next % 128;
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1];
                state.index++;
            }
            result = reversed;
        }
        out[0] = new String(result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
