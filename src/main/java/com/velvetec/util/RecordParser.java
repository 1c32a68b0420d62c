/*
 * Parses the raw payloads of Wi-Fi scan information elements into small record objects that expose
 * typed fields and a JSON form. Each record's parse gets the element's bytes through readBytes or
 * getBytes in little-endian order and checks the length. On success it fills the record's fields
 * and sets present; three of the records instead build a message on a bad length and pass it to a
 * static method found by reflection through ClassResolver. toJson writes the fields under keys
 * produced by each record's private decode routine, which reads key fields that initKeys sets from
 * the static initializer. Most methods also advance static counters kept modulo 128 and shared by
 * all instances of their class.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.net.wifi.ScanResult;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.BlockState;
import com.velvetec.internal.CipherState;
import com.velvetec.internal.ClassResolver;
import com.velvetec.internal.XorState;

import java.lang.reflect.Method;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsers for Wi-Fi scan information elements.
 */
public final class RecordParser {

    /**
     * Static counter shared by the whole class; every update takes a sum modulo 128, so it stays
     * in 0..127.
     */
    private static int stateB = 1;
    private static int keyB;
    private static int stateA;

    static {
        initKeys();
        ExpandableListView.getPackedPositionGroup(0L);
        MotionEvent.axisFromString("");
        TextUtils.indexOf("", "", 0, 0);
        int step = stateB + 67;
        stateA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Copies every remaining byte of the element's buffer into a new array, so the array length
     * equals the payload length that the record parsers check. The read advances this buffer's
     * position.
     */
    public static byte[] readBytes(final ScanResult.InformationElement ie) {
        int step = stateB + 121;
        stateA = step % 128;
        if (step % 2 != 0) {
            ByteBuffer byteBuffer = ie.getBytes().order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.get(new byte[byteBuffer.remaining()]);
            ((Object) null).hashCode();
            throw null;
        }
        // A bulk get copies bytes as stored, so the little-endian order matters only to typed
        // reads. Sizing the array by remaining means get never asks for more bytes than the buffer
        // holds and cannot underflow.
        ByteBuffer buffer = ie.getBytes().order(ByteOrder.LITTLE_ENDIAN);
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return data;
    }

    static void initKeys() {
        keyB = 1277852884;
    }

    /**
     * Reduces an element payload to a level from 1 to 4, based on three flag bytes. Level stays -1
     * and present stays false until a parse succeeds.
     */
    public static class LevelRecord
            implements RecordSource {
        /**
         * Counters for decode, kept modulo 128 like stateA and stateB; they are never part of the
         * decoded output.
         */
        private static int cipherStateA;
        private static int cipherStateB = 1;
        private static int keyB;
        private static long keyA;
        private static int stateB = 1;
        private static char keyC;
        private static int stateA;
        /**
         * -1 marks a record that was never parsed, because a successful parse always stores a
         * value from 1 to 4.
         */
        private int level = -1;
        /**
         * Set only after the length check passes, so callers should check isPresent before
         * trusting getLevel.
         */
        private boolean present = false;

        static {
            // initKeys runs before anything else in the class because decode reads the keys it
            // sets.
            initKeys();
            ExpandableListView.getPackedPositionType(0L);
            TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ViewConfiguration.getLongPressTimeout();
            ViewConfiguration.getScrollDefaultDelay();
            int step = stateB + 49;
            stateA = step % 128;
        }

        /**
         * Returns whether the last parse found a payload long enough; the counter updates around
         * the read do not change the result.
         */
        public final boolean isPresent() {
            int step = stateB + 85;
            int next = stateA = step % 128;
            boolean valid = this.present;
            int after = next + 121;
            stateB = after % 128;
            return valid;
        }

        /**
         * Returns the level stored by parse, or -1 if nothing was stored.
         */
        public final int getLevel() {
            int current = stateA;
            int step = current + 91;
            stateB = step % 128;
            int level;
            if (step % 2 == 0) {
                level = this.level;
                int trap = 27 / 0;
            } else {
                level = this.level;
            }
            current += 89;
            stateB = current % 128;
            return level;
        }

        /**
         * Needs a payload of at least 26 bytes. Shorter input leaves level and present untouched
         * and only reports its length.
         */
        public final void parse(final ScanResult.InformationElement ie) {
            try {
                // Default for the case where the byte at index 4 is the highest non-zero flag:
                // that branch never assigns, so level stays 2.
                int level = 2;
                int step = stateA + 41;
                stateB = step % 128;
                byte[] bytes = RecordParser.readBytes(ie);
                // A short payload is not an error to the caller. It builds a message ending in the
                // actual length, for example 12 for a 12-byte element, and returns.
                if (bytes.length < 26) {
                    char tagChar = (char) Color.red(0);
                    int tagSeed = Color.argb(0, 0, 0, 0);
                    Object[] tagOut = new Object[1];
                    decode(tagChar, "",
                            tagSeed, "", "", tagOut);
                    // intern returns the canonical copy of the decoded tag, so repeated reports
                    // share one String instance.
                    String tag = ((String) tagOut[0]).intern();
                    Object[] args = new Object[1];
                    StringBuilder builder = new StringBuilder();
                    char messageChar = (char) (48270 - (ViewConfiguration.getTouchSlop() >> 8));
                    int messageSeed = ImageFormat.getBitsPerPixel(0) + 1;
                    Object[] messageOut = new Object[1];
                    decode(messageChar, "",
                            messageSeed, "", "", messageOut);
                    // The message is the decoded prefix followed by the payload length in decimal.
                    args[0] = builder.append(((String) messageOut[0]).intern()).append(bytes.length).toString();
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = args;
                        callArgs[0] = tag;
                        // The target Method is resolved through ClassResolver from a computed
                        // class id and cached under this fixed key. Later calls, from this record
                        // or another one using the same key, reuse the cached Method instead of
                        // resolving it again.
                        Object method = ClassResolver.methodCache.get(2103912179);
                        if (method == null) {
                            int classSeed = 14374 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            char classChar = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            method = ((Class) ClassResolver.resolveClass(classSeed, classChar,
                                    (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                                    + 34)).getMethod("", String.class, Object[].class);
                            ClassResolver.methodCache.put(2103912179, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                        return;
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the target in
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // exception instead of the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // The three flag bytes are read unsigned, so any non-zero byte counts, including
                // values of 128 and above that would be negative as signed bytes.
                int def = bytes[4] & 0xFF;
                int des = bytes[5] & 0xFF;
                int high = bytes[6] & 0xFF;
                // Tested from the highest flag down, so the highest non-zero byte wins. Bytes 4..6
                // of 5, 0, 1 give level 4; bytes of 5, 3, 0 give level 3.
                if (high > 0) {
                    level = 4;
                } else if (des > 0) {
                    int branch = stateB + 85;
                    stateA = branch % 128;
                    int branchParity = branch % 2;
                    level = 3;
                } else if (def > 0) {
                    int branch = stateB + 33;
                    stateA = branch % 128;
                } else {
                    // All three flag bytes zero gives the lowest level, 1.
                    level = 1;
                }
                // Both fields are written only on this path, after a complete classification, so a
                // record never holds a level without present.
                this.level = level;
                this.present = true;
            } catch (Throwable undeclared) {
                // Any checked exception from the reflective call leaves parse unchanged, even
                // though parse declares none.
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Builds a two-entry object holding the level and the present flag, each under a key
         * computed by decode; a record that was never parsed yields -1 and false.
         */
        @Override
        public final JSONObject toJson()
                throws JSONException {
            JSONObject dict = new JSONObject();
            long uptimeMillis = SystemClock.uptimeMillis();
            // The sign comparison maps the uptime to -1, 0 or 1 before it enters the seed char.
            char levelChar = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            int levelSeed = -169287305 + Color.blue(0);
            Object[] levelOut = new Object[1];
            decode(levelChar, "",
                    levelSeed, "", "", levelOut);
            dict.put(((String) levelOut[0]).intern(), this.level);
            char presentChar = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
            float maxVolume = AudioTrack.getMaxVolume();
            int presentSeed = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1346089835;
            Object[] presentOut = new Object[1];
            decode(presentChar, "", presentSeed, "",
                    "", presentOut);
            dict.put(((String) presentOut[0]).intern(), this.present);
            int step = stateA + 119;
            stateB = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return dict;
        }

        /**
         * Decodes an obfuscated string into {@code out[0]}.
         */
        private static void decode(char seedChar, String encoded, int offset, String keyText, String stateText,
                Object[] out) {
            // Works one char at a time. Working copies of keyText and stateText are first
            // perturbed by seedChar (key slot 0) and offset (state slot 2). Each step then rolls a
            // new key char from the four-slot tables and XORs it with the input char and with
            // values derived from keyA, keyB and keyC. Both texts must hold at least four chars,
            // since slots 0 to 3 are addressed. Null texts pass through as null arrays and then
            // fail at the length read.
            int step = cipherStateA + 7;
            int next = step % 128;
            cipherStateB = next;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            Object stateSource;
            if (stateText != null) {
                next += 125;
                cipherStateA = next % 128;
                stateSource = stateText.toCharArray();
            } else {
                stateSource = stateText;
            }
            char[] stateChars = (char[]) stateSource;
            char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            Object encodedSource;
            if (encoded != null) {
                int branch = cipherStateA + 7;
                cipherStateB = branch % 128;
                encodedSource = encoded.toCharArray();
            } else {
                encodedSource = encoded;
            }
            char[] encodedChars = (char[]) encodedSource;
            CipherState state = new CipherState();
            // Each call mutates only these copies, so repeated calls with the same arguments
            // produce the same output.
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int stateLength = stateChars.length;
            char[] stateCopy = new char[stateLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
            keyCopy[0] ^= seedChar;
            // Compound assignment on a char wraps modulo 65536, so a large or negative offset
            // still yields a valid char.
            stateCopy[2] += (char) offset;
            int length = encodedChars.length;
            char[] result = new char[length];
            state.index = 0;
            // Output length equals input length; an empty encoded text skips the loop and yields
            // an empty string.
            while (state.index < length) {
                int ahead = (state.index + 2) % 4;
                int slot = (state.index + 3) % 4;
                // Worked step at index 0 with key slot 0 = 2 and state slot 2 = 5: value =
                // (2*32718+5) % 65535 = 65441. State slot 3 then takes the carry, (key slot
                // 3*32718+5)/65535, which is 0 when key slot 3 is 2.
                state.value = (char) ((keyCopy[state.index % 4] * 32718 + stateCopy[ahead]) % 65535);
                stateCopy[slot] = (char) ((keyCopy[slot] * 32718 + stateCopy[ahead]) / 65535);
                // The key slot written at index i is read again as key[i%4] at index i+3, so each
                // output char depends on those before it.
                keyCopy[slot] = state.value;
                int position = state.index;
                char current = encodedChars[state.index];
                // The char cast keeps only the low 16 bits of the long XOR, so only those bits of
                // the derived key values affect the output.
                result[position] = (char) (int) (keyCopy[slot] ^ current ^ (keyA ^ 0xd44850b9b65a1232L)
                        ^ (int) (keyB ^ 0xd44850b9b65a1232L) ^ (char) (int) (keyC ^ 0xd44850b9b65a1232L));
                state.index++;
            }
            out[0] = new String(result);
        }

        /**
         * Must run before decode, which reads these three fields; the static initializer calls it
         * first.
         */
        static void initKeys() {
            keyA = -3361949213427450962L;
            keyB = -1235611086;
            keyC = '\u1232';
        }

        /**
         * Relies on erasure: the cast to T is unchecked, so any Throwable, checked or not, leaves
         * without a throws clause. Returning RuntimeException lets callers write throw
         * sneakyThrow(e), so the compiler treats the call as ending the block.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Reads a 5-byte payload, little-endian, as an unsigned 16-bit value, then an unsigned byte,
     * then another unsigned 16-bit value.
     */
    public static class FrameRecord
            implements RecordSource {
        private static int cipherStateA;
        private static int cipherStateB = 1;
        private static long cipherKey;
        private static int stateB = 1;
        private static int stateA;
        /**
         * All three stay -1 until a parse of exactly five bytes succeeds; parsed values are never
         * negative thanks to the masks.
         */
        private int fieldA = -1;
        private int fieldB = -1;
        private int fieldC = -1;
        private boolean present = false;

        static {
            // Keys are set before any other static work, because decode depends on cipherKey.
            initKeys();
            TextUtils.indexOf("", "");
            TextUtils.getOffsetBefore("", 0);
            View.MeasureSpec.getMode(0);
            TextUtils.indexOf("", "", 0, 0);
            int step = stateB + 89;
            stateA = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        /**
         * Returns the flag set by a successful parse; it stays false after a rejected payload.
         */
        public final boolean isPresent() {
            int current = stateA;
            int step = current + 95;
            stateB = step % 128;
            boolean valid = this.present;
            int next = current + 1;
            stateB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return valid;
        }

        /**
         * Returns the first 16-bit value: 0 to 65535 after a parse, -1 before.
         */
        public final int getFieldA() {
            int step = stateB + 31;
            int next = step % 128;
            stateA = next;
            int fieldA;
            if (step % 2 != 0) {
                fieldA = this.fieldA;
                int trap = 67 / 0;
            } else {
                fieldA = this.fieldA;
            }
            next += 91;
            stateB = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return fieldA;
        }

        /**
         * Returns the second 16-bit value, taken from bytes 3 and 4 with the low byte first.
         */
        public final int getFieldC() {
            int step = stateB + 107;
            stateA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return this.fieldC;
        }

        /**
         * Returns the single byte at index 2, from 0 to 255.
         */
        public final int getFieldB() {
            int current = stateB;
            int step = current + 9;
            stateA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            int fieldB = this.fieldB;
            current += 109;
            stateA = current % 128;
            if (current % 2 != 0) {
                throw null;
            }
            return fieldB;
        }

        /**
         * Requires exactly five bytes. Any other length, longer or shorter, only reports the
         * length and leaves the fields as they were.
         */
        public final void parse(final ScanResult.InformationElement ie) {
            try {
                int step = stateA + 91;
                stateB = step % 128;
                byte[] bytes = RecordParser.readBytes(ie);
                // Testing with != rather than < rejects longer payloads too; for example, a 6-byte
                // element is reported with length 6.
                if (bytes.length != 5) {
                    int tagSeed = 20946 - MotionEvent.axisFromString("");
                    Object[] tagOut = new Object[1];
                    decode("",
                            tagSeed, tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    Object[] args = new Object[1];
                    StringBuilder builder = new StringBuilder();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int messageSeed = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 61702;
                    Object[] messageOut = new Object[1];
                    decode("",
                            messageSeed, messageOut);
                    // Same message shape as the other records: decoded prefix plus the actual
                    // length.
                    args[0] = builder.append(((String) messageOut[0]).intern()).append(bytes.length).toString();
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = args;
                        callArgs[0] = tag;
                        // LevelRecord and BytesRecord use the same cache key for their length
                        // reports, so whichever record resolves the method first fills the entry
                        // for the others.
                        Object method = ClassResolver.methodCache.get(2103912179);
                        if (method == null) {
                            int classSeed = TextUtils.lastIndexOf("", '0', 0) + 14375;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ClassResolver.resolveClass(classSeed,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    35 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)))
                                    .getMethod("", String.class, Object[].class);
                            ClassResolver.methodCache.put(2103912179, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                        return;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Typed reads come from the buffer of a new getBytes call, not from the array
                // readBytes returned. The little-endian order set here decides how each short is
                // assembled.
                ByteBuffer buffer = ie.getBytes().order(ByteOrder.LITTLE_ENDIAN);
                // Masking turns the signed short into 0..65535. Bytes 0x10 0x27 read as 0x2710,
                // which is 10000, and bytes 0xFF 0xFF give 65535 rather than -1.
                this.fieldA = buffer.getShort() & 0xFFFF;
                this.fieldB = buffer.get() & 0xFF;
                this.fieldC = buffer.getShort() & 0xFFFF;
                // present is set last, after all three fields hold values from this payload.
                this.present = true;
                int next = stateB + 59;
                stateA = next % 128;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Writes fieldA, fieldB, fieldC and present under four decoded keys; an unparsed record
         * shows -1 for each field and false.
         */
        @Override
        public final JSONObject toJson()
                throws JSONException {
            JSONObject dict = new JSONObject();
            int fieldASeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 22109;
            Object[] fieldAOut = new Object[1];
            decode("", fieldASeed, fieldAOut);
            dict.put(((String) fieldAOut[0]).intern(), this.fieldA);
            int fieldBSeed = ImageFormat.getBitsPerPixel(0) + 51258;
            Object[] fieldBOut = new Object[1];
            decode("",
                    fieldBSeed, fieldBOut);
            dict.put(((String) fieldBOut[0]).intern(), this.fieldB);
            int fieldCSeed = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 25799;
            Object[] fieldCOut = new Object[1];
            decode("", fieldCSeed, fieldCOut);
            dict.put(((String) fieldCOut[0]).intern(), this.fieldC);
            int presentSeed = 11383 - TextUtils.indexOf("", "", 0, 0);
            Object[] presentOut = new Object[1];
            decode("", presentSeed, presentOut);
            dict.put(((String) presentOut[0]).intern(), this.present);
            int step = stateA + 27;
            stateB = step % 128;
            return dict;
        }

        /**
         * Decodes an obfuscated string into {@code out[0]}.
         */
        private static void decode(String encoded, int key, Object[] out) {
            // Each output char is the input char XORed with its index times key and with a value
            // derived from cipherKey, cut to its low 16 bits. For key 3, the char at index 2 is
            // XORed with 6 in addition to the fixed value. The second loop only narrows the
            // results.
            Object source = encoded;
            int step = cipherStateB + 101;
            cipherStateA = step % 128;
            if (step % 2 != 0) {
                int trap = 34 / 0;
                if (encoded != null) {
                    source = encoded.toCharArray();
                }
            } else if (encoded != null) {
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            XorState state = new XorState();
            state.key = key;
            int length = chars.length;
            long[] mixed = new long[length];
            state.index = 0;
            while (state.index < chars.length) {
                // The index is widened to long before multiplying, so the product is computed in
                // long arithmetic; only the low 16 bits survive the char cast below.
                mixed[state.index] = chars[state.index] ^ (long) state.index * state.key
                        ^ (cipherKey ^ 0xf56a1a89c0f6295fL);
                state.index++;
            }
            char[] result = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                // Narrowing to char keeps the low 16 bits of each mixed value.
                result[state.index] = (char) (int) mixed[state.index];
                state.index++;
                int loopStep = cipherStateA + 39;
                cipherStateB = loopStep % 128;
            }
            String decoded = new String(result);
            int last = cipherStateA + 57;
            cipherStateB = last % 128;
            if (last % 2 == 0) {
                throw null;
            }
            out[0] = decoded;
        }

        /**
         * Must run before decode reads cipherKey; the static initializer calls it first.
         */
        static void initKeys() {
            cipherKey = 5689540432608021581L;
        }

        /**
         * Same rethrow-without-declaring helper as in LevelRecord.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Keeps the first three bytes of a payload and turns them into a String through a static
     * method resolved by reflection.
     */
    public static class BytesRecord
            implements RecordSource {
        private static int cipherStateA;
        private static int cipherStateB = 1;
        private static int keyB;
        private static long keyA;
        private static int stateB;
        private static char keyC;
        private static int stateA;
        /**
         * Null until a parse of three or more bytes succeeds; after that it always holds exactly
         * three bytes.
         */
        private byte[] bytes;
        private boolean present = false;

        static {
            stateA = 1;
            // Keys are set before the rest of the static work, because decode reads keyA, keyB and
            // keyC.
            initKeys();
            SystemClock.elapsedRealtimeNanos();
            ExpandableListView.getPackedPositionChild(0L);
            android.os.Process.myPid();
            TextUtils.getOffsetBefore("", 0);
            int step = stateB + 1;
            stateA = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        /**
         * Returns an empty string when nothing was parsed. Otherwise it returns the String that
         * the resolved byte[] method gives for the three stored bytes.
         */
        public final String getValue() {
            try {
                byte[] value = this.bytes;
                if (value != null) {
                    int step = stateB + 113;
                    stateA = step % 128;
                    int parity = step % 2;
                    Class type = byte[].class;
                    if (parity == 0) {
                        try {
                            Object[] args = {value};
                            // Resolved once and cached under a key shared with toJson, so both
                            // methods call the same static method taking a byte[].
                            Object method = ClassResolver.methodCache.get(-1458649676);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ClassResolver.resolveClass((elapsedCpuTime < 0L ? -1
                                        : elapsedCpuTime == 0L ? 0 : 1) + 14967,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15527),
                                        37 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                        .getMethod("", type);
                                ClassResolver.methodCache.put(-1458649676, method);
                            }
                            String converted = (String) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        ((Object) null).hashCode();
                        throw null;
                    }
                    String converted;
                    try {
                        Object[] args = {value};
                        Object method = ClassResolver.methodCache.get(-1458649676);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(14968
                                    - (KeyEvent.getMaxKeyCode() >> 16),
                                    (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 15528),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 37))
                                    .getMethod("", type);
                            ClassResolver.methodCache.put(-1458649676, method);
                        }
                        // Invoked with a null receiver and the stored array as the only argument;
                        // the result is cast to String.
                        converted = (String) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int next = stateA + 113;
                    stateB = next % 128;
                    if (next % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return converted;
                }
                return "";
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        public final boolean isPresent() {
            int current = stateB;
            int step = current + 5;
            stateA = step % 128;
            boolean valid = this.present;
            int next = current + 49;
            stateA = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return valid;
        }

        /**
         * Accepts any payload of three or more bytes and keeps only the first three, so a 10-byte
         * element stores bytes 0, 1 and 2. Shorter payloads leave bytes and present unchanged and
         * are reported with their length.
         */
        public final void parse(final ScanResult.InformationElement ie) {
            try {
                int step = stateB + 55;
                stateA = step % 128;
                byte[] data;
                if (step % 2 == 0) {
                    data = RecordParser.readBytes(ie);
                    if (data.length >= 3) {
                        // copyOfRange makes a new three-byte array, so the stored bytes are
                        // independent of data.
                        this.bytes = Arrays.copyOfRange(data, 0, 3);
                        this.present = true;
                        return;
                    }
                } else {
                    data = RecordParser.readBytes(ie);
                    if (data.length >= 3) {
                        this.bytes = Arrays.copyOfRange(data, 0, 3);
                        this.present = true;
                        return;
                    }
                }
                // Reached only when the payload has fewer than three bytes, since both branches
                // above return on success.
                char tagChar = (char) (TextUtils.lastIndexOf("", '0') + 1);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int tagSeed = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                Object[] tagOut = new Object[1];
                decode(tagChar, "",
                        tagSeed, "", "\0\0\0\0", tagOut);
                String tag = ((String) tagOut[0]).intern();
                Object[] args = new Object[1];
                StringBuilder builder = new StringBuilder();
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                char messageChar = (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                int messageSeed = TextUtils.lastIndexOf("", '0', 0, 0) - 1104755769;
                Object[] messageOut = new Object[1];
                decode(messageChar, "",
                        messageSeed, "", "\0\0\0\0", messageOut);
                // The message ends with the actual short length, for example 2 for a 2-byte
                // payload.
                args[0] = builder.append(((String) messageOut[0]).intern()).append(data.length).toString();
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = args;
                    callArgs[0] = tag;
                    // Shares this cache key with the other records' length reports, so a method
                    // already resolved by another record is reused here.
                    Object method = ClassResolver.methodCache.get(2103912179);
                    if (method == null) {
                        method = ((Class) ClassResolver.resolveClass(14374 - TextUtils.indexOf("", "", 0),
                                (char) (android.os.Process.getGidForName("") + 1), KeyEvent.keyCodeFromString("") + 34))
                                .getMethod("", String.class, Object[].class);
                        ClassResolver.methodCache.put(2103912179, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int next = stateA + 27;
                stateB = next % 128;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Writes the converted value, or an empty string when nothing was parsed, and the present
         * flag, each under its own decoded key.
         */
        @Override
        public final JSONObject toJson()
                throws JSONException {
            try {
                JSONObject dict = new JSONObject();
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                char valueChar = (char) (57679 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                // Default entry for an unparsed record, matching getValue's empty result.
                Object value = "";
                int valueSeed = TextUtils.indexOf("", "", 0, 0) + 2135973862;
                Object[] valueOut = new Object[1];
                decode(valueChar, "", valueSeed, "", "\0\0\0\0", valueOut);
                String valueKey = ((String) valueOut[0]).intern();
                byte[] raw = this.bytes;
                if (raw != null) {
                    int step = stateA + 103;
                    stateB = step % 128;
                    int parity = step % 2;
                    Class type = byte[].class;
                    if (parity != 0) {
                        try {
                            Object[] args = {raw};
                            Object method = ClassResolver.methodCache.get(-1458649676);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolveClass(14968
                                        - View.getDefaultSize(0, 0),
                                        (char) (android.os.Process.getGidForName("") + 15529),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 37)).getMethod("", type);
                                ClassResolver.methodCache.put(-1458649676, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        throw null;
                    }
                    try {
                        Object[] args = {raw};
                        // Looks up the same cached byte[] method that getValue uses, so both turn
                        // the stored bytes into their value the same way.
                        Object method = ClassResolver.methodCache.get(-1458649676);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(14968
                                    - (android.os.Process.myTid() >> 22),
                                    (char) (15528 - KeyEvent.normalizeMetaState(0)),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 37)).getMethod("", type);
                            ClassResolver.methodCache.put(-1458649676, method);
                        }
                        value = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // The value goes in as returned by the resolved method, without the String cast
                // that getValue applies.
                dict.put(valueKey, value);
                long uptimeMillis = SystemClock.uptimeMillis();
                char presentChar = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                int presentSeed = 1682799222 - Color.green(0);
                Object[] presentOut = new Object[1];
                decode(presentChar, "", presentSeed, "", "\0\0\0\0", presentOut);
                dict.put(((String) presentOut[0]).intern(), this.present);
                int next = stateB + 123;
                stateA = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return dict;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Decodes an obfuscated string into {@code out[0]}.
         */
        private static void decode(char seedChar, String encoded, int offset, String keyText, String stateText,
                Object[] out) {
            // Uses the same table-driven scheme as LevelRecord.decode, with this class's keyA,
            // keyB and keyC. The extra counter steps inside the loop do not feed into the output.
            int current = cipherStateA;
            int step = current + 47;
            cipherStateB = step % 128;
            Object stateSource;
            if (stateText != null) {
                current += 51;
                cipherStateB = current % 128;
                if (current % 2 == 0) {
                    stateText.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                stateSource = stateText.toCharArray();
            } else {
                stateSource = stateText;
            }
            char[] stateChars = (char[]) stateSource;
            Object keySource;
            if (keyText != null) {
                keySource = keyText.toCharArray();
                int branch = cipherStateB + 1;
                cipherStateA = branch % 128;
            } else {
                keySource = keyText;
            }
            char[] keyChars = (char[]) keySource;
            Object encodedSource;
            if (encoded != null) {
                int branch = cipherStateB + 25;
                cipherStateA = branch % 128;
                encodedSource = encoded.toCharArray();
            } else {
                encodedSource = encoded;
            }
            char[] encodedChars = (char[]) encodedSource;
            CipherState state = new CipherState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int stateLength = stateChars.length;
            char[] stateCopy = new char[stateLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
            // seedChar toggles bits of key slot 0, and offset is added to state slot 2 modulo
            // 65536; both change every char that follows.
            keyCopy[0] ^= seedChar;
            stateCopy[2] += (char) offset;
            int length = encodedChars.length;
            char[] result = new char[length];
            state.index = 0;
            while (state.index < length) {
                int loopStep = cipherStateA + 35;
                cipherStateB = loopStep % 128;
                int ahead = (state.index + 2) % 4;
                int slot = (state.index + 3) % 4;
                state.value = (char) ((keyCopy[state.index % 4] * 32718 + stateCopy[ahead]) % 65535);
                stateCopy[slot] = (char) ((keyCopy[slot] * 32718 + stateCopy[ahead]) / 65535);
                keyCopy[slot] = state.value;
                int position = state.index;
                char currentChar = encodedChars[state.index];
                // Only the low 16 bits of the XOR with the derived key values survive the char
                // cast.
                result[position] = (char) (int) (keyCopy[slot] ^ currentChar ^ (keyA ^ 0xd44850b9b65a1232L)
                        ^ (int) (keyB ^ 0xd44850b9b65a1232L) ^ (char) (int) (keyC ^ 0xd44850b9b65a1232L));
                state.index++;
                int loopEnd = cipherStateB + 49;
                cipherStateA = loopEnd % 128;
            }
            out[0] = new String(result);
        }

        /**
         * Must run before any decode call, which reads these fields; the static initializer calls
         * it second, after seeding stateA.
         */
        static void initKeys() {
            keyA = -3150179180787133902L;
            keyB = -1235611086;
            keyC = '\ua1c9';
        }

        /**
         * Same rethrow-without-declaring helper as in the other records.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Accepts a payload whose first two bytes are letters or digits and whose third byte is one of
     * a few marker values. It stores the first two bytes, uppercased, as text.
     */
    public static class TextRecord
            implements RecordSource {
        private static int cipherStateA;
        private static int cipherStateB = 1;
        private static char keyA;
        private static char keyB;
        private static char keyC;
        private static int stateB = 1;
        private static char keyD;
        private static int stateA;
        private boolean present = false;
        /**
         * Starts empty rather than null, so getText and toJson never see null; a failed parse
         * keeps the previous text.
         */
        private String text = "";

        static {
            // Sets the four round keys before anything can call decode.
            initKeys();
            ViewConfiguration.getMinimumFlingVelocity();
            ViewConfiguration.getEdgeSlop();
            int step = stateB + 37;
            stateA = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        /**
         * Clears present first, so a failed or short parse reports absence even after an earlier
         * success; text is left as it was.
         */
        public final void parse(final ScanResult.InformationElement ie) {
            try {
                this.present = false;
                // A null element is accepted and simply leaves present false.
                if (ie != null) {
                    ByteBuffer buffer = ie.getBytes().order(ByteOrder.LITTLE_ENDIAN);
                    // Fewer than three bytes returns quietly, without any report.
                    if (buffer.remaining() < 3) {
                        int step = stateA + 69;
                        stateB = step % 128;
                        return;
                    }
                    try {
                        // Each byte is masked to 0..255 before widening to char, so byte 0xC4
                        // becomes U+00C4 instead of U+FFC4.
                        char one = (char) (buffer.get() & 0xFF);
                        char two = (char) (buffer.get() & 0xFF);
                        char three = (char) (buffer.get() & 0xFF);
                        boolean checkLetters;
                        // A space as the third byte enables the letter check at once. Otherwise
                        // 'I' enables it, and one further marker is accepted on the branch that
                        // skips the 'I' test.
                        if (three == ' ') {
                            checkLetters = true;
                        } else {
                            int current = stateA;
                            int step = current + 89;
                            stateB = step % 128;
                            if (step % 2 == 0 ? three != '\f' : three != 'O') {
                                current += 61;
                                stateB = current % 128;
                                checkLetters = three == 'I';
                            } else {
                                checkLetters = true;
                            }
                        }
                        boolean z;
                        // Both of the first two bytes must be letters or digits, and the second is
                        // tested only if the first passes. For example, 'd','e',' ' gives text DE,
                        // while '1','#',' ' fails and leaves text unchanged.
                        if (checkLetters && Character.isLetterOrDigit((int) one)) {
                            int step = stateB + 73;
                            stateA = step % 128;
                            if (step % 2 != 0) {
                                Character.isLetterOrDigit((int) two);
                                ((Object) null).hashCode();
                                throw null;
                            }
                            z = Character.isLetterOrDigit((int) two);
                        } else {
                            z = false;
                        }
                        this.present = z;
                        if (z) {
                            // Locale.US keeps the uppercasing independent of the device locale, so
                            // 'i' always becomes 'I'.
                            this.text = new StringBuilder().append(String.valueOf(one)).append(two).toString()
                                    .toUpperCase(Locale.US);
                        }
                        return;
                    } catch (final BufferUnderflowException exc) {
                        Object[] args = new Object[1];
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int tagLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 63;
                        Object[] tagOut = new Object[1];
                        decode("",
                                tagLength, tagOut);
                        String tag = ((String) tagOut[0]).intern();
                        args[0] = exc.getMessage();
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = args;
                            callArgs[1] = tag;
                            callArgs[0] = exc;
                            Object method = ClassResolver.methodCache.get(163182530);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolveClass(14374
                                        - KeyEvent.keyCodeFromString(""),
                                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 34))
                                        .getMethod("", Throwable.class, String.class, Object[].class);
                                ClassResolver.methodCache.put(163182530, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                    }
                }
            } catch (Throwable undeclared) {
                // Exceptions from the reflective report leave parse unchanged, even though it
                // declares none.
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Returns whether the last parse accepted the payload.
         */
        public final boolean isPresent() {
            int current = stateA;
            int step = current + 81;
            stateB = step % 128;
            boolean valid = this.present;
            int next = current + 33;
            stateB = next % 128;
            return valid;
        }

        /**
         * Returns the two-char uppercase text from the last accepted payload, or an empty string
         * if none was accepted.
         */
        public final String getText() {
            int current = stateA;
            int step = current + 15;
            stateB = step % 128;
            String str = this.text;
            int next = current + 89;
            stateB = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return str;
        }

        /**
         * Writes present and text under two decoded keys. When present is false, text may still
         * come from an earlier successful parse.
         */
        @Override
        public final JSONObject toJson()
                throws JSONException {
            JSONObject dict = new JSONObject();
            int presentLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 5;
            Object[] presentOut = new Object[1];
            decode("", presentLength, presentOut);
            dict.put(((String) presentOut[0]).intern(), this.present);
            int textLength = 11 - TextUtils.indexOf("", "", 0, 0);
            Object[] textOut = new Object[1];
            decode("", textLength, textOut);
            dict.put(((String) textOut[0]).intern(), this.text);
            int step = stateA + 109;
            stateB = step % 128;
            return dict;
        }

        /**
         * Decodes an obfuscated string into {@code out[0]}, keeping the first {@code length} chars.
         */
        private static void decode(String encoded, int length, Object[] out) {
            // Processes the input two chars at a time with a 16-round mix keyed by keyA to keyD,
            // then keeps the first length chars. The input must have an even length, since each
            // step reads chars[index + 1]. length must not exceed the input length, or the String
            // constructor throws.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            BlockState state = new BlockState();
            char[] result = new char[chars.length];
            state.index = 0;
            char[] block = new char[2];
            int step = cipherStateB + 39;
            cipherStateA = step % 128;
            while (state.index < chars.length) {
                block[0] = chars[state.index];
                block[1] = chars[state.index + 1];
                // The round value starts at 58224 and drops by 40503 each round, giving 17721
                // after the first round and -22782 after the second. It is reset for every pair.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    int roundStep = cipherStateB + 17;
                    cipherStateA = roundStep % 128;
                    char right = block[1];
                    char left = block[0];
                    // Each round first updates the second char from the first, then the first from
                    // the new second. It uses keyC and keyD for one half and keyA and keyB for the
                    // other, and the char casts keep every value within 16 bits.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + (char) (int) (keyC ^ 0xe23145bbf9bd87baL)
                            ^ (left >>> 5) + (char) (int) (keyD ^ 0xe23145bbf9bd87baL)));
                    block[1] = newRight;
                    int mix = newRight + sum ^ (newRight << 4) + (char) (int) (keyA ^ 0xe23145bbf9bd87baL);
                    block[0] = (char) (left - ((newRight >>> 5) + (char) (int) (keyB ^ 0xe23145bbf9bd87baL) ^ mix));
                    sum -= 40503;
                }
                result[state.index] = block[0];
                result[state.index + 1] = block[1];
                state.index += 2;
            }
            // Trimming to length drops trailing chars of the last pair; for example, length 5 from
            // a 6-char input keeps five.
            out[0] = new String(result, 0, length);
        }

        /**
         * Sets the four round keys that decode reads; the static initializer calls it before
         * anything else in the class.
         */
        static void initKeys() {
            keyA = '\ue0f3';
            keyB = '\u4a88';
            keyD = '\u38a9';
            keyC = '\u05f8';
        }

        /**
         * Same rethrow-without-declaring helper as in the other records.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Common view of the records: each one can turn its fields into a JSONObject.
     */
    public static interface RecordSource {
        /**
         * May throw JSONException, which JSONObject.put raises for invalid keys or values, for
         * example a null key.
         */
        public abstract JSONObject toJson()
                throws JSONException;
    }

}
