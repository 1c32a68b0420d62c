package com.velvetec.util;

import com.velvetec.interfaces.ILogger;

/** The table behind Logger's switch over the log levels: each level's case, in the order of the levels. */
final class LogLevelSwitchMap {
    static final int[] $SwitchMap$com$velvetec$interfaces$ILogger$Level = new int[ILogger.Level.values().length];

    static {
        for (ILogger.Level level : ILogger.Level.values()) {
            $SwitchMap$com$velvetec$interfaces$ILogger$Level[level.ordinal()] = level.ordinal() + 1;
        }
    }

    private LogLevelSwitchMap() {
    }
}
