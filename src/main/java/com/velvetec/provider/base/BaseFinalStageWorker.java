/*
 * Defines a second final-stage worker with the same simple name. createRequest builds a tagged
 * one-time request for it. doWork asks decode for a string, appends the worker id, passes the text
 * to a static method found by reflection and cached in ReflectionCache, then succeeds with its
 * input data unchanged. decode builds characters from the static encodedBytes table using the key
 * fields. The static step and flow counters are rewritten along the way, and their parity picks
 * some of decode's branches.
 */
package com.velvetec.provider.base;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velvetec.internal.DecoderState;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;

public class BaseFinalStageWorker extends Worker {
    /**
     * stepCounter and stepState are rewritten in turn by decode, each kept in 0..127 by % 128; the
     * parity of several updates chooses which decoding formula runs.
     */
    private static int stepCounter;
    private static int stepState = 1;
    /**
     * The three key fields are each combined with the same 64-bit constant inside decode, to shift
     * the start index, the character count and the first character.
     */
    private static int offsetKey = 1158077889;
    private static int lengthKey = -1790949164;
    private static int charKey = 320366573;
    private static int flowCounter;
    private static int flowState = 1;
    private static short[] encodedShorts;
    /**
     * Table that decode reads characters from, walking downward from a computed start index.
     */
    private static byte[] encodedBytes = {-37, -25, 37, -60, -40, -52, -6, -73, 25, -51, -12, -49, -88, 19, -14, -57, -58, -4,
            -7, -49, -61, -5, -46, -98, -40, -12, -52, -6, -100, -34, -49, -17, -32, -42};

    public BaseFinalStageWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Builds a one-time request for this worker class, tagged with the class's simple name so it
     * can be found or cancelled by that tag.
     */
    public static OneTimeWorkRequest createRequest() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(BaseFinalStageWorker.class)
                .addTag("BaseFinalStageWorker")
                .build();
        int counter = flowCounter + 101;
        flowState = counter % 128;
        if (counter % 2 == 0) {
            int fault = 96 / 0;
        }
        return request;
    }

    @Override
    public Result doWork() {
        try {
            StringBuilder sb = new StringBuilder();
            // Each decode argument comes from a platform call combined with a constant; together
            // they select the table position, the length and the per-character transform.
            float minVolume = AudioTrack.getMinVolume();
            // The sign of the minimum volume (-1, 0 or 1) plus 97 gives the amount decode shifts
            // or adds to each table byte.
            short addend = (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 97);
            int offset = 800680682 + TextUtils.lastIndexOf("", '0');
            byte mask = (byte) (-120 - (KeyEvent.getMaxKeyCode() >> 16));
            int length = 32 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int seed = 2041041159 - TextUtils.getTrimmedLength("");
            Object[] objArr = new Object[1];
            decode(addend, offset, mask, length, seed, objArr);
            // The decoded string is interned and the work id appended, forming the single argument
            // of the reflective call.
            String text = sb.append(((String) objArr[0]).intern()).append(getId()).toString();
            // Invokes the target method through the cached reflective lookup.
            try {
                Object[] args = {text};
                // The Method is cached under a fixed int key, so the class load and getMethod
                // lookup happen only when the cache has no entry.
                Object method = ReflectionCache.methodCache.get(-1226904036);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(14374
                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) KeyEvent.keyCodeFromString(""),
                            (ViewConfiguration.getTapTimeout() >> 16) + 34)).getMethod("cancel", String.class);
                    ReflectionCache.methodCache.put(-1226904036, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                // Method.invoke wraps the target's own exception in InvocationTargetException, so
                // the cause is rethrown to surface the real failure; throwables without a cause
                // propagate as they are.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The output data is the input data unchanged.
            Result result = Result.success(getInputData());
            int counter = flowCounter + 79;
            flowState = counter % 128;
            return result;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables escape doWork, which declares none.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the encoded tables and stores it in out[0].
    private static void decode(short addend, int offset, byte mask, int length, int seed, Object[] out) {
        DecoderState state = new DecoderState();
        StringBuilder builder = new StringBuilder();
        // count starts as the requested length adjusted by a key; only an adjusted value of -1
        // switches to reading the length from the table itself (useBytes = 1).
        int count = length + (int) (lengthKey ^ 0x750a883d954048d6L);
        int useBytes;
        if (count == -1) {
            int step = stepCounter + 115;
            stepState = step % 128;
            useBytes = 1;
        } else {
            useBytes = 0;
        }
        if (useBytes != 0) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int step = stepState + 41;
                stepCounter = step % 128;
                int size = bytes.length;
                byte[] decoded = new byte[size];
                // The XOR result is narrowed to byte, so only the constant's low 8 bits affect
                // each entry.
                for (int j = 0; j < size; j++) {
                    decoded[j] = (byte) (int) (bytes[j] ^ 0x750a883d954048d6L);
                }
                bytes = decoded;
            }
            if (bytes != null) {
                int step = stepState + 83;
                stepCounter = step % 128;
                // When the table is present, the count comes from the byte at offset plus a key,
                // transformed by one of two formulas picked by the parity of step, then narrowed
                // to a signed byte.
                count = (byte) (step % 2 != 0
                        ? (byte) (int) (encodedBytes[offset + (int) (offsetKey / 8433703050283075798L)]
                        + 8433703050283075798L) * (int) (lengthKey ^ 0x750a883d954048d6L)
                        : (byte) (int) (encodedBytes[offset + (int) (offsetKey ^ 0x750a883d954048d6L)]
                        ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            } else {
                count = (short) ((short) (int) (encodedShorts[offset + (int) (offsetKey ^ 0x750a883d954048d6L)]
                        ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            }
        }
        // A count of zero or less skips the loop and leaves the builder empty.
        if (count > 0) {
            // The byte-length path starts one slot higher than the fixed-length path, because
            // adjust is 1 only when useBytes is set.
            int start = offset + count - 2 + (int) (offsetKey ^ 0x750a883d954048d6L);
            int adjust;
            if (useBytes != 0) {
                int step = stepCounter + 23;
                stepState = step % 128;
                adjust = 1;
            } else {
                int step = stepState + 99;
                stepCounter = step % 128;
                if (step % 2 != 0) {
                    int filler = 2 % 3;
                }
                adjust = 0;
            }
            state.index = start + adjust;
            // The first character comes from seed and charKey alone, not from the table, so a
            // count of 1 yields just that character.
            state.current = (char) (seed + (int) (charKey ^ 0x750a883d954048d6L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int j = 0; j < size; j++) {
                    int step = stepCounter + 85;
                    stepState = step % 128;
                    decoded[j] = (byte) (int) (bytes[j] ^ 0x750a883d954048d6L);
                }
                bytes = decoded;
            }
            int fromBytes = bytes != null ? 1 : 0;
            state.count = 1;
            // Each further character is the previous one plus a transformed table entry, so a
            // change in one entry shifts every later character.
            while (state.count < count) {
                int step = stepCounter;
                int next = step + 31;
                stepState = next % 128;
                if (fromBytes != 0) {
                    step += 119;
                    stepState = step % 128;
                    int value;
                    if (step % 2 == 0) {
                        // This branch re-reads the same index without moving it, while the other
                        // branch post-decrements.
                        byte b1 = (byte) (int) (encodedBytes[state.index = state.index]
                                - 8433703050283075798L);
                        value = state.previous - ((byte) (b1 << addend) & mask);
                    } else {
                        byte b1 = (byte) (int) (encodedBytes[state.index--] ^ 0x750a883d954048d6L);
                        value = state.previous + ((byte) (b1 + addend) ^ mask);
                    }
                    state.current = (char) value;
                } else {
                    // The short-table path applies the same running-sum transform to 16-bit
                    // entries, moving down one slot per character.
                    short s1 = (short) (int) (encodedShorts[state.index--] ^ 0x750a883d954048d6L);
                    state.current = (char) (state.previous + ((short) (s1 + addend) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
                int after = stepCounter + 47;
                stepState = after % 128;
                if (after % 2 == 0) {
                    int filler = 3 / 3;
                }
            }
        }
        String decodedText = builder.toString();
        int step = stepCounter + 97;
        stepState = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // The result is handed back through out[0] because decode returns void.
        out[0] = decodedText;
    }

    /**
     * Sneaky throw: the unchecked cast to T lets any Throwable escape without a throws clause, and
     * the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
