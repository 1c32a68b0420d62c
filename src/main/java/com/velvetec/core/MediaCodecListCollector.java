/*
 * Scans the device's media codecs once and keeps the outcome in a lazily created shared instance.
 * getInstance makes a reflective call, then builds a JSON array with one object per codec, holding
 * its name and its comma-joined supported types. It passes that JSON text to a reflectively found
 * method and stores the returned string with the codec count, which getCodecTotal and getResult
 * then expose. On an exception it reports through another reflective method and leaves the
 * instance null, so a later call scans again. The static stateA and stateB counters are rewritten
 * by every method from each other's values.
 */
package com.velvetec.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.ResultCallback;
import com.velvetec.internal.PairDecodeIndex;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An instance is only filled in by getInstance, so the getters are meaningful only on the object
 * that call returns.
 */
public final class MediaCodecListCollector {

    /**
     * decode rewrites decodeState from decodeCounter once per character pair and once per round.
     */
    private static int decodeCounter;
    private static int decodeState = 1;

    /**
     * Stays null until a scan finds at least one codec, and is reset to null after a failed scan.
     */
    private static MediaCodecListCollector instance;

    /**
     * Copied from MediaCodecList.getCodecCount once every codec has been added to the JSON array.
     */
    private int codecTotal;
    /**
     * Holds the string the reflective encoder returned for the JSON text, not the JSON itself.
     */
    private String result;

    private static char keyB;

    private static int stateA = 1;
    private static char keyA;

    private static char keyD;

    private static char keyC;
    /**
     * stateA and stateB are mod-128 counters that each method derives from the other one and
     * writes back.
     */
    private static int stateB;

    /**
     * The four key chars are used only inside decode, where each is XORed with the same 64-bit
     * constant and cut back to its low 16 bits.
     */
    private static void initKeys() {
        keyA = (char) 21647;
        keyB = (char) 52760;
        keyC = (char) 39087;
        keyD = (char) 30318;
    }

    static {
        // Runs first in the static initializer so that the keys are set before any decode call can
        // read them.
        initKeys();
        ViewConfiguration.getMaximumDrawingCacheSize();
        MotionEvent.axisFromString("");
        stateA = (stateB + 29) % 128;
    }

    /**
     * The unchecked cast lets a checked Throwable leave a method that declares none. The call site
     * infers T as an unchecked type, and the RuntimeException return type only lets callers write
     * "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static MediaCodecListCollector getInstance() {
        try {
            int counter = stateB + 125;
            stateA = counter % 128;
            if (counter % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // The scan runs only while no instance exists, so a successful result is reused by
            // later calls.
            if (instance == null) {
                try {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Object[] tagOut = new Object[1];
                    decode("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 37, tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    try {
                        Object[] param = new Object[2];
                        param[1] = tag;
                        param[0] = false;
                        // Reflective methods are looked up once and cached by id
                        Object method = ResultCallback.getApMldMacAddress.get(1737089076);
                        if (method == null) {
                            method = ((Class) ResultCallback.cancel((ViewConfiguration.getMaximumDrawingCacheSize()
                                    >> 24) + 14374, (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 35))
                                    .getMethod("ResultCallback", boolean.class, String.class);
                            ResultCallback.getApMldMacAddress.put(1737089076, method);
                        }
                        ((Method) method).invoke(null, param);
                    } catch (Throwable t) {
                        // Method.invoke wraps the target's exception, so its cause is rethrown to
                        // surface the original; a Throwable with no cause is rethrown as is.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    JSONArray localJSONArray = new JSONArray();
                    int i = MediaCodecList.getCodecCount();
                    // With zero codecs no instance is created, the result stays null, and the next
                    // call tries again.
                    if (i > 0) {
                        // The instance is assigned before the loop, so if a later step throws, the
                        // catch block must clear it.
                        instance = new MediaCodecListCollector();
                        int j = 0;
                        while (j < i) {
                            MediaCodecInfo localCodecInfo = MediaCodecList.getCodecInfoAt(j);
                            JSONObject localJSONObject = new JSONObject();
                            Object[] nameKey = new Object[1];
                            decode("", 4 - ExpandableListView.getPackedPositionType(0L), nameKey);
                            // Each object gets two keys produced by decode: one maps to the codec
                            // name and the other to the joined type list.
                            localJSONObject.put(((String) nameKey[0]).intern(), localCodecInfo.getName());
                            Object[] typesKey = new Object[1];
                            decode("", 14 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), typesKey);
                            localJSONObject.put(((String) typesKey[0]).intern(),
                                    joinTypes(localCodecInfo.getSupportedTypes()));
                            localJSONArray.put(localJSONObject);
                            j++;
                        }
                        MediaCodecListCollector created = instance;
                        created.codecTotal = i;
                        // The whole array is serialized once, after every codec has been added,
                        // and only this text goes to the encoder.
                        String localString = localJSONArray.toString();
                        String encoded;
                        try {
                            Object[] objArr9 = {localString};
                            Object method = ResultCallback.getApMldMacAddress.get(-894982572);
                            if (method == null) {
                                method = ((Class) ResultCallback.cancel(14968
                                        - ExpandableListView.getPackedPositionGroup(0L),
                                        (char) (15528 - KeyEvent.keyCodeFromString("")),
                                        36 - TextUtils.indexOf("", '0'))).getMethod("setVersion", String.class);
                                ResultCallback.getApMldMacAddress.put(-894982572, method);
                            }
                            encoded = (String) ((Method) method).invoke(null, objArr9);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        created.result = encoded;
                    }
                } catch (Exception e) {
                    // The failure report passes the exception, a flag of false, a decoded message
                    // and an array holding the exception's message.
                    Object[] messageOut = new Object[1];
                    decode("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 43, messageOut);
                    String message = ((String) messageOut[0]).intern();
                    Object[] details = {e.getMessage()};
                    try {
                        Object[] objArr = new Object[4];
                        objArr[3] = details;
                        objArr[2] = message;
                        objArr[1] = false;
                        objArr[0] = e;
                        Object method = ResultCallback.getApMldMacAddress.get(-2120539436);
                        if (method == null) {
                            method = ((Class) ResultCallback.cancel(TextUtils.indexOf("", "", 0)
                                    + 14374, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    33 - TextUtils.lastIndexOf("", '0')))
                                    .getMethod("getObbDir", Throwable.class, boolean.class, String.class,
                                    Object[].class);
                            ResultCallback.getApMldMacAddress.put(-2120539436, method);
                        }
                        ((Method) method).invoke(null, objArr);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // Clearing the field stops a half-built instance from being returned and makes
                    // the next call rescan.
                    instance = null;
                }
            }
            MediaCodecListCollector localinstance = instance;
            stateA = (stateB + 89) % 128;
            return localinstance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Each type is appended with a leading comma, and substring(1) drops the first comma. For
     * example, {"video/avc","audio/mp4a-latm"} builds ",video/avc,audio/mp4a-latm" and returns
     * "video/avc,audio/mp4a-latm". A null array returns "", while an empty array leaves the
     * builder empty, so substring(1) throws StringIndexOutOfBoundsException.
     */
    private static String joinTypes(String[] paramArrayOfString) {
        int counter = stateA + 29;
        stateB = counter % 128;
        int index = 0;
        if (counter % 2 != 0) {
            int trap = 97 / 0;
            if (paramArrayOfString == null) {
                return "";
            }
        } else if (paramArrayOfString == null) {
            return "";
        }
        StringBuilder localStringBuilder = new StringBuilder();
        int length = paramArrayOfString.length;
        while (index < length) {
            stateB = (stateA + 41) % 128;
            String s = paramArrayOfString[index];
            localStringBuilder.append(',').append(s);
            index++;
            stateB = (stateA + 7) % 128;
        }
        return localStringBuilder.substring(1);
    }

    /**
     * Returns the count stored by the scan that created this instance.
     */
    public final int getCodecTotal() {
        int counter = stateB + 1;
        int state = stateA = counter % 128;
        int i = this.codecTotal;
        int next = state + 61;
        stateB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return i;
    }

    /**
     * Returns the encoder's output for the codec JSON, as stored by getInstance.
     */
    public final String getResult() {
        int counter = stateA + 119;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return this.result;
    }

    // Decrypts an obfuscated string pairwise with the static keys; the result is put in out[0]
    private static void decode(String encoded, int length, Object[] out) {
        // The source length must be even, because each step reads index and index+1; buffer has
        // the same length as the source.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        PairDecodeIndex position = new PairDecodeIndex();
        char[] buffer = new char[source.length];
        position.getObbDir = 0;
        char[] pair = new char[2];
        // The index lives in a PairDecodeIndex object's field and advances by two after each pair
        // is written.
        while (position.getObbDir < source.length) {
            pair[0] = source[position.getObbDir];
            pair[1] = source[position.getObbDir + 1];
            decodeState = (decodeCounter + 83) % 128;
            // sum is an int that starts at 58224 and drops by 40503 after each of the 16 rounds,
            // so each round mixes in a different value.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                decodeState = (decodeCounter + 97) % 128;
                char second = pair[1];
                char first = pair[0];
                // Each round first rewrites the second char from the first char, sum, and keys D
                // and C. It then rewrites the first char from that new second char, sum, and keys
                // A and B, so the two halves depend on each other.
                char updated = (char) (second - (first + sum ^ (first << 4) + (char) (int) (keyD ^ 0xe23145bbf9bd87baL)
                        ^ (first >>> 5) + (char) (int) (keyC ^ 0xe23145bbf9bd87baL)));
                pair[1] = updated;
                int mixed = updated + sum ^ (updated << 4) + (char) (int) (keyA ^ 0xe23145bbf9bd87baL);
                pair[0] = (char) (first - ((updated >>> 5) + (char) (int) (keyB ^ 0xe23145bbf9bd87baL) ^ mixed));
                sum -= 40503;
            }
            buffer[position.getObbDir] = pair[0];
            buffer[position.getObbDir + 1] = pair[1];
            position.getObbDir += 2;
        }
        // The length argument sets how many decoded chars are kept and must not exceed the
        // buffer's length.
        out[0] = new String(buffer, 0, length);
    }
}
