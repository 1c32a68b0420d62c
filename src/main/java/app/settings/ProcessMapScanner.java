/*
 * Reads a per-process memory map text file line by line and sums up the file-backed lines whose
 * permissions contain a flag character. initStrings builds the path pieces at class load. scanMaps
 * opens the file named by mapsPathPrefix, the current process id and mapsPathSuffix, and reads it
 * through one fixed char buffer. fillBuffer compacts and refills that buffer, and skipToken steps
 * over space-separated columns. Each flagged line with a non-zero inode is sorted by its path into
 * data-file totals, other-file totals or a runtime library match, and the results come back as one
 * UxMiqf.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.TrustDefenderCore;
import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nonnull;

class ProcessMapScanner
{
    private ProcessMapScanner() {}
    /**
     * Capacity that fillBuffer assumes; it matches the 8 << 10 = 8192 chars allocated in scanMaps,
     * and the two must stay equal or a read could run past the array.
     */
    private static final int READ_BUFFER_SIZE = 8192;
    private static final int X_CHAR = 120;
    /**
     * 2 << 4 is 32, the space character that separates columns.
     */
    private static final int SPACE_CHAR = 2 << 4;
    private static final int NEWLINE_CHAR = 10;
    /**
     * Used with SPACE_CHAR to recognise an inode column that is exactly "0".
     */
    private static final int ZERO_CHAR = 48;
    /**
     * scanMaps refills whenever fewer than 1024 unparsed chars remain, so each line is parsed with
     * at least this many chars loaded unless the file has ended.
     */
    private static final int MIN_FILL_THRESHOLD = 1024;
    /**
     * Public static counters read and rewritten by guarded blocks in initStrings and skipToken;
     * vjyState starts equal to 0x1e5e (7774) and ucjState equal to 0xeb4 (3764).
     */
    public static int vjyState = 7774;
    public static int ucjState = 3764;
    static {
        // Runs when the class loads; the string fields below have no initializers, so the values
        // set here are not overwritten afterwards.
        initStrings(false);
    }
    static String scanSuffix;
    static String mapsPathPrefix;
    static String devicePathPrefix;
    static String mapsPathSuffix;
    static String dataPathPrefix;
    static String ignoreSuffix;
    static String pathBase;
    /**
     * Each path piece comes from an ixQfce call with an empty string and a number. Several of the
     * numbers mix Constants fields with fixed masks, so these strings depend on Constants being
     * initialized first. The boolean parameter is never read.
     */
    static void initStrings(final boolean ignored) {

        scanSuffix = ixQfce.plfNpX("", 440);

        final int flagBits = Constants.flagKey >>> 16;
        // With the initial vjyState and ucjState, every guard in this method is false, so only the
        // string assignments take effect.
        if ((vjyState ^ 0x1e5e) != 0) {
            while (true) {
                final int current = vjyState;
                final int probe = current + 78;
                if (probe != 86) {
                    if (probe != 102) {
                        continue;
                    }
                    vjyState = (current >> 47) % 108 + current;
                    break;
                }
                while (true) {
                    vjyState = vjyState % 101 >> 21 ^ 0x769;
                }
            }
        }
        devicePathPrefix = ixQfce.uKjjiz("",
                flagBits & 0xffff ^ 0x69f4);

        final int suffixBits = Constants.mapsSuffixKey;
        if (vjyState <= 7773) {
            int current;
            do {
                current = vjyState;
            } while (current + 13 != 56);
            while (true) {
                vjyState = vjyState * 15 + current >> 25;
            }
        }
        mapsPathSuffix = ixQfce.aAAPza("",
                suffixBits >>> 16 & 0xffff ^ 0xdde5);
        if (ucjState <= 3763) {
            if (vjyState > 7773) {
                while (true) {
                    final int current = ucjState;
                    if (current + 13 != 26) {
                        continue;
                    }
                    ucjState = current >> 23;
                    if ((vjyState ^ 0x1e5e) != 0) {
                        break;
                    }
                }
            }
            while (true) {
                final int current = vjyState;
                final int probe = current + 39;
                if (probe != 4) {
                    if (probe != 179) {
                        continue;
                    }
                    vjyState = current >> 72 ^ 0xeaf;
                }
                vjyState = vjyState % 31 ^ 0x11fd;
                while (true) {
                    final int ucjCurrent = ucjState;
                    if (ucjCurrent + 13 != 26) {
                        continue;
                    }
                    ucjState = ucjCurrent >> 23;
                    if ((vjyState ^ 0x1e5e) != 0) {
                        break;
                    }
                }
            }
        }

        mapsPathPrefix = ixQfce.aBkdtz("", 560);

        dataPathPrefix = ixQfce.plfNpX("", Constants.dataPrefixKey & 0xffff ^ 0x8325);

        final int ignoreBits = Constants.ignoreSuffixKey;
        if ((vjyState ^ 0x1e5e) != 0) {
            while (true) {
                final int current = vjyState;
                final int probe = current + 26;
                if (probe != 91) {
                    if (probe != 171) {
                        continue;
                    }
                    vjyState = (current >> 26) * 5;
                    break;
                }
                vjyState = (current % 32 ^ 0xbb1) + current;
                break;
            }
        }
        ignoreSuffix = ixQfce.uKjjiz("", ignoreBits & 0xffff ^ 0x1086);
        pathBase = ixQfce.aAAPza("",
        Constants.pathBaseKey & 0xffff ^ 0x302a);
    }

    static TrustDefenderCore.UxMiqf scanMaps()
    {
        // Built from pathBase, ignoreSuffix and scanSuffix. A flagged path ending with it sets
        // validMapsFound instead of being counted.
        final String runtimeLibPath = pathBase.intern().concat(ignoreSuffix.intern()).concat(scanSuffix.intern());

        // No Strings are created from the read maps data, except for the file path of a flagged mapping.
        // Data is read into a fixed char[] and the unparsed rest is shifted to the beginning of the buffer before refilling.
        final char[] buffer = new char[8 << 10];

        // The totals are ints, and each long from File.length is narrowed by the compound
        // assignment, so very large sums wrap around.
        int dataFileMaps = 0;
        int dataFileSize = 0;
        int otherFileSize = 0;
        int otherFileMaps = 0;
        boolean validMapsFound = false;
        // length counts the unparsed chars starting at filePathOffset, while bufOffset is the
        // current parse position; all offsets index into buffer.
        int length = 0;
        int filePathOffset = 0;
        int bufOffset = 0;
        // When set, the next pass first skips to the line terminator. It is set for lines without
        // the flag character and for lines with a zero inode.
        boolean skipping = false;
        FileReader mapsReader;
        try {
            final String mapsPath = mapsPathPrefix.intern() + android.os.Process.myPid() +
                    mapsPathSuffix.intern();
            mapsReader = new FileReader(mapsPath);
        } catch (FileNotFoundException e) {
            // A missing file yields -1 for all four totals and false, which tells it apart from a
            // file with no matching lines, which yields zeros.
            return new TrustDefenderCore.UxMiqf(-1, -1, -1, -1, false);
        }
        try {
            // The usual exit is the break below, taken when length is zero or less after the
            // reader has been closed.
            while ((mapsReader != null) || (length >= 0)) {
                if (skipping) {
                    // skip the rest of the current line
                    char c;
                    // The terminator is derived from Constants.lineKey, not from NEWLINE_CHAR. The
                    // do-while always consumes at least one char and stops just past the
                    // terminator.
                    do {
                        c = buffer[bufOffset];
                        bufOffset++;
                    } while (c != (Constants.lineKey >>> 24 & 0xff ^ 0xa0));
                }
                // Drops the chars consumed since the line start. For example, with length 5000 at
                // offset 0 and an 80-char line, length becomes 4920 and the next line starts at
                // 80.
                length -= (bufOffset - filePathOffset);
                filePathOffset = bufOffset;
                // fill the buffer with data
                while ((mapsReader != null) && (length < MIN_FILL_THRESHOLD)) {
                    final int read = fillBuffer(buffer, filePathOffset, length, mapsReader);
                    if (read < 0) {
                        mapsReader = null;
                    } else {
                        length += read;
                    }
                    filePathOffset = 0;
                }
                // Reached only after the reader is closed, since the refill loop otherwise leaves
                // at least 1024 chars.
                if (length <= 0) {
                    break;
                }
                // at this point filePathOffset is the beginning of the line
                // skip the address column
                bufOffset = skipToken(buffer, filePathOffset);
                // scan the permissions column for the flag character
                boolean hasFlagChar = false;
                // Scans the permissions column char by char; the flag character is derived from
                // Constants.flagKey.
                while (buffer[bufOffset] != SPACE_CHAR) {
                    if (buffer[bufOffset] == (Constants.flagKey >>> 16 & 0xff ^ 0x41)) hasFlagChar = true;
                    bufOffset++;
                }
                bufOffset++;
                if (hasFlagChar) {
                    // skip offset and device columns
                    bufOffset = skipToken(buffer, skipToken(buffer, bufOffset));
                    // An inode column of exactly "0" falls through to skipping; any other value is
                    // treated as a line with a path.
                    if ((buffer[bufOffset] != ZERO_CHAR) || (buffer[bufOffset + 1] != SPACE_CHAR)) {
                        // skip the inode column and the spaces before the path
                        int pathStart = skipToken(buffer, bufOffset);
                        while (buffer[pathStart] == SPACE_CHAR) pathStart++;
                        // find the end of the line
                        int pathEnd = pathStart;
                        while (buffer[pathEnd] != (Constants.lineKey >>> 24 & 0xff ^ 0xa0)) pathEnd++;
                        // bufOffset now points past the terminator, so the next pass can start on
                        // the next line with skipping set to false.
                        bufOffset = pathEnd + 1;
                        final String filePath = new String(buffer, pathStart, pathEnd - pathStart);
                        // The checks run in order, so a path that matches dataPathPrefix is never
                        // tested against the later prefix or suffix. Device-prefixed paths are
                        // counted without adding a size.
                        if (filePath.startsWith(dataPathPrefix.intern())) {
                            dataFileMaps++;
                            // File.length returns 0 for a path that cannot be read as a file, so
                            // such a path adds to the count but not to the size.
                            dataFileSize += new File(filePath).length();
                        } else if (filePath.startsWith(devicePathPrefix.intern())) {
                            otherFileMaps++;
                        } else if (filePath.endsWith(runtimeLibPath)) {
                            validMapsFound = true;
                        } else {
                            otherFileMaps++;
                            otherFileSize += new File(filePath).length();
                        }
                        skipping = false;
                        continue;
                    }
                }
                skipping = true;
            }
        } catch (ArrayIndexOutOfBoundsException | SecurityException e) {
            ErrorReporter.getInstance().report(e);
        }
        return new TrustDefenderCore.UxMiqf(
                dataFileMaps, dataFileSize, otherFileMaps, otherFileSize, validMapsFound);
    }

    /**
     * Moves to the next SPACE_CHAR and returns the index just after it, so chained calls each step
     * over one column. Runs of spaces are not collapsed, which is why scanMaps skips extra spaces
     * before the path itself. With initial state values the guarded blocks inside are not entered.
     */
    private static int skipToken(final char[] buffer, int i)
    {
        while (buffer[i] != SPACE_CHAR) {
            if (vjyState <= 7773) {
                while (vjyState + 26 != 3) {}
                while (true) {
                    vjyState ^= 0xea6;
                }
            }
            i++;
            if ((ucjState ^ 0xeb4) != 0) {
                while (true) {
                    final int current = ucjState;
                    final int probe = current + 26;
                    if (probe == 3) {
                        break;
                    }
                    if (probe != 109) {
                        continue;
                    }
                    ucjState = current % 110 >> 123;
                }
                while (true) {
                    ucjState = (ucjState >> 60) % 50;
                }
            }
        }
        return i + 1;
    }

    /**
     * Copies length chars starting at bufOffset to index 0, then reads up to READ_BUFFER_SIZE -
     * length more chars after them. Returns the count read, or -1 after closing the reader at end
     * of stream. An IOException is reported and also gives -1, which scanMaps treats as end of
     * data.
     */
    private static int fillBuffer(@Nonnull final char[] buffer, final int bufOffset, final int length,
                                  @Nonnull final FileReader reader)
    {
        if (bufOffset > 0) {
            System.arraycopy(buffer, bufOffset, buffer, 0, length);
        }
        final int available = READ_BUFFER_SIZE - length;
        try {
            final int read = reader.read(buffer, length, available);
            // Callers refill only below MIN_FILL_THRESHOLD, so more than 7168 chars are requested,
            // and a result of 0 or less means end of stream.
            if (read > 0) {
                return read;
            } else {
                reader.close();
                return -1;
            }
        } catch (IOException e) {
            ErrorReporter.getInstance().report(e);
            return -1;
        }
    }
}
