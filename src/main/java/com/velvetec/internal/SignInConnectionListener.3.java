/*
 * Builds a JSON sign-in body from application, device, network and cell values, then hands it to
 * the ResultCallback call along with one header, an options object and the logger. Each JSON key,
 * the header key and value, a final string argument and a log message come from decodeString.
 * decodeString writes its String result into slot 0 of a one-element array. The members are
 * written in a fixed order inside one object, which ends with an array of the cellInfo entries. A
 * failure while building is logged through a method found by reflection and then rethrown. Any
 * throwable that escapes the method is passed to rethrow$.
 */
package com.velvetec.internal;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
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

/**
 * decodeString, ResultCallback and rethrow$ are called without a qualifier and none is declared
 * here, so they come from ObservableHttpRequest or one of its supertypes.
 */
public final class SignInConnectionListener extends ObservableHttpRequest {
    /**
     * Every write stores a sum modulo 128. Java's % keeps the sign of the dividend, so the stored
     * value stays within 0 to 127 only while branchCounter plus the addend is non-negative and
     * does not overflow.
     */
    private static int clearChannelUtilization = 1;
    /**
     * As a static int it starts at 0, and within this class it is only read, as an addend in the
     * modulo writes.
     */
    private static int branchCounter;

    /**
     * Builds a JSON body from the given values and passes it on to the request helper.
     * If building the body fails, the error is logged and rethrown, and nothing is sent.
     */
    public final Object buildSignInRequest(
            String url, String applicationName, String applicationVersion, String connectionId,
            String macAddress, String deviceModel, String deviceName,
            String networkType, String pulseOptions, String wifiMacAddress,
            String androidId, String deviceId, String subscribeCarrierId, String simSlotIndex,
            String simCarrierId, String connectedApBssid, String connectedApSsid,
            String lac, String cellId, String[] cellInfo,
            ILogger logger) {
        // This outer try catches every Throwable, including checked ones from reflection and from
        // rethrowing a cause. That lets the method declare no checked exceptions, because
        // everything leaves through rethrow$ at the end.
        try {
            ExpandableListView.getPackedPositionForGroup(0);
            AudioTrack.getMaxVolume();
            Gravity.getAbsoluteGravity(0, 0);
            ViewConfiguration.getScrollFriction();
            ViewConfiguration.getEdgeSlop();
            TextUtils.indexOf("", "");
            // Holds the single request header; both its key and its value come from decodeString.
            AbstractMap<String, String> headerMap = new HashMap<>();
            // Each decodeString call takes an int, a char and an int computed from platform calls,
            // plus an array whose slot 0 is read back as the resulting String.
            int headerOffset = 12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            char headerDelimiter = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
            int headerKeyIndex = ExpandableListView.getPackedPositionGroup(0L) + 297;
            Object[] headerKeyArgs = new Object[1];
            decodeString(headerOffset, headerDelimiter, headerKeyIndex, headerKeyArgs);
            // The cast assumes decodeString stored a String. Anything else raises
            // ClassCastException, which reaches the outer catch. intern returns the canonical
            // instance, so equal strings share one object.
            String key = ((String) headerKeyArgs[0]).intern();
            int valueOffset = TextUtils.lastIndexOf("", '0', 0) + 31;
            char valueDelimiter = (char) (11307 - Drawable.resolveOpacity(0, 0));
            int valueIndex = 309 - (KeyEvent.getMaxKeyCode() >> 16);
            Object[] valueArgs = new Object[1];
            decodeString(valueOffset, valueDelimiter, valueIndex, valueArgs);
            String value = ((String) valueArgs[0]).intern();
            headerMap.put(key, value);
            // JSONStringer builds the text step by step and requires proper nesting. object() must
            // come before key(), and each key() must be followed by exactly one value or array. A
            // broken order throws JSONException into the catch below.
            JSONStringer stringer = new JSONStringer();
            // If any step here throws, stringer keeps the text written so far, which may be an
            // unclosed object. The catch below rethrows, so that text is not sent.
            try {
                // Opens the top-level object. It is closed only at endObject after the cell array,
                // so every member must be written between these two calls.
                stringer.object();
                int offset = TextUtils.indexOf("", '0', 0) + 5;
                float defaultFloat = PointF.length(0.0f, 0.0f);
                char delimiter = (char) (defaultFloat > 0.0f ? 1 : defaultFloat == 0.0f ? 0 : -1);
                int keyIndex = 339 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] keyArgs = new Object[1];
                decodeString(offset, delimiter, keyIndex, keyArgs);
                // Each key(...).value(...) pair appends one member. A null String argument is
                // written as JSON null rather than being skipped, so the key is still present.
                stringer.key(((String) keyArgs[0]).intern()).value(applicationName);
                int offset1 = 4 - Color.alpha(0);
                double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char delimiter1 = (char) (46395 - (decDegrees > 0.0d ? 1 : decDegrees == 0.0d ? 0 : -1));
                int keyIndex1 = 449 - (android.os.Process.myPid() >> 22);
                Object[] keyArgs1 = new Object[1];
                decodeString(offset1, delimiter1, keyIndex1, keyArgs1);
                // Keys are written in the same order as the parameters, from applicationName
                // through cellId. Reordering these blocks changes the member order of the body but
                // not its members.
                stringer.key(((String) keyArgs1[0]).intern()).value(applicationVersion);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int offset2 = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 7;
                float complexFloat = TypedValue.complexToFloat(0);
                char delimiter2 = (char) (complexFloat > 0.0f ? 1 : complexFloat == 0.0f ? 0 : -1);
                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                int keyIndex2 = 442 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1);
                Object[] keyArgs2 = new Object[1];
                decodeString(offset2, delimiter2, keyIndex2, keyArgs2);
                stringer.key(((String) keyArgs2[0]).intern()).value(connectionId);
                int offset3 = TextUtils.getTrimmedLength("") + 12;
                char delimiter3 = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int keyIndex3 = 346 - TextUtils.getOffsetBefore("", 0);
                Object[] keyArgs3 = new Object[1];
                decodeString(offset3, delimiter3, keyIndex3, keyArgs3);
                stringer.key(((String) keyArgs3[0]).intern()).value(macAddress);
                int offset4 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 8;
                long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                char delimiter4 = (char) ((childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1) + 1);
                int keyIndex4 = 454 + ((byte) KeyEvent.getModifierMetaStateMask());
                Object[] keyArgs4 = new Object[1];
                decodeString(offset4, delimiter4, keyIndex4, keyArgs4);
                stringer.key(((String) keyArgs4[0]).intern()).value(deviceModel);
                long globalActionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int offset5 = 3 - (globalActionTimeout < 0L ? -1 : globalActionTimeout == 0L ? 0 : 1);
                float complexFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                char delimiter5 = (char) ((complexFraction > 0.0f ? 1 : complexFraction == 0.0f ? 0 : -1) + 51566);
                int keyIndex5 = 647 + TextUtils.lastIndexOf("", '0', 0);
                Object[] keyArgs5 = new Object[1];
                decodeString(offset5, delimiter5, keyIndex5, keyArgs5);
                stringer.key(((String) keyArgs5[0]).intern()).value(deviceName);
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                int offset6 = 6 + (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                char delimiter6 = (char) (3049 + (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                int keyIndex6 = 640 + ExpandableListView.getPackedPositionGroup(0L);
                Object[] keyArgs6 = new Object[1];
                decodeString(offset6, delimiter6, keyIndex6, keyArgs6);
                stringer.key(((String) keyArgs6[0]).intern()).value(networkType);
                int offset7 = 11 - (KeyEvent.getMaxKeyCode() >> 16);
                char delimiter7 = (char) (58082 + TextUtils.getOffsetBefore("", 0));
                int keyIndex7 = 499 - (android.os.Process.myPid() >> 22);
                Object[] keyArgs7 = new Object[1];
                decodeString(offset7, delimiter7, keyIndex7, keyArgs7);
                stringer.key(((String) keyArgs7[0]).intern()).value(pulseOptions);
                int offset8 = 12 + TextUtils.indexOf("", "");
                char delimiter8 = (char) (45055 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                int keyIndex8 = 558 - AndroidCharacter.getMirror('0');
                Object[] keyArgs8 = new Object[1];
                decodeString(offset8, delimiter8, keyIndex8, keyArgs8);
                stringer.key(((String) keyArgs8[0]).intern()).value(wifiMacAddress);
                int offset9 = 13 + ((byte) KeyEvent.getModifierMetaStateMask());
                char delimiter9 = (char) (45417 + TextUtils.indexOf("", ""));
                int keyIndex9 = 851 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] keyArgs9 = new Object[1];
                decodeString(offset9, delimiter9, keyIndex9, keyArgs9);
                stringer.key(((String) keyArgs9[0]).intern()).value(androidId);
                int offset10 = 12 - ExpandableListView.getPackedPositionType(0L);
                char delimiter10 = (char) TextUtils.indexOf("", "");
                int keyIndex10 = 570 - AndroidCharacter.getMirror('0');
                Object[] keyArgs10 = new Object[1];
                decodeString(offset10, delimiter10, keyIndex10, keyArgs10);
                stringer.key(((String) keyArgs10[0]).intern()).value(deviceId);
                int offset11 = 14 + (KeyEvent.getMaxKeyCode() >> 16);
                char delimiter11 = (char) (64431 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                int keyIndex11 = 863 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] keyArgs11 = new Object[1];
                decodeString(offset11, delimiter11, keyIndex11, keyArgs11);
                stringer.key(((String) keyArgs11[0]).intern()).value(subscribeCarrierId);
                int offset12 = 20 - (ViewConfiguration.getTouchSlop() >> 8);
                char delimiter12 = (char) (57451 - (ViewConfiguration.getScrollBarSize() >> 8));
                int keyIndex12 = 877 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                Object[] keyArgs12 = new Object[1];
                decodeString(offset12, delimiter12, keyIndex12, keyArgs12);
                stringer.key(((String) keyArgs12[0]).intern()).value(simSlotIndex);
                long realtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                int offset13 = 25 - (realtimeNanos1 < 0L ? -1 : realtimeNanos1 == 0L ? 0 : 1);
                char delimiter13 = (char) (1 + MotionEvent.axisFromString(""));
                float defaultFloat2 = PointF.length(0.0f, 0.0f);
                int keyIndex13 = 897 + (defaultFloat2 > 0.0f ? 1 : defaultFloat2 == 0.0f ? 0 : -1);
                Object[] keyArgs13 = new Object[1];
                decodeString(offset13, delimiter13, keyIndex13, keyArgs13);
                stringer.key(((String) keyArgs13[0]).intern()).value(simCarrierId);
                long groupPosition1 = ExpandableListView.getPackedPositionForGroup(0);
                int offset14 = 10 + (groupPosition1 < 0L ? -1 : groupPosition1 == 0L ? 0 : 1);
                float minVolume = AudioTrack.getMinVolume();
                char delimiter14 = (char) (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
                int keyIndex14 = 358 - Color.blue(0);
                Object[] keyArgs14 = new Object[1];
                decodeString(offset14, delimiter14, keyIndex14, keyArgs14);
                stringer.key(((String) keyArgs14[0]).intern()).value(connectedApBssid);
                float minVolume1 = AudioTrack.getMinVolume();
                int offset15 = 9 - (minVolume1 > 0.0f ? 1 : minVolume1 == 0.0f ? 0 : -1);
                char delimiter15 = (char) (38378 + KeyEvent.getDeadChar(0, 0));
                int keyIndex15 = 403 - ExpandableListView.getPackedPositionType(0L);
                Object[] keyArgs15 = new Object[1];
                decodeString(offset15, delimiter15, keyIndex15, keyArgs15);
                stringer.key(((String) keyArgs15[0]).intern()).value(connectedApSsid);
                float complexFloat1 = TypedValue.complexToFloat(0);
                int offset16 = 8 + (complexFloat1 > 0.0f ? 1 : complexFloat1 == 0.0f ? 0 : -1);
                long cpuTime = android.os.Process.getElapsedCpuTime();
                char delimiter16 = (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                int keyIndex16 = 594 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] keyArgs16 = new Object[1];
                decodeString(offset16, delimiter16, keyIndex16, keyArgs16);
                // lac and cellId are written as plain strings, just like the other scalar fields.
                stringer.key(((String) keyArgs16[0]).intern()).value(lac);
                int offset17 = 13 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char delimiter17 = (char) (6861 + TextUtils.indexOf("", '0', 0));
                int keyIndex17 = 921 - Color.argb(0, 0, 0, 0);
                Object[] keyArgs17 = new Object[1];
                decodeString(offset17, delimiter17, keyIndex17, keyArgs17);
                stringer.key(((String) keyArgs17[0]).intern()).value(cellId);
                double decDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int offset18 = 3 - (decDegrees1 > 0.0d ? 1 : decDegrees1 == 0.0d ? 0 : -1);
                char delimiter18 = (char) (1 + MotionEvent.axisFromString(""));
                int keyIndex18 = 534 - TextUtils.getTrimmedLength("");
                Object[] keyArgs18 = new Object[1];
                decodeString(offset18, delimiter18, keyIndex18, keyArgs18);
                // array() opens a JSON array as the value of this last key. It stays open until
                // endArray, so only array elements may be written before that call.
                stringer.key(((String) keyArgs18[0]).intern()).array();
                // A null cellInfo and an empty one both produce an empty array, so the key is
                // always present. A null element inside cellInfo is written as JSON null.
                if (cellInfo != null) {
                    for (String str : cellInfo) {
                        int offset19 = branchCounter + 101;
                        // While branchCounter is 0, this computes 0 + 101 = 101 and 101
                        // % 128 = 101.
                        clearChannelUtilization = offset19 % 128;
                        stringer.value(str);
                    }
                }
                // endArray must come before endObject. Closing in the other order makes
                // JSONStringer throw because the nesting does not match.
                stringer.endArray();
                stringer.endObject();
                // After a successful build this overwrites the value left by the loop, using a
                // different addend. With branchCounter at 0 it stores 53.
                int offset20 = branchCounter + 53;
                clearChannelUtilization = offset20 % 128;
            } catch (Exception e2) {
                long cpuTime = android.os.Process.getElapsedCpuTime();
                int offset21 = 44 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                char delimiter19 = (char) View.getDefaultSize(0, 0);
                int keyIndex19 = 934 + (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] keyArgs19 = new Object[1];
                decodeString(offset21, delimiter19, keyIndex19, keyArgs19);
                // The log message text comes from decodeString just like the keys. The exception's
                // message, which may be null, becomes the single element of the argument array.
                String message = ((String) keyArgs19[0]).intern();
                Object[] messageArgs = {e2.getMessage()};
                // The error is logged through a method looked up by reflection and cached by id.
                try {
                    // The slots follow the parameter order used in the getMethod lookup: slot 0 is
                    // the Throwable, slot 1 the String message and slot 2 the Object[] of
                    // arguments.
                    Object[] logArgs = new Object[3];
                    logArgs[2] = messageArgs;
                    logArgs[1] = message;
                    logArgs[0] = e2;
                    // The method is cached in the map ResultCallback.getApMldMacAddress under a
                    // fixed integer key. A null result means it has not been looked up yet.
                    Object logMethod = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(163182530);
                    if (logMethod == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        // On a cache miss, ResultCallback.cancel is called and its result is cast
                        // to Class. The public getObbDir method with those three parameter types
                        // is then looked up on it and stored, so later failures skip the lookup.
                        logMethod = ((Class) com.velvetec.internal.ResultCallback.cancel((maxVolume > 0.0F ? 1
                                : maxVolume == 0.0F ? 0 : -1) + 14373, (char) (AndroidCharacter.getMirror('0') - 48),
                                TextUtils.lastIndexOf("", '0', 0) + 35))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(163182530, logMethod);
                    }
                    ((Method) logMethod).invoke(null, logArgs);
                } catch (Throwable invokeError) {
                    // invoke wraps whatever the target throws in InvocationTargetException.
                    // Throwing its cause passes the logging method's own exception upward. A
                    // throwable without a cause, such as a failed cast, is rethrown as it is.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // This line is reached only if logging succeeded. It rethrows the original build
                // failure, so no request is made and the outer catch sends it through rethrow$.
                throw e2;
            }
            // Both chained calls receive 30000. Because the declared type is RequestOptions,
            // getObbDir returns an object that withTimeout can be called on.
            ObservableHttpRequest.RequestOptions options = new ObservableHttpRequest.RequestOptions().getObbDir(30000).withTimeout(30000);
            // Reached only after a successful build, so stringer holds a closed object.
            String body = stringer.toString();
            long cpuTime = android.os.Process.getElapsedCpuTime();
            int offset22 = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 3;
            char delimiter20 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            long realtime = SystemClock.elapsedRealtime();
            int keyIndex20 = (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 565;
            Object[] keyArgs20 = new Object[1];
            // A fourth string comes from decodeString in the same way. It is passed between the
            // body and the options.
            decodeString(offset22, delimiter20, keyIndex20, keyArgs20);
            // The returned Object is exactly what ResultCallback returns, and the logger is passed
            // through unchanged.
            return ResultCallback(url, headerMap, body, ((String) keyArgs20[0]).intern(), options, logger);
        } catch (Throwable undeclared) {
            // rethrow$ receives the throwable and its result is thrown. So the method always ends
            // abruptly here even if rethrow$ returns normally.
            throw rethrow$(undeclared);
        }
    }
}
