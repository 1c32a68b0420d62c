/*
 * Keeps one process-wide flag that dbAction(true) sets. takeFlaggedValue reads and clears the flag
 * while building a code from FileHasher for the given session count.
 */
package app.settings;

import java.util.concurrent.atomic.AtomicBoolean;

final class PendingFlagHolder {
    /**
     * Passing false never clears a flag already set. Only takeFlaggedValue clears it.
     */
    public static void dbAction(boolean pending) {
        if (pending) {
            PendingFlagHolder.pendingFlag.set(true);
        }
    }

    private PendingFlagHolder() {
        super();
    }

    static Long takeFlaggedValue(int sessionCount) {
        long tamperCode = FileHasher.getInstance().getTamperCode(sessionCount);
        if (PendingFlagHolder.pendingFlag.get()) {
            // A set flag adds bit 23 (0x800000) on top of whatever bits the tamper code already
            // has.
            tamperCode |= 0x800000L;
        }
        // The flag is cleared after each read, so a second call with no dbAction(true) in between
        // returns the code without bit 23.
        PendingFlagHolder.pendingFlag.set(false);
        return tamperCode;
    }

    private static AtomicBoolean pendingFlag;
    public static int flagSeed = 2599;

    static {
        pendingFlag = new AtomicBoolean(false);
    }
}
