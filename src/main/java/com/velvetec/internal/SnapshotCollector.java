/*
 * Collects one CollectedData per request from a RequestOptions: an optional id, an optional
 * properties map, a DeviceSnapshot that is either reloaded from a cache while still fresh or newly
 * built from the options, and a filter value, in that order. createClock is the entry point and
 * hands off to collect, which calls resolveFilterValue last and calls decode to build the string
 * argument for the id method. Every outside call uses one pattern: look up a
 * java.lang.reflect.Method in ResultCallback.getApMldMacAddress by an integer key, resolve it
 * through ResultCallback.cancel and getMethod on a miss, store it, invoke it statically, and
 * rethrow the wrapped cause on failure. The properties step reads the id and cache flag the id
 * step leaves behind, and the snapshot step reads that flag again. The static counters are updated
 * modulo 128 throughout, and decode reads its tables and keys from static fields shared by every
 * instance.
 */
package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.core.DeviceSnapshot;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * A collector that BaseCollector reaches through createClock; the two fields set by the second
 * constructor are the only per-instance state, and all other fields are static.
 */
public final class SnapshotCollector extends BaseCollector {
    // Counters that only drive the obfuscated control flow of decode().
    private static int decodeFlow;
    private static int decodeFlowNext = 1;
    /**
     * XORed with the same 64-bit constant as the other keys and then added to a caller's offset,
     * giving the base index decode reads from a table.
     */
    private static int tableOffset = 1402744653;
    // Counters that only drive the obfuscated control flow of the other members.
    private static int flowCounter = 1;
    /**
     * After the XOR and the narrowing cast to int, added to lengthBase to give the length of a
     * decoded string; it is also added to a length read from a table.
     */
    private static int lengthKey = -1790949143;
    private static int flowState;
    /**
     * After the XOR and the cast to int, added to firstChar to give the first character decode
     * writes.
     */
    private static int charKey = -1167790620;
    // Encoded tables that decode() reads its characters from.
    private static short[] shortTable;
    /**
     * decode reads from byteTable whenever it is non-null and falls back to shortTable only when
     * byteTable is null.
     */
    private static byte[] byteTable = {20};
    /**
     * Match key passed to resolveFilterValue; when filtering is not forced, a null key makes that
     * method return null.
     */
    private String filterKey;
    /**
     * First argument to DeviceSnapshot.create, used only when no cached snapshot is reused.
     */
    private String snapshotSource;

    @Override
    protected final Clock createClock(Context context, CollectorOptions options) throws Exception {
        int flow = flowState + 35;
        flowCounter = flow % 128;
        CollectedData data = collect((RequestOptions) options);
        int flow2 = flowCounter + 5;
        flowState = flow2 % 128;
        return data;
    }

    /**
     * Leaves filterKey and snapshotSource null, so a created snapshot gets a null source and
     * unforced filtering returns null.
     */
    public SnapshotCollector() {}

    /**
     * Stores both values for collect and resolveFilterValue; neither is checked for null here.
     */
    public SnapshotCollector(String filterKey, String snapshotSource) {
        this.filterKey = filterKey;
        this.snapshotSource = snapshotSource;
    }

    /**
     * Runs four steps on a fresh CollectedData: id, properties, snapshot and filter value. The
     * local flag useCache (0 or 1) carries the result of the cache checks from the first two steps
     * into the snapshot step. Every Throwable, checked or not, leaves through sneakyThrow, so the
     * method declares nothing.
     */
    private CollectedData collect(RequestOptions options) {
        try {
            CollectedData data = new CollectedData();
            boolean idEnabled = options.isIdEnabled();
            // Both keys are reused by the properties step, so a Method resolved during the id step
            // is found there in the map and not resolved again.
            Integer checkKey = 2089182879;
            Integer transformKey = 1238921345;
            // Boxed false passed to the getObbDir(boolean) method whenever a cached snapshot is
            // missing or too old.
            Boolean disabled = false;
            String id;
            // useCache ends up 1 only when a cache-check method returns true; every other path
            // sets it to 0.
            int useCache;
            // When ids are disabled, id becomes the empty string, which makes the properties step
            // below run its own transform and cache check.
            if (idEnabled) {
                int flow = flowState + 59;
                flowCounter = flow % 128;
                short seed = (short) Color.green(0);
                // The arguments to decode are computed from platform calls and literals; decode
                // writes its result into out[0].
                int offset = KeyEvent.getDeadChar(0, 0) + 958634085;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte mask = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int lengthBase = View.resolveSize(0, 0) - 64;
                int firstChar = -790930694 - Color.green(0);
                Object[] out = new Object[1];
                decode(seed, offset, mask, lengthBase, firstChar, out);
                // decode always stores a String in out[0], so this cast cannot fail; intern
                // returns the canonical copy of it.
                String decoded = ((String) out[0]).intern();
                try {
                    Object[] args = {decoded};
                    // A miss resolves the class through ResultCallback.cancel and looks up
                    // getIsPasspointNetwork(String); the Method is stored under transformKey so
                    // later calls skip the lookup.
                    Object method = ResultCallback.getApMldMacAddress.get(transformKey);
                    if (method == null) {
                        method = ((Class) ResultCallback.cancel(14968 - Color.green(0), (char) (15528 - Color.alpha(0)),
                                37 - View.resolveSize(0, 0))).getMethod("getIsPasspointNetwork", String.class);
                        ResultCallback.getApMldMacAddress.put(transformKey, method);
                    }
                    // A null receiver in Method.invoke is only valid for a static method; the
                    // result is cast to String and becomes the id.
                    id = (String) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps anything the target throws in InvocationTargetException,
                    // so rethrowing the cause hands callers the original exception; a Throwable
                    // with no cause, such as a failed lookup or cast, is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                data.setId(id);
                // With this option set, the id is passed to a method named ResultCallback; its
                // return value is discarded.
                if (options.getIsPasspointNetwork()) {
                    String currentId = data.getId();
                    try {
                        Object[] args = {currentId};
                        Object method = ResultCallback.getApMldMacAddress.get(-1738050642);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ResultCallback.cancel((complexToFraction > 0.0F ? 1
                                    : complexToFraction == 0.0F ? 0 : -1) + 14169,
                                    (char) (56739 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                    30 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                    .getMethod("ResultCallback", String.class);
                            ResultCallback.getApMldMacAddress.put(-1738050642, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // The cache check runs only for a positive maximum age; zero or a negative value
                // leaves useCache at 0.
                if (options.getCacheMaxAgeSeconds() > 0) {
                    int flow2 = flowState + 11;
                    flowCounter = flow2 % 128;
                    String currentId = data.getId();
                    boolean cached;
                    try {
                        Object[] args = {currentId};
                        Object method = ResultCallback.getApMldMacAddress.get(checkKey);
                        if (method == null) {
                            int classId = (android.os.Process.myPid() >> 22) + 14169;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ResultCallback.cancel(classId,
                                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 56738),
                                    30 - Color.alpha(0))).getMethod("access$35500", String.class);
                            ResultCallback.getApMldMacAddress.put(checkKey, method);
                        }
                        // Unboxing the result means a null return throws NullPointerException,
                        // which the catch below rethrows because it has no cause.
                        cached = (Boolean) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (cached) {
                        useCache = 1;
                    } else {
                        useCache = 0;
                    }
                } else {
                    useCache = 0;
                }
            } else {
                // Sets both values the later steps read, so id and useCache are assigned on every
                // path.
                id = "";
                useCache = 0;
            }
            // The labeled block runs its body only when the id is empty, that is, when ids are
            // disabled or the id method returned an empty string; otherwise useCache keeps its
            // value from the id step.
            if (options.isPropertiesEnabled()) {
                checkCachedId: {
                    if (id.isEmpty()) {
                        int flow = flowCounter + 49;
                        flowState = flow % 128;
                        short seed = (short) View.combineMeasuredStates(0, 0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 958634085;
                        byte mask = (byte) (-1 - android.os.Process.getGidForName(""));
                        int lengthBase = -65 - TextUtils.indexOf("", '0', 0);
                        int firstChar = -790930695 - TextUtils.lastIndexOf("", '0');
                        Object[] out = new Object[1];
                        // The decode arguments come from other platform calls than in the id step,
                        // and the transformed value is used only for the cache check and never
                        // stored in data.
                        decode(seed, offset, mask, lengthBase, firstChar, out);
                        String decoded = ((String) out[0]).intern();
                        Object transformed;
                        try {
                            Object[] args = {decoded};
                            Object method = ResultCallback.getApMldMacAddress.get(transformKey);
                            if (method == null) {
                                method = ((Class) ResultCallback.cancel((android.os.Process.myPid() >> 22) + 14968,
                                        (char) (TextUtils.getOffsetBefore("", 0) + 15528),
                                        (KeyEvent.getMaxKeyCode() >> 16) + 37))
                                        .getMethod("getIsPasspointNetwork", String.class);
                                ResultCallback.getApMldMacAddress.put(transformKey, method);
                            }
                            transformed = ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // With a positive maximum age and a true result, useCache becomes 1 and
                        // the break skips the reset to 0 below.
                        if (options.getCacheMaxAgeSeconds() > 0) {
                            boolean cached;
                            try {
                                Object[] args = {transformed};
                                Object method = ResultCallback.getApMldMacAddress.get(checkKey);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ResultCallback.cancel(14170
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            (char) (56739 - Color.argb(0, 0, 0, 0)), 30 - KeyEvent.getDeadChar(0, 0)))
                                            .getMethod("access$35500", String.class);
                                    ResultCallback.getApMldMacAddress.put(checkKey, method);
                                }
                                cached = (Boolean) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (cached) {
                                useCache = 1;
                                break checkCachedId;
                            }
                        }
                        int flow2 = flowCounter + 13;
                        flowState = flow2 % 128;
                        if (flow2 % 2 != 0) {
                            int unused = 4 / 2;
                        }
                        // Reached when caching is off or the check returned false.
                        useCache = 0;
                    }
                }
                // Properties are fetched when nothing was cached or when data still holds an empty
                // map; for example, useCache 1 with an empty map still fetches.
                if (useCache == 0 || data.getProperties().isEmpty()) {
                    Map properties;
                    try {
                        Object method = ResultCallback.getApMldMacAddress.get(677227907);
                        if (method == null) {
                            int classId = 14968 - TextUtils.getCapsMode("", 0, 0);
                            char classKey = (char) (TextUtils.indexOf("", '0', 0) + 15529);
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) ResultCallback.cancel(classId, classKey,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 36))
                                    .getMethod("RiskSentrySubmitRequest$RiskSentryInnerRequest$StunMetrics$Data", null);
                            ResultCallback.getApMldMacAddress.put(677227907, method);
                        }
                        // Both the parameter types and the arguments are null, so the resolved
                        // method is a static method with no parameters whose result is cast to
                        // Map.
                        properties = (Map) ((Method) method).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    data.setProperties(properties);
                }
            }
            DeviceSnapshot snapshot;
            // The label lets the freshness test exit with the loaded snapshot kept; every other
            // path through the block leaves snapshot null.
            checkSnapshot: {
                // A stored snapshot is only looked for when an earlier cache check returned true.
                if (useCache != 0) {
                    try {
                        Object method = ResultCallback.getApMldMacAddress.get(-415687831);
                        if (method == null) {
                            int classId = 14168 - ExpandableListView.getPackedPositionChild(0L);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ResultCallback.cancel(classId,
                                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 56738),
                                    30 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                    .getMethod("access$35500", null);
                            ResultCallback.getApMldMacAddress.put(-415687831, method);
                        }
                        snapshot = (DeviceSnapshot) ((Method) method).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // When the no-argument load returns null, getObbDir is called with false and
                    // snapshot stays null, so a new one is created below.
                    if (snapshot == null) {
                        try {
                            Object[] args = {disabled};
                            Object method = ResultCallback.getApMldMacAddress.get(-1142943234);
                            if (method == null) {
                                method = ((Class) ResultCallback.cancel((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                        + 14169, (char) (56739 - TextUtils.indexOf("", "", 0, 0)),
                                        29 - (byte) KeyEvent.getModifierMetaStateMask()))
                                        .getMethod("getObbDir", boolean.class);
                                ResultCallback.getApMldMacAddress.put(-1142943234, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        int flow = flowState + 89;
                        flowCounter = flow % 128;
                        long now;
                        try {
                            Object method = ResultCallback.getApMldMacAddress.get(111863415);
                            if (method == null) {
                                int classId = 14968 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ResultCallback.cancel(classId,
                                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        + 15527), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 37))
                                        .getMethod("setViewTranslationCallback", null);
                                ResultCallback.getApMldMacAddress.put(111863415, method);
                            }
                            // The timestamp comes from a reflected static method and is unboxed
                            // from Long; a null result throws NullPointerException.
                            now = (Long) ((Method) method).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Age of the cached snapshot in seconds; reuse it only while within the allowed maximum.
                        int ageSeconds = (int) ((now - snapshot.getTimestamp()) / 1000L);
                        // A negative age, from a timestamp later than now, skips the reuse test
                        // and falls through to discarding.
                        if (ageSeconds >= 0) {
                            int flow2 = flowCounter + 33;
                            flowState = flow2 % 128;
                            if (ageSeconds <= options.getCacheMaxAgeSeconds()) {
                                break checkSnapshot;
                            }
                        }
                        // A snapshot that is too old or has a negative age leads to
                        // getObbDir(false) and is then dropped, so a new snapshot replaces it.
                        try {
                            Object[] args = {disabled};
                            Object method = ResultCallback.getApMldMacAddress.get(-1142943234);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ResultCallback.cancel(14170
                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 56739),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 30))
                                        .getMethod("getObbDir", boolean.class);
                                ResultCallback.getApMldMacAddress.put(-1142943234, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        snapshot = null;
                    }
                } else {
                    snapshot = null;
                }
            }
            // Either the reused snapshot or a new one is stored, so data always holds a snapshot
            // unless create itself returns null.
            if (snapshot != null) {
                data.setSnapshot(snapshot);
            } else {
                // Builds the snapshot from the instance source and the request's option values, so
                // no cached data feeds into it.
                data.setSnapshot(DeviceSnapshot.create(snapshotSource, options.getApplicationIdBytes(),
                        options.connectionSpec(), options.getPasspointFqdnBytes(), options.setLayoutDirection(),
                        options.requestGeolocation(), options.getTouchEventsOrBuilderList(), options.setOffset(),
                        options.setViewTranslationCallback(), options.addTouchEvents(), options.stunMetricsData(),
                        options.getApMldMacAddress(), options.getTimeFormatBytes(), options.mergeLocationHistory()));
                // A new snapshot is passed to getObbDir(DeviceSnapshot) only under the same
                // positive-maximum-age condition that gates the cache checks.
                if (options.getCacheMaxAgeSeconds() > 0) {
                    DeviceSnapshot created = data.getSnapshot();
                    try {
                        Object[] args = {created};
                        Object method = ResultCallback.getApMldMacAddress.get(-504250679);
                        if (method == null) {
                            method = ((Class) ResultCallback.cancel(ExpandableListView.getPackedPositionGroup(0L) + 14169,
                                    (char) (KeyEvent.keyCodeFromString("") + 56739), 30 - Color.argb(0, 0, 0, 0)))
                                    .getMethod("getObbDir", DeviceSnapshot.class);
                            ResultCallback.getApMldMacAddress.put(-504250679, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Runs last and uses the instance filterKey with the request's filter list and forced
            // flag.
            data.setFilterValue(resolveFilterValue(filterKey, options.getFilterList(), options.isFilterForced()));
            return data;
        } catch (Throwable thrown) {
            // Returned only to satisfy the compiler; sneakyThrow always throws, so this line never
            // completes normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null for an empty list whatever the other arguments are. Otherwise it loads a filter
     * object, and when forced is false it returns null for a null key or for a key the match
     * method accepts. In every other case it returns the string a reflected method builds from the
     * whole list. A null list throws NullPointerException at isEmpty.
     */
    private static String resolveFilterValue(String key, List<String> values, boolean forced) {
        try {
            int flow;
            if (!values.isEmpty()) {
                Object filters;
                try {
                    Object method = ResultCallback.getApMldMacAddress.get(-1994579866);
                    if (method == null) {
                        int classId = ExpandableListView.getPackedPositionGroup(0L) + 14169;
                        char classKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 56739);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ResultCallback.cancel(classId, classKey,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 29))
                                .getMethod("access$67100", null);
                        ResultCallback.getApMldMacAddress.put(-1994579866, method);
                    }
                    // The loaded filter object is used only by the match below, so a forced call
                    // fetches it and does not use it.
                    filters = ((Method) method).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Forced filtering skips both the null-key test and the match, always returning
                // the list's string.
                if (!forced) {
                    if (key == null) {
                        flow = flowState + 79;
                        flowCounter = flow % 128;
                        return null;
                    }
                    int flow2 = flowState + 67;
                    flowCounter = flow2 % 128;
                    boolean matched;
                    try {
                        // Filled in the order of the parameter list cancel(JSONArray, String), so
                        // the filter object must be a JSONArray or invoke throws
                        // IllegalArgumentException.
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = filters;
                        Object method = ResultCallback.getApMldMacAddress.get(1771796906);
                        if (method == null) {
                            method = ((Class) ResultCallback.cancel(14968 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    (char) (KeyEvent.normalizeMetaState(0) + 15528),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 37))
                                    .getMethod("cancel", JSONArray.class, String.class);
                            ResultCallback.getApMldMacAddress.put(1771796906, method);
                        }
                        // A true match suppresses the value; a null result fails on unboxing and
                        // is rethrown.
                        matched = (Boolean) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (matched) {
                        flow = flowState + 79;
                        flowCounter = flow % 128;
                        return null;
                    }
                }
                String joined;
                try {
                    // The whole list is passed to access$35500(List); the String it returns,
                    // including null, becomes the filter value.
                    Object[] args = {values};
                    Object method = ResultCallback.getApMldMacAddress.get(808128138);
                    if (method == null) {
                        method = ((Class) ResultCallback.cancel((ViewConfiguration.getEdgeSlop() >> 16) + 14968,
                                (char) (Color.green(0) + 15528), 37 - TextUtils.indexOf("", "", 0, 0)))
                                .getMethod("access$35500", List.class);
                        ResultCallback.getApMldMacAddress.put(808128138, method);
                    }
                    joined = (String) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int flow3 = flowState + 117;
                flowCounter = flow3 % 128;
                return joined;
            }
            // Reached only when the list is empty.
            flow = flowState + 25;
            flowCounter = flow % 128;
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string from the encoded tables into out[0].
    private static void decode(short seed, int offset, byte mask, int lengthBase, int firstChar, Object[] out) {
        DecoderState state = new DecoderState();
        StringBuilder builder = new StringBuilder();
        // A length of exactly -1 here means the real length is read from the table at the base
        // index instead.
        int length = lengthBase + (int) (lengthKey ^ 0x750a883d954048d6L);
        int lengthFromTable;
        if (length == -1) {
            int flow = decodeFlow + 55;
            decodeFlowNext = flow % 128;
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            int flow = decodeFlow + 27;
            decodeFlowNext = flow % 128;
            if (flow % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            byte[] table = SnapshotCollector.byteTable;
            if (table != null) {
                int tableLength = table.length;
                byte[] decodedTable = new byte[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    decodedTable[j] = (byte) (int) (table[j] ^ 0x750a883d954048d6L);
                }
                table = decodedTable;
            }
            if (table != null) {
                int flow2 = decodeFlow + 3;
                decodeFlowNext = flow2 % 128;
                // The table length plus lengthKey is cast to byte, so a sum above 127 wraps
                // negative and yields an empty string.
                length = (byte) ((byte) (int) (SnapshotCollector.byteTable[(int) (tableOffset
                        ^ 0x750a883d954048d6L) + offset] ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            } else {
                // Same length read as above from shortTable, with the sum cast to short.
                length = (short) ((short) (int) (shortTable[(int) (tableOffset ^ 0x750a883d954048d6L) + offset]
                        ^ 0x750a883d954048d6L) + (int) (lengthKey ^ 0x750a883d954048d6L));
            }
        }
        // Only a positive length produces characters; otherwise out[0] gets the empty
        // StringBuilder's empty string.
        if (length > 0) {
            int flow = decodeFlow + 15;
            int next = flow % 128;
            decodeFlowNext = next;
            int start;
            int extra;
            computeStart: {
                if (flow % 2 == 0) {
                    start = (offset - length << 5) / (int) (tableOffset + 8433703050283075798L);
                    if (lengthFromTable == 0) {
                        extra = 0;
                        break computeStart;
                    }
                } else {
                    // With a base index b, a fixed length L gives start b+L-2; the loop then reads
                    // b+L-2 down to b, which is L-1 entries for the L-1 characters after the
                    // first.
                    start = offset + length - 2 + (int) (tableOffset ^ 0x750a883d954048d6L);
                    if (lengthFromTable == 0) {
                        extra = 0;
                        break computeStart;
                    }
                }
                next += 21;
                decodeFlow = next % 128;
                // A length read from the table adds 1 to the start index, so the reads run from
                // b+L-1 down to b+1 and the entry at b, which held the length, is never read as a
                // character.
                extra = 1;
            }
            state.index = start + extra;
            // The first character comes from the keys and not from the table, so count starts at 1
            // below.
            state.current = (char) (firstChar + (int) (charKey ^ 0x750a883d954048d6L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] table = SnapshotCollector.byteTable;
            if (table != null) {
                int flow2 = decodeFlow + 77;
                decodeFlowNext = flow2 % 128;
                int tableLength = table.length;
                byte[] decodedTable = new byte[tableLength];
                int j = 0;
                while (j < tableLength) {
                    int flow3 = decodeFlow + 97;
                    decodeFlowNext = flow3 % 128;
                    if (flow3 % 2 == 0) {
                        decodedTable[j] = (byte) (int) (table[j] - 8433703050283075798L);
                        j /= 0;
                        continue;
                    }
                    decodedTable[j] = (byte) (int) (table[j] ^ 0x750a883d954048d6L);
                    j++;
                }
                table = decodedTable;
            }
            // Chooses between byteTable and shortTable only by whether byteTable was non-null; the
            // reads in the loop index and XOR the static table directly.
            int useByteTable = table != null ? 1 : 0;
            state.count = 1;
            int flow4 = decodeFlowNext + 63;
            decodeFlow = flow4 % 128;
            while (state.count < length) {
                int flow5 = decodeFlowNext + 85;
                decodeFlow = flow5 % 128;
                if (useByteTable != 0) {
                    byte value = (byte) (int) (SnapshotCollector.byteTable[state.index--]
                            ^ 0x750a883d954048d6L);
                    // Each character adds a masked difference to the previous one; for example,
                    // previous 100 with (value + seed) equal to 5 gives 105 with mask 0 and 94
                    // with mask -1, since 5 ^ -1 is -6.
                    state.current = (char) (state.previous + ((byte) (value + seed) ^ mask));
                } else {
                    short value = (short) (int) (shortTable[state.index--] ^ 0x750a883d954048d6L);
                    // Same step using shortTable entries, with the sum narrowed to short before
                    // the mask is applied.
                    state.current = (char) (state.previous + ((short) (value + seed) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // The result is always a non-null String in out[0], even when empty.
        out[0] = builder.toString();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
