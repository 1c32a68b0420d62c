/*
 * Tracks a single collection run: startAttempt counts an attempt and stamps its start time, and
 * record stamps the end time and stores the result message and status code. Callers share one
 * instance through getInstance, and the duration getters read the same clock that these two
 * methods stamp.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.TMXStatusCode;

public class CollectionTracker {

    // Stores information about a collection result (result message, TMXStatusCode),
    // its start and end times and the number of attempts.

    // result
    private String resultMessage;
    private TMXStatusCode statusCode;

    // start, end times and attempts
    private long startNanos;
    /**
     * Start of the attempt that was last recorded, so a later startAttempt leaves getElapsedNanos
     * unchanged.
     */
    private long lastStartNanos;
    private long endNanos;
    private int attemptCount;

    private static final CollectionTracker INSTANCE =
            new CollectionTracker();

    CollectionTracker() {
        startNanos = 0;
        lastStartNanos = 0;
        endNanos = 0;
        attemptCount = 0;
        resultMessage = null;
        // Before any record call, readers see TMX_OK with a null message.
        statusCode = TMXStatusCode.TMX_OK;
    }

    public static CollectionTracker getInstance() {
        return INSTANCE;
    }

    public TMXStatusCode getStatusCode()
    {
        return statusCode;
    }

    public long getStartNanos()
    {
        return startNanos;
    }

    /**
     * Expects startAttempt to run first; otherwise the elapsed time is measured from zero.
     */
    void record(String resultMessage, TMXStatusCode statusCode) {
        this.lastStartNanos = startNanos;
        this.endNanos = BuildInfo.SystemClockReader.getElapsedRealtime();
        this.resultMessage = resultMessage;
        this.statusCode = statusCode;
    }

    public String getResultMessage()
    {
        return resultMessage;
    }
    void setAttemptCount(int attemptCount)
    {
        this.attemptCount = attemptCount;
    }

    public long getElapsedNanos() {
        // Zero until the first record; for example, start 100 and end 250 give 150.
        return endNanos == 0 ? 0 : endNanos - lastStartNanos;
    }

    /**
     * Before any startAttempt, startNanos is 0, so this returns the raw clock reading.
     */
    public long getCurrentDuration() {
        return BuildInfo.SystemClockReader.getElapsedRealtime() - startNanos;
    }

    public int getAttemptCount() {
        return attemptCount;
    }
    void startAttempt() {
        attemptCount++;
        startNanos = BuildInfo.SystemClockReader.getElapsedRealtime();
    }

}
