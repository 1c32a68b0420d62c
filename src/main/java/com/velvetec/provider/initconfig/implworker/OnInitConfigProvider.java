/*
 * Schedules a single loader job through the bundled work manager and hands its result back to a
 * listener once the job finishes. A caller first calls cancel, which starts work under a fixed
 * unique name with the REPLACE policy and returns the new job's id. The caller then passes that id
 * to getObbDir, which registers a callback keyed by the id's string form in the inherited
 * registry. When the callback fires, the output data is read under a key produced by decrypt and
 * cast to InitConfigData, and null is delivered if there is no output or anything fails.
 */
package com.velvetec.provider.initconfig.implworker;

import android.content.Context;

import com.velvetec.internal.BlockCipher;
import com.velvetec.internal.InitConfigProviderApi;
import com.velvetec.internal.InitConfigData;
import com.velvetec.provider.base.CallbackRegistry;
import com.velvetec.provider.base.ResultCallback;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.Pair;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.lang.reflect.Method;
import java.util.UUID;

public final class OnInitConfigProvider extends CallbackRegistry<Data> implements InitConfigProviderApi {
    /**
     * Created lazily on the first getInstance call and returned by every later call.
     */
    private static OnInitConfigProvider instance;
    /**
     * Key words for decrypt; each entry is XORed with a fixed 64-bit constant and truncated to an
     * int before use.
     */
    private static int[] keySchedule = {};

    private OnInitConfigProvider(Context context) {
        super(context);
    }

    public static OnInitConfigProvider getInstance(Context context) {
        // Only the context from the first call is kept, and contexts passed in later calls are
        // ignored.
        if (instance == null) instance = new OnInitConfigProvider(context);
        return instance;
    }

    @Override
    public final UUID cancel() {
        new Data.Builder().build();
        OneTimeWorkRequest oneTimeWorkRequest = OnInitConfigLoader.buildRequest();
        // The fixed unique name and the REPLACE policy mean each call targets the same named job
        // as any earlier call.
        WorkContinuation workContinuation = WorkManager.getInstance(contextRef.get()).beginUniqueWork("OnInitConfigLoader", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
        Pair<UUID, WorkContinuation> pair = new Pair<>(oneTimeWorkRequest.getId(), workContinuation);
        // Both the id and the continuation must be non-null before the job is enqueued; otherwise
        // nothing is enqueued and null is returned.
        if (pair.first != null && pair.second != null) {
            pair.second.enqueue();
            // This id is the value getObbDir expects when attaching a listener to the job's
            // outcome.
            return pair.first;
        }
        return null;
    }

    @Override
    public final boolean getObbDir(UUID jobId, InitConfigProviderApi.ResultListener listener) {
        // The callback is stored under the id's string form, and the boolean from registerCallback
        // is returned unchanged.
        return super.registerCallback(jobId.toString(), new ResultCallback() {
            @Override
            public final void onResult(Object workInfo) {
                onWorkFinished((WorkInfo) workInfo);
            }

            private void onWorkFinished(WorkInfo workInfo) {
                logMessage("OnInitConfigProvider onFinished registerCallBackWithJobID : " + jobId);
                Data data = workInfo.getOutputData();
                if (data != null) {
                    // Any exception while decoding the key, reading the entry or casting it sends
                    // null to the listener instead of propagating.
                    try {
                        Object[] key = new Object[1];
                        // decrypt writes the lookup key, cut to 21 chars, into key[0], and the key
                        // is interned before the lookup.
                        decrypt(new int[]{}, 21, key);
                        InitConfigData configDto =
                                (InitConfigData) data.getObject(((String) key[0]).intern());
                        listener.onResult(configDto);
                    } catch (Exception e) {
                        listener.onResult(null);
                    }
                } else {
                    // A job with no output data also produces a null result instead of an
                    // exception.
                    listener.onResult(null);
                }
            }
        });
    }

    /**
     * Passes the message to the SDK's logger, which is looked up by reflection and cached.
     */
    private static void logMessage(String message) {
        try {
            // The logger Method is cached in a shared map under a fixed integer key, so the
            // reflective lookup runs only on a cache miss.
            Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(-1226904036);
            if (method == null) {
                // On a miss, the public cancel(String) method of the class returned by
                // ResultCallback.cancel is looked up and stored for reuse.
                method = ((Class<?>) com.velvetec.internal.ResultCallback.cancel(14374, (char) 0, 34))
                        .getMethod("cancel", String.class);
                com.velvetec.internal.ResultCallback.getApMldMacAddress.put(-1226904036, method);
            }
            ((Method) method).invoke(null, message);
        } catch (Throwable e) {
            // Reflection wraps the logger's own exception, so its cause is rethrown when present
            // and the original throwable otherwise.
            Throwable cause = e.getCause();
            // sneakyThrow never returns; the outer throw only lets the catch block end without a
            // return value.
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Decodes an obfuscated string with the block cipher and stores it in {@code out[0]}.
     */
    private static void decrypt(int[] data, int length, Object[] out) {
        BlockCipher cipher = new BlockCipher();
        char[] block = new char[4];
        char[] chars = new char[data.length * 2];
        int[] key = keySchedule;
        if (key != null) {
            // The schedule is unmasked into a fresh array, so keySchedule itself stays unchanged.
            int[] decoded = new int[key.length];
            for (int i = 0; i < key.length; i++) {
                decoded[i] = (int) (key[i] ^ 0x253204a5a750a403L);
            }
            key = decoded;
        }
        // subkeys is reversed in place around each block, so it needs its own copy apart from the
        // static array.
        int[] subkeys = new int[key.length];
        int[] source = keySchedule;
        if (source != null) {
            int[] decoded = new int[source.length];
            for (int i = 0; i < source.length; i++) {
                decoded[i] = (int) (source[i] ^ 0x253204a5a750a403L);
            }
            source = decoded;
        }
        System.arraycopy(source, 0, subkeys, 0, key.length);
        cipher.index = 0;
        // Each pass consumes two ints, which form one 64-bit block of four chars, and writes four
        // output chars at twice the input index.
        while (cipher.index < data.length) {
            block[0] = (char) (data[cipher.index] >> 16);
            block[1] = (char) data[cipher.index];
            block[2] = (char) (data[cipher.index + 1] >> 16);
            block[3] = (char) data[cipher.index + 1];
            // The two 32-bit halves are rebuilt from their 16-bit chars; for example, 0x0001 and
            // 0x0002 give left = 0x00010002.
            cipher.left = (block[0] << 16) + block[1];
            cipher.right = (block[2] << 16) + block[3];
            // Reversing the subkeys runs the rounds with the key order inverted, and the reverse
            // at the end of the block restores the order for the next block.
            BlockCipher.reverse(subkeys);
            // Each of the sixteen rounds XORs the left half with a subkey, mixes it through round
            // into the right half, and then swaps the halves.
            for (int i = 0; i < 16; i++) {
                cipher.left ^= subkeys[i];
                cipher.right = BlockCipher.round(cipher.left) ^ cipher.right;
                int swap = cipher.left;
                cipher.left = cipher.right;
                cipher.right = swap;
            }
            // This undoes the last round's swap before the final two subkeys are XORed into the
            // halves.
            int swap = cipher.left;
            cipher.left = cipher.right;
            cipher.right = swap;
            cipher.right ^= subkeys[16];
            cipher.left ^= subkeys[17];
            block[0] = (char) (cipher.left >>> 16);
            block[1] = (char) cipher.left;
            block[2] = (char) (cipher.right >>> 16);
            block[3] = (char) cipher.right;
            BlockCipher.reverse(subkeys);
            chars[cipher.index * 2] = block[0];
            chars[cipher.index * 2 + 1] = block[1];
            chars[cipher.index * 2 + 2] = block[2];
            chars[cipher.index * 2 + 3] = block[3];
            cipher.index += 2;
        }
        // Only the first length chars are kept, which drops any padding in the last block.
        out[0] = new String(chars, 0, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so any Throwable, checked or not, is thrown as it is.
        throw (T) thrown;
    }
}
