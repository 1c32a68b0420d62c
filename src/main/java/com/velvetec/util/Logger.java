/*
 * Keeps a process-wide, in-memory history of formatted log lines and can also append each line to
 * a private file named from a tag. Each static and interface entry point goes through the
 * getInstance singleton into the synchronized append, which formats the message, prefixes a
 * timestamp, thread id and level label, and stores the line. File output starts only after setTag
 * sets logToApp. It then runs either on a TaskRunner background task or inline through dispatch.
 * Every fixed text, such as patterns, labels, the time zone id and the file prefix, is produced at
 * run time by decodeString or decodeBytes from the static key fields.
 */
package com.velvetec.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.CharIndex;
import com.velvetec.internal.CipherIndex;
import com.velvetec.internal.TaskRunner;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public final class Logger implements ILogger {
    // Only the latest lines are kept, so that a long session does not grow the list without end
    private static final int MAX_KEPT_LINES = 1000;
    /**
     * Oldest line first; it is only touched inside synchronized instance methods, which guard it
     * on the singleton.
     */
    private List<String> logs;

    private Logger() {
        this.logs = new LinkedList<>();
        // Class initialization has already set asyncEnabled to false, so creating the singleton is
        // what turns on background file writes.
        asyncEnabled = true;
    }

    private static volatile Logger instance = null;

    /**
     * Synchronized, so concurrent first calls create only one Logger.
     */
    public synchronized static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public static void logInfo(String format) {
        getInstance().writeLog(Level.INFO, format, (Object[]) null);
    }

    public static void logError(String format) {
        getInstance().writeLog(Level.ERROR, format, (Object[]) null);
    }

    public static void logException(Throwable e, String format, Object... params) {
        logWithThrowable(e, true, format, params);
    }

    /**
     * Writes up to three entries at EXCEPTION level: the caller's message, a line formatted with
     * the exception's class name and message, and then the stack trace.
     */
    public static void logWithThrowable(Throwable e, boolean z, String format, Object... params) {
        getInstance().writeLog(Level.EXCEPTION, format, params);
        float length = PointF.length(0.0F, 0.0F);
        Object[] decoded = new Object[1];
        // PointF.length(0, 0) is 0, so its sign is 0 and the requested length is 20.
        decodeString("", 20 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), decoded);
        getInstance().writeLog(Level.EXCEPTION, ((String) decoded[0]).intern(), e.getClass().getName(), e.getMessage());
        appendStackTrace(e, z);
    }

    private synchronized void writeLog(Level level, String format, Object... args) {
        append((String) null, level, format, args);
    }

    /**
     * str is the file tag for this line; when null, the static tag from setTag is used.
     */
    private synchronized void append(String str, Level level, String format, Object... args) {
        String str2;
        // With no arguments the format is used verbatim, so braces or quotes in a plain message
        // are not parsed by MessageFormat.
        if (args == null) {
            str2 = format;
        } else {
            try {
                str2 = MessageFormat.format(format, args);
            } catch (Exception e) {
                // A pattern that MessageFormat rejects yields an empty message, not a thrown
                // exception.
                str2 = "";
            }
        }
        if (str2 == null) {
            str2 = "";
        }
        String str3 = "";
        Object[] decoded = new Object[1];
        // Maps the level to a text label; any level without a case keeps the empty label.
        switch (LogLevelSwitchMap.$SwitchMap$com$velvetec$interfaces$ILogger$Level[level.ordinal()]) {
            case 1:
                decodeBytes(ViewConfiguration.getScrollBarFadeDuration() >> 16, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), TextUtils.getOffsetAfter("", 0) + 4, decoded);
                str3 = ((String) decoded[0]).intern();
                break;
            case 2:
                decodeString("", android.os.Process.getGidForName("") + 5, decoded);
                str3 = ((String) decoded[0]).intern();
                break;
            case 3:
                // Color.green(0) is 0, so four chars are decoded.
                decodeString("", Color.green(0) + 4, decoded);
                str3 = ((String) decoded[0]).intern();
                break;
            case 4: {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                decodeBytes(22 - ExpandableListView.getPackedPositionType(0L), (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), 4 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)), decoded);
                str3 = ((String) decoded[0]).intern();
                break;
            }
            case 5:
                decodeString("", View.getDefaultSize(0, 0) + 4, decoded);
                str3 = ((String) decoded[0]).intern();
                break;
        }
        decodeString("", 27 - android.os.Process.getGidForName(""), decoded);
        // The decoded pattern and the shared default locale build the timestamp format, which is
        // created again on every call.
        SimpleDateFormat dateFormat = new SimpleDateFormat(((String) decoded[0]).intern(), com.velvetec.core.Defaults.locale);
        float length = PointF.length(0.0F, 0.0F);
        decodeBytes(44 - Color.red(0), (char) View.MeasureSpec.getMode(0), (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 3, decoded);
        dateFormat.setTimeZone(TimeZone.getTimeZone(((String) decoded[0]).intern()));
        StringBuilder builder = new StringBuilder();
        decodeString("", View.resolveSizeAndState(0, 0, 0) + 1, decoded);
        // The line begins with a decoded prefix and then the current wall-clock time in the zone
        // set above.
        builder.append(((String) decoded[0]).intern()).append(dateFormat.format(Long.valueOf(System.currentTimeMillis())));
        decodeString("", Drawable.resolveOpacity(0, 0) + 2, decoded);
        builder.append(((String) decoded[0]).intern());
        decodeString("", View.getDefaultSize(0, 0) + 13, decoded);
        String messagePattern = ((String) decoded[0]).intern();
        decodeString("", 4 - TextUtils.getTrimmedLength(""), decoded);
        String threadId = String.format(((String) decoded[0]).intern(), Long.valueOf(Thread.currentThread().getId()));
        // The decoded pattern receives three arguments in this order: the formatted thread id, the
        // level label and the message.
        String str4 = builder.append(MessageFormat.format(messagePattern, threadId, str3, str2)).toString();
        this.logs.add(str4);
        // Keeps the list at MAX_KEPT_LINES; with 1000 lines held, adding the 1001st drops the
        // oldest, first entry.
        if (this.logs.size() > MAX_KEPT_LINES) {
            this.logs.remove(0);
        }
        // Until setTag has been called, lines stay only in memory.
        if (logToApp) {
            if (str == null) {
                str = tag;
            }
            if (asyncEnabled) {
                LogWriteTask task = new LogWriteTask(this, new Void[0], str, str4);
                decodeString("", TextUtils.lastIndexOf("", '0', 0) + 19, decoded);
                // The task name is a decoded prefix plus this logger's toString.
                TaskRunner.getInstance().execute(task.setName(((String) decoded[0]).intern() + toString()));
            } else {
                dispatch(str, new String[]{str4});
            }
        }
    }

    /**
     * Appends the lines to a private file whose name is a decoded prefix followed by the tag;
     * without a Context, nothing is written.
     */
    protected static void dispatch(String str, String[] strArr) {
        Context _context = SystemServiceFetcher.getContext();
        if (_context != null) {
            Object[] decoded = new Object[1];
            // Long.signum of elapsed realtime nanos is 1 while the device has been up, which gives
            // a length of 18.
            decodeBytes(MotionEvent.axisFromString("") + 48, (char) (7892 - KeyEvent.normalizeMetaState(0)), 19 - Long.signum(SystemClock.elapsedRealtimeNanos()), decoded);
            PrivateFileUtils.appendLines(_context, ((String) decoded[0]).intern() + str, strArr);
        }
    }

    /**
     * Enables file output for every later line; a null tagName leaves only a null default for
     * lines logged without their own tag.
     */
    public static void setTag(String tagName) {
        logToApp = true;
        tag = tagName;
    }

    /**
     * Reads back the lines of the private file named str; it does not add the prefix that dispatch
     * puts in front of the tag.
     */
    public static String[] resolveStrings(Context context, String str) {
        return PrivateFileUtils.readLines(context, str);
    }

    @Override
    public final void log(Level level, boolean enableTime, String format) {
        getInstance().writeLog(level, format, (Object[]) null);
    }

    @Override
    public final void logWithTag(Level level, String tag, String format) {
        getInstance().append(tag, level, format, (Object[]) null);
    }

    @Override
    public final void log(Level level, boolean enableTime, String format, Object... args) {
        getInstance().writeLog(level, format, args);
    }

    /**
     * The single string str becomes the only MessageFormat argument for format.
     */
    @Override
    public final void reportException(Exception e, boolean z, String format, String str) {
        logWithThrowable(e, z, format, str);
    }

    // Logs at most the first 10 stack frames.
    private static void appendStackTrace(Throwable th, boolean include) {
        // Counts frames from 1, so the check below stops before an eleventh frame is added.
        int i = 1;
        StringBuilder sb = new StringBuilder();
        Object[] decoded = new Object[1];
        for (StackTraceElement stackTraceElement : th.getStackTrace()) {
            if (i > 10) {
                break;
            }
            decodeString("", KeyEvent.keyCodeFromString("") + 1, decoded);
            // Each frame is followed by a decoded separator, and all of them end up in one log
            // entry.
            sb.append(stackTraceElement).append(((String) decoded[0]).intern());
            i++;
        }
        decodeString("", Color.alpha(0) + 15, decoded);
        // The joined frames are the single argument to the decoded pattern.
        getInstance().writeLog(Level.EXCEPTION, ((String) decoded[0]).intern(), sb.toString());
    }

    /**
     * Each char key is XORed with the same 64-bit mask in decodeString and cut back to a char
     * before use.
     */
    private static char key1;
    private static char key2;
    private static char key3;
    private static char key4;
    private static long key5;
    /**
     * Source chars for decodeBytes; offset plus length must stay within this array.
     */
    private static char[] encodedBytes;

    static {
        initConstants();
    }

    /**
     * Set only by setTag; it names the file for lines logged without an explicit tag.
     */
    private static String tag = null;
    private static boolean logToApp = false;
    private static boolean asyncEnabled = false;

    // Decrypts the input in pairs of chars over 16 rounds and stores the first length chars in result[0].
    private static void decodeString(String encoded, int length, Object[] result) {
        // Each pair is read at index and index + 1, so the input length must be even.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        CipherIndex position = new CipherIndex();
        char[] output = new char[input.length];
        position.index = 0;
        char[] block = new char[2];
        while (position.index < input.length) {
            block[0] = input[position.index];
            block[1] = input[position.index + 1];
            // The round constant starts at 58224 and drops by 40503 each round, and both sides are
            // undone in the reverse of the order in which they are mixed.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                char first = block[0];
                char second = (char) (block[1] - (first + sum
                        ^ (first << 4) + (char) (int) (key4 ^ 0xe23145bbf9bd87baL)
                        ^ (first >>> 5) + (char) (int) (key3 ^ 0xe23145bbf9bd87baL)));
                block[1] = second;
                int mixed = second + sum ^ (second << 4) + (char) (int) (key1 ^ 0xe23145bbf9bd87baL);
                block[0] = (char) (first - ((second >>> 5) + (char) (int) (key2 ^ 0xe23145bbf9bd87baL) ^ mixed));
                sum -= 40503;
            }
            output[position.index] = block[0];
            output[position.index + 1] = block[1];
            position.index += 2;
        }
        // Only the first length decoded chars are kept, so length must not exceed the input
        // length.
        result[0] = new String(output, 0, length);
    }

    // Decodes length chars of encodedBytes starting at offset and stores the text in result[0].
    private static void decodeBytes(int offset, char key, int length, Object[] result) {
        CharIndex position = new CharIndex();
        long[] values = new long[length];
        position.index = 0;
        while (position.index < length) {
            // Each source char is XORed with the mask, with its index times the mask XOR key5, and
            // with key, and then cut to 16 bits.
            values[position.index] = (char) (int) (encodedBytes[position.index + offset]
                    ^ 0x33f3616113b8dbb6L) ^ position.index * (0x33f3616113b8dbb6L ^ key5) ^ key;
            position.index++;
        }
        char[] chars = new char[length];
        position.index = 0;
        while (position.index < length) {
            chars[position.index] = (char) (int) values[position.index];
            position.index++;
        }
        result[0] = new String(chars);
    }

    /**
     * Called from the static initializer, so the keys are set before any decode runs.
     */
    static void initConstants() {
        key1 = '\u94b6';
        key2 = '\u93d4';
        key3 = '\ud1a5';
        key4 = '\ua66b';
        key5 = -4191232859067828623L;
        encodedBytes = new char[]{};
    }
}
