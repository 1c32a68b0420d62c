/*
 * Keeps a weak reference to the application context and returns system services by name through
 * it. setContext must run first; until then, or after the context is collected, getSystemService
 * returns null. On the main thread or any thread with a Looper, the service is fetched directly.
 * Otherwise a Callable is handed to StringDecoder.runOnHandlerThread and its result is returned;
 * the Callable first reports the requested name through a reflected static method and then fetches
 * the service.
 */
package com.velvetec.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.velvetec.internal.CharCipher;
import com.velvetec.internal.ReflectionCache;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * SystemServiceFetcher keeps the application context and fetches system services through it.
 */
public final class SystemServiceFetcher {
    /**
     * Null until setContext is first called; it holds the application context weakly so this
     * static field does not keep the context alive.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Stores the application context of the given context.
     *
     * @param context any context, or null to clear the stored one
     */
    public static void setContext(Context context) {
        // Storing getApplicationContext avoids keeping an Activity or other short-lived context.
        // Passing null stores a reference to null, which getContext treats the same as a collected
        // context.
        SystemServiceFetcher.contextRef = new WeakReference<>(context != null ? context.getApplicationContext() : null);
    }

    public static Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * @param what The name of the desired system service
     * @return The service, or null if no context is available.
     */
    public static Object getSystemService(final String what) {
        if (null == contextRef) {
            return null;
        }

        final Context context = getContext();
        if (context == null) {
            return null;
        }

        // on the main thread or on a looper thread the service is fetched directly
        if (StringDecoder.isMainThread() || Looper.myLooper() != null) {
            return context.getSystemService(what);
        }

        // Callable that logs the requested name and fetches the service.
        final Callable<Object> callable = new Callable<Object>() {
            // counters used by the string decoder and by call()
            private static int decodeState;
            private static int decodeSeed = 1;
            private static int callSeed = 1;
            private static int callState;
            // XORed with a fixed constant to form the mask used in decode.
            private static long decodeKey = -6360805473579405004L;

            @Override
            public final Object call() throws Exception {
                try {
                    StringBuilder builder = new StringBuilder();
                    int resolveSize = View.resolveSize(0, 0);
                    Object[] decoded = new Object[1];
                    decode("",
                            resolveSize, decoded);
                    String message = builder.append(((String) decoded[0]).intern()).append(what).toString();
                    try {
                        Object[] args = {message};
                        // Bootstrap uses this same key when it looks up the same method name and
                        // parameter type, so both classes share one cached entry.
                        Object method = ReflectionCache.methodCache.get(-1226904036);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass(Color.alpha(0) + 14374,
                                    (char) ExpandableListView.getPackedPositionType(0L),
                                    TextUtils.indexOf("", "") + 34)).getMethod("cancel", String.class);
                            ReflectionCache.methodCache.put(-1226904036, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    // The service is fetched only after the report succeeds, so a failed report
                    // also prevents the fetch.
                    Object systemService = context.getSystemService(what);
                    int next = callSeed + 103;
                    callState = next % 128;
                    return systemService;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            // decodes an obfuscated string into out[0]
            private static void decode(String s, int seed, Object[] out) {
                // A null s gives a null input array, and what happens then depends on
                // CharCipher.decode.
                char[] input = (char[]) (s != null ? s.toCharArray() : s);
                CharCipher cipher = new CharCipher();
                char[] output = CharCipher.decode(decodeKey
                        ^ 0xe8bc8df1cf03a916L, input, seed);
                // The first four characters from CharCipher.decode act as a key: each later
                // character at index i is XORed with the key character at i % 4 and with (i - 4)
                // times the mask. For i = 4 the offset is 0, so only output[0] applies; for i = 5,
                // output[1] and one times the mask apply.
                cipher.index = 4;
                while (cipher.index < output.length) {
                    int step = decodeSeed + 105;
                    decodeState = step % 128;
                    cipher.offset = cipher.index - 4;
                    output[cipher.index] = (char) (int) (output[cipher.index] ^ output[cipher.index % 4]
                            ^ cipher.offset * (decodeKey ^ 0xe8bc8df1cf03a916L));
                    cipher.index++;
                    int nextStep = decodeSeed + 47;
                    decodeState = nextStep % 128;
                    if (nextStep % 2 != 0) {
                        int filler = 3 % 5;
                    }
                }
                // The four key characters are dropped from the result; an output shorter than four
                // characters gives a negative count and throws StringIndexOutOfBoundsException.
                out[0] = new String(output, 4, output.length - 4);
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };

        // run the callable through the executor
        return StringDecoder.runOnHandlerThread(callable);
    }
}
