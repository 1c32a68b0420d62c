/*
 * Runs a one-time startup sequence on a background thread and records completion in the shared
 * initialized flag. BootstrapThread.run takes a lock shared by all instances and reads the weakly
 * held context. It then calls a chain of static methods that it looks up by reflection and keeps
 * in ReflectionCache.methodCache under fixed integer keys. Text passed to those methods comes from
 * decode, whose XOR mask depends on the static initializer having set decodeKey first. Any
 * Exception in the sequence is handed to one more reflected method together with its message, and
 * other throwables leave run unchanged through sneakyThrow.
 */
package com.velvetec.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.XorCipherState;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Holds the bootstrap state and the thread that performs the bootstrap.
 */
public final class Bootstrap {
    /**
     * Set to true by BootstrapThread.run once the context is available and the sequence finishes
     * without an exception. Before that it is read to build the reported message and to decide
     * whether the check-and-write step runs.
     */
    public static boolean initialized;

    /**
     * Runs the bootstrap steps for an application id with a weakly held context.
     */
    public static final class BootstrapThread extends Thread {
        // counters used by the string decoder
        private static int decodeSeed;
        /**
         * decode only writes this value; because decodeSeed is never assigned it stays 0, so
         * decode sets this to 43, then 21, then 11 for each character.
         */
        private static int decodeState = 1;
        /**
         * XORed with a fixed constant in decode to form the per-character mask; it is zero until
         * initDecodeKey runs from the static initializer.
         */
        private static long decodeKey;
        // counters used by the static initializer
        private static int initSeed;
        private static int initState;
        private final String applicationId;
        /**
         * Held weakly so that a pending or long-running thread does not keep the context alive;
         * run reads it once and skips every step if it has been collected.
         */
        private final WeakReference<Context> contextRef;
        /**
         * Static, so all BootstrapThread instances run their sequences one at a time and never
         * interleave their reads and writes of the shared flag.
         */
        private final static Object lock = new Object();

        static {
            initState = 1;
            // Must run before any decode call, since decode reads decodeKey to build its mask.
            initDecodeKey();
            // initSeed is never assigned, so next is 7, initState becomes 7 and the following
            // branch is not entered.
            int next = initSeed + 7;
            initState = next % 128;
            if (next % 2 == 0) {
                int trap = 37 / 0;
            }
        }

        public BootstrapThread(Context context, String applicationId) {
            contextRef = new WeakReference<>(context);
            this.applicationId = applicationId;
        }

        @Override
        public final void run() {
            try {
                synchronized (lock) {
                    try {
                        Context context = contextRef.get();
                        // A collected context makes run do nothing: no reflected call is made and
                        // initialized keeps its value.
                        if (context != null) {
                            try {
                                Object[] args = {context};
                                // Each method is resolved once and then served from the cache by
                                // its integer key, so later runs skip the reflective lookup.
                                Object method = ReflectionCache.methodCache.get(1029478211);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass(14169
                                            - Color.argb(0, 0, 0, 0), (char) (TextUtils.lastIndexOf("", '0') + 56740),
                                            30 - View.combineMeasuredStates(0, 0)))
                                            .getMethod("", Context.class);
                                    ReflectionCache.methodCache.put(1029478211, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // Method.invoke wraps the callee's exception in
                                // InvocationTargetException, and rethrowing the cause lets the
                                // catch below see the callee's own exception. Exceptions without a
                                // cause, such as a failed lookup, are rethrown as they are.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }

                            StringBuilder builder = new StringBuilder();
                            int prefixSeed = (ViewConfiguration.getScrollBarSize() >> 8) + 15497;
                            Object[] prefix = new Object[1];
                            decode("",
                                    prefixSeed, prefix);
                            // The message is prefix, application id, infix, then the current value
                            // of initialized, so the reported text shows whether an earlier run
                            // already completed.
                            StringBuilder withId = builder.append(((String) prefix[0]).intern()).append(applicationId);
                            int infixSeed = 5923 - (KeyEvent.getMaxKeyCode() >> 16);
                            Object[] infix = new Object[1];
                            decode("",
                                    infixSeed, infix);
                            String message = withId.append(((String) infix[0]).intern())
                                    .append(Bootstrap.initialized).toString();
                            try {
                                Object[] args = {message};
                                // SystemServiceFetcher uses this same key for a String-taking
                                // method named cancel, so whichever class resolves it first fills
                                // the shared entry for both.
                                Object method = ReflectionCache.methodCache.get(-1226904036);
                                if (method == null) {
                                    int classId = TextUtils.indexOf("", '0', 0) + 14375;
                                    char classKey = (char) KeyEvent.keyCodeFromString("");
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.resolveClass(classId, classKey,
                                            35 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                            .getMethod("cancel", String.class);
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

                            // The check-and-write step runs only until one run has completed,
                            // while later runs still make the first two calls.
                            if (!Bootstrap.initialized) {
                                boolean checkPassed;
                                try {
                                    Object[] args = {context};
                                    Object method = ReflectionCache.methodCache.get(434636707);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getScrollBarSize()
                                                >> 8) + 14169,
                                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 56739),
                                                30 - TextUtils.getOffsetBefore("", 0)))
                                                .getMethod("setLayoutDirection", Context.class);
                                        ReflectionCache.methodCache.put(434636707, method);
                                    }
                                    // The reflected method must return a Boolean; a null result
                                    // throws NullPointerException on unboxing, which the Exception
                                    // catch below reports.
                                    checkPassed = (Boolean) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (checkPassed) {
                                    final String packageName = applicationId;
                                    Object value;
                                    try {
                                        Object[] args = new Object[2];
                                        // Arguments are placed to match the (Context, String)
                                        // parameter order of the looked-up method.
                                        args[1] = packageName;
                                        args[0] = context;
                                        Object method = ReflectionCache.methodCache.get(-717380660);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.resolveClass(KeyEvent.keyCodeFromString("")
                                                    + 14968,
                                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 15529),
                                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 37))
                                                    .getMethod("cancel", Context.class, String.class);
                                            ReflectionCache.methodCache.put(-717380660, method);
                                        }
                                        value = ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    // The weak reference is read again here, and the call's result
                                    // is written as a single line under the file name decoded from
                                    // keySeed.
                                    Context currentContext = contextRef.get();
                                    int keySeed = TextUtils.getTrimmedLength("") + 20249;
                                    Object[] key = new Object[1];
                                    decode("", keySeed,
                                            key);
                                    // value is cast to String, so a non-String result throws
                                    // ClassCastException, which skips setting initialized and goes
                                    // to the report below.
                                    PrivateFileUtils.writeLines(currentContext, ((String) key[0]).intern(),
                                            new String[]{(String) value});
                                }
                            }
                            // Set even when the check returned false, so a failed check is not
                            // retried by later runs; an exception anywhere above skips this line.
                            Bootstrap.initialized = true;
                        }
                    } catch (final Exception ex) {
                        // Failures are reported through a reflected static method that takes the
                        // exception, a decoded message and a one-element array holding
                        // ex.getMessage().
                        Object[] formatArgs = new Object[1];
                        int messageSeed = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 49663;
                        Object[] decoded = new Object[1];
                        decode("",
                                messageSeed, decoded);
                        String message = ((String) decoded[0]).intern();
                        formatArgs[0] = ex.getMessage();
                        try {
                            Object[] args = new Object[3];
                            args[2] = formatArgs;
                            args[1] = message;
                            args[0] = ex;
                            Object method = ReflectionCache.methodCache.get(163182530);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass(TextUtils.lastIndexOf("", '0',
                                        0, 0) + 14375, (char) (TextUtils.indexOf("", '0', 0) + 1),
                                        34 - View.resolveSizeAndState(0, 0, 0)))
                                        .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                                ReflectionCache.methodCache.put(163182530, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            // An exception from the reporting call itself is not caught again; it
                            // leaves run through sneakyThrow and ends the thread.
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                    }
                }
            } catch (Throwable undeclared) {
                // run cannot declare checked exceptions, so sneakyThrow rethrows Errors and
                // checked causes unchanged instead of wrapping them.
                throw sneakyThrow(undeclared);
            }
        }

        // decodes an obfuscated string into out[0]
        private static void decode(String s, int seed, Object[] out) {
            Object chars = s;
            // With decodeSeed at 0, counter becomes 21 and the odd branch converts s to a char
            // array; a null s leaves chars null and input.length throws NullPointerException.
            int counter = decodeSeed;
            int next = counter + 43;
            decodeState = next % 128;
            if (s != null) {
                counter += 21;
                decodeState = counter % 128;
                if (counter % 2 == 0) {
                    chars = s.toCharArray();
                    int trap = 37 / 0;
                } else {
                    chars = s.toCharArray();
                }
            }
            char[] input = (char[]) chars;
            XorCipherState state = new XorCipherState();
            state.seed = seed;
            int length = input.length;
            long[] mixed = new long[length];
            state.index = 0;
            while (state.index < input.length) {
                // Each character is XORed with index times seed and with the mask decodeKey ^
                // constant, all as long values; at index 0 the product is zero, so only the mask
                // changes the first character.
                mixed[state.index] = input[state.index] ^ (long) state.index * state.seed
                        ^ (decodeKey ^ 0xf56a1a89c0f6295fL);
                state.index++;
            }
            char[] output = new char[length];
            state.index = 0;
            while (state.index < input.length) {
                int step = decodeSeed + 11;
                decodeState = step % 128;
                // The cast to char keeps only the low 16 bits of each mixed value, so the higher
                // bits of the product and the mask never reach the result.
                output[state.index] = (char) (int) mixed[state.index];
                state.index++;
            }
            // The decoded string always has the same length as the input.
            out[0] = new String(output);
        }

        static void initDecodeKey() {
            // Called only from the static initializer, which runs before any decode call can use
            // the key.
            decodeKey = -6805056717753706908L;
        }

        /**
         * The type parameter is erased, so the cast does nothing at run time and the original
         * throwable is thrown; the RuntimeException return type only lets callers write throw
         * sneakyThrow(e).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
