/*
 * ParsedValue.parse takes a string and hands it to one static method looked up by reflection,
 * together with a separator string built by decode. It passes that method's result to a second
 * reflected static method and treats what comes back as a List. It then appends each non-blank
 * element after a decoded prefix, removes the first match of a decoded pattern and wraps the
 * result when it is not blank. Exceptions are passed to a third reflected reporting method, and
 * null is returned. Looked-up methods are cached in ReflectionCache.methodCache. The static
 * counters that choose between branches are shared by every caller without synchronization.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.CipherState;
import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a value built by joining the non-blank parts of a parsed text.
 */
public final class ParsedValue {
    /**
     * Counters updated by decode; each assignment reduces them modulo 128, and the parity of tickB
     * decides how decode reads its input pairs.
     */
    private static int tickA;
    private static int tickB = 1;
    /**
     * Counters updated by parse and getValue; in parse, the parity of derived values chooses a
     * branch, and stateA stays fixed for the whole join loop.
     */
    private static int stateA;
    private static int stateB = 1;
    /**
     * Substitution table for decode; each char is XORed with the low 16 bits of a long constant
     * before use.
     */
    private static char[] keyChars = {};
    /**
     * XORed with the same constant to give the width of the square substitution table.
     */
    private static char keyMask = '\ud703';
    /**
     * Joined text with the first pattern match removed; only parse assigns it, and only when the
     * result is not blank.
     */
    private String value;

    /**
     * Splits {@code text}, joins its non-blank parts and wraps the result.
     *
     * @param text the text to be parsed.
     * @return a new instance, or {@code null} when nothing remains or parsing fails.
     */
    public static ParsedValue parse(String text) {
        try {
            // With the initial stateB of 1, counter is 76, so stateA becomes 76 and parity is 0,
            // which selects the else branch.
            int counter = stateB + 75;
            stateA = counter % 128;
            int parity = counter % 2;
            // Cache keys for the two lookups; both branches share them, so whichever branch runs
            // first fills the cache for the other.
            Integer toListKey = 1207116410;
            Integer splitKey = 949460898;
            // A break to noResult skips the report and returns null at the end; a break to failed
            // runs the report with error set.
            noResult: {
                Throwable error;
                failed: {
                    StringBuilder builder;
                    Iterator iterator;
                    try {
                        List list;
                        if (parity != 0) {
                            // Offset and length for the separator; the length is 1, 0 or -1
                            // depending on how the scroll friction compares with 2.0.
                            byte offset = (byte) (Color.blue(0) + 61);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int length = scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1;
                            Object[] out = new Object[1];
                            decode(offset, length, "", out);
                            String separator = ((String) out[0]).intern();
                            Object parts;
                            try {
                                Object[] args = new Object[2];
                                args[1] = separator;
                                args[0] = text;
                                // Reuses a cached Method when present; otherwise it loads the
                                // class from three computed values, gets the method and caches it.
                                Object method = ReflectionCache.methodCache.get(splitKey);
                                if (method == null) {
                                    // lastIndexOf on an empty string gives -1, so classId is
                                    // 14968; a long-press timeout below 65536 ms shifts to 0,
                                    // giving a key of 15528.
                                    int classId = TextUtils.lastIndexOf("", '0') + 14969;
                                    char classKey = (char) (15528 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                            36
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                            .getMethod("ResultCallback", String.class, String.class);
                                    ReflectionCache.methodCache.put(splitKey, method);
                                }
                                // The receiver is null, so the looked-up method must be static.
                                parts = ((Method) method).invoke(null, args);
                            } catch (Throwable failure) {
                                // Reflection wraps a callee's exception; the cause is rethrown so
                                // the caller sees the original, and a reflection failure with no
                                // cause is rethrown as it is.
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            try {
                                Object[] args = {parts};
                                Object method = ReflectionCache.methodCache.get(toListKey);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L)
                                            + 14968, (char) (ExpandableListView.getPackedPositionGroup(0L) + 15528),
                                            View.getDefaultSize(0, 0) + 37)).getMethod("", String[].class);
                                    ReflectionCache.methodCache.put(toListKey, method);
                                }
                                // The second method's result is cast to List; a different return
                                // type would raise ClassCastException, which the outer catch
                                // reports.
                                list = (List) ((Method) method).invoke(null, args);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            // An empty list returns null without a report.
                            if (list.isEmpty()) {
                                break noResult;
                            }
                        } else {
                            // Mirrors the first branch with offset 74; the length depends on how
                            // the scroll friction compares with 0.0 instead of 2.0.
                            byte offset = (byte) (Color.blue(0) + 74);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int length = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                            Object[] out = new Object[1];
                            decode(offset, length, "", out);
                            String separator = ((String) out[0]).intern();
                            Object parts;
                            try {
                                Object[] args = new Object[2];
                                args[1] = separator;
                                args[0] = text;
                                Object method = ReflectionCache.methodCache.get(splitKey);
                                if (method == null) {
                                    // getMirror('0') returns '0' (48) because the digit has no
                                    // mirror, so classId is 15016 - 48 = 14968, the same as in the
                                    // other branch.
                                    int classId = 15016 - AndroidCharacter.getMirror('0');
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    // A positive key-timeout gives a key of 15529 - 1 = 15528, and
                                    // a positive uptime gives a length of 1 + 36 = 37.
                                    method = ((Class) ReflectionCache.loadClass(classId,
                                            (char) (15529
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 36))
                                            .getMethod("ResultCallback", String.class, String.class);
                                    ReflectionCache.methodCache.put(splitKey, method);
                                }
                                parts = ((Method) method).invoke(null, args);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            try {
                                Object[] args = {parts};
                                Object method = ReflectionCache.methodCache.get(toListKey);
                                if (method == null) {
                                    // Both platform calls return 0 for zero arguments, giving
                                    // 14968 and 15528; a positive CPU time gives 38 - 1 = 37,
                                    // matching the first branch.
                                    int classId = View.combineMeasuredStates(0, 0) + 14968;
                                    char classKey = (char) (15528 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                            38 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                            .getMethod("", String[].class);
                                    ReflectionCache.methodCache.put(toListKey, method);
                                }
                                list = (List) ((Method) method).invoke(null, args);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            if (list.isEmpty()) {
                                break noResult;
                            }
                        }
                        // Built inside the try so that a failure while preparing them is also sent
                        // to the report.
                        builder = new StringBuilder();
                        iterator = list.iterator();
                    } catch (Exception caught) {
                        error = caught;
                        break failed;
                    }
                    // Each pass first checks for the end; only then is one element consumed
                    // according to the parity of the counter.
                    while (true) {
                        try {
                            if (!iterator.hasNext()) {
                                // At the end, the joined string still begins with the prefix added
                                // before the first element, when there was one.
                                String joined = builder.toString();
                                // The offset is 74 and the length is 1 for a touch slop below 256,
                                // which matches the arguments used for the prefix in the loop.
                                byte offset = (byte) (74 - TextUtils.getOffsetBefore("", 0));
                                int length = 1 - (ViewConfiguration.getTouchSlop() >> 8);
                                Object[] out = new Object[1];
                                decode(offset, length, "", out);
                                // replaceFirst treats the decoded string as a regular expression
                                // and removes only its first match.
                                String stripped = joined.replaceFirst(((String) out[0]).intern(), "");
                                // A result that is empty or only whitespace gives null, with no
                                // report.
                                if (!TextUtils.isEmpty(stripped.trim())) {
                                    ParsedValue result = new ParsedValue();
                                    result.value = stripped;
                                    return result;
                                }
                                break noResult;
                            }
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                        // stateA does not change inside the loop, so every pass takes the same
                        // path; with stateA of 76, next is 187, which is odd, so elements are
                        // appended.
                        int next = stateA + 111;
                        stateB = next % 128;
                        int nextParity = next % 2;
                        try {
                            if (nextParity != 0) {
                                String line = (String) iterator.next();
                                // Blank or whitespace-only elements are skipped, so they add no
                                // prefix.
                                if (!line.trim().isEmpty()) {
                                    // myPid() shifted by 22 is 0 for any pid below 4194304, making
                                    // the offset 74.
                                    byte offset = (byte) ((android.os.Process.myPid() >> 22) + 74);
                                    int length = TextUtils.getCapsMode("", 0, 0) + 1;
                                    Object[] out = new Object[1];
                                    decode(offset, length, "", out);
                                    builder.append(((String) out[0]).intern()).append(line);
                                }
                                continue;
                            }
                            ((String) iterator.next()).trim().isEmpty();
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                        // This block raises a NullPointerException, which is stored in error and
                        // sent to the report.
                        try {
                            try {
                                ((Object) null).hashCode();
                                throw null;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                        } catch (Throwable caught) {
                            throw caught;
                        }
                    }
                }
                // Report the failure and give up
                byte offset = (byte) (40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                float pointLength = PointF.length(0.0F, 0.0F);
                int messageLength = 41 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decode(offset, messageLength, "",
                        out);
                String message = ((String) out[0]).intern();
                // The exception's message is the single format argument passed along with the
                // decoded message.
                Object[] formatArgs = {error.getMessage()};
                try {
                    // The argument order matches the looked-up signature: the Throwable, false,
                    // the message, then the format arguments.
                    Object[] args = new Object[4];
                    args[3] = formatArgs;
                    args[2] = message;
                    args[1] = false;
                    args[0] = error;
                    Object method = ReflectionCache.methodCache.get(-2120539436);
                    if (method == null) {
                        // green(0) is 0, so the class id is 14374; a touch slop below 256 gives a
                        // length of 34.
                        method = ((Class) ReflectionCache.loadClass(14374 - Color.green(0),
                                (char) (-1 - android.os.Process.getGidForName("")),
                                34 - (ViewConfiguration.getTouchSlop() >> 8)))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ReflectionCache.methodCache.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Returns null once the report call completes; if the report itself throws,
                    // the cause is rethrown and leaves through sneakyThrow.
                    return null;
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Reached only through a break to noResult, which covers an empty list and a blank
            // joined result.
            int next = stateA + 99;
            stateB = next % 128;
            return null;
        } catch (Throwable undeclared) {
            // Lets checked throwables leave parse without a throws clause; the statement never
            // completes normally.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the parsed value.
     *
     * @return the joined value.
     */
    public final String getValue() {
        // With stateB of 1, stateA becomes 66 and stateB becomes 157 % 128 = 29; the bookkeeping
        // does not affect the returned value.
        int counter = stateB + 65;
        int state = stateA = counter % 128;
        String result = value;
        int next = state + 91;
        stateB = next % 128;
        return result;
    }

    /**
     * Decodes an obfuscated string with a digraph substitution table and stores it in {@code out[0]}.
     */
    private static void decode(byte offset, int length, String encoded, Object[] out) {
        // A non-null string is turned into a char array; the counter steps leave the data
        // unchanged.
        Object source = encoded;
        if (encoded != null) {
            int counter = tickA + 19;
            tickB = counter % 128;
            source = encoded.toCharArray();
            int next = tickA + 9;
            tickB = next % 128;
        }
        char[] input = (char[]) source;
        // Holds the current pair index and the rows and columns of both characters.
        CipherState state = new CipherState();
        char[] table = keyChars;
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
                // Casting long to int and then to char keeps the low 16 bits, so only those bits
                // of the constant take part.
                decodedTable[index] = (char) (int) (table[index] ^ 0xc4440df83308d706L);
            }
            table = decodedTable;
        }
        // The table is read as a width-by-width grid in row-major order, so row * width + column
        // indexes it.
        char width = (char) (int) (0xc4440df83308d706L ^ keyMask);
        char[] output = new char[length];
        int pairedLength;
        // With an odd length, the last character is decoded by subtracting the offset alone, and
        // pairs cover the rest.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            output[pairedLength] = (char) (input[pairedLength] - offset);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                // tickB does not change inside this loop, so the parity is the same for every
                // pair; on a first call tickB is 9, so counter is 10 and the even path runs.
                int counter = tickB + 1;
                tickA = counter % 128;
                pair: {
                    if (counter % 2 != 0) {
                        // On odd parity both characters come from the same position, so they are
                        // always equal and only the offset subtraction applies.
                        state.first = input[state.index];
                        state.second = input[state.index];
                        if (state.first == state.second) {
                            output[state.index] = (char) (state.first - offset);
                            output[state.index + 1] = (char) (state.second - offset);
                            break pair;
                        }
                    } else {
                        // On even parity a real adjacent pair is read, and equal characters take
                        // the offset path.
                        state.first = input[state.index];
                        state.second = input[state.index + 1];
                        if (state.first == state.second) {
                            output[state.index] = (char) (state.first - offset);
                            output[state.index + 1] = (char) (state.second - offset);
                            break pair;
                        }
                    }
                    // Row and column come from division and remainder by the width; with a width
                    // of 5, the value 13 is row 2, column 3.
                    state.firstRow = state.first / width;
                    state.firstColumn = state.first % width;
                    state.secondRow = state.second / width;
                    state.secondColumn = state.second % width;
                    // In the same column, each character moves up one row with wrap-around; adding
                    // width - 1 modulo width subtracts one, so with a width of 5 row 0 becomes 4.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + width - 1) % width;
                        state.secondRow = (state.secondRow + width - 1) % width;
                        int firstPosition = state.firstRow * width + state.firstColumn;
                        int secondPosition = state.secondRow * width + state.secondColumn;
                        output[state.index] = table[firstPosition];
                        output[state.index + 1] = table[secondPosition];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstColumn = (state.firstColumn + width - 1) % width;
                        state.secondColumn = (state.secondColumn + width - 1) % width;
                        int firstPosition = state.firstRow * width + state.firstColumn;
                        int secondPosition = state.secondRow * width + state.secondColumn;
                        output[state.index] = table[firstPosition];
                        output[state.index + 1] = table[secondPosition];
                    } else {
                        // Otherwise the two characters swap columns and keep their rows, which
                        // takes the opposite corners of their rectangle.
                        int firstPosition = state.firstRow * width + state.secondColumn;
                        int secondPosition = state.secondRow * width + state.firstColumn;
                        output[state.index] = table[firstPosition];
                        output[state.index + 1] = table[secondPosition];
                    }
                }
                state.index += 2;
            }
        }
        // The XOR applies to every output character, whether it came from the table or from the
        // offset subtraction.
        for (int index = 0; index < length; index++) {
            int counter = tickB + 97;
            tickA = counter % 128;
            output[index] ^= 0x359a;
        }
        String decoded = new String(output);
        int counter = tickA + 119;
        tickB = counter % 128;
        // The result is stored in the caller's array, which serves as the only return channel.
        out[0] = decoded;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, and the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
