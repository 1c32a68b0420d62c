package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.getApplicationIdBytes;
import com.velvetec.core.getIsPasspointNetwork;
import com.velvetec.interfaces.ILogger;
import com.velvetec.util.RiskSentrySubmitRequest$RiskSentryInnerRequest$StunMetrics$Data;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Map;
import java.util.Observer;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Network listener that checks whether the Android context is usable before sending and turns a
 * finished connection into a response or a categorised error. Static counter rule:
 * clearChannelUtilization always holds an odd value and branchCounter an even one. Every write to
 * branchCounter adds an odd constant to clearChannelUtilization, and the only write to
 * clearChannelUtilization adds 109 to branchCounter; reducing modulo 128 keeps parity.
 */
public final class SignInConnectionListener extends putIntArray {
    private static int decodeCounter;
    private static int decodeParity = 1;
    private static char[] decodeChars;
    private static int clearChannelUtilization = 1;
    private static long decodeSeed;
    private static int branchCounter;
    private Observer observer;
    private Context context;

    static {
        getObbDir();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getMinimumFlingVelocity();
        TextUtils.indexOf("", "");
        // With clearChannelUtilization at its initial 1, this gives 78, so branchCounter starts
        // even.
        int i = clearChannelUtilization + 77;
        branchCounter = i % 128;
        int i1 = i % 2;
    }

    /**
     * The observer given to the superclass is null here. The context is kept so that sendRequest
     * can refuse to send when isContextUsable reports false.
     */
    public SignInConnectionListener(Context context) {
        super(null);
        this.observer = null;
        this.context = context;
    }

    /**
     * The context stays null in this form, so sendRequest skips the usability check and always
     * hands the request to the superclass.
     */
    public SignInConnectionListener(Observer observer) {
        super(observer);
        this.observer = observer;
    }

    // Reads the response of an opened connection, logs failures through a reflectively resolved
    // logging helper and hands the outcome to the given info object; the stream is closed and the
    // connection released on every path.
    public static Object getObbDir(ILogger$Level level, setGeneralInfo info, ILogger logger) {
        try {
            int i = 2 % 2;
            com.velvetec.client.Error e = com.velvetec.client.Error.NONE;
            getApplicationIdBytes bytes = getApplicationIdBytes.NONE;
            Integer integer = 53996510;
            Boolean b = true;
            int obbDir;
            InputStream stream;
            String s;
            l1: {
                // A null or unconnected level skips all reads. It is reported as
                // SERVER_COMMUNICATION with CANNOT_ESTABLISH_CONNECTION, the matching message,
                // status 0 and no stream.
                if (level != null && level.isConnected()) {
                    int i1 = clearChannelUtilization + 103;
                    branchCounter = i1 % 128;
                    Throwable e1;
                    l2: {
                        l3: {
                            l4: {
                                // clearChannelUtilization is odd, so i1 is even. For example 1 +
                                // 103 = 104, so this block reads the status and the stream.
                                if (i1 % 2 == 0) {
                                    try {
                                        // If reading the status throws, control goes to l4, which
                                        // sets the status to 0 and the stream to null before the
                                        // exception is logged.
                                        obbDir = level.getObbDir();
                                    } catch (Exception e2) {
                                        e1 = e2;
                                        break l4;
                                    }
                                    try {
                                        // If reading the stream throws, control goes to l3. The
                                        // status already read is kept and the stream is set to
                                        // null.
                                        stream = level.ResultCallback();
                                    } catch (Exception e2) {
                                        e1 = e2;
                                        break l3;
                                    }
                                    l5: {
                                        l6: {
                                            try {
                                                // A response is accepted only when getObbDir(status)
                                                // is false and a stream exists; it then leaves with
                                                // Error.NONE and no message. Any other outcome is
                                                // logged at ERROR with the status code in the
                                                // message.
                                                if (!getObbDir(obbDir) && stream != null) {
                                                    break l5;
                                                }
                                                ILogger.Level level1 = ILogger.Level.ERROR;
                                                StringBuilder builder = new StringBuilder();
                                                int i2 = 28 - (ViewConfiguration.getScrollBarSize() >> 8);
                                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                char c = (char) ((zoomControlsTimeout < 0L ? -1
                                                        : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                                                int scrollBarSize = ViewConfiguration.getScrollBarSize();
                                                Object[] os = new Object[1];
                                                decodeString(i2, c, scrollBarSize >> 8, os);
                                                StringBuilder builder1 = builder.append(((String) os[0]).intern())
                                                        .append(obbDir);
                                                int i3 = 1 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                                float length = PointF.length(0.0F, 0.0F);
                                                char c1 = (char) (24309 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                                                int i4 = View.MeasureSpec.getSize(0) + 28;
                                                Object[] os1 = new Object[1];
                                                decodeString(i3, c1, i4, os1);
                                                String s1 = builder1.append(((String) os1[0]).intern()).toString();
                                                try {
                                                    Object[] os2 = new Object[4];
                                                    os2[3] = s1;
                                                    os2[2] = b;
                                                    os2[1] = level1;
                                                    os2[0] = logger;
                                                    // The reflected logging Method is cached under key
                                                    // 53996510. The first call that misses resolves and
                                                    // stores it, and every later lookup in this method
                                                    // reuses it, whichever call site filled it.
                                                    Object o = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(integer);
                                                    if (o == null) {
                                                        o = ((Class) com.velvetec.internal.ResultCallback.cancel(14967
                                                                - TextUtils.indexOf("", '0', 0),
                                                                (char) (Color.green(0) + 15528),
                                                                85 - AndroidCharacter.getMirror('0')))
                                                                .getMethod("cancel", ILogger.class, ILogger.Level.class,
                                                                boolean.class, String.class);
                                                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(integer,
                                                                o);
                                                    }
                                                    ((Method) o).invoke(null, os2);
                                                } catch (Throwable e2) {
                                                    // Reflection wraps failures from the invoked method.
                                                    // The cause is rethrown so callers see the logger's
                                                    // own exception rather than the wrapper.
                                                    Throwable cause = e2.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e2;
                                                }
                                                // A missing stream gets a second ERROR entry of its
                                                // own, even when the status was also rejected.
                                                if (stream == null) {
                                                    ILogger.Level level2 = ILogger.Level.ERROR;
                                                    int i5 = 23 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                                    char c2 = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 7664);
                                                    int i6 = 29 - TextUtils.getCapsMode("", 0, 0);
                                                    Object[] os2 = new Object[1];
                                                    decodeString(i5, c2, i6, os2);
                                                    String s2 = ((String) os2[0]).intern();
                                                    try {
                                                        Object[] os3 = new Object[4];
                                                        os3[3] = s2;
                                                        os3[2] = b;
                                                        os3[1] = level2;
                                                        os3[0] = logger;
                                                        Object o = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(integer);
                                                        if (o == null) {
                                                            o = ((Class) com.velvetec.internal.ResultCallback.cancel(TextUtils.indexOf("",
                                                                    '0', 0) + 14969,
                                                                    (char) ((KeyEvent.getMaxKeyCode() >> 16) + 15528),
                                                                    37 - TextUtils.getTrimmedLength("")))
                                                                    .getMethod("cancel", ILogger.class,
                                                                    ILogger.Level.class, boolean.class, String.class);
                                                            com.velvetec.internal.ResultCallback.getApMldMacAddress.put(integer,
                                                                    o);
                                                        }
                                                        ((Method) o).invoke(null, os3);
                                                    } catch (Throwable e2) {
                                                        Throwable cause = e2.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw e2;
                                                    }
                                                }
                                                // Only status 404 sets INVALID_URL. Every other
                                                // rejected status keeps NONE as the detail code, but
                                                // both cases report SERVER_COMMUNICATION.
                                                if (obbDir != 404) {
                                                    break l6;
                                                }
                                            } catch (Exception e2) {
                                                e1 = e2;
                                                break l2;
                                            }
                                            int i2 = branchCounter + 109;
                                            clearChannelUtilization = i2 % 128;
                                            int i3 = i2 % 2;
                                            try {
                                                // branchCounter is even here, so i3 is 1 and control
                                                // goes straight on to set SERVER_COMMUNICATION.
                                                if (i3 != 0) {
                                                    bytes = getApplicationIdBytes.INVALID_URL;
                                                    break l6;
                                                }
                                                bytes = getApplicationIdBytes.INVALID_URL;
                                            } catch (Exception e2) {
                                                e1 = e2;
                                                break l2;
                                            }
                                            try {
                                                try {
                                                    throw null;
                                                } catch (Exception e2) {
                                                    e1 = e2;
                                                    break l2;
                                                }
                                            } catch (Throwable e2) {
                                                throw e2;
                                            }
                                        }
                                        try {
                                            e = com.velvetec.client.Error.SERVER_COMMUNICATION;
                                        } catch (Exception e2) {
                                            e1 = e2;
                                            break l2;
                                        }
                                    }
                                    // On the success path and the rejected-status path the message
                                    // stays null. Only exceptions and the no-connection case
                                    // supply text.
                                    try {
                                        s = null;
                                        break l1;
                                    } catch (Exception e2) {
                                        e1 = e2;
                                        break l2;
                                    }
                                }
                                try {
                                    obbDir = level.getObbDir();
                                } catch (Exception e2) {
                                    e1 = e2;
                                    break l4;
                                }
                                try {
                                    stream = level.ResultCallback();
                                } catch (Exception e2) {
                                    e1 = e2;
                                    break l3;
                                }
                                try {
                                    getObbDir(obbDir);
                                } catch (Exception e2) {
                                    e1 = e2;
                                    break l2;
                                }
                                try {
                                    try {
                                        throw null;
                                    } catch (Exception e2) {
                                        e1 = e2;
                                        break l2;
                                    }
                                } catch (Throwable e2) {
                                    throw e2;
                                }
                            }
                            obbDir = 0;
                        }
                        stream = null;
                    }
                    // Exceptions from reading the response are logged at INFO, not ERROR, using
                    // the exception's own message, which may be null.
                    ILogger.Level level1 = ILogger.Level.INFO;
                    String message = e1.getMessage();
                    try {
                        Object[] os = new Object[4];
                        os[3] = message;
                        os[2] = b;
                        os[1] = level1;
                        os[0] = logger;
                        Object o = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(integer);
                        if (o == null) {
                            o = ((Class) com.velvetec.internal.ResultCallback.cancel(14967
                                    - TextUtils.indexOf("", '0', 0, 0),
                                    (char) (15528 - (android.os.Process.myPid() >> 22)),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 37))
                                    .getMethod("cancel", ILogger.class, ILogger.Level.class, boolean.class,
                                    String.class);
                            com.velvetec.internal.ResultCallback.getApMldMacAddress.put(integer, o);
                        }
                        ((Method) o).invoke(null, os);
                    } catch (Throwable e2) {
                        Throwable cause = e2.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e2;
                    }
                    // The exception type picks the detail code. Any type not listed here keeps
                    // NONE, while the error is still SERVER_COMMUNICATION with the exception
                    // message.
                    if (e1 instanceof SocketTimeoutException) {
                        bytes = getApplicationIdBytes.SERVER_NOT_RESPONDING;
                    } else if (e1 instanceof SSLHandshakeException) {
                        bytes = getApplicationIdBytes.INVALID_CERT;
                    } else if (e1 instanceof UnknownHostException) {
                        bytes = getApplicationIdBytes.UNKNOWN_HOST;
                    } else if (e1 instanceof ConnectException) {
                        int i2 = clearChannelUtilization + 83;
                        branchCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            getApplicationIdBytes bytes1 = getApplicationIdBytes.CONNECTION_REFUSED;
                            throw null;
                        }
                        bytes = getApplicationIdBytes.CONNECTION_REFUSED;
                    }
                    e = com.velvetec.client.Error.SERVER_COMMUNICATION;
                    s = e1.getMessage();
                } else {
                    e = com.velvetec.client.Error.SERVER_COMMUNICATION;
                    bytes = getApplicationIdBytes.CANNOT_ESTABLISH_CONNECTION;
                    s = com.velvetec.client.Error.SERVER_COMMUNICATION.getMessage();
                    ILogger.Level level1 = ILogger.Level.ERROR;
                    int i1 = 55 - Gravity.getAbsoluteGravity(0, 0);
                    char c = (char) (35380 - (ViewConfiguration.getEdgeSlop() >> 16));
                    int i2 = 52 - KeyEvent.getDeadChar(0, 0);
                    Object[] os = new Object[1];
                    decodeString(i1, c, i2, os);
                    String s1 = ((String) os[0]).intern();
                    try {
                        Object[] os1 = new Object[4];
                        os1[3] = s1;
                        os1[2] = b;
                        os1[1] = level1;
                        os1[0] = logger;
                        Object o = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(integer);
                        if (o == null) {
                            o = ((Class) com.velvetec.internal.ResultCallback.cancel(14968
                                    - ExpandableListView.getPackedPositionType(0L),
                                    (char) (ImageFormat.getBitsPerPixel(0) + 15529),
                                    37 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                    .getMethod("cancel", ILogger.class, ILogger.Level.class, boolean.class,
                                    String.class);
                            com.velvetec.internal.ResultCallback.getApMldMacAddress.put(integer, o);
                        }
                        ((Method) o).invoke(null, os1);
                        obbDir = 0;
                        stream = null;
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                }
            }
            // With an info object the full outcome (stream, error, message, detail code, status)
            // goes to handleResponse. Without one the stream is read directly, and a null stream
            // yields null.
            Object o;
            try {
                o = info != null ? info.handleResponse(stream, e, s, bytes, obbDir, logger)
                        : stream != null
                        ? RiskSentrySubmitRequest$RiskSentryInnerRequest$StunMetrics$Data.readStream(stream) : null;
            } catch (IOException e1) {
                // An IOException while handling the response is swallowed and null is returned.
                // Any other throwable is rethrown after the same stream and connection cleanup.
                RiskSentrySubmitRequest$RiskSentryInnerRequest$StunMetrics$Data.ResultCallback(stream);
                if (level != null) {
                    level.disconnect();
                }
                return null;
            } catch (Throwable e1) {
                RiskSentrySubmitRequest$RiskSentryInnerRequest$StunMetrics$Data.ResultCallback(stream);
                if (level != null) {
                    level.disconnect();
                }
                throw e1;
            }
            RiskSentrySubmitRequest$RiskSentryInnerRequest$StunMetrics$Data.ResultCallback(stream);
            if (level != null) {
                int i1 = clearChannelUtilization + 27;
                branchCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    level.disconnect();
                    ((Object) null).hashCode();
                    throw null;
                }
                level.disconnect();
            }
            return o;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through sneakyThrow, so this method declares
            // no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps the connection in an ILogger$Level built through a reflected constructor cached under
     * key 659119700, then handles it like any other connection. Errors from the constructor are
     * unwrapped to their cause before rethrowing.
     */
    @Override
    public final Object ResultCallback(HttpURLConnection connection, setGeneralInfo info, ILogger logger) {
        try {
            int i = 2 % 2;
            ILogger$Level level;
            try {
                Object[] os = {connection};
                Object o = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(659119700);
                if (o == null) {
                    int i1 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 13468;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    o = ((Class) com.velvetec.internal.ResultCallback.cancel(i1,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 25307),
                            KeyEvent.normalizeMetaState(0) + 57)).getDeclaredConstructor(HttpURLConnection.class);
                    com.velvetec.internal.ResultCallback.getApMldMacAddress.put(659119700, o);
                }
                level = (ILogger$Level) ((Constructor) o).newInstance(os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object obbDir = getObbDir(level, info, logger);
            int i1 = clearChannelUtilization + 31;
            branchCounter = i1 % 128;
            int i2 = i1 % 2;
            return obbDir;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When a context was supplied and cannot be used, the request is never sent. Observers receive
     * the network-error JSON once and are then removed, and the method returns without calling the
     * superclass.
     */
    @Override
    public final void sendRequest(String s, Map<String, String> map, String s1, String s2, putIntArray.ArrayBuilder v,
            setGeneralInfo info, ILogger logger) {
        int i = 2 % 2;
        if (context != null) {
            int i1 = clearChannelUtilization + 61;
            branchCounter = i1 % 128;
            if (i1 % 2 != 0) {
                boolean z = isContextUsable();
                int i2 = 14 / 0;
                if (!z) {
                    setChanged();
                    notifyObservers(buildNetworkErrorJson());
                    deleteObservers();
                    return;
                }
            } else if (!isContextUsable()) {
                setChanged();
                notifyObservers(buildNetworkErrorJson());
                deleteObservers();
                return;
            }
        }
        // Reached when there is no context or the context is usable.
        super.sendRequest(s, map, s1, s2, v, info, logger);
        int i1 = clearChannelUtilization + 57;
        branchCounter = i1 % 128;
        int i2 = i1 % 2;
    }

    // Builds the JSON payload reporting a network connection error.
    private static String buildNetworkErrorJson() {
        int i = 2 % 2;
        String s;
        try {
            JSONStringer stringer = new JSONStringer().object();
            int i1 = Color.alpha(0) + 4;
            float minVolume = AudioTrack.getMinVolume();
            char c = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int i2 = View.MeasureSpec.makeMeasureSpec(0, 0) + 107;
            Object[] os = new Object[1];
            decodeString(i1, c, i2, os);
            String s1 = stringer.key(((String) os[0]).intern())
                    .value(com.velvetec.client.Error.NETWORK_CONNECTION.getCode()).endObject().toString();
            s = new JSONObject(s1).toString();
        } catch (Exception e) {
            View.resolveSize(0, 0);
            SystemClock.elapsedRealtime();
            View.getDefaultSize(0, 0);
            ViewConfiguration.getScrollBarSize();
            TextUtils.indexOf("", "", 0, 0);
            KeyEvent.getDeadChar(0, 0);
            e.getMessage();
            return null;
        }
        int i1 = clearChannelUtilization + 29;
        branchCounter = i1 % 128;
        int i2 = i1 % 2;
        return s;
    }

    /**
     * Returns the network-error JSON when a context is present and unusable. Otherwise it sends
     * through the six-argument overload and passes that result on with a null info object.
     */
    private Object ResultCallback(String s, Map<String, String> map, String s1, String s2, putIntArray.ArrayBuilder v,
            ILogger logger) {
        int i = 2 % 2;
        View.getDefaultSize(0, 0);
        View.resolveSize(0, 0);
        TextUtils.getCapsMode("", 0, 0);
        Locale locale = getIsPasspointNetwork.defaultLocale;
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.indexOf("", "");
        ViewConfiguration.getPressedStateDuration();
        Object[] os = {s, String.valueOf(map), s1, s2, v, "null"};
        if (context != null) {
            int i1 = clearChannelUtilization + 115;
            branchCounter = i1 % 128;
            int i2 = i1 % 2;
            if (!isContextUsable()) {
                int i3 = clearChannelUtilization + 11;
                branchCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    buildNetworkErrorJson();
                    ((Object) null).hashCode();
                    throw null;
                }
                String s3 = buildNetworkErrorJson();
                int i4 = clearChannelUtilization + 101;
                branchCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    throw null;
                }
                return s3;
            }
        }
        return ResultCallback(ResultCallback(s, map, (Object) s1, s2, v, logger), null, logger);
    }
}
