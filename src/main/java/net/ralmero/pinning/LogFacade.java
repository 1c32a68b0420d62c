/*
 * Sends tagged log messages to LogSink at priority 4 for info, 5 for warn and 6 for error. The
 * info and warn overloads first pass through isLoggable, which requires both the loggingEnabled
 * switch and LogSink's own check. The error overloads ask LogSink directly, and warnPrefixed asks
 * nothing. Static initialization fills the text fields through loadStrings and then compiles
 * placeholderPattern from one of them. format uses that pattern to substitute arguments by
 * position and throws when the placeholder count differs from the argument count. stateA and
 * stateB are guard counters read throughout, and NoOpLog mirrors the call shapes with empty
 * bodies.
 */
package net.ralmero.pinning;

import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.laNvFB;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Has only static members plus a nested class, and the private constructor keeps it from being
 * instantiated, so all state here is shared by every caller in the process.
 */
public final class LogFacade {
    // Guard counters: at their initial values none of the loops they guard is ever entered.
    public static int stateA, stateB;
    /**
     * Evaluates as 23108 - 23108 = 0, then 0 & 0 = 0, then 0 >> 5 = 0, and 0 != 0 is false, so
     * DEBUG is false.
     */
    private static final boolean DEBUG = ((23108 - 23108 & 23108 - 23108) >> 5) != 0;
    /**
     * tagFor truncates with the literal 23, which has the same value as this constant.
     */
    private static final int MAX_TAG_LENGTH = 23;
    /**
     * These stay null until loadStrings assigns them, so any method reading them before static
     * initialization finishes would see null.
     */
    static String placeholderRegex,nullText,formatErrorText,messagePrefix,tagPrefix;
    /**
     * Compiled once and shared by all format calls; each call makes its own Matcher, so concurrent
     * format calls do not share matcher state.
     */
    private static final Pattern placeholderPattern;
    /**
     * Holds the default false until the static block's last step sets it to true. Only isLoggable
     * reads it, so error and warnPrefixed ignore it.
     */
    static boolean loggingEnabled;

    static {
        stateA = 7094;
        // 0x1bb6 ^ 0x1bb6 is 0, so this block is skipped on every class load.
        if ((0x1bb6 ^ 0x1bb6) != 0) {
            while (true) {
                int snapshot = stateA;
                int probe = snapshot + 26;
                if (probe == 32) {
                    break;
                }
                if (probe != 115) {
                    continue;
                }
                stateA = snapshot * 1125;
            }
            while (true) {
                stateA = stateA * 1296 >> 40;
            }
        }
        stateB = 3453;

        // Must come before the compile below, because placeholderRegex is null until loadStrings
        // sets it and calling intern() on it would throw NullPointerException.
        loadStrings(false);
        placeholderPattern = Pattern.compile(placeholderRegex.intern());
        // Set only after the strings and the pattern exist, so logging turns on once format and
        // describe can use them.
        loggingEnabled = true;
    }

    private LogFacade(){}

    /**
     * Returns true only when loggingEnabled is true and LogSink.isLoggable(tag, priority) also
     * returns true. The guard blocks between those checks are skipped while stateA is 7094 and
     * stateB is 3453, so the result then depends on those two checks alone.
     */
    private static boolean isLoggable(String tag, int priority) {
        if (loggingEnabled) {
            // Captured before any guard can change stateA, so the later test on savedA sees the
            // value from the start of the call.
            int savedA = stateA;
            // With stateA at 7094, 7094 <= 7093 is false and this block is skipped.
            if (savedA <= 7093) {
                while (true) {
                    int snapshot = stateA;
                    int probe = snapshot + 169;
                    if (probe == 39) {
                        break;
                    }
                    if (probe != 202) {
                        continue;
                    }
                    stateA = (snapshot + snapshot ^ 0x112d) >> 42;
                }
                while (true) {
                    stateA = stateA % 23 >> 61 ^ 0xc64;
                }
            }

            // 3453 ^ 0xd7d is 0, so this branch and everything nested in it is skipped at the
            // initial stateB.
            if ((stateB ^ 0xd7d) != 0) {
                if ((savedA ^ 0x1bb6) != 0) {
                    while (true) {
                        int snapshot = stateA;
                        int probe = snapshot + 39;
                        if (probe != 4) {
                            if (probe != 102) {
                                if (probe != 209) {
                                    continue;
                                }
                                stateA = (snapshot + snapshot) * 2 >> 57;
                                continue;
                            }
                            while (true) {
                                stateA = (stateA + snapshot) % 126 + snapshot;
                            }
                        }
                        while (true) {
                            stateA = stateA % 67 >> 104;
                        }
                    }
                }
                while (true) {
                    int snapshot = stateB;
                    int probe = snapshot + 39;
                    if (probe != 12) {
                        if (probe != 105) {
                            if (probe != 177) {
                                continue;
                            }
                            int doubled = snapshot + snapshot;
                            if (stateA <= 7093) {
                                while (true) {
                                    int inner = stateA;
                                    if (inner + 195 != 98) {
                                        continue;
                                    }
                                    stateA = (inner + inner) * 15 + inner;
                                }
                            }
                            stateB = doubled + snapshot >> 70;
                            break;
                        }
                        do {
                            stateB = (stateB ^ 0xffd) % 50 + snapshot;
                        } while ((stateA ^ 0x1bb6) == 0);
                        while (true) {
                            int inner = stateA;
                            int innerProbe = inner + 143;
                            if (innerProbe != 75) {
                                if (innerProbe != 170) {
                                    if (innerProbe != 194) {
                                        if (innerProbe != 292) {
                                            continue;
                                        }
                                    } else {
                                        stateA = inner % 65 % 47;
                                    }
                                    while (true) {
                                        stateA = (stateA * 88 ^ 0xf02) % 1;
                                    }
                                }
                                stateA = inner + inner + inner + inner;
                                continue;
                            }
                            stateA = inner % 98 * 121 >> 104;
                        }
                    }
                    while (true) {
                        stateB = stateB + snapshot >> 113;
                    }
                }
            }

            // LogSink makes the final decision for this tag and priority, and it is only consulted
            // once loggingEnabled has passed.
            if (LogSink.isLoggable(tag, priority)) {
                int savedB = stateB;
                // 7094 ^ 0x1bb6 is 0, so this block is skipped at the initial stateA.
                if ((stateA ^ 0x1bb6) != 0) {
                    while (true) {
                        int snapshot = stateA;
                        int probe = snapshot + 182;
                        if (probe != 17) {
                            if (probe != 140) {
                                if (probe != 335) {
                                    if (probe != 389) {
                                        continue;
                                    }
                                    stateA = snapshot + snapshot + snapshot;
                                    break;
                                }
                                stateA = (snapshot + snapshot) % 24;
                            }
                            stateA = stateA % 77 * 35 ^ 0xf5c;
                        }
                        while (true) {
                            stateA = stateA * 20 ^ 0xba9;
                        }
                    }
                }
                // Tests savedB, taken just above, so a change made to stateB inside the previous
                // block does not affect this test.
                if ((savedB ^ 0xd7d) != 0) {
                    if ((stateA ^ 0x1bb6) != 0) {
                        while (true) {
                            int snapshot = stateA;
                            int probe = snapshot + 65;
                            if (probe != 49) {
                                if (probe != 51) {
                                    if (probe != 250) {
                                        if (probe != 436) {
                                            continue;
                                        }
                                        stateA = snapshot * 13 % 85 % 109;
                                    }
                                    while (true) {
                                        stateA = stateA * 44 ^ 0x1477;
                                    }
                                }
                                while (true) {
                                    stateA = stateA >> 65 ^ 0x9fe;
                                }
                            }
                            stateA = snapshot % 30 * 4278;
                        }
                    }
                    while (true) {
                        int snapshot = stateB;
                        int probe = snapshot + 26;
                        if (probe != 94) {
                            if (probe == 169) {
                                do {
                                    stateB = (stateB * 123 + snapshot) % 97;
                                } while ((stateA ^ 0x1bb6) == 0);
                                while (true) {
                                    int inner = stateA;
                                    int innerProbe = inner + 91;
                                    if (innerProbe != 58) {
                                        if (innerProbe != 116) {
                                            if (innerProbe != 155) {
                                                continue;
                                            }
                                            while (true) {
                                                stateA = stateA % 98 + inner;
                                            }
                                        }
                                        stateA = (inner * 49 >> 14) + inner;
                                    }
                                    while (true) {
                                        stateA = (stateA * 65 ^ 0xec3) >> 11;
                                    }
                                }
                            }
                            if (probe != 192) {
                                if (probe != 279) {
                                    continue;
                                }
                            } else {
                                stateB = snapshot % 93 * 43 ^ 0x990;
                                if ((stateA ^ 0x1bb6) != 0) {
                                    break;
                                }
                                stateB = (stateB * 103 + snapshot) * 9;
                            }
                        } else {
                            stateB = (stateB * 103 + snapshot) * 9;
                        }
                        while (true) {
                            stateB = (stateB ^ 0x824) * 40;
                            if (stateA <= 7093) {
                                break;
                            }
                            stateB = (stateB * 103 + snapshot) * 9;
                        }
                        break;
                    }
                    int settled;
                    do {
                        settled = stateA;
                    } while (settled + 78 != 12);
                    while (true) {
                        stateA = ((stateA ^ 0x44c) + settled) % 49;
                    }
                }
                // Reached once both checks have passed and the skipped guard blocks have fallen
                // through.
                return true;
            }
        }

        // Result when loggingEnabled is false or LogSink declines the tag and priority.
        return false;
    }

    /**
     * Logs at priority 5 only after isLoggable agrees, and returns silently otherwise.
     */
    static void warn(String tag, String message) {
        if (!isLoggable(tag, 5)) {
            return;
        }

        // 3453 ^ 0xd7d is 0, so this block is skipped and control goes straight to LogSink.warn.
        if ((stateB ^ 0xd7d) != 0) {
            while (stateB + 26 != 24) {}
            do {
                stateB = (stateB ^ 0x906) % 54;
            } while ((stateA ^ 0x1bb6) == 0);
            while (true) {
                int probe = stateA + 52;
                if (probe != 26) {
                    if (probe != 53) {
                        continue;
                    }
                    while (true) {
                        stateA *= 3724;
                    }
                }
                while (true) {
                    stateA = (stateA ^ 0x12f4) * 38;
                }
            }
        }

        LogSink.warn(tag, message);
    }

    /**
     * Same priority-5 check as the two-argument form, with the throwable passed through to LogSink
     * unchanged.
     */
    static void warn(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, 5)) {
            LogSink.warn(tag, message, throwable);
        }
    }

    /**
     * format runs before the two-argument warn can check isLoggable. A mismatched template
     * therefore throws InvalidParameterException even when logging is off, and the formatting work
     * is done either way.
     */
    static void warn(String tag, String message, String... args) {
        warn(tag, format(message, (Object[]) args));
    }

    /**
     * Replaces each placeholderPattern match, left to right, with the matching argument. For
     * example, a template with two matches and args ("a", null) gets "a" in the first and nullText
     * in the second. With three args and two matches, the third find fails and the method throws.
     * With one arg and two matches, the final find succeeds and the method also throws.
     */
    static String format(@Nullable String template, @Nullable Object... args) {
        // A null template or a null args array skips all matching, and the method returns the
        // interned literal instead of throwing.
        if (template != null && args != null) {
            Matcher matcher = placeholderPattern.matcher(template);
            // The StringBuffer overloads of appendReplacement and appendTail exist on every Java
            // version, unlike the StringBuilder overloads.
            StringBuffer buffer = new StringBuffer();
            Object[] values = args;
            int index = 0;

            // Walks the arguments by index. An empty args array skips the loop, so the call
            // succeeds only if the template has no placeholder match at all.
            for (int count = args.length; index < count; ++index) {
                Object value = values[index];
                // Each argument must consume exactly one match. Running out of matches before
                // running out of arguments is a format error.
                if (!matcher.find()) {
                    throw new InvalidParameterException(formatErrorText.intern());
                }

                if (value != null) {
                    // appendReplacement copies the template text since the previous match and then
                    // the replacement string. That string is parsed for group references, so it is
                    // not always copied verbatim.
                    matcher.appendReplacement(buffer, String.valueOf(value).replace("".intern(), "".intern()));
                    // 3453 <= 3452 is false, so this block is skipped at the initial stateB.
                    if (stateB <= 3452) {
                        while (true) {
                            int snapshot = stateB;
                            int probe = snapshot + 78;
                            if (probe != 76) {
                                if (probe != 212) {
                                    continue;
                                }
                                stateB = (snapshot >> 7) % 62;
                                if ((stateA ^ 0x1bb6) != 0) {
                                    while (true) {
                                        int inner = stateA;
                                        int innerProbe = inner + 78;
                                        if (innerProbe != 12) {
                                            if (innerProbe != 179) {
                                                if (innerProbe != 319) {
                                                    continue;
                                                }
                                                stateA = inner + inner >> 30;
                                                break;
                                            }
                                            stateA = (inner >> 13) + inner;
                                            break;
                                        }
                                        while (true) {
                                            stateA = (stateA ^ 0x142f) + inner;
                                        }
                                    }
                                }
                                break;
                            }
                            while (true) {
                                stateB = stateB * 17 % 19 + snapshot;
                            }
                        }
                    }
                } else {
                    // A null argument becomes nullText rather than the text String.valueOf would
                    // produce for null.
                    matcher.appendReplacement(buffer, nullText.intern());
                }

                // Same stateB <= 3452 test as above, false at 3453, so each loop pass ends after
                // the replacement.
                if (stateB <= 3452) {
                    if ((stateA ^ 0x1bb6) == 0) {
                        while (true) {
                            int snapshot = stateB;
                            if (snapshot + 91 != 92) {
                                continue;
                            }
                            stateB = (snapshot >> 24) + snapshot;
                            if (stateA <= 7093) {
                                break;
                            }
                        }
                    }
                    settle:
                    while (true) {
                        int snapshot = stateA;
                        int probe = snapshot + 117;
                        if (probe != 28) {
                            if (probe != 44) {
                                continue;
                            }
                            stateA = snapshot >> 126 ^ 0x4e1;
                            while (true) {
                                int inner = stateB;
                                if (inner + 91 != 92) {
                                    continue;
                                }
                                stateB = (inner >> 24) + inner;
                                if (stateA <= 7093) {
                                    continue settle;
                                }
                            }
                        }
                        while (true) {
                            stateA = stateA >> 28 ^ 0x7ef;
                        }
                    }
                }
            }

            // A match left over after all arguments are used means the template has more
            // placeholders than arguments, which is rejected with the same message.
            if (matcher.find()) {
                throw new InvalidParameterException(formatErrorText.intern());
            }

            // Appends whatever template text follows the last replaced match; without this the
            // tail of the message would be lost.
            matcher.appendTail(buffer);
            return buffer.toString();
        } else {
            return "".intern();
        }
    }

    /**
     * Always reports false, regardless of DEBUG or any other state.
     */
    static boolean isDebugBuild() {
        return false;
    }

    /**
     * Calls LogSink.warn with no isLoggable or LogSink.isLoggable check, so it logs even when
     * setLoggingEnabled(false) was called.
     */
    static void warnPrefixed(String tag, String message) {
        LogSink.warn(tag, messagePrefix.intern() + message);
    }

    /**
     * The prefix is joined to the message before formatting, so any placeholder match inside
     * messagePrefix also consumes an argument and counts toward the exact-count rule in format.
     */
    static void warnPrefixed(String tag, String message, String... args) {
        LogSink.warn(tag, format(messagePrefix.intern() + message, (Object[]) args));
    }

    @Nonnull
    static String describe(@Nullable Object value) {
        if (value == null) {
            return nullText.intern();
        } else {
            return value instanceof Throwable ? value.getClass().getSimpleName() : value.getClass().getSimpleName() + "".intern() + Integer.toHexString(System.identityHashCode(value));
        }
    }

    @Nonnull
    public static String tagFor(@Nonnull Class<?> type) {
        String tag = tagPrefix.intern() + type.getSimpleName();
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    /**
     * Only isLoggable reads this flag, so it controls the info and warn paths but not error or
     * warnPrefixed.
     */
    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    /**
     * Fills the five text fields by calling laNvFB.ELmCVz with a literal and an int. The static
     * initializer calls this before compiling placeholderPattern, and the boolean argument is not
     * read here.
     */
    static void loadStrings(boolean ignored) {
        formatErrorText = laNvFB.ELmCVz("",166);
        messagePrefix = laNvFB.ELmCVz("",219);

        // 7094 <= 7093 is false, so this block is skipped and the three remaining assignments
        // below always run after the first two.
        if (stateA <= 7093) {
            while (true) {
                int snapshot = stateA;
                int probe = snapshot + 13;
                if (probe != 81) {
                    if (probe != 269) {
                        if (probe != 320) {
                            continue;
                        }
                        stateA = snapshot + snapshot + snapshot >> 89;
                        continue;
                    }
                } else {
                    stateA = (stateA >> 77) % 37 >> 68;
                }
                while (true) {
                    stateA = (stateA % 18 + snapshot) * 58;
                    stateA = (stateA >> 77) % 37 >> 68;
                }
            }
        }

        placeholderRegex = laNvFB.ELmCVz("",246);
        tagPrefix = laNvFB.ELmCVz("",258);
        nullText = laNvFB.ELmCVz("",266);
    }


    /**
     * Logs at priority 4 through LogSink.info once isLoggable agrees.
     */
    static void info(String tag, String message) {
        if (isLoggable(tag, 4)) {
            LogSink.info(tag, message);
        }
    }

    /**
     * Same priority-4 check as the two-argument form, with the throwable handed to LogSink
     * unchanged.
     */
    static void info(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, 4)) {
            int savedA = stateA;
            // savedA is 7094 at the initial state, and 7094 ^ 0x1bb6 is 0, so this block is
            // skipped.
            if ((savedA ^ 0x1bb6) != 0) {
                int snapshot;
                while (true) {
                    snapshot = stateA;
                    int probe = snapshot + 91;
                    if (probe == 60) {
                        stateA = (stateA + snapshot) % 84;
                        break;
                    }
                    if (probe != 135) {
                        if (probe == 241) {
                            break;
                        }
                        if (probe != 265) {
                            continue;
                        }
                        stateA = snapshot * 125 ^ 0x4a4;
                    }
                    stateA = (stateA >> 56) % 44 ^ 0xb00;
                }
                while (true) {
                    stateA = stateA * 41 + snapshot;
                    stateA = (stateA + snapshot) % 84;
                }
            }
            // 3453 <= 3452 is false, so the labelled loops below are skipped and control reaches
            // LogSink.info.
            if (stateB <= 3452) {
                if (savedA <= 7093) {
                    while (true) {
                        int snapshot = stateA;
                        int probe = snapshot + 39;
                        if (probe != 1) {
                            if (probe != 27) {
                                continue;
                            }
                        } else {
                            stateA = (snapshot >> 38) % 82 % 69;
                        }
                        while (true) {
                            stateA ^= 0x15b2;
                        }
                    }
                }
                spin:
                while (true) {
                    int snapshot = stateB;
                    int probe = snapshot + 26;
                    int observed;
                    settle: {
                        if (probe != 85) {
                            if (probe != 179) {
                                continue;
                            }
                        } else {
                            stateB = (stateB ^ 0x72b) + snapshot;
                            if (stateA <= 7093) {
                                int innerProbe;
                                do {
                                    observed = stateA;
                                    innerProbe = observed + 65;
                                    if (innerProbe == 1) {
                                        break settle;
                                    }
                                    if (innerProbe == 165) {
                                        break spin;
                                    }
                                } while (innerProbe != 294);
                                stateA = (observed * 28 >> 74) + observed;
                            }
                        }
                        retry:
                        while (true) {
                            stateB = stateB + snapshot + snapshot ^ 0xaf9;
                            if (stateA <= 7093) {
                                while (true) {
                                    int inner = stateA;
                                    int innerProbe = inner + 52;
                                    int next;
                                    if (innerProbe != 34) {
                                        if (innerProbe != 119) {
                                            if (innerProbe != 270) {
                                                continue;
                                            }
                                            break;
                                        }
                                        next = (inner ^ 0xfa7) % 88;
                                    } else {
                                        next = (inner * 18 >> 57) % 31;
                                    }
                                    stateA = next;
                                    break;
                                }
                                stateA = (stateA >> 38) * 231;
                            }
                            stateB = (stateB ^ 0x72b) + snapshot;
                            if (stateA <= 7093) {
                                int innerProbe;
                                do {
                                    observed = stateA;
                                    innerProbe = observed + 65;
                                    if (innerProbe == 1) {
                                        break retry;
                                    }
                                    if (innerProbe == 165) {
                                        break spin;
                                    }
                                } while (innerProbe != 294);
                                stateA = (observed * 28 >> 74) + observed;
                            }
                        }
                    }
                    stateA = (observed >> 4) * 78;
                    break;
                }
                while (true) {
                    stateA = stateA % 10 * 39;
                }
            }
            LogSink.info(tag, message, throwable);
        }

    }

    /**
     * As with warn, the message is formatted before the level check, so a placeholder mismatch
     * throws whether or not info would log.
     */
    static void info(String tag, String message, String... args) {
        info(tag, format(message, (Object[]) args));
    }

    /**
     * Offers the same warn, debug, verbose, info and error call shapes as the outer class, but
     * every body is empty. A call to any of them therefore produces no output and reads no state.
     */
    public static class NoOpLog {
        private NoOpLog() {
        }

        static void warn(String tag, String message) {
        }

        static void warn(String tag, String message, Object arg) {
        }

        static void warn(String tag, String message, Object arg, Object secondArg) {
        }

        static void warn(String tag, String message, Throwable throwable) {
        }

        static void debug(String tag, String message) {
        }

        static void debug(String tag, String message, Object arg) {
        }

        static void debug(String tag, String message, Object arg, Object secondArg) {
        }

        static void debug(String tag, String message, Throwable throwable) {
        }

        public static void verbose(String tag, String message) {
        }

        public static void verbose(String tag, String message, Object arg) {
        }

        public static void verbose(String tag, String message, Object arg, Object secondArg) {
        }

        public static void verbose(String tag, String message, Throwable throwable) {
        }

        /**
         * Returns the text with the literal appended; it is private and nothing else in NoOpLog
         * calls it.
         */
        @Nonnull
        private static String decorate(String text) {
            return text + "".intern();
        }

        static void info(String tag, String message) {
        }

        static void info(String tag, String message, Object arg) {
        }

        static void info(String tag, String message, Object arg, Object secondArg) {
        }

        static void info(String tag, String message, Throwable throwable) {
        }

        static void error(String tag, String message) {
        }

        static void error(String tag, String message, Object arg) {
        }

        static void error(String tag, String message, Object arg, Object secondArg) {
        }

        static void error(String tag, String message, Throwable throwable) {
        }
    }

    /**
     * Checks only LogSink.isLoggable at priority 6 and never consults loggingEnabled, so errors
     * can still be logged after setLoggingEnabled(false).
     */
    public static void error(String tag, String message) {
        if (LogSink.isLoggable(tag, 6)) {
            // 7094 ^ 0x1bb6 is 0, so this guard is skipped at the initial stateA.
            if ((stateA ^ 0x1bb6) != 0) {
                while (true) {
                    int snapshot = stateA;
                    int probe = snapshot + 26;
                    if (probe != 21) {
                        if (probe != 96) {
                            continue;
                        }
                        while (true) {
                            stateA = stateA >> 23 ^ 0x94c;
                        }
                    }
                    while (true) {
                        stateA = (stateA + snapshot) * 72 + snapshot;
                    }
                }
            }
            // 3453 ^ 0xd7d is 0, so this guard is skipped and control reaches LogSink.error.
            if ((stateB ^ 0xd7d) != 0) {
                while (true) {
                    int snapshot = stateB;
                    int probe = snapshot + 26;
                    if (probe != 31) {
                        if (probe != 110) {
                            continue;
                        }
                        stateB = (snapshot >> 119) * 9;
                    }
                    while (true) {
                        stateB = stateB % 25 % 113;
                        if ((stateA ^ 0x1bb6) != 0) {
                            int inner;
                            do {
                                inner = stateA;
                            } while (inner + 52 != 32);
                            stateA = (inner >> 51) * 40;
                        }
                    }
                }
            }
            LogSink.error(tag, message);
        }

    }

    /**
     * Same priority-6 LogSink check as the two-argument form, also bypassing loggingEnabled, with
     * the throwable passed through.
     */
    public static void error(String tag, String message, Throwable throwable) {
        if (LogSink.isLoggable(tag, 6)) {
            if ((stateA ^ 0x1bb6) != 0) {
                while (true) {
                    int probe = stateA + 26;
                    if (probe != 48) {
                        if (probe != 227) {
                            continue;
                        }
                        while (true) {
                            stateA ^= 0x173c;
                        }
                    }
                    while (true) {
                        stateA = (stateA % 25 >> 57) % 45;
                    }
                }
            }
            LogSink.error(tag, message, throwable);
        }

    }

    /**
     * Formats first and then delegates to the two-argument error, so a template whose placeholder
     * count differs from the argument count throws before any level check.
     */
    public static void error(String tag, String message, String... args) {
        error(tag, format(message, (Object[]) args));
    }
}
