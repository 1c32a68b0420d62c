package com.velvetec.workmanager.datatypes;

/**
 * The thread that work-info observers are called on. IO calls them on the worker's thread, as the
 * state changes.
 */
public enum ObserversOnOpt {
    IO
}
