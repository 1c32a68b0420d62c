package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * A mutable holder for one report: twelve string fields and two long fields, serialized by the
 * no-argument setLayoutDirection(). Accessor names do not match the fields they touch, so check
 * each body before relying on a name.
 */
public final class DeviceInfoReport {

    /**
     * The counters getApMldMacAddress and setViewTranslationCallback are shared by every instance.
     * Each accessor rewrites them as a sum modulo 128, so they stay within 0..127.
     */
    private static int getApMldMacAddress;
    private static char[] setOffset;
    private static int setViewTranslationCallback;

    private String cancel = "";
    private String secondValue = "";
    private String firstValue = "";
    private String thirdValue = "";
    private String getObbDir = "";
    private String clearChannelUtilization = "";
    private String getApplicationIdBytes = "";
    private String fourthValue = "";
    private String connectionSpec = "";
    private String getIsPasspointNetwork = "";
    private String getTouchEventsOrBuilderList = "";
    private String setLayoutDirection = "";
    private long getPasspointFqdnBytes = 0L;
    private long requestGeolocation = 0L;

    /**
     * This method stores its argument into thirdValue, which is serialized as the fourth key.
     */
    public final void getTouchEventsOrBuilderList(String s) {
        int i = 2 % 2;
        int i1 = getApMldMacAddress + 85;
        int i2 = i1 % 128;
        setViewTranslationCallback = i2;
        int i3 = i1 % 2;
        thirdValue = s;
        if (i3 == 0) {
            throw null;
        }
        i2 += 125;
        getApMldMacAddress = i2 % 128;
        int i4 = i2 % 2;
    }

    /**
     * Returns the setLayoutDirection field, which setLayoutDirection(String) writes; it is ""
     * until that setter runs.
     */
    public final String setOffset() {
        int i = 2 % 2;
        int i1 = getApMldMacAddress + 75;
        setViewTranslationCallback = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return setLayoutDirection;
    }

    /**
     * This overload only stores the value. The no-argument setLayoutDirection() builds the JSON
     * report instead.
     */
    public final void setLayoutDirection(String setLayoutDirection) {
        int i = 2 % 2;
        int i1 = setViewTranslationCallback + 65;
        int i2 = getApMldMacAddress = i1 % 128;
        int i3 = i1 % 2;
        this.setLayoutDirection = setLayoutDirection;
        int i4 = i2 + 19;
        setViewTranslationCallback = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the getPasspointFqdnBytes field, which holds the value last passed to cancel(long),
     * or 0L if it was never set.
     */
    public final long requestGeolocation() {
        int i = 2 % 2;
        int getApMldMacAddress1 = getApMldMacAddress;
        int i1 = getApMldMacAddress1 + 101;
        setViewTranslationCallback = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        long getPasspointFqdnBytes = this.getPasspointFqdnBytes;
        getApMldMacAddress1 += 97;
        setViewTranslationCallback = getApMldMacAddress1 % 128;
        int i2 = getApMldMacAddress1 % 2;
        return getPasspointFqdnBytes;
    }

    /**
     * Writes the field that requestGeolocation() returns.
     */
    public final void cancel(long getPasspointFqdnBytes) {
        int i = 2 % 2;
        int getApMldMacAddress1 = getApMldMacAddress;
        int i1 = getApMldMacAddress1 + 63;
        setViewTranslationCallback = i1 % 128;
        int i2 = i1 % 2;
        this.getPasspointFqdnBytes = getPasspointFqdnBytes;
        if (i2 == 0) {
            int i3 = 23 / 0;
        }
        getApMldMacAddress1 += 5;
        setViewTranslationCallback = getApMldMacAddress1 % 128;
        if (getApMldMacAddress1 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the requestGeolocation field, which holds the value last passed to
     * ResultCallback(long), or 0L if it was never set.
     */
    public final long getPasspointFqdnBytes() {
        int i = 2 % 2;
        int i1 = setViewTranslationCallback + 89;
        int i2 = i1 % 128;
        getApMldMacAddress = i2;
        int i3 = i1 % 2;
        long requestGeolocation = this.requestGeolocation;
        if (i3 != 0) {
            int i4 = 1 / 0;
        }
        i2 += 7;
        setViewTranslationCallback = i2 % 128;
        int i4 = i2 % 2;
        return requestGeolocation;
    }

    /**
     * Writes the field that getPasspointFqdnBytes() returns.
     */
    public final void ResultCallback(long requestGeolocation) {
        int i = 2 % 2;
        int i1 = setViewTranslationCallback + 7;
        int i2 = i1 % 128;
        getApMldMacAddress = i2;
        int i3 = i1 % 2;
        this.requestGeolocation = requestGeolocation;
        if (i3 != 0) {
            int i4 = 61 / 0;
        }
        i2 += 103;
        setViewTranslationCallback = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Builds a fresh JSONObject from all fourteen fields on every call. The fields start as "" and
     * 0L, so each key is present even if no setter ran. A null stored through a setter makes put
     * drop that key instead.
     */
    public final JSONObject setLayoutDirection() throws Exception {
        try {
            int i = 2 % 2;
            JSONObject object = new JSONObject();
            try {
                // Each key is decoded from the shared table by length, key char and start offset.
                int cancelLength = View.resolveSizeAndState(0, 0, 0) + 11;
                char cancelKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int cancelOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                Object[] cancelName = new Object[1];
                decode(cancelLength, cancelKey, cancelOffset, cancelName);
                // Interning means repeated reports share one String instance per key.
                object.put(((String) cancelName[0]).intern(), cancel);
                int secondLength = 4 - Color.blue(0);
                char secondKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int secondOffset = 11 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] secondName = new Object[1];
                decode(secondLength, secondKey, secondOffset, secondName);
                object.put(((String) secondName[0]).intern(), secondValue);
                int firstLength = 8 - (android.os.Process.myTid() >> 22);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char firstKey = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int firstOffset = 15 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] firstName = new Object[1];
                decode(firstLength, firstKey, firstOffset, firstName);
                object.put(((String) firstName[0]).intern(), firstValue);
                int thirdLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 8;
                float complexToFloat = TypedValue.complexToFloat(0);
                char thirdKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int thirdOffset = 23 - Drawable.resolveOpacity(0, 0);
                Object[] thirdName = new Object[1];
                decode(thirdLength, thirdKey, thirdOffset, thirdName);
                object.put(((String) thirdName[0]).intern(), thirdValue);
                int obbDirLength = 8 - TextUtils.lastIndexOf("", '0', 0, 0);
                char obbDirKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                int obbDirOffset = ExpandableListView.getPackedPositionGroup(0L) + 31;
                Object[] obbDirName = new Object[1];
                decode(obbDirLength, obbDirKey, obbDirOffset, obbDirName);
                object.put(((String) obbDirName[0]).intern(), getObbDir);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int channelLength = 12 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                char channelKey = (char) (54995 - android.os.Process.getGidForName(""));
                int channelOffset = View.combineMeasuredStates(0, 0) + 40;
                Object[] channelName = new Object[1];
                decode(channelLength, channelKey, channelOffset, channelName);
                object.put(((String) channelName[0]).intern(), clearChannelUtilization);
                int applicationIdLength = 7 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                char applicationIdKey = (char) (63970 - TextUtils.lastIndexOf("", '0'));
                int applicationIdOffset = 50 - TextUtils.lastIndexOf("", '0', 0);
                Object[] applicationIdName = new Object[1];
                decode(applicationIdLength, applicationIdKey, applicationIdOffset, applicationIdName);
                object.put(((String) applicationIdName[0]).intern(), getApplicationIdBytes);
                int fourthLength = Color.green(0) + 9;
                char fourthKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 42435);
                int fourthOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 58;
                Object[] fourthName = new Object[1];
                decode(fourthLength, fourthKey, fourthOffset, fourthName);
                object.put(((String) fourthName[0]).intern(), fourthValue);
                int connectionSpecLength = View.combineMeasuredStates(0, 0) + 10;
                long connectionSpecPackedGroup = ExpandableListView.getPackedPositionForGroup(0);
                char connectionSpecKey = (char) (connectionSpecPackedGroup < 0L ? -1 : connectionSpecPackedGroup == 0L ? 0 : 1);
                int connectionSpecOffset = 67 - TextUtils.getCapsMode("", 0, 0);
                Object[] connectionSpecName = new Object[1];
                decode(connectionSpecLength, connectionSpecKey, connectionSpecOffset, connectionSpecName);
                object.put(((String) connectionSpecName[0]).intern(), connectionSpec);
                int passpointLength = 8 - ExpandableListView.getPackedPositionGroup(0L);
                char passpointKey = (char) (KeyEvent.normalizeMetaState(0) + 30777);
                int passpointOffset = View.MeasureSpec.getMode(0) + 77;
                Object[] passpointName = new Object[1];
                decode(passpointLength, passpointKey, passpointOffset, passpointName);
                object.put(((String) passpointName[0]).intern(), getIsPasspointNetwork);
                long uptimeMillis = SystemClock.uptimeMillis();
                int touchEventsLength = 17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                char touchEventsKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                int touchEventsOffset = TextUtils.indexOf("", "", 0) + 85;
                Object[] touchEventsName = new Object[1];
                decode(touchEventsLength, touchEventsKey, touchEventsOffset, touchEventsName);
                object.put(((String) touchEventsName[0]).intern(), getTouchEventsOrBuilderList);
                int layoutDirectionLength = 9 - View.combineMeasuredStates(0, 0);
                char layoutDirectionKey = (char) (34680 - ImageFormat.getBitsPerPixel(0));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int layoutDirectionOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 100;
                Object[] layoutDirectionName = new Object[1];
                decode(layoutDirectionLength, layoutDirectionKey, layoutDirectionOffset, layoutDirectionName);
                object.put(((String) layoutDirectionName[0]).intern(), setLayoutDirection);
                int fqdnLength = 14 - Gravity.getAbsoluteGravity(0, 0);
                char fqdnKey = (char) Color.blue(0);
                int fqdnOffset = 110 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] fqdnName = new Object[1];
                decode(fqdnLength, fqdnKey, fqdnOffset, fqdnName);
                // The field getPasspointFqdnBytes is written by cancel(long) and read by
                // requestGeolocation(). It goes into the JSON as a number, not a string.
                object.put(((String) fqdnName[0]).intern(), getPasspointFqdnBytes);
                int geolocationLength = 12 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char geolocationKey = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                int geolocationOffset = 124 - TextUtils.getTrimmedLength("");
                Object[] geolocationName = new Object[1];
                decode(geolocationLength, geolocationKey, geolocationOffset, geolocationName);
                // The field requestGeolocation is written by ResultCallback(long) and read by
                // getPasspointFqdnBytes(). Like the previous entry, it is put as a JSON number.
                object.put(((String) geolocationName[0]).intern(), requestGeolocation);
            } catch (Exception e) {
                Object[] messageArgs = new Object[1];
                int logLength = 66 - Drawable.resolveOpacity(0, 0);
                char logKey = (char) Color.argb(0, 0, 0, 0);
                int logOffset = 136 - Color.green(0);
                Object[] logOut = new Object[1];
                decode(logLength, logKey, logOffset, logOut);
                String logFormat = ((String) logOut[0]).intern();
                // getMessage may return null, and that null is passed on unchanged as the single
                // format argument.
                messageArgs[0] = e.getMessage();
                // Reports the failure through a reflectively resolved, cached logging method.
                try {
                    Object[] logArgs = new Object[3];
                    // The array order matches the looked-up signature: the exception, then the
                    // format string, then the message array as the varargs slot.
                    logArgs[2] = messageArgs;
                    logArgs[1] = logFormat;
                    logArgs[0] = e;
                    // The resolved Method is cached in a shared map under this integer key. The
                    // class lookup and getMethod run only while the cache holds nothing for it.
                    Object logger = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(163182530);
                    if (logger == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // The target must be a public static method taking (Throwable, String,
                        // Object[]), because invoke below passes null as the receiver.
                        logger = ((Class) com.velvetec.internal.ResultCallback.cancel((packedPositionForChild < 0L ? -1
                                : packedPositionForChild == 0L ? 0 : 1) + 14375,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                TextUtils.getOffsetAfter("", 0) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(163182530, logger);
                    }
                    ((Method) logger).invoke(null, logArgs);
                } catch (Throwable invokeError) {
                    // A failure inside the reflected logger arrives wrapped, so its cause is
                    // rethrown rather than the wrapper. In that case the exception that stopped
                    // the report is not rethrown.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // This is reached only after logging returns normally, so the caller then sees the
                // same exception that interrupted building the object.
                throw e;
            }
            // The counters advance once more only when every put succeeded.
            int getApMldMacAddress1 = getApMldMacAddress;
            int i1 = getApMldMacAddress1 + 43;
            setViewTranslationCallback = i1 % 128;
            int i2 = i1 % 2;
            int i3 = getApMldMacAddress1 + 111;
            setViewTranslationCallback = i3 % 128;
            int i4 = i3 % 2;
            return object;
        } catch (Throwable thrown) {
            // Every Throwable leaves this method through rethrow, including those rethrown from
            // the logging path.
            throw rethrow(thrown);
        }
    }
}
