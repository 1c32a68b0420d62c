package com.velvetec.platform.logger;

import com.velvetec.internal.LogEntry;

/**
 * Receives each entry that a CoreLogger logs.
 */
public interface LogTarget {
    void onLog(LogEntry entry);
}
