package com.velvetec.internal;

import android.content.Context;

import com.velvetec.util.PrivateFileUtils;

/**
 * The SDK's log files in the app's private storage.
 */
public final class LogFileStore {

    private LogFileStore() {
    }

    public static void writeLogs(Context context, String fileName, String[] lines) {
        PrivateFileUtils.appendLines(context, fileName, lines);
    }

    /**
     * Writes out the lines that FileLogWriter still holds for the file.
     */
    public static void flushFile(Context context, String fileName) {
        FileLogWriter.getInstance(context).flush(context, fileName);
    }
}
