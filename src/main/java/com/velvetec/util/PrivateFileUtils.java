/*
 * Reads, writes, appends and edits text files, mostly in the app's private file directory through
 * Context, plus one reader for an arbitrary filesystem path. Every public method is static and
 * synchronized on the class, so file operations from different threads run one at a time, and the
 * edit methods can call readLines and writeLines while holding the lock because Java monitors are
 * reentrant. Edits follow a read-modify-write path: readLines loads the file through readLineList,
 * the lines are changed in memory, and writeLines rewrites the whole file. I/O exceptions are
 * caught and swallowed rather than reported. writeLines builds its line ending with decodeString
 * from a character table and mask loaded when the class initializes.
 */
package com.velvetec.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.IntHolder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and is used through the class name.
 */
public final class PrivateFileUtils {
    /**
     * Shared counters: each update adds a constant to the other counter and takes the result mod
     * 128, keeping both in 0..127, and the parity of the sum picks a branch in several methods.
     */
    private static int state = 1;
    private static int stateNext = 0;
    /**
     * Character table that decodeString reads at index offset plus position; set by
     * initDecoderData.
     */
    private static char[] encodedChars;
    /**
     * Counters touched only inside decodeString, each kept in 0..127 by the mod 128 updates there.
     */
    private static int flipState;
    private static int flipStateNext = 1;
    /**
     * Mixed with a fixed constant to form the per-position XOR term in decodeString.
     */
    private static long mask;

    static {
        // The table and mask must be in place before anything calls decodeString, so this runs
        // first during class initialization.
        initDecoderData();
        TextUtils.lastIndexOf("", '0', 0, 0);
        View.combineMeasuredStates(0, 0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        // With state starting at 1, i is 70, so stateNext becomes 70 and the odd check below does
        // not fire.
        int i = state + 69;
        stateNext = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Opens the private file in append mode, creating it if absent, and writes each line followed
     * by a newline, so earlier content stays untouched; an empty array appends nothing but still
     * creates the file.
     */
    public static synchronized void appendLines(Context context, String filename, String[] lines) {
        FileOutputStream outputStream = null;
        BufferedWriter writer = null;
        try {
            // 32768 is Context.MODE_APPEND
            outputStream = context.openFileOutput(filename, 32768);
            writer = new BufferedWriter(new OutputStreamWriter(outputStream));
            for (String line : lines) {
                int i1 = state + 17;
                stateNext = i1 % 128;
                writer.write(line);
                // Character 10 is '\n'; the readers split on it, so a line that itself contains a
                // newline comes back as several lines.
                writer.write(10);
            }
            // Pushes buffered text to the stream before the close calls below.
            writer.flush();
        } catch (Exception e) {
            // Any Exception, such as a write error, ends the method quietly after both streams are
            // closed; the caller gets no signal of failure.
            try {
                ViewConfiguration.getKeyRepeatTimeout();
                Color.green(0);
                ViewConfiguration.getEdgeSlop();
                ViewConfiguration.getScrollBarSize();
                ViewConfiguration.getGlobalActionKeyTimeout();
                AudioTrack.getMaxVolume();
                e.getMessage();
            } catch (Throwable th) {
                StreamUtils.closeQuietly(writer);
                StreamUtils.closeQuietly(outputStream);
                throw th;
            }
            StreamUtils.closeQuietly(writer);
            StreamUtils.closeQuietly(outputStream);
            return;
        } catch (Throwable th) {
            StreamUtils.closeQuietly(writer);
            StreamUtils.closeQuietly(outputStream);
            throw th;
        }
        StreamUtils.closeQuietly(writer);
        StreamUtils.closeQuietly(outputStream);
        int i1 = stateNext + 9;
        state = i1 % 128;
    }

    /**
     * Replaces the file's contents, since mode 0 (Context.MODE_PRIVATE) truncates, and adds the
     * decoded terminator only to lines not already ending with it, so a line is never terminated
     * twice and arrays from readLines, whose lines lack terminators, round-trip.
     */
    public static synchronized void writeLines(Context context, String filename, String[] lines) {
        FileOutputStream outputStream = null;
        BufferedWriter writer = null;
        try {
            outputStream = context.openFileOutput(filename, 0);
            writer = new BufferedWriter(new OutputStreamWriter(outputStream));
            int length = lines.length;
            for (int index = 0; index < length; index++) {
                int i2 = state + 21;
                stateNext = i2 % 128;
                int i3 = i2 % 2;
                String line = lines[index];
                boolean hasSuffix;
                // Both branches compute a length, key and table offset from framework values at
                // run time and decode the suffix to test against; the parity of state plus 21
                // decides which branch runs.
                if (i3 != 0) {
                    int suffixLength = ViewConfiguration.getPressedStateDuration() - 58;
                    float value = TypedValue.complexToFloat(1);
                    char key = (char) (value > 0.0f ? 1 : (value == 0.0f ? 0 : -1));
                    int offset = 47 / (ViewConfiguration.getFadingEdgeLength() / 8);
                    // intern returns the pooled instance, but endsWith compares contents, so the
                    // test result does not depend on it.
                    hasSuffix = line.endsWith(decodeString(suffixLength, key, offset).intern());
                } else {
                    int suffixLength = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    float value = TypedValue.complexToFloat(0);
                    char key = (char) (value > 0.0f ? 1 : (value == 0.0f ? 0 : -1));
                    int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 27;
                    hasSuffix = line.endsWith(decodeString(suffixLength, key, offset).intern());
                }
                // Lines lacking the line terminator get it appended
                if (!hasSuffix) {
                    StringBuilder builder = new StringBuilder().append(line);
                    float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    // The appended terminator is decoded again here, with arguments taken from
                    // zero-valued framework calls, instead of reusing the string from the check
                    // above.
                    int suffixLength = 1 - (fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1));
                    char key = (char) View.resolveSizeAndState(0, 0, 0);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int offset = (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)) + 27;
                    line = builder.append(decodeString(suffixLength, key, offset).intern()).toString();
                }
                writer.write(line);
            }
        } catch (Exception e) {
            // On any Exception the streams are closed and the method returns without reporting
            // anything.
            try {
                TextUtils.getTrimmedLength("");
                ViewConfiguration.getScrollFriction();
                ViewConfiguration.getMinimumFlingVelocity();
                ViewConfiguration.getTapTimeout();
                SystemClock.currentThreadTimeMillis();
                KeyEvent.getModifierMetaStateMask();
                e.getMessage();
            } catch (Throwable th) {
                StreamUtils.closeQuietly(writer);
                StreamUtils.closeQuietly(outputStream);
                throw th;
            }
            StreamUtils.closeQuietly(writer);
            StreamUtils.closeQuietly(outputStream);
            return;
        } catch (Throwable th) {
            StreamUtils.closeQuietly(writer);
            StreamUtils.closeQuietly(outputStream);
            throw th;
        }
        StreamUtils.closeQuietly(writer);
        StreamUtils.closeQuietly(outputStream);
        int i2 = state + 15;
        stateNext = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 73 / 0;
        }
    }

    /**
     * Overwrites the file with text exactly as given, adding nothing; readText on the result ends
     * every line with '\n', so "a\nb" reads back as "a\nb\n".
     */
    public static synchronized void writeText(Context context, String filename, String text) {
        FileOutputStream outputStream = null;
        BufferedWriter writer = null;
        try {
            outputStream = context.openFileOutput(filename, 0);
            writer = new BufferedWriter(new OutputStreamWriter(outputStream));
            writer.write(text);
        } catch (Exception e) {
            try {
                ViewConfiguration.getScrollBarSize();
                ViewConfiguration.getKeyRepeatDelay();
                View.getDefaultSize(0, 0);
                ViewConfiguration.getScrollBarSize();
                KeyEvent.getMaxKeyCode();
                android.os.Process.getGidForName("");
                e.getMessage();
            } catch (Throwable th) {
                StreamUtils.closeQuietly(writer);
                StreamUtils.closeQuietly(outputStream);
                throw th;
            }
            StreamUtils.closeQuietly(writer);
            StreamUtils.closeQuietly(outputStream);
            return;
        } catch (Throwable th) {
            StreamUtils.closeQuietly(writer);
            StreamUtils.closeQuietly(outputStream);
            throw th;
        }
        StreamUtils.closeQuietly(writer);
        StreamUtils.closeQuietly(outputStream);
        int i1 = state + 15;
        stateNext = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 90 / 0;
        }
    }

    /**
     * Array form of readLineList; toArray with a zero-length array allocates one of the right
     * size, so a missing or empty file yields an empty array rather than null.
     */
    public static synchronized String[] readLines(Context context, String filename) {
        int i1 = stateNext + 37;
        state = i1 % 128;
        String[] strArr = readLineList(context, filename).toArray(new String[0]);
        int i3 = state + 101;
        stateNext = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 50 / 0;
        }
        return strArr;
    }

    /**
     * Reads the private file line by line; readLine strips '\n', '\r' or "\r\n", so terminators
     * never appear in the returned strings. If opening fails, for example because the file does
     * not exist, the exception is swallowed and an empty list is returned; a read error mid-file
     * returns the lines gathered so far.
     */
    public static synchronized List<String> readLineList(Context context, String filename) {
        List<String> output = new ArrayList<>();
        FileInputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = context.openFileInput(filename);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            int i1 = state + 99;
            stateNext = i1 % 128;
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                int i4 = stateNext + 101;
                state = i4 % 128;
                int i5 = i4 % 2;
                if (i5 == 0) {
                    output.add(line);
                    throw null;
                }
                output.add(line);
            }
        } catch (Exception e) {
            try {
                ViewConfiguration.getMaximumDrawingCacheSize();
                KeyEvent.normalizeMetaState(0);
                KeyEvent.getMaxKeyCode();
                ViewConfiguration.getKeyRepeatDelay();
                Drawable.resolveOpacity(0, 0);
                AudioTrack.getMaxVolume();
                e.getMessage();
            } catch (Throwable th) {
                StreamUtils.closeQuietly(reader);
                StreamUtils.closeQuietly(inputStream);
                throw th;
            }
        } catch (Throwable th) {
            StreamUtils.closeQuietly(reader);
            StreamUtils.closeQuietly(inputStream);
            throw th;
        }
        StreamUtils.closeQuietly(reader);
        StreamUtils.closeQuietly(inputStream);
        return output;
    }

    /**
     * Rebuilds the text by appending '\n' after every line, so "\r\n" endings become "\n" and a
     * final unterminated line gains one; a file holding "x\r\ny" returns "x\ny\n", and a missing
     * file returns "".
     */
    public static synchronized String readText(Context context, String filename) {
        StringBuilder text = new StringBuilder();
        FileInputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = context.openFileInput(filename);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            int i1 = stateNext + 115;
            state = i1 % 128;
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                int i4 = stateNext + 75;
                state = i4 % 128;
                text.append(line).append('\n');
            }
        } catch (Exception e) {
            try {
                AudioTrack.getMinVolume();
                PointF.length(0.0f, 0.0f);
                ViewConfiguration.getTouchSlop();
                TextUtils.lastIndexOf("", '0', 0);
                ExpandableListView.getPackedPositionForGroup(0);
                View.combineMeasuredStates(0, 0);
                e.getMessage();
            } catch (Throwable th) {
                StreamUtils.closeQuietly(reader);
                StreamUtils.closeQuietly(inputStream);
                throw th;
            }
        } catch (Throwable th) {
            StreamUtils.closeQuietly(reader);
            StreamUtils.closeQuietly(inputStream);
            throw th;
        }
        StreamUtils.closeQuietly(reader);
        StreamUtils.closeQuietly(inputStream);
        return text.toString();
    }

    /**
     * Applies String.replace, a literal rather than regex replacement of every occurrence, to each
     * line and rewrites the file; replacing "=1" with "=2" turns "a=1;b=1" into "a=2;b=2". A
     * target spanning a newline never matches, an empty replace string inserts replaceWith at
     * every position, and a missing file ends up created empty.
     */
    public static synchronized void replaceInFile(Context context, String filename, String replace, String replaceWith) {
        int i1 = state + 15;
        stateNext = i1 % 128;
        String[] lines = readLines(context, filename);
        int i3 = stateNext + 103;
        state = i3 % 128;
        int index = 0;
        while (index < lines.length) {
            int i6 = stateNext + 115;
            state = i6 % 128;
            if (i6 % 2 == 0) {
                lines[index] = lines[index].replace(replace, replaceWith);
                index += 101;
                continue;
            }
            lines[index] = lines[index].replace(replace, replaceWith);
            index++;
        }
        writeLines(context, filename, lines);
    }

    /**
     * A line beginning with prefix is replaced whole by replaceWith, not just its prefix; prefix
     * "port=" with replaceWith "port=80" turns "port=8080" into "port=80". An empty prefix matches
     * every line.
     */
    public static synchronized void replaceLineStartingWith(Context context, String filename, String prefix, String replaceWith) {
        String[] lines = readLines(context, filename);
        int index = 0;
        while (index < lines.length) {
            int i2 = state + 95;
            stateNext = i2 % 128;
            if (i2 % 2 == 0) {
                if (lines[index].startsWith(prefix)) {
                    int i3 = stateNext + 95;
                    state = i3 % 128;
                    if (i3 % 2 == 0) {
                        lines[index] = replaceWith;
                        throw null;
                    }
                    lines[index] = replaceWith;
                }
                index++;
                int i5 = stateNext + 1;
                state = i5 % 128;
                continue;
            }
            lines[index].startsWith(prefix);
            throw null;
        }
        // Rewriting through writeLines restores the line terminators that readLines stripped.
        writeLines(context, filename, lines);
    }

    /**
     * getFileStreamPath resolves the name inside the app's private files directory, the same place
     * openFileInput and openFileOutput use, so the answer matches what the read and write methods
     * see.
     */
    public static synchronized boolean fileExists(Context context, String filename) {
        int i1 = stateNext + 19;
        state = i1 % 128;
        boolean exists = context.getFileStreamPath(filename).exists();
        int i3 = stateNext + 43;
        state = i3 % 128;
        if (i3 % 2 != 0) {
            return exists;
        }
        throw null;
    }

    /**
     * File.lastModified gives milliseconds since the epoch, or 0 when the file does not exist, so
     * callers cannot tell a missing file from one stamped at time zero.
     */
    public static synchronized long lastModified(Context context, String filename) {
        int i1 = state + 33;
        stateNext = i1 % 128;
        long lastModified = context.getFileStreamPath(filename).lastModified();
        int i3 = state + 61;
        stateNext = i3 % 128;
        return lastModified;
    }

    /**
     * Does nothing when context is null or the file is absent; the boolean from File.delete is
     * discarded, so a failed delete goes unreported.
     */
    public static synchronized void deleteFile(Context context, String filename) {
        int i1 = state + 117;
        stateNext = i1 % 128;
        if (context != null) {
            File file = context.getFileStreamPath(filename);
            if (file != null && file.exists()) {
                file.delete();
                int i3 = state + 55;
                stateNext = i3 % 128;
                if (i3 % 2 == 0) {
                }
            }
        }
    }

    /**
     * Same loop as readText, but opens a filesystem path directly instead of a private file name;
     * failures yield the text read so far, or "" if opening failed.
     */
    public static synchronized String readTextFromPath(String path) {
        StringBuilder text = new StringBuilder();
        FileInputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = new FileInputStream(path);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            int i1 = stateNext + 107;
            state = i1 % 128;
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                text.append(line).append('\n');
            }
            int i4 = stateNext + 77;
            state = i4 % 128;
        } catch (Exception e) {
            try {
                ViewConfiguration.getJumpTapTimeout();
                ViewConfiguration.getWindowTouchSlop();
                ViewConfiguration.getEdgeSlop();
                View.MeasureSpec.getSize(0);
                ViewConfiguration.getGlobalActionKeyTimeout();
                KeyEvent.getModifierMetaStateMask();
                e.getMessage();
            } catch (Throwable th) {
                StreamUtils.closeQuietly(reader);
                StreamUtils.closeQuietly(inputStream);
                throw th;
            }
        } catch (Throwable th) {
            StreamUtils.closeQuietly(reader);
            StreamUtils.closeQuietly(inputStream);
            throw th;
        }
        StreamUtils.closeQuietly(reader);
        StreamUtils.closeQuietly(inputStream);
        String sb = text.toString();
        int i6 = stateNext + 103;
        state = i6 % 128;
        if (i6 % 2 != 0) {
            return sb;
        }
        throw null;
    }

    // Decodes _len characters of the encoded table, starting at _offset
    private static String decodeString(int _len, char _identity, int _offset) {
        // Each output character is the table entry XOR a fixed constant, then XOR position times
        // (constant XOR mask), then XOR _identity; the position term makes equal table entries
        // decode differently at different positions.
        IntHolder position = new IntHolder();
        long[] block = new long[_len];
        position.value = 0;
        while (position.value < _len) {
            block[position.value] = (char) (int) (encodedChars[position.value + _offset] ^ 0x33f3616113b8dbb6L)
                    ^ position.value * (0x33f3616113b8dbb6L ^ mask) ^ _identity;
            position.value++;
        }
        // The second pass narrows each long to its low 16 bits when copying it into the char
        // array.
        char[] data = new char[_len];
        position.value = 0;
        int i = flipState + 69;
        flipStateNext = i % 128;
        while (true) {
            if (position.value >= _len) {
                break;
            }
            data[position.value] = (char) (int) block[position.value];
            position.value++;
            i = flipStateNext + 85;
            flipState = i % 128;
        }
        return new String(data);
    }

    /**
     * Sets the mask and table that decodeString reads; it runs from the static initializer, and
     * calling it again resets both to the same values.
     */
    static void initDecoderData() {
        mask = -34463639499499131L;
        encodedChars = new char[]{};
    }
}
