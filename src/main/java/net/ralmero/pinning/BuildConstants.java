/*
 * Runs one HTTP request through a PinnedHttpClient on whatever thread executes it, retrying failed
 * attempts and then passing the final response code to a TMXCallback, along with the response
 * stream when the status is 200. A static initializer loads the log strings and derives configKey,
 * which HostLookupTask also reads. The constructor fixes the request. run then calls
 * performAttempt repeatedly and disconnects the client at the end on every path.
 */
package net.ralmero.pinning;

import com.lexisnexisrisk.threatmetrix.TMXProfilingConnectionsInterface;
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.laNvFB;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.annotation.Nonnull;

public class BuildConstants implements Runnable {
    public static int scratchState = 6568;
    public static int counterState = 2393;
    public static int configKey;
    static String attemptLogTag;
    static String elapsedLabel;
    static String exceptionLabel;
    static String failedRequestPrefix;
    static String failureLogPrefix;
    static String msSuffix;
    static String requestPrefix;
    static String retryLogTag;
    static String statusLabel;
    static String successLogPrefix;
    static String urlLabel;
    private static String logTag;
    private final byte[] body;
    private final TMXProfilingConnectionsInterface.TMXCallback callback;
    @Nonnull
    private final PinnedHttpClient client;
    /**
     * Never negative, because the constructor clamps it, so run makes at most maxRetries + 1
     * attempts.
     */
    private final int maxRetries;
    @Nonnull
    private final TMXProfilingConnectionsInterface.HttpMethod method;
    @Nonnull
    private String url;

    static {
        // Must come first, because every log call in this class concatenates these strings and
        // calling intern() on a null one would throw.
        loadStrings(false);
        configKey = mixKey(-833828949);
        logTag = LogFacade.tagFor(BuildConstants.class);
    }

    public BuildConstants(@Nonnull PinnedHttpClient httpClient,
                          @Nonnull TMXProfilingConnectionsInterface.HttpMethod httpMethod,
                          @Nonnull String url, Map<String, String> requestHeaders,
                          byte[] rawData, int maxRetries, TMXProfilingConnectionsInterface.TMXCallback callback) {
        this.client = httpClient;
        // Headers are applied to the client itself rather than stored here, and a null or empty
        // map leaves the client's existing headers untouched.
        if ((requestHeaders != null) && (!requestHeaders.isEmpty())) {
            httpClient.setRequestHeaders(requestHeaders);
        }
        this.method = httpMethod;
        this.body = rawData;
        this.callback = callback;
        this.url = url;
        // A negative count becomes 0, which still allows one attempt in run.
        this.maxRetries = Math.max(maxRetries, 0);
    }

    /**
     * Sends one request, times it and logs the outcome. run reads the client's response code
     * afterwards to decide whether to retry.
     */
    private void performAttempt(boolean isRetry) {
        int result;
        long nanoTime = System.nanoTime();
        LogFacade.NoOpLog.verbose(logTag, requestPrefix.intern() + this.url, isRetry ? retryLogTag.intern() : attemptLogTag.intern());
        if (this.method == TMXProfilingConnectionsInterface.HttpMethod.GET) {
            result = this.client.fetchUrl(this.url);
        } else {
            // Methods other than GET and POST never reach the client and are treated as a failed
            // result of -1.
            result = this.method == TMXProfilingConnectionsInterface.HttpMethod.POST ? this.client.postData(this.url, this.body) : -1;
        }
        // Integer division truncates, so 2,999,999 ns is logged as 2 ms.
        long elapsedMs = (System.nanoTime() - nanoTime) / 1000000L;
        if (result < 0) {
            LogFacade.warn(logTag, failedRequestPrefix.intern() + this.url + statusLabel.intern() + this.client.getResponseCode().toString() + elapsedLabel.intern() + elapsedMs + msSuffix.intern());
        } else {
            LogFacade.NoOpLog.verbose(logTag, successLogPrefix.intern() + this.client.getUrlString() + elapsedLabel.intern() + elapsedMs + msSuffix.intern());
        }
    }

    /**
     * The flag is not read. Each string comes from the same source at a different offset.
     */
    static void loadStrings(boolean ignored) {
        elapsedLabel = laNvFB.ELmCVz("", 0);
        statusLabel = laNvFB.ELmCVz("", 8);
        urlLabel = laNvFB.ELmCVz("", 23);
        exceptionLabel = laNvFB.ELmCVz("", 50);
        failureLogPrefix = laNvFB.ELmCVz("", 70);
        failedRequestPrefix = laNvFB.ELmCVz("", 83);
        msSuffix = laNvFB.ELmCVz("", 109);
        successLogPrefix = laNvFB.ELmCVz("", 111);
        retryLogTag = laNvFB.ELmCVz("", 122);
        attemptLogTag = laNvFB.ELmCVz("", 133);
        requestPrefix = laNvFB.ELmCVz("", 141);
    }

    /**
     * For example, mixKey(0) = ((0 + 5494) ^ 4539) - 9137 = 1229 - 9137 = -7908.
     */
    static int mixKey(int key) {
        return ((key + 5494) ^ 0x11bb) - 9137;
    }

    @Override
    public void run() {
        // Starting from the client's current code means a client that already reports success gets
        // no new request, only the callback.
        TMXProfilingConnectionsInterface.TMXHttpResponseCode responseCode = this.client.getResponseCode();
        int attempt = 0;
        // Retry until success, the retry limit, or a status of -6 / -5 which is not retried
        while (attempt <= this.maxRetries && !responseCode.succeeded()
                && responseCode.getHttpResponseCode() != -6 && responseCode.getHttpResponseCode() != -5) {
            // Only the first pass is logged as a non-retry. With maxRetries 2, attempts 0, 1 and 2
            // run, three in all.
            performAttempt(attempt != 0);
            attempt++;
            responseCode = this.client.getResponseCode();
            if (!responseCode.succeeded()) {
                LogFacade.warn(logTag, failureLogPrefix.intern() + responseCode.getHttpResponseCode() + urlLabel.intern() + this.url);
            }
        }
        try {
            if (this.callback != null) {
                // Any code other than 200, including other codes that count as succeeded, passes a
                // null stream.
                InputStream inputStream = responseCode.getHttpResponseCode() == 200 ? this.client.getInputStream() : null;
                this.callback.onComplete(responseCode, inputStream);
            }
        } catch (IOException e) {
            // An IOException from opening the stream or from the callback is logged rather than
            // rethrown.
            LogFacade.error(logTag, exceptionLabel.intern() + responseCode.toString() + urlLabel.intern() + this.client.getHost());
        } finally {
            // Runs even when no callback is set or the callback threw an IOException.
            this.client.disconnect();
        }
    }
}
