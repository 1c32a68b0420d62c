package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.velvetec.interfaces.ILogger;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.HashMap;
import org.json.JSONStringer;

public final class SignInConnectionListener extends putIntArray {

    private static int clearChannelUtilization = 1;
    
    private static int getApplicationIdBytes_2 = 0;

    private Context appContext;

    /**
     * Builds one JSON object from the given strings and several values fetched by reflection, then
     * passes it with the endpoint, a one-entry map, a request-mode string and connection settings
     * to the six-argument ResultCallback overload, returning that overload's result. All JSON keys
     * are produced at run time by decodeString and interned, so repeated calls reuse the same
     * String instances.
     */
    public final Object ResultCallback(String endpoint, String vscan, String vcDcipher, String discoveryData, String discoveryTimeStamp, String sessionObtained, String sessionClosed, String wpsPushTap, String wpsPushTapped_Bool, String tapAndDiscoverySuccess, String deviceConnected, String discoverySuccess, String cdn, String cpId_user, String version, String sessionData, String uid, String deviceData, String[] extraValues) {
        try {
            int i = 2 % 2;
            ViewConfiguration.getEdgeSlop();
            ViewConfiguration.getMaximumFlingVelocity();
            ViewConfiguration.getTapTimeout();
            TextUtils.indexOf("", '0');
            View.MeasureSpec.makeMeasureSpec(0, 0);
            TextUtils.indexOf("", '0', 0, 0);
            // Holds a single entry with a decoded key and value, handed unchanged to the overload
            // call.
            AbstractMap<String, String> map = new HashMap<>();

            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] entryKey = new Object[1];
            // The arguments are built from system values that normally drop out. For example,
            // getMaximumFlingVelocity() >> 16 is 0 for any velocity below 65536, which gives 12.
            // The sign of a positive elapsedRealtimeNanos is 1, and 1 - 1 gives char 0.
            decodeString(12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                    296 - TextUtils.lastIndexOf("", '0', 0, 0), entryKey);
            String entryName = ((String) entryKey[0]).intern();

            Object[] entryValue = new Object[1];
            decodeString(30 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (KeyEvent.getDeadChar(0, 0) + 11307),
                    View.getDefaultSize(0, 0) + 309, entryValue);
            // Both key and value are interned before they are stored in the map.
            map.put(entryName, ((String) entryValue[0]).intern());

            JSONStringer stringer = new JSONStringer();
            try {
                // Opens the root object. Every key/value pair below is written into it in the
                // order shown, and that order is the field order of the body.
                stringer.object();

                Object[] vscanKey = new Object[1];
                decodeString(TextUtils.indexOf("", '0') + 5, (char) View.combineMeasuredStates(0, 0),
                        339 - (android.os.Process.myPid() >> 22), vscanKey);
                stringer.key(((String) vscanKey[0]).intern()).value(vscan);

                Object[] sessionObtainedKey = new Object[1];
                decodeString(ExpandableListView.getPackedPositionGroup(0L) + 12, (char) KeyEvent.getDeadChar(0, 0),
                        346 - (ViewConfiguration.getFadingEdgeLength() >> 16), sessionObtainedKey);
                stringer.key(((String) sessionObtainedKey[0]).intern()).value(sessionObtained);

                Object[] discoverySuccessKey = new Object[1];
                decodeString(TextUtils.indexOf("", "") + 10, (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        Color.blue(0) + 358, discoverySuccessKey);
                stringer.key(((String) discoverySuccessKey[0]).intern()).value(discoverySuccess);

                Object[] cdnKey = new Object[1];
                decodeString(9 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 38379),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 403, cdnKey);
                stringer.key(((String) cdnKey[0]).intern()).value(cdn);

                // convertQuartSecToDecDegrees(0) is 0.0, so the sign term adds 0 and the offset
                // below stays 594.
                double cpIdDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] cpIdKey = new Object[1];
                decodeString(8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) Color.green(0),
                        (cpIdDegrees > 0.0 ? 1 : cpIdDegrees == 0.0 ? 0 : -1) + 594, cpIdKey);
                stringer.key(((String) cpIdKey[0]).intern()).value(cpId_user);

                Object[] sessionClosedKey = new Object[1];
                decodeString(View.MeasureSpec.getMode(0) + 8, (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                        ImageFormat.getBitsPerPixel(0) + 603, sessionClosedKey);
                stringer.key(((String) sessionClosedKey[0]).intern()).value(sessionClosed);

                Object[] wpsPushTapKey = new Object[1];
                decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 18, (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32264),
                        ImageFormat.getBitsPerPixel(0) + 611, wpsPushTapKey);
                stringer.key(((String) wpsPushTapKey[0]).intern()).value(wpsPushTap);

                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] wpsPushTappedKey = new Object[1];
                decodeString((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 11,
                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 60420),
                        628 - (ViewConfiguration.getFadingEdgeLength() >> 16), wpsPushTappedKey);
                stringer.key(((String) wpsPushTappedKey[0]).intern()).value(wpsPushTapped_Bool);

                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] vcDcipherKey = new Object[1];
                decodeString((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 7,
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        441 - (ViewConfiguration.getJumpTapTimeout() >> 16), vcDcipherKey);
                stringer.key(((String) vcDcipherKey[0]).intern()).value(vcDcipher);

                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Object[] discoveryDataKey = new Object[1];
                decodeString(3 - MotionEvent.axisFromString(""),
                        (char) (46396 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        449 - View.MeasureSpec.getSize(0), discoveryDataKey);
                stringer.key(((String) discoveryDataKey[0]).intern()).value(discoveryData);

                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] discoveryTimeStampKey = new Object[1];
                decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 9,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                        Drawable.resolveOpacity(0, 0) + 453, discoveryTimeStampKey);
                stringer.key(((String) discoveryTimeStampKey[0]).intern()).value(discoveryTimeStamp);

                long tapZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] tapAndDiscoveryKey = new Object[1];
                decodeString(6 - View.MeasureSpec.getMode(0),
                        (char) ((tapZoomTimeout < 0L ? -1 : tapZoomTimeout == 0L ? 0 : 1) + 3048),
                        640 - (ViewConfiguration.getFadingEdgeLength() >> 16), tapAndDiscoveryKey);
                stringer.key(((String) tapAndDiscoveryKey[0]).intern()).value(tapAndDiscoverySuccess);

                long connectedZoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                Object[] deviceConnectedKey = new Object[1];
                decodeString(ExpandableListView.getPackedPositionType(0L) + 2,
                        (char) ((connectedZoomTimeout < 0L ? -1 : connectedZoomTimeout == 0L ? 0 : 1) + 51565),
                        647 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1), deviceConnectedKey);
                stringer.key(((String) deviceConnectedKey[0]).intern()).value(deviceConnected);

                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] accessorKey = new Object[1];
                decodeString(View.MeasureSpec.makeMeasureSpec(0, 0) + 9, (char) (Gravity.getAbsoluteGravity(0, 0) + 10104),
                        461 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), accessorKey);
                // The key is written before its value is fetched. If the lookup below throws, the
                // stringer holds a key without a value. Exceptions land in the catch at 299, while
                // Errors skip it and reach the outer catch.
                JSONStringer accessorEntry = stringer.key(((String) accessorKey[0]).intern());

                // Reflective targets are resolved once and cached by id.
                Object accessorValue;
                // Each reflective target is looked up in the getApMldMacAddress cache by a fixed
                // int id. On a miss it is resolved with getMethod on the class returned by
                // ResultCallback.cancel and stored under the same id, so later calls skip the
                // lookup. Each id must stay paired with the same method signature, or the cast and
                // invoke below fail.
                try {
                    Object accessorMethod = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(-825926490);
                    if (accessorMethod == null) {
                        accessorMethod = ((Class) com.velvetec.internal.ResultCallback.cancel((android.os.Process.myPid()
                                >> 22) + 12978, (char) (TextUtils.indexOf("", "", 0) + 53131),
                                TextUtils.indexOf("", '0') + 42)).getMethod("access$10200", null);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(-825926490, accessorMethod);
                    }
                    // Passing null as the receiver works only because the resolved method is
                    // static. The same applies to every invoke below.
                    accessorValue = ((Method) accessorMethod).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                accessorEntry.value(accessorValue);

                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] versionKey = new Object[1];
                decodeString(9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (char) (18236 - ExpandableListView.getPackedPositionChild(0L)),
                        KeyEvent.normalizeMetaState(0) + 648, versionKey);
                stringer.key(((String) versionKey[0]).intern()).value(version);

                long sessionThreadTime = SystemClock.currentThreadTimeMillis();
                Object[] sessionDataKey = new Object[1];
                decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15,
                        (char) ((sessionThreadTime < -1L ? -1 : sessionThreadTime == -1L ? 0 : 1) - 1),
                        ExpandableListView.getPackedPositionType(0L) + 656, sessionDataKey);
                stringer.key(((String) sessionDataKey[0]).intern()).value(sessionData);

                long uidActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] uidKey = new Object[1];
                decodeString(15 - Color.blue(0),
                        (char) (1 - (uidActionKeyTimeout < 0L ? -1 : uidActionKeyTimeout == 0L ? 0 : 1)),
                        (android.os.Process.myTid() >> 22) + 671, uidKey);
                stringer.key(((String) uidKey[0]).intern()).value(uid);

                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                Object[] deviceDataKey = new Object[1];
                decodeString(17 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                        (char) (ViewConfiguration.getEdgeSlop() >> 16),
                        ExpandableListView.getPackedPositionChild(0L) + 687, deviceDataKey);
                stringer.key(((String) deviceDataKey[0]).intern()).value(deviceData);

                Object[] channelKey = new Object[1];
                decodeString(ExpandableListView.getPackedPositionType(0L) + 11, (char) (58081 - TextUtils.lastIndexOf("", '0', 0)),
                        TextUtils.indexOf("", "", 0) + 499, channelKey);
                JSONStringer channelEntry = stringer.key(((String) channelKey[0]).intern());

                Object channelValue;
                try {
                    Object channelMethod = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(-800000504);
                    if (channelMethod == null) {
                        float channelFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long channelNanos = SystemClock.elapsedRealtimeNanos();
                        channelMethod = ((Class) com.velvetec.internal.ResultCallback.cancel(
                                (channelFraction > 0.0F ? 1 : channelFraction == 0.0F ? 0 : -1) + 14968,
                                (char) (15528 - (KeyEvent.getMaxKeyCode() >> 16)),
                                38 - (channelNanos < 0L ? -1 : channelNanos == 0L ? 0 : 1)))
                                .getMethod("clearChannelUtilization", null);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(-800000504, channelMethod);
                    }
                    channelValue = ((Method) channelMethod).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                channelEntry.value(channelValue);

                Object[] contextKey = new Object[1];
                decodeString(12 - TextUtils.getTrimmedLength(""),
                        (char) (45055 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                        Gravity.getAbsoluteGravity(0, 0) + 510, contextKey);
                JSONStringer contextEntry = stringer.key(((String) contextKey[0]).intern());

                // Copied into a local so the argument array and the call see the same reference.
                Context context = appContext;
                Object contextValue;
                try {
                    // The array must match the single Context parameter of the resolved method.
                    Object[] contextArgs = {context};
                    Object contextMethod = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(585670020);
                    if (contextMethod == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        contextMethod = ((Class) com.velvetec.internal.ResultCallback.cancel(
                                (ViewConfiguration.getTapTimeout() >> 16) + 14968,
                                (char) (15529 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                37 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                .getMethod("clearChannelUtilization", Context.class);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(585670020, contextMethod);
                    }
                    // Passes appContext as it is at call time. Its value is not checked here.
                    contextValue = ((Method) contextMethod).invoke(null, contextArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                contextEntry.value(contextValue);

                float minVolume = AudioTrack.getMinVolume();
                Object[] passpointKey = new Object[1];
                decodeString(12 - KeyEvent.normalizeMetaState(0),
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        522 - (ViewConfiguration.getEdgeSlop() >> 16), passpointKey);
                JSONStringer passpointEntry = stringer.key(((String) passpointKey[0]).intern());

                int passpointNetwork;
                try {
                    Object passpointMethod = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(584923595);
                    if (passpointMethod == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        long passpointUptime = SystemClock.uptimeMillis();
                        passpointMethod = ((Class) com.velvetec.internal.ResultCallback.cancel(
                                14969 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 15529),
                                38 - (passpointUptime < 0L ? -1 : passpointUptime == 0L ? 0 : 1)))
                                .getMethod("getIsPasspointNetwork", null);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(584923595, passpointMethod);
                    }
                    // The result is unboxed to int. A null return raises a NullPointerException
                    // here, which has no cause and is rethrown unchanged.
                    passpointNetwork = (Integer) ((Method) passpointMethod).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                passpointEntry.value(passpointNetwork);

                double arrayDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] arrayKey = new Object[1];
                decodeString(3 - Drawable.resolveOpacity(0, 0), (char) Drawable.resolveOpacity(0, 0),
                        534 - (arrayDegrees > 0.0 ? 1 : arrayDegrees == 0.0 ? 0 : -1), arrayKey);
                // The key is written, then an array is opened for the extra values. Nothing else
                // may be written before endArray.
                stringer.key(((String) arrayKey[0]).intern()).array();

                // A null extraValues still produces an empty JSON array, because array() was
                // already opened above. Each element is written in order.
                if (extraValues != null) {
                    for (String extraValue : extraValues) {
                        // The counter is written to the other static field modulo 128. Starting
                        // from 1, this gives 1 + 51 = 52, and stores stay within 0..127.
                        int counter = clearChannelUtilization + 51;
                        getApplicationIdBytes_2 = counter % 128;
                        int parity = counter % 2;
                        stringer.value(extraValue);
                    }
                }

                // endArray must come before endObject. JSONStringer rejects closes that do not
                // match the open scopes.
                stringer.endArray();
                stringer.endObject();
            } catch (Exception e) {
                float errorMinVolume = AudioTrack.getMinVolume();
                Object[] errorKey = new Object[1];
                decodeString(32 - TextUtils.indexOf("", '0'),
                        (char) (errorMinVolume > 0.0F ? 1 : errorMinVolume == 0.0F ? 0 : -1),
                        ExpandableListView.getPackedPositionGroup(0L) + 703, errorKey);
                String errorLabel = ((String) errorKey[0]).intern();
                // The message may be null. It is wrapped in an array so it is passed as the last,
                // varargs-shaped parameter of the report method.
                Object[] messageArgs = {e.getMessage()};
                try {
                    // Argument order must match the signature resolved below: Throwable, boolean,
                    // String, Object[].
                    Object[] reportArgs = {e, false, errorLabel, messageArgs};
                    Object reportMethod = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(-2120539436);
                    if (reportMethod == null) {
                        reportMethod = ((Class) com.velvetec.internal.ResultCallback.cancel(TextUtils.lastIndexOf("", '0', 0)
                                + 14375, (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                View.MeasureSpec.getSize(0) + 34))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(-2120539436, reportMethod);
                    }
                    ((Method) reportMethod).invoke(null, reportArgs);
                } catch (Throwable reportError) {
                    Throwable cause = reportError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reportError;
                }
            }

            // Both settings are given 30000. They apply to the request made by the overload call
            // below.
            com.velvetec.internal.ConnectionSettings settings = new com.velvetec.internal.ConnectionSettings().getObbDir(30000).setReadTimeout(30000);
            // If the builder above failed before writing anything, this string may be empty or
            // incomplete.
            String body = stringer.toString();

            float maxVolume = AudioTrack.getMaxVolume();
            Object[] requestModeKey = new Object[1];
            decodeString(4 - Color.green(0), (char) TextUtils.indexOf("", ""),
                    567 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), requestModeKey);
            String requestMode = ((String) requestModeKey[0]).intern();

            ILogger logger;
            try {
                // The logger comes from a static no-arg method and is cached by id like the other
                // targets. A return value that is not an ILogger fails the cast inside this try.
                Object loggerMethod = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(274331229);
                if (loggerMethod == null) {
                    float minVolume = AudioTrack.getMinVolume();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    loggerMethod = ((Class) com.velvetec.internal.ResultCallback.cancel(
                            (ViewConfiguration.getTouchSlop() >> 8) + 14408,
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 42))
                            .getMethod("access$10200", null);
                    com.velvetec.internal.ResultCallback.getApMldMacAddress.put(274331229, loggerMethod);
                }
                logger = (ILogger) ((Method) loggerMethod).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Runs only after the body, mode and logger have been produced. Any failure above
            // leaves this call unreached.
            Object result = ResultCallback(endpoint, map, body, requestMode, settings, logger);
            // Mirrors the loop counter in the opposite direction. For example, 52 + 81 = 133 and
            // 133 % 128 = 5.
            int counter = getApplicationIdBytes_2 + 81;
            clearChannelUtilization = counter % 128;
            int parity = counter % 2;
            return result;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves through rethrow$, so this method declares no
            // checked exceptions.
            throw rethrow$(thrown);
        }
    }

}
