package app.settings;

/**
 * Takes the exceptions the profiling code catches: report writes them to the error log, log to
 * the debug log.
 */
final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();
    private static final String logTag = AgentLog.tagOf(ErrorReporter.class);

    private ErrorReporter() {
    }

    static ErrorReporter getInstance() {
        return INSTANCE;
    }

    void report(Throwable error) {
        AgentLog.error(logTag, AgentLog.describe(error), AgentLog.getStackTrace(error));
    }

    void log(Throwable error) {
        AgentLog.debug(logTag, AgentLog.describe(error));
    }
}
