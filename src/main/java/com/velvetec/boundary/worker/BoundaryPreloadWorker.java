/*
 * Runs a background task through a work-request framework by reflectively calling a method on an
 * object supplied through setDelegate. createRequest builds a one-time request tagged with TAG,
 * and the constructor registers each new instance with WorkerRegistry. doWork returns failure
 * while no delegate is set; otherwise it invokes a cached reflected method on the delegate and
 * returns success. If that call throws an Exception, doWork reports it through a reflected static
 * method and returns failure. Every method shares static counters kept below 128, plus
 * ReflectionCache, which holds the looked-up Method objects under int keys.
 */
package com.velvetec.boundary.worker;

import android.content.Context;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeState;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.WorkerRegistry;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;

public class BoundaryPreloadWorker extends Worker {
    private static final String TAG;

    /**
     * Receiver for the reflected call in doWork; while it is null, doWork returns failure without
     * reflecting, so setDelegate must run first for success.
     */
    private Object delegate;
    private static int counterA = 0;
    private static int counterB = 1;
    private static int slotCounter = 1;

    private static int slotIndex = 0;

    /**
     * Mixed into every character by decodeString; the static block sets it through initKey before
     * anything else can decode.
     */
    private static long key;

    static void initKey() {
        key = 2378063521054713583L;
    }

    static {
        // initKey runs before the counter arithmetic so key is set before any decodeString call.
        initKey();
        TAG = "BoundaryPreloadWorker";
        // With counterA at its initial 0, i is 83, so counterB becomes 83 and the odd value skips
        // the branch below.
        int i = counterA + 83;
        counterB = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static OneTimeWorkRequest createRequest() {
        // The tag lets the scheduled work be looked up or cancelled by TAG.
        OneTimeWorkRequest oneTimeWorkRequestBuild = new OneTimeWorkRequest.Builder(BoundaryPreloadWorker.class).addTag(TAG).build();
        int i = counterA + 57;
        counterB = i % 128;
        if (i % 2 == 0) {
            int i2 = 16 / 0;
        }
        return oneTimeWorkRequestBuild;
    }

    public BoundaryPreloadWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        // Registration happens during construction, so every instance the framework creates is
        // registered before doWork runs.
        registerWorker(context);
    }

    private void registerWorker(Context context) {
        try {
            int i = counterA + 1;
            counterB = i % 128;
            Exception exc;
            try {
                if (i % 2 != 0) {
                    // On the odd path the worker registers, updates counterB and returns without
                    // reporting.
                    WorkerRegistry.getInstance(context).register(this);
                    counterB = (counterA + 107) % 128;
                    return;
                }
                WorkerRegistry.getInstance(context).register(this);
                throw null;
            } catch (Exception e) {
                // Any Exception from the block above, including one thrown on the even path after
                // registering, ends up here and is reported.
                exc = e;
            }
            Object[] objArr = new Object[1];
            int seed = KeyEvent.normalizeMetaState(0) + 10211;
            Object[] objArr2 = new Object[1];
            decodeString("", seed, objArr2);
            String str = ((String) objArr2[0]).intern();
            // The exception message becomes the single format argument passed alongside the
            // decoded text.
            objArr[0] = exc.getMessage();
            try {
                Object[] objArr3 = new Object[3];
                objArr3[2] = objArr;
                objArr3[1] = str;
                objArr3[0] = exc;
                // Reports the error through a reflectively loaded logger.
                Object obj = ReflectionCache.cache.get(163182530);
                if (obj == null) {
                    int classId = 14374 - View.resolveSizeAndState(0, 0, 0);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    obj = ((Class) ReflectionCache.loadClass(classId,
                            (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                            34 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                            .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                    ReflectionCache.cache.put(163182530, obj);
                }
                ((Method) obj).invoke(null, objArr3);
            } catch (Throwable th) {
                // Reflection wraps a thrown exception in an InvocationTargetException, so the
                // cause is rethrown to surface the original throwable.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable th) {
            // Constructors and doWork cannot declare checked throwables; rethrow passes any
            // Throwable through unchanged.
            throw rethrow(th);
        }
    }

    public final void setDelegate(Object obj) {
        int i = counterA + 99;
        counterB = i % 128;
        int i2 = i % 2;
        // The delegate is stored before the parity check, so the assignment holds even if the
        // branch below is taken.
        this.delegate = obj;
        if (i2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override // com.velvetec.workmanager.Worker
    public Worker.Result doWork() {
        try {
            int i = counterB + 53;
            counterA = i % 128;
            if (i % 2 != 0) {
                ViewConfiguration.getMaximumFlingVelocity();
                ExpandableListView.getPackedPositionForChild(0, 1);
            } else {
                ViewConfiguration.getMaximumFlingVelocity();
                ExpandableListView.getPackedPositionForChild(0, 0);
            }
            // Without a delegate there is nothing to invoke, so the worker fails instead of
            // retrying.
            if (this.delegate == null) {
                int i2 = counterA + 33;
                counterB = i2 % 128;
                Worker.Result resultFailure;
                if (i2 % 2 == 0) {
                    resultFailure = Worker.Result.failure();
                    View.MeasureSpec.makeMeasureSpec(1, 1);
                } else {
                    resultFailure = Worker.Result.failure();
                    View.MeasureSpec.makeMeasureSpec(0, 0);
                }
                int i3 = counterB + 67;
                counterA = i3 % 128;
                if (i3 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return resultFailure;
            }
            Worker.Result resultSuccess;
            try {
                Object target = this.delegate;
                try {
                    // A zero-argument instance method invoked on the delegate; its cache key
                    // differs from the reporting method's, so each has its own entry.
                    Object obj = ReflectionCache.cache.get(12231122);
                    if (obj == null) {
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        obj = ((Class) ReflectionCache.loadClass((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 979,
                                (char) (ViewConfiguration.getTouchSlop() >> 8),
                                50 - TextUtils.indexOf("", "", 0))).getMethod("getApplicationIdBytes", null);
                        ReflectionCache.cache.put(12231122, obj);
                    }
                    ((Method) obj).invoke(target, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Success is reached only if the reflected call returned without throwing.
                resultSuccess = Worker.Result.success();
            } catch (Exception e) {
                Object[] objArr = new Object[1];
                ExpandableListView.getPackedPositionForChild(0, 0);
                e.getMessage();
                StringBuilder sb = new StringBuilder();
                // The reported text is TAG followed by the decoded string, so reports can be
                // traced back to this worker.
                sb.append(TAG);
                int seed = 48787 - KeyEvent.normalizeMetaState(0);
                Object[] objArr2 = new Object[1];
                decodeString("", seed, objArr2);
                sb.append(((String) objArr2[0]).intern());
                String string = sb.toString();
                objArr[0] = e.getMessage();
                try {
                    Object[] objArr3 = new Object[3];
                    objArr3[2] = objArr;
                    objArr3[1] = string;
                    objArr3[0] = e;
                    // Same cache key as in registerWorker, so whichever runs first stores the
                    // Method and the other reuses it.
                    Object obj = ReflectionCache.cache.get(163182530);
                    if (obj == null) {
                        int classId = Color.argb(0, 0, 0, 0) + 14374;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        obj = ((Class) ReflectionCache.loadClass(classId,
                                (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                34 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.cache.put(163182530, obj);
                    }
                    ((Method) obj).invoke(null, objArr3);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // A failed delegate call yields failure after reporting, not a rethrow, so the
                // framework records the run as failed.
                Worker.Result resultFailure = Worker.Result.failure();
                TextUtils.indexOf("", '0', 0, 0);
                return resultFailure;
            }
            ViewConfiguration.getLongPressTimeout();
            return resultSuccess;
        } catch (Throwable th) {
            View.resolveSize(0, 0);
            throw rethrow(th);
        }
    }

    /**
     * Decodes an obfuscated string with the given seed and stores it in {@code out[0]}.
     */
    private static void decodeString(String encoded, int seed, Object[] out) {
        // encoded must be non-null, because the cast below leaves input null and input.length
        // would throw.
        Object chars = encoded;
        int i = slotCounter + 7;
        int i2 = i % 128;
        slotIndex = i2;
        if (encoded != null) {
            i2 += 81;
            slotCounter = i2 % 128;
            if (i2 % 2 == 0) {
                encoded.toCharArray();
                ((Object) null).hashCode();
                throw null;
            }
            chars = encoded.toCharArray();
            int i3 = slotCounter + 9;
            slotIndex = i3 % 128;
        }
        char[] input = (char[]) chars;
        DecodeState state = new DecodeState();
        state.seed = seed;
        int length = input.length;
        long[] mixed = new long[length];
        state.index = 0;
        // Each character is XORed with index times seed and with key XORed by a fixed constant.
        // Multiplication binds tighter than XOR, so at index 0 the product is 0 and only the key
        // term changes the character.
        while (state.index < input.length) {
            mixed[state.index] = input[state.index] ^ (long) state.index * state.seed
                    ^ (key ^ 0xf56a1a89c0f6295fL);
            state.index++;
        }
        char[] output = new char[length];
        state.index = 0;
        while (state.index < input.length) {
            // The cast keeps the low 16 bits, so only those bits of each mixed value reach the
            // output.
            output[state.index] = (char) (int) mixed[state.index];
            state.index++;
        }
        // The result goes back through out[0] because the method returns nothing; callers read and
        // intern it.
        out[0] = new String(output);
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable is thrown as is.
        // The declared return type lets callers write throw rethrow(th) to satisfy the compiler.
        throw (T) thrown;
    }
}
