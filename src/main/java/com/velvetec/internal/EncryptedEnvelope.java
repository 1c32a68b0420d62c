/*
 * Holds five values read from a JSON object: a kind, a nonce, a tag, a numeric version and an
 * extra string. parse is the only way to build an instance. It reads two keys by literal name and
 * three by names that decode produces by walking its input backwards and mapping each code through
 * a masked lookup table. The two interleave methods present the nonce or the tag in two-character
 * groups joined by a separator the caller chooses. All methods also share static step counters,
 * which stay within 0 to 127 because every update is taken modulo 128.
 */
package com.velvetec.internal;

import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class EncryptedEnvelope {

    // Counters that steer the obfuscated control flow
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int flowCounter;
    private static int flowState = 1;

    // String decoding settings
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    /**
     * Lookup table for decode. Each entry is XORed with a fixed constant before use, and the char
     * cast keeps only the low 16 bits of the result.
     */
    private static char[] decodeTable = {};
    /**
     * XORed in decode with the same 64-bit constant; the int cast keeps the low 32 bits, which
     * become the mask subtracted from every decoded character.
     */
    private static int decodeKey = 334507846;

    /**
     * kind, nonce and tag are read with getString, so a missing key makes parse throw instead of
     * leaving the field unset.
     */
    private final String kind;
    private final String nonce;
    private final String tag;
    /**
     * Read with optInt, so it is 0 when its key is absent; extra is read with optString and
     * becomes the empty string in that case.
     */
    private final int version;
    private final String extra;

    /**
     * Private, so every instance comes from parse.
     */
    private EncryptedEnvelope(String kind, String nonce, String tag, int version, String extra) {
        this.kind = kind;
        this.nonce = nonce;
        this.tag = tag;
        this.version = version;
        this.extra = extra;
    }

    public final String getKind() {
        int step = flowState + 57;
        flowCounter = step % 128;
        String result = this.kind;
        if (step % 2 != 0) {
            int trap = 73 / 0;
        }
        return result;
    }

    // Returns the nonce with the separator inserted after every two characters
    public final String interleaveNonce(String name) {
        int step = flowCounter + 67;
        int next = step % 128;
        flowState = next;
        String value = this.nonce;
        if (value != null) {
            next += 15;
            flowCounter = next % 128;
            if (!value.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                flowCounter = (flowState + 47) % 128;
                int i = 0;
                while (i < this.nonce.length()) {
                    int branch = flowCounter + 83;
                    flowState = branch % 128;
                    if (branch % 2 == 0) {
                        sb.append(this.nonce.charAt(i));
                        if (i / 0 < this.nonce.length()) {
                            sb.append(this.nonce.charAt(i + 1));
                        }
                    } else {
                        // Appends the character at i and, if it exists, the one at i+1, so odd
                        // lengths end with a single character; nonce "abcde" with ":" gives
                        // "ab:cd:e".
                        sb.append(this.nonce.charAt(i));
                        if (i + 1 < this.nonce.length()) {
                            sb.append(this.nonce.charAt(i + 1));
                        }
                    }
                    i += 2;
                    if (i >= this.nonce.length()) {
                        break;
                    }
                    sb.append(name);
                }
                return sb.toString();
            }
        }
        return null;
    }

    // Returns the tag with the separator inserted after every two characters
    public final String interleaveTag(String name) {
        // Null or empty tags give null, the same as the nonce version.
        String value = this.tag;
        if (value != null && !value.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (i < this.tag.length()) {
                flowCounter = (flowState + 83) % 128;
                sb.append(this.tag.charAt(i));
                int nextIndex = i + 1;
                if (nextIndex < this.tag.length()) {
                    sb.append(this.tag.charAt(nextIndex));
                }
                // pairEnd is where the next pair starts; reaching the length stops the loop before
                // a separator is added. Tag "a1b2" with "-": the pair "a1" is followed by "-"
                // because 2 < 4, then "b2" ends at 4, giving "a1-b2".
                int pairEnd = i + 2;
                if (pairEnd >= this.tag.length()) {
                    break;
                }
                int branch = flowCounter + 117;
                flowState = branch % 128;
                if (branch % 2 == 0) {
                    sb.append(name);
                    i += 3;
                    continue;
                }
                sb.append(name);
                i = pairEnd;
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Malformed JSON, or a missing first decoded key, nonce or tag, throws JSONException. version
     * and extra fall back to defaults instead.
     */
    public static EncryptedEnvelope parse(String name) throws Exception {
        JSONObject json = new JSONObject(name);
        Object[] kindKey = new Object[1];
        // The offset is 127 minus a shifted platform configuration value. decode adds it to each
        // input code before indexing its table, and the resulting key name is interned before the
        // lookup.
        decode(null, 127 - (ViewConfiguration.getTouchSlop() >> 8), null, "", kindKey);
        String kind = json.getString(((String) kindKey[0]).intern());
        String nonce = json.getString("nonce");
        String tag = json.getString("tag");
        Object[] versionKey = new Object[1];
        decode(null, 127 - Drawable.resolveOpacity(0, 0), null, "", versionKey);
        int version = json.optInt(((String) versionKey[0]).intern());
        Object[] extraKey = new Object[1];
        decode(null, 127 - (ViewConfiguration.getLongPressTimeout() >> 16), null, "", extraKey);
        String extra = json.optString(((String) extraKey[0]).intern());
        EncryptedEnvelope envelope = new EncryptedEnvelope(kind, nonce, tag, version, extra);
        int step = flowCounter + 5;
        flowState = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return envelope;
    }

    // Decodes an obfuscated string into out[0]
    private static void decode(String chars, int offset, int[] codes, String bytes, Object[] out) {
        try {
            int step = decodeCounter + 49;
            decodeState = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // ISO-8859-1 maps each char to exactly one byte, so encoded has the same length as the
            // string. Chars above 0x7F become negative Java bytes before the offset is added.
            byte[] encoded = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charCodes = null;
            if (chars != null) {
                int charStep = decodeState + 35;
                decodeCounter = charStep % 128;
                if (charStep % 2 != 0) {
                    chars.toCharArray();
                    throw null;
                }
                charCodes = chars.toCharArray();
            }
            DecodeCursor cursor = new DecodeCursor();
            char[] table = decodeTable;
            if (table != null) {
                int tableLength = table.length;
                char[] unmasked = new char[tableLength];
                decodeCounter = (decodeState + 55) % 128;
                // Unmasks into a fresh array, so decodeTable itself is never modified.
                for (int j = 0; j < tableLength; j++) {
                    unmasked[j] = (char) (int) (table[j] ^ 0xb5d7851313f02f9aL);
                }
                table = unmasked;
            }
            int mask = (int) (0xb5d7851313f02f9aL ^ decodeKey);
            if (decodeFromBytes) {
                cursor.length = encoded.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                decodeCounter = (decodeState + 95) % 128;
                while (cursor.index < cursor.length) {
                    // For a three-byte input, result[0] comes from encoded[2] and result[2] from
                    // encoded[0]. Each byte plus offset indexes the unmasked table, and mask is
                    // then subtracted.
                    result[cursor.index] = (char) (table[encoded[cursor.length - 1 - cursor.index] + offset] - mask);
                    cursor.index++;
                }
                out[0] = new String(result);
                return;
            }
            if (decodeFromChars) {
                cursor.length = charCodes.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // Same reversal over the char codes, except that the offset is subtracted
                    // instead of added.
                    result[cursor.index] = (char) (table[charCodes[cursor.length - 1 - cursor.index] - offset] - mask);
                    cursor.index++;
                }
                out[0] = new String(result);
                return;
            }
            cursor.length = codes.length;
            char[] result = new char[cursor.length];
            restart:
            while (true) {
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    int loopStep = decodeCounter + 105;
                    decodeState = loopStep % 128;
                    if (loopStep % 2 == 0) {
                        result[cursor.index] = (char) (table[codes[cursor.length - cursor.index] - offset] * mask);
                        continue restart;
                    }
                    // The same step for the int array codes, again subtracting the offset.
                    result[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - offset] - mask);
                    cursor.index++;
                }
                out[0] = new String(result);
                return;
            }
        } catch (Throwable thrown) {
            // Every failure, including the checked UnsupportedEncodingException from getBytes,
            // leaves unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased to a plain Throwable cast, so a checked exception escapes without a
     * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
