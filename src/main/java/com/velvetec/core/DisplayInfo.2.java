package com.velvetec.core;

import android.content.Context;
import android.graphics.Color;
import android.hardware.display.DeviceProductInfo;
import android.hardware.display.DisplayManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velvetec.internal.CipherState;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.XorState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of a physical display attached to the device.
 */
public final class DisplayInfo {
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static List<DisplayInfo> cachedDisplays;
    private static long xorKey;
    private static int stateCounterA = 1;
    private static char cipherKeyChar;
    private static long cipherKeyLong;
    private static int cipherKeyInt;
    private static int stateCounterB;
    private ProductInfo productInfo;
    private String flagNames;
    private int flags = -1;

    static {
        initKeys();
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getMaximumFlingVelocity();
        SystemClock.uptimeMillis();
        android.os.Process.getGidForName("");
        KeyEvent.getDeadChar(0, 0);
        TextUtils.lastIndexOf("", '0');
        android.os.Process.myTid();
        int next = stateCounterA + 121;
        stateCounterB = next % 128;
        int parity = next % 2;
    }

    public static List<DisplayInfo> listDisplays(Context context, boolean includeFlags) {
        try {
            int unused = 2 % 2;
            List<DisplayInfo> cached = cachedDisplays;
            Boolean flag = false;
            if (cached != null && !cached.isEmpty()) {
                int next = stateCounterB + 79;
                stateCounterA = next % 128;
                if (next % 2 == 0) {
                    List<DisplayInfo> result = cachedDisplays;
                    int trap = 36 / 0;
                    return result;
                }
                return cachedDisplays;
            }
            if (context == null) {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int key = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 29201;
                Object[] decoded = new Object[1];
                decodeSimple("", key, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    Object method = ReflectionCache.methodCache.get(1425771925);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass((uptimeMillis < 0L ? -1
                                : uptimeMillis == 0L ? 0 : 1) + 14373,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                34 - TextUtils.getOffsetAfter("", 0))).getMethod("", String.class);
                        ReflectionCache.methodCache.put(1425771925, method);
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
                noDisplayManager: {
                    List<DisplayInfo> result;
                    Display[] displays;
                    int length;
                    try {
                        int key = TextUtils.getOffsetBefore("", 0) + 6481;
                        Object[] decoded = new Object[1];
                        decodeSimple("", key, decoded);
                        String message = ((String) decoded[0]).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = flag;
                            Object method = ReflectionCache.methodCache.get(1737089076);
                            if (method == null) {
                                int classKey = 14374 - Color.blue(0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 34))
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
                        int cipherKey = Color.alpha(0) - 1644714402;
                        char seed = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        Object[] serviceName = new Object[1];
                        decodeCipher("", "", cipherKey, seed, "", serviceName);
                        DisplayManager displayManager = (DisplayManager) context.getSystemService(((String) serviceName[0])
                                .intern());
                        if (displayManager == null) {
                            break noDisplayManager;
                        }
                        result = new ArrayList<>();
                        displays = displayManager.getDisplays();
                        length = displays.length;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int next = stateCounterA + 61;
                    stateCounterB = next % 128;
                    int parity = next % 2;
                    int index;
                    try {
                        index = 0;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    while (true) {
                        skip: {
                            DisplayInfo info;
                            try {
                                if (index >= length) {
                                    cachedDisplays = result;
                                    return result;
                                }
                                info = fromDisplay(displays[index], includeFlags);
                                if (info == null) {
                                    break skip;
                                }
                            } catch (Exception e) {
                                error = e;
                                break;
                            }
                            int step = stateCounterB + 13;
                            stateCounterA = step % 128;
                            int stepParity = step % 2;
                            try {
                                if (stepParity != 0) {
                                    result.add(info);
                                    break skip;
                                }
                                result.add(info);
                            } catch (Exception e) {
                                error = e;
                                break;
                            }
                            try {
                                try {
                                    int trap = 9 / 0;
                                } catch (Exception e) {
                                    error = e;
                                    break;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        try {
                            index++;
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                    }
                    break failed;
                }
                int next = stateCounterA + 119;
                stateCounterB = next % 128;
                int parity = next % 2;
                try {
                    int cipherKey = Color.red(0);
                    char seed = (char) (32204 - (byte) KeyEvent.getModifierMetaStateMask());
                    Object[] decoded = new Object[1];
                    decodeCipher("", "", cipherKey, seed, "", decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = {message};
                        Object method = ReflectionCache.methodCache.get(-1226904036);
                        if (method == null) {
                            int classKey = 14373 - TextUtils.indexOf("", '0');
                            char classSeed = (char) TextUtils.getOffsetBefore("", 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass(classKey, classSeed,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 34))
                                    .getMethod("", String.class);
                            ReflectionCache.methodCache.put(-1226904036, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int step = stateCounterB + 47;
                stateCounterA = step % 128;
                int stepParity = step % 2;
                return null;
            }
            // report the failure through the reflected error handler
            Object[] details = new Object[1];
            int key = 25818 - TextUtils.lastIndexOf("", '0');
            Object[] decoded = new Object[1];
            decodeSimple("", key, decoded);
            String message = ((String) decoded[0]).intern();
            details[0] = error.getMessage();
            try {
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = message;
                args[1] = flag;
                args[0] = error;
                Object method = ReflectionCache.methodCache.get(-2120539436);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(14374
                            - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) KeyEvent.keyCodeFromString(""),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 34))
                            .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionCache.methodCache.put(-2120539436, method);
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
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static DisplayInfo fromDisplay(Display display, boolean includeFlags) {
        int unused = 2 % 2;
        if (display == null) {
            return null;
        }
        ProductInfo productInfo;
        if (display.getDeviceProductInfo() != null) {
            productInfo = new ProductInfo(display.getDeviceProductInfo());
        } else {
            productInfo = null;
        }
        if (!includeFlags) {
            int counter = stateCounterA;
            int next = counter + 1;
            stateCounterB = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            if (productInfo == null) {
                counter += 111;
                stateCounterB = counter % 128;
                int parity = counter % 2;
                return null;
            }
        }
        DisplayInfo info = new DisplayInfo();
        info.productInfo = productInfo;
        if (includeFlags) {
            int next = stateCounterB + 107;
            stateCounterA = next % 128;
            if (next % 2 == 0) {
                info.setFlags(display.getFlags());
                throw null;
            }
            info.setFlags(display.getFlags());
        }
        int next = stateCounterA + 25;
        stateCounterB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return info;
    }

    public static final class ProductInfo {
        private final String productId;
        private final int manufactureYear;
        private final int manufactureWeek;
        private final String manufacturerPnpId;

        public ProductInfo(DeviceProductInfo di) {
            this.productId = di.getProductId();
            this.manufactureYear = di.getManufactureYear();
            this.manufactureWeek = di.getManufactureWeek();
            this.manufacturerPnpId = di.getManufacturerPnpId();
        }

        public final String getProductId() {
            return this.productId;
        }

        public final int getManufactureYear() {
            return this.manufactureYear;
        }

        public final int getManufactureWeek() {
            return this.manufactureWeek;
        }

        public final String getManufacturerPnpId() {
            return this.manufacturerPnpId;
        }
    }

    public final ProductInfo getProductInfo() {
        int unused = 2 % 2;
        int next = stateCounterB + 41;
        stateCounterA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.productInfo;
    }

    public final int getFlags() {
        int unused = 2 % 2;
        int counter = stateCounterA;
        int next = counter + 79;
        stateCounterB = next % 128;
        int parity = next % 2;
        int value = this.flags;
        int step = counter + 111;
        stateCounterB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final String getFlagNames() {
        int unused = 2 % 2;
        int next = stateCounterB + 97;
        stateCounterA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.flagNames;
    }

    private void setFlags(int flags) {
        int unused = 2 % 2;
        int next = stateCounterA + 117;
        stateCounterB = next % 128;
        if (next % 2 != 0) {
            this.flags = flags;
            this.flagNames = describeFlags(flags);
            throw null;
        }
        this.flags = flags;
        this.flagNames = describeFlags(flags);
    }

    // joins the names of the set display flag bits; null when no flags were read
    private static String describeFlags(int flags) {
        int unused = 2 % 2;
        int next = stateCounterB + 95;
        int counter = next % 128;
        stateCounterA = counter;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (flags == -1) {
            counter += 5;
            stateCounterB = counter % 128;
            int parity = counter % 2;
            return null;
        }
        List<String> list = new ArrayList<>();
        if ((flags & 1) != 0) {
            int step = stateCounterA + 35;
            stateCounterB = step % 128;
            Object name;
            if (step % 2 != 0) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int key = (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1) * -1356092992;
                char seed = (char) (6787 >> Gravity.getAbsoluteGravity(0, 0));
                Object[] decoded = new Object[1];
                decodeCipher("", "", key, seed, "", decoded);
                name = decoded[0];
            } else {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int key = -1356092992 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                char seed = (char) (14172 - Gravity.getAbsoluteGravity(0, 0));
                Object[] decoded = new Object[1];
                decodeCipher("", "", key, seed, "", decoded);
                name = decoded[0];
            }
            list.add(((String) name).intern());
        }
        if ((flags & 2) != 0) {
            int key = 35837 - KeyEvent.normalizeMetaState(0);
            Object[] decoded = new Object[1];
            decodeSimple("", key, decoded);
            list.add(((String) decoded[0]).intern());
        }
        if ((flags & 4) != 0) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int key = 1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            char seed = (char) Color.red(0);
            Object[] decoded = new Object[1];
            decodeCipher("", "", key, seed, "", decoded);
            list.add(((String) decoded[0]).intern());
        }
        if ((flags & 8) != 0) {
            int key = 765224768 - Gravity.getAbsoluteGravity(0, 0);
            char seed = (char) (18355 - TextUtils.getOffsetAfter("", 0));
            Object[] decoded = new Object[1];
            decodeCipher("", "", key, seed, "", decoded);
            list.add(((String) decoded[0]).intern());
        }
        if ((flags & 0x10) != 0) {
            int step = stateCounterA + 125;
            stateCounterB = step % 128;
            Object name;
            if (step % 2 != 0) {
                int key = (ViewConfiguration.getMaximumFlingVelocity() >> 20) * 22710;
                Object[] decoded = new Object[1];
                decodeSimple("", key, decoded);
                name = decoded[0];
            } else {
                int key = 13441 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] decoded = new Object[1];
                decodeSimple("", key, decoded);
                name = decoded[0];
            }
            list.add(((String) name).intern());
        }
        int key = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1869642828;
        char seed = (char) (14168 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
        Object[] separator = new Object[1];
        decodeCipher("", "", key, seed, "", separator);
        return String.join(((String) separator[0]).intern(), list);
    }

    // decodes a string with a position-dependent XOR key
    private static void decodeSimple(String encoded, int key, Object[] out) {
        Object source = encoded;
        int unused = 2 % 2;
        int next = decodeCounterA + 15;
        decodeCounterB = next % 128;
        int parity = next % 2;
        if (encoded != null) {
            source = encoded.toCharArray();
            int step = decodeCounterB + 51;
            decodeCounterA = step % 128;
            if (step % 2 != 0) {
                int filler = 4 % 2;
            }
        }
        char[] chars = (char[]) source;
        XorState state = new XorState();
        state.key = key;
        int length = chars.length;
        long[] values = new long[length];
        state.index = 0;
        while (state.index < chars.length) {
            values[state.index] = chars[state.index] ^ (long) state.index * state.key
                    ^ (xorKey ^ 0xf56a1a89c0f6295fL);
            state.index++;
            int step = decodeCounterA + 1;
            decodeCounterB = step % 128;
            if (step % 2 == 0) {
                int filler = 2 / 4;
            }
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = (char) (int) values[state.index];
            state.index++;
        }
        out[0] = new String(decoded);
    }

    // decodes a string with a rolling four-slot key stream
    private static void decodeCipher(String keyText, String encoded, int offset, char seed, String tableText,
            Object[] out) {
        int unused = 2 % 2;
        int next = decodeCounterB + 43;
        decodeCounterA = next % 128;
        int parity = next % 2;
        char[] table = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
        Object encodedSource;
        if (encoded != null) {
            encodedSource = encoded.toCharArray();
            int step = decodeCounterA + 67;
            decodeCounterB = step % 128;
            int stepParity = step % 2;
        } else {
            encodedSource = encoded;
        }
        char[] data = (char[]) encodedSource;
        Object keySource;
        if (keyText != null) {
            int step = decodeCounterA + 109;
            decodeCounterB = step % 128;
            int stepParity = step % 2;
            keySource = keyText.toCharArray();
        } else {
            keySource = keyText;
        }
        char[] keyChars = (char[]) keySource;
        CipherState state = new CipherState();
        int keyLength = keyChars.length;
        char[] keys = new char[keyLength];
        int tableLength = table.length;
        char[] tableCopy = new char[tableLength];
        System.arraycopy(keyChars, 0, keys, 0, keyLength);
        System.arraycopy(table, 0, tableCopy, 0, tableLength);
        keys[0] ^= seed;
        tableCopy[2] += (char) offset;
        int dataLength = data.length;
        char[] decoded = new char[dataLength];
        state.index = 0;
        int step = decodeCounterB + 47;
        decodeCounterA = step % 128;
        int stepParity = step % 2;
        while (state.index < dataLength) {
            int round = decodeCounterA + 81;
            decodeCounterB = round % 128;
            int roundParity = round % 2;
            int tableIndex = (state.index + 2) % 4;
            int targetIndex = (state.index + 3) % 4;
            state.current = (char) ((keys[state.index % 4] * 32718 + tableCopy[tableIndex]) % 65535);
            tableCopy[targetIndex] = (char) ((keys[targetIndex] * 32718 + tableCopy[tableIndex]) / 65535);
            keys[targetIndex] = state.current;
            int position = state.index;
            char encodedChar = data[state.index];
            decoded[position] = (char) (int) (keys[targetIndex] ^ encodedChar ^ (cipherKeyLong ^ 0xd44850b9b65a1232L)
                    ^ (int) (cipherKeyInt ^ 0xd44850b9b65a1232L)
                    ^ (char) (int) (cipherKeyChar ^ 0xd44850b9b65a1232L));
            state.index++;
        }
        out[0] = new String(decoded);
    }

    static void initKeys() {
        xorKey = -5851944179355128080L;
        cipherKeyLong = -3150179180787133902L;
        cipherKeyInt = -1235611086;
        cipherKeyChar = '\uaf92';
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
