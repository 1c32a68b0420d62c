/*
 * Builds a snapshot of the device's lock state and storage-encryption status from a Context, or
 * returns null after passing a message to a reflectively resolved static method. create() handles
 * a null context first, then makes a reflective call with false and a decoded message, reads the
 * keyguard flags from KeyguardManager and finishes by filling the storage label via
 * resolveStorageState. An Exception on that main path is passed with its message to a
 * four-argument reflective method, and create returns null. decodeString and decodeShiftedString
 * produce every string and write it into a one-element array, and reflected Method objects are
 * cached in ResultCallback.methodCache by integer key. The static counters opSeed/opIndex and
 * decodeSeed/decodeIndex are shared by all methods, are rewritten on most calls and pick branches
 * by their parity.
 */
package com.velvetec.core;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.ResultCallback;
import com.velvetec.internal.ShiftDecoderState;
import com.velvetec.internal.XorDecoderState;
import com.velvetec.util.SdkChecks;

import java.lang.reflect.Method;

public final class DeviceSecurityInfo {
    /**
     * Set only by create, and only after resolveStorageState returns a non-null label.
     */
    private String storageStatus;
    /**
     * Stays null unless create reaches the second SdkChecks.isAlwaysTrueB() check and it returns
     * true, so callers must handle a null Boolean.
     */
    private Boolean deviceLocked = null;
    /**
     * Null when SdkChecks.isAlwaysTrueB() returns false at the first check; otherwise it holds
     * KeyguardManager.isKeyguardSecure().
     */
    private Boolean keyguardSecure = null;

    // Maps the device policy storage encryption status to a decoded label.
    private static String resolveStorageState(Context context) {
        // The whole body sits in a try so that checked Throwables from reflection or unwrapped
        // causes leave through rethrow without a throws clause.
        try {
            // Advances the shared counter pair; (opIndex + 115) % 128 keeps opSeed in 0..127 for
            // non-negative input.
            int branch = opIndex + 115;
            opSeed = branch % 128;
            // View.resolveSize(0, 0) returns 0 for an unspecified spec, so the length passed to
            // decodeString is 1.
            int serviceLength = View.resolveSize(0, 0) + 1;
            Object[] decoded = new Object[1];
            decodeString("",
                    serviceLength, decoded);
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(((String) decoded[0]).intern());
            // Without a DevicePolicyManager no label can be produced; both parity branches below
            // pass a decoded message to the same cached method and return null.
            if (devicePolicyManager == null) {
                int nullBranch = opSeed + 19;
                opIndex = nullBranch % 128;
                if (nullBranch % 2 != 0) {
                    View.MeasureSpec.getMode(1);
                    Object[] message = new Object[1];
                    decodeString("",
                            0, message);
                    String text = ((String) message[0]).intern();
                    try {
                        Object[] args = {text};
                        // Looks up the reflected Method under a fixed key; on a miss it resolves
                        // the class through ResultCallback.resolveClass, fetches the one-String
                        // method and stores it, so later calls skip resolution.
                        Object method = ResultCallback.methodCache.get(-1226904036);
                        if (method == null) {
                            method = ((Class) ResultCallback.resolveClass(14374
                                    - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) View.MeasureSpec.getMode(0), View.MeasureSpec.getSize(0) + 34))
                                    .getMethod("", String.class);
                            ResultCallback.methodCache.put(-1226904036, method);
                        }
                        ((Method) method).invoke(null, args);
                        return null;
                    } catch (Throwable th) {
                        // Method.invoke wraps the target's exception, so the cause is rethrown
                        // when present to surface the original error; otherwise the Throwable
                        // itself is rethrown.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                int messageLength = 1 - View.MeasureSpec.getMode(0);
                Object[] message = new Object[1];
                decodeString("",
                        messageLength, message);
                String text = ((String) message[0]).intern();
                try {
                    Object[] args = {text};
                    Object method = ResultCallback.methodCache.get(-1226904036);
                    if (method == null) {
                        method = ((Class) ResultCallback.resolveClass(KeyEvent.keyCodeFromString("") + 14374,
                                (char) (-1 - android.os.Process.getGidForName("")),
                                34 - View.resolveSizeAndState(0, 0, 0))).getMethod("", String.class);
                        ResultCallback.methodCache.put(-1226904036, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Maps each DevicePolicyManager encryption status (1 inactive, 2 activating, 3 active,
            // 4 active with default key, 5 active per user) to its own decoded label; 0
            // (unsupported) and any unknown value fall to default.
            switch (devicePolicyManager.getStorageEncryptionStatus()) {
                case 1: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    // AudioTrack.getMaxVolume() returns 1.0f, so the sign term is 1 and shift is
                    // 255 - 1 = 254; complexToFloat(0) is 0, so rotation is 6, and argb(0,0,0,0)
                    // is 0, so length is 8.
                    int shift = 255 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int rotation = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 6;
                    int length = Color.argb(0, 0, 0, 0) + 8;
                    Object[] label = new Object[1];
                    decodeShiftedString(shift, "", rotation, length, false, label);
                    return ((String) label[0]).intern();
                }
                case 2: {
                    int length = TextUtils.indexOf("", "") + 1;
                    Object[] label = new Object[1];
                    decodeString("", length, label);
                    return ((String) label[0]).intern();
                }
                case 3: {
                    // Color.rgb(0,0,0) is 0xFF000000, that is -16777216, so shift is -16777216 +
                    // 16777470 = 254; '0' has no mirror, so rotation is 48 - 43 = 5, and a packed
                    // position of 0 is a group, so length is 6.
                    int shift = Color.rgb(0, 0, 0) + 16777470;
                    int rotation = AndroidCharacter.getMirror('0') - 43;
                    int length = ExpandableListView.getPackedPositionType(0L) + 6;
                    Object[] label = new Object[1];
                    decodeShiftedString(shift, "", rotation, length, false, label);
                    return ((String) label[0]).intern();
                }
                case 4: {
                    int length = View.combineMeasuredStates(0, 0) + 1;
                    Object[] label = new Object[1];
                    decodeString("",
                            length, label);
                    return ((String) label[0]).intern();
                }
                case 5: {
                    int length = 1 - KeyEvent.getDeadChar(0, 0);
                    Object[] label = new Object[1];
                    decodeString("",
                            length, label);
                    return ((String) label[0]).intern();
                }
                default: {
                    int length = 1 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] label = new Object[1];
                    decodeString("",
                            length, label);
                    return ((String) label[0]).intern();
                }
            }
        } catch (Throwable undeclared) {
            // Forwards any Throwable, checked or not, to the caller unchanged.
            throw rethrow(undeclared);
        }
    }

    public static DeviceSecurityInfo create(Context context) {
        try {
            // Boxed false; it is later passed as the boolean argument of two reflective calls.
            Boolean flag = false;
            // A null context cannot reach system services; both parity branches report a decoded
            // message through cached method 1425771925 and return null.
            if (context == null) {
                int branch = opSeed + 123;
                opIndex = branch % 128;
                if (branch % 2 != 0) {
                    int length = TextUtils.getTrimmedLength("") + 1;
                    Object[] message = new Object[1];
                    decodeString("",
                            length, message);
                    String text = ((String) message[0]).intern();
                    try {
                        Object[] args = {text};
                        Object method = ResultCallback.methodCache.get(1425771925);
                        if (method == null) {
                            method = ((Class) ResultCallback.resolveClass(14374
                                    - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (char) Gravity.getAbsoluteGravity(0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 34))
                                    .getMethod("", String.class);
                            ResultCallback.methodCache.put(1425771925, method);
                        }
                        ((Method) method).invoke(null, args);
                        return null;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                int length = 1 - TextUtils.getTrimmedLength("");
                Object[] message = new Object[1];
                decodeString("",
                        length, message);
                String text = ((String) message[0]).intern();
                try {
                    Object[] args = {text};
                    Object method = ResultCallback.methodCache.get(1425771925);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // ViewConfiguration.getScrollFriction() is positive, so the first argument
                        // is 14373 + 1 = 14374, the same class id computed in the other branch.
                        method = ((Class) ResultCallback.resolveClass((scrollFriction > 0.0F ? 1
                                : scrollFriction == 0.0F ? 0 : -1) + 14373, (char) Color.green(0),
                                34 - TextUtils.getOffsetAfter("", 0))).getMethod("", String.class);
                        ResultCallback.methodCache.put(1425771925, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            Throwable error;
            // reportError and lockState are labelled blocks: breaking out of reportError jumps to
            // the error report below with error set, while breaking out of lockState skips only to
            // the storage step.
            reportError: {
                DeviceSecurityInfo info;
                lockState: {
                    try {
                        // normalizeMetaState(0) is 0, so shift is 279, and indexOf("", '0') is -1,
                        // so rotation is 20.
                        int shift = KeyEvent.normalizeMetaState(0) + 279;
                        int rotation = TextUtils.indexOf("", '0') + 21;
                        int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
                        Object[] message = new Object[1];
                        decodeShiftedString(shift, "",
                                rotation, (windowTouchSlop >> 8) + 46, true, message);
                        String text = ((String) message[0]).intern();
                        try {
                            // Arguments are filled to match the getMethod signature (boolean,
                            // String); this call runs before the keyguard lookup, so an Exception
                            // thrown here goes straight to the error report.
                            Object[] args = new Object[2];
                            args[1] = text;
                            args[0] = flag;
                            Object method = ResultCallback.methodCache.get(1737089076);
                            if (method == null) {
                                int classId = android.os.Process.getGidForName("") + 14375;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ResultCallback.resolveClass(classId,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        35 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", boolean.class, String.class);
                                ResultCallback.methodCache.put(1737089076, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        // lastIndexOf("", '0', 0) returns -1, so serviceLength is 1.
                        int serviceLength = -TextUtils.lastIndexOf("", '0', 0);
                        Object[] serviceName = new Object[1];
                        decodeString("", serviceLength, serviceName);
                        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(((String) serviceName[0])
                                .intern());
                        // A missing KeyguardManager reuses cached key -1226904036, the same method
                        // resolveStorageState calls, and create returns null without building an
                        // instance.
                        if (keyguardManager == null) {
                            int missingShift = 277 - Color.blue(0);
                            int missingRotation = TextUtils.lastIndexOf("", '0', 0) + 42;
                            int missingLength = 56 - (android.os.Process.myPid() >> 22);
                            Object[] missingMessage = new Object[1];
                            decodeShiftedString(missingShift, "",
                                    missingRotation, missingLength, true, missingMessage);
                            String missingText = ((String) missingMessage[0]).intern();
                            try {
                                Object[] args = {missingText};
                                Object method = ResultCallback.methodCache.get(-1226904036);
                                if (method == null) {
                                    // Color.rgb(0,0,0) + 16777216 wraps to 0, so the char argument
                                    // is '\0'.
                                    method = ((Class) ResultCallback.resolveClass(14374
                                            - Gravity.getAbsoluteGravity(0, 0), (char) (Color.rgb(0, 0, 0) + 16777216),
                                            34 - ExpandableListView.getPackedPositionGroup(0L)))
                                            .getMethod("", String.class);
                                    ResultCallback.methodCache.put(-1226904036, method);
                                }
                                ((Method) method).invoke(null, args);
                                return null;
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                        }
                        // The instance exists only once the keyguard lookup has succeeded, so
                        // every later assignment has a target.
                        info = new DeviceSecurityInfo();
                        if (SdkChecks.isAlwaysTrueB()) {
                            info.keyguardSecure = keyguardManager.isKeyguardSecure();
                        }
                        // When this check is false, lockState is left early: deviceLocked stays
                        // null and the counter update below is skipped, but the storage step still
                        // runs.
                        if (!SdkChecks.isAlwaysTrueB()) {
                            break lockState;
                        }
                        info.deviceLocked = keyguardManager.isDeviceLocked();
                    } catch (Exception e) {
                        error = e;
                        break reportError;
                    }
                    // Shared counter update on the normal path; it does not affect the returned
                    // object.
                    int branch = opIndex + 109;
                    opSeed = branch % 128;
                    if (branch % 2 == 0) {
                        int ignored = 5 / 4;
                    }
                }
                try {
                    // A null label means DevicePolicyManager was missing and a message was already
                    // reported, so the partly filled instance is discarded.
                    String resolveStorageState = resolveStorageState(context);
                    if (resolveStorageState == null) {
                        return null;
                    }
                    info.storageStatus = resolveStorageState;
                    return info;
                } catch (Exception e) {
                    error = e;
                }
            }
            // complexToFraction(0, 0, 0) is 0, so shift is 276; combineMeasuredStates(0, 0) is 0,
            // so rotation is 33.
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int shift = 276 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int rotation = View.combineMeasuredStates(0, 0) + 33;
            int length = 57 - (ViewConfiguration.getTouchSlop() >> 8);
            Object[] message = new Object[1];
            decodeShiftedString(shift, "",
                    rotation, length, false, message);
            String text = ((String) message[0]).intern();
            // error.getMessage() may be null; it is wrapped as the single detail argument.
            Object[] details = {error.getMessage()};
            try {
                // Argument order matches the signature (Throwable, boolean, String, Object[]);
                // create then returns null whatever that call does, unless it throws.
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = text;
                args[1] = flag;
                args[0] = error;
                Object method = ResultCallback.methodCache.get(-2120539436);
                if (method == null) {
                    method = ((Class) ResultCallback.resolveClass(ExpandableListView.getPackedPositionGroup(0L)
                            + 14374, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            MotionEvent.axisFromString("") + 35))
                            .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
                    ResultCallback.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable undeclared) {
            // Unwrapped causes and other Throwables leave create unchanged through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the lock flag recorded by create, or null if it was never set; the counter writes do
     * not change the result.
     */
    public final Boolean isDeviceLocked() {
        int seed = opSeed;
        int branch = seed + 5;
        opIndex = branch % 128;
        Boolean bool = this.deviceLocked;
        int check = seed + 123;
        opIndex = check % 128;
        if (check % 2 != 0) {
            int ignored = 21 / 0;
        }
        return bool;
    }

    /**
     * Returns the keyguard-secure flag, which is null when create skipped it.
     */
    public final Boolean isKeyguardSecure() {
        int branch = opSeed + 31;
        opIndex = branch % 128;
        int parity = branch % 2;
        Boolean bool = this.keyguardSecure;
        if (parity != 0) {
            int ignored = 48 / 0;
        }
        return bool;
    }

    /**
     * Returns the storage label; on instances returned by create it is never null, because create
     * returns null whenever the label is null.
     */
    public final String getStorageStatus() {
        int branch = opIndex + 85;
        int seed = opSeed = branch % 128;
        String status = this.storageStatus;
        int check = seed + 29;
        opIndex = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return status;
    }
    /**
     * Branch counters shared by the instance and static methods; opSeed and opIndex are only ever
     * assigned values taken % 128.
     */
    private static int opSeed = 1;
    /**
     * Combined by XOR with a fixed constant in decodeString to form the per-position multiplier.
     */
    private static long cipherKey = 525974403998023261L;
    private static int opIndex = 0;
    /**
     * Combined by XOR with a fixed constant in decodeShiftedString; the int cast keeps the low 32
     * bits as the per-character subtrahend.
     */
    private static int cipherMask = 1277852719;
    /**
     * Counter pair used only by the two decoders.
     */
    private static int decodeSeed = 1;
    private static int decodeIndex;

    // Decodes an encoded string; the result is stored in objArr[0].
    private static void decodeString(String str, int i, Object[] objArr) {
        Object source = str;
        // A null input leaves source null, so a null char array is handed to
        // XorDecoderState.prepare.
        if (str != null) {
            int branch = decodeSeed + 103;
            decodeIndex = branch % 128;
            if (branch % 2 != 0) {
                source = str.toCharArray();
                int ignored = 16 / 0;
            } else {
                source = str.toCharArray();
            }
        }
        char[] cArr = (char[]) source;
        XorDecoderState state = new XorDecoderState();
        // prepare receives the derived key, the characters and the length i; its result is walked
        // in place, with the first four chars acting as key chars.
        char[] cArr2 = XorDecoderState.prepare(cipherKey
                ^ 0xe8bc8df1cf03a916L, cArr, i);
        // Decoding starts at index 4 because indices 0..3 are read as the rotating key and are
        // never rewritten.
        state.position = 4;
        while (state.position < cArr2.length) {
            state.offset = state.position - 4;
            // Each char is XORed with key char position % 4 and with offset times the derived key,
            // then truncated to 16 bits; for example, position 5 uses key char 1 and offset 1.
            cArr2[state.position] = (char) (int) (cArr2[state.position] ^ cArr2[state.position % 4]
                    ^ state.offset * (cipherKey ^ 0xe8bc8df1cf03a916L));
            state.position++;
            int branch = decodeSeed + 119;
            decodeIndex = branch % 128;
        }
        // The four key chars are dropped, so the output length is cArr2.length - 4.
        objArr[0] = new String(cArr2, 4, cArr2.length - 4);
    }

    // Decodes a shifted, rotated and optionally reversed string; the result is stored in objArr[0].
    private static void decodeShiftedString(int i, String str, int i2, int i3, boolean z, Object[] objArr) {
        int i4 = decodeSeed + 61;
        decodeIndex = i4 % 128;
        // str must have at least i3 characters; a shorter or null string fails in the loop
        // whenever i3 is positive.
        char[] cArr = (char[]) (str != null ? str.toCharArray() : str);
        ShiftDecoderState state = new ShiftDecoderState();
        char[] cArr2 = new char[i3];
        state.index = 0;
        while (state.index < i3) {
            state.current = cArr[state.index];
            // Adds the shift i and subtracts the masked constant; the char cast wraps the result
            // modulo 65536.
            cArr2[state.index] = (char) (state.current + i);
            cArr2[state.index] -= (int) (cipherMask ^ 0x9d9ec3b84c2a7c9bL);
            state.index++;
        }
        // Rotates left by i2, which must not exceed i3: chars from i2 onward move to the front and
        // the first i2 go to the end, so "abcde" with i2 = 2 becomes "cdeab".
        if (i2 > 0) {
            state.rotation = i2;
            char[] cArr3 = new char[i3];
            System.arraycopy(cArr2, 0, cArr3, 0, i3);
            System.arraycopy(cArr3, 0, cArr2, i3 - state.rotation, state.rotation);
            System.arraycopy(cArr3, state.rotation, cArr2, 0, i3 - state.rotation);
        }
        // With z set, the rotated array is copied out in reverse order before the string is built.
        if (z) {
            int i5 = decodeSeed + 113;
            decodeIndex = i5 % 128;
            char[] cArr4 = new char[i3];
            state.index = 0;
            while (state.index < i3) {
                int i6 = decodeSeed + 89;
                decodeIndex = i6 % 128;
                if (i6 % 2 != 0) {
                    cArr4[state.index] = cArr2[i3 / state.index];
                } else {
                    // Index i3 - index - 1 reads from the end, so "abc" becomes "cba".
                    cArr4[state.index] = cArr2[i3 - state.index - 1];
                }
                state.index++;
            }
            cArr2 = cArr4;
        }
        // The result is always exactly i3 characters long.
        objArr[0] = new String(cArr2);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
