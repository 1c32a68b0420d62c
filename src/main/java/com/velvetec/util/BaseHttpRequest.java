/*
 * Runs one text-fetching HTTP(S) request against a configured URL and hands the body, or an error
 * code, to an Android Handler. Callers set the URL, an optional certificate list and a retry
 * budget, then call setHandler, which parses the URL, spends one unit of the budget and starts an
 * HttpFetchTask. The task reads the body into one string and records any failure in the shared
 * errorState. On completion it either starts another task, while errorState is set and budget
 * remains, or posts the outcome through sendMessage. Subclasses pick the Message.what value, and
 * failures are reported through static methods loaded reflectively and cached in ReflectionCache.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.Error;
import com.velvetec.internal.BackgroundTask;
import com.velvetec.internal.DecodeState;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.ShiftState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Subclasses supply only getMessageWhat, so every request kind shares the fetch, retry and
 * delivery flow and differs only in how its Message is tagged for the receiving Handler.
 */
public abstract class BaseHttpRequest
{
    /**
     * Certificates handed, with the URL host, to the helper that builds the SSL socket factory in
     * fetch. While the list is empty, or the connection is not HTTPS, the helper is not called.
     * setCertificates replaces the reference stored here.
     */
    protected List<X509Certificate> certificates;
    private Handler handler;
    /**
     * Outcome of the latest attempt. fetch sets SERVER_COMMUNICATION or UNEXPECTED, and
     * onPostExecute compares its code with Error.NONE to choose between retrying and reporting,
     * resetting it to NONE before a retry.
     */
    protected Error errorState;
    /**
     * Used as both the connect timeout and the read timeout, in milliseconds, on each attempt. It
     * is 60000 until setHandler overwrites it.
     */
    protected int timeoutMillis;
    /**
     * Raw URL kept by setUrl; it is parsed only inside setHandler.
     */
    private String urlText;
    /**
     * Parsed form read by fetch. It is assigned only on a successful parse, so a null or malformed
     * urlText leaves whatever an earlier setHandler stored here.
     */
    protected URL url;
    /**
     * Retry budget. setHandler spends one unit before the first attempt and each retry spends
     * another. For example, 3 becomes 2 at setHandler, then failures retry at 2 and at 1, giving
     * three attempts before the error is reported.
     */
    protected int pendingCount;
    // Counters that steer the branches below by their parity
    private static int decodeCounter;
    private static int decodeCursor;
    private static int flowCounter;
    private static int flowCursor;
    /**
     * Selects decode's input mode. Byte input is checked first and wins whenever it is set, char
     * input is checked next, and the int-code mode runs only when both flags are clear.
     */
    private static boolean useByteInput;
    private static boolean useCharInput;
    /**
     * Masked lookup table for decode. Each entry is unmasked by XOR with a 64-bit constant before
     * use, and only the low 16 bits survive the cast back to char.
     */
    private static char[] alphabet;
    /**
     * Masked key for decode; it is unmasked with the same constant and subtracted from each
     * looked-up character.
     */
    private static int alphabetKey;
    
    /**
     * Starts with an empty certificate list, no error, the default timeout and a zero budget. A
     * request that only gets setUrl and setHandler therefore makes exactly one attempt, because
     * the budget drops to -1 and never passes the retry check.
     */
    public BaseHttpRequest() {
        super();
        this.certificates = new ArrayList<X509Certificate>();
        this.errorState = Error.NONE;
        this.timeoutMillis = 60000;
        this.pendingCount = 0;
    }
    
    /**
     * Stores the Handler and the timeout before the fetch starts, because sendMessage and fetch
     * read them later. On every path where the reporting calls return, it goes on to startFetch,
     * even when no URL could be parsed; fetch then deals with the missing url.
     */
    public final void setHandler(final Handler handler, final int timeoutMillis) {
        try {
            this.timeoutMillis = timeoutMillis;
            this.handler = handler;
            // Breaking out of this block skips both reporting paths, so a successful parse jumps
            // straight to the budget and fetch steps below.
            urlResolved: {
                MalformedURLException ex;
                // Leaving this inner block carries a MalformedURLException to the report below
                // that also records the exception's message.
                urlInvalid: {
                    try {
                        // A null urlText does not throw here; it falls through to the no-URL
                        // report below.
                        if (this.urlText != null) {
                            this.url = new URL(this.urlText);
                            break urlResolved;
                        }
                    }
                    catch (MalformedURLException malformed) {
                        ex = malformed;
                        break urlInvalid;
                    }
                    final int next = flowCounter + 67;
                    flowCursor = next % 128;
                    try {
                        // No URL was set: report it through the reflectively loaded logger
                        final Object[] decoded = new Object[1];
                        // Builds the report tag into decoded[0]; decode writes its result through
                        // the one-element array rather than returning it.
                        decode(null, ExpandableListView.getPackedPositionChild(0L) + 128, null, "", decoded);
                        final String tag = ((String) decoded[0]).intern();
                        final Object[] logArgs = { this.getAgent() };
                        try {
                            // Lookup-or-load: the first call resolves the static method and stores
                            // it under this key, and later calls reuse it. The no-URL path in
                            // fetch uses the same key, so either site can fill the cache for the
                            // other.
                            Object method = ReflectionCache.methods.get(-1810749662);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(KeyEvent.keyCodeFromString("") + 14374,
                                        (char) ExpandableListView.getPackedPositionGroup(0L),
                                        Long.signum(SystemClock.uptimeMillis()) + 33))
                                        .getMethod("", String.class, Object[].class);
                                ReflectionCache.methods.put(-1810749662, method);
                            }
                            ((Method) method).invoke(null, tag, logArgs);
                            break urlResolved;
                        }
                        catch (Throwable t) {
                            // Method.invoke wraps anything the target throws in an
                            // InvocationTargetException. Unwrapping the cause lets callers see the
                            // target's own exception, while a Throwable with no cause, such as a
                            // failed lookup, is rethrown as is.
                            final Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    catch (MalformedURLException malformed) {
                        ex = malformed;
                    }
                }
                final Object[] decoded = new Object[1];
                // Same tag-building step as the no-URL path, here for the malformed-URL report.
                decode(null, 128 - Long.signum(SystemClock.uptimeMillis()), null, "", decoded);
                final String tag = ((String) decoded[0]).intern();
                // The arguments pair the agent string with the parse error's message, and the
                // exception itself is passed as the first argument to the call below.
                final Object[] logArgs = { this.getAgent(), ex.getMessage() };
                try {
                    // This key is shared with both failure reports in fetch, so whichever runs
                    // first resolves the three-argument method for the others.
                    Object method = ReflectionCache.methods.get(163182530);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass(Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 14374,
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                35 - Long.signum(SystemClock.elapsedRealtimeNanos())))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methods.put(163182530, method);
                    }
                    ((Method) method).invoke(null, ex, tag, logArgs);
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Spends one unit of the retry budget on the attempt about to start; the pendingCount
            // field comment traces a full count.
            --this.pendingCount;
            this.startFetch();
            final int next = flowCounter + 19;
            flowCursor = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    
    /**
     * Each call creates a fresh task, so a retry from onPostExecute runs a new HttpFetchTask
     * rather than reusing the finished one. Because the method is protected and not final,
     * subclasses can replace how the task is launched.
     */
    protected void startFetch() {
        new HttpFetchTask<>().execute(new Void[0]);
        final int next = flowCounter + 73;
        flowCursor = next % 128;
    }
    
    /**
     * Only records the text; it has no effect on a fetch until the next setHandler parses it.
     */
    public final void setUrl(final String urlText) {
        int next = flowCursor + 111;
        final int counter = flowCounter = next % 128;
        this.urlText = urlText;
        next = counter + 35;
        flowCursor = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
    
    /**
     * Sets the retry budget. Call it before setHandler, which spends one unit immediately.
     */
    public final void setPendingCount(final int pendingCount) {
        final int counter = flowCounter;
        int next = counter + 23;
        flowCursor = next % 128;
        this.pendingCount = pendingCount;
        next = counter + 121;
        flowCursor = next % 128;
    }
    
    /**
     * Must be called before the task opens its connection, since fetch reads the list at that
     * point.
     */
    public final void setCertificates(final List<X509Certificate> certificates) {
        final int cursor = flowCursor;
        int next = cursor + 87;
        flowCounter = next % 128;
        this.certificates = certificates;
        next = cursor + 85;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
    
    /**
     * Produces the string passed as the first report argument on every report path. The counter's
     * parity picks between two decode calls that differ only in their offset expression, and the
     * result is interned like every other decoded string.
     */
    protected String getAgent() throws UnsupportedEncodingException {
        final int next = flowCursor + 39;
        flowCounter = next % 128;
        Object s;
        if (next % 2 == 0) {
            final Object[] array = new Object[1];
            decode(null, (ViewConfiguration.getScrollBarFadeDuration() >>> 21) * 105, null, "", array);
            s = array[0];
        }
        else {
            final Object[] array2 = new Object[1];
            decode(null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, "", array2);
            s = array2[0];
        }
        return ((String) s).intern();
    }
    
    /**
     * Posts the outcome to the Handler as a Message taken from the platform pool. what comes from
     * the subclass, arg1 carries the error code and obj carries the body. Without a Handler the
     * outcome is not delivered; only a report with the agent string is made.
     */
    public final void sendMessage(final String response, final int errorCode) {
        try {
            int cursor = flowCursor;
            final int next = cursor + 85;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            if (this.handler != null) {
                cursor += 115;
                flowCounter = cursor % 128;
                final Message obtain = Message.obtain();
                obtain.what = this.getMessageWhat();
                // A null or empty response leaves obj null, so receivers tell the outcome apart by
                // arg1 and a null obj, never by an empty string.
                if (!TextUtils.isEmpty((CharSequence)response)) {
                    obtain.obj = response;
                }
                obtain.arg1 = errorCode;
                this.handler.sendMessage(obtain);
                return;
            }
            final Object[] array = new Object[1];
            decode(null, 127 - View.MeasureSpec.getMode(0), null, "", array);
            final String tag = ((String) array[0]).intern();
            final Object[] logArgs = { this.getAgent() };
            try {
                // Separate cache key, because this call passes only a tag and arguments, unlike
                // the three-argument method used on failures.
                Object method = ReflectionCache.methods.get(-569154283);
                if (method == null) {
                    final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    method = ((Class<?>) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0) + 14374,
                            (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            34 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                            .getMethod("getObbDir", String.class, Object[].class);
                    ReflectionCache.methods.put(-569154283, method);
                }
                ((Method) method).invoke(null, tag, logArgs);
            }
            catch (Throwable t) {
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    
    /**
     * Decodes into out[0] by looking up each input element in the unmasked alphabet, shifted by
     * offset, and subtracting the unmasked key. Input is read back to front, so for an input of
     * length 3, result indices 0, 1 and 2 read input indices 2, 1 and 0. Byte input adds offset to
     * form the index, while char and int input subtract it.
     */
    private static void decode(final String text, final int offset, final int[] codes, final String latin, final Object[] out) throws UnsupportedEncodingException {
        // Starts as the string and is replaced by its ISO-8859-1 bytes when latin is non-null; a
        // null latin leaves null here.
        Object byteSource = latin;
        final int next = decodeCounter + 75;
        int cursor = next % 128;
        decodeCursor = cursor;
        toBytes: {
            if (next % 2 == 0) {
                // Always throws ArithmeticException
                int fault = 60 / 0;
                if (latin == null) {
                    break toBytes;
                }
            }
            else if (latin == null) {
                break toBytes;
            }
            cursor += 51;
            decodeCounter = cursor % 128;
            if (cursor % 2 != 0) {
                byteSource = latin.getBytes("ISO-8859-1");
                int fault = 17 / 0;
            }
            else {
                // ISO-8859-1 encodes each char as exactly one byte, so the byte count equals the
                // string length.
                byteSource = latin.getBytes("ISO-8859-1");
            }
        }
        final byte[] bytes = (byte[]) byteSource;
        // Char input comes only from text and stays null when text is null.
        final char[] chars = (text != null) ? text.toCharArray() : null;
        // Holds the loop index and count for whichever mode runs.
        final DecodeState state = new DecodeState();
        char[] table = alphabet;
        // The unmasking works on a fresh array, so the static alphabet stays masked between calls.
        if (table != null) {
            final int length = table.length;
            final char[] unmasked = new char[length];
            for (int i = 0; i < length; ++i) {
                unmasked[i] = (char)((long)table[i] ^ 0xB5D7851313F02F9AL);
            }
            table = unmasked;
        }
        // The XOR runs on 64 bits and the cast keeps only the low 32.
        final int key = (int)(0xB5D7851313F02F9AL ^ (long)alphabetKey);
        // Java bytes are signed, so Latin-1 characters from 0x80 upward become negative, and their
        // index lands between 1 and 128 positions below offset.
        if (useByteInput) {
            state.count = bytes.length;
            final char[] result = new char[state.count];
            for (state.index = 0; state.index < state.count; ++state.index) {
                result[state.index] = (char)(table[bytes[state.count - 1 - state.index] + offset] - key);
            }
            out[0] = new String(result);
            return;
        }
        if (useCharInput) {
            int step = decodeCounter + 7;
            decodeCursor = step % 128;
            state.count = chars.length;
            final char[] result = new char[state.count];
            state.index = 0;
            step = decodeCounter + 75;
            decodeCursor = step % 128;
            while (state.index < state.count) {
                // Each UTF-16 code unit minus offset forms the table index.
                result[state.index] = (char)(table[chars[state.count - 1 - state.index] - offset] - key);
                ++state.index;
            }
            out[0] = new String(result);
            return;
        }
        // Int-code mode: each code minus offset indexes the table, so codes must be non-null when
        // both flags are clear.
        state.count = codes.length;
        final char[] result = new char[state.count];
        for (state.index = 0; state.index < state.count; ++state.index) {
            result[state.index] = (char)(table[codes[state.count - 1 - state.index] - offset] - key);
            final int step = decodeCursor + 19;
            decodeCounter = step % 128;
        }
        out[0] = new String(result);
    }
    
    static {
        // Sets the masked table and key and the starting counter values before any instance method
        // runs.
        alphabetKey = 334507882;
        alphabet = new char[0];
        useByteInput = true;
        useCharInput = true;
        flowCursor = 0;
        flowCounter = 1;
        decodeCounter = 0;
        decodeCursor = 1;
    }
    
    /**
     * Value placed in Message.what so the receiving Handler can tell which request kind answered.
     */
    protected abstract int getMessageWhat();
    
    /**
     * Called after each attempt finishes and before the retry decision, so an override sees every
     * attempt, including the ones that are retried.
     */
    public void onFetchDone() {
        final int next = flowCounter + 43;
        flowCursor = next % 128;
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        throw (T) t;
    }
    
    /**
     * Runs one attempt for its enclosing request. doInBackground delegates to fetch, and
     * onComplete passes the body, or null, on to onPostExecute. T is the element type of the
     * execute parameters, and the first of them, if any, goes to openConnection.
     */
    protected class HttpFetchTask<T> extends BackgroundTask
    {
        private static int rotateCounter;
        private static int rotateCursor;
        private static int taskCounter;
        private static int taskCursor;
        private static int rotateKey;
        /**
         * Captured enclosing request; all shared state, meaning url, timeout, certificates,
         * errorState and pendingCount, is read and written through it.
         */
        private BaseHttpRequest owner;
        
        protected HttpFetchTask() {
            super();
            this.owner = BaseHttpRequest.this;
        }
        
        @Override
        @SuppressWarnings("unchecked")
        public Object doInBackground(final Object[] params) {
            final int next = taskCounter + 99;
            taskCursor = next % 128;
            if (next % 2 != 0) {
                this.fetch((T[]) params);
                ((Object) null).hashCode();
                throw null;
            }
            // Returns fetch's String or null; onComplete casts it back to String.
            return this.fetch((T[]) params);
        }
        
        @Override
        public void onComplete(final Object result) {
            int next = taskCounter + 87;
            taskCursor = next % 128;
            final int parity = next % 2;
            this.onPostExecute((String) result);
            if (parity != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            next = taskCounter + 15;
            taskCursor = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
        
        /**
         * Returns the whole body on success and null on any failure, leaving the reason in
         * owner.errorState. A null URL and an empty URL string both count as a communication
         * failure, and no connection is opened for them.
         */
        private String fetch(final T[] array) {
            try {
                int next = taskCounter + 77;
                taskCursor = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                if (this.owner.url != null && !this.owner.url.toString().isEmpty()) {
                    final StringBuilder sb = new StringBuilder();
                    try {
                        URLConnection urlConnection;
                        // Without execute parameters the connection hook receives null; otherwise
                        // only the first parameter is used.
                        if (array == null || array.length == 0) {
                            urlConnection = this.openConnection(null, this.owner.url);
                        }
                        else {
                            urlConnection = this.openConnection(array[0], this.owner.url);
                            next = taskCounter + 109;
                            taskCursor = next % 128;
                        }
                        // Both timeouts are set before getInputStream, the call that actually
                        // connects.
                        urlConnection.setConnectTimeout(this.owner.timeoutMillis);
                        urlConnection.setReadTimeout(this.owner.timeoutMillis);
                        // The certificate step applies only to HTTPS, so a plain http URL ignores
                        // the list even when it is non-empty.
                        if (!this.owner.certificates.isEmpty() && urlConnection instanceof HttpsURLConnection) {
                            final HttpsURLConnection httpsConnection = (HttpsURLConnection)urlConnection;
                            final List<X509Certificate> certificates = this.owner.certificates;
                            // The host is passed to the helper along with the certificates, so the
                            // factory it returns is built for this URL's host.
                            final String host = this.owner.url.getHost();
                            // The socket factory built from the certificates comes from a reflectively loaded helper
                            SSLSocketFactory factory;
                            try {
                                Object method = ReflectionCache.methods.get(-1026960455);
                                if (method == null) {
                                    final float zero = TypedValue.complexToFloat(0);
                                    method = ((Class<?>) ReflectionCache.loadClass(13019 - (android.os.Process.myTid() >> 22),
                                            (char) ((zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1) + 39604),
                                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 55))
                                            .getMethod("", List.class, String.class);
                                    ReflectionCache.methods.put(-1026960455, method);
                                }
                                factory = (SSLSocketFactory) ((Method) method).invoke(null, certificates, host);
                            }
                            catch (Throwable t) {
                                final Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            httpsConnection.setSSLSocketFactory(factory);
                        }
                        // InputStreamReader without a charset uses the platform default. readLine
                        // strips line terminators, so a body with lines a and b comes back as
                        // "ab".
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String s;
                        while ((s = bufferedReader.readLine()) != null) {
                            sb.append(s);
                        }
                        bufferedReader.close();
                        return sb.toString();
                    }
                    catch (IOException ex) {
                        this.owner.errorState = Error.SERVER_COMMUNICATION;
                        final Object[] decoded = new Object[1];
                        // Tag for the communication-failure report, built by decodeString into
                        // decoded[0].
                        decodeString(289 - TextUtils.indexOf((CharSequence)"", '0', 0, 0), "", 54 - (ViewConfiguration.getPressedStateDuration() >> 16), 73 - View.combineMeasuredStates(0, 0), true, decoded);
                        final String tag = ((String) decoded[0]).intern();
                        final Object[] logArgs = { this.owner.getAgent(), ex.getMessage() };
                        try {
                            Object method = ReflectionCache.methods.get(163182530);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(14374 - View.combineMeasuredStates(0, 0),
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 34))
                                        .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                                ReflectionCache.methods.put(163182530, method);
                            }
                            ((Method) method).invoke(null, ex, tag, logArgs);
                        }
                        catch (Throwable t) {
                            final Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    catch (Exception ex2) {
                        // Any other Exception, such as one rethrown from the socket-factory helper
                        // or a failed cast of its result, maps to UNEXPECTED.
                        this.owner.errorState = Error.UNEXPECTED;
                        final Object[] decoded = new Object[1];
                        decodeString(290 - (KeyEvent.getMaxKeyCode() >> 16), "", 54 - Color.alpha(0), Drawable.resolveOpacity(0, 0) + 73, true, decoded);
                        final String tag = ((String) decoded[0]).intern();
                        final Object[] logArgs = { this.owner.getAgent(), ex2.getMessage() };
                        try {
                            Object method = ReflectionCache.methods.get(163182530);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0) + 14374,
                                        (char) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) - 1),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 34))
                                        .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                                ReflectionCache.methods.put(163182530, method);
                            }
                            ((Method) method).invoke(null, ex2, tag, logArgs);
                        }
                        catch (Throwable t) {
                            final Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    next = taskCursor + 65;
                    taskCounter = next % 128;
                    // Both failure branches end here, so the caller receives null with errorState
                    // set.
                    return null;
                }
                // Missing or empty URL: the error is recorded without any connection attempt, then
                // reported through the method cached under the same key setHandler uses.
                this.owner.errorState = Error.SERVER_COMMUNICATION;
                final float length = PointF.length(0.0F, 0.0F);
                final Object[] decoded = new Object[1];
                decodeString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 285, "", 25 - Long.signum(android.os.Process.getElapsedCpuTime()), 39 + (ViewConfiguration.getEdgeSlop() >> 16), true, decoded);
                final String tag = ((String) decoded[0]).intern();
                final Object[] logArgs = { this.owner.getAgent() };
                try {
                    Object method = ReflectionCache.methods.get(-1810749662);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 14375,
                                (char) (-1 - MotionEvent.axisFromString("")),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 34))
                                .getMethod("", String.class, Object[].class);
                        ReflectionCache.methods.put(-1810749662, method);
                    }
                    ((Method) method).invoke(null, tag, logArgs);
                    return null;
                }
                catch (Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            catch (Throwable t) {
                throw rethrowUnchecked(t);
            }
        }
        
        /**
         * Hook for subclasses; it receives the first execute parameter, or null, and the owner's
         * URL. The default ignores the parameter and returns url.openConnection(), which does not
         * connect yet, leaving fetch to configure timeouts and TLS on the returned object before
         * reading.
         */
        protected URLConnection openConnection(final T t, final URL url) throws IOException {
            int next = taskCounter + 23;
            taskCursor = next % 128;
            final URLConnection connection = url.openConnection();
            next = taskCursor + 103;
            taskCounter = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return connection;
        }
        
        /**
         * Decides what follows an attempt. It runs the base completion and onFetchDone first, then
         * retries while errorState is set and budget remains; otherwise it reports the body with
         * code NONE, or null with the recorded error code.
         */
        private void onPostExecute(final String result) {
            int next = taskCounter + 113;
            taskCursor = next % 128;
            if (next % 2 == 0) {
                super.onComplete(result);
                this.owner.onFetchDone();
                // On retry, the budget is decremented and errorState cleared before startFetch, so
                // the next attempt starts from NONE and retries stop once the budget reaches zero.
                if (this.owner.errorState.getCode() != Error.NONE.getCode() && this.owner.pendingCount > 0) {
                    next = taskCounter + 27;
                    taskCursor = next % 128;
                    --this.owner.pendingCount;
                    this.owner.errorState = Error.NONE;
                    this.owner.startFetch();
                    return;
                }
                if (result != null) {
                    next = taskCounter + 101;
                    taskCursor = next % 128;
                    // A body counts as success only above a length threshold that depends on the
                    // counter's parity: above zero on one parity and above one on the other.
                    if (next % 2 != 0 ? 1 < result.length() : result.length() > 0) {
                        next = taskCursor + 37;
                        taskCounter = next % 128;
                        this.owner.sendMessage(result, Error.NONE.getCode());
                        return;
                    }
                }
                // Reached for null and short results. The code sent is whatever fetch recorded, so
                // a successful read of an empty body sends a null obj with the NONE code.
                this.owner.sendMessage(null, this.owner.errorState.getCode());
                next = taskCounter + 39;
                taskCursor = next % 128;
                if (next % 2 != 0) {
                    int fault = 4 / 0;
                }
                return;
            }
            super.onComplete(result);
            this.owner.onFetchDone();
            this.owner.errorState.getCode();
            Error.NONE.getCode();
            throw null;
        }
        
        /**
         * Builds a string of n3 characters from s. Each char is raised by n and lowered by the
         * unmasked rotateKey, the result is rotated left by n2 when n2 is positive, and it is then
         * reversed when b is set. s must hold at least n3 characters, and n2 must not exceed n3.
         */
        private static void decodeString(final int n, final String s, final int n2, final int n3, final boolean b, final Object[] array) {
            Object source = s;
            if (s != null) {
                final int next = rotateCounter + 7;
                rotateCursor = next % 128;
                source = s.toCharArray();
            }
            final char[] array2 = (char[]) source;
            final ShiftState state = new ShiftState();
            char[] result = new char[n3];
            state.position = 0;
            while (state.position < n3) {
                state.current = array2[state.position];
                result[state.position] = (char)(state.current + n);
                // The XOR runs on 64 bits, and the compound assignment narrows the difference back
                // to char.
                result[state.position] -= (int)(rotateKey ^ 0x9D9EC3B84C2A7C9BL);
                ++state.position;
            }
            // Rotate the decoded characters left by n2
            if (n2 > 0) {
                final int next = rotateCursor + 115;
                rotateCounter = next % 128;
                state.shift = n2;
                // Rotation copies from a snapshot because source and destination are the same
                // array. With n3 = 5 and n2 = 2, [a,b,c,d,e] becomes [c,d,e,a,b]: the first
                // arraycopy puts a and b at 3 and 4, and the second puts c, d and e at 0 to 2.
                final char[] copy = new char[n3];
                System.arraycopy(result, 0, copy, 0, n3);
                System.arraycopy(copy, 0, result, n3 - state.shift, state.shift);
                System.arraycopy(copy, state.shift, result, 0, n3 - state.shift);
            }
            // Reversal runs after rotation, so the example above ends as [b,a,e,d,c].
            if (b) {
                final char[] reversed = new char[n3];
                state.position = 0;
                final int next = rotateCounter + 35;
                rotateCursor = next % 128;
                while (state.position < n3) {
                    reversed[state.position] = result[n3 - state.position - 1];
                    ++state.position;
                }
                result = reversed;
            }
            array[0] = new String(result);
        }
        
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
            throw (T) t;
        }
        
        static {
            // Starting counter values and the masked key that decodeString unmasks on every
            // character.
            rotateCounter = 0;
            rotateCursor = 1;
            taskCounter = 1;
            taskCursor = 0;
            rotateKey = 1277852765;
        }
    }
}
