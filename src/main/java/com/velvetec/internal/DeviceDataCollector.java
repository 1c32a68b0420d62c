package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.core.ComponentProbe;
import com.velvetec.core.DeviceStateProbe;
import com.velvetec.core.EnvironmentInfo;
import com.velvetec.core.RuntimeInfo;
import com.velvetec.core.SimInfo;
import com.velvetec.util.ContextProbes;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Builds a DeviceData snapshot from a DeviceDataConfig. collect casts the input and, unless the
 * mode is nonzero and the config is restricted, buildDeviceData fills one group at a time: context
 * info, a status label, the serial, runtime and environment info, properties, device state, a
 * state code, SIM info and component probes. Group and key names come from decodeString. Several
 * values come from static methods that are looked up by reflection once and then kept in
 * ReflectionCache.methodCache under fixed integer ids. Any Throwable raised along the way leaves
 * through sneakyThrow without being declared.
 */
public final class DeviceDataCollector extends BaseCollector {
    /**
     * Every character decode in decodeString mixes this value in; it is static and not final, so
     * changing it changes every later decode.
     */
    private static long stringKey = 3520706955639663449L;
    /**
     * The no-argument constructor sets zero; any other value makes restricted configs return null
     * from collectUnlessRestricted.
     */
    private final int mode;

    @Override
    protected final Clock collect(Context context, CollectorInput config) throws Exception {
        // A config that is not a DeviceDataConfig fails this cast with ClassCastException, and a
        // restricted config outside mode zero makes collect return null.
        DeviceData data = collectUnlessRestricted(context, (DeviceDataConfig) config);
        return data;
    }

    public DeviceDataCollector() {
        this.mode = 0;
    }

    public DeviceDataCollector(int mode) {
        this.mode = mode;
    }

    /** A session that collects one kind of device data; null, as no config for one is handed in. */
    public CollectionSession createSession(DeviceDataType type) {
        return null;
    }

    private DeviceData collectUnlessRestricted(Context context, DeviceDataConfig config) {
        // Restricted configs yield no data outside the default mode.
        if (this.mode != 0 && config.isRestricted()) {
            return null;
        }
        return buildDeviceData(context, config);
    }

    // Each group is collected only when the config enables it and the field filter does not exclude it.
    private static DeviceData buildDeviceData(Context context, DeviceDataConfig config) {
        // Every Throwable raised inside, including causes unwrapped from reflective calls, reaches
        // the catch at the end and is rethrown unchanged.
        try {
            DeviceData data = new DeviceData();
            FieldFilter filter = config.getFieldFilter();
            // With a context the three context groups are read; without one, only the cached
            // reflective call runs, and the later steps still receive the null context.
            if (context != null) {
                // Basic info has no config flag; only the field filter can exclude it.
                if (!FieldFilters.isExcluded(filter, "", "")) {
                    data.setBasicInfo(ContextProbes.readBasicInfo(context));
                }
                if (config.isExtendedInfoEnabled()) {
                    Object[] out = new Object[1];
                    decodeString("", 21893 - TextUtils.getTrimmedLength(""), out);
                    String group = ((String) out[0]).intern();
                    Object[] keyOut = new Object[1];
                    decodeString("", 21893 - View.MeasureSpec.getSize(0), keyOut);
                    if (!FieldFilters.isExcluded(filter, group, ((String) keyOut[0]).intern())) {
                        data.setExtendedInfo(ContextProbes.readExtendedInfo(context));
                    }
                }
                if (config.isAdditionalInfoEnabled()) {
                    Object[] out = new Object[1];
                    decodeString("", 45943 - KeyEvent.normalizeMetaState(0), out);
                    String group = ((String) out[0]).intern();
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Object[] keyOut = new Object[1];
                    // For any thread time above -1 the sign term is 1 and the key is 45943, the
                    // same as the group's key; it is 45944 when the time is exactly -1.
                    decodeString("", 45944 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), keyOut);
                    if (!FieldFilters.isExcluded(filter, group, ((String) keyOut[0]).intern())) {
                        data.setAdditionalInfo(ContextProbes.readAdditionalInfo(context));
                    }
                }
            } else {
                // Without a context, the cached reflective call is made with default arguments.
                try {
                    // The arguments are filled to match the (boolean, String) signature looked up
                    // below.
                    Object[] args = new Object[2];
                    args[1] = "";
                    args[0] = false;
                    // The lookup is cached under 927302211, so the class is loaded and getMethod
                    // runs only when no entry is stored yet.
                    Object method = ReflectionCache.methodCache.get(927302211);
                    if (method == null) {
                        int classId = KeyEvent.normalizeMetaState(0) + 14374;
                        char classKey = (char) TextUtils.getTrimmedLength("");
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        // The last argument is 35 minus the sign of the elapsed CPU time, so it is
                        // 34 whenever that time is positive.
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                35 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)))
                                .getMethod("", boolean.class, String.class);
                        ReflectionCache.methodCache.put(927302211, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Failures inside the invoked method arrive wrapped in
                    // InvocationTargetException; rethrowing the cause surfaces the callee's own
                    // exception, while lookup errors that have no cause are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Set from a cached no-argument static method under 935700637; it chooses which of two
            // decoded labels is stored, and a null return would fail unboxing with
            // NullPointerException.
            boolean flagged;
            try {
                Object method = ReflectionCache.methodCache.get(935700637);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(14968 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (View.MeasureSpec.getSize(0) + 15528), 37 - Color.blue(0)))
                            .getMethod("", null);
                    ReflectionCache.methodCache.put(935700637, method);
                }
                flagged = (Boolean) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String label;
            if (flagged) {
                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] out = new Object[1];
                // The key is 19889 when the global action key timeout is positive and 19888 when
                // it is zero.
                decodeString("", (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 19888, out);
                label = ((String) out[0]).intern();
            } else {
                Object[] out = new Object[1];
                decodeString("", 46679 - TextUtils.getOffsetBefore("", 0), out);
                label = ((String) out[0]).intern();
            }
            data.setStatusLabel(label);
            // The serial is read on every call, unlike the filtered groups.
            data.setSerial(readSerial());
            Object[] runtimeGroupOut = new Object[1];
            decodeString("", TextUtils.getOffsetAfter("", 0) + 45751, runtimeGroupOut);
            String runtimeGroup = ((String) runtimeGroupOut[0]).intern();
            Object[] runtimeKeyOut = new Object[1];
            decodeString("", Color.green(0) + 45751, runtimeKeyOut);
            // Runtime info has no config flag; only the filter can exclude it.
            if (!FieldFilters.isExcluded(filter, runtimeGroup, ((String) runtimeKeyOut[0]).intern())) {
                data.setRuntimeInfo(RuntimeInfo.collect());
            }
            // Environment info needs both the config flag and a filter that does not exclude it.
            if (config.isEnvironmentInfoEnabled() && !FieldFilters.isExcluded(filter, "", "")) {
                data.setEnvironmentInfo(EnvironmentInfo.collect());
            }
            if (!TextUtils.isEmpty(config.getPropertyKeys())) {
                String keys = config.getPropertyKeys();
                Object[] separatorOut = new Object[1];
                // myPid() shifted right by 22 is 0 for any pid below 4194304, which gives a key of
                // 41681.
                decodeString("", 41681 - (android.os.Process.myPid() >> 22), separatorOut);
                // String.split treats its argument as a regular expression, so the decoded
                // separator is matched as a pattern.
                String[] keyList = keys.split(((String) separatorOut[0]).intern());
                Map properties;
                try {
                    Object[] args = new Object[2];
                    args[1] = keyList;
                    // The context may be null here; it is passed with the key array to match the
                    // (Context, String[]) lookup.
                    args[0] = context;
                    Object method = ReflectionCache.methodCache.get(1800545343);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarSize() >> 8) + 14968,
                                (char) (15528 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                                37 - TextUtils.getOffsetAfter("", 0)))
                                .getMethod("", Context.class, String[].class);
                        ReflectionCache.methodCache.put(1800545343, method);
                    }
                    properties = (Map) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The map is stored exactly as the reflective call returns it.
                data.setProperties(properties);
            }
            // The options are handed straight to DeviceStateProbe.probe.
            if (config.isStateProbeEnabled()) {
                data.setDeviceState(DeviceStateProbe.probe(config.getStateProbeOptions()));
            }
            if (config.isStateCodeEnabled()) {
                Object[] codeGroupOut = new Object[1];
                decodeString("", 52433 - TextUtils.getTrimmedLength(""), codeGroupOut);
                String codeGroup = ((String) codeGroupOut[0]).intern();
                Object[] codeKeyOut = new Object[1];
                decodeString("", 52433 - Color.blue(0), codeKeyOut);
                // The state code needs both the config flag and a filter that does not exclude it.
                if (!FieldFilters.isExcluded(filter, codeGroup, ((String) codeKeyOut[0]).intern())) {
                    Integer code;
                    try {
                        Object[] args = {context};
                        Object method = ReflectionCache.methodCache.get(-495440047);
                        if (method == null) {
                            int classId = Color.blue(0) + 14968;
                            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.loadClass(classId,
                                    (char) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 15527),
                                    37 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                    .getMethod("", Context.class);
                            ReflectionCache.methodCache.put(-495440047, method);
                        }
                        // The result is cast to Integer, not unboxed, so a null return reaches
                        // setStateCode as null.
                        code = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    data.setStateCode(code);
                }
            }
            if (config.isSimInfoEnabled()) {
                // SimInfo.create receives the context even when it is null.
                data.setSimInfo(SimInfo.create(context));
            }
            if (config.isComponentProbeEnabled()) {
                data.setComponentProbeResult(ComponentProbe.query(context, config.getComponentProbeOptions()));
            }
            return data;
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler.
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the serial through a cached no-argument static method under id -825926490 and returns
     * its String result unchanged, null included.
     */
    private static String readSerial() {
        try {
            String serial;
            try {
                Object method = ReflectionCache.methodCache.get(-825926490);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(12978 - Gravity.getAbsoluteGravity(0, 0),
                            (char) ((KeyEvent.getMaxKeyCode() >> 16) + 53131), 41 - KeyEvent.getDeadChar(0, 0)))
                            .getMethod("", null);
                    ReflectionCache.methodCache.put(-825926490, method);
                }
                serial = (String) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return serial;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes an obfuscated string literal with the given key; the result is stored in out[0].
    private static void decodeString(String encoded, int key, Object[] out) {
        Object source = encoded;
        // A null input leaves source null, so the cast is allowed but chars.length below throws
        // NullPointerException.
        if (encoded != null) {
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        // DecodeState carries the key and the running index through two passes: the first XORs
        // into longs, the second narrows them to chars.
        DecodeState state = new DecodeState();
        state.key = key;
        int length = chars.length;
        long[] decoded = new long[length];
        state.index = 0;
        while (state.index < chars.length) {
            // Each char is XORed with index times key and with a constant derived from stringKey;
            // at index 0 only the constant applies.
            decoded[state.index] = chars[state.index] ^ (long) state.index * state.key
                    ^ (stringKey ^ 0xf56a1a89c0f6295fL);
            state.index++;
        }
        char[] result = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            // The cast keeps only the low 16 bits of each long, so the higher bits from the
            // multiplication and the constant are dropped.
            result[state.index] = (char) (int) decoded[state.index];
            state.index++;
        }
        out[0] = new String(result);
    }

    /**
     * The cast to T is erased at runtime, so checked exceptions are thrown without a throws
     * clause; the RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
