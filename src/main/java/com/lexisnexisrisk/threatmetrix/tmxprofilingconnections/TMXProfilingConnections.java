package com.lexisnexisrisk.threatmetrix.tmxprofilingconnections;

import com.lexisnexisrisk.threatmetrix.TMXProfilingConnectionsInterface;

import net.ralmero.pinning.BuildConstants;
import net.ralmero.pinning.HostLookupTask;
import net.ralmero.pinning.PinnedHttpClient;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The profiling connection over the pinned HTTPS client: each request looks its host up, then
 * runs with the connection timeout and retries set here. No pins are set, so any trusted
 * certificate is accepted.
 */
public class TMXProfilingConnections implements TMXProfilingConnectionsInterface {
    /** The host whose certificate is pinned; with none set, every host is checked against the client's pins. */
    public static String liblrk;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int connectionTimeoutMs = 20000;
    private int retryTimes;

    public TMXProfilingConnections setConnectionTimeout(int timeout, TimeUnit unit) {
        this.connectionTimeoutMs = (int) unit.toMillis(timeout);
        return this;
    }

    public TMXProfilingConnections setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    @Override
    public void httpRequest(HttpMethod method, String url, Map<String, String> headers, byte[] body, TMXCallback callback) {
        executor.execute(new HostLookupTask(URI.create(url).getHost()));
        executor.execute(new BuildConstants(new PinnedHttpClient(null, null, connectionTimeoutMs),
                method, url, headers, body, retryTimes, callback));
    }
}
