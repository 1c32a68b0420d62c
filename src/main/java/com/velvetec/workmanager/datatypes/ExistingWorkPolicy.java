package com.velvetec.workmanager.datatypes;

/**
 * What enqueueing unique work does when unfinished work already holds that name.
 */
public enum ExistingWorkPolicy {
    /** Cancels the unfinished work under the name and enqueues the new work. */
    REPLACE,
    /** Keeps the unfinished work under the name and drops the new work. */
    KEEP
}
