package com.velvetec.core;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.internal.ClassResolver;
import com.velvetec.internal.DecodeCursor;
import com.velvetec.util.EnvironmentCheck;
import com.velvetec.util.StringTransform;

import java.lang.reflect.Method;

public final class ClientSpec {
    private static int decodeIndex;
    private static int decodeSeed = 1;
    private static ClientSpec instance;
    private static int flowIndex;
    private static int flowSeed = 1;
    private static boolean useByteInput = true;
    private static char[] charTable = {};
    private static int tableOffset = 334507833;
    private static boolean useCharInput = true;
    private int code;
    private String identifier;
    private String label;

    public static ClientSpec getInstance(Context context, boolean loadDetails) {
        try {
            int seed = flowSeed;
            int next = seed + 97;
            flowIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            ClientSpec cached = instance;
            if (cached != null) {
                seed += 39;
                flowIndex = seed % 128;
                if (seed % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return cached;
            }
            if (context == null) {
                int start = 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                Object[] decoded = new Object[1];
                decodeString(null, start, null,
                        "",
                        decoded);
                String text = ((String) decoded[0]).intern();
                try {
                    Object[] args = {text};
                    // Reflected methods are resolved once and cached by id
                    Object method = ClassResolver.methodCache.get(1425771925);
                    if (method == null) {
                        method = ((Class) ClassResolver.resolveClass(14374
                                - (ViewConfiguration.getPressedStateDuration() >> 16),
                                (char) KeyEvent.keyCodeFromString(""),
                                34 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("", String.class);
                        ClassResolver.methodCache.put(1425771925, method);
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
                ClientSpec spec;
                basic: {
                    try {
                        int start = 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        Object[] decoded = new Object[1];
                        decodeString(null, start, null,
                                "",
                                decoded);
                        String text = ((String) decoded[0]).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = text;
                            args[0] = false;
                            Object method = ClassResolver.methodCache.get(1737089076);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolveClass(14373
                                        - MotionEvent.axisFromString(""), (char) View.combineMeasuredStates(0, 0),
                                        34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("ResultCallback", boolean.class, String.class);
                                ClassResolver.methodCache.put(1737089076, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        spec = new ClientSpec();
                        String value;
                        try {
                            Object method = ClassResolver.methodCache.get(-975036224);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolveClass(TextUtils.lastIndexOf("", '0')
                                        + 14969, (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 15528),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 37)).getMethod("hasBrowserData", null);
                                ClassResolver.methodCache.put(-975036224, method);
                            }
                            value = (String) ((Method) method).invoke(null, null);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        spec.identifier = value;
                        if (!loadDetails) {
                            break basic;
                        }
                    } catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                    int step = flowSeed + 65;
                    flowIndex = step % 128;
                    int codeValue;
                    try {
                        Object method = ClassResolver.methodCache.get(-1716234215);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(14968 - Color.argb(0, 0, 0, 0),
                                    (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 15528),
                                    Gravity.getAbsoluteGravity(0, 0) + 37)).getMethod("", null);
                            ClassResolver.methodCache.put(-1716234215, method);
                        }
                        codeValue = (Integer) ((Method) method).invoke(null, null);
                    } catch (Throwable ex) {
                        try {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        } catch (Exception inner) {
                            error = inner;
                            break failed;
                        }
                    }
                    try {
                        spec.code = codeValue;
                        EnvironmentCheck.run();
                        int start = View.getDefaultSize(0, 0) + 127;
                        Object[] decoded = new Object[1];
                        decodeString(null, start, null,
                                "", decoded);
                        String transformed = StringTransform.transform(((String) decoded[0]).intern());
                        String labelValue;
                        try {
                            Object[] args = {transformed};
                            Object method = ClassResolver.methodCache.get(1970097817);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ClassResolver.resolveClass((elapsedRealtime < 0L ? -1
                                        : elapsedRealtime == 0L ? 0 : 1) + 14967,
                                        (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15528),
                                        37 - TextUtils.getOffsetAfter("", 0))).getMethod("", String.class);
                                ClassResolver.methodCache.put(1970097817, method);
                            }
                            labelValue = (String) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        spec.label = labelValue;
                    } catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                }
                try {
                    instance = spec;
                    return spec;
                } catch (Exception ex) {
                    error = ex;
                }
            }
            // Report the failure through the reflected error handler
            Object[] details = new Object[1];
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int start = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
            Object[] decoded = new Object[1];
            decodeString(null, start, null,
                    "",
                    decoded);
            String text = ((String) decoded[0]).intern();
            details[0] = error.getMessage();
            try {
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = text;
                args[1] = false;
                args[0] = error;
                Object method = ClassResolver.methodCache.get(-2120539436);
                if (method == null) {
                    int classId = TextUtils.indexOf("", '0') + 14375;
                    long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) ClassResolver.resolveClass(classId,
                            (char) ((zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) - 1),
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 33))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    ClassResolver.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final String getIdentifier() {
        int index = flowIndex;
        int next = index + 89;
        flowSeed = next % 128;
        String value = identifier;
        int step = index + 61;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 34 / 0;
        }
        return value;
    }

    public final String getLabel() {
        int next = flowIndex + 21;
        flowSeed = next % 128;
        int parity = next % 2;
        String label = this.label;
        if (parity == 0) {
            int trap = 83 / 0;
        }
        return label;
    }

    public final int getCode() {
        int next = flowSeed + 57;
        flowIndex = next % 128;
        int parity = next % 2;
        int value = code;
        if (parity != 0) {
            int trap = 6 / 0;
        }
        return value;
    }

    // Decodes an obfuscated string through the character table and stores it in out[0]
    private static void decodeString(String charInput, int offset, int[] codeInput, String byteInput, Object[] out) {
        try {
            Object bytesValue = byteInput;
            Object charsValue = charInput;
            if (byteInput != null) {
                int next = decodeIndex + 21;
                decodeSeed = next % 128;
                if (next % 2 == 0) {
                    byteInput.getBytes("ISO-8859-1");
                    ((Object) null).hashCode();
                    throw null;
                }
                bytesValue = byteInput.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) bytesValue;
            if (charInput != null) {
                int next = decodeSeed + 103;
                decodeIndex = next % 128;
                if (next % 2 != 0) {
                    charInput.toCharArray();
                    throw null;
                }
                charsValue = charInput.toCharArray();
            }
            char[] chars = (char[]) charsValue;
            DecodeCursor cursor = new DecodeCursor();
            char[] table = charTable;
            if (table != null) {
                int next = decodeIndex + 43;
                decodeSeed = next % 128;
                int length = table.length;
                char[] unmasked = new char[length];
                int pos = 0;
                while (pos < length) {
                    unmasked[pos] = (char) (int) (table[pos] ^ 0xb5d7851313f02f9aL);
                    pos++;
                    int step = decodeIndex + 51;
                    decodeSeed = step % 128;
                }
                table = unmasked;
            }
            int shift = (int) (0xb5d7851313f02f9aL ^ tableOffset);
            if (useByteInput) {
                cursor.length = bytes.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    result[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + offset] - shift);
                    cursor.index++;
                }
                out[0] = new String(result);
                return;
            }
            if (useCharInput) {
                cursor.length = chars.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    result[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] - offset] - shift);
                    cursor.index++;
                    int step = decodeSeed + 57;
                    decodeIndex = step % 128;
                }
                out[0] = new String(result);
                return;
            }
            cursor.length = codeInput.length;
            char[] result = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                result[cursor.index] = (char) (table[codeInput[cursor.length - 1 - cursor.index] - offset] - shift);
                cursor.index++;
            }
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
