/*
 * Holds one geolocation timing record (an id, a random UUID, a start time in milliseconds since
 * boot and a delta) and converts records to and from org.json form. A keyed map of records becomes
 * a JSON array of objects, each holding "key" and a nested record, and is read back in order
 * through a LinkedHashMap. recordDeltaTime takes the record offered by the client's locate
 * callback and sets its delta to a time obtained through a reflectively resolved method minus the
 * record's start time. Every JSON field name other than "key" comes from decodeString. On failure,
 * the code hands the exception, a message template and its details to a reflectively resolved
 * static method; the two conversions then rethrow, while recordDeltaTime still returns the record.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.VelveTecClient;
import com.velvetec.client.LocateCallback;
import com.velvetec.util.SdkChecks;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields change only from inside the class: through the constructor, fromJson and recordDeltaTime,
 * since the one setter is private.
 */
public final class GCBeaconRecord {
    /**
     * key used to decode the obfuscated string literals
     * */
    private static long cipherKey = 4735918574633681860L;
    /**
     * geolocate id
     * */
    private String geoId;
    /**
     * uuid
     * */
    private String uuid;
    /**
     * start time, milli-seconds since boot
     * */
    private long startTime;
    /**
     * delta time, milli-seconds vary from start time
     * */
    private long deltaTime;
    /**
     * get geolocate id
     *
     * @return string, geolocate id
     * */
    public final String getGeoId() {
        return geoId;
    }
    /**
     * get uuid
     *
     * @return string, uuid
     * */
    public final String getUuid() {
        return uuid;
    }
    /**
     * get start time
     *
     * @return long, start time (ms since boot)
     * */
    public final long getStartTime() {
        return startTime;
    }
    /**
     * constructor
     *
     * @param geolocateId geolocate id
     * */
    public GCBeaconRecord(String geolocateId) {
        geoId = geolocateId;
        // Each new record gets a fresh random UUID; fromJson then replaces it with the stored one.
        uuid = UUID.randomUUID().toString();
        // Boot-based clock, unaffected by wall-clock changes and counting time spent asleep.
        startTime = GCBeaconRecord.currentTime();
    }
    /**
     * get delta time
     *
     * @return long, delta time (ms since start time)
     * */
    public final long getDeltaTime() {
        return deltaTime;
    }
    /**
     * set delta time
     *
     * @param time delta time (ms since start time)
     * */
    private void setDeltaTime(long time) {
        deltaTime = time;
    }

    /**
     * milli-seconds since boot
     * */
    private static long currentTime() {
        // When the check passes, the nanosecond boot clock is truncated to milliseconds, e.g.
        // 5,250,900,000 ns gives 5,250 ms; otherwise the millisecond clock is read directly, so
        // both branches give the same unit.
        if (SdkChecks.isAlwaysTrueA()) {
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            return TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos);
        }

        return SystemClock.elapsedRealtime();
    }

    /**
     * Writes the four fields under names from decodeString, each seeded by a platform call with
     * zero arguments; fromJson reads them back under its own decoded names, so a round trip
     * depends on both sets of names agreeing.
     */
    private JSONObject toJson() throws Exception {
        JSONObject jsonObject = new JSONObject();
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        Object[] decoded = new Object[1];
        decodeString("", offsetBefore, decoded);
        jsonObject.put(((String) decoded[0]).intern(), geoId);
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] decoded2 = new Object[1];
        decodeString("", packedPositionType, decoded2);
        jsonObject.put(((String) decoded2[0]).intern(), uuid);
        int argb = Color.argb(0, 0, 0, 0);
        Object[] decoded3 = new Object[1];
        decodeString("", argb, decoded3);
        jsonObject.put(((String) decoded3[0]).intern(), startTime);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int sign = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
        Object[] decoded4 = new Object[1];
        decodeString("", sign, decoded4);
        jsonObject.put(((String) decoded4[0]).intern(), deltaTime);
        return jsonObject;
    }

    /**
     * Builds through the constructor, which draws a new UUID and current start time, then
     * overwrites uuid, startTime and deltaTime from JSON; absent fields fall back to an empty
     * string or 0 instead of throwing, so a sparse object still yields a record.
     */
    private static GCBeaconRecord fromJson(JSONObject jsonObject) throws Exception {
        int indexOf = TextUtils.indexOf("", "", 0);
        Object[] decoded = new Object[1];
        decodeString("", indexOf, decoded);
        String geolocateId = jsonObject.optString(((String) decoded[0]).intern(), "");
        GCBeaconRecord gcBeaconRecord = new GCBeaconRecord(geolocateId);
        int deadChar = KeyEvent.getDeadChar(0, 0);
        Object[] decoded2 = new Object[1];
        decodeString("", deadChar, decoded2);
        gcBeaconRecord.uuid = jsonObject.optString(((String) decoded2[0]).intern(), "");
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        Object[] decoded3 = new Object[1];
        decodeString("", resolveOpacity, decoded3);
        gcBeaconRecord.startTime = jsonObject.optLong(((String) decoded3[0]).intern(), 0L);
        int size = View.MeasureSpec.getSize(0);
        Object[] decoded4 = new Object[1];
        decodeString("", size, decoded4);
        gcBeaconRecord.deltaTime = jsonObject.optLong(((String) decoded4[0]).intern(), 0L);
        return gcBeaconRecord;
    }

    /**
     * Each entry becomes an object with "key" set to the map key and the record's JSON under a
     * decoded name, in the map's iteration order, e.g. a LinkedHashMap holding "a" then "b" yields
     * two elements in that order. A null map or a null record value raises NullPointerException,
     * which is handled like any other failure.
     */
    public static JSONArray toJsonArray(Map<String, GCBeaconRecord> map) throws Exception {
        try {
            JSONArray jsonArray = new JSONArray();
            try {
                for (Map.Entry<String, GCBeaconRecord> entry : map.entrySet()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", entry.getKey());
                    int touchSlop = ViewConfiguration.getTouchSlop() >> 8;
                    Object[] decoded = new Object[1];
                    decodeString("", touchSlop, decoded);
                    jsonObject.put(((String) decoded[0]).intern(), entry.getValue().toJson());
                    jsonArray.put(jsonObject);
                }
            } catch (Exception e) {
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = "An error occurred while converting ScreenGeolocateMap to json array. Details: {0}.";
                    args[0] = e;
                    // The resolved method is cached under a fixed id that all three error paths
                    // share, with the same name and parameter types, so later failures reuse it
                    // instead of resolving the class again.
                    Object method = ClassResolver.methodCache.get(163182530);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ClassResolver.resolveClass(14374
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (char) KeyEvent.normalizeMetaState(0), (ViewConfiguration.getEdgeSlop() >> 16) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ClassResolver.methodCache.put(163182530, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    // Reflection wraps anything the target throws in InvocationTargetException, so
                    // its cause is rethrown to surface the real error; a failure without a cause
                    // is rethrown itself.
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                // Reached only when the reflective call succeeds; the original exception then
                // propagates unchanged.
                throw e;
            }
            return jsonArray;
        } catch (Throwable throwable) {
            // Rethrows whatever escaped without wrapping, so even a checked throwable unwrapped
            // from reflection passes through although the method declares only Exception.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Array order becomes insertion order; a repeated key replaces the earlier record but keeps
     * its first position, e.g. keys a, b, a give a mapped to the third record, then b. A missing
     * "key" or nested object makes getString or getJSONObject throw JSONException, which is
     * reported and rethrown, so no partial map is returned.
     */
    public static LinkedHashMap<String, GCBeaconRecord> fromJsonArray(JSONArray jsonArray) throws Exception {
        try {
            LinkedHashMap<String, GCBeaconRecord> map = new LinkedHashMap<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String key = object.getString("key");
                    int metaStateValue = (byte) KeyEvent.getModifierMetaStateMask() + 1;
                    Object[] decoded = new Object[1];
                    decodeString("", metaStateValue, decoded);
                    GCBeaconRecord record = GCBeaconRecord.fromJson(object.getJSONObject(((String) decoded[0]).intern()));
                    map.put(key, record);
                }
                return map;
            } catch (Exception e) {
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = "An error occurred while converting json array to ScreenGeolocateMap. Details: {0}.";
                    args[0] = e;
                    Object method = ClassResolver.methodCache.get(163182530);
                    if (method == null) {
                        method = ((Class) ClassResolver.resolveClass(Color.red(0) + 14374,
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (android.os.Process.myPid() >> 22) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ClassResolver.methodCache.put(163182530, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                throw e;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns null for a null map or when no locate callback is set; otherwise returns whatever
     * record the callback supplies, possibly null, after setting the delta on that same object.
     */
    public static GCBeaconRecord recordDeltaTime(Map<String, Map<String, Object>> map) {
        try {
            GCBeaconRecord record = null;
            if (map == null) {
                return null;
            }

            try {
                // The static field is read once into a local so the null check and the call see
                // the same callback.
                LocateCallback gcLocateCallback = VelveTecClient.locateCallback;
                if (gcLocateCallback == null) {
                    return record;
                }

                record = gcLocateCallback.getBeaconRecord();
                if (record != null) {
                    int i = android.os.Process.myTid() >>> 48;
                    Object[] decoded = new Object[1];
                    decodeString("", i, decoded);
                    String str = ((String) decoded[0]).intern();
                    long deltaTime;
                    try {
                        Object[] args = new Object[2];
                        args[1] = str;
                        args[0] = map;
                        Object method = ClassResolver.methodCache.get(-1618171487);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int classId = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 14967;
                            char classKey = (char) (View.getDefaultSize(0, 0) + 15528);
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) ClassResolver.resolveClass(classId, classKey,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 36))
                                    .getMethod("getObbDir", Map.class, String.class);
                            ClassResolver.methodCache.put(-1618171487, method);
                        }
                        // A null result fails on unboxing with NullPointerException, which the
                        // outer handler reports; the record is then returned with its previous
                        // delta.
                        deltaTime = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long startTime = record.getStartTime();
                    // Delta is the returned time minus the record's start, e.g. start 10,000 ms
                    // and a returned 12,500 gives 2,500; a returned time earlier than the start
                    // gives a negative delta.
                    record.setDeltaTime(deltaTime - startTime);
                }
            } catch (Exception e) {
                // Unlike the conversions, this handler does not rethrow the exception, so after
                // the reflective call the method falls through and returns the record; only a
                // failure of that call itself escapes.
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = "An error occurred while record geolocate delta time. Details: {0}.";
                    args[0] = e;
                    Object method = ClassResolver.methodCache.get(163182530);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ClassResolver.resolveClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 14374,
                                (char) Gravity.getAbsoluteGravity(0, 0), TextUtils.indexOf("", '0', 0) + 35))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ClassResolver.methodCache.put(163182530, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }

            return record;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * decodes an obfuscated string literal and stores it in out[0]
     * */
    private static void decodeString(String encoded, int seed, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        MaskedDecoderState builder = new MaskedDecoderState();
        // decrypt receives the combined key, the input chars and the seed; its output begins with
        // a four-char prefix used as a mask below.
        char[] decoded = MaskedDecoderState.decrypt(cipherKey
                ^ 0xe8bc8df1cf03a916L, chars, seed);
        builder.position = 4;
        // From index 4 on, each char is XORed with the prefix char at position % 4 and with step
        // (position - 4) times the combined key, then narrowed to char, so at index 4 the step is
        // 0 and only the prefix mask applies.
        while (builder.position < decoded.length) {
            builder.step = builder.position - 4;
            decoded[builder.position] = (char) (int) (decoded[builder.position] ^ decoded[builder.position % 4]
                    ^ builder.step * (cipherKey ^ 0xe8bc8df1cf03a916L));
            builder.position++;
        }
        // The four prefix chars are dropped; a decrypt output shorter than four chars would give a
        // negative length and throw StringIndexOutOfBoundsException.
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    /**
     * rethrows any throwable without declaring it
     * */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // treats that path as ending, and no value is ever returned.
        throw (T) thrown;
    }
}
