/*
 * Snapshots the device's android.os.Build identification strings into an instance and renders them
 * as a JSON object. collect() fills every field and the getters return them unchanged. toString()
 * gets each JSON key at runtime from decodeString or decodeWithKeys, which return their text
 * through a one-element Object array. The static rotor and cipher counters are shared across all
 * instances and calls: every accessor and decoder advances them modulo 128, and their parity picks
 * branches. The static initializer runs initKeys() before any decode can read the key fields.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.CharCipher;
import com.velvetec.internal.CipherCursor;

import org.json.JSONObject;

public class DeviceBuildInfo {
    // Counters stepped by the decoders; their parity selects opaque branches.
    private static int cipherTock;
    /**
     * Starts at 1, so the first decodeString call begins from an odd counter.
     */
    private static int cipherTick = 1;
    /**
     * Combined with a fixed constant by XOR in decodeString, where it both keys CharCipher.decrypt
     * and scales the per-character mask.
     */
    private static long longKey;
    // Counters stepped by every accessor; their parity selects opaque branches.
    private static int rotorA;
    private static int rotorB;
    private String board;
    private static int charOffset;
    private String bootloader;
    private static int offsetKey;
    private String brand;
    private static int intKey;
    private String device;
    /**
     * Set by initKeys(); decodeWithKeys reads it from the top index downward when it is non-null.
     */
    private static byte[] byteTable;
    private String fingerprint;
    private String hardware;
    /**
     * No assignment appears in this class, so decodeWithKeys reaches its shortTable paths only
     * when byteTable is null.
     */
    private static short[] shortTable;
    private String manufacturer;
    private String model;
    private String product;
    private String tags;

    public final String getTags() {
        // Each step adds a fixed amount and wraps into 0..127. For example, with rotorA = 10,
        // rotorB becomes 37, and then rotorA becomes (37 + 3) % 128 = 40.
        int stepNext1 = rotorA + 27;
        rotorB = stepNext1 % 128;
        String ret = tags;
        int stepNext2 = rotorB + 3;
        rotorA = stepNext2 % 128;
        return ret;
    }

    public final String getProduct() {
        // Both steps start from the same snapshot of rotorA. The second assignment therefore
        // overwrites the first instead of chaining from it.
        int base = rotorA;
        int stepNext1 = base + 31;
        rotorB = stepNext1 % 128;
        if (stepNext1 % 2 == 0) {
            throw null;
        }
        String ret = product;
        int stepNext2 = base + 5;
        rotorB = stepNext2 % 128;
        if (stepNext2 % 2 == 0) {
            throw null;
        }
        return ret;
    }

    public final String getModel() {
        int base = rotorB;
        int stepNext1 = base + 77;
        rotorA = stepNext1 % 128;
        String ret;
        if (stepNext1 % 2 != 0) {
            ret = model;
            int stepA6 = 70 / 0;
        } else {
            ret = model;
        }
        int stepNext2 = base + 79;
        rotorA = stepNext2 % 128;
        if (stepNext2 % 2 != 0) {
            int stepA7 = 83 / 0;
        }
        return ret;
    }

    public final String getManufacturer() {
        int base = rotorA;
        int stepNext1 = base + 107;
        rotorB = stepNext1 % 128;
        String ret = manufacturer;
        int stepNext2 = base + 33;
        rotorB = stepNext2 % 128;
        return ret;
    }

    public final String getHardware() {
        int stepNext1 = rotorA + 63;
        rotorB = stepNext1 % 128;
        String ret = hardware;
        if (stepNext1 % 2 == 0) {
            int stepA5 = 49 / 0;
        }
        return ret;
    }

    public final String getFingerprint() {
        int stepNext1 = rotorB + 7;
        rotorA = stepNext1 % 128;
        String ret;
        if (stepNext1 % 2 != 0) {
            ret = fingerprint;
            int stepA2 = 65 / 0;
        } else {
            ret = fingerprint;
        }
        int stepNext2 = rotorA + 39;
        rotorB = stepNext2 % 128;
        return ret;
    }

    public final String getDevice() {
        int stepNext1 = rotorA + 107;
        rotorB = stepNext1 % 128;
        if (stepNext1 % 2 == 0) {
            throw null;
        }
        return device;
    }

    public final String getBrand() {
        int base = rotorA;
        int stepNext1 = base + 83;
        rotorB = stepNext1 % 128;
        String ret = brand;
        int stepNext2 = base + 5;
        rotorB = stepNext2 % 128;
        return ret;
    }

    public final String getBootloader() {
        int stepNext1 = rotorB + 21;
        rotorA = stepNext1 % 128;
        String ret8;
        if (stepNext1 % 2 == 0) {
            ret8 = bootloader;
        } else {
            ret8 = bootloader;
            int stepA7 = 36 / 0;
        }
        int stepNext2 = rotorA + 65;
        rotorB = stepNext2 % 128;
        if (stepNext2 % 2 == 0) {
            throw null;
        }
        return ret8;
    }

    public final String getBoard() {
        int base = rotorA;
        int stepNext1 = base + 17;
        rotorB = stepNext1 % 128;
        if (stepNext1 % 2 == 0) {
            throw null;
        }
        String ret = board;
        int stepNext2 = base + 31;
        rotorB = stepNext2 % 128;
        return ret;
    }

    /**
     * Builds a new instance on each call. It copies the ten Build constants directly, so a null
     * from Build stays null in the field.
     */
    public static DeviceBuildInfo collect() {
        DeviceBuildInfo info = new DeviceBuildInfo();
        info.board = Build.BOARD;
        info.bootloader = Build.BOOTLOADER;
        info.brand = Build.BRAND;
        info.device = Build.DEVICE;
        info.fingerprint = Build.FINGERPRINT;
        info.hardware = Build.HARDWARE;
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.product = Build.PRODUCT;
        info.tags = Build.TAGS;
        int stepNext2 = rotorB + 43;
        rotorA = stepNext2 % 128;
        if (stepNext2 % 2 != 0) {
            throw null;
        }
        return info;
    }

    static {
        // Seeds rotorB before initKeys() runs. This ordering means the key fields are already set
        // before any instance method can call a decoder.
        rotorB = 1;
        initKeys();
        int stepNext1 = rotorA + 67;
        rotorB = stepNext1 % 128;
    }

    @Override
    public String toString() {
        // Each field goes in under its own key, which is decoded on demand and interned, so equal
        // keys share one String instance.
        JSONObject obj = new JSONObject();
        try {
            String key0 = "";
            Object[] key1 = new Object[1];
            // Receives its result through key1[0] rather than a return value. The cast to String
            // relies on decodeString always filling slot 0.
            decodeString(key0, TextUtils.getOffsetBefore("", 0), key1);
            obj.put(((String) key1[0]).intern(), board);
            String key2 = "";
            Object[] key3 = new Object[1];
            decodeString(key2, KeyEvent.getDeadChar(0, 0), key3);
            obj.put(((String) key3[0]).intern(), bootloader);
            String key4 = "";
            Object[] key5 = new Object[1];
            decodeString(key4, Color.green(0), key5);
            obj.put(((String) key5[0]).intern(), brand);
            String key6 = "";
            Object[] key7 = new Object[1];
            decodeString(key6, ((SystemClock.elapsedRealtimeNanos() > 0L ? 1 : (SystemClock.elapsedRealtimeNanos() == 0L ? 0 : -1)) - 1), key7);
            obj.put(((String) key7[0]).intern(), device);
            String key8 = "";
            Object[] key9 = new Object[1];
            decodeString(key8, View.getDefaultSize(0, 0), key9);
            obj.put(((String) key9[0]).intern(), fingerprint);
            String key10 = "";
            Object[] key11 = new Object[1];
            // The five arguments are offset, startIndex, mask, shift and firstChar. They are
            // derived from Android calls and fixed numbers and then combined inside decodeWithKeys
            // with the static keys.
            decodeWithKeys((-102 - Color.red(0)), ((android.os.Process.myPid() >> 22) + 278078017), (byte) (AndroidCharacter.getMirror('0') - 48), (short) ((TypedValue.complexToFraction(0,0.0f,0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0,0.0f,0.0f) == 0.0f ? 0 : -1))), (15260072 - View.combineMeasuredStates(0, 0)), key11);
            obj.put(((String) key11[0]).intern(), hardware);
            String key12 = "";
            Object[] key13 = new Object[1];
            decodeString(key12, TextUtils.indexOf("", "", 0, 0), key13);
            obj.put(((String) key13[0]).intern(), manufacturer);
            String key14 = "";
            Object[] key15 = new Object[1];
            decodeString(key14, ((ExpandableListView.getPackedPositionForGroup(0) > 0L ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : -1))), key15);
            obj.put(((String) key15[0]).intern(), model);
            String key16 = "";
            Object[] key17 = new Object[1];
            decodeWithKeys(((ViewConfiguration.getTapTimeout() >> 16) - 103), (278078024 - (ViewConfiguration.getWindowTouchSlop() >> 8)), (byte) View.getDefaultSize(0, 0), (short) (TextUtils.indexOf("", '0', 0, 0) + 1), ((15260080 - (ViewConfiguration.getTouchSlop() >> 8))), key17);
            obj.put(((String) key17[0]).intern(), product);
            String key18 = "";
            Object[] key19 = new Object[1];
            decodeString(key18, TextUtils.getOffsetAfter("", 0), key19);
            obj.put(((String) key19[0]).intern(), tags);
            int stepNext1 = rotorA + 113;
            rotorB = stepNext1 % 128;
        } catch (Exception e) {
            ViewConfiguration.getZoomControlsTimeout();
            ViewConfiguration.getMaximumDrawingCacheSize();
            ViewConfiguration.getGlobalActionKeyTimeout();
            ExpandableListView.getPackedPositionForChild(0, 0);
            ViewConfiguration.getFadingEdgeLength();
            e.getMessage();
        }
        // Keys that JSONObject holds with a null value are left out of this text.
        String ret = obj.toString();
        int stepNext2 = rotorB + 103;
        rotorA = stepNext2 % 128;
        return ret;
    }

    // Decodes an obfuscated key string and stores the result in output[0].
    private static void decodeString(String input, int flag, Object[] output) {
        // Only advances the shared decoder counters. The decoded text does not depend on them.
        int stepNext1 = cipherTick + 73;
        cipherTock = stepNext1 % 128;
        if (stepNext1 % 2 != 0) {
            int stepA1 = 47 / 0;
        }
        char[] carr = input == null ? null : input.toCharArray();
        CharCipher cipher = new CharCipher();
        // The key passed is longKey XOR a fixed constant, which is the same value used for the
        // masking loop below.
        char[] decrypted = CharCipher.decrypt((longKey ^ 0xe8bc8df1cf03a916L), carr, flag);
        cipher.position = 4;
        // The first four decrypted characters serve as a repeating key. Each later character at
        // position p is XORed with decrypted[p % 4] and with (p - 4) times the key. For example, p
        // = 5 uses decrypted[1] and 1 × key.
        while (cipher.position < decrypted.length) {
            cipher.offset = cipher.position - 4;
            decrypted[cipher.position] =
                    (char) (decrypted[cipher.position] ^ decrypted[cipher.position % 4] ^ (int) (cipher.offset * (int) (longKey ^ 0xe8bc8df1cf03a916L)));
            cipher.position++;
        }
        // The four key characters are dropped here. With fewer than four decrypted characters the
        // count is negative and the String constructor throws StringIndexOutOfBoundsException.
        String ret = new String(decrypted, 4, decrypted.length - 4);
        int stepNext2 = cipherTock + 39;
        cipherTick = stepNext2 % 128;
        output[0] = ret;
    }

    // Rebuilds an obfuscated key string from the key tables and stores it in output[0].
    private static void decodeWithKeys(int offset, int startIndex, byte mask, short shift, int firstChar, Object[] output) {
        CipherCursor cursor = new CipherCursor();
        StringBuilder builder = new StringBuilder();
        // The requested length is offset shifted by a value derived from intKey. Only the exact
        // result -1 makes the code read the real length from the tables.
        int length = offset + (int) (intKey ^ 0x750a883d954048d6L);
        boolean neg = length == -1;
        // When byteTable is non-null, the branch on stepNext6 parity reads the length from a byte
        // entry. Otherwise it reads it from shortTable. In both cases the entry index is
        // startIndex adjusted by a value derived from offsetKey.
        if (neg) {
            byte[] keyBytes = byteTable;
            if (keyBytes != null) {
                byte[] decoded = new byte[keyBytes.length];
                int i = 0;
                while (i < keyBytes.length) {
                    decoded[i] = (byte) (keyBytes[i] ^ 0x750a883d954048d6L);
                    i++;
                    int stepNext5 = cipherTick + 61;
                    cipherTock = stepNext5 % 128;
                }
                keyBytes = decoded;
            }
            if (keyBytes != null) {
                int stepNext6 = cipherTock + 19;
                cipherTick = stepNext6 % 128;
                length = (byte) (stepNext6 % 2 == 0
                        ? (byte) (byteTable[startIndex >> (int) (offsetKey / 8433703050283075798L)] & 0x750a883d954048d6L)
                                % (int) (intKey * 8433703050283075798L)
                        : (byte) (byteTable[(int) (offsetKey ^ 0x750a883d954048d6L) + startIndex] ^ 0x750a883d954048d6L)
                                + (int) (intKey ^ 0x750a883d954048d6L));
            } else {
                length = (short) ((short) (shortTable[(int) (offsetKey ^ 0x750a883d954048d6L) + startIndex] ^ 0x750a883d954048d6L)
                        + (int) (intKey ^ 0x750a883d954048d6L));
            }
        }
        // A length of zero or less skips the whole build, and output[0] becomes an empty string.
        if (length > 0) {
            int tick = cipherTick;
            int stepNext7 = tick + 99;
            cipherTock = stepNext7 % 128;
            // Characters are read backwards, starting from near the end of the length-sized span
            // that begins at the adjusted startIndex.
            int start = startIndex + length - 2 + (int) (offsetKey ^ 0x750a883d954048d6L);
            int extra;
            if (neg) {
                tick += 109;
                cipherTock = tick % 128;
                // Only the -1 length path can add an extra 1 to the start index, and only when the
                // stepped counter is even.
                extra = tick % 2 == 0 ? 1 : 0;
            } else {
                extra = 0;
            }
            cursor.index = start + extra;
            // The first character does not come from a table. It is firstChar shifted by a value
            // derived from charOffset, which is why the loop starts at count 1.
            cursor.current = (char) (firstChar + (int) (charOffset ^ 0x750a883d954048d6L));
            builder.append(cursor.current);
            cursor.previous = cursor.current;
            byte[] keyBytes1 = byteTable;
            if (keyBytes1 != null) {
                int stepNext12 = cipherTick + 35;
                cipherTock = stepNext12 % 128;
                byte[] decoded1 = new byte[keyBytes1.length];
                for (int i2 = 0; i2 < keyBytes1.length; i2++) {
                    decoded1[i2] = (byte) (keyBytes1[i2] ^ 0x750a883d954048d6L);
                }
                keyBytes1 = decoded1;
            }
            boolean hasKeyBytes = keyBytes1 != null;
            // Each following character is computed from the previous character and the next table
            // entry, which is transformed by shift and mask. Changing one table entry therefore
            // changes every character after it.
            for (cursor.count = 1; cursor.count < length; cursor.count++) {
                if (hasKeyBytes) {
                    int stepNext13 = cipherTock + 13;
                    cipherTick = stepNext13 % 128;
                    int next;
                    if (stepNext13 % 2 == 0) {
                        // Post-decrement moves cursor.index one slot toward the start of the table
                        // for each character.
                        byte next2 = (byte) (byteTable[cursor.index--] & 0x750a883d954048d6L);
                        next = cursor.previous / ((byte) (next2 << shift) & mask);
                    } else {
                        byte next2 = (byte) (byteTable[cursor.index--] ^ 0x750a883d954048d6L);
                        next = cursor.previous + ((byte) (next2 + shift) ^ mask);
                    }
                    cursor.current = (char) next;
                } else {
                    // Reached only when byteTable is null. It uses the same running scheme over
                    // shortTable with short arithmetic.
                    short next2 = (short) (shortTable[cursor.index--] ^ 0x750a883d954048d6L);
                    cursor.current = (char) (cursor.previous + ((short) (next2 + shift) ^ mask));
                }
                builder.append(cursor.current);
                cursor.previous = cursor.current;
            }
        }
        output[0] = builder.toString();
    }

    /**
     * Package-private and called from the static initializer. Calling it again restores every key
     * field and replaces byteTable with a new array.
     */
    static void initKeys() {
        longKey = 4234172380607564616L;
        charOffset = 1784114710;
        offsetKey = 2049742185;
        intKey = -1790949192;
        byteTable = new byte[]{};
    }
}
