/*
 * Static facade that hands every log call to one shared ICoreLogger, created lazily under a
 * default name unless setName installs one first. Every call is sent with the source tag "CORE".
 * info logs at INFO, while error and logException log at EXCEPTION, and MessageFormat fills in the
 * {n} placeholders. logException writes the caller's message, then the exception's class and
 * message, then up to ten stack frames, each followed by a separator string that decode rebuilds
 * at run time.
 */
package com.velvetec.platform.logger;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.velvetec.internal.CipherState;
import com.velvetec.internal.LogListener;

import java.text.MessageFormat;

/**
 * Centralized logger.
 *
 */
public final class PlatformLogger {

    private static char charSeed = '\u1232';
    private static int intSeed = -1235611086;
    /**
     * Volatile so that the double-checked locking in getLogger publishes a fully built logger to
     * other threads.
     */
    private static volatile ICoreLogger logger;
    private static long longSeed = 6023139542018513124L;

    /**
     * Sets the logger name used to generate the logger file
     * @param name logger name
     */
    public static void setName(String name)
    {
        createLogger(name);
    }

    private static void createLogger(String name)
    {
        // Replaces whatever logger is in place, including the lazily created default, and takes no
        // lock.
        logger = new CoreLogger(name, false, false);
    }

    private static ICoreLogger getLogger() {

        if (logger == null) {
            synchronized (PlatformLogger.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one logger.
                if (logger == null) {
                    logger = new CoreLogger("platform_file", true, false);
                }
            }
        }

        return logger;
    }

    /**
     * The logger that calls are handed to, or null before the first call creates it.
     */
    public static ICoreLogger getDelegate()
    {
        return logger;
    }

    public static synchronized void addHandler(LogTarget handler)
    {
        // A null handler is ignored rather than passed on.
        if (handler != null)
        {
            ((CoreLogger) getLogger()).setTarget(handler);
        }
    }

    public static LogListener getHandler()
    {
        return ((CoreLogger) getLogger()).getListener();
    }

    public static synchronized void flush()
    {
        ((CoreLogger) getLogger()).flush();
    }

    public static void reset()
    {
        ((CoreLogger) getLogger()).clearListeners();
    }

    public static void info(String message)
    {
        getLogger().log("CORE","",ICoreLogger.LogLevel.INFO, message);
    }

    public static void info(String format, Object... args)
    {
        // MessageFormat treats single quotes as escapes, so an apostrophe in the format is lost
        // unless it is written twice.
        info(MessageFormat.format(format, args));
    }

    private static void logException(String message)
    {
        getLogger().log("CORE","",ICoreLogger.LogLevel.EXCEPTION, message);
    }

    public static void error(String format, Object... args)
    {
        logException(MessageFormat.format(format, args));
    }

    public static void logException(Throwable e, String message, Object... args)
    {
        logException(MessageFormat.format(message, args));
        // A null exception message is printed as the text null.
        logException(MessageFormat.format("Exception: {0} - {1}", e.getClass().getName(), e.getMessage()));
        logStackTrace(e);
    }

    public static void log(String component, ICoreLogger.LogLevel level, String message)
    {
        getLogger().log("CORE",component, level, message);
    }

    // Logs only 10 lines
    private static void logStackTrace(Throwable e)
    {
      StringBuilder result=new StringBuilder();
      // Counts from 1 and breaks once above 10, so at most ten frames are written and deeper ones
      // are dropped.
      int count=1;

      for(StackTraceElement element : e.getStackTrace())
      {
         if (count>10)
         {
            break;
         }
         char seed = (char) (TextUtils.indexOf("", '0', 0) + 32147);
         int shift = -623757357 - MotionEvent.axisFromString("");
         Object[] decoded = new Object[1];
         // The separator is decoded again for every frame and is appended after the last frame
         // too.
         decode(seed, "\u5650", shift, "\ud419\ud237\u92da\u497d", "\u4ad6\ud4c5\u2d39\u87de", decoded);
         result.append(element).append(((String) decoded[0]).intern());
         count++;
      }
      logException(MessageFormat.format("StackTrace: {0}", result.toString()));
    }

    // Decodes an obfuscated string literal into result[0]
    private static void decode(char seed, String input, int shift, String keyText, String stepText, Object[] result)
    {
        char[] step = stepText != null ? stepText.toCharArray() : null;
        char[] key = keyText != null ? keyText.toCharArray() : null;
        char[] chars = input != null ? input.toCharArray() : null;
        CipherState state = new CipherState();
        // Both key and step need at least four characters, since indexes reach 3. A null key, step
        // or input throws here or at chars.length.
        int keyLength = key.length;
        char[] keyCopy = new char[keyLength];
        int stepLength = step.length;
        char[] stepCopy = new char[stepLength];
        System.arraycopy(key, 0, keyCopy, 0, keyLength);
        System.arraycopy(step, 0, stepCopy, 0, stepLength);
        keyCopy[0] ^= seed;
        stepCopy[2] += (char) shift;
        int length = chars.length;
        char[] output = new char[length];
        state.index = 0;
        // For each index i, a value is built from key[i%4] and step[(i+2)%4] modulo 65535, its
        // carry goes into step[(i+3)%4], and the value replaces key[(i+3)%4]. That slot is then
        // XORed with the input character and the three static seeds.
        while (state.index < length)
        {
            int next = (state.index + 2) % 4;
            int last = (state.index + 3) % 4;
            state.value = (char) ((keyCopy[state.index % 4] * 32718 + stepCopy[next]) % 65535);
            stepCopy[last] = (char) ((keyCopy[last] * 32718 + stepCopy[next]) / 65535);
            keyCopy[last] = state.value;
            int position = state.index;
            char current = chars[state.index];
            output[position] = (char) (int) (keyCopy[last] ^ current ^ (longSeed ^ 0xd44850b9b65a1232L)
                    ^ (int) (intSeed ^ 0xd44850b9b65a1232L) ^ (char) (int) (charSeed ^ 0xd44850b9b65a1232L));
            state.index++;
        }
        result[0] = new String(output);
    }
}
