/*
 * Turns log calls into entries that are appended to a per-logger file through WorkManager and can
 * also be handed to a UI target. The constructor fixes the file name once, from a prefix, the
 * logger name and a suffix produced by decode. log builds an entry, queues a write for it when
 * logging is enabled, and forwards it to the weakly held target. All writes are chained on one
 * WorkContinuation guarded by lock, so each write runs after the previous one. flush asks
 * LogFileStore to flush that same file, and clearListeners detaches the target.
 */
package com.velvetec.platform.logger;

import android.content.Context;

import com.velvetec.internal.LogEntry;
import com.velvetec.internal.LogFileStore;
import com.velvetec.internal.LogListener;
import com.velvetec.internal.ShiftCursor;
import com.velvetec.util.SystemServiceFetcher;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkManager;

import java.lang.ref.WeakReference;

public final class CoreLogger implements ICoreLogger {

    // Counters that steer the obfuscated control flow
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int flowCounter;
    private static int flowState = 1;
    private static char[] decodeTable = {};

    /**
     * Set once in the constructor and used by every queued write and by flush.
     */
    private String logFileName;
    private String name;
    /**
     * When false, log still builds the entry and notifies the target but queues no file write.
     */
    private boolean active;
    /**
     * Selects the decode variant for the file name suffix and travels in each write request, where
     * LoggerWorker uses it to choose the encrypted writer.
     */
    private boolean encrypted;
    /**
     * Guards workChain. It is separate from the instance monitor held by log, flush and setTarget.
     */
    private Object lock;

    /**
     * Stays null until the first write that finds a context; each later request is attached with
     * then.
     */
    private WorkContinuation workChain;

    /**
     * Weak references let the target and listener be garbage collected while the logger is still
     * alive.
     */
    private WeakReference<LogListener> listenerRef;
    private WeakReference<LogTarget> targetRef;

    /**
     * isEncrypted chooses decode's reverse flag, off for encrypted loggers and on for plain ones.
     * The decoded suffix goes after the fixed prefix and the name.
     */
    public CoreLogger(String name, boolean isEncrypted, boolean enableLogs) {
        this.name = name;
        this.encrypted = isEncrypted;
        this.lock = new Object();
        this.active = enableLogs;
        if(encrypted){
            Object[] suffix = new Object[1];
            decode(false, "", new int[]{}, suffix);
            this.logFileName = "acmelog_core_" + name + ((String) suffix[0]).intern();
        }else{
            Object[] suffix = new Object[1];
            decode(true, "", new int[]{}, suffix);
            this.logFileName = "acmelog_core_" + name + ((String) suffix[0]).intern();
        }
        this.targetRef = null;
    }

    /**
     * Updates log queue and triggers a write
     */
    @Override
    public final synchronized void log(String tag, String className, LogLevel level, String message) {
        if (message == null) {
            int step = flowCounter + 35;
            flowState = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
        }
        String toLog = (message != null ? message : "");

        switch (level){
            case INFO:
                if(PlatformLogger.getDelegate()!=null){
                    PlatformLogger.getDelegate();
                }
                break;

            case WARNING:
                if(PlatformLogger.getDelegate()!=null){
                    flowCounter = (flowState + 61) % 128;
                    PlatformLogger.getDelegate();
                }
                break;

            case ERROR:
                if(PlatformLogger.getDelegate()!=null){
                    int step = flowCounter + 111;
                    flowState = step % 128;
                    if (step % 2 == 0) {
                        PlatformLogger.getDelegate();
                        int trap = 24 / 0;
                        break;
                    }
                    PlatformLogger.getDelegate();
                }
                break;

            case EXCEPTION:
                if(PlatformLogger.getDelegate()!=null){
                    PlatformLogger.getDelegate();
                }
                flowState = (flowCounter + 39) % 128;
                break;

            case CRITICAL:
                if(PlatformLogger.getDelegate()!=null){
                    flowState = (flowCounter + 53) % 128;
                    PlatformLogger.getDelegate();
                }
                break;
        }

        // The entry stores the level's short code from getCode (for example "WARN" for WARNING)
        // rather than the enum name, with the wall-clock time in milliseconds. A null message has
        // already become "".
        LogEntry.Builder logEntryBuilder = new LogEntry.Builder()
                .setTimestamp(System.currentTimeMillis())
                .setTag(tag)
                .setClassName(className)
                .setLevel(level.getCode())
                .setMessage(toLog);

        LogEntry toWrite = new LogEntry(logEntryBuilder);

        // Log onto file by scheduling work via work manager
        if(active){
            // The write is asynchronous: log returns once the request is queued, not when the line
            // is on disk.
            enqueue(this.logFileName, toWrite, encrypted);
        }

        if(this.targetRef!=null){
            int step = flowState + 45;
            flowCounter = step % 128;
            final LogTarget ui = targetRef.get();
            if (step % 2 != 0) {
                int trap = 54 / 0;
            }
            // The weak reference comes back null if the target was collected, and then no callback
            // is made.
            if(ui!=null){
                ui.onLog(toWrite);
            }
        }
    }

    /**
     * Triggers a write on the logger
     */
    @Override
    public final synchronized void flush() {
        flowState = (flowCounter + 113) % 128;
        // Flushes the file named at construction, the same file log writes to. dispatch does
        // nothing when no context is available.
        dispatch(this.logFileName);
        int step = flowState + 81;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * A null argument is ignored and leaves any earlier target in place; clearListeners is the way
     * to detach.
     */
    public final synchronized void setTarget(LogTarget ui) {
        int step = flowState + 35;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if(ui != null){
            this.targetRef = new WeakReference<>(ui);
            flowCounter = (flowState + 99) % 128;
        }
    }

    public final LogListener getListener() {
        int step = flowState + 59;
        flowCounter = step % 128;
        flowState = (flowCounter + 121) % 128;
        return null;
    }

    /**
     * After both references are dropped, later log calls forward entries to no target.
     */
    public final synchronized void clearListeners() {
        int base = flowState;
        flowCounter = (base + 101) % 128;
        this.targetRef = null;
        this.listenerRef = null;
        int step = base + 31;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // enqueue log write request with work manager
    private void enqueue(String filename, LogEntry log, boolean isEncrypted){
        // Each request carries the single line from toLogLine, so one log call becomes one write
        // job.
        OneTimeWorkRequest request = LoggerWorker.buildRequest(filename, new String[]{log.toLogLine()}, isEncrypted);

        synchronized (lock){
            // The first request starts a chain from WorkManager. Later requests are attached with
            // then, so the writes run one after another in the order log was called.
            if(this.workChain == null){
                Context context = SystemServiceFetcher.getContext();
                if(context != null){
                    workChain = WorkManager.getInstance(context).beginWith(request);
                }
            }else{
                workChain = workChain.then(request);
            }
            // Without a context there is no work manager yet, so the entry is not written
            if (this.workChain != null) {
                this.workChain.enqueue();
            }
        }

    }

    /**
     * Static and touches no instance state; it needs only a context from SystemServiceFetcher.
     */
    private static void dispatch(String filename){
        Context context = SystemServiceFetcher.getContext();
        if(context!=null){
            int step = flowCounter + 87;
            flowState = step % 128;
            LogFileStore.flushFile(context, filename);
            if (step % 2 == 0) {
                throw null;
            }
        }
        int step = flowState + 81;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Decodes an obfuscated string into out[0]
    private static void decode(boolean reverse, String bits, int[] layout, Object[] out) {
        try {
            byte[] flags = bits != null ? bits.getBytes("ISO-8859-1") : null;
            ShiftCursor cursor = new ShiftCursor();
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = decodeTable;
            if (table != null) {
                int tableLength = table.length;
                char[] unmasked = new char[tableLength];
                // Unmasks into a copy using the low 16 bits of the XOR constant, leaving
                // decodeTable unchanged.
                for (int j = 0; j < tableLength; j++) {
                    unmasked[j] = (char) (int) (table[j] ^ 0x67cc6155e58cdde6L);
                }
                table = unmasked;
            }
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (flags != null) {
                char[] expanded = new char[length];
                cursor.index = 0;
                char previous = '\0';
                while (cursor.index < length) {
                    decodeState = (decodeCounter + 59) % 128;
                    // Each output is twice the input char, plus one when its flag byte is 1, minus
                    // the previous output. For chars 3 and 4 with flags 1 and 0 this gives
                    // 3*2+1-0=7, then 4*2-7=1.
                    if (flags[cursor.index] == 1) {
                        expanded[cursor.index] = (char) (chars[cursor.index] * 2 + 1 - previous);
                    } else {
                        expanded[cursor.index] = (char) (chars[cursor.index] * 2 - previous);
                    }
                    previous = expanded[cursor.index];
                    cursor.index++;
                }
                chars = expanded;
            }
            if (rotation > 0) {
                decodeCounter = (decodeState + 111) % 128;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int rest = length - rotation;
                // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab",
                // since the first two chars move to the tail.
                System.arraycopy(copy, 0, chars, rest, rotation);
                System.arraycopy(copy, rotation, chars, 0, rest);
            }
            // Reversal runs after rotation; swapping the order of the two steps would give a
            // different string.
            if (reverse) {
                char[] reversed = new char[length];
                cursor.index = 0;
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1];
                    cursor.index++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                decodeState = (decodeCounter + 3) % 128;
                cursor.index = 0;
                while (cursor.index < length) {
                    int step = decodeState + 35;
                    decodeCounter = step % 128;
                    int nextIndex;
                    if (step % 2 != 0) {
                        chars[cursor.index] = (char) (chars[cursor.index] + layout[4]);
                        nextIndex = cursor.index;
                    } else {
                        chars[cursor.index] = (char) (chars[cursor.index] - layout[2]);
                        nextIndex = cursor.index + 1;
                    }
                    cursor.index = nextIndex;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked or not, through an erased cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
