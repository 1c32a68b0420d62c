/*
 * Starts an integration-check job through the bundled work manager and delivers its int-array
 * result to a listener. setWeakTarget must run first: startCheckingIntegration returns null
 * without doing anything while the weak target is unset or has been collected. Otherwise it builds
 * a request from the target and the request's data, starts the job under a fixed unique name with
 * REPLACE, counts the start and returns the job id. cancel then registers a callback under that
 * id, and when the callback fires, the array is read from the output under a key produced by
 * decrypt.
 */
package com.velvetec.provider.integrationchecker.implworker;

import android.content.Context;

import com.velvetec.internal.CipherState;
import com.velvetec.internal.IntegrationCheckRequest;
import com.velvetec.internal.IntegrationCheckerApi;
import com.velvetec.internal.ResultCallback;
import com.velvetec.provider.base.CallbackRegistry;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.Pair;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class IntegrationCheckerWorkerProvider extends CallbackRegistry<IntegrationCheckRequest> implements IntegrationCheckerApi {
    private static IntegrationCheckerWorkerProvider instance;
    /**
     * Four key chars; each is XORed with a fixed 64-bit constant and truncated to a char when
     * decrypt uses it.
     */
    private static char key0 = '\ub475';
    private static char key1 = '\u7bb0';
    private static char key2 = '\u409c';
    private static char key3 = '\ue06a';
    /**
     * Counts only successful enqueues, is never reset, and is read by getCheckCount.
     */
    private final AtomicInteger checkCount = new AtomicInteger(0);
    /**
     * The target is held weakly so this singleton does not keep it alive, and a collected target
     * blocks any new checks.
     */
    private WeakReference<Object> reference;

    private IntegrationCheckerWorkerProvider(Context context) {
        super(context);
    }

    public static IntegrationCheckerWorkerProvider getInstance(Context context) {
        // Only the context from the first call is kept, and later contexts are ignored.
        if (instance == null) instance = new IntegrationCheckerWorkerProvider(context);
        return instance;
    }

    public final void setWeakTarget(Object context) {
        this.reference = new WeakReference<>(context);
    }

    @Override
    public final UUID startCheckingIntegration(IntegrationCheckRequest request) {
        if (isReferenceAlive()) {
            logMessage("IntegrationCheckerWorkerProvider prepare WorkContinuation");
            OneTimeWorkRequest oneTimeWorkRequest = DetectWrongIntegrationWorker.createRequest(reference.get(), request.getCheckData(), request.cancel());
            WorkContinuation workContinuation = WorkManager.getInstance(contextRef.get()).beginUniqueWork("DetectWrongIntegrationWorker", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
            final Pair<UUID, WorkContinuation> pair = new Pair<>(oneTimeWorkRequest.getId(), workContinuation);
            // The job is enqueued and counted only when both the id and the continuation are
            // non-null.
            if (pair.first != null && pair.second != null) {
                pair.second.enqueue();
                // The counter is incremented after enqueue, so setups that return null are not
                // counted.
                int count = checkCount.incrementAndGet();
                logMessage("IntegrationCheckerWorkerProvider startCheckingIntegration with JobID : " + pair.first + ", check count: " + count);
                return pair.first;
            }
        }
        return null;
    }

    @Override
    public final boolean cancel(UUID jobId, IntegrationCheckerApi.ResultListener listener) {
        logMessage("IntegrationCheckerWorkerProvider registerCallBackWithJobID : " + jobId);
        // The callback is keyed by the id's string form, and registerCallback's boolean is
        // returned unchanged.
        return super.registerCallback(jobId.toString(), new com.velvetec.provider.base.ResultCallback() {
            @Override
            public final void onResult(Object workInfo) {
                onWorkFinished((WorkInfo) workInfo);
            }

            private void onWorkFinished(WorkInfo workInfo) {
                logMessage("IntegrationCheckerWorkerProvider onFinished registerCallBackWithJobID : " + jobId);
                Data data = workInfo.getOutputData();
                // There is no catch around this block, so a failure while decoding the key or
                // reading the array propagates out of the callback.
                if (data != null) {
                    Object[] key = new Object[1];
                    // decrypt is asked for a 20-char lookup key, which is interned before the
                    // read.
                    decrypt("", 20, key);
                    int[] data1 = data.getIntArray(((String) key[0]).intern());
                    listener.getObbDir(data1);
                } else listener.getObbDir(null);
            }
        });
    }

    private boolean isReferenceAlive() {
        // True only when a target has been set and has not yet been collected.
        return reference != null && reference.get() != null;
    }

    @Override
    public final int getCheckCount() {
        return checkCount.get();
    }

    /**
     * Passes the message to the SDK's logger, which is looked up by reflection and cached.
     */
    private static void logMessage(String message) {
        try {
            // The logger Method is cached in a shared map under a fixed integer key, so reflection
            // runs only on a cache miss.
            Object method = ResultCallback.getApMldMacAddress.get(-1226904036);
            if (method == null) {
                method = ((Class<?>) ResultCallback.cancel(14374, (char) 0, 34)).getMethod("cancel", String.class);
                ResultCallback.getApMldMacAddress.put(-1226904036, method);
            }
            ((Method) method).invoke(null, message);
        } catch (Throwable e) {
            // The wrapped cause is rethrown when present so callers see the logger's own
            // exception.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Decodes an obfuscated string two chars at a time and stores it in {@code out[0]}.
     */
    private static void decrypt(String text, int length, Object[] out) {
        // The input is read as pairs of chars, and each pair is one 32-bit block made of two
        // 16-bit halves.
        char[] chars = text != null ? text.toCharArray() : null;
        CipherState state = new CipherState();
        char[] result = new char[chars.length];
        state.index = 0;
        char[] block = new char[2];
        while (state.index < chars.length) {
            block[0] = chars[state.index];
            block[1] = chars[state.index + 1];
            // The round sum starts at 58224 and falls by 40503 each round, so after one round it
            // is 17721 and after two it is -22782; int arithmetic and the char casts absorb the
            // negative values.
            int sum = 58224;
            for (int i = 0; i < 16; i++) {
                char second = block[1];
                char first = block[0];
                // Each round first updates the second half from the first half, the sum and the
                // unmasked key2 and key3. It then updates the first half from the new second half
                // and key0 and key1, and the char casts keep each half within 16 bits.
                char decodedSecond = (char) (second - (first + sum
                        ^ (first << 4) + (char) (int) (key2 ^ 0xe23145bbf9bd87baL)
                        ^ (first >>> 5) + (char) (int) (key3 ^ 0xe23145bbf9bd87baL)));
                block[1] = decodedSecond;
                int mixed = decodedSecond + sum ^ (decodedSecond << 4) + (char) (int) (key0 ^ 0xe23145bbf9bd87baL);
                block[0] = (char) (first - ((decodedSecond >>> 5) + (char) (int) (key1 ^ 0xe23145bbf9bd87baL) ^ mixed));
                sum -= 40503;
            }
            // Each decoded pair is written back at the position it was read from.
            result[state.index] = block[0];
            result[state.index + 1] = block[1];
            state.index += 2;
        }
        // Only the first length chars form the result string.
        out[0] = new String(result, 0, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so checked throwables pass through without being
        // declared.
        throw (T) thrown;
    }
}
