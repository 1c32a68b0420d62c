/*
 * Builds a snapshot of the device's current Wi-Fi connection from the platform WifiInfo and
 * exposes it through getters. The static create method first asks a reflectively loaded helper
 * whether collection may go ahead. It then copies the BSSID and SSID into a new instance and,
 * depending on its two flags, its tag set and the SDK level, adds standard and security-type
 * labels, link speeds, the Passpoint FQDN, MLD address and link id, and selected information
 * elements. Reflected methods are looked up once and kept in ReflectionCache.methods under fixed
 * integer keys. Text the methods need is produced at call time by decodeString from the shared
 * decodeData table.
 */
package com.velvetec.core;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.IndexHolder;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.util.SdkChecks;
import com.google.android.gms.common.util.CollectionUtils;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Collects details of the current Wi-Fi connection.
 */
public final class WifiInfoCollector {
    // Counters used only by the string decoder's opaque branches.
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    // Counters used only by opaque branches in the other members.
    private static int stateB = 1;
    private static int stateA;
    /**
     * Mixed with a fixed mask and the character index in decodeString, so each position of a
     * decoded string gets a different XOR term.
     */
    private static long decodeKey = -4238523437247668391L;
    /**
     * Shared source table for decodeString; every call reads a slice of it starting at the
     * caller's offset.
     */
    private static char[] decodeData = {};
    /**
     * The string fields default to empty text, so a getter returns "" rather than null for a value
     * that create never reached.
     */
    private String bssid = "";
    private String ssid = "";
    private String wifiStandardName = "";
    private String securityTypeName = "";
    /**
     * Stays null unless create ran with collectSecurityTypeAndWPS set; it then holds whatever
     * Boolean the reflected helper returned, null included.
     */
    private Boolean cachedFlag;
    private String passpointFqdn = "";
    /**
     * Stays 0 unless the API 33 multi-link branch in create runs.
     */
    private int linkId;
    private String macAddress = "";
    /**
     * Link speed as reported by WifiInfo.getLinkSpeed, in Mbps; 0 here means it was never
     * collected, while the platform itself reports -1 for an unknown speed.
     */
    private int linkSpeed;
    /**
     * The transmit and receive speeds are filled only on API 29 and above with collectLinkSpeed
     * set; otherwise they stay 0.
     */
    private int txLinkSpeed;
    private int rxLinkSpeed;
    /**
     * Null unless create ran on API 31 or above with a non-empty tag set.
     */
    private InformationElements informationElements;

    /**
     * Returns null for a null context, after passing a decoded message to a reflected helper.
     * Otherwise it always works on one new instance and returns it at every later exit, so a
     * denied gate, missing WifiInfo or a failed step gives an instance filled only up to that
     * point. An Exception from any step is first handed, together with a decoded message, to a
     * reflected reporter; other Throwables propagate.
     */
    public static WifiInfoCollector create(Context context, boolean collectSecurityTypeAndWPS, boolean collectLinkSpeed, Set<String> ieTags) {
        try {
            // A null context cannot reach any system service, so the method stops here and never
            // creates an instance.
            if (context == null) {
                int state = stateA + 5;
                stateB = state % 128;
                if (state % 2 == 0) {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 119;
                    char key = (char) (ViewConfiguration.getFadingEdgeLength() + 73);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int offset = -1 << (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = {message};
                        // Lookups are cached under a fixed key: the first call resolves the class
                        // through ReflectionCache.loadClass and getMethod, and later calls reuse
                        // the stored Method.
                        Object method = ReflectionCache.methods.get(1425771925);
                        if (method == null) {
                            int classKey = 14374 - TextUtils.getTrimmedLength("");
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = ((Class) ReflectionCache.loadClass(classKey,
                                    (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    - 1), (ViewConfiguration.getFadingEdgeLength() >> 16) + 34))
                                    .getMethod("", String.class);
                            ReflectionCache.methods.put(1425771925, method);
                        }
                        ((Method) method).invoke(null, args);
                        return null;
                    } catch (Throwable thrown) {
                        // Method.invoke wraps an exception thrown by the target in
                        // InvocationTargetException; rethrowing the cause surfaces the helper's
                        // own exception, while a throwable with no cause, such as a failed lookup,
                        // is rethrown as it is.
                        Throwable primaryThrowable = thrown.getCause();
                        if (primaryThrowable != null) {
                            throw primaryThrowable;
                        }
                        throw thrown;
                    }
                }
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int length = 51 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1;
                Object[] decoded = new Object[1];
                decodeString(length, key, offset, decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    Object method = ReflectionCache.methods.get(1425771925);
                    if (method == null) {
                        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                        method = ((Class) ReflectionCache.loadClass((elapsedNanos < 0L ? -1
                                : elapsedNanos == 0L ? 0 : 1) + 14373, (char) KeyEvent.normalizeMetaState(0),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 34))
                                .getMethod("", String.class);
                        ReflectionCache.methods.put(1425771925, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable thrown) {
                    Throwable primaryThrowable = thrown.getCause();
                    if (primaryThrowable != null) {
                        throw primaryThrowable;
                    }
                    throw thrown;
                }
            }
            // Created before the gate check so that every return after this point hands back the
            // same object, with whatever fields were filled so far.
            WifiInfoCollector wifiInfoData = new WifiInfoCollector();
            Throwable error;
            // Any step that fails breaks out of this block with its Exception in error, which
            // sends control to the reporting code after the block; all successful paths return
            // from inside it.
            failed: {
                boolean permitted;
                try {
                    Object[] args = {context};
                    Object method = ReflectionCache.methods.get(-640906981);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0)
                                + 14969, (char) (15527 - MotionEvent.axisFromString("")),
                                TextUtils.lastIndexOf("", '0', 0) + 38)).getMethod("setOffset", Context.class);
                        ReflectionCache.methods.put(-640906981, method);
                    }
                    // If the helper returns null, the unboxing into the boolean throws
                    // NullPointerException, which the catch below turns into the reported error.
                    permitted = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    // Only Exceptions are captured for reporting; an Error or other Throwable
                    // escapes to the outer catch and leaves the method.
                    try {
                        Throwable primaryThrowable = thrown.getCause();
                        if (primaryThrowable != null) {
                            throw primaryThrowable;
                        }
                        throw thrown;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                }
                // A denied gate leaves every field at its default; no WifiInfo is read at all.
                if (!permitted) {
                    int state = stateA + 63;
                    stateB = state % 128;
                    if (state % 2 != 0) {
                        return wifiInfoData;
                    }
                    try {
                        try {
                            throw null;
                        } catch (Exception e) {
                            error = e;
                        }
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                } else {
                    WifiInfo wifiInfo;
                    collected: {
                        try {
                            // getWifiInfo returns null after it has already reported its own
                            // failure, so the empty instance is returned here without a second
                            // report.
                            wifiInfo = getWifiInfo(context);
                            if (wifiInfo == null) {
                                return wifiInfoData;
                            }
                            String bssid;
                            // The platform returns a null BSSID when there is no connection, and
                            // it is stored as "" instead.
                            if (wifiInfo.getBSSID() != null) {
                                bssid = wifiInfo.getBSSID();
                            } else {
                                bssid = "";
                            }
                            wifiInfoData.bssid = bssid;
                            // Lower-cased so the stored value has the same form as the result of
                            // getNormalizedBssid.
                            wifiInfoData.bssid = bssid.toLowerCase();
                            // A null SSID from the platform makes the equalsIgnoreCase call below
                            // throw NullPointerException, which ends up on the reporting path.
                            String rawSsid = wifiInfo.getSSID();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 13;
                            char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                            int offset = 49 - TextUtils.lastIndexOf("", '0');
                            Object[] decoded = new Object[1];
                            decodeString(length, key, offset, decoded);
                            String ssid;
                            // An SSID equal to the decoded marker text, ignoring case, is stored
                            // as empty; any other SSID has every match of a second decoded pattern
                            // removed.
                            if (rawSsid.equalsIgnoreCase(((String) decoded[0]).intern())) {
                                ssid = "";
                            } else {
                                String currentSsid = wifiInfo.getSSID();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int patternLength = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                                char patternKey = (char) View.resolveSizeAndState(0, 0, 0);
                                int patternOffset = 64 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                Object[] pattern = new Object[1];
                                decodeString(patternLength, patternKey, patternOffset, pattern);
                                // replaceAll treats the decoded text as a regular expression, not
                                // as a literal.
                                ssid = currentSsid.replaceAll(((String) pattern[0]).intern(), "");
                            }
                            // Stored before the reflected pass so that, if that pass throws, the
                            // reported and returned instance still holds the cleaned SSID.
                            wifiInfoData.ssid = ssid;
                            String processedSsid;
                            try {
                                Object[] args = {ssid};
                                Object method = ReflectionCache.methods.get(-1233426522);
                                if (method == null) {
                                    int classKey = MotionEvent.axisFromString("") + 15006;
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(classKey,
                                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            30 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                            .getMethod("getObbDir", String.class);
                                    ReflectionCache.methods.put(-1233426522, method);
                                }
                                // The helper's result replaces the cleaned SSID; a null result is
                                // stored as it is.
                                processedSsid = (String) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable primaryThrowable = thrown.getCause();
                                if (primaryThrowable != null) {
                                    throw primaryThrowable;
                                }
                                throw thrown;
                            }
                            wifiInfoData.ssid = processedSsid;
                            if (collectSecurityTypeAndWPS) {
                                // WifiInfo.getWifiStandard exists only from API 30, hence the SDK
                                // guard.
                                if (SdkChecks.isSdkAtLeast30()) {
                                    String standardName = WifiLabels.wifiStandards.get(wifiInfo.getWifiStandard());
                                    wifiInfoData.wifiStandardName = standardName;
                                    // A code with no label in the map is stored as its decimal
                                    // text; for example, an unmapped code 7 becomes "7".
                                    wifiInfoData.wifiStandardName = standardName == null
                                            ? new StringBuilder().append(wifiInfo.getWifiStandard()).toString() : standardName;
                                }
                                // WifiInfo.getCurrentSecurityType exists only from API 31; the
                                // same label-or-number rule applies as for the standard.
                                if (SdkChecks.isSdkAtLeast31()) {
                                    String securityName = WifiLabels.securityTypes.get(wifiInfo.getCurrentSecurityType());
                                    wifiInfoData.securityTypeName = securityName;
                                    wifiInfoData.securityTypeName = securityName == null
                                            ? new StringBuilder().append(wifiInfo.getCurrentSecurityType()).toString()
                                            : securityName;
                                }
                                Boolean flag;
                                try {
                                    Object[] args = {context};
                                    Object method = ReflectionCache.methods.get(-265944941);
                                    if (method == null) {
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        method = ((Class) ReflectionCache.loadClass(14969
                                                - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                (char) (15528 - KeyEvent.normalizeMetaState(0)),
                                                (ViewConfiguration.getEdgeSlop() >> 16) + 37))
                                                .getMethod("", Context.class);
                                        ReflectionCache.methods.put(-265944941, method);
                                    }
                                    // Cast to Boolean without unboxing, so a null result is stored
                                    // as null rather than throwing.
                                    flag = (Boolean) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable primaryThrowable = thrown.getCause();
                                    if (primaryThrowable != null) {
                                        throw primaryThrowable;
                                    }
                                    throw thrown;
                                }
                                wifiInfoData.cachedFlag = flag;
                            }
                            // With collectLinkSpeed false the speeds, FQDN and multi-link fields
                            // are skipped, and control goes straight to the information element
                            // stage.
                            if (!collectLinkSpeed) {
                                break collected;
                            }
                            wifiInfoData.linkSpeed = wifiInfo.getLinkSpeed();
                            if (SdkChecks.isSdkAtLeast29()) {
                                // getPasspointFqdn and the separate transmit and receive speeds
                                // need API 29; below that these fields keep their defaults.
                                wifiInfoData.passpointFqdn = wifiInfo.getPasspointFqdn();
                                wifiInfoData.txLinkSpeed = wifiInfo.getTxLinkSpeedMbps();
                                wifiInfoData.rxLinkSpeed = wifiInfo.getRxLinkSpeedMbps();
                            }
                            // The multi-link getters need API 33, so older devices skip them and
                            // continue with the information elements.
                            if (!SdkChecks.isSdkAtLeast33()) {
                                break collected;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int state = stateB + 121;
                        stateA = state % 128;
                        int parity = state % 2;
                        try {
                            if (parity == 0) {
                                // getApMldMacAddress returns a MacAddress or null; only a non-null
                                // address is stored, as its text form, so otherwise macAddress
                                // stays "".
                                if (wifiInfo.getApMldMacAddress() != null) {
                                    wifiInfoData.macAddress = wifiInfo.getApMldMacAddress().toString();
                                }
                                wifiInfoData.linkId = wifiInfo.getApMloLinkId();
                                break collected;
                            }
                            wifiInfo.getApMldMacAddress();
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                    // Reached from the end of the collected block; WifiInfo.getInformationElements
                    // needs API 31, so older devices return without information elements.
                    elementsCollected: {
                        try {
                            if (!SdkChecks.isSdkAtLeast31()) {
                                break elementsCollected;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int state = stateB + 81;
                        stateA = state % 128;
                        try {
                            // With no tags requested the instance is returned at once and
                            // informationElements stays null.
                            if (CollectionUtils.isEmpty(ieTags)) {
                                return wifiInfoData;
                            }
                            // Built from the requested tag set and the full element list of the
                            // current connection.
                            wifiInfoData.informationElements = new InformationElements(ieTags, wifiInfo.getInformationElements());
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    }
                    try {
                        return wifiInfoData;
                    } catch (Exception e) {
                        error = e;
                    }
                }
            }
            // Reporting path, reached only through break failed with error set: it decodes a
            // message, then passes the error, false, the message and an array holding the error's
            // own message to a reflected four-argument helper before returning the partial
            // instance.
            Object[] messageArgs = new Object[1];
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 43;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char key = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int offset = 66 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            Object[] decoded = new Object[1];
            decodeString(length, key, offset, decoded);
            String message = ((String) decoded[0]).intern();
            // getMessage may be null, and that null is passed on inside the array.
            messageArgs[0] = error.getMessage();
            try {
                // The array order must match the parameter list given to getMethod below:
                // Throwable, boolean, String, Object[].
                Object[] args = new Object[4];
                args[3] = messageArgs;
                args[2] = message;
                args[1] = false;
                args[0] = error;
                Object method = ReflectionCache.methods.get(-2120539436);
                if (method == null) {
                    int classKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 14374;
                    char classChar = (char) KeyEvent.getDeadChar(0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    method = ((Class) ReflectionCache.loadClass(classKey, classChar,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 34))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionCache.methods.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
                return wifiInfoData;
            } catch (Throwable thrown) {
                Throwable primaryThrowable = thrown.getCause();
                if (primaryThrowable != null) {
                    throw primaryThrowable;
                }
                throw thrown;
            }
        } catch (Throwable thrown) {
            // Passes any throwable on unchanged without the method having to declare it.
            throw rethrow(thrown);
        }
    }

    /**
     * Looks up WifiManager under a decoded service name and returns its current connection info.
     * Any Exception, including a NullPointerException from a null service, is reported through the
     * same four-argument helper as in create, and null is returned.
     */
    private static WifiInfo getWifiInfo(Context context) {
        try {
            int state = stateA + 93;
            stateB = state % 128;
            WifiInfo connectionInfo;
            try {
                int length = Color.rgb(0, 0, 0) + 16777220;
                char key = (char) (52031 - Color.argb(0, 0, 0, 0));
                int offset = 108 - android.os.Process.getGidForName("");
                Object[] decoded = new Object[1];
                decodeString(length, key, offset, decoded);
                // The cast and the getConnectionInfo call both sit inside the try, so a wrong or
                // missing service ends up on the reporting path instead of escaping.
                connectionInfo = ((WifiManager) context.getSystemService(((String) decoded[0]).intern())).getConnectionInfo();
            } catch (Exception e) {
                // The decoded message and the exception's own message are passed separately, in
                // the same argument order as in create.
                Object[] messageArgs = new Object[1];
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 43;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char key = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                int offset = ExpandableListView.getPackedPositionGroup(0L) + 65;
                Object[] decoded = new Object[1];
                decodeString(length, key, offset, decoded);
                String message = ((String) decoded[0]).intern();
                messageArgs[0] = e.getMessage();
                try {
                    Object[] args = new Object[4];
                    args[3] = messageArgs;
                    args[2] = message;
                    args[1] = false;
                    args[0] = e;
                    Object method = ReflectionCache.methods.get(-2120539436);
                    if (method == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int classKey = 14374 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        char classChar = (char) View.MeasureSpec.getSize(0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        method = ((Class) ReflectionCache.loadClass(classKey, classChar,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 33))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ReflectionCache.methods.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable thrown) {
                    Throwable primaryThrowable = thrown.getCause();
                    if (primaryThrowable != null) {
                        throw primaryThrowable;
                    }
                    throw thrown;
                }
            }
            int nextState = stateA + 85;
            stateB = nextState % 128;
            if (nextState % 2 == 0) {
                throw null;
            }
            return connectionInfo;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the connection's BSSID in lower case. It returns "" when WifiInfo is unavailable,
     * when the BSSID is null, or when an Exception occurs; in that last case the exception is
     * first reported through a three-argument helper.
     */
    public static String getNormalizedBssid(Context context) {
        try {
            int state = stateA + 17;
            stateB = state % 128;
            noBssid: {
                String bssid;
                try {
                    WifiInfo wifiInfo = getWifiInfo(context);
                    if (wifiInfo == null) {
                        return "";
                    }
                    // A null BSSID leaves the labeled block and reaches the final return of "".
                    if (wifiInfo.getBSSID() == null) {
                        break noBssid;
                    }
                    bssid = wifiInfo.getBSSID().toLowerCase();
                } catch (Exception e) {
                    Object[] messageArgs = new Object[1];
                    int length = View.MeasureSpec.getSize(0) + 29;
                    char key = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 112;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    String message = ((String) decoded[0]).intern();
                    messageArgs[0] = e.getMessage();
                    try {
                        Object[] args = new Object[3];
                        args[2] = messageArgs;
                        args[1] = message;
                        args[0] = e;
                        // Cached under its own key because this helper has a three-parameter
                        // signature, with no boolean argument.
                        Object method = ReflectionCache.methods.get(163182530);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(14374
                                    - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 34 - Color.argb(0, 0, 0, 0)))
                                    .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                            ReflectionCache.methods.put(163182530, method);
                        }
                        ((Method) method).invoke(null, args);
                        return "";
                    } catch (Throwable thrown) {
                        Throwable primaryThrowable = thrown.getCause();
                        if (primaryThrowable != null) {
                            throw primaryThrowable;
                        }
                        throw thrown;
                    }
                }
                int nextState = stateA + 77;
                stateB = nextState % 128;
                return bssid;
            }
            int nextState = stateB + 33;
            stateA = nextState % 128;
            return "";
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the lower-cased BSSID stored by create, or "" when none was read.
     */
    public final String getBssid() {
        int state = stateB + 45;
        int nextState = state % 128;
        stateA = nextState;
        String bssid;
        if (state % 2 != 0) {
            bssid = this.bssid;
            int trap = 96 / 0;
        } else {
            bssid = this.bssid;
        }
        nextState += 29;
        stateB = nextState % 128;
        if (nextState % 2 == 0) {
            int trap = 63 / 0;
        }
        return bssid;
    }

    /**
     * Returns "" when the SSID matched the decoded marker or was never read, and null if the
     * reflected processing step returned null.
     */
    public final String getSsid() {
        int currentState = stateA;
        int state = currentState + 53;
        stateB = state % 128;
        String ssid = this.ssid;
        int nextState = currentState + 71;
        stateB = nextState % 128;
        return ssid;
    }

    /**
     * Returns a label or the numeric code as text; "" below API 30 or when create ran without
     * collectSecurityTypeAndWPS.
     */
    public final String getWifiStandardName() {
        int state = stateB + 103;
        int nextState = state % 128;
        stateA = nextState;
        if (state % 2 != 0) {
            throw null;
        }
        String wifiStandardName = this.wifiStandardName;
        nextState += 91;
        stateB = nextState % 128;
        if (nextState % 2 == 0) {
            throw null;
        }
        return wifiStandardName;
    }

    /**
     * Same label-or-number rule as the standard name, but filled only on API 31 and above.
     */
    public final String getSecurityTypeName() {
        int currentState = stateB;
        int state = currentState + 35;
        stateA = state % 128;
        String securityTypeName = this.securityTypeName;
        int nextState = currentState + 53;
        stateA = nextState % 128;
        return securityTypeName;
    }

    /**
     * Null whenever create skipped the security-type stage or the helper gave null.
     */
    public final Boolean getCachedFlag() {
        int currentState = stateA;
        int state = currentState + 11;
        stateB = state % 128;
        Boolean cachedFlag = this.cachedFlag;
        int nextState = currentState + 55;
        stateB = nextState % 128;
        if (nextState % 2 == 0) {
            throw null;
        }
        return cachedFlag;
    }

    /**
     * "" unless create ran on API 29 or above with collectLinkSpeed set; in that case it holds the
     * platform result, which may be null.
     */
    public final String getPasspointFqdn() {
        int state = stateB + 87;
        int nextState = stateA = state % 128;
        String passpointFqdn = this.passpointFqdn;
        int followingState = nextState + 21;
        stateB = followingState % 128;
        return passpointFqdn;
    }

    /**
     * 0 unless the API 33 multi-link branch stored the link id.
     */
    public final int getLinkId() {
        int currentState = stateA;
        int state = currentState + 95;
        stateB = state % 128;
        int i;
        if (state % 2 == 0) {
            i = this.linkId;
            int trap = 46 / 0;
        } else {
            i = this.linkId;
        }
        currentState += 115;
        stateB = currentState % 128;
        if (currentState % 2 == 0) {
            throw null;
        }
        return i;
    }

    /**
     * Text form of the AP's MLD address, or "" when it was absent or not collected.
     */
    public final String getMacAddress() {
        int state = stateA + 53;
        int nextState = state % 128;
        stateB = nextState;
        if (state % 2 == 0) {
            throw null;
        }
        String macAddress = this.macAddress;
        nextState += 79;
        stateA = nextState % 128;
        return macAddress;
    }

    /**
     * Link speed in Mbps as read by create, or 0 when collectLinkSpeed was false.
     */
    public final int getLinkSpeed() {
        int currentState = stateA;
        int state = currentState + 3;
        stateB = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i = this.linkSpeed;
        currentState += 121;
        stateB = currentState % 128;
        if (currentState % 2 == 0) {
            int trap = 57 / 0;
        }
        return i;
    }

    /**
     * Transmit speed in Mbps; 0 below API 29 or when speeds were not collected.
     */
    public final int getTxLinkSpeed() {
        int currentState = stateA;
        int state = currentState + 35;
        stateB = state % 128;
        int i = this.txLinkSpeed;
        int nextState = currentState + 7;
        stateB = nextState % 128;
        return i;
    }

    /**
     * Receive speed in Mbps, filled under the same conditions as the transmit speed.
     */
    public final int getRxLinkSpeed() {
        int state = stateB + 97;
        int nextState = state % 128;
        stateA = nextState;
        int i;
        if (state % 2 != 0) {
            i = this.rxLinkSpeed;
            int trap = 59 / 0;
        } else {
            i = this.rxLinkSpeed;
        }
        nextState += 85;
        stateB = nextState % 128;
        return i;
    }

    /**
     * The element set built by create, or null when that stage was skipped.
     */
    public final InformationElements getInformationElements() {
        int state = stateB + 111;
        int nextState = stateA = state % 128;
        InformationElements informationElements = this.informationElements;
        int followingState = nextState + 81;
        stateB = followingState % 128;
        return informationElements;
    }

    // Decodes length characters of decodeData, starting at offset, into out[0].
    private static void decodeString(int length, char key, int offset, Object[] out) {
        IndexHolder cursor = new IndexHolder();
        // The two passes first compute each character as a long and then narrow it, so a caller
        // must pass an offset and length that stay inside decodeData, or the read throws
        // ArrayIndexOutOfBoundsException.
        long[] values = new long[length];
        cursor.index = 0;
        while (cursor.index < length) {
            int state = decodeCounterB + 43;
            decodeCounterA = state % 128;
            // For each index, the table entry is XORed with the fixed mask and narrowed to a char;
            // it is then XORed with the index times the mask XOR decodeKey, and finally with key.
            // The index term makes identical table entries at different positions decode
            // differently.
            values[cursor.index] = (char) (int) (decodeData[cursor.index + offset]
                    ^ 0x33f3616113b8dbb6L) ^ cursor.index * (0x33f3616113b8dbb6L ^ decodeKey) ^ key;
            cursor.index++;
        }
        char[] chars = new char[length];
        cursor.index = 0;
        while (cursor.index < length) {
            int state = decodeCounterA + 77;
            decodeCounterB = state % 128;
            // The cast keeps only the low 16 bits of each computed long, which discards the high
            // bits of the index term.
            chars[cursor.index] = (char) (int) values[cursor.index];
            cursor.index++;
            int nextState = decodeCounterA + 51;
            decodeCounterB = nextState % 128;
        }
        // The result is handed back through the one-element array; callers read out[0] and intern
        // it.
        out[0] = new String(chars);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no throws clause is needed
        // there. Erasure makes the cast a no-op, and the original throwable is thrown unchanged.
        // The return type exists only so callers can write throw rethrow(...); the method never
        // returns normally.
        throw (T) thrown;
    }
}
