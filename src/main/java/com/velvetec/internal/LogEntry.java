package com.velvetec.internal;

import java.util.Locale;

/**
 * One line of the SDK's log: when, where from, how severe and what.
 */
public final class LogEntry {

    private final long timestamp;
    private final String tag;
    private final String className;
    private final String level;
    private final String message;

    public LogEntry(Builder builder) {
        timestamp = builder.timestamp;
        tag = builder.tag;
        className = builder.className;
        level = builder.level;
        message = builder.message;
    }

    /**
     * The line as the log file holds it, for example
     * "2026-01-02 10:11:12.345 INFO CORE/Worker: started".
     */
    public String toLogLine() {
        return String.format(Locale.US, "%tF %<tT.%<tL %s %s/%s: %s", timestamp, level, tag, className,
                message);
    }

    public static final class Builder {

        private long timestamp;
        private String tag;
        private String className;
        private String level;
        private String message;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setClassName(String className) {
            this.className = className;
            return this;
        }

        public Builder setLevel(String level) {
            this.level = level;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
