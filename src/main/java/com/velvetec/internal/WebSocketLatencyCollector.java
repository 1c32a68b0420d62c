/*
 * Measures WebSocket latency for each endpoint of a WifiRequest, returning null when OkHttpProbe
 * reports an empty value. One WebSocketLatencyTask per non-empty endpoint is submitted to a fixed
 * pool. The futures are then awaited in submission order, each with a timeout of the probe timeout
 * plus 2000 ms; a timeout records UNKNOWN. The cancelled flag and executor are shared with stop(),
 * which may run on another thread, and both stop and the run's finally block go through
 * shutdownExecutor. Each task brackets a WebSocketProbe between two timestamps from a reflected
 * helper.
 */
package com.velvetec.internal;

import android.content.Context;
import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velvetec.interfaces.ILogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Measures WebSocket latency to each endpoint of a WifiRequest on a fixed thread pool.
 * stop() cancels the run from another thread.
 */
public final class WebSocketLatencyCollector extends BaseCollector {
    /**
     * Set only by stop() and never cleared here, so once stopped, every later run on this instance
     * submits nothing and returns an empty model.
     */
    private volatile boolean cancelled = false;
    /**
     * Volatile, so a shutdown from stop() sees the pool created here.
     */
    private volatile ExecutorService executor;

    @Override // com.velvetec.internal.BaseCollector
    protected final ResponseResult collect(Context context, CollectorInput baseRequest) throws Exception {
        return collectLatencies((WifiRequest) baseRequest);
    }

    private WebSocketModel collectLatencies(final WifiRequest wifiRequest) throws Exception {
        // Returns null, not an empty model, when the probe reports an empty value.
        if (TextUtils.isEmpty(OkHttpProbe.ResultCallback())) {
            this.logger.log(ILogger.Level.WARNING, false, "OkHttp library not available. Skipping WebSocket collection for this endpoint.", new Object[0]);
            return null;
        }
        String[] endpoints = wifiRequest.ResultCallback();
        int parallelism = wifiRequest.clearChannelUtilization();
        // The pool size is the smaller of the requested parallelism and the endpoint count: 8 and
        // 3 give 3. A value of 0 or less returns an empty result before any pool is created.
        int poolSize = Math.min(parallelism, endpoints.length);
        this.logger.log(ILogger.Level.INFO, false, "Collecting WebSocket latencies for {0} endpoints with {1} parallel requests", Integer.valueOf(endpoints.length), Integer.valueOf(poolSize));
        if (poolSize <= 0) {
            return new WebSocketModel(new ArrayList<WebSocketModel.Entry>());
        }
        // Stored in the field so stop() can reach it; each run replaces the previous pool
        // reference.
        this.executor = Executors.newFixedThreadPool(poolSize);
        // futures and submittedEndpoints are appended together, so index i in one matches index i
        // in the other; the timeout branch relies on this to name the endpoint.
        List futures = new ArrayList<>();
        List submittedEndpoints = new ArrayList<>();
        List<WebSocketModel.Entry> results = new ArrayList<>();
        try {
            long probeTimeoutMillis = wifiRequest.getIsPasspointNetwork();
            // For example, a probe timeout of 5000 gives each future up to 7000 ms. Waits are
            // sequential, and each budget starts when that future's get begins.
            long timeoutMillis = 2000 + probeTimeoutMillis;
            for (String endpoint : endpoints) {
                if (this.cancelled) {
                    this.logger.log(ILogger.Level.INFO, false, "WebSocket data collection cancelled due to shutdown", new Object[0]);
                    break;
                }
                // Null or empty endpoints are skipped and get no entry at all.
                if (endpoint != null && !endpoint.isEmpty()) {
                    Future submitted;
                    try {
                        submitted = this.executor.submit(new WebSocketLatencyTask(endpoint, probeTimeoutMillis, this.logger));
                    } catch (RejectedExecutionException e) {
                        this.logger.log(ILogger.Level.INFO, false, "WebSocket data collection cancelled due to shutdown", new Object[0]);
                        break;
                    }
                    futures.add(submitted);
                    submittedEndpoints.add(endpoint);
                }
            }
            for (int i = 0; i < futures.size(); i++) {
                Future future = (Future) futures.get(i);
                if (this.cancelled) {
                    this.logger.log(ILogger.Level.INFO, false, "WebSocket result collection cancelled due to shutdown", new Object[0]);
                    break;
                }
                try {
                    // Null entries are dropped instead of recorded.
                    WebSocketModel.Entry result = (WebSocketModel.Entry) future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                    if (result != null) {
                        results.add(result);
                    }
                } catch (InterruptedException e) {
                    this.logger.log(ILogger.Level.WARNING, false, "WebSocket collection interrupted (worker shutdown)", new Object[0]);
                    // Restores the interrupt flag so callers up the stack can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                    break;
                } catch (TimeoutException e) {
                    // Interrupts the worker and records the endpoint as UNKNOWN, so a timeout
                    // still yields an entry.
                    future.cancel(true);
                    results.add(new WebSocketModel.Entry((String) submittedEndpoints.get(i), WebSocketModel.Status.UNKNOWN));
                    this.logger.log(ILogger.Level.WARNING, false, "WebSocket future timed out for endpoint {0}, recording UNKNOWN", submittedEndpoints.get(i));
                } catch (Exception e) {
                    Throwable cause = e.getCause();
                    if ((cause instanceof NoClassDefFoundError) && cause.getMessage() != null && cause.getMessage().contains("okhttp3")) {
                        this.logger.log(ILogger.Level.WARNING, false, "OkHttp library not available. Skipping WebSocket collection for this endpoint.", new Object[0]);
                    } else {
                        String message = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
                        this.logger.log(e, false, "Error collecting WebSocket metrics from endpoint: {0}", message);
                    }
                }
            }
            return new WebSocketModel(results);
        } finally {
            // Runs on every exit path, including exceptions, and can block for up to 10 seconds
            // while the pool drains.
            shutdownExecutor();
        }
    }

    @Override
    public final void stop() {
        // The flag is set before shutdown so both loops observe it at their next check.
        this.cancelled = true;
        this.logger.log(ILogger.Level.INFO, false, "Shutting down WebSocket executor", new Object[0]);
        shutdownExecutor();
    }

    /**
     * Shuts down in two phases: an orderly shutdown, up to 10 seconds of waiting, then
     * shutdownNow. A second caller returns early because isShutdown is true as soon as shutdown()
     * has run.
     */
    private void shutdownExecutor() {
        ExecutorService executorService = this.executor;
        if (executorService == null || executorService.isShutdown()) {
            return;
        }
        try {
            this.executor.shutdown();
            if (this.executor.awaitTermination(10L, TimeUnit.SECONDS)) {
                return;
            }
            this.logger.log(ILogger.Level.WARNING, false, "WebSocket executor did not terminate gracefully, forcing shutdown", new Object[0]);
            this.executor.shutdownNow();
        } catch (InterruptedException e) {
            // Re-sets the interrupt flag before forcing shutdown so the interruption is not lost.
            Thread.currentThread().interrupt();
            this.logger.log(ILogger.Level.WARNING, false, "Interrupted while waiting for WebSocket executor termination", new Object[0]);
            this.executor.shutdownNow();
        } catch (Exception e) {
            this.logger.log(e, false, "Unexpected error during WebSocket executor shutdown: {0}", e.getMessage());
            this.executor.shutdownNow();
        }
    }

    /**
     * Times a single probe; its failures propagate to the future and are handled by the
     * collector's result loop.
     */
    public static final class WebSocketLatencyTask implements Callable {
        private final ILogger logger;
        private final long timeout;
        private final String url;

        public WebSocketLatencyTask(String url, long timeout, ILogger logger) {
            this.url = url;
            this.timeout = timeout;
            this.logger = logger;
        }

        @Override // java.util.concurrent.Callable
        public final Object call() throws Exception {
            try {
                long startTime;
                try {
                    // Shares its cache key and method name with the end-time lookup below, so that
                    // lookup normally hits the entry stored here.
                    Object method = ResultCallback.getApMldMacAddress.get(111863415);
                    if (method == null) {
                        int index = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 14968;
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ResultCallback.cancel(index,
                                (char) (15528 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                KeyEvent.getDeadChar(0, 0) + 37)).getMethod("setViewTranslationCallback", null);
                        ResultCallback.getApMldMacAddress.put(111863415, method);
                    }
                    // The returned Long is unboxed as the start timestamp; the probe below runs
                    // between this call and the end-time call.
                    startTime = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Runs synchronously on the pool thread; if it throws, no timestamps are set and
                // the exception reaches the future.
                WebSocketModel.Entry result = new WebSocketProbe(this.url, this.timeout, this.logger).getObbDir();
                long endTime;
                try {
                    Object method = ResultCallback.getApMldMacAddress.get(111863415);
                    if (method == null) {
                        int index = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14968;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        method = ((Class) ResultCallback.cancel(index,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15527),
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 37)).getMethod("setViewTranslationCallback", null);
                        ResultCallback.getApMldMacAddress.put(111863415, method);
                    }
                    endTime = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Timestamps are attached only after the probe returns, so the entry carries both
                // values read around the probe.
                result.setStartTime(startTime);
                result.setEndTime(endTime);
                return result;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable, including checked ones, without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Erased cast: the throwable escapes call() unchanged and surfaces as the cause of the
            // future's failure.
            throw (T) thrown;
        }
    }
}
