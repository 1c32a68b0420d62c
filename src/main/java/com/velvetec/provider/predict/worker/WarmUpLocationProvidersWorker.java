/*
 * Builds and runs a delayed one-time background job whose steps are static methods found by
 * reflection and called through a shared method cache. createRequest keeps the caller's Handler in
 * a static field, stores distanceUnit in the input data under a decoded key, and adds a delay and
 * a tag. The constructor registers the instance with WorkerRegistry, and doWork then takes one of
 * two paths depending on hasTarget. Every method rewrites the static counters, and their parity
 * chooses some branches. All decoded strings depend on initDecoder having run in the static
 * initializer first.
 */
package com.velvetec.provider.predict.worker;

import android.content.Context;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.WorkerRegistry;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class WarmUpLocationProvidersWorker extends Worker {
    /**
     * Set only by setTarget and read only by hasTarget, which makes a reflective call on it when
     * it is non-null.
     */
    private Object target;
    /**
     * Static, so every instance shares it and each createRequest call replaces the last value. It
     * lives only in memory, so a job run in a fresh process sees null and skips the handler step
     * in doWork.
     */
    private static Handler warmUpHandler;
    // State counters updated throughout the class; their parity drives some branches
    private static int stateBase;
    private static int stateCounter;
    /**
     * Counters used only inside decryptString. Like the state counters, each update takes the sum
     * modulo 128, so the values stay in 0..127.
     */
    private static int opIndex = 1;
    private static int opCounter;

    /**
     * Decoder settings, all set by initDecoder. With useDirectDecode set, decryptString takes its
     * first branch, and the other two branches are not reached.
     */
    private static boolean useDirectDecode;
    private static boolean useReversedDecode;
    private static char[] charTable;
    private static int xorKey;

    static {
        stateCounter = 1;
        // Must run before any decryptString call, because charTable, xorKey and both mode flags
        // get their values only here.
        initDecoder();
        ViewConfiguration.getLongPressTimeout();
        // stateBase has not been assigned yet and is still the int default 0, so stateCounter
        // becomes (0 + 63) % 128 = 63.
        int step = stateBase + 63;
        stateCounter = step % 128;
    }

    public WarmUpLocationProvidersWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // Registration happens as part of construction, so every worker the framework creates is
        // registered before doWork can run.
        initialize(context);
    }

    public static OneTimeWorkRequest createRequest(Handler handler, long delayMillis, String distanceUnit) throws UnsupportedEncodingException {
        // Kept in a static field because the request carries only the Data built below, not the
        // Handler. doWork reads it back later.
        warmUpHandler = handler;
        Object[] arr = new Object[1];
        // The decoded text becomes the input-data key. It is interned like every other decoded
        // string, so equal keys share one String instance.
        decryptString(null, 127 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), null, "", arr);
        Data inputData = new Data.Builder().putString(((String) arr[0]).intern(), distanceUnit).build();
        // The tag lets other code find or cancel the job by name. The delay is applied in
        // milliseconds.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WarmUpLocationProvidersWorker.class)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .addTag("WarmUpLocationProvidersWorker")
                .build();
        int step = stateBase + 51;
        stateCounter = step % 128;
        return request;
    }

    @Override
    public Result doWork() {
        try {
            int step = stateCounter + 57;
            stateBase = step % 128;
            boolean targetReady = hasTarget();
            // One boxed key serves both "cancel(String)" lookups in this method. Whichever lookup
            // runs first fills the cache, and later calls reuse that Method whatever loadClass
            // arguments their own path would pass.
            Integer cancelMethodKey = -1226904036;
            // When hasTarget reports true, only the single cancel call with a decoded argument
            // runs, and the method returns success without reading the input data.
            if (targetReady) {
                Object[] arr = new Object[1];
                decryptString(null, 127 - (ViewConfiguration.getTapTimeout() >> 16), null, "", arr);
                String internString = ((String) arr[0]).intern();

                try {
                    Object[] arr2 = {internString};
                    // Methods are resolved once and cached by key
                    Method method = (Method) ReflectionCache.methodCache.get(cancelMethodKey);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(
                                14374 + KeyEvent.normalizeMetaState(0),
                                (char) ((android.os.Process.getThreadPriority(0) + 20) >> 6),
                                34 + View.resolveSize(0, 0)
                        )).getMethod("cancel", String.class);
                        ReflectionCache.methodCache.put(cancelMethodKey, method);
                    }
                    method.invoke(null, arr2);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                return Result.success();
            }
            Data inputData = getInputData();
            Object[] arrInputData_k = new Object[1];
            decryptString(null, 127 - KeyEvent.normalizeMetaState(0), null, "", arrInputData_k);
            // Reads the value stored by createRequest. It is used both inside the cancel key and
            // as the third argument of the handler call.
            String string = inputData.getString(((String) arrInputData_k[0]).intern());
            StringBuilder sb = new StringBuilder();
            Object[] arrSb_k = new Object[1];
            float maxVolume = AudioTrack.getMaxVolume();
            decryptString(null, 126 + (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1), null, "", arrSb_k);
            String internSb = ((String) arrSb_k[0]).intern();
            // The key passed to cancel is prefix + input value + suffix. If getString gives null,
            // StringBuilder appends the four characters "null" in its place.
            sb.append(internSb).append(string);
            Object[] arrSb_k2 = new Object[1];
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            decryptString(null, 128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null, "", arrSb_k2);
            String key = sb.append(((String) arrSb_k2[0]).intern()).toString();

            try {
                Object[] keyParts = {key};
                Method keyPartsMethod = (Method) ReflectionCache.methodCache.get(cancelMethodKey);
                if (keyPartsMethod == null) {
                    float length = PointF.length(0.0f, 0.0f);
                    long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                    keyPartsMethod = (Method) ((Class) ReflectionCache.loadClass(
                            14374 + (ViewConfiguration.getEdgeSlop() >> 16),
                            (char) (length > 0.0f ? 1 : length == 0.0f ? 0 : -1),
                            33 + (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1)
                    )).getMethod("cancel", String.class);
                    ReflectionCache.methodCache.put(cancelMethodKey, keyPartsMethod);
                }
                keyPartsMethod.invoke(null, keyParts);
            } catch (Throwable th3) {
                Throwable cause = th3.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th3;
            }

            // The second reflective call takes the application context, the stored Handler and the
            // raw input value. It has its own cache key and runs only when a Handler was stored in
            // this process.
            if (warmUpHandler != null) {
                Context applicationContext = getApplicationContext();
                Handler targetHandler = warmUpHandler;
                try {
                    Object[] args = {applicationContext, targetHandler, string};
                    Method method2 = (Method) ReflectionCache.methodCache.get(-2130349941);
                    if (method2 == null) {
                        float maxVolume1 = AudioTrack.getMaxVolume();
                        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method2 = (Method) ((Class) ReflectionCache.loadClass(
                                14495 + (maxVolume1 > 0.0f ? 1 : maxVolume1 == 0.0f ? 0 : -1),
                                (char) (33964 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1)),
                                40 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1)
                        )).getMethod("cancel", Context.class, Handler.class, String.class);
                        ReflectionCache.methodCache.put(-2130349941, method2);
                    }
                    method2.invoke(null, args);
                } catch (Throwable th4) {
                    Throwable cause = th4.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th4;
                }
            }
            Result success = Result.success();
            // Success is returned only when stateBase + 85 is odd. The counter is updated first
            // either way.
            int endStep = stateBase + 85;
            stateCounter = endStep % 128;
            if ((endStep % 2) != 0) {
                return success;
            }
            throw null;
        } catch (Throwable t) {
            // Every Throwable, including checked reflection exceptions and unwrapped causes,
            // leaves doWork unchecked through rethrow rather than as a failure Result.
            throw rethrow(t);
        }
    }

    /**
     * Stores the object queried by hasTarget. The counter update runs before the assignment.
     */
    public final void setTarget(Object obj) {
        int step = stateBase + 31;
        stateCounter = step % 128;
        int parity = step % 2;
        this.target = obj;
        if (parity == 0) {
            throw null;
        }
    }

    /**
     * Returns true only when target is non-null and its cached no-argument method, invoked on
     * target, returns Boolean true. A null target returns false without any reflection.
     */
    private boolean hasTarget() {
        try {
            int counter = stateCounter;
            int step = counter + 117;
            stateBase = step % 128;
            Object obj = this.target;
            if (obj != null) {
                counter += 69;
                stateBase = counter % 128;
                if ((counter % 2) != 0) {
                    try {
                        // This path and the one below share cache key -415530077, so whichever
                        // path runs first decides which Method both use afterwards.
                        Method method = (Method) ReflectionCache.methodCache.get(-415530077);
                        if (method == null) {
                            method = (Method) ((Class) ReflectionCache.loadClass(
                                    1 + TextUtils.lastIndexOf("", '0'),
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    34 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)
                            )).getMethod("getObbDir", null);
                            ReflectionCache.methodCache.put(-415530077, method);
                        }
                        Object result = method.invoke(obj, null);
                        ((Boolean) result).booleanValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    throw null;
                }
                try {
                    Method method2 = (Method) ReflectionCache.methodCache.get(-415530077);
                    if (method2 == null) {
                        method2 = (Method) ((Class) ReflectionCache.loadClass(
                                ExpandableListView.getPackedPositionGroup(0L),
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                34 - Gravity.getAbsoluteGravity(0, 0)
                        )).getMethod("getObbDir", null);
                        ReflectionCache.methodCache.put(-415530077, method2);
                    }
                    Object result2 = method2.invoke(obj, null);
                    // The result is cast to Boolean, so a method returning anything else fails
                    // with ClassCastException, which is caught here and rethrown by the outer
                    // rethrow.
                    if (((Boolean) result2).booleanValue()) {
                        int step2 = stateCounter + 9;
                        stateBase = step2 % 128;
                        return true;
                    }
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
            }
            return false;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Registers this worker with the WorkerRegistry for the given context. If no other method has
     * run since class init, stateCounter is 63, so step is 80 and the even branch is taken.
     */
    private void initialize(Context context) {
        try {
            int step = stateCounter + 17;
            stateBase = step % 128;
            int parity = step % 2;
            try {
                if (parity == 0) {
                    WorkerRegistry.getInstance(context).register(this);
                } else {
                    WorkerRegistry.getInstance(context).register(this);
                    int i2 = 1 / 0;
                }
            } catch (Exception ex) {
                Object[] arr = new Object[1];
                decryptString(null, 127 - KeyEvent.getDeadChar(0, 0), null, "", arr);
                String internString = ((String) arr[0]).intern();
                // The message is wrapped in its own one-element array and passed as the Object[]
                // parameter of the reporting method, next to the exception and the decoded text.
                Object[] errMsg = {ex.getMessage()};

                try {
                    Object[] error = {ex, internString, errMsg};
                    Method errMethod = (Method) ReflectionCache.methodCache.get(163182530);
                    if (errMethod == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int classId = 14373 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        char indexOf = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        errMethod = (Method) ((Class) ReflectionCache.loadClass(
                                classId,
                                indexOf,
                                34 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                        )).getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        // Cached under its own key, separate from the keys used by hasTarget and
                        // doWork, since this lookup asks for a three-parameter signature.
                        ReflectionCache.methodCache.put(163182530, errMethod);
                    }
                    errMethod.invoke(null, error);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                return;
            }
            int endStep = stateCounter + 83;
            stateBase = endStep % 128;
            if ((endStep % 2) != 0) {
                int i3 = 58 / 0;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Decodes a string into output[0], since the result is returned through the array. The copied
     * charTable is XORed element-wise with a long constant and narrowed to char, and the mask is
     * the low 32 bits of that constant XORed with xorKey. Each branch fills the characters in
     * reverse order of the source data.
     */
    private static void decryptString(String encodedString, int offset, int[] keysArray, String encodedData, Object[] output) throws UnsupportedEncodingException {
        // Bytes are read as ISO-8859-1, so each char becomes one byte. Java bytes are signed, so a
        // byte above 0x7F turns into a negative number, and its table index falls below offset.
        byte[] bytes = encodedData != null ? encodedData.getBytes("ISO-8859-1") : null;

        Object charArray = encodedString;
        if (encodedString != null) {
            charArray = encodedString.toCharArray();
            int step = opIndex + 67;
            opCounter = step % 128;
        }
        char[] charData = (char[]) charArray;
        DecodeCursor operation = new DecodeCursor();

        char[] table = charTable;
        if (table != null) {
            // A fresh copy is decoded on each call, and the static charTable itself is never
            // changed.
            char[] copy = new char[table.length];
            int step = opIndex + 75;
            opCounter = step % 128;
            for (int j = 0; j < copy.length; j++) {
                copy[j] = (char) (int) (table[j] ^ 0xb5d7851313f02f9aL);
            }
            table = copy;
        }

        int xorMask = (int) (0xb5d7851313f02f9aL ^ ((long) xorKey));
        if (useDirectDecode) {
            operation.length = bytes.length;
            char[] result = new char[operation.length];
            operation.index = 0;
            while (operation.index < operation.length) {
                // For position i the source byte is taken from index length - 1 - i. The result is
                // the table entry at offset plus that byte, minus the mask.
                result[operation.index] = (char) (table[offset + bytes[(operation.length - 1) - operation.index]] - xorMask);
                operation.index++;
            }
            output[0] = new String(result);
            return;
        }
        if (useReversedDecode) {
            int step = opCounter + 123;
            opIndex = step % 128;
            operation.length = charData.length;
            char[] result2 = new char[operation.length];
            operation.index = 0;
            while (operation.index < operation.length) {
                int loopStep = opCounter + 31;
                opIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                if (loopParity == 0) {
                    result2[operation.index] = (char) (table[charData[operation.index] * offset] << xorMask);
                    operation.index--;
                } else {
                    // Same reverse read as the direct branch, but on the chars of encodedString,
                    // with offset subtracted from the index instead of added.
                    result2[operation.index] = (char) (table[charData[(operation.length - 1) - operation.index] - offset] - xorMask);
                    operation.index++;
                }
            }
            output[0] = new String(result2);
            return;
        }
        // This branch reads keysArray, so it needs a non-null array. A null array throws
        // NullPointerException here.
        operation.length = keysArray.length;
        char[] result3 = new char[operation.length];
        operation.index = 0;
        while (operation.index < operation.length) {
            result3[operation.index] = (char) (table[keysArray[(operation.length - 1) - operation.index] - offset] - xorMask);
            operation.index++;
        }
        output[0] = new String(result3);
    }

    /**
     * Sets the decoder state read by decryptString. The static initializer calls it once before
     * any decoding.
     */
    static void initDecoder() {
        useDirectDecode = true;
        charTable = new char[]{};
        xorKey = 334507926;
        useReversedDecode = true;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable, including a checked one, propagates as-is
        // without being wrapped. The RuntimeException return type lets callers write "throw
        // rethrow(t)" as a statement that ends the method.
        throw (T) thrown;
    }
}
