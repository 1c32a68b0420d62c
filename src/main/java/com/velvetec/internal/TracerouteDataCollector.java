/*
 * Runs one probe per host named in the report options and gathers the converted results. collect
 * resets the stop flag and walks the host array in order, skipping null or empty names. Each
 * remaining host goes to the prober with the options' application id bytes, port and
 * name-resolution flag, and the result is converted and added to the list. stop can arrive from
 * another thread and takes effect before the next host.
 */
package com.velvetec.internal;

import android.content.Context;

import com.velvetec.interfaces.ILogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Collector that runs traceroute-style probes against target hosts.
 * Delegates actual probing to {@link TracerouteProber} and converts
 * results to {@link TracerouteResult} objects via {@link MetricConverter}.
 */
public final class TracerouteDataCollector extends BaseCollector {

    /**
     * The flag is volatile so a stop() from another thread is seen by the collect loop without
     * locking.
     */
    private volatile boolean stopRequested = false;
    private final TracerouteProber prober;
    private final MetricConverter converter;

    public TracerouteDataCollector(TracerouteProber prober, MetricConverter converter) {
        this.prober = prober;
        this.converter = converter;
    }

    @Override
    protected final Clock collect(Context context, CollectorInput input) throws Exception {
        ReportOptions reportOptions = (ReportOptions) input;
        // The reset means a stop requested before collect starts is cleared and has no effect on
        // this run.
        stopRequested = false;

        List<TracerouteResult> metrics = new ArrayList<>();
        String[] hosts = reportOptions.getHosts();

        for (String host : hosts) {
            // The check runs only between hosts. A probe already in progress finishes, and its
            // result is still converted and kept.
            if (stopRequested) break;
            if (host != null && !host.isEmpty()) {
                ProbeResult result = prober.probe(
                        host,
                        reportOptions.getApplicationIdBytes(),
                        reportOptions.getPort(),
                        reportOptions.shouldResolveNames()
                );
                TracerouteResult metric = converter.convert(result);
                metrics.add(metric);
            }
        }

        // The list is empty when every host was skipped or stop arrived before the first probe.
        return new TracerouteData(metrics);
    }

    @Override
    public final void stop() {
        stopRequested = true;
        // The logger is checked for null, so stop does not fail when no logger has been set.
        if (logger != null) {
            logger.log(ILogger.Level.INFO, false, "TracerouteDataCollector stop requested");
        }
    }
}
