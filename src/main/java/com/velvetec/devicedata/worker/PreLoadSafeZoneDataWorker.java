/*
 * Runs a background job that fetches a list of safe zones through a static no-argument method
 * found by reflection and hands the list to the SafeZoneCache singleton. It calls a reflected
 * static String method before and after the fetch, the second time with the list size appended. On
 * failure it passes the exception to a four-argument reflected method and returns a failure
 * result. Each reflected Method is resolved once and kept in ResultCallback.methodCache under a
 * fixed integer key, so later runs reuse it. decodeString builds the message texts from the static
 * char table that the static initializer fills before any decoding can run.
 */
package com.velvetec.devicedata.worker;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.SafeZoneCache;
import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.ResultCallback;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.List;

public class PreLoadSafeZoneDataWorker extends Worker {

    /**
     * decodeSeed and decodeStep are counters that decodeString steps with mod-128 arithmetic, so
     * each stays in 0..127.
     */
    private static int decodeSeed;
    private static int decodeStep = 1;
    /**
     * flowSeed and flowStep are counters that doWork, createWorkRequest and the static initializer
     * step with mod-128 arithmetic.
     */
    private static int flowSeed = 1;
    /**
     * Encoded table that decodeString reads; initEncodedChars assigns it.
     */
    private static char[] encodedChars;
    private static int flowStep;

    public PreLoadSafeZoneDataWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public Worker.Result doWork() {
        try {
            Throwable failure;
            // Labelled blocks route errors: break invokeFailed jumps to the cause-unwrapping step,
            // and break handled jumps straight to failure reporting with failure already set.
            handled: {
                Throwable invokeFailure;
                invokeFailed: {
                    Object[] logArgs;
                    Object logMethod;
                    try {
                        int[] params = {};
                        Object[] decoded = new Object[1];
                        // The decoded text comes back in decoded[0], and intern() returns its
                        // canonical String instance.
                        decodeString(true, "",
                                params, decoded);
                        String message = ((String) decoded[0]).intern();
                        try {
                            logArgs = new Object[]{message};
                            // The key -1226904036 is also used by the post-fetch message call, so
                            // whichever path resolves the method first fills the cache for both.
                            logMethod = ResultCallback.methodCache.get(-1226904036);
                        } catch (Throwable t) {
                            invokeFailure = t;
                            break invokeFailed;
                        }
                    } catch (Exception ex) {
                        failure = ex;
                        break handled;
                    }
                    try {
                        // Resolve the logging method reflectively and cache it
                        if (logMethod == null) {
                            int classId = 14374 - Color.red(0);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            // Looks up a public static method named cancel that takes one String
                            // on the class returned by ResultCallback.loadClass, then stores it
                            // under the shared key.
                            logMethod = ((Class) ResultCallback.loadClass(classId,
                                    (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                    + 1), 34 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                    .getMethod("cancel", String.class);
                            ResultCallback.methodCache.put(-1226904036, logMethod);
                        }
                        ((Method) logMethod).invoke(null, logArgs);
                    } catch (Throwable t) {
                        invokeFailure = t;
                        break invokeFailed;
                    }
                    List safeZones;
                    try {
                        Object fetchMethod = ResultCallback.methodCache.get(-1391849528);
                        if (fetchMethod == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            fetchMethod = ((Class) ResultCallback.loadClass((scrollFriction > 0.0F ? 1
                                    : scrollFriction == 0.0F ? 0 : -1) + 14168,
                                    (char) (56739 - TextUtils.getCapsMode("", 0, 0)), Color.alpha(0) + 30))
                                    .getMethod("", null);
                            ResultCallback.methodCache.put(-1391849528, fetchMethod);
                        }
                        // Invoked with a null target, so the method must be static; the result is
                        // used as a raw List.
                        safeZones = (List) ((Method) fetchMethod).invoke(null, null);
                    } catch (Throwable t) {
                        try {
                            // Method.invoke wraps exceptions in InvocationTargetException, so the
                            // underlying cause is rethrown when there is one. An Exception is kept
                            // as failure, and any other Throwable escapes to the outer catch.
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        } catch (Exception ex) {
                            failure = ex;
                            break handled;
                        }
                    }
                    try {
                        // The cache is updated before the size message is built, so a failure in
                        // the message step leaves the new list stored but still returns failure.
                        SafeZoneCache.getInstance().update(safeZones);
                        StringBuilder builder = new StringBuilder();
                        int[] params = {};
                        Object[] decoded = new Object[1];
                        decodeString(true, "",
                                params, decoded);
                        // The message is the decoded prefix followed by safeZones.size(); for
                        // example, a list of 3 zones appends "3".
                        String message = builder.append(((String) decoded[0]).intern()).append(safeZones.size()).toString();
                        try {
                            Object[] sizeLogArgs = {message};
                            Object sizeLogMethod = ResultCallback.methodCache.get(-1226904036);
                            if (sizeLogMethod == null) {
                                sizeLogMethod = ((Class) ResultCallback.loadClass(14422 - AndroidCharacter.getMirror('0'),
                                        (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                        34 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                        .getMethod("cancel", String.class);
                                ResultCallback.methodCache.put(-1226904036, sizeLogMethod);
                            }
                            ((Method) sizeLogMethod).invoke(null, sizeLogArgs);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } catch (Exception ex) {
                        failure = ex;
                        break handled;
                    }
                    // Steps the flow counters on success; from flowStep 0 this gives flowSeed 109
                    // and then flowStep (109+125)%128 = 106.
                    int next = flowStep + 109;
                    int state = flowSeed = next % 128;
                    int after = state + 125;
                    flowStep = after % 128;
                    return Worker.Result.success();
                }
                try {
                    // Handles errors from building or invoking the first message call, using the
                    // same unwrapping rule as the other reflective calls.
                    Throwable cause = invokeFailure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeFailure;
                } catch (Exception ex) {
                    failure = ex;
                }
            }
            Object[] errorArgs = new Object[1];
            int[] params = {};
            Object[] decoded = new Object[1];
            decodeString(false, "",
                    params, decoded);
            String errorMessage = ((String) decoded[0]).intern();
            // failure.getMessage() may be null; it is passed through unchanged as the single
            // format argument.
            errorArgs[0] = failure.getMessage();
            try {
                // The argument order must match the reflected signature (Throwable, boolean,
                // String, Object[]): the exception, false, the decoded text, then the argument
                // array.
                Object[] reportArgs = new Object[4];
                reportArgs[3] = errorArgs;
                reportArgs[2] = errorMessage;
                reportArgs[1] = false;
                reportArgs[0] = failure;
                // Resolve the error reporting method reflectively and cache it
                Object reportMethod = ResultCallback.methodCache.get(-2120539436);
                if (reportMethod == null) {
                    int classId = (ViewConfiguration.getWindowTouchSlop() >> 8) + 14374;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    reportMethod = ((Class) ResultCallback.loadClass(classId,
                            (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                            82 - AndroidCharacter.getMirror('0')))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    ResultCallback.methodCache.put(-2120539436, reportMethod);
                }
                ((Method) reportMethod).invoke(null, reportArgs);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // Failure is returned only after reporting succeeds; if reporting throws, the error
            // propagates through sneakyThrow instead.
            return Worker.Result.failure();
        } catch (Throwable undeclared) {
            // Lets any Throwable, checked ones included, leave doWork without a throws clause; the
            // throw keyword satisfies the compiler because sneakyThrow never returns normally.
            throw sneakyThrow(undeclared);
        }
    }

    public static OneTimeWorkRequest createWorkRequest() {
        // Builds a request with empty input data, tagged with the class name so it can be looked
        // up or cancelled by tag.
        Data build = new Data.Builder().build();
        OneTimeWorkRequest build2 = new OneTimeWorkRequest.Builder(PreLoadSafeZoneDataWorker.class).addTag("PreLoadSafeZoneDataWorker").setInputData(build).build();
        int next = flowStep + 99;
        flowSeed = next % 128;
        return build2;
    }

    // Decodes an obfuscated string from the shared character table into out[0]
    private static void decodeString(boolean reverse, String mask, int[] params, Object[] out) throws UnsupportedEncodingException {
        // The mask, when non-null, is converted byte-for-byte with ISO-8859-1, so each char below
        // 256 becomes one byte that drives the unmasking step.
        Object maskData = mask;
        int round = decodeSeed + 119;
        decodeStep = round % 128;
        if (round % 2 == 0) {
            int trap = 61 / 0;
            if (mask != null) {
                maskData = mask.getBytes("ISO-8859-1");
            }
        } else if (mask != null) {
            maskData = mask.getBytes("ISO-8859-1");
        }
        byte[] maskBytes = (byte[]) maskData;
        DecodeCursor cursor = new DecodeCursor();
        // params holds offset, length, shift and rotation in that order; the shift pass reads
        // params[2] directly.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = encodedChars;
        if (table != null) {
            int tableRound = decodeSeed + 71;
            decodeStep = tableRound % 128;
            int tableLength;
            char[] unmasked;
            if (tableRound % 2 == 0) {
                tableLength = table.length;
                unmasked = new char[tableLength];
            } else {
                tableLength = table.length;
                unmasked = new char[tableLength];
            }
            for (int index = 0; index < tableLength; index++) {
                // Each table char is XORed with the long constant and narrowed to char, so only
                // the constant's low 16 bits affect the result.
                unmasked[index] = (char) (int) (table[index] ^ 0x67cc6155e58cdde6L);
            }
            table = unmasked;
        }
        char[] chars = new char[length];
        // Takes the slice table[offset .. offset+length); the slice must lie inside the table.
        System.arraycopy(table, offset, chars, 0, length);
        if (maskBytes != null) {
            char[] unmaskedChars = new char[length];
            cursor.position = 0;
            char previous = '\0';
            while (cursor.position < length) {
                if (maskBytes[cursor.position] == 1) {
                    // Each output char is twice the input, plus 1 where the mask byte is 1, minus
                    // the previous output; for example, chars [3,5] with mask [1,0] give 3*2+1-0 =
                    // 7, then 5*2-7 = 3. The mask must be at least length bytes long.
                    unmaskedChars[cursor.position] = (char) (chars[cursor.position] * 2 + 1 - previous);
                } else {
                    unmaskedChars[cursor.position] = (char) (chars[cursor.position] * 2 - previous);
                }
                previous = unmaskedChars[cursor.position];
                cursor.position++;
            }
            chars = unmaskedChars;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotates left by rotation places; for example, "abcde" with rotation 2 becomes
            // "cdeab", because copy[0..2) moves to index 3 and copy[2..5) moves to index 0.
            int tail = length - rotation;
            System.arraycopy(copy, 0, chars, tail, rotation);
            System.arraycopy(copy, rotation, chars, 0, tail);
        }
        if (reverse) {
            int reverseRound = decodeStep + 19;
            decodeSeed = reverseRound % 128;
            char[] reversed = new char[length];
            cursor.position = 0;
            while (cursor.position < length) {
                int charRound = decodeSeed + 75;
                decodeStep = charRound % 128;
                int nextPosition;
                if (charRound % 2 == 0) {
                    reversed[cursor.position] = chars[length / cursor.position - 1];
                    nextPosition = cursor.position;
                } else {
                    // Mirrors the array so that position i takes chars[length-1-i].
                    reversed[cursor.position] = chars[length - cursor.position - 1];
                    nextPosition = cursor.position + 1;
                }
                cursor.position = nextPosition;
            }
            chars = reversed;
        }
        if (shift > 0) {
            cursor.position = 0;
            while (cursor.position < length) {
                // Lowers each char by the shift amount; for example, 'd' (100) with shift 3
                // becomes 'a' (97).
                chars[cursor.position] = (char) (chars[cursor.position] - params[2]);
                cursor.position++;
            }
        }
        out[0] = new String(chars);
    }

    static {
        // The table must be filled before decodeString runs; from flowSeed 1 this step sets
        // flowStep to 124.
        initEncodedChars();
        int next = flowSeed + 123;
        flowStep = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    static void initEncodedChars() {
        // Replaces the shared table that decodeString XORs before slicing.
        encodedChars = new char[]{};
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original Throwable is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
