package com.velvetec.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.FingerprintCache;
import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;

/**
 * Holds one identity read from a content provider: an identifier when the read succeeds, otherwise
 * a description of why no identifier was read.
 */
public final class DeviceIdentity {
    private static DeviceIdentity cachedInstance;
    private static byte[] byteTable = {-56, -7, 44, 40, -68, -8, -62, -7, -45, -7, -11, -106, -43, 47, -70, -61, -5, -14, -51, -12, -45, 50, -70, -8, -52, -7, -63, 41, 46, 85, -48, -25, -8, -63, -28, -11, 2, 85, 52, -72, -12, -57, 34, -3, -127, -63, -2, -50, 55, 84, -53, 8, 85, -27, -46, -16, -49, -26, -43, -39, 8, -51, -103, 125, 9, -61, 8, -46, 8, -60, 39, -60, -114, 75, -62, 10, 51, -52, -59, 50, -109, 75, 9, -51, 8, -64, -8, -17, 73, 9, -51, 61, -47, 54, 9, -64, 53, -60, -125, 100, -62, -47, 37, -31, -52, -40, -16, -55, -62, -53, -56, -54, 63, -114, -55, -54, 63, -128, -15, -16, -5, -52, -12, -53, 9, -113, -1, -61, -2, -58, -50, 63, -121, -4, -54, 50, -58, -13, -124, -60, -49, -9, -60, -3, -54, 56, 9, 56, 56, 57, 58, 13, 53, 10, -68, -7, -48, -6, 25, 1, 19, -4, -97, 95, 91, 66, -7, 71, -67, -66, -56, -128, 83, -91, 1, -11, 91, -14, -88, -14, 70, -25, -90, -68, 51, 88, -16, -53, 94, 89, -88, -117, 51, -11, 81, -14, 90, -94, -65, 38, 71, -12, 31, 38, 81, 93, 4, 54, -14, -49, 92, -90, -42, -42, -42, -42, -42, -42, -42};
    private String description;
    private String identifier;
    private static short[] shortTable = null;
    // Counters that only drive branch checks; they carry no data.
    private static int decodeState = 0;
    private static int decodeSeed = 1;
    private static int callState;
    private static int callSeed = 1;
    // Encoded biases used by decode.
    private static int lengthBias = -1790949214;
    private static int charBias = -1343464255;
    private static int indexBias = -1109974160;

    /**
     * Set only on the failure paths of load; null when an identifier was read.
     */
    public final String getDescription() {
        int state = callState;
        int tick = state + 121;
        callSeed = tick % 128;
        String description = this.description;
        tick = state + 21;
        callSeed = tick % 128;
        return description;
    }

    /**
     * Lowercase hex from Long.toHexString, or null when load could not read one.
     */
    public final String getIdentifier() {
        int state = callState;
        int tick = state + 69;
        callSeed = tick % 128;
        String identifier = this.identifier;
        tick = state + 91;
        callSeed = tick % 128;
        if (tick % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return identifier;
    }

    // Returns the cached identity, or reads a new one from a content provider.
    public static DeviceIdentity load(Context context) {
        try {
            DeviceIdentity cached = cachedInstance;
            // Only an instance with a non-empty identifier is reused. A failed read is cached too
            // but never returned here, so each later call queries the provider again.
            if (cached != null && !TextUtils.isEmpty(cached.identifier)) {
                int tick = callSeed + 105;
                callState = tick % 128;
                return cachedInstance;
            }
            // Without a context there is no content resolver; the decoded text goes to a
            // reflective call and load returns null instead of an identity.
            if (context == null) {
                int tick = callState + 121;
                callSeed = tick % 128;
                Object[] textOut = new Object[1];
                decode((short) ((android.os.Process.myTid() >> 22) + 92),
                        -681012133 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()),
                        (byte) (Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 114),
                        -56 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        -1001133012 - Color.rgb(0, 0, 0), textOut);
                String decoded = ((String) textOut[0]).intern();
                try {
                    // Each reflective Method is resolved once per key and kept in methodCache, so
                    // later calls skip loadClass and getMethod.
                    Method method = (Method) ReflectionCache.methodCache.get(1425771925);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass(14374 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                33 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))))
                                .getMethod("access$10200", String.class);
                        ReflectionCache.methodCache.put(1425771925, method);
                    }
                    method.invoke(null, decoded);
                    return null;
                } catch (Throwable invokeError) {
                    // invoke wraps whatever the target throws; rethrowing the cause lets callers
                    // see the target's own exception rather than the reflection wrapper.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            DeviceIdentity identity = new DeviceIdentity();
            Cursor cursor = null;
            boolean failed = false;
            try {
                try {
                    Object[] textOut = new Object[1];
                    decode((short) (Long.signum(SystemClock.uptimeMillis()) + 3),
                            -681012076 + Long.signum(SystemClock.elapsedRealtime()),
                            (byte) (ExpandableListView.getPackedPositionType(0L) + 26),
                            Long.signum(SystemClock.elapsedRealtimeNanos()) - 71,
                            -984355779 - Long.signum(android.os.Process.getElapsedCpuTime()), textOut);
                    String str = ((String) textOut[0]).intern();
                    try {
                        // Same resolve-once lookup; this call runs before the query and its return
                        // value is ignored.
                        Method method = (Method) ReflectionCache.methodCache.get(1737089076);
                        if (method == null) {
                            float volume = AudioTrack.getMinVolume();
                            method = ((Class<?>) ReflectionCache.loadClass(14373 - TextUtils.lastIndexOf("", '0'),
                                    (char) (Color.rgb(0, 0, 0) + 16777216),
                                    (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) + 34))
                                    .getMethod("ResultCallback", boolean.class, String.class);
                            ReflectionCache.methodCache.put(1737089076, method);
                        }
                        method.invoke(null, false, str);
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                    float minVolume = AudioTrack.getMinVolume();
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] uriOut = new Object[1];
                    decode((short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 98),
                            -681012030 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (byte) (114 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)),
                            -74 - KeyEvent.getDeadChar(0, 0),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 984355764, uriOut);
                    Uri uri = Uri.parse(((String) uriOut[0]).intern());
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] selectionOut = new Object[1];
                    decode((short) (-98 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                            Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) - 681011988,
                            (byte) (120 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            -106 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            -984355766 - View.MeasureSpec.getMode(0), selectionOut);
                    String[] selectionArgs = {((String) selectionOut[0]).intern()};
                    // No projection, selection or sort order is given; the single decoded
                    // selection argument is the only filter passed.
                    cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null);
                    // A null cursor leaves identifier null and sets only a description, yet this
                    // path still counts as success and the identity is cached.
                    if (cursor == null) {
                        Object[] descriptionOut = new Object[1];
                        decode((short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) - 78),
                                -681011980 - Gravity.getAbsoluteGravity(0, 0),
                                (byte) (31 - KeyEvent.normalizeMetaState(0)),
                                -113 - ExpandableListView.getPackedPositionGroup(0L),
                                -984355812 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), descriptionOut);
                        identity.description = ((String) descriptionOut[0]).intern();
                    } else {
                        boolean hasRow = cursor.moveToFirst();
                        if (hasRow) {
                            int tick = callState + 105;
                            callSeed = tick % 128;
                        }
                        // Needs a first row and at least two columns, because only column 1 is
                        // read.
                        if (hasRow && cursor.getColumnCount() >= 2) {
                            // Column 1 must hold a signed decimal long, stored as lowercase hex:
                            // "255" becomes "ff", "-1" becomes "ffffffffffffffff". A null or
                            // non-numeric value throws NumberFormatException and lands in the
                            // catch below.
                            identity.identifier = Long.toHexString(Long.parseLong(cursor.getString(1)));
                        } else {
                            Object[] descriptionOut = new Object[1];
                            decode((short) (-28 - ExpandableListView.getPackedPositionGroup(0L)),
                                    TextUtils.getOffsetAfter("", 0) - 681011978,
                                    (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) - 18),
                                    View.resolveSize(0, 0) - 113,
                                    ImageFormat.getBitsPerPixel(0) - 984355812, descriptionOut);
                            identity.description = ((String) descriptionOut[0]).intern();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from decoding, querying or parsing ends here; the identity
                    // gets a description instead of an identifier and is still returned.
                    failed = true;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] descriptionOut = new Object[1];
                    decode((short) (-28 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                            (ViewConfiguration.getLongPressTimeout() >> 16) - 681011978,
                            (byte) (30 - AndroidCharacter.getMirror('0')),
                            ExpandableListView.getPackedPositionChild(0L) - 112,
                            TextUtils.getCapsMode("", 0, 0) - 984355813, descriptionOut);
                    identity.description = ((String) descriptionOut[0]).intern();
                    degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Object[] messageOut = new Object[1];
                    decode((short) ((ViewConfiguration.getTouchSlop() >> 8) - 87),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 681011976,
                            (byte) (53 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                            Color.alpha(0) - 61,
                            TextUtils.indexOf("", "") - 984355796, messageOut);
                    String message = ((String) messageOut[0]).intern();
                    Object[] messageArgs = {e.getMessage()};
                    try {
                        Method method = (Method) ReflectionCache.methodCache.get(163182530);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.loadClass(14374 - Color.alpha(0),
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    TextUtils.getCapsMode("", 0, 0) + 34))
                                    .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                            ReflectionCache.methodCache.put(163182530, method);
                        }
                        // Passes the exception, a decoded message and e.getMessage() as its single
                        // argument to a reflective call; its own failure propagates through the
                        // outer catch.
                        method.invoke(null, e, message, messageArgs);
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                }
            } catch (Throwable error) {
                // Whatever escapes, including a cause rethrown from a reflective call, closes the
                // cursor before propagating.
                if (cursor != null && !cursor.isClosed()) {
                    int tick = callState + 31;
                    callSeed = tick % 128;
                    cursor.close();
                }
                throw error;
            }
            // On success the cursor is closed before the identity is cached and returned.
            if (!failed) {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                cachedInstance = identity;
                return identity;
            }
            if (cursor != null && !cursor.isClosed()) {
                int tick = callSeed + 103;
                callState = tick % 128;
                if (tick % 2 == 0) {
                    cursor.close();
                    cachedInstance = identity;
                    return identity;
                }
                cursor.close();
                int unused = 64 / 0;
            }
            cachedInstance = identity;
            return identity;
        } catch (Throwable thrown) {
            // Lets checked throwables from unwrapped causes leave load without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Decodes a string from the encoded tables into out[0].
    private static void decode(short delta, int start, byte mask, int length, int firstChar, Object[] out) {
        FingerprintCache state = new FingerprintCache();
        StringBuilder sb = new StringBuilder();
        // An adjusted length of -1 means the length is read from the table entry at start; any
        // other value is the length itself.
        int count = length + (int) (lengthBias ^ 0x750a883d954048d6L);
        int lengthFromTable;
        if (count == -1) {
            lengthFromTable = 1;
        } else {
            int tick = decodeSeed + 97;
            decodeState = tick % 128;
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] table = byteTable;
            if (table != null) {
                int size = table.length;
                byte[] decoded = new byte[size];
                for (int index = 0; index < size; index++) {
                    decoded[index] = (byte) (int) (table[index] ^ 0x750a883d954048d6L);
                }
                table = decoded;
            }
            // The length entry sits at start plus the decoded index bias and carries the same
            // length bias as the caller's argument. shortTable is read only when byteTable is
            // null.
            if (table != null) {
                int tick = decodeState + 53;
                decodeSeed = tick % 128;
                count = (byte) ((byte) (int) (byteTable[(int) (indexBias ^ 0x750a883d954048d6L) + start]
                        ^ 0x750a883d954048d6L) + (int) (lengthBias ^ 0x750a883d954048d6L));
            } else {
                count = (short) ((short) (int) (shortTable[(int) (indexBias ^ 0x750a883d954048d6L) + start]
                        ^ 0x750a883d954048d6L) + (int) (lengthBias ^ 0x750a883d954048d6L));
            }
        }
        // A count of zero or less leaves the builder empty, so out[0] receives "".
        if (count > 0) {
            // Characters are read backwards, one table entry per character after the first;
            // lengthFromTable moves the span one past the length entry so it is never read as a
            // character.
            state.index = start + count - 2 + (int) (indexBias ^ 0x750a883d954048d6L) + lengthFromTable;
            // The first character is not in the table; it is firstChar plus the char bias.
            state.current = (char) (firstChar + (int) (charBias ^ 0x750a883d954048d6L));
            sb.append(state.current);
            state.previous = state.current;
            byte[] table = byteTable;
            if (table != null) {
                int size = table.length;
                byte[] decoded = new byte[size];
                int index = 0;
                while (index < size) {
                    int tick = decodeSeed + 81;
                    decodeState = tick % 128;
                    if (tick % 2 != 0) {
                        decoded[index] = (byte) (int) (table[index] / 8433703050283075798L);
                        index >>= 1;
                        continue;
                    }
                    decoded[index] = (byte) (int) (table[index] ^ 0x750a883d954048d6L);
                    index++;
                }
                table = decoded;
            }
            int fromBytes = table != null ? 1 : 0;
            // count includes the first character, so count - 1 entries are read.
            state.count = 1;
            int tick = decodeSeed + 123;
            decodeState = tick % 128;
            while (state.count < count) {
                if (fromBytes != 0) {
                    byte value = (byte) (int) (byteTable[state.index--] ^ 0x750a883d954048d6L);
                    // Each entry is a step from the previous character after adding delta and
                    // XOR-ing with mask; with previous 'a' (97) and a step of 1 the next is 'b'.
                    // One wrong entry shifts every later character.
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                } else {
                    short value = (short) (int) (shortTable[state.index--] ^ 0x750a883d954048d6L);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                }
                sb.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = sb.toString();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
