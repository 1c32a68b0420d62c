/*
 * Declares the logging contract that CoreLogger implements, together with LogLevel, whose short
 * codes are what gets stored in each entry.
 */
package com.velvetec.platform.logger;

public interface ICoreLogger {

    /**
     * Updates log queue and triggers a write
     */
    void log(String tag, String className, LogLevel level, String message);

    /**
     * Triggers a write on the logger
     */
    void flush();

    enum LogLevel{
        INFO("INFO"), WARNING("WARN"), ERROR("ERRO"), EXCEPTION(""), CRITICAL("CRIT");
        private String code;
        LogLevel(String code){
            this.code = code;
        }

        public final String getCode() {
            return code;
        }

        /**
         * Matches codes case-insensitively and returns the first hit, or null when nothing
         * matches. A null code also gives null, because equalsIgnoreCase(null) is false.
         */
        public static LogLevel fromCode(String code){
            for(LogLevel level: LogLevel.values()){
                if(level.code.equalsIgnoreCase(code)){
                    return level;
                }
            }
            return null;
        }
    };
}
