package com.lexisnexisrisk.threatmetrix;

import app.settings.ProfileRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * The profiling API: init sets the library up, profile collects the device values into one
 * profile and sends it to the profiling server, scanPackages starts a package scan.
 */
public class TMXProfiling {
    public static final String version = "1.0";
    static final String PROFILE_PATH = "/profile";
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private volatile ProfileRunner runner;
    private TMXConfig config;
    private TMXProfilingConnectionsInterface connection;

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    /** Sets the library up; throws when the configuration lacks what profiling needs. */
    public synchronized void init(TMXConfig config) {
        if (config == null || config.context == null) {
            throw new IllegalArgumentException("A context is needed");
        }
        if (config.orgId == null || config.orgId.isEmpty()) {
            throw new IllegalArgumentException("An organisation id is needed");
        }
        TMXProfilingConnectionsInterface found = config.profilingConnections != null
                ? config.profilingConnections : ProfileRunner.findProfilingConnections();
        if (found == null) {
            throw new IllegalStateException("No profiling connection");
        }
        try {
            runner = new ProfileRunner(this, config, config.context, config.profileTimeoutMs, found);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted", e);
        }
        this.config = config;
        this.connection = found;
    }

    /**
     * Starts a profile and returns its handle at once; the notifier gets the status when the
     * profile has been sent.
     */
    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        final ProfileRunner current = runner;
        if (current == null) {
            throw new IllegalStateException("init has not succeeded");
        }
        final String sessionId = UUID.randomUUID().toString().replace("-", "");
        final TMXConfig profileConfig = config;
        final TMXProfilingConnectionsInterface profileConnection = connection;
        new Thread(() -> {
            try {
                Map<String, String> values = current.collect(sessionId);
                values.put("org_id", profileConfig.orgId);
                values.put("session_id", sessionId);
                values.put("device_id", current.getDeviceId());
                if (options != null && options.customAttributes != null) {
                    for (int i = 0; i < options.customAttributes.size(); i++) {
                        values.put("custom_attribute_" + i, options.customAttributes.get(i));
                    }
                }
                profileConnection.httpRequest(TMXProfilingConnectionsInterface.HttpMethod.POST,
                        "https://" + profileConfig.fpServer + PROFILE_PATH,
                        Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded"),
                        encode(values), (code, body) -> finish(current, sessionId, code.succeeded()
                                ? TMXStatusCode.TMX_OK : TMXStatusCode.TMX_ConnectionError, code.toString(), notifier));
            } catch (InterruptedException | UnsupportedEncodingException | RuntimeException e) {
                finish(current, sessionId, TMXStatusCode.TMX_InternalError, e.toString(), notifier);
            }
        }).start();
        return new TMXProfilingHandle(sessionId);
    }

    private static void finish(ProfileRunner runner, String sessionId, TMXStatusCode status, String message,
                               TMXEndNotifier notifier) {
        runner.record(message, status);
        if (notifier != null) {
            notifier.complete(new TMXProfilingHandle.Result(sessionId, status));
        }
    }

    /** The values as an HTML form body. */
    static byte[] encode(Map<String, String> values) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return form.toString().getBytes("UTF-8");
    }

    /** Starts a package scan; when none can start, the notifier is called at once. */
    public void scanPackages(TMXScanEndNotifier notifier) {
        ProfileRunner current = runner;
        if ((current == null || !current.scanPackages(notifier)) && notifier != null) {
            notifier.complete();
        }
    }

    /** The start broadcast of ProfilingReceiver. */
    public void nHjUXB() {
        ProfileRunner current = runner;
        if (current != null) {
            current.start();
        }
    }

    /** The finish broadcast of ProfilingReceiver. */
    public void ZNjqer() {
        ProfileRunner current = runner;
        if (current != null) {
            current.finish();
        }
    }
}
