package com.velvetec.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.PairCipherState;

import java.lang.reflect.Method;
import java.net.UnknownHostException;

public final class StringDecoder {
    private static int decodeCounter;
    private static int decodeParity = 1;
    private static int flowCounter;
    private static int flowParity;
    private static char[] cipherTable;
    private static char cipherWidth;
    private String resolved;
    private String decodedKey;
    private String applicationId;
    private String channel;
    private String label;
    private String tag;
    private String name;
    private String connectionSpec;
    private int sequence;
    private int priority;
    private int mode;
    private byte[] rawBytes;
    private byte[] payload;
    private static long key;

    static {
        flowParity = 1;
        initKeys();
        TextUtils.indexOf("", '0');
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getKeyRepeatDelay();
        KeyEvent.getMaxKeyCode();
        KeyEvent.getDeadChar(0, 0);
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        Gravity.getAbsoluteGravity(0, 0);
        View.MeasureSpec.getMode(0);
        KeyEvent.normalizeMetaState(0);
        KeyEvent.getModifierMetaStateMask();
        TextUtils.getTrimmedLength("");
        AudioTrack.getMaxVolume();
        SystemClock.elapsedRealtime();
        ExpandableListView.getPackedPositionChild(0L);
        android.os.Process.myTid();
        ViewConfiguration.getPressedStateDuration();
        AndroidCharacter.getMirror('0');
        int next = flowCounter + 113;
        flowParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public StringDecoder(String name, String label, String tag, byte[] rawBytes, int sequence, int mode,
            String applicationId, String channel) throws UnknownHostException {
        try {
            byte shift = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 95);
            int length = 2 - (android.os.Process.myPid() >> 22);
            Object[] out = new Object[1];
            decodeString(shift, length, "", out);
            String defaultTag = this.tag = ((String) out[0]).intern();
            String defaultResolved;
            try {
                Object[] args = {defaultTag};
                Object method = com.velvetec.internal.ResultCallback.methodCache.get(-1929961073);
                if (method == null) {
                    method = ((Class) com.velvetec.internal.ResultCallback.loadClass(Color.blue(0) + 14654,
                            (char) Color.red(0), 36 - android.os.Process.getGidForName("")))
                            .getDeclaredMethod("cancel", String.class);
                    com.velvetec.internal.ResultCallback.methodCache.put(-1929961073, method);
                }
                defaultResolved = (String) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.resolved = defaultResolved;
            this.sequence = -1;
            this.priority = -1;
            this.mode = mode;
            this.applicationId = applicationId;
            this.channel = channel;
            this.name = name;
            this.label = label;
            this.tag = tag;
            String tagResolved;
            try {
                Object[] args = {tag};
                Object method = com.velvetec.internal.ResultCallback.methodCache.get(-1929961073);
                if (method == null) {
                    method = ((Class) com.velvetec.internal.ResultCallback.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0)
                            + 14654, (char) (TextUtils.lastIndexOf("", '0') + 1),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 37))
                            .getMethod("cancel", String.class);
                    com.velvetec.internal.ResultCallback.methodCache.put(-1929961073, method);
                }
                tagResolved = (String) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.resolved = tagResolved;
            this.sequence = sequence;
            this.rawBytes = rawBytes;
            String decoded;
            try {
                Object[] args = {rawBytes};
                Object method = com.velvetec.internal.ResultCallback.methodCache.get(-1081667541);
                if (method == null) {
                    method = ((Class) com.velvetec.internal.ResultCallback.loadClass((ViewConfiguration.getTouchSlop() >> 8)
                            + 14654, (char) TextUtils.getOffsetBefore("", 0), Color.alpha(0) + 37))
                            .getMethod("", byte[].class);
                    com.velvetec.internal.ResultCallback.methodCache.put(-1081667541, method);
                }
                decoded = (String) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.decodedKey = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final String getConnectionSpec() {
        int next = flowCounter + 101;
        int parity = flowParity = next % 128;
        String connectionSpec = this.connectionSpec;
        int after = parity + 119;
        flowCounter = after % 128;
        return connectionSpec;
    }

    public final String getApplicationId() {
        int next = flowParity + 103;
        int counter = flowCounter = next % 128;
        String applicationId = this.applicationId;
        int after = counter + 55;
        flowParity = after % 128;
        if (after % 2 == 0) {
            int failure = 80 / 0;
        }
        return applicationId;
    }

    public final String getKeyWithSequence() {
        StringBuilder builder = new StringBuilder().append(this.decodedKey);
        float complexToFloat = TypedValue.complexToFloat(0);
        byte shift = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 75);
        int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
        Object[] out = new Object[1];
        decodeString(shift, length, "", out);
        String result = builder.append(((String) out[0]).intern()).append(this.sequence).toString();
        int next = flowParity + 27;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    public final String describe() {
        StringBuilder builder = new StringBuilder().append(this.connectionSpec);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte shift = (byte) (74 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int length = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
        Object[] out = new Object[1];
        decodeString(shift, length, "", out);
        String result = builder.append(((String) out[0]).intern()).append(this.priority).toString();
        int next = flowCounter + 71;
        flowParity = next % 128;
        return result;
    }

    public final void setPayload(byte[] payload, int priority) throws UnknownHostException {
        try {
            int next = flowCounter + 21;
            flowParity = next % 128;
            int parity = next % 2;
            Class byteArrayType = byte[].class;
            Integer cacheKey = -1081667541;
            if (parity == 0) {
                this.priority = priority;
                this.payload = payload;
                String decoded;
                try {
                    Object[] args = {payload};
                    Object method = com.velvetec.internal.ResultCallback.methodCache.get(cacheKey);
                    if (method == null) {
                        method = ((Class) com.velvetec.internal.ResultCallback.loadClass(14654
                                - (KeyEvent.getMaxKeyCode() >> 16), (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                37 - (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("", byteArrayType);
                        com.velvetec.internal.ResultCallback.methodCache.put(cacheKey, method);
                    }
                    decoded = (String) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                this.connectionSpec = decoded;
                throw null;
            }
            this.priority = priority;
            this.payload = payload;
            String decoded;
            try {
                Object[] args = {payload};
                Object method = com.velvetec.internal.ResultCallback.methodCache.get(cacheKey);
                if (method == null) {
                    method = ((Class) com.velvetec.internal.ResultCallback.loadClass(14654 - (android.os.Process.myTid() >> 22),
                            (char) (48 - AndroidCharacter.getMirror('0')), MotionEvent.axisFromString("") + 38))
                            .getDeclaredMethod("", byteArrayType);
                    com.velvetec.internal.ResultCallback.methodCache.put(cacheKey, method);
                }
                decoded = (String) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.connectionSpec = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean hasDifferentTag() {
        String tag = this.tag;
        float length = PointF.length(0.0F, 0.0F);
        byte shift = (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 95);
        int size = 2 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] out = new Object[1];
        decodeString(shift, size, "", out);
        if (!tag.equalsIgnoreCase(((String) out[0]).intern())) {
            int next = flowCounter + 85;
            flowParity = next % 128;
            String currentTag = this.tag;
            byte secondShift = (byte) (Color.red(0) + 97);
            int secondSize = Color.red(0) + 2;
            Object[] secondOut = new Object[1];
            decodeString(secondShift, secondSize, "", secondOut);
            if (!currentTag.equalsIgnoreCase(((String) secondOut[0]).intern())) {
                int after = flowParity + 71;
                flowCounter = after % 128;
                return true;
            }
        }
        return false;
    }

    // Decodes an obfuscated string constant with a pairwise table cipher and stores it in out[0].
    private static void decodeString(byte shift, int length, String encoded, Object[] out) {
        int next = decodeCounter + 109;
        decodeParity = next % 128;
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        PairCipherState state = new PairCipherState();
        char[] table = StringDecoder.cipherTable;
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            int position = 0;
            while (position < tableLength) {
                int step = decodeCounter + 115;
                decodeParity = step % 128;
                if (step % 2 == 0) {
                    unmasked[position] = (char) (int) (table[position] * -4304299984200083706L);
                    position--;
                    continue;
                }
                unmasked[position] = (char) (int) (table[position] ^ 0xc4440df83308d706L);
                position++;
            }
            table = unmasked;
        }
        char width = (char) (int) (0xc4440df83308d706L ^ cipherWidth);
        char[] result = new char[length];
        int pairLength;
        if (length % 2 != 0) {
            pairLength = length - 1;
            result[pairLength] = (char) (chars[pairLength] - shift);
        } else {
            pairLength = length;
        }
        if (pairLength > 1) {
            int step = decodeCounter + 65;
            decodeParity = step % 128;
            state.index = 0;
            int secondStep = decodeParity + 75;
            decodeCounter = secondStep % 128;
            while (state.index < pairLength) {
                state.first = chars[state.index];
                state.second = chars[state.index + 1];
                if (state.first == state.second) {
                    result[state.index] = (char) (state.first - shift);
                    result[state.index + 1] = (char) (state.second - shift);
                } else {
                    state.firstRow = state.first / width;
                    state.firstColumn = state.first % width;
                    state.secondRow = state.second / width;
                    state.secondColumn = state.second % width;
                    if (state.firstColumn == state.secondColumn) {
                        int flow = decodeParity + 123;
                        decodeCounter = flow % 128;
                        state.firstRow = (state.firstRow + width - 1) % width;
                        state.secondRow = (state.secondRow + width - 1) % width;
                        int firstIndex = state.firstRow * width + state.firstColumn;
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        int flow = decodeParity + 19;
                        decodeCounter = flow % 128;
                        state.firstColumn = (state.firstColumn + width - 1) % width;
                        state.secondColumn = (state.secondColumn + width - 1) % width;
                        int firstIndex = state.firstRow * width + state.firstColumn;
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else {
                        int firstIndex = state.firstRow * width + state.secondColumn;
                        int secondIndex = state.secondRow * width + state.firstColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    }
                }
                state.index += 2;
            }
        }
        int position = 0;
        while (position < length) {
            result[position] ^= 0x359a;
            position++;
            int flow = decodeCounter + 63;
            decodeParity = flow % 128;
        }
        out[0] = new String(result);
    }

    static void initKeys() {
        cipherTable = new char[]{};
        cipherWidth = '\ud705';
        key = 920360963136014953L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
