/*
 * Collects SIM and network-operator details for a device into a SimInfo value through the static
 * factory create, which returns null when it cannot get them. A static initializer first runs
 * initKeys and then fills simStateNames with labels built at runtime by decodeTable and
 * decodeKeyed. create uses the same decoders for the system service name, the two feature names
 * and the messages it passes to static methods looked up by reflection through MethodResolver.
 * Every method except initKeys and sneakyThrow moves the shared static counters
 * (controlState/controlCounter, or decodeState/decodeCounter in the decoders), adding a constant
 * and keeping the result modulo 128.
 */
package com.velvetec.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.KeyedCipherState;
import com.velvetec.internal.MethodResolver;
import com.velvetec.internal.TableCipherState;
import com.velvetec.util.SdkChecks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SimInfo {
    // Counters used by the string decoders to steer their branches.
    private static int decodeState;
    /**
     * Starts at 1 and is rewritten only at the end of decodeKeyed; the other decoder steps read it
     * and store their own sum modulo 128 in decodeState.
     */
    private static int decodeCounter = 1;
    /**
     * decodeTable adds the low 32 bits of this value, XORed with a fixed long mask, to lengthBase
     * and to any length read from a table.
     */
    private static int lengthKey;
    /**
     * After the same XOR, this gives the base position in the table that the start argument of
     * decodeTable is added to.
     */
    private static int offsetKey;
    /**
     * After the same XOR, decodeTable adds this to firstChar to get the first decoded character.
     */
    private static int charKey;
    /**
     * decodeKeyed XORs this with a different long mask; the result seeds
     * KeyedCipherState.transform and scales the per-position XOR.
     */
    private static long streamKey;
    /**
     * decodeTable reads from this table only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Each entry is XORed with the same long mask as the int keys before it is used as a length or
     * a character step.
     */
    private static byte[] byteTable;
    // Counters used by the rest of the class to steer its branches.
    private static int controlCounter;
    // Labels looked up by TelephonyManager SIM state code.
    private static HashMap<Integer, String> simStateNames;
    /**
     * Paired with controlCounter: each method reads one of the two, adds an odd constant and
     * stores the sum modulo 128 in the other.
     */
    private static int controlState;

    /**
     * Stays 0 when create takes neither carrier-id branch.
     */
    private int carrierId;
    /**
     * This field and the next are set only when the platform reports the first decoded system
     * feature; otherwise they stay null.
     */
    private String networkOperator;
    private String networkOperatorName;
    /**
     * Taken directly from TelephonyManager.getSimCountryIso with no check.
     */
    private String simCountryIso;
    /**
     * Holds one label per queried SIM slot, in slot order; a state code with no key in
     * simStateNames adds a null entry.
     */
    private final List<String> simStates;
    /**
     * This field and the next are set only when the second decoded system feature is present;
     * otherwise they stay null.
     */
    private String simOperator;
    private String simOperatorName;

    /**
     * Leaves every other field at its default (null or 0); only create fills them, so an instance
     * built directly reports empty data.
     */
    public SimInfo() {
        simStates = new ArrayList<>();
    }

    static {
        controlState = 1;
        // Must run before any decode call below, because decodeTable and decodeKeyed read the keys
        // and tables that initKeys assigns.
        initKeys();
        // The map has to exist before the puts that follow; keys 0 to 9 are the SIM state codes
        // that can get a label.
        simStateNames = new HashMap<>();

        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] name0 = new Object[1];
        // Each argument is a fixed constant combined with a platform value reduced by a sign test
        // or a shift. For example, a positive zoom-controls timeout gives a sign of 1, so start
        // becomes 1984448771, and Color.red(0) is 0, so firstChar stays 467924265.
        decodeTable((short) (ViewConfiguration.getScrollBarSize() >> 8),
                1984448770 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                (byte) TextUtils.indexOf("", "", 0),
                TextUtils.getOffsetAfter("", 0) - 9,
                467924265 + Color.red(0), name0);
        // Interning lets equal labels share one instance; create later copies these references
        // into each simStates list.
        simStateNames.put(0, ((String) name0[0]).intern());

        Object[] name1 = new Object[1];
        // AndroidCharacter.getMirror returns '0' unchanged because the digit has no mirror form,
        // so the mode is 48 - 47 = 1.
        decodeKeyed("", AndroidCharacter.getMirror('0') - 47, name1);
        simStateNames.put(1, ((String) name1[0]).intern());

        float minVolume = AudioTrack.getMinVolume();
        Object[] name2 = new Object[1];
        decodeTable((short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                1984448778 - Drawable.resolveOpacity(0, 0),
                (byte) View.combineMeasuredStates(0, 0),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) - 9,
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 467924260, name2);
        simStateNames.put(2, ((String) name2[0]).intern());

        Object[] name3 = new Object[1];
        decodeKeyed("", -TextUtils.indexOf("", '0', 0, 0), name3);
        simStateNames.put(3, ((String) name3[0]).intern());

        Object[] name4 = new Object[1];
        // Thread priorities run from -20 to 19, so adding 20 gives 0 to 39, the shift by 6 gives
        // 0, and the mode is 1.
        decodeKeyed("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1, name4);
        simStateNames.put(4, ((String) name4[0]).intern());

        Object[] name5 = new Object[1];
        decodeKeyed("", 1 - TextUtils.getOffsetAfter("", 0), name5);
        simStateNames.put(5, ((String) name5[0]).intern());

        Object[] name6 = new Object[1];
        // A packed position of 0 holds group 0, so the mode here is 1.
        decodeKeyed("", ExpandableListView.getPackedPositionGroup(0L) + 1, name6);
        simStateNames.put(6, ((String) name6[0]).intern());

        Object[] name7 = new Object[1];
        // MeasureSpec.getSize(0) is 0, so the mode is again 1.
        decodeKeyed("", 1 - View.MeasureSpec.getSize(0), name7);
        simStateNames.put(7, ((String) name7[0]).intern());

        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int keyRepeatShift = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1984448790;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int lengthBase8 = -10 - TextUtils.indexOf("", '0', 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] name8 = new Object[1];
        decodeTable((short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                keyRepeatShift,
                (byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                lengthBase8,
                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 467924246, name8);
        simStateNames.put(8, ((String) name8[0]).intern());

        short delta9 = (short) (android.os.Process.myTid() >> 22);
        // Packing group 0 gives 0, so its sign is 0 and start stays 1984448803.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] name9 = new Object[1];
        decodeTable(delta9,
                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1984448803,
                (byte) TextUtils.getOffsetBefore("", 0),
                -10 - MotionEvent.axisFromString(""),
                467924247 - TextUtils.indexOf("", "", 0, 0), name9);
        simStateNames.put(9, ((String) name9[0]).intern());

        int step = controlCounter + 115;
        controlState = step % 128;
        if (step % 2 == 0) {
            int trap = 78 / 0;
        }
    }

    /**
     * Returns a filled SimInfo, or null after reporting through a reflective call when context is
     * null, the telephony service is missing or an Exception is raised. Any other Throwable
     * reaches the outer catch and is rethrown unchecked by sneakyThrow.
     */
    public static SimInfo create(final Context context) {
        try {
            int step = controlState + 7;
            controlCounter = step % 128;
            // Passed as the boolean argument to the two-argument and four-argument reporting
            // calls.
            Boolean reportFlag = false;
            // With no context nothing can be queried, so a decoded message is passed to a
            // one-String static method and the factory returns null.
            if (context == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Object[] decoded = new Object[1];
                decodeTable((short) Gravity.getAbsoluteGravity(0, 0),
                        1984448589 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (byte) (AndroidCharacter.getMirror('0') - 48),
                        View.resolveSizeAndState(0, 0, 0) - 9,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 467924247,
                        decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    // The Method is resolved only on a cache miss and is then stored under the
                    // same fixed key, so later calls skip resolveClass and getMethod.
                    Object method = MethodResolver.methodCache.get(1425771925);
                    if (method == null) {
                        method = ((Class) MethodResolver.resolveClass(14374
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                34 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getMethod("", String.class);
                        MethodResolver.methodCache.put(1425771925, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable th) {
                    // Method.invoke wraps anything the target throws in InvocationTargetException,
                    // so the cause is rethrown to surface the target's own exception; other
                    // failures are rethrown as they are.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }

            Exception error;
            try {
                float complexToFloat = TypedValue.complexToFloat(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] serviceName = new Object[1];
                // Decodes the name handed to getSystemService; the result is cast to
                // TelephonyManager, so a service of another type would raise ClassCastException
                // and take the failure path.
                decodeTable((short) (ViewConfiguration.getTouchSlop() >> 8),
                        1984448627 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        (byte) View.resolveSizeAndState(0, 0, 0),
                        -9 - (android.os.Process.myPid() >> 22),
                        467924293 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        serviceName);
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(((String) serviceName[0]).intern());
                PackageManager packageManager = context.getPackageManager();
                // getSystemService gave nothing, so a message is reported through another cached
                // one-String method and create returns null before any instance exists.
                if (telephonyManager == null) {
                    int nullStep = controlCounter + 19;
                    controlState = nullStep % 128;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Object[] decoded = new Object[1];
                    decodeKeyed("", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = {message};
                        Object method = MethodResolver.methodCache.get(-1226904036);
                        if (method == null) {
                            method = ((Class) MethodResolver.resolveClass(14374
                                    - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) (android.os.Process.myTid() >> 22),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 34))
                                    .getMethod("", String.class);
                            MethodResolver.methodCache.put(-1226904036, method);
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

                long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                short delta = (short) ((packedPositionForChild1 < 0L ? -1
                        : packedPositionForChild1 == 0L ? 0 : 1) + 1);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] decoded = new Object[1];
                decodeTable(delta,
                        1984448633 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (byte) Gravity.getAbsoluteGravity(0, 0),
                        -9 - View.getDefaultSize(0, 0),
                        467924262 - TextUtils.indexOf("", '0', 0), decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    // The argument order, flag first and then message, matches the (boolean,
                    // String) signature looked up below; unlike the other reflective calls, this
                    // one does not end create.
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = reportFlag;
                    Object method = MethodResolver.methodCache.get(1737089076);
                    if (method == null) {
                        method = ((Class) MethodResolver.resolveClass(14374 - Color.green(0),
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                34 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                .getMethod("", boolean.class, String.class);
                        MethodResolver.methodCache.put(1737089076, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }

                // Fields are filled in after every reporting call and service lookup above has
                // succeeded.
                SimInfo simInfo = new SimInfo();
                // SdkChecks.isAlwaysTrueE picks per-slot queries for slots 0 and 1, which give two
                // entries; otherwise one entry comes from getSimState(). For example, slot states
                // 5 and 1 add the labels stored under keys 5 and 1, while a code above 9 adds
                // null.
                if (SdkChecks.isAlwaysTrueE()) {
                    simInfo.simStates.add(simStateNames.get(Integer.valueOf(telephonyManager.getSimState(0))));
                    simInfo.simStates.add(simStateNames.get(Integer.valueOf(telephonyManager.getSimState(1))));
                } else {
                    simInfo.simStates.add(simStateNames.get(Integer.valueOf(telephonyManager.getSimState())));
                }
                simInfo.simCountryIso = telephonyManager.getSimCountryIso();
                // When SdkChecks.isSdkAtLeast29 is false, the id comes from getSimCarrierId, but
                // only if isAlwaysTrueE holds; otherwise carrierId keeps its default of 0.
                if (!SdkChecks.isSdkAtLeast29()) {
                    if (SdkChecks.isAlwaysTrueE()) {
                        simInfo.carrierId = telephonyManager.getSimCarrierId();
                    }
                } else {
                    int carrierStep = controlState + 49;
                    controlCounter = carrierStep % 128;
                    if (carrierStep % 2 == 0) {
                        simInfo.carrierId = telephonyManager.getCarrierIdFromSimMccMnc();
                    } else {
                        simInfo.carrierId = telephonyManager.getCarrierIdFromSimMccMnc();
                        ((Object) null).hashCode();
                        throw null;
                    }
                }

                // The network operator fields are read only after the first decoded feature name
                // is confirmed with hasSystemFeature.
                if (packageManager != null) {
                    int featureStep = controlState + 85;
                    controlCounter = featureStep % 128;
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    Object[] feature = new Object[1];
                    decodeTable((short) (ExpandableListView.getPackedPositionChild(0L) + 1),
                            1984448657 - (android.os.Process.myTid() >> 22),
                            (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            -9 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            467924278 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), feature);
                    if (packageManager.hasSystemFeature(((String) feature[0]).intern())) {
                        simInfo.networkOperator = telephonyManager.getNetworkOperator();
                        simInfo.networkOperatorName = telephonyManager.getNetworkOperatorName();
                        int operatorStep = controlCounter + 27;
                        controlState = operatorStep % 128;
                    }
                }

                // This check is separate from the one above, so either group of operator fields
                // can be filled without the other.
                if (packageManager != null) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] feature = new Object[1];
                    decodeTable((short) Drawable.resolveOpacity(0, 0),
                            1984448696 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (byte) TextUtils.getOffsetBefore("", 0),
                            -9 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 467924277, feature);
                    if (packageManager.hasSystemFeature(((String) feature[0]).intern())) {
                        simInfo.simOperator = telephonyManager.getSimOperator();
                        simInfo.simOperatorName = telephonyManager.getSimOperatorName();
                    }
                }
                return simInfo;
            } catch (Exception e) {
                error = e;
            }

            // Report the failure and give no result.
            Object[] messageArgs = new Object[1];
            Object[] decoded = new Object[1];
            decodeTable((short) (ViewConfiguration.getTouchSlop() >> 8),
                    1984448735 - TextUtils.indexOf("", "", 0, 0),
                    (byte) TextUtils.indexOf("", "", 0),
                    -10 - ImageFormat.getBitsPerPixel(0),
                    467924249 - TextUtils.indexOf("", "", 0, 0), decoded);
            String message = ((String) decoded[0]).intern();
            // getMessage may return null; the reporting call receives it inside a one-element
            // array.
            messageArgs[0] = error.getMessage();
            try {
                // The slots are filled to match the (Throwable, boolean, String, Object[])
                // signature passed to getMethod below.
                Object[] args = new Object[4];
                args[3] = messageArgs;
                args[2] = message;
                args[1] = reportFlag;
                args[0] = error;
                Object method = MethodResolver.methodCache.get(-2120539436);
                if (method == null) {
                    int classId = 14374 - (android.os.Process.myPid() >> 22);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    method = ((Class) MethodResolver.resolveClass(classId,
                            (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            34 - (ViewConfiguration.getEdgeSlop() >> 16)))
                            .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
                    MethodResolver.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
                // After the failure is reported, create gives no instance.
                return null;
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable thrown) {
            // The throw statement tells the compiler that this path ends; sneakyThrow itself never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by a caller alter this
     * instance.
     */
    public final List<String> getSimStates() {
        int step = controlCounter + 79;
        int state = controlState = step % 128;
        List<String> states = simStates;
        int nextStep = state + 121;
        controlCounter = nextStep % 128;
        return states;
    }

    /**
     * Both counter steps start from the same controlCounter value, so only the second one remains
     * in controlState.
     */
    public final String getSimCountryIso() {
        int counter = controlCounter;
        int step = counter + 29;
        controlState = step % 128;
        String iso = simCountryIso;
        int nextStep = counter + 91;
        controlState = nextStep % 128;
        return iso;
    }

    /**
     * The value read here is the one create stored, or 0 when no carrier-id branch ran.
     */
    public final int getCarrierId() {
        int step = controlState + 27;
        controlCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return carrierId;
    }

    /**
     * Both steps start from the same controlState value; controlCounter ends as (controlState +
     * 123) % 128.
     */
    public final String getNetworkOperator() {
        int state = controlState;
        int step = state + 115;
        controlCounter = step % 128;
        String operator = networkOperator;
        int nextStep = state + 123;
        controlCounter = nextStep % 128;
        return operator;
    }

    /**
     * Same pattern as getNetworkOperator; the second write leaves (state + 117) % 128 in
     * controlCounter.
     */
    public final String getNetworkOperatorName() {
        int state = controlState;
        int step = state + 87;
        controlCounter = step % 128;
        String name = networkOperatorName;
        int nextStep = state + 117;
        controlCounter = nextStep % 128;
        return name;
    }

    /**
     * Returns the operator from getSimOperator, or null when create did not find the second
     * feature.
     */
    public final String getSimOperator() {
        int state = controlState;
        int step = state + 107;
        controlCounter = step % 128;
        String operator = simOperator;
        int nextStep = state + 83;
        controlCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return operator;
    }

    /**
     * Returns the name from getSimOperatorName, or null when create did not find the second
     * feature.
     */
    public final String getSimOperatorName() {
        int counter = controlCounter;
        int step = counter + 121;
        controlState = step % 128;
        String name = simOperatorName;
        int nextStep = counter + 29;
        controlState = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 47 / 0;
        }
        return name;
    }

    // Decodes a string from the byte or short table into out[0].
    private static void decodeTable(short delta, int start, byte mask, int lengthBase, int firstChar, Object[] out) {
        TableCipherState state = new TableCipherState();
        StringBuilder builder = new StringBuilder();
        // A computed value of -1 means the length is stored in the table itself at position offset
        // + start; any other value is used as the length directly.
        int length = lengthBase + (int) (lengthKey ^ 0x750a883d954048d6L);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            int step = decodeCounter + 107;
            decodeState = step % 128;
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] table = byteTable;
            if (table != null) {
                int size = table.length;
                byte[] plain = new byte[size];
                for (int k = 0; k < size; k++) {
                    plain[k] = (byte) (int) (table[k] ^ 0x750a883d954048d6L);
                }
                table = plain;
            }
            if (table != null) {
                // Uses the byte table when it exists, otherwise the short table; the stored entry
                // is decoded and then shifted by the same length key.
                length = (byte) ((byte) (int) (byteTable[(int) (offsetKey
                        ^ 0x750a883d954048d6L) + start] ^ 0x750a883d954048d6L)
                        + (int) (lengthKey ^ 0x750a883d954048d6L));
            } else {
                length = (short) ((short) (int) (shortTable[(int) (offsetKey ^ 0x750a883d954048d6L) + start]
                        ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            }
        }
        // A length of 0 or less skips decoding, so out[0] receives an empty string.
        if (length > 0) {
            // Points at the last table entry of this string so that reading runs backwards. Worked
            // example: start 10, base offset 0, length 4 read from the table: the length sits at
            // 10 and the characters are read from 13, 12 and 11.
            state.index = start + length - 2 + (int) (offsetKey ^ 0x750a883d954048d6L) + lengthFromTable;
            // The first character comes from firstChar, not from the table, so the loop below
            // reads only length - 1 entries.
            state.current = (char) (firstChar + (int) (charKey ^ 0x750a883d954048d6L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] table = byteTable;
            if (table != null) {
                int step = decodeCounter + 17;
                decodeState = step % 128;
                int size = table.length;
                byte[] plain = new byte[size];
                int k = 0;
                while (k < size) {
                    int loopStep = decodeCounter + 81;
                    decodeState = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        plain[k] = (byte) (int) (table[k] - 8433703050283075798L);
                        continue;
                    }
                    plain[k] = (byte) (int) (table[k] ^ 0x750a883d954048d6L);
                    k++;
                }
                table = plain;
            }
            // Chooses which table the character loop reads, so byteTable and shortTable never mix
            // within one string.
            boolean useByteTable = table != null;
            state.count = 1;
            while (state.count < length) {
                int step = decodeCounter + 23;
                decodeState = step % 128;
                if (useByteTable) {
                    byte value = (byte) (int) (byteTable[state.index--] ^ 0x750a883d954048d6L);
                    // Each character is the previous one plus the decoded entry after adding delta
                    // and XORing with mask. For example, previous 'A' (65) with entry 3, delta 0
                    // and mask 0 gives 'D' (68).
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                } else {
                    short value = (short) (int) (shortTable[state.index--] ^ 0x750a883d954048d6L);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = builder.toString();
    }

    // Decodes a keyed string into out[0]; the first four chars are the key.
    private static void decodeKeyed(String encoded, int mode, Object[] out) {
        int step = decodeCounter + 109;
        decodeState = step % 128;
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        KeyedCipherState state = new KeyedCipherState();
        char[] decoded = KeyedCipherState.transform(streamKey
                ^ 0xe8bc8df1cf03a916L, chars, mode);
        state.index = 4;
        while (state.index < decoded.length) {
            int loopStep = decodeCounter + 59;
            decodeState = loopStep % 128;
            // For index 5 the offset is 1 and the key char comes from index 1; at index 8 the
            // offset is 4 and the key wraps back to index 0.
            state.offset = state.index - 4;
            decoded[state.index] = (char) (int) (decoded[state.index] ^ decoded[state.index % 4]
                    ^ state.offset * (streamKey ^ 0xe8bc8df1cf03a916L));
            state.index++;
        }
        String result = new String(decoded, 4, decoded.length - 4);
        int endStep = decodeState + 59;
        decodeCounter = endStep % 128;
        if (endStep % 2 == 0) {
            throw null;
        }
        out[0] = result;
    }

    /**
     * Called first by the static initializer; calling it again only writes the same values back.
     */
    static void initKeys() {
        charKey = 1901872122;
        offsetKey = 486014821;
        lengthKey = -1790949154;
        byteTable = new byte[]{};
        streamKey = -8438173862770028243L;
    }

    /**
     * The cast to the type variable T is unchecked and erased, so the original throwable
     * propagates unchanged without being declared. The RuntimeException return type lets callers
     * write throw sneakyThrow(t) so the compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
