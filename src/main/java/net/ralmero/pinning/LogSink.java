package net.ralmero.pinning;

import android.util.Log;

/**
 * Where LogFacade's lines go: the Android log.
 */
final class LogSink {
    private LogSink() {
    }

    static boolean isLoggable(String tag, int priority) {
        return Log.isLoggable(tag, priority);
    }

    static void info(String tag, String message) {
        Log.i(tag, message);
    }

    static void info(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }

    static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    static void error(String tag, String message) {
        Log.e(tag, message);
    }

    static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
