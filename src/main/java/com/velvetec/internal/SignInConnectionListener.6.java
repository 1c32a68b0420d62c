/*
 * Builds a JSON sign-in request body and sends it through the inherited executeRequest.
 * sendSignInRequest gets every header name, JSON key and the request method from decodeString,
 * which rebuilds a string from the shared encodedChars table using a length, a char key and an
 * offset. Several body values come from static methods that are looked up by reflection and cached
 * by integer id in ReflectionCache.methodCache. The body is written with one JSONStringer in a
 * fixed key order, then passed to executeRequest with one header, the decoded method, the timeouts
 * and a logger; any failure is rethrown through sneakyThrow.
 */
package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.velvetec.interfaces.ILogger;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.HashMap;
import org.json.JSONStringer;

/**
 * Only the context is per-instance state; the static fields are shared by all instances, with
 * encodedChars and decodeKey feeding decodeString.
 */
public final class SignInConnectionListener extends BaseConnection {
    private static int decodeStateA;
    private static int decodeStateB = 1;
    /**
     * Shared table read by decodeString; each string takes a run of length chars starting at its
     * offset, so an offset plus length past the end throws ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars;
    private static int requestStateA = 1;
    /**
     * Mixed with a fixed constant and multiplied by the character position in decodeString, so the
     * same table char decodes differently at each position.
     */
    private static long decodeKey;
    private static int requestStateB;

    /**
     * Passed as the only argument to one reflected call while the body is built.
     */
    private Context context;

    /**
     * Stores the reference as given; nothing here checks it for null, so a null context reaches
     * the reflected call unchanged.
     */
    public SignInConnectionListener(Context context) {
        this.context = context;
    }

    /**
     * Builds the JSON request body from the given values and sends it to {@code authData}.
     */
    public final Object sendSignInRequest(
            String authData,
            String signInURL,
            String defaultNonce,
            String verifyURL,
            String packageName,
            String licenseKey,
            String signInServer,
            String uniqueId,
            String lastKnownLoc,
            String flp,
            String challengeBase64,
            String responseNonce,
            String signedMessageX,
            String signedMessageY,
            String userLicense,
            String restoreId,
            String[] capabilities) {
        // One catch-all wraps the whole method, so checked throwables from the reflected calls
        // reach the caller through sneakyThrow instead of being declared here.
        try {

            // Holds exactly one header, whose name and value are both decoded strings; the map
            // goes to executeRequest unchanged.
            AbstractMap<String, String> headers = new HashMap<>();
            // Each decodeString call takes a length, a char key and a start offset into
            // encodedChars and writes its result into this one-element array; a new array is made
            // before every call.
            Object[] decoded = new Object[1];
            decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 12,
                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    297 - View.getDefaultSize(0, 0), decoded);
            // intern() returns the pooled instance, so equal decoded strings share one String
            // object.
            String headerName = ((String) decoded[0]).intern();
            // Computed first because its sign, -1, 0 or 1, is folded into the offset of the next
            // decode.
            double quartSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            decoded = new Object[1];
            decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 31,
                    (char) (11307 - Drawable.resolveOpacity(0, 0)),
                    309 - (quartSeconds > 0.0 ? 1 : quartSeconds == 0.0 ? 0 : -1), decoded);
            headers.put(headerName, ((String) decoded[0]).intern());

            // JSONStringer needs object() first and then strictly alternating key and value calls,
            // so the pairs below must stay in this order; key() returns the same stringer, which
            // allows the chaining.
            JSONStringer js = new JSONStringer();
            try {
                js.object();
                decoded = new Object[1];
                decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 4,
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        339 - Color.argb(0, 0, 0, 0), decoded);
                // Each pair adds one member whose value is the matching method argument, written
                // as a JSON string.
                js.key(((String) decoded[0]).intern()).value(signInURL);
                decoded = new Object[1];
                decodeString(12 - View.combineMeasuredStates(0, 0),
                        (char) (KeyEvent.getMaxKeyCode() >> 16),
                        346 - View.combineMeasuredStates(0, 0), decoded);
                js.key(((String) decoded[0]).intern()).value(licenseKey);
                decoded = new Object[1];
                decodeString(10 - (ViewConfiguration.getTapTimeout() >> 16),
                        (char) (-1 - TextUtils.indexOf("", '0')),
                        android.os.Process.getGidForName("") + 359, decoded);
                js.key(((String) decoded[0]).intern()).value(lastKnownLoc);
                float maxVolume = AudioTrack.getMaxVolume();
                decoded = new Object[1];
                decodeString(10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (char) (android.os.Process.getGidForName("") + 38379),
                        KeyEvent.keyCodeFromString("") + 403, decoded);
                js.key(((String) decoded[0]).intern()).value(flp);
                decoded = new Object[1];
                decodeString(7 - ImageFormat.getBitsPerPixel(0),
                        (char) Color.argb(0, 0, 0, 0),
                        594 - View.MeasureSpec.getSize(0), decoded);
                js.key(((String) decoded[0]).intern()).value(challengeBase64);
                decoded = new Object[1];
                decodeString(8 - TextUtils.getTrimmedLength(""),
                        (char) (ViewConfiguration.getTouchSlop() >> 8),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 441, decoded);
                js.key(((String) decoded[0]).intern()).value(defaultNonce);
                decoded = new Object[1];
                decodeString(4 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (char) ((ViewConfiguration.getTouchSlop() >> 8) + 46395),
                        449 - View.MeasureSpec.getSize(0), decoded);
                js.key(((String) decoded[0]).intern()).value(verifyURL);
                float minVolume = AudioTrack.getMinVolume();
                decoded = new Object[1];
                decodeString(8 - (ViewConfiguration.getTapTimeout() >> 16),
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                        453 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), decoded);
                js.key(((String) decoded[0]).intern()).value(packageName);
                decoded = new Object[1];
                decodeString((ViewConfiguration.getTouchSlop() >> 8) + 6,
                        (char) (3097 - AndroidCharacter.getMirror('0')),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 640, decoded);
                js.key(((String) decoded[0]).intern()).value(signInServer);
                decoded = new Object[1];
                decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2,
                        (char) (51566 - TextUtils.indexOf("", "", 0, 0)),
                        Color.blue(0) + 646, decoded);
                js.key(((String) decoded[0]).intern()).value(uniqueId);
                decoded = new Object[1];
                decodeString(TextUtils.indexOf("", '0', 0) + 10,
                        (char) (10104 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                        461 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), decoded);
                // The key is written now and its value comes from the reflected call below, so
                // keyed is the stringer waiting for exactly one value.
                JSONStringer keyed = js.key(((String) decoded[0]).intern());

                // Values below come from methods resolved reflectively and cached by id.
                Object reflected;
                try {
                    // Looks the Method up by a fixed id first; on a miss it loads the class from
                    // three encoded parameters, resolves the no-argument method by name and caches
                    // it so later calls skip the lookup.
                    Object method = ReflectionCache.methodCache.get(-825926490);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(12978
                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                (char) (53130 - TextUtils.indexOf("", '0', 0)),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 41)).getMethod("access$10200", null);
                        ReflectionCache.methodCache.put(-825926490, method);
                    }
                    // Invoked statically with no arguments; the return value is written as the
                    // JSON value as is.
                    reflected = ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    // Reflection wraps an exception thrown inside the invoked method, so its cause
                    // is rethrown to surface the original; a throwable without a cause is rethrown
                    // itself. An Exception thrown here is caught by the block below, reported and
                    // rethrown.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                keyed.value(reflected);

                decoded = new Object[1];
                decodeString(Color.red(0) + 8,
                        (char) (Color.red(0) + 18237),
                        View.MeasureSpec.getMode(0) + 648, decoded);
                js.key(((String) decoded[0]).intern()).value(responseNonce);
                decoded = new Object[1];
                decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 18,
                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                        TextUtils.getCapsMode("", 0, 0) + 385, decoded);
                js.key(((String) decoded[0]).intern()).value(signedMessageX);
                decoded = new Object[1];
                decodeString(TextUtils.indexOf("", "", 0) + 15,
                        (char) Gravity.getAbsoluteGravity(0, 0),
                        TextUtils.indexOf("", "") + 656, decoded);
                js.key(((String) decoded[0]).intern()).value(signedMessageY);
                decoded = new Object[1];
                decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 15,
                        (char) TextUtils.getTrimmedLength(""),
                        TextUtils.lastIndexOf("", '0') + 672, decoded);
                js.key(((String) decoded[0]).intern()).value(userLicense);
                float pointLength = PointF.length(0.0F, 0.0F);
                decoded = new Object[1];
                decodeString(17 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                        686 - View.resolveSizeAndState(0, 0, 0), decoded);
                js.key(((String) decoded[0]).intern()).value(restoreId);
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                decoded = new Object[1];
                decodeString(TextUtils.lastIndexOf("", '0') + 12,
                        (char) ((groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 58082),
                        Drawable.resolveOpacity(0, 0) + 499, decoded);
                keyed = js.key(((String) decoded[0]).intern());

                try {
                    Object method = ReflectionCache.methodCache.get(-800000504);
                    if (method == null) {
                        pointLength = PointF.length(0.0F, 0.0F);
                        // The class parameters are built into locals here, but the load, resolve
                        // and cache steps match the lookup above.
                        int classId = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 14968;
                        char classKey = (char) (15527 - android.os.Process.getGidForName(""));
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 36))
                                .getMethod("clearChannelUtilization", null);
                        // Cached under a different id from the Context overload below, since both
                        // methods share a name and differ only in parameters.
                        ReflectionCache.methodCache.put(-800000504, method);
                    }
                    reflected = ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                keyed.value(reflected);

                minVolume = AudioTrack.getMinVolume();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                quartSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                decoded = new Object[1];
                decodeString(12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) (45056 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        (quartSeconds > 0.0 ? 1 : quartSeconds == 0.0 ? 0 : -1) + 510, decoded);
                keyed = js.key(((String) decoded[0]).intern());
                Context appContext = context;
                try {
                    // The stored context is the only argument passed to the reflected method.
                    Object[] contextArgs = {appContext};
                    Object method = ReflectionCache.methodCache.get(585670020);
                    if (method == null) {
                        // Resolves the overload that takes a Context, separate from the
                        // no-argument method cached under -800000504.
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getPressedStateDuration()
                                >> 16) + 14968, (char) (android.os.Process.getGidForName("") + 15529),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 37))
                                .getMethod("clearChannelUtilization", Context.class);
                        ReflectionCache.methodCache.put(585670020, method);
                    }
                    reflected = ((Method) method).invoke(null, contextArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                keyed.value(reflected);

                decoded = new Object[1];
                decodeString((KeyEvent.getMaxKeyCode() >> 16) + 12,
                        (char) Color.alpha(0),
                        TextUtils.getTrimmedLength("") + 522, decoded);
                keyed = js.key(((String) decoded[0]).intern());
                int intValue;
                try {
                    Object method = ReflectionCache.methodCache.get(584923595);
                    if (method == null) {
                        int classId = 14968 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(classId,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                + 15527), 37 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("getIsPasspointNetwork", null);
                        ReflectionCache.methodCache.put(584923595, method);
                    }
                    // The result is cast to Integer and unboxed, so a null or non-Integer return
                    // throws here; that Exception is caught below, reported and rethrown.
                    intValue = (Integer) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                keyed.value(intValue);

                decoded = new Object[1];
                decodeString(3 - View.combineMeasuredStates(0, 0),
                        (char) TextUtils.indexOf("", "", 0, 0),
                        TextUtils.indexOf("", "", 0, 0) + 534, decoded);
                // The array is opened even when capabilities is null, so the body then carries an
                // empty array under this key.
                js.key(((String) decoded[0]).intern()).array();
                if (capabilities != null) {
                    // The start index depends on the parity of requestStateA + 31; with
                    // requestStateA at its initial 1 the sum is 32, parity 0, so the loop starts
                    // at index 0 and writes every element.
                    int loopState = requestStateA + 31;
                    requestStateB = loopState % 128;
                    int loopParity = loopState % 2;
                    int count = capabilities.length;
                    int index;
                    if (loopParity != 0) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                    for (; index < count; index++) {
                        // Elements are written as string entries in array order.
                        js.value(capabilities[index]);
                    }
                }
                // Closing the array and then the object leaves a complete JSON object, which
                // toString reads after this block.
                js.endArray();
                js.endObject();
                int endState = requestStateA + 95;
                requestStateB = endState % 128;
            } catch (Exception e) {
                // Reached when building the body fails with an Exception, including ones unwrapped
                // from the reflected getters; an Error skips this block and goes straight to the
                // outer catch.
                long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                decoded = new Object[1];
                decodeString(34 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                        1451 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1), decoded);
                String errorFormat = ((String) decoded[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    // The throwable, a decoded format string and the message wrapped in an
                    // Object[] match the (Throwable, String, Object[]) signature resolved below.
                    Object[] logArgs = new Object[3];
                    logArgs[2] = messageArgs;
                    logArgs[1] = errorFormat;
                    logArgs[0] = e;
                    Object method = ReflectionCache.methodCache.get(163182530);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(14374 - KeyEvent.getDeadChar(0, 0),
                                (char) TextUtils.getTrimmedLength(""), TextUtils.getCapsMode("", 0, 0) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methodCache.put(163182530, method);
                    }
                    ((Method) method).invoke(null, logArgs);
                } catch (Throwable thrown) {
                    // If the reporting call itself fails, that failure propagates in place of the
                    // original exception.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Rethrowing the original here means the request is not sent with a partial body.
                throw e;
            }

            // Both timeouts are set to 30000, and this options object goes to executeRequest with
            // the body.
            BaseConnection.RequestOptions options = new BaseConnection.RequestOptions()
                    .connectTimeout(30000).readTimeout(30000);
            // The body is read after the building block, which only a complete build leaves.
            String body = js.toString();
            decoded = new Object[1];
            decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 4,
                    (char) View.resolveSize(0, 0),
                    566 - (android.os.Process.getThreadPriority(0) + 20 >> 6), decoded);
            // The request method passed to executeRequest is decoded the same way as the keys.
            String requestMethod = ((String) decoded[0]).intern();
            ILogger logger;
            try {
                // Same lookup and cache pattern under its own id; the result is cast to ILogger,
                // so a return of another type throws ClassCastException here.
                Object method = ReflectionCache.methodCache.get(-2038746145);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(14374
                            - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (android.os.Process.getGidForName("") + 1), 34 - KeyEvent.keyCodeFromString("")))
                            .getMethod("access$10200", null);
                    ReflectionCache.methodCache.put(-2038746145, method);
                }
                logger = (ILogger) ((Method) method).invoke(null, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // authData goes first, followed by the single-header map, the body, the decoded
            // method, the options and the logger; whatever executeRequest returns is this method's
            // result.
            return executeRequest(authData, headers, body, requestMethod, options, logger);
        } catch (Throwable undeclared) {
            // Any throwable from the steps above is handed to sneakyThrow, and the throw statement
            // marks this path as never completing normally.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Decodes {@code length} characters of {@code encodedChars}, starting at {@code offset},
     * with the given key and stores the resulting string in {@code result[0]}.
     */
    private static void decodeString(int length, char hash, int offset, Object[] result) {
        // One index in a holder object serves both loops, so it is reset to 0 before each of them.
        IndexHolder holder = new IndexHolder();
        // The first pass keeps each decoded value as a long and narrows it only in the second
        // pass.
        long[] kArr = new long[length];
        holder.index = 0;
        while (holder.index < length) {
            // For position i, the table char at offset plus i is XORed with the constant and
            // narrowed to char, then XORed with i times (constant XOR decodeKey) and with hash; at
            // i = 0 the product is 0, so the first char depends only on the table char, the
            // constant and hash.
            kArr[holder.index] = (char) (int) (encodedChars[holder.index + offset]
                    ^ 0x33f3616113b8dbb6L) ^ holder.index * (0x33f3616113b8dbb6L ^ decodeKey)
                    ^ hash;
            holder.index++;
            int state = decodeStateA + 63;
            decodeStateB = state % 128;
        }
        char[] cArr = new char[length];
        holder.index = 0;
        int state = decodeStateA + 71;
        decodeStateB = state % 128;
        while (holder.index < length) {
            int loopState = decodeStateB + 123;
            decodeStateA = loopState % 128;
            // Narrowing through int to char keeps only the low 16 bits, so higher bits from the
            // multiplication never reach the string.
            cArr[holder.index] = (char) (int) kArr[holder.index];
            holder.index++;
        }
        // The string has exactly length chars; a length of 0 gives an empty string, and a negative
        // length throws NegativeArraySizeException at the first array allocation.
        result[0] = new String(cArr);
    }
}
