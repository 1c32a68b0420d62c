/*
 * Collects the device's total memory, OpenGL ES version and total storage once, and keeps them in
 * a lazily built singleton. getInstance returns the cached object when one exists. Otherwise it
 * looks up system services by names that decodeString produces, fills the fields and caches the
 * result. Reports for a null context, a missing service or a failure go to static methods that are
 * found by reflection and stored in ReflectionCache.methods under fixed integer keys. Nearly every
 * method reads and rewrites the static counters, which stay in 0..127 because each update is taken
 * modulo 128.
 */
package com.velvetec.core;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.storage.StorageManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.util.SdkChecks;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

public final class DeviceMemoryInfo {
    /**
     * Set only after every collection step has finished without an exception, so a failed or
     * null-context call leaves it null and the next call tries again.
     */
    private static DeviceMemoryInfo cachedInstance = null;
    /**
     * Stays 0 when the ActivityManager is missing or the SDK check fails.
     */
    private long totalMemBytes;
    private long totalStorageBytes;
    /**
     * Stays null when the ActivityManager is missing or reports no configuration info.
     */
    private String glEsVersion;
    private static int altStepCounter = 1;
    private static int stepCounter = 0;
    private static int stateIndex = 0;
    private static boolean useCharMode = true;
    /**
     * Each entry is XORed with a 64-bit constant inside decodeString before use, and keyMask is
     * XORed with the same constant to form the subtraction mask.
     */
    private static char[] keyChars = new char[]{};
    /**
     * While this is true, decodeString always takes the byte branch, and the char and int branches
     * run only if the flags change.
     */
    private static boolean useByteMode = true;
    private static int flowIndex = 1;
    private static int keyMask = 334507914;

    /**
     * Returns the cached instance, collecting total memory, GL ES version and
     * total storage on first use. Returns null if the context is null or collection fails.
     */
    public static DeviceMemoryInfo getInstance(Context ctx) {
        // Wrapping the whole body lets any Throwable, including causes unwrapped from reflective
        // calls, leave through sneakyThrow even though the method declares no checked exceptions.
        try {
            int step = stepCounter;
            int next = step + 7;
            flowIndex = next % 128;
            DeviceMemoryInfo active = cachedInstance;
            if (active != null) {
                step += 61;
                flowIndex = step % 128;
                return active;
            }
            // With no context, a decoded message is passed to a reflectively resolved one-argument
            // String method and null is returned, so nothing is cached.
            if (ctx == null) {
                // Any touch slop below 256 shifts to 0 here, which gives an offset of 127.
                int offset = (ViewConfiguration.getTouchSlop() >> 8) + 127;
                Object[] body = new Object[1];
                decodeString(null, offset, null,
                        "",
                        body);
                String message = ((String) body[0]).intern();
                try {
                    Object[] args = {message};
                    // Target methods are resolved reflectively once and cached by key.
                    Object method = ReflectionCache.methods.get(1425771925);
                    // On a miss, the method is resolved once and stored, so later calls skip the
                    // class load and getMethod lookup.
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatTimeout()
                                >> 16) + 14374, (char) Color.green(0), Drawable.resolveOpacity(0, 0) + 34))
                                .getMethod("", String.class);
                        ReflectionCache.methods.put(1425771925, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException, so the cause is rethrown to surface the original,
                    // and the reflection error itself is rethrown only when there is no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            DeviceMemoryInfo info;
            try {
                int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
                Object[] body = new Object[1];
                decodeString(null, offset, null,
                        "",
                        body);
                String message = ((String) body[0]).intern();
                try {
                    // The argument order matches the lookup below: index 0 is the boolean (false)
                    // and index 1 is the String.
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = false;
                    Object method = ReflectionCache.methods.get(1737089076);
                    if (method == null) {
                        // TextUtils.indexOf over the empty range 0..0 returns -1, so classId is
                        // 14374, the same id the other lookups pass.
                        int classId = 14373 - TextUtils.indexOf("", '0', 0, 0);
                        char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and the
                        // third argument is 34.
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                34
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                                .getMethod("ResultCallback", boolean.class, String.class);
                        ReflectionCache.methods.put(1737089076, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Created only after the preceding call returns, so an exception there skips all
                // collection and goes to the failure handler.
                info = new DeviceMemoryInfo();
                body = new Object[1];
                decodeString(null, 127 - Gravity.getAbsoluteGravity(0, 0), null, "", body);
                ActivityManager am = (ActivityManager) ctx.getSystemService(((String) body[0]).intern());
                // A missing ActivityManager is reported through the cancel(String) method, and
                // collection continues with the memory and GL fields left at their defaults.
                if (am == null) {
                    body = new Object[1];
                    decodeString(null, Color.rgb(0, 0, 0) + 16777343, null,
                            "",
                            body);
                    String missingMessage = ((String) body[0]).intern();
                    try {
                        Object[] args = {missingMessage};
                        // The storage branch uses the same key, so whichever branch runs first
                        // resolves the method and the other reuses it.
                        Object method = ReflectionCache.methods.get(-1226904036);
                        if (method == null) {
                            int classId = 14374 - Color.alpha(0);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            float complexValue = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass(classId,
                                    (char) (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1),
                                    (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 34))
                                    .getMethod("cancel", String.class);
                            ReflectionCache.methods.put(-1226904036, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    if (SdkChecks.isAlwaysTrueA()) {
                        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                        // getMemoryInfo fills the passed object in place; totalMem is the device's
                        // total RAM in bytes.
                        am.getMemoryInfo(memInfo);
                        info.totalMemBytes = memInfo.totalMem;
                    }
                    ConfigurationInfo glInfo = am.getDeviceConfigurationInfo();
                    // getDeviceConfigurationInfo may return null, in which case glEsVersion stays
                    // null.
                    if (glInfo != null) {
                        info.glEsVersion = glInfo.getGlEsVersion();
                    }
                }
                if (SdkChecks.isAlwaysTrueA()) {
                    body = new Object[1];
                    decodeString(null, 127 - (android.os.Process.myTid() >> 22), null, "", body);
                    StorageStatsManager storageStatsManager = (StorageStatsManager) ctx.getSystemService(((String) body[0])
                            .intern());
                    // A missing StorageStatsManager is reported the same way as a missing
                    // ActivityManager, and totalStorageBytes stays 0.
                    if (storageStatsManager == null) {
                        body = new Object[1];
                        decodeString(null, TextUtils.indexOf("", "") + 127, null,
                                "",
                                body);
                        String missingMessage = ((String) body[0]).intern();
                        try {
                            Object[] args = {missingMessage};
                            Object method = ReflectionCache.methods.get(-1226904036);
                            if (method == null) {
                                float complexValue = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass((complexValue > 0.0F ? 1
                                        : complexValue == 0.0F ? 0 : -1) + 14374,
                                        (char) TextUtils.getCapsMode("", 0, 0), TextUtils.lastIndexOf("", '0', 0) + 35))
                                        .getMethod("cancel", String.class);
                                ReflectionCache.methods.put(-1226904036, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // getTotalBytes declares IOException; that exception and any other
                        // Exception from this block are caught by the handler below.
                        info.totalStorageBytes = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
                    }
                }
                // An object is cached even when a service was missing, so later calls return those
                // partial values without retrying.
                cachedInstance = info;
            } catch (Exception failure) {
                Object[] details = new Object[1];
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // Any positive scroll friction gives 128 - 1 = 127.
                int offset = 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                Object[] body = new Object[1];
                decodeString(null, offset, null,
                        "",
                        body);
                String message = ((String) body[0]).intern();
                // The failure message travels as the single element of an Object[] and fills the
                // method's final Object[] parameter.
                details[0] = failure.getMessage();
                try {
                    // The slots follow the parameter order of the lookup below: Throwable,
                    // boolean, String, Object[].
                    Object[] args = new Object[4];
                    args[3] = details;
                    args[2] = message;
                    args[1] = false;
                    args[0] = failure;
                    Object method = ReflectionCache.methods.get(-2120539436);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(14374 - Color.green(0),
                                (char) TextUtils.indexOf("", "", 0, 0),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 34))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ReflectionCache.methods.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Returning null here leaves cachedInstance unset, so the next call repeats
                    // the whole collection.
                    return null;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int last = stepCounter + 13;
            flowIndex = last % 128;
            if (last % 2 == 0) {
                throw null;
            }
            return info;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns 0 when memory was not collected.
     */
    public final long getTotalMemBytes() {
        int step = stepCounter;
        int next = step + 37;
        flowIndex = next % 128;
        long total = this.totalMemBytes;
        int after = step + 63;
        flowIndex = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return total;
    }

    /**
     * Returns 0 when StorageStatsManager was unavailable or its check did not pass.
     */
    public final long getTotalStorageBytes() {
        int flow = flowIndex;
        int next = flow + 45;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        long total = this.totalStorageBytes;
        flow += 103;
        stepCounter = flow % 128;
        if (flow % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return total;
    }

    /**
     * Returns null when the device reported no configuration info.
     */
    public final String getGlEsVersion() {
        int next = flowIndex + 37;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.glEsVersion;
    }

    /**
     * Decodes an encoded string into out[0] through the masked key table, reading
     * the codes from bytesText, chars or codes depending on the active mode.
     */
    private static void decodeString(String chars, int offset, int[] codes, String bytesText, Object[] out) throws UnsupportedEncodingException {
        // ISO-8859-1 maps each char in the range 0..255 to exactly one byte; Java bytes are signed
        // (-128..127), and offset is added to them before the key lookup.
        Object rawBytes = bytesText;
        Object rawChars = chars;
        if (bytesText != null) {
            rawBytes = bytesText.getBytes("ISO-8859-1");
            int step = altStepCounter + 21;
            stateIndex = step % 128;
        }
        byte[] byteCodes = (byte[]) rawBytes;
        // chars may be null, and charCodes is then null too, which is used only in char mode.
        char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : rawChars);
        DecodeCursor cursor = new DecodeCursor();
        char[] key = keyChars;
        // The unmasking works on a copy, so keyChars itself is never changed and repeated calls
        // decode the same way.
        if (key != null) {
            int length = key.length;
            char[] unmasked = new char[length];
            for (int k = 0; k < length; k++) {
                // The long constant is XORed first and then truncated to char, so only its low 16
                // bits affect each entry.
                unmasked[k] = (char) (int) (key[k] ^ 0xb5d7851313f02f9aL);
            }
            key = unmasked;
        }
        // The cast to int keeps only the low 32 bits of the XOR result.
        int mask = (int) (0xb5d7851313f02f9aL ^ keyMask);
        if (useByteMode) {
            cursor.length = byteCodes.length;
            char[] result = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                // The codes are read back to front: with length 3, position 0 reads byteCodes[2]
                // and position 2 reads byteCodes[0].
                result[cursor.position] = (char) (key[byteCodes[cursor.length - 1 - cursor.position] + offset] - mask);
                cursor.position++;
                int step = stateIndex + 85;
                altStepCounter = step % 128;
            }
            out[0] = new String(result);
            return;
        }
        if (useCharMode) {
            cursor.length = charCodes.length;
            char[] result = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                // Char mode subtracts offset from each code where byte mode adds it, so the same
                // offset maps to different key indices in the two modes.
                result[cursor.position] = (char) (key[charCodes[cursor.length - 1 - cursor.position] - offset] - mask);
                cursor.position++;
            }
            out[0] = new String(result);
            return;
        }
        // This branch is reached only when both mode flags are false, and codes must then be
        // non-null.
        cursor.length = codes.length;
        char[] result = new char[cursor.length];
        cursor.position = 0;
        while (cursor.position < cursor.length) {
            int step = stateIndex + 59;
            altStepCounter = step % 128;
            result[cursor.position] = (char) (key[codes[cursor.length - 1 - cursor.position] - offset] - mask);
            cursor.position++;
        }
        String decoded = new String(result);
        int step = altStepCounter + 23;
        stateIndex = step % 128;
        out[0] = decoded;
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so any Throwable
     * propagates unchecked, and the declared return type lets the caller write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
