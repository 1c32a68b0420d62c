package com.velvetec.interfaces;

/** The logger that the SDK's parts write to; com.velvetec.util.Logger is the one the SDK holds. */
public interface ILogger {
    enum Level {
        INFO, WARNING, ERROR, EXCEPTION
    }

    void log(Level level, boolean enableTime, String format);

    void logWithTag(Level level, String tag, String format);

    void log(Level level, boolean enableTime, String format, Object... args);

    void reportException(Exception e, boolean z, String format, String str);

    /** Logs a failure: the message at EXCEPTION level, then the throwable. */
    default void log(Throwable thrown, boolean enableTime, String format, Object... args) {
        log(Level.EXCEPTION, enableTime, format, args);
        log(Level.EXCEPTION, enableTime, String.valueOf(thrown));
    }

    default void logError(Throwable thrown, boolean enableTime, String format, Object... args) {
        log(thrown, enableTime, format, args);
    }
}
