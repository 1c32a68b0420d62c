/*
 * A mutable record of five long values, a tag string, a label string, an exception and an int
 * count, with reset, a shallow clone and a formatted toString. Every accessor also rewrites the
 * static counters stateCounter and stateIndex, which all instances share and which stay in 0..127
 * because each update is a non-negative sum taken modulo 128. The default tag and the text placed
 * between fields in toString are produced at run time by two static decoders: decodeString, which
 * mixes characters with a seed and the static key, and decodeWords, which runs a Feistel network
 * over packed words. Both decoders read keys that initKeys sets in the static initializer.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.internal.BlockCipher;
import com.velvetec.internal.DecodeState;
import com.velvetec.workmanager.datatypes.DataCloneable;

/**
 * Setters store any value without checks, including null for tag, label and error, and getters
 * hand back the stored value or reference.
 */
public final class ProtectedRecord implements DataCloneable {
    private long valueA;
    private long valueB;
    private long valueC;
    private String tag;
    private String label;
    private long valueD;
    private long valueE;
    private Exception error;
    private int count;
    /**
     * rotationIndexA and rotationIndexB are stepped only by the two decoders, apart from the
     * accessor counters, and also stay in 0..127.
     */
    private static int rotationIndexA;
    /**
     * Raw 64-bit key that decodeString combines with a fixed constant into every mixed character.
     */
    private static long key;
    /**
     * Held masked; decodeWords unmasks every entry before use.
     */
    private static int[] keyWords;
    private static int rotationIndexB = 1;
    private static int stateCounter;
    private static int stateIndex = 1;

    static {
        // Must run before the other statements so that key and keyWords hold their values by the
        // time any decoder runs.
        initKeys();
        ViewConfiguration.getMaximumFlingVelocity();
        Color.rgb(0, 0, 0);
        // stateCounter is still at its default 0 here, so stateIndex becomes 89.
        int step = stateCounter + 89;
        stateIndex = step % 128;
    }

    public ProtectedRecord() {
        // getJumpTapTimeout returns milliseconds, so for any timeout below 65536 the shift gives 0
        // and the seed is 38639.
        int seed = 38639 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] decoded = new Object[1];
        decodeString("", seed, decoded);
        // The decoded tag is interned, so records that keep this default share one String
        // instance.
        this.tag = ((String) decoded[0]).intern();
        this.count = 0;
    }

    public final void reset() {
        int step = stateCounter + 125;
        stateIndex = step % 128;
        // Puts every field back to the state the constructor leaves, including a freshly decoded
        // default tag, so a reset record matches a new one field for field.
        this.label = null;
        this.valueA = 0L;
        this.valueB = 0L;
        this.valueC = 0L;
        this.valueD = 0L;
        this.valueE = 0L;
        this.error = null;
        this.count = 0;
        int seed = 38639 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] decoded = new Object[1];
        decodeString("", seed, decoded);
        this.tag = ((String) decoded[0]).intern();
        int nextStep = stateCounter + 107;
        stateIndex = nextStep % 128;
    }

    public final long getValueA() {
        int step = stateCounter + 103;
        int index = stateIndex = step % 128;
        long value = this.valueA;
        int nextStep = index + 21;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final void setValueA(long value) {
        int step = stateCounter + 87;
        stateIndex = step % 128;
        int parity = step % 2;
        this.valueA = value;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final long getValueB() {
        int step = stateCounter + 5;
        int index = stateIndex = step % 128;
        long value = this.valueB;
        int nextStep = index + 17;
        stateCounter = nextStep % 128;
        return value;
    }

    public final void setValueB(long value) {
        int step = stateIndex + 123;
        stateCounter = step % 128;
        int parity = step % 2;
        this.valueB = value;
        if (parity != 0) {
            int fault = 26 / 0;
        }
    }

    public final long getValueC() {
        int step = stateCounter + 7;
        int index = stateIndex = step % 128;
        long value = this.valueC;
        int nextStep = index + 61;
        stateCounter = nextStep % 128;
        return value;
    }

    public final void setValueC(long value) {
        int step = stateCounter + 63;
        int index = step % 128;
        stateIndex = index;
        int parity = step % 2;
        this.valueC = value;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        index += 37;
        stateCounter = index % 128;
    }

    public final Exception getError() {
        int step = stateCounter + 17;
        int index = stateIndex = step % 128;
        Exception value = this.error;
        int nextStep = index + 93;
        stateCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            int fault = 56 / 0;
        }
        return value;
    }

    public final void setError(Exception value) {
        int counter = ProtectedRecord.stateCounter;
        int step = counter + 13;
        stateIndex = step % 128;
        // Only the reference is stored, so the record and the caller share the same exception
        // object.
        this.error = value;
        int nextStep = counter + 53;
        stateIndex = nextStep % 128;
    }

    public final String getTag() {
        int counter = ProtectedRecord.stateCounter;
        int step = counter + 95;
        stateIndex = step % 128;
        String value = this.tag;
        int nextStep = counter + 57;
        stateIndex = nextStep % 128;
        return value;
    }

    public final void setTag(String value) {
        int step = stateIndex + 65;
        int index = stateCounter = step % 128;
        this.tag = value;
        int nextStep = index + 97;
        stateIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final String getLabel() {
        int step = stateIndex + 33;
        stateCounter = step % 128;
        int parity = step % 2;
        String value = this.label;
        if (parity != 0) {
            int fault = 62 / 0;
        }
        return value;
    }

    public final void setLabel(String value) {
        int step = stateIndex + 121;
        stateCounter = step % 128;
        int parity = step % 2;
        this.label = value;
        if (parity != 0) {
            int fault = 36 / 0;
        }
    }

    public final long getValueD() {
        int index = ProtectedRecord.stateIndex;
        int step = index + 79;
        stateCounter = step % 128;
        long value = this.valueD;
        int nextStep = index + 103;
        stateCounter = nextStep % 128;
        return value;
    }

    public final void setValueD(long value) {
        int step = stateIndex + 15;
        stateCounter = step % 128;
        int parity = step % 2;
        this.valueD = value;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final long getValueE() {
        int index = ProtectedRecord.stateIndex;
        int step = index + 9;
        stateCounter = step % 128;
        long value = this.valueE;
        int nextStep = index + 87;
        stateCounter = nextStep % 128;
        return value;
    }

    public final void setValueE(long value) {
        int step = stateIndex + 21;
        int index = step % 128;
        stateCounter = index;
        int parity = step % 2;
        this.valueE = value;
        if (parity != 0) {
            throw null;
        }
        index += 91;
        stateIndex = index % 128;
        if (index % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final int getCount() {
        int step = stateIndex + 3;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.count;
    }

    public final void setCount(int value) {
        int step = stateIndex + 29;
        int index = step % 128;
        stateCounter = index;
        int parity = step % 2;
        this.count = value;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        index += 97;
        stateIndex = index % 128;
    }

    @Override
    public final String toString() {
        // Fixed layout: a decoded piece of text before each field, a single quote after tag and
        // after label, the exception's string form, then a closing brace.
        StringBuilder builder = new StringBuilder();
        int[] words = {};
        int wordsLength = 17 - MotionEvent.axisFromString("");
        Object[] wordsResult = new Object[1];
        decodeWords(words, wordsLength, wordsResult);
        StringBuilder aAppended = builder.append(((String) wordsResult[0]).intern()).append(valueA);
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign test yields 0 and seedB is 36037; the same pattern
        // gives seedE 39157 below.
        int seedB = 36037 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] stringResult = new Object[1];
        decodeString("", seedB, stringResult);
        StringBuilder bAppended = aAppended.append(((String) stringResult[0]).intern()).append(valueB);
        int[] emptyWords2 = {};
        // For any fling velocity below 65536 the shift gives 0, so the length passed is 17.
        int wordsLength2 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 17;
        Object[] wordsResult2 = new Object[1];
        decodeWords(emptyWords2, wordsLength2, wordsResult2);
        StringBuilder cAppended = bAppended.append(((String) wordsResult2[0]).intern()).append(valueC);
        int[] emptyWords3 = {};
        int wordsLength3 = TextUtils.getTrimmedLength("") + 9;
        Object[] wordsResult3 = new Object[1];
        decodeWords(emptyWords3, wordsLength3, wordsResult3);
        StringBuilder tagQuote = cAppended.append(((String) wordsResult3[0]).intern()).append(tag).append('\'');
        // makeMeasureSpec with size 0 and mode 0 packs to 0, so seedLabel is 20327.
        int seedLabel = View.MeasureSpec.makeMeasureSpec(0, 0) + 20327;
        Object[] stringResult2 = new Object[1];
        decodeString("", seedLabel, stringResult2);
        StringBuilder labelQuote = tagQuote.append(((String) stringResult2[0]).intern()).append(label).append('\'');
        int[] emptyWords4 = {};
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts milliseconds since boot and is positive on a running device, so
        // the sign term is 1 and the length is 9.
        int wordsLength4 = 10 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] wordsResult4 = new Object[1];
        decodeWords(emptyWords4, wordsLength4, wordsResult4);
        StringBuilder dAppended = labelQuote.append(((String) wordsResult4[0]).intern()).append(valueD);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int seedE = 39157 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        Object[] stringResult3 = new Object[1];
        decodeString("", seedE, stringResult3);
        StringBuilder eAppended = dAppended.append(((String) stringResult3[0]).intern()).append(valueE);
        int seedCount = TextUtils.indexOf("", '0', 0) + 39990;
        Object[] stringResult4 = new Object[1];
        decodeString("", seedCount, stringResult4);
        StringBuilder countAppended = eAppended.append(((String) stringResult4[0]).intern()).append(count);
        int[] emptyWords5 = {};
        long threadTime = SystemClock.currentThreadTimeMillis();
        // Thread time is not negative, so the comparison with -1 yields 1 and the length is 13.
        int wordsLength5 = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 12;
        Object[] wordsResult5 = new Object[1];
        decodeWords(emptyWords5, wordsLength5, wordsResult5);
        // StringBuilder.append(Object) goes through String.valueOf, so a null error prints as
        // "null" instead of throwing.
        String s = countAppended.append(((String) wordsResult5[0]).intern()).append(error).append('}').toString();
        // The counter step happens after the string is finished, so it has no effect on the
        // output.
        int step = stateCounter + 83;
        stateIndex = step % 128;
        return s;
    }

    @Override
    public final Object clone() {
        // The constructor decodes a default tag first, which setTag then replaces with this
        // record's tag.
        ProtectedRecord copy = new ProtectedRecord();
        // Copying through setters advances the shared counters once per call, nine calls in all,
        // unlike plain field assignment.
        copy.setValueA(this.valueA);
        copy.setValueB(this.valueB);
        copy.setValueC(this.valueC);
        copy.setTag(this.tag);
        copy.setLabel(this.label);
        copy.setValueD(this.valueD);
        copy.setValueE(this.valueE);
        // Shallow copy: the clone refers to the same exception object and the same tag and label
        // String instances.
        copy.setError(this.error);
        copy.setCount(this.count);
        int step = stateIndex + 3;
        stateCounter = step % 128;
        return copy;
    }

    // Decodes an obfuscated string by mixing each character with the seed and the static key.
    private static void decodeString(String source, int seed, Object[] out) {
        Object chars = source;
        if (source != null) {
            int step = rotationIndexB + 49;
            rotationIndexA = step % 128;
            if (step % 2 != 0) {
                source.toCharArray();
                ((Object) null).hashCode();
                throw null;
            }
            // Both loops below read this array; the source string is not used again.
            chars = source.toCharArray();
            int nextStep = rotationIndexB + 65;
            rotationIndexA = nextStep % 128;
        }
        char[] input = (char[]) chars;
        DecodeState state = new DecodeState();
        // DecodeState carries the seed and the running index through both loops.
        state.seed = seed;
        int length = input.length;
        long[] mixed = new long[length];
        state.index = 0;
        while (state.index < input.length) {
            int step = rotationIndexA + 33;
            rotationIndexB = step % 128;
            int next;
            if (step % 2 == 0) {
                mixed[state.index] = (input[state.index] & ((long) state.index & state.seed))
                        + (0xf56a1a89c0f6295fL | key);
                next = state.index;
            } else {
                int position = state.index;
                // Multiplication binds tighter than XOR, so this is c ^ (index * seed); at index 0
                // the product is 0, and with seed 38639 at index 2 the character is XORed with
                // 77278.
                long value = input[state.index] ^ (long) state.index * state.seed;
                mixed[position] = 0xf56a1a89c0f6295fL ^ key ^ value;
                next = state.index + 1;
            }
            state.index = next;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < input.length) {
            int step = rotationIndexB + 1;
            rotationIndexA = step % 128;
            // Casting to int and then char keeps only the low 16 bits, and those bits depend only
            // on the low 16 bits of the character, the product, the constant and key.
            decoded[state.index] = (char) (int) mixed[state.index];
            state.index++;
        }
        out[0] = new String(decoded);
    }

    // Decrypts pairs of packed words with a 16-round Feistel cipher keyed by the unmasked key words.
    private static void decodeWords(int[] words, int length, Object[] out) {
        BlockCipher cipher = new BlockCipher();
        char[] block = new char[4];
        char[] result = new char[words.length * 2];
        // keyWords is unmasked twice: this copy supplies only the length, while the copy below
        // supplies the contents placed into unmaskedKey.
        int[] keyCopy = keyWords;
        if (keyCopy != null) {
            int copyLength = keyCopy.length;
            int[] unmasked = new int[copyLength];
            for (int j = 0; j < copyLength; j++) {
                // The int widens to long by sign extension before the XOR, and the cast back to
                // int drops the upper half, so only the low 32 bits of the constant take effect.
                unmasked[j] = (int) (keyCopy[j] ^ 0x253204a5a750a403L);
            }
            keyCopy = unmasked;
        }
        int keyLength = keyCopy.length;
        int[] unmaskedKey = new int[keyLength];
        int[] container = keyWords;
        if (container != null) {
            int step = rotationIndexA + 79;
            rotationIndexB = step % 128;
            int containerLength = container.length;
            int[] unmaskedContainer = new int[containerLength];
            for (int k = 0; k < containerLength; k++) {
                unmaskedContainer[k] = (int) (container[k] ^ 0x253204a5a750a403L);
            }
            container = unmaskedContainer;
        }
        // unmaskedKey needs at least 18 entries, since the rounds read indexes 0 to 15 and the
        // closing step reads 16 and 17.
        System.arraycopy(container, 0, unmaskedKey, 0, keyLength);
        cipher.blockIndex = 0;
        while (cipher.blockIndex < words.length) {
            int step = rotationIndexA + 55;
            rotationIndexB = step % 128;
            // Each int carries two 16-bit chars, high half first, and two consecutive ints form
            // one 64-bit block, so words needs an even length; 0x00410042 splits into 0x0041 and
            // 0x0042.
            block[0] = (char) (words[cipher.blockIndex] >> 16);
            block[1] = (char) words[cipher.blockIndex];
            block[2] = (char) (words[cipher.blockIndex + 1] >> 16);
            block[3] = (char) words[cipher.blockIndex + 1];
            // The char halves are unsigned, so shifting and adding rebuilds exactly the original
            // 32 bits of each int.
            cipher.left = (block[0] << 16) + block[1];
            cipher.right = (block[2] << 16) + block[3];
            BlockCipher.expandKey(unmaskedKey);
            // Each round XORs left with round key n, feeds left through roundFunction into right,
            // then swaps the halves, using keys 0 to 15 in order.
            for (int round = 0; round < 16; round++) {
                int roundStep = rotationIndexB + 93;
                rotationIndexA = roundStep % 128;
                cipher.left ^= unmaskedKey[round];
                cipher.right = BlockCipher.roundFunction(cipher.left) ^ cipher.right;
                int swap = cipher.left;
                cipher.left = cipher.right;
                cipher.right = swap;
            }
            // Undoes the swap from the last round before the closing keys 16 and 17 are XORed in.
            int swap = cipher.left;
            cipher.left = cipher.right;
            cipher.right = swap;
            cipher.right ^= unmaskedKey[16];
            cipher.left ^= unmaskedKey[17];
            int tempLeft = cipher.left;
            int tempRight = cipher.right;
            // The unsigned shift splits each half back into two chars, high half first, matching
            // the input packing.
            block[0] = (char) (cipher.left >>> 16);
            block[1] = (char) cipher.left;
            block[2] = (char) (cipher.right >>> 16);
            block[3] = (char) cipher.right;
            BlockCipher.expandKey(unmaskedKey);
            // blockIndex steps by 2 ints while each block writes 4 chars, so offset blockIndex * 2
            // keeps blocks back to back; the block at int 2 fills chars 4 to 7.
            result[cipher.blockIndex * 2] = block[0];
            result[cipher.blockIndex * 2 + 1] = block[1];
            result[cipher.blockIndex * 2 + 2] = block[2];
            result[cipher.blockIndex * 2 + 3] = block[3];
            cipher.blockIndex += 2;
        }
        // Only the first length chars form the string, which trims padding from the last block;
        // length may not exceed words.length * 2.
        out[0] = new String(result, 0, length);
    }

    /**
     * Sets the raw decoder keys; the static initializer calls it once.
     */
    static void initKeys() {
        key = 3161856055858475708L;
        keyWords = new int[]{};
    }
}
