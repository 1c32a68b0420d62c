/*
 * Writes an XML element whose node comes from an ElementFactory and whose three attributes carry
 * the version, level and count integers. The element name and the attribute names are decoded at
 * runtime from int arrays by decode(), a 16-round block routine keyed by the static cipherKey
 * array. getTimestamp() reads the timestamp of the first entry when entries exist. The setters
 * only store values, and writeAttributes() writes whatever the fields hold at that moment.
 */
package com.velvetec.internal;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.util.CollectionUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class VersionedElementWriter extends ElementWriter {
    private static int decodeState;
    private static int decodeIndex = 1;
    // Opaque control-flow counters
    private static int flowState;
    private static int flowIndex = 1;
    // placeholder key
    private static int[] cipherKey = new int[18];
    private int version = 0;
    private int level = 0;
    private int count = 0;

    private static Element buildElement(Document doc, ElementFactory element) {
        int i1 = flowState + 121;
        flowIndex = i1 % 128;
        Element result = element.create(doc);
        int i3 = flowIndex + 125;
        flowState = i3 % 128;
        return result;
    }

    @Override
    protected final Element createElement(Document doc, Object elemntReader) {
        int i1 = flowState + 1;
        flowIndex = i1 % 128;
        Element buildElement = buildElement(doc, (ElementFactory) elemntReader);
        int i3 = flowIndex + 27;
        flowState = i3 % 128;
        return buildElement;
    }

    public final int getVersion() {
        int i1 = flowIndex + 111;
        int i2 = flowState = i1 % 128;
        int version = this.version;
        int i4 = i2 + 33;
        flowIndex = i4 % 128;
        return version;
    }

    public final void setVersion(int version) {
        int i1 = flowState;
        int i2 = i1 + 117;
        flowIndex = i2 % 128;
        this.version = version;
        int i4 = i1 + 27;
        flowIndex = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 95 / 0;
        }
    }

    public final int getLevel() {
        int i1 = flowState;
        int i2 = i1 + 61;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        int level = this.level;
        i1 += 103;
        flowIndex = i1 % 128;
        if (i1 % 2 == 0) {
            int i4 = 47 / 0;
        }
        return level;
    }

    public final void setLevel(int i) {
        int i2 = flowState + 125;
        int i3 = flowIndex = i2 % 128;
        this.level = i;
        int i5 = i3 + 93;
        flowState = i5 % 128;
    }

    public final int getCount() {
        int i1 = flowState;
        int i2 = i1 + 79;
        flowIndex = i2 % 128;
        int count = this.count;
        int i5 = i1 + 13;
        flowIndex = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return count;
    }

    public final void setCount(int i) {
        int i2 = flowIndex + 69;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        this.count = i;
        if (i3 != 0) {
            throw null;
        }
    }

    /**
     * CollectionUtils.isEmpty treats both null and an empty list as empty, so 0 is returned when
     * there are no entries. Otherwise the first entry is cast to ElementFactory and supplies the
     * timestamp.
     */
    public final long getTimestamp() {
        int i1 = flowState + 39;
        flowIndex = i1 % 128;
        if (i1 % 2 == 0) {
            CollectionUtils.isEmpty(getEntries());
            ((Object) null).hashCode();
            throw null;
        }
        if (!CollectionUtils.isEmpty(getEntries())) {
            int i2 = flowState + 123;
            flowIndex = i2 % 128;
            return ((ElementFactory) getEntries().get(0)).getTimestamp();
        }
        int i2 = flowIndex + 39;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return 0L;
    }

    @Override
    protected final String getName() {
        int i1 = flowIndex + 63;
        flowState = i1 % 128;
        Object decoded;
        if (i1 % 2 != 0) {
            int[] data = {461324475, -1692702692, 939302255, -1058207408, -1428661191, 1882988390};
            int length = 21 % ExpandableListView.getPackedPositionType(0L);
            Object[] out = new Object[1];
            decode(data, length, out);
            decoded = out[0];
        } else {
            int[] data = {461324475, -1692702692, 939302255, -1058207408, -1428661191, 1882988390};
            int length = 12 - ExpandableListView.getPackedPositionType(0L);
            Object[] out = new Object[1];
            decode(data, length, out);
            decoded = out[0];
        }
        String intern = ((String) decoded).intern();
        int i2 = flowIndex + 11;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return intern;
    }

    @Override
    protected final void writeAttributes(Element element) {
        int i1 = flowState + 13;
        flowIndex = i1 % 128;
        int[] data = {1018985689, 151727418, -2132422594, 911797244, -1000632807, -970664092};
        int length = 8 - android.os.Process.getGidForName("");
        Object[] out = new Object[1];
        decode(data, length, out);
        element.setAttribute(((String) out[0]).intern(), Integer.toString(this.version));
        int[] data1 = {1018985689, 151727418, -2132422594, 911797244, 340617940, -1430602870, -2137217345, 1939877175};
        int length1 = 16 - View.combineMeasuredStates(0, 0);
        Object[] out1 = new Object[1];
        decode(data1, length1, out1);
        element.setAttribute(((String) out1[0]).intern(), Integer.toString(this.level));
        int[] data2 = {1018985689, 151727418, -1880689152, 672025405};
        int length2 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7;
        Object[] out2 = new Object[1];
        decode(data2, length2, out2);
        element.setAttribute(((String) out2[0]).intern(), Integer.toString(this.count));
        int i6 = flowIndex + 47;
        flowState = i6 % 128;
    }

    // Decrypts the block-encoded data and stores the first `length` chars as a String in out[0].
    private static void decode(int[] data, int length, Object[] out) {
        // data must have an even number of ints, because each block reads data[index] and
        // data[index + 1]. The output buffer holds two chars per int, and the first length chars
        // become the string.
        CipherBlock block = new CipherBlock();
        char[] cs = new char[4];
        char[] chars = new char[data.length * 2];
        int[] key = VersionedElementWriter.cipherKey;
        if (key != null) {
            int keyLength = key.length;
            int[] masked = new int[keyLength];
            for (int i2 = 0; i2 < keyLength; i2++) {
                // The int is widened to long and truncated back to int, so each element is
                // effectively XORed with the low 32 bits of the constant. This masked copy is used
                // only for its length.
                masked[i2] = (int) (key[i2] ^ 0x253204a5a750a403L);
            }
            key = masked;
        }
        int keyLength = key.length;
        int[] roundKeys = new int[keyLength];
        // roundKeys receives a separately masked copy, which must have at least 18 entries, since
        // rounds use indices 0 to 15 and the final whitening steps use 16 and 17.
        int[] source = VersionedElementWriter.cipherKey;
        if (source != null) {
            int i2 = decodeIndex + 119;
            decodeState = i2 % 128;
            int sourceLength;
            int[] masked;
            if (i2 % 2 != 0) {
                sourceLength = source.length;
                masked = new int[sourceLength];
            } else {
                sourceLength = source.length;
                masked = new int[sourceLength];
            }
            for (int i3 = 0; i3 < sourceLength; i3++) {
                masked[i3] = (int) (source[i3] ^ 0x253204a5a750a403L);
            }
            int i3 = decodeState + 61;
            decodeIndex = i3 % 128;
            source = masked;
        }
        System.arraycopy(source, 0, roundKeys, 0, keyLength);
        block.index = 0;
        while (block.index < data.length) {
            int i2 = decodeState + 73;
            decodeIndex = i2 % 128;
            // Each int is split into its high and low 16-bit chars, and then each pair is joined
            // back into the 32-bit left and right halves.
            cs[0] = (char) (data[block.index] >> 16);
            cs[1] = (char) data[block.index];
            cs[2] = (char) (data[block.index + 1] >> 16);
            cs[3] = (char) data[block.index + 1];
            block.left = (cs[0] << 16) + cs[1];
            block.right = (cs[2] << 16) + cs[3];
            CipherBlock.permute(roundKeys);
            // In each round, left is XORed with its round key, right is XORed with mix(left), and
            // the halves swap.
            for (int round = 0; round < 16; round++) {
                int i5 = decodeState + 63;
                decodeIndex = i5 % 128;
                block.left ^= roundKeys[round];
                block.right = CipherBlock.mix(block.left) ^ block.right;
                int temp = block.left;
                block.left = block.right;
                block.right = temp;
            }
            // This swap undoes the swap from the last round before the final keys 16 and 17 are
            // applied.
            int temp = block.left;
            block.left = block.right;
            block.right = temp;
            block.right ^= roundKeys[16];
            block.left ^= roundKeys[17];
            int leftCopy = block.left;
            int rightCopy = block.right;
            cs[0] = (char) (block.left >>> 16);
            cs[1] = (char) block.left;
            cs[2] = (char) (block.right >>> 16);
            cs[3] = (char) block.right;
            // roundKeys is permuted both before and after every block, so its state carries over
            // from block to block and block order matters.
            CipherBlock.permute(roundKeys);
            chars[block.index * 2] = cs[0];
            chars[block.index * 2 + 1] = cs[1];
            chars[block.index * 2 + 2] = cs[2];
            chars[block.index * 2 + 3] = cs[3];
            // index steps by 2 ints per block, which matches the 4 chars written at index * 2 to
            // index * 2 + 3.
            block.index += 2;
        }
        out[0] = new String(chars, 0, length);
    }
}
