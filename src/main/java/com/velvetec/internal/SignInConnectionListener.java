/*
 * Sends HTTP requests on top of ObservableHttpRequest and turns the outcome of each connection
 * into a result, an error kind and a connection error detail. When a context is set, the
 * seven-argument sendRequest and the private six-argument ResultCallback first look for an active
 * network. If there is none, the first notifies observers with a network-error JSON string and the
 * second returns that string. Responses go through the static getObbDir(ConnectionResponse, ...),
 * which reads the status and stream, logs through reflected static helpers and hands everything to
 * a ResponseConverter before releasing the connection. Literal strings come from decodeString,
 * which relies on the character table the static initializer loads first, and reflected members
 * are cached in com.velvetec.internal.ResultCallback.getApMldMacAddress under fixed integer keys.
 */
package com.velvetec.internal;

import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.telephony.cdma.CdmaCellLocation;
import android.util.TypedValue;
import android.view.MotionEvent;
import com.velvetec.util.SystemServiceFetcher;
import com.velvetec.util.SdkChecks;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.cert.X509Certificate;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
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

import com.velvetec.client.ConnectionErrorDetail;
import com.velvetec.core.Defaults;
import com.velvetec.interfaces.ILogger;
import com.velvetec.util.StreamUtils;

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

public final class SignInConnectionListener extends ObservableHttpRequest {
    /**
     * decodeString rewrites decodeCounter and decodeParity inside its loops, each time as a sum
     * reduced modulo 128; neither value feeds into the characters it produces.
     */
    private static int decodeCounter;
    private static int decodeParity = 1;
    /**
     * Character table filled once by the static getObbDir(). decodeString reads slices of it at an
     * offset given by the caller, so every offset plus length passed in must stay within its 1486
     * entries.
     */
    private static char[] decodeChars;
    /**
     * This field and branchCounter form a pair of static counters. Methods add a constant to one,
     * store the sum modulo 128 in the other, and some use the parity of that sum to pick a path.
     * Both start non-negative, so they stay between 0 and 127, and being static they are shared by
     * every instance and call.
     */
    private static int clearChannelUtilization = 1;
    /**
     * Seed XORed with a fixed constant to form the per-index multiplier in decodeString;
     * getObbDir() sets it before the table is assigned.
     */
    private static long decodeSeed;
    private static int branchCounter;
    /**
     * Observer handed to the DelegatingRequest.Sender in the pinned-certificate sendRequest; null
     * when the instance was built from a Context.
     */
    private Observer observer;
    /**
     * When non-null, sendRequest and the private six-argument ResultCallback check the network
     * before sending; the JSON-building ResultCallback also passes it, possibly null, to a
     * reflected helper.
     */
    private Context context;

    static {
        // Runs before the other static steps so decodeChars and decodeSeed are in place before any
        // decodeString call; the three calls after it only discard their results.
        getObbDir();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getMinimumFlingVelocity();
        TextUtils.indexOf("", "");
        // clearChannelUtilization is already 1 here because its initializer comes before this
        // block, so i is 78 and branchCounter starts at 78.
        int i = clearChannelUtilization + 77;
        branchCounter = i % 128;
    }

    /**
     * Keeps the context so the network check runs. The superclass gets no observer and the
     * observer field stays null, so the sender built in the pinned-certificate sendRequest
     * receives a null observer.
     */
    public SignInConnectionListener(Context context) {
        super(null);
        this.observer = null;
        this.context = context;
    }

    /**
     * Registers the observer with the superclass and keeps it for the sender. The context stays
     * null, so both send paths skip the network check on this instance.
     */
    public SignInConnectionListener(Observer observer) {
        super(observer);
        this.observer = observer;
    }

    // Reads the response of an opened connection, logs failures through a reflectively resolved
    // logging helper and hands the outcome to the given converter; the stream is closed and the
    // connection released on every path.
    public static Object getObbDir(ConnectionResponse response, ResponseConverter converter, ILogger logger) {
        try {
            // Both start as NONE. The success path leaves them unchanged, and the failure paths
            // overwrite one or both before the converter sees them.
            com.velvetec.client.Error error = com.velvetec.client.Error.NONE;
            ConnectionErrorDetail detail = ConnectionErrorDetail.NONE;
            // Cache key shared by all four log calls in this method; the first call to run
            // resolves and stores the logging method, and the later ones reuse it.
            Integer integer = 53996510;
            // Passed as the boolean argument of each log call below.
            Boolean b = true;
            int status;
            InputStream stream;
            String errorMessage;
            // Leaving l1, whether by break or by falling out of the else branch, means status,
            // stream, error, detail and errorMessage are all assigned for the converter step.
            l1: {
                // A null or unconnected response skips all reads. It is reported as
                // SERVER_COMMUNICATION with CANNOT_ESTABLISH_CONNECTION, the matching message,
                // status 0 and no stream.
                if (response != null && response.isConnected()) {
                    // Advances the counter pair; an even sum takes the full read-and-classify path
                    // that follows.
                    int i1 = clearChannelUtilization + 103;
                    branchCounter = i1 % 128;
                    Throwable e1;
                    // Failures are routed by label. Leaving l4 sets status to 0 and stream to
                    // null, leaving l3 sets only stream to null, and leaving l2 keeps both as
                    // read. All three then reach the exception logging and classification after
                    // l2.
                    l2: {
                        l3: {
                            l4: {
                                if (i1 % 2 == 0) {
                                    try {
                                        // A failure reading the status leaves through l4, so the
                                        // converter later gets status 0 and no stream.
                                        status = response.getObbDir();
                                    } catch (Exception e2) {
                                        e1 = e2;
                                        break l4;
                                    }
                                    try {
                                        // A failure here leaves through l3: the status already
                                        // read is kept and the stream becomes null.
                                        stream = response.ResultCallback();
                                    } catch (Exception e2) {
                                        e1 = e2;
                                        break l3;
                                    }
                                    l5: {
                                        l6: {
                                            try {
                                                // Only a 2xx status with a non-null stream skips the
                                                // error logging and counts as success. For example,
                                                // 204 with a stream succeeds, while 200 with a null
                                                // stream, or 500 with a stream, is logged and
                                                // reported as SERVER_COMMUNICATION.
                                                if (!getObbDir(status) && stream != null) {
                                                    break l5;
                                                }
                                                ILogger.Level level1 = ILogger.Level.ERROR;
                                                StringBuilder builder = new StringBuilder();
                                                // These three values are the length, key and offset
                                                // for decodeString. The ERROR message is one decoded
                                                // text, then the status, then a second decoded text.
                                                int i2 = 28 - (ViewConfiguration.getScrollBarSize() >> 8);
                                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                char c = (char) ((zoomControlsTimeout < 0L ? -1
                                                        : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                                                int scrollBarSize = ViewConfiguration.getScrollBarSize();
                                                Object[] os = new Object[1];
                                                decodeString(i2, c, scrollBarSize >> 8, os);
                                                StringBuilder builder1 = builder.append(((String) os[0]).intern())
                                                        .append(status);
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
                                                    // Method.invoke wraps an exception thrown by the
                                                    // target in InvocationTargetException, and
                                                    // rethrowing the cause brings the logger's own
                                                    // exception to the surface. An Exception raised here
                                                    // is caught below and handled like a failed read,
                                                    // keeping the status and stream already read.
                                                    Throwable cause = e2.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw e2;
                                                }
                                                // A missing stream gets a second ERROR entry with
                                                // its own decoded text, after the status message.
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
                                                // Any non-2xx status other than 404, and a 2xx
                                                // status with no stream, leave through l6. That sets
                                                // error to SERVER_COMMUNICATION and keeps detail
                                                // NONE, and errorMessage is then null.
                                                if (status != 404) {
                                                    break l6;
                                                }
                                            } catch (Exception e2) {
                                                e1 = e2;
                                                break l2;
                                            }
                                            // Reached only for status 404; the parity of the
                                            // counter sum picks the path below.
                                            int i2 = branchCounter + 109;
                                            clearChannelUtilization = i2 % 128;
                                            int i3 = i2 % 2;
                                            try {
                                                // A 404 is reported with detail INVALID_URL and,
                                                // through l6, error SERVER_COMMUNICATION.
                                                if (i3 != 0) {
                                                    detail = ConnectionErrorDetail.INVALID_URL;
                                                    break l6;
                                                }
                                                detail = ConnectionErrorDetail.INVALID_URL;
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
                                            // A non-success HTTP status reaching this point
                                            // carries no message. The exception path and the
                                            // not-connected path are the ones that set
                                            // errorMessage.
                                            error = com.velvetec.client.Error.SERVER_COMMUNICATION;
                                        } catch (Exception e2) {
                                            e1 = e2;
                                            break l2;
                                        }
                                    }
                                    try {
                                        // Success arrives here through l5 and HTTP-status failures
                                        // through l6; both report a null message to the converter.
                                        errorMessage = null;
                                        break l1;
                                    } catch (Exception e2) {
                                        e1 = e2;
                                        break l2;
                                    }
                                }
                                try {
                                    status = response.getObbDir();
                                } catch (Exception e2) {
                                    e1 = e2;
                                    break l4;
                                }
                                try {
                                    stream = response.ResultCallback();
                                } catch (Exception e2) {
                                    e1 = e2;
                                    break l3;
                                }
                                try {
                                    getObbDir(status);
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
                            // Target of l4: the status could not be read.
                            status = 0;
                        }
                        // Target of l3, and the fall-through from l4: after a read failure no
                        // stream is handed on.
                        stream = null;
                    }
                    // Exceptions are logged at INFO rather than ERROR, with only the exception's
                    // message, which can be null.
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
                    // Maps the exception type to a detail. Any other type keeps detail NONE but
                    // still gets error SERVER_COMMUNICATION. None of these four types extends
                    // another, so the order of the tests does not change the result.
                    if (e1 instanceof SocketTimeoutException) {
                        detail = ConnectionErrorDetail.SERVER_NOT_RESPONDING;
                    } else if (e1 instanceof SSLHandshakeException) {
                        detail = ConnectionErrorDetail.INVALID_CERT;
                    } else if (e1 instanceof UnknownHostException) {
                        detail = ConnectionErrorDetail.UNKNOWN_HOST;
                    } else if (e1 instanceof ConnectException) {
                        // Counter update; an even sum records CONNECTION_REFUSED.
                        int i2 = clearChannelUtilization + 83;
                        branchCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            ConnectionErrorDetail refusedDetail = ConnectionErrorDetail.CONNECTION_REFUSED;
                            throw null;
                        }
                        detail = ConnectionErrorDetail.CONNECTION_REFUSED;
                    }
                    // The exception's message becomes errorMessage. A read timeout, for example,
                    // reaches the converter as SERVER_COMMUNICATION with SERVER_NOT_RESPONDING and
                    // the timeout's message.
                    error = com.velvetec.client.Error.SERVER_COMMUNICATION;
                    errorMessage = e1.getMessage();
                } else {
                    // Not-connected path, taken for a null response too: nothing is read from the
                    // response, so only the logging call below can throw.
                    error = com.velvetec.client.Error.SERVER_COMMUNICATION;
                    detail = ConnectionErrorDetail.CANNOT_ESTABLISH_CONNECTION;
                    errorMessage = com.velvetec.client.Error.SERVER_COMMUNICATION.getMessage();
                    ILogger.Level level1 = ILogger.Level.ERROR;
                    // Length, key and offset of the ERROR message logged for the missing
                    // connection.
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
                        // Same cache key as the other log calls, so whichever log call runs first
                        // resolves the method for all of them.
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
                        // Set only after logging returns. If the log call throws, the throwable
                        // goes straight to the outer catch and no converter is called.
                        status = 0;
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
            // With a converter the full outcome (stream, error, message, detail code, status)
            // goes to handleResponse. Without one the stream is read directly, and a null stream
            // yields null.
            Object o;
            // An IOException from the converter or from reading the stream makes this method
            // return null instead of throwing; any other throwable is rethrown after the same
            // cleanup.
            try {
                o = converter != null ? converter.handleResponse(stream, error, errorMessage, detail, status, logger)
                        : stream != null
                        ? StreamUtils.readToString(stream) : null;
            } catch (IOException e1) {
                // The stream is closed and the connection released before null is returned.
                // response can be null here when the not-connected path was taken for a null
                // response.
                StreamUtils.closeQuietly(stream);
                if (response != null) {
                    response.disconnect();
                }
                return null;
            } catch (Throwable e1) {
                // Same cleanup, then the original throwable propagates and the outer catch passes
                // it through sneakyThrow without wrapping.
                StreamUtils.closeQuietly(stream);
                if (response != null) {
                    response.disconnect();
                }
                throw e1;
            }
            // Success path. The stream is closed even when the converter or readToString has
            // already consumed it, and closeQuietly receives null when no stream was obtained.
            StreamUtils.closeQuietly(stream);
            if (response != null) {
                // Counter update; an even sum takes the plain disconnect below.
                int i1 = clearChannelUtilization + 27;
                branchCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    response.disconnect();
                    ((Object) null).hashCode();
                    throw null;
                }
                response.disconnect();
            }
            // Returns what the converter produced, or the stream text when no converter was given,
            // or null when there was neither a converter nor a stream.
            return o;
        } catch (Throwable thrown) {
            // Checked exceptions from reflection or the converter leave as they are, with no
            // wrapper, because sneakyThrow only casts.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps the connection in a ConnectionResponse built through a reflected constructor cached under
     * key 659119700, then handles it like any other connection. Errors from the constructor are
     * unwrapped to their cause before rethrowing.
     */
    @Override
    public final Object ResultCallback(HttpURLConnection connection, ResponseConverter converter, ILogger logger) {
        try {
            ConnectionResponse response;
            try {
                Object[] os = {connection};
                // On a cache miss, the Class comes from
                // com.velvetec.internal.ResultCallback.cancel and its declared constructor taking
                // HttpURLConnection is stored, so later calls skip the lookup.
                Object o = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(659119700);
                if (o == null) {
                    int i1 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 13468;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    o = ((Class) com.velvetec.internal.ResultCallback.cancel(i1,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 25307),
                            KeyEvent.normalizeMetaState(0) + 57)).getDeclaredConstructor(HttpURLConnection.class);
                    com.velvetec.internal.ResultCallback.getApMldMacAddress.put(659119700, o);
                }
                // The connection is the single constructor argument; the new ConnectionResponse is
                // what the static handler reads status and stream from.
                response = (ConnectionResponse) ((Constructor) o).newInstance(os);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Reading, classification, logging and disconnecting all happen in the static
            // getObbDir, so this override adds only the wrapping step.
            Object result = getObbDir(response, converter, logger);
            // Counter update only; the result is returned as it is.
            int i1 = clearChannelUtilization + 31;
            branchCounter = i1 % 128;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With a context and no active network, nothing is sent. Observers get the network-error JSON
     * string, or null if building it failed, and are then all removed, so later notifications from
     * this instance reach no one.
     */
    @Override
    public final void sendRequest(String url, Map<String, String> headers, String body, String method, ObservableHttpRequest.RequestOptions options,
            ResponseConverter converter, ILogger logger) {
        // A null context, as after the Observer constructor, skips the network check and sends
        // directly.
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
        // Reached when there is no context or the network is usable; the superclass receives every
        // argument unchanged.
        super.sendRequest(url, headers, body, method, options, converter, logger);
        int i1 = clearChannelUtilization + 57;
        branchCounter = i1 % 128;
    }

    // Whether a response status is not a success.
    private static boolean getObbDir(int status) {
        // Examples: 200 and 299 give false; 199, 300, 404 and the 0 used after read failures give
        // true.
        return status < 200 || status >= 300;
    }

    // Builds the JSON payload reporting a network connection error.
    private static String buildNetworkErrorJson() {
        String s;
        try {
            // The object holds a single pair, a decoded key with the code of
            // Error.NETWORK_CONNECTION as its value.
            JSONStringer stringer = new JSONStringer().object();
            // Color.alpha(0) and makeMeasureSpec(0, 0) are 0 and getMinVolume() is 0.0, so this
            // reads a 4-character key at offset 107 with hash 0.
            int i1 = Color.alpha(0) + 4;
            float minVolume = AudioTrack.getMinVolume();
            char c = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int i2 = View.MeasureSpec.makeMeasureSpec(0, 0) + 107;
            Object[] os = new Object[1];
            decodeString(i1, c, i2, os);
            String s1 = stringer.key(((String) os[0]).intern())
                    .value(com.velvetec.client.Error.NETWORK_CONNECTION.getCode()).endObject().toString();
            // The stringer output is parsed into a JSONObject and serialized again; a parse
            // failure lands in the catch below.
            s = new JSONObject(s1).toString();
        } catch (Exception e) {
            // Any failure yields null. The calls here discard their results, and sendRequest then
            // passes that null to its observers.
            View.resolveSize(0, 0);
            SystemClock.elapsedRealtime();
            View.getDefaultSize(0, 0);
            ViewConfiguration.getScrollBarSize();
            TextUtils.indexOf("", "", 0, 0);
            KeyEvent.getDeadChar(0, 0);
            e.getMessage();
            return null;
        }
        // Counter update after a successful build; it does not affect the returned string.
        int i1 = clearChannelUtilization + 29;
        branchCounter = i1 % 128;
        return s;
    }

    /**
     * Returns the network-error JSON when a context is present and unusable. Otherwise it sends
     * through the six-argument overload and passes that result on with a null converter.
     */
    private Object ResultCallback(String url, Map<String, String> headers, String body, String method, ObservableHttpRequest.RequestOptions options,
            ILogger logger) {
        View.getDefaultSize(0, 0);
        View.resolveSize(0, 0);
        TextUtils.getCapsMode("", 0, 0);
        Locale locale = Defaults.locale;
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.indexOf("", "");
        ViewConfiguration.getPressedStateDuration();
        Object[] os = {url, String.valueOf(headers), body, method, options, "null"};
        // A null context goes straight to sending.
        if (context != null) {
            int i1 = clearChannelUtilization + 115;
            branchCounter = i1 % 128;
            // With no usable network, the JSON string is returned in place of response data; it is
            // the same kind of string that observers get from sendRequest.
            if (!isContextUsable()) {
                int i3 = clearChannelUtilization + 11;
                branchCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    buildNetworkErrorJson();
                    ((Object) null).hashCode();
                    throw null;
                }
                // Even counter sum: builds the error JSON, which is null if building failed.
                String s3 = buildNetworkErrorJson();
                int i4 = clearChannelUtilization + 101;
                branchCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    throw null;
                }
                return s3;
            }
        }
        // The inner six-argument overload takes the body as an Object. Its result goes to the
        // three-argument ResultCallback with a null converter, which reads the stream into a
        // String, or gives null when there is no stream or reading throws an IOException.
        return ResultCallback(ResultCallback(url, headers, (Object) body, method, options, logger), null, logger);
    }

    private boolean isContextUsable() {
        Context context = this.context;
        if (context != null) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // Length, key and offset of the system service name; the service returned is cast to
            // ConnectivityManager.
            int keyLength = 13 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            char key = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 35690);
            int offset = 1440 - TextUtils.getOffsetBefore("", 0);
            Object[] result = new Object[1];
            decodeString(keyLength, key, offset, result);
            ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(((String) result[0]).intern());
            // Newer platforms expose getActiveNetwork(), older ones only getActiveNetworkInfo()
            if (SdkChecks.isAlwaysTrueB()) {
                // Usable here means only that an active network exists; nothing about that
                // network's capabilities is checked.
                if (systemService.getActiveNetwork() != null) {
                    int next = branchCounter + 117;
                    clearChannelUtilization = next % 128;
                    return true;
                }
                int next = clearChannelUtilization + 5;
                branchCounter = next % 128;
                return false;
            }
            // Fallback when the SdkChecks test is false: any non-null active NetworkInfo counts as
            // usable, without asking whether it reports being connected.
            if (systemService.getActiveNetworkInfo() != null) {
                return true;
            }
        }
        // A null context also ends here, as not usable.
        return false;
    }

    public final void sendRequest(ResponseConverter converter, String url, int timeoutMillis, String content,
            List<X509Certificate> certificates, RequestHandler handler, Object argument) {
        // Builds request options, tries to attach a certificate-pinning socket factory and the
        // handler, then sends through a DelegatingRequest.Sender whose handler routes responses to
        // the static getObbDir. An Exception during pinning setup is reported, and the request is
        // still sent, without the factory and handler on the options.
        try {
            int length = 2 % 2;
            // Header map with one decoded name and value, built fresh on each call.
            AbstractMap<String, String> map = new HashMap<>();
            long threadTime = SystemClock.currentThreadTimeMillis();
            int nameLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 11;
            float pointLength = PointF.length(0.0F, 0.0F);
            char nameKey = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            int nameOffset = View.getDefaultSize(0, 0) + 297;
            Object[] nameResult = new Object[1];
            decodeString(nameLength, nameKey, nameOffset, nameResult);
            String name = ((String) nameResult[0]).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int valueLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 30;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char valueKey = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 48467);
            int valueOffset = 1288 - TextUtils.indexOf("", "", 0, 0);
            Object[] valueResult = new Object[1];
            decodeString(valueLength, valueKey, valueOffset, valueResult);
            map.put(name, ((String) valueResult[0]).intern());
            // The same timeoutMillis goes to both getObbDir and setReadTimeout; 15000, for
            // example, sets both to 15000.
            ObservableHttpRequest.RequestOptions builder = new ObservableHttpRequest.RequestOptions().getObbDir(timeoutMillis).setReadTimeout(timeoutMillis);
            // failed and reflectionFailed both end just above the error report, so a break to
            // either label reports the exception e. Only break completed skips the report.
            completed: {
                Throwable e;
                failed: {
                    String host;
                    try {
                        // A malformed or null url fails here, before any reflection, and is
                        // reported like the later failures.
                        host = new URL(url).getHost();
                    } catch (Exception e1) {
                        e = e1;
                        break failed;
                    }
                    reflectionFailed: {
                        ObservableHttpRequest.PinnedSocketFactory socketFactory;
                        try {
                            // Arguments for the static access$35500(List, String): the
                            // certificates and the host parsed from url. Its return value is cast
                            // to the socket factory.
                            Object[] args = new Object[2];
                            args[1] = host;
                            args[0] = certificates;
                            // Reflected methods are cached by a fixed key
                            Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(-1026960455);
                            if (method == null) {
                                int classLength = (ViewConfiguration.getEdgeSlop() >> 16) + 13019;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // On a cache miss the declaring Class comes from
                                // com.velvetec.internal.ResultCallback.cancel, and the method is
                                // stored under the same key.
                                method = ((Class) com.velvetec.internal.ResultCallback.cancel(classLength,
                                        (char) (39605 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 55))
                                        .getMethod("access$35500", List.class, String.class);
                                com.velvetec.internal.ResultCallback.getApMldMacAddress.put(-1026960455, method);
                            }
                            socketFactory = (ObservableHttpRequest.PinnedSocketFactory) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            try {
                                // The cause of an InvocationTargetException is rethrown. If it is
                                // an Exception it is caught right here and routed to the report;
                                // an Error escapes to the outer catch and aborts the whole call.
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Exception e2) {
                                e = e2;
                                break reflectionFailed;
                            }
                        }
                        Context context;
                        String key;
                        try {
                            // This Context comes from SystemServiceFetcher, not from the
                            // instance's context field, so the check below does not depend on
                            // which constructor built the instance.
                            context = SystemServiceFetcher.getContext();
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int keyLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 54;
                            char keyChar = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 41520);
                            int keyOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1317;
                            Object[] keyResult = new Object[1];
                            decodeString(keyLength, keyChar, keyOffset, keyResult);
                            key = ((String) keyResult[0]).intern();
                        } catch (Exception e1) {
                            e = e1;
                            break failed;
                        }
                        boolean booleanValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = key;
                            args[0] = context;
                            Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(898031126);
                            if (method == null) {
                                int classLength = android.os.Process.getGidForName("") + 14170;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) com.velvetec.internal.ResultCallback.cancel(classLength,
                                        (char) (56739
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                        Color.rgb(0, 0, 0) + 16777246))
                                        .getMethod("ResultCallback", Context.class, String.class);
                                com.velvetec.internal.ResultCallback.getApMldMacAddress.put(898031126, method);
                            }
                            // The static ResultCallback(Context, String) decides whether argument
                            // is handed to the factory. A null Boolean fails on unboxing inside
                            // the try and is reported like any other Exception.
                            booleanValue = (Boolean) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Exception e2) {
                                e = e2;
                                break reflectionFailed;
                            }
                        }
                        // The socket factory gets the argument only when the check returns true, but it
                        // is handed to the builder either way.
                        if (booleanValue) {
                            // Counter update before the call; it does not change which calls
                            // follow.
                            int next = branchCounter + 29;
                            clearChannelUtilization = next % 128;
                            try {
                                // Unlike the other reflected calls, this is an instance call on
                                // socketFactory with argument as its only parameter.
                                Object[] args = {argument};
                                Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(1233876554);
                                if (method == null) {
                                    int classLength = ExpandableListView.getPackedPositionChild(0L) + 13020;
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                                    Class callbackClass = (Class) com.velvetec.internal.ResultCallback.cancel(classLength,
                                            (char) (39604 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                                            (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)
                                            + 55);
                                    Class[] parameterTypes = new Class[1];
                                    // The parameter type is itself a Class obtained through
                                    // cancel, so getMethod matches that exact type and not a
                                    // supertype of argument.
                                    parameterTypes[0] = (Class) com.velvetec.internal.ResultCallback.cancel(13199
                                            - TextUtils.getTrimmedLength(""),
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                            71 - (android.os.Process.myPid() >> 22));
                                    method = callbackClass.getMethod("ResultCallback", parameterTypes);
                                    com.velvetec.internal.ResultCallback.getApMldMacAddress.put(1233876554, method);
                                }
                                ((Method) method).invoke(socketFactory, args);
                            } catch (Throwable e1) {
                                try {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                } catch (Exception e2) {
                                    e = e2;
                                    break reflectionFailed;
                                }
                            }
                            int after = branchCounter + 11;
                            clearChannelUtilization = after % 128;
                        }
                        try {
                            // The socket factory and handler are attached only here. Any earlier failure
                            // leaves both unset on the builder.
                            builder.getObbDir(socketFactory);
                            // break completed is the only way past the report, and reaching it
                            // requires both setters to return normally.
                            builder.cancel(handler);
                            break completed;
                        } catch (Exception e1) {
                            e = e1;
                        }
                    }
                }
                // Error report: a decoded message and the exception's own message go to the static
                // getObbDir(Throwable, String, Object[]). Execution then carries on to send the
                // request.
                int messageLength = Color.red(0) + 69;
                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                char messageKey = (char) ((packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 30115);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int messageOffset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1371;
                Object[] messageResult = new Object[1];
                decodeString(messageLength, messageKey, messageOffset, messageResult);
                String message = ((String) messageResult[0]).intern();
                // The exception message, which can be null, is wrapped in a one-element array to
                // match the Object[] parameter of the report method.
                Object[] messageArgs = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = messageArgs;
                    args[1] = message;
                    args[0] = e;
                    // This three-parameter report method has its own cache key, apart from the
                    // four-parameter variant with a boolean that the JSON-building method uses.
                    Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(163182530);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) com.velvetec.internal.ResultCallback.cancel(14375
                                - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) KeyEvent.normalizeMetaState(0), KeyEvent.normalizeMetaState(0) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(163182530, method);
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
            // The handler only forwards to the static getObbDir with the response, converter and logger it
            // receives.
            DelegatingRequest.Sender sender = new DelegatingRequest.Sender().setHandler(new DelegatingRequest.ConnectionHandler() {
                // Because of this forwarding, responses sent through this path are classified,
                // logged and cleaned up just as in the three-argument ResultCallback.
                @Override
                public final Object cancel(ConnectionResponse response, ResponseConverter converter, ILogger logger) {
                    return SignInConnectionListener.getObbDir(response, converter, logger);
                }
            }).setObserver(observer);
            // The logger comes from a reflected static access$10200() and not from a parameter; a
            // null return is passed on as it is.
            ILogger logger;
            try {
                Object method = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(-2038746145);
                if (method == null) {
                    method = ((Class) com.velvetec.internal.ResultCallback.cancel(TextUtils.getOffsetAfter("", 0) + 14374,
                            (char) TextUtils.indexOf("", "", 0, 0), KeyEvent.getDeadChar(0, 0) + 34))
                            .getMethod("access$10200", null);
                    com.velvetec.internal.ResultCallback.getApMldMacAddress.put(-2038746145, method);
                }
                logger = (ILogger) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The sender returned by this call, configured with the logger, is the one that
            // executes the request.
            DelegatingRequest.Sender loggedSender = sender.ResultCallback(logger);
            // Decoded string passed as the fourth argument to execute, between the body and the
            // options.
            int tagLength = KeyEvent.keyCodeFromString("") + 4;
            char tagKey = (char) TextUtils.getOffsetBefore("", 0);
            int tagOffset = 566 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] tagResult = new Object[1];
            decodeString(tagLength, tagKey, tagOffset, tagResult);
            // Sends with the url, the one-entry header map, content as the body, and options that
            // carry the pinned factory and handler only when setup succeeded.
            loggedSender.execute(url, map, content, ((String) tagResult[0]).intern(), builder, converter);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Serializes the given strings and values from reflected static helpers into one JSON object,
     * then sends it through the private six-argument ResultCallback with 30000 for both timeout
     * settings. That call's result is returned, so a missing network gives the network-error JSON
     * instead of a response.
     */
    public final Object ResultCallback(String endpoint, String vscan, String vcDcipher, String discoveryData, String discoveryTimeStamp, String sessionObtained, String sessionClosed, String wpsPushTap, String wpsPushTapped_Bool, String tapAndDiscoverySuccess, String deviceConnected, String discoverySuccess, String cdn, String cpId_user, String version, String sessionData, String uid, String deviceData, String[] extraValues) {
        try {
            ViewConfiguration.getEdgeSlop();
            ViewConfiguration.getMaximumFlingVelocity();
            ViewConfiguration.getTapTimeout();
            TextUtils.indexOf("", '0');
            View.MeasureSpec.makeMeasureSpec(0, 0);
            TextUtils.indexOf("", '0', 0, 0);
            // Header map with a single decoded name and value, built the same way as in the
            // pinned-certificate sendRequest.
            AbstractMap<String, String> map = new HashMap<>();

            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] entryKey = new Object[1];
            decodeString(12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                    296 - TextUtils.lastIndexOf("", '0', 0, 0), entryKey);
            String entryName = ((String) entryKey[0]).intern();

            Object[] entryValue = new Object[1];
            decodeString(30 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (KeyEvent.getDeadChar(0, 0) + 11307),
                    View.getDefaultSize(0, 0) + 309, entryValue);
            map.put(entryName, ((String) entryValue[0]).intern());

            // Each key must be followed by exactly one value. JSONStringer throws a JSONException
            // on an out-of-order call, which the catch below reports and rethrows.
            JSONStringer stringer = new JSONStringer();
            try {
                // Opens the top-level object; every pair below belongs to it until endObject.
                stringer.object();

                Object[] vscanKey = new Object[1];
                decodeString(TextUtils.indexOf("", '0') + 5, (char) View.combineMeasuredStates(0, 0),
                        339 - (android.os.Process.myPid() >> 22), vscanKey);
                // Fields are written in a fixed order, each with a decoded key and one argument as
                // its value. That order is not the order of the parameters in the signature.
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
                // The value for this key comes from a reflected static access$10200(), not from a
                // parameter; its cache key is separate from the other access$10200 lookups.
                JSONStringer accessorEntry = stringer.key(((String) accessorKey[0]).intern());

                // Reflective targets are resolved once and cached by id.
                Object accessorValue;
                try {
                    Object accessorMethod = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(-825926490);
                    if (accessorMethod == null) {
                        accessorMethod = ((Class) com.velvetec.internal.ResultCallback.cancel((android.os.Process.myPid()
                                >> 22) + 12978, (char) (TextUtils.indexOf("", "", 0) + 53131),
                                TextUtils.indexOf("", '0') + 42)).getMethod("access$10200", null);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(-825926490, accessorMethod);
                    }
                    accessorValue = ((Method) accessorMethod).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The helper's return value is written directly as the JSON value for the key
                // opened above.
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
                // The value for this key comes from a no-argument static method named
                // clearChannelUtilization on a reflected class; it is not this class's counter
                // field of that name.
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

                // The overload taking a Context is cached under its own key, apart from the
                // no-argument method above.
                Context context = this.context;
                Object contextValue;
                try {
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
                    // Passes context as it is at call time. Its value is not checked here.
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

                // The helper returns an Integer that is unboxed. A null return throws inside this
                // try and ends up reported and rethrown by the outer catch.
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
                // The last key opens an array holding the extra values in their given order.
                stringer.key(((String) arrayKey[0]).intern()).array();

                // A null extraValues gives an empty array, and null elements are passed to value
                // as they are.
                if (extraValues != null) {
                    for (String extraValue : extraValues) {
                        int counter = clearChannelUtilization + 51;
                        branchCounter = counter % 128;
                        stringer.value(extraValue);
                    }
                }

                // Closing the array and then the object completes the JSON, so toString below
                // yields the whole text.
                stringer.endArray();
                stringer.endObject();
            } catch (Exception e) {
                float errorMinVolume = AudioTrack.getMinVolume();
                Object[] errorKey = new Object[1];
                decodeString(32 - TextUtils.indexOf("", '0'),
                        (char) (errorMinVolume > 0.0F ? 1 : errorMinVolume == 0.0F ? 0 : -1),
                        ExpandableListView.getPackedPositionGroup(0L) + 703, errorKey);
                String errorLabel = ((String) errorKey[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    // This report variant also takes a boolean, passed as false, ahead of the
                    // decoded label and the message array.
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
                // Rethrown after reporting. The outer catch passes it through sneakyThrow, so a
                // JSONException leaves this method unwrapped.
                throw e;
            }

            // Fixed 30000 for both settings, unlike the pinned-certificate sendRequest, which
            // takes the value from its caller.
            ObservableHttpRequest.RequestOptions settings = new ObservableHttpRequest.RequestOptions().getObbDir(30000).setReadTimeout(30000);
            // Reached only when the builder above closed the object.
            String body = stringer.toString();

            float maxVolume = AudioTrack.getMaxVolume();
            Object[] requestModeKey = new Object[1];
            decodeString(4 - Color.green(0), (char) TextUtils.indexOf("", ""),
                    567 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), requestModeKey);
            // Decoded string passed as the method argument of the private overload.
            String requestMode = ((String) requestModeKey[0]).intern();

            ILogger logger;
            try {
                // The logger is fetched as in sendRequest, but under a different cache key and
                // with different arguments to cancel.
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

            // The private overload checks the network first when a context is set, and may return
            // the network-error JSON instead of a response body.
            Object result = ResultCallback(endpoint, map, body, requestMode, settings, logger);
            int counter = branchCounter + 81;
            clearChannelUtilization = counter % 128;
            return result;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves through sneakyThrow, so this method declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes {@code length} characters of {@code decodeChars}, starting at {@code offset},
     * with the given key and stores the resulting string in {@code result[0]}.
     */
    private static void decodeString(int length, char hash, int offset, Object[] result) {
        // The holder's index field is the loop index for both passes.
        IndexHolder holder = new IndexHolder();
        // length must not be negative, or NegativeArraySizeException is thrown. offset + length
        // must not exceed decodeChars.length. A length of 0 yields an empty string.
        long[] kArr = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            // The cast applies only to the first term: the stored char XOR the constant is cut to
            // 16 bits. That value is then XORed, as a long, with index * (constant ^ decodeSeed)
            // and with hash. At index 0 the middle term is 0, so the result is just the 16-bit
            // value XOR hash.
            kArr[holder.index] = (char) (int) (decodeChars[holder.index + offset]
                    ^ 0x33f3616113b8dbb6L) ^ holder.index * (0x33f3616113b8dbb6L ^ decodeSeed)
                    ^ hash;
            holder.index++;
            // These counter updates go only to decodeCounter and decodeParity and never reach kArr
            // or cArr.
            int state = decodeCounter + 63;
            decodeParity = state % 128;
        }
        // Second pass: each long keeps only its low 16 bits when cast through int to char.
        char[] cArr = new char[length];
        holder.index = 0;
        int state = decodeCounter + 71;
        decodeParity = state % 128;
        while (holder.index < length) {
            int loopState = decodeParity + 123;
            decodeCounter = loopState % 128;
            cArr[holder.index] = (char) (int) kArr[holder.index];
            holder.index++;
        }
        // The new String goes out through result[0]; callers intern it, so repeated decodes of the
        // same slice share one instance.
        result[0] = new String(cArr);
    }

    // Loads the packed character table from its ISO-8859-1 encoded form.
    static void getObbDir() {
        try {
            // The seed is set before the table so both are ready together when the static
            // initializer returns.
            decodeSeed = -5491275461320007568L;
            // The table always has 1486 entries, which bounds the offset plus length that
            // decodeString can read.
            char[] cs = new char[1486];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1486);
            decodeChars = cs;
        } catch (Throwable thrown) {
            // An Exception escaping here leaves the static initializer, so the JVM wraps it in
            // ExceptionInInitializerError and the class cannot be initialized.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, and the cast is unchecked at run time,
     * so the original throwable, checked or not, propagates unchanged. The RuntimeException return
     * type lets callers write throw sneakyThrow(t) to end a path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
