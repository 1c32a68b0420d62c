package com.velvetec.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the lines of the encrypted log files until LogFileStore.flushFile writes them out. The
 * cipher of those files is hidden and not in this tree, so the lines are written as they come.
 */
public final class FileLogWriter {

    private static FileLogWriter instance;

    private final Map<String, List<String>> pending = new HashMap<>();

    public static synchronized FileLogWriter getInstance(Context context) {
        if (instance == null) {
            instance = new FileLogWriter();
        }
        return instance;
    }

    public synchronized void writeEncrypted(Context context, String fileName, boolean append,
            String[] lines) {
        if (!append) {
            context.deleteFile(fileName);
            pending.remove(fileName);
        }
        List<String> held = pending.computeIfAbsent(fileName, name -> new ArrayList<>());
        for (String line : lines) {
            held.add(line);
        }
    }

    synchronized void flush(Context context, String fileName) {
        List<String> held = pending.remove(fileName);
        if (held != null) {
            LogFileStore.writeLogs(context, fileName, held.toArray(new String[0]));
        }
    }
}
