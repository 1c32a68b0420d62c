package com.velvetec.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.DynamicClasses;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class StringDecoder {
    private static char key0;
    private static char key1;
    private static char key2;
    private static char key3;
    private static Handler handler;
    private static final HandlerThread HANDLER_THREAD;

    static {
        initKeys();
        Object[] result = new Object[1];
        decode("", 11, result);
        String threadName = ((String) result[0]).intern();
        HANDLER_THREAD = new HandlerThread(threadName);
    }

    /**
     * Runs the callable on the background handler thread and waits for its result.
     * Returns null after reporting the error if the call fails.
     */
    public static <T> T runOnHandlerThread(Callable<T> callable) {
        try {
            final FutureTask<T> task = new FutureTask<>(callable);
            if (handler == null || handler.getLooper() == null) {
                HandlerThread thread = HANDLER_THREAD;
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            try {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        task.run();
                    }
                });
                return task.get();
            } catch (InterruptedException e) {
                Object[] args = new Object[1];
                Object[] decoded = new Object[1];
                decode("", 48, decoded);
                String message = ((String) decoded[0]).intern();
                args[0] = e.getMessage();
                reportError(message, args);
            } catch (ExecutionException e) {
                Object[] args = new Object[1];
                Object[] decoded = new Object[1];
                decode("", 48, decoded);
                String message = ((String) decoded[0]).intern();
                args[0] = e.getMessage();
                reportError(message, args);
            } catch (Exception e) {
                Object[] args = new Object[1];
                Object[] decoded = new Object[1];
                decode("", 48, decoded);
                String message = ((String) decoded[0]).intern();
                args[0] = e.getMessage();
                reportError(message, args);
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Hands the message and its arguments to a static method of a dynamically loaded class
    private static void reportError(String message, Object[] args) throws Throwable {
        try {
            Object[] invokeArgs = new Object[2];
            invokeArgs[1] = args;
            invokeArgs[0] = message;
            Object method = DynamicClasses.methodCache.get(-1548219109);
            if (method == null) {
                method = ((Class<?>) DynamicClasses.loadClass(14374, (char) 0, 34))
                        .getMethod("cancel", String.class, Object[].class);
                DynamicClasses.methodCache.put(-1548219109, method);
            }
            ((Method) method).invoke(null, invokeArgs);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // Decrypts pairs of chars with a TEA-like cipher and stores the first `length` chars in result[0]
    private static void decode(String encoded, int length, Object[] result) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        char[] decoded = new char[chars.length];
        cursor.index = 0;
        char[] block = new char[2];
        while (cursor.index < chars.length) {
            block[0] = chars[cursor.index];
            block[1] = chars[cursor.index + 1];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char second = block[1];
                char first = block[0];
                char newSecond = (char) (second - (first + sum ^ (first << 4) + (char) (int) (key2 ^ 0xe23145bbf9bd87baL)
                        ^ (first >>> 5) + (char) (int) (key3 ^ 0xe23145bbf9bd87baL)));
                block[1] = newSecond;
                int mixed = newSecond + sum ^ (newSecond << 4) + (char) (int) (key0 ^ 0xe23145bbf9bd87baL);
                block[0] = (char) (first - ((newSecond >>> 5) + (char) (int) (key1 ^ 0xe23145bbf9bd87baL) ^ mixed));
                sum -= 40503;
            }
            decoded[cursor.index] = block[0];
            decoded[cursor.index + 1] = block[1];
            cursor.index += 2;
        }
        result[0] = new String(decoded, 0, length);
    }

    static void initKeys() {
        key0 = '\u103d';
        key1 = '\uedf7';
        key3 = '\u7779';
        key2 = '\ub951';
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
