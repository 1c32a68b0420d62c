package com.velvetec.core;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.internal.CharCursor;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class DeviceInfoReport {

    private static int stateIndex;
    private static int rotatorCounter = 1;
    private static int rotatorIndex;
    private static long xorKey;
    private static char[] encodedChars;
    private static int callCounter;

    private String label = "";
    private String summary = "";
    private long fqdnValue = 0L;

    /**
     * Returns a sorted set with duplicates dropped. Null or empty input gives an empty set, and
     * entries that normalize to null are skipped.
     */
    public static Set<String> collectFqdns(String[] inputs) {
        try {
            int parityCheck = 2 % 2;
            if (inputs == null || inputs.length == 0) {
                return new TreeSet<>();
            }

            SortedSet<String> fqdns = new TreeSet<>();
            Exception failure;
            try {
                for (String input : inputs) {
                    int step = stateIndex + 101;
                    callCounter = step % 128;
                    int stepParity = step % 2;
                    String fqdn = normalizeFqdn(input);
                    // This check is also required because a TreeSet throws on a null element.
                    if (fqdn != null) {
                        int addStep = callCounter + 27;
                        stateIndex = addStep % 128;
                        int addParity = addStep % 2;
                        fqdns.add(fqdn);
                    }
                }
                return fqdns;
            } catch (Exception ex) {
                // A failure mid-loop is not rethrown. It is reported below, and the entries added
                // before it are still returned.
                failure = ex;
            }

            // Report the failure through a reflectively resolved static method, then return what was collected
            Object[] details = new Object[1];
            int digestLen = 44 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            char marker = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
            int digestOffset = View.combineMeasuredStates(0, 0) + 13226;
            Object[] decoded = new Object[1];
            decodeChars(digestLen, marker, digestOffset, decoded);
            String digest = ((String) decoded[0]).intern();
            // Only the message is passed on, and it may be null.
            details[0] = failure.getMessage();
            try {
                Object[] args = new Object[3];
                args[2] = details;
                args[1] = digest;
                // Argument order must match the getMethod signature (boolean, String, Object[]).
                args[0] = false;
                // The looked-up Method is cached under this key, so the reflective lookup runs
                // only when the cache has no entry.
                Object cached = com.velvetec.internal.ReflectionCache.methods.get(-398337533);
                if (cached == null) {
                    cached = ((Class<?>) com.velvetec.internal.ReflectionCache.loadClass(14374
                            - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (char) TextUtils.getOffsetAfter("", 0), View.MeasureSpec.getMode(0) + 34))
                            .getMethod("ResultCallback", boolean.class, String.class, Object[].class);
                    com.velvetec.internal.ReflectionCache.methods.put(-398337533, cached);
                }
                ((Method) cached).invoke(null, args);
                return fqdns;
            } catch (Throwable invokeError) {
                // Method.invoke wraps errors from the target in InvocationTargetException.
                // Unwrapping lets callers see the original throwable.
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes `length` chars of encodedChars starting at `offset` and stores the resulting String in out[0]
    private static void decodeChars(int length, char mask, int offset, Object[] out) {
        int parityCheck = 2 % 2;
        CharCursor cursor = new CharCursor();

        // offset + length must not exceed encodedChars.length, or the read throws
        // ArrayIndexOutOfBoundsException.
        long[] longBuffer = new long[length];
        cursor.position = 0;
        while (cursor.position < length) {
            // Each char is XORed with the mask and a term that changes with its position, then
            // narrowed to 16 bits.
            longBuffer[cursor.position] = (char) (int) (encodedChars[cursor.position + offset]
                    ^ 0x33f3616113b8dbb6L) ^ cursor.position * (0x33f3616113b8dbb6L ^ xorKey) ^ mask;
            cursor.position++;
            int rotation = rotatorCounter + 59;
            rotatorIndex = rotation % 128;
            int checkAgain = rotation % 2;
        }

        char[] charBuffer = new char[length];
        cursor.position = 0;
        int charRotation = rotatorIndex + 123;
        rotatorCounter = charRotation % 128;
        int charParity = charRotation % 2;
        while (cursor.position < length) {
            int stepRotation = rotatorIndex + 71;
            rotatorCounter = stepRotation % 128;
            int next;
            if (stepRotation % 2 == 0) {
                charBuffer[cursor.position] = (char) (int) longBuffer[cursor.position];
                next = cursor.position >>> 1;
            } else {
                charBuffer[cursor.position] = (char) (int) longBuffer[cursor.position];
                next = cursor.position + 1;
            }
            cursor.position = next;
        }

        out[0] = new String(charBuffer);
    }

}
