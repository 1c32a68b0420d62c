package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.util.Logger;

import java.lang.reflect.Method;

public final class LastKnownLocationDataCollector
extends BaseCollector {
    private static int decodeFlowCounter;
    private static int decodeFlowState = 1;
    private static int flowState;
    private static int flowCounter = 1;
    private static int[] keySchedule = {};

    @Override
    protected final CollectorResult collect(Context context, CollectorInput options) throws Exception {
        int step = flowState + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        LocationOptions locationOptions = (LocationOptions) options;
        if (parity == 0) {
            collectLocations(context, locationOptions);
            throw null;
        }
        LocationData locationData = collectLocations(context, locationOptions);
        int nextStep = flowState + 29;
        flowCounter = nextStep % 128;
        return locationData;
    }

    private LocationData collectLocations(Context context, LocationOptions locationOptions) throws Exception {
        Location gpsLocation = this.getLastKnownGps(context, locationOptions.isGpsEnabled());
        Location networkLocation = this.getLastKnownNetwork(context, locationOptions.isNetworkEnabled());
        Location fusedLocation = this.getLastKnownFused(context, locationOptions.isFusedEnabled());
        LocationData locationData = new LocationData(gpsLocation, networkLocation, fusedLocation);
        int step = flowState + 109;
        flowCounter = step % 128;
        return locationData;
    }

    private Location getLastKnownFused(Context context, boolean enabled) {
        try {
            int step = flowState + 15;
            int counter = step % 128;
            flowCounter = counter;
            if (step % 2 == 0) {
                throw null;
            }
            if (!enabled) {
                counter += 17;
                flowState = counter % 128;
                return null;
            }
            try {
                Object[] args = new Object[2];
                args[1] = 500L;
                args[0] = context;
                Object method = ReflectionCache.methodCache.get(-825163295);
                if (method == null) {
                    int classId = 11195 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    method = ((Class) ReflectionCache.loadClass(classId,
                            (char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1),
                            View.resolveSize(0, 0) + 43)).getMethod("getObbDir", Context.class, long.class);
                    ReflectionCache.methodCache.put(-825163295, method);
                }
                return (Location) ((Method) method).invoke(null, args);
            } catch (Throwable throwable) {
                try {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                } catch (Exception exception) {
                    Logger.logWithThrowable(exception, false,
                            "LastKnownLocationDataCollector: Error getting Fused location: {0}", exception.getMessage());
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Location getLastKnownGps(Context context, boolean enabled) {
        try {
            if (!enabled) {
                int counter = flowCounter;
                int step = counter + 103;
                flowState = step % 128;
                int nextStep = counter + 9;
                flowState = nextStep % 128;
                return null;
            }
            try {
                int[] encoded = {-1141208732, 1715722427};
                int length = -16777213 - Color.rgb(0, 0, 0);
                Object[] result = new Object[1];
                toString(encoded, length, result);
                String decoded = ((String) result[0]).intern();
                try {
                    Object[] args = new Object[3];
                    args[2] = "Can not get last known GPS location. Details: ";
                    args[1] = decoded;
                    args[0] = context;
                    Object method = ReflectionCache.methodCache.get(1051827207);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(11195 - TextUtils.getOffsetBefore("", 0),
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 43))
                                .getMethod("getObbDir", Context.class, String.class, String.class);
                        ReflectionCache.methodCache.put(1051827207, method);
                    }
                    return (Location) ((Method) method).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            } catch (Exception exception) {
                Logger.logWithThrowable(exception, false, "LastKnownLocationDataCollector: Error getting GPS location: {0}",
                        exception.getMessage());
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Location getLastKnownNetwork(Context context, boolean enabled) {
        try {
            if (!enabled) {
                int step = flowState + 91;
                flowCounter = step % 128;
                return null;
            }
            Location location;
            try {
                int[] encoded = {};
                int length = View.MeasureSpec.getSize(0) + 7;
                Object[] result = new Object[1];
                toString(encoded, length, result);
                String decoded = ((String) result[0]).intern();
                try {
                    Object[] args = new Object[3];
                    args[2] = "Can not get last known Network location. Details: ";
                    args[1] = decoded;
                    args[0] = context;
                    Object method = ReflectionCache.methodCache.get(1051827207);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(11195 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) TextUtils.getTrimmedLength(""), KeyEvent.keyCodeFromString("") + 43))
                                .getMethod("getObbDir", Context.class, String.class, String.class);
                        ReflectionCache.methodCache.put(1051827207, method);
                    }
                    location = (Location) ((Method) method).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            } catch (Exception exception) {
                Logger.logWithThrowable(exception, false,
                        "LastKnownLocationDataCollector: Error getting Network location: {0}", exception.getMessage());
                return null;
            }
            int step = flowState + 111;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return location;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /*
     * Decrypts pairs of 32-bit words with a 16-round Feistel network keyed by the unmasked key schedule.
     */
    private static void toString(int[] encoded, int length, Object[] result) {
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        char[] decoded = new char[encoded.length * 2];
        int[] keys = keySchedule;
        if (keys != null) {
            int counter = decodeFlowCounter;
            int step = counter + 53;
            decodeFlowState = step % 128;
            int keyCount = keys.length;
            int[] unmaskedKeys = new int[keyCount];
            int nextStep = counter + 97;
            decodeFlowState = nextStep % 128;
            for (int k = 0; k < keyCount; k++) {
                unmaskedKeys[k] = (int) (keys[k] ^ 0x253204a5a750a403L);
            }
            keys = unmaskedKeys;
        }
        int keyCount = keys.length;
        int[] roundKeys = new int[keyCount];
        int[] source = keySchedule;
        if (source != null) {
            int sourceCount = source.length;
            int[] unmaskedSource = new int[sourceCount];
            for (int k = 0; k < sourceCount; k++) {
                int step = decodeFlowState + 19;
                decodeFlowCounter = step % 128;
                unmaskedSource[k] = (int) (source[k] ^ 0x253204a5a750a403L);
            }
            source = unmaskedSource;
        }
        System.arraycopy(source, 0, roundKeys, 0, keyCount);
        state.index = 0;
        while (state.index < encoded.length) {
            block[0] = (char) (encoded[state.index] >> 16);
            block[1] = (char) encoded[state.index];
            block[2] = (char) (encoded[state.index + 1] >> 16);
            block[3] = (char) encoded[state.index + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            BlockCipherState.transformKeys(roundKeys);
            int step = decodeFlowState + 103;
            decodeFlowCounter = step % 128;
            for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                state.right = BlockCipherState.roundFunction(state.left) ^ state.right;
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
            }
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int finalLeft = state.left;
            int finalRight = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockCipherState.transformKeys(roundKeys);
            decoded[state.index * 2] = block[0];
            decoded[state.index * 2 + 1] = block[1];
            decoded[state.index * 2 + 2] = block[2];
            decoded[state.index * 2 + 3] = block[3];
            state.index += 2;
        }
        result[0] = new String(decoded, 0, length);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
