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
}
