package app.settings;

import android.util.Log;

/**
 * The profiling library's logger under the names its callers use. It writes through
 * DiagnosticLog; the values that follow a message are appended to it.
 */
final class AgentLog {
    static final Console logger = new Console();
    static final Verbose verbose = new Verbose();

    private AgentLog() {
    }

    static String tagOf(Class<?> type) {
        return DiagnosticLog.tagOf(type);
    }

    static String tagFor(Class<?> type) {
        return DiagnosticLog.tagOf(type);
    }

    static String tag(Class<?> type) {
        return DiagnosticLog.tagOf(type);
    }

    static String getTag(Class<?> type) {
        return DiagnosticLog.tagOf(type);
    }

    static String makeTag(Class<?> type) {
        return DiagnosticLog.tagOf(type);
    }

    static String describe(Object value) {
        return DiagnosticLog.describe(value);
    }

    static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    static boolean isDebugEnabled() {
        return DiagnosticLog.isEnabled();
    }

    /** The lowest Android log level that is written. */
    static int logLevel() {
        return DiagnosticLog.isEnabled() ? Log.VERBOSE : Log.WARN;
    }

    private static String withValues(String message, Object... values) {
        StringBuilder text = new StringBuilder(String.valueOf(message));
        for (Object value : values) {
            text.append(' ').append(value);
        }
        return text.toString();
    }

    static void debug(String tag, String message, Object... values) {
        DiagnosticLog.debug(tag, withValues(message, values));
    }

    static void log(String tag, String message, Object... values) {
        DiagnosticLog.debug(tag, withValues(message, values));
    }

    static void info(String tag, String message, Object... values) {
        DiagnosticLog.info(tag, withValues(message, values));
    }

    static void warn(String tag, String message, Object... values) {
        DiagnosticLog.error(tag, withValues(message, values));
    }

    static void error(String tag, String message, Object... values) {
        DiagnosticLog.error(tag, withValues(message, values));
    }

    static void error(String tag, String message, Throwable throwable) {
        DiagnosticLog.error(tag, message, throwable);
    }

    static void logError(String tag, String message, Object... values) {
        error(tag, message, values);
    }

    static void logFailure(String tag, String message, Object... values) {
        error(tag, message, values);
    }

    static void logUnexpected(String tag, String message, Object... values) {
        error(tag, message, values);
    }

    static final class Console {
        static void debug(String tag, String message, Object... values) {
            AgentLog.debug(tag, message, values);
        }

        static void warn(String tag, String message, Object... values) {
            AgentLog.warn(tag, message, values);
        }

        static void error(String tag, String message, Object... values) {
            AgentLog.error(tag, message, values);
        }
    }

    static final class Verbose {
        static void log(String tag, String message, Object... values) {
            AgentLog.debug(tag, message, values);
        }
    }

    static final class Debug {
        static void log(String tag, String message, Object... values) {
            AgentLog.debug(tag, message, values);
        }
    }

    static final class Detail {
        static void logInfo(String tag, String message, Object... values) {
            AgentLog.info(tag, message, values);
        }

        static void logError(String tag, String message, Object... values) {
            AgentLog.error(tag, message, values);
        }
    }

    static final class NoOpLog {
        static void verbose(String tag, String message, Object... values) {
            DiagnosticLog.NoOpLog.verbose(tag, withValues(message, values));
        }

        static void debug(String tag, String message, Object... values) {
            DiagnosticLog.NoOpLog.debug(tag, withValues(message, values));
        }

        static void info(String tag, String message, Object... values) {
            DiagnosticLog.NoOpLog.info(tag, withValues(message, values));
        }
    }
}
