/*
 * Wraps ThreatMetrix device profiling in one lazily created instance reached through static
 * methods. configure reads the org id and fingerprint server from a settings map, builds a config
 * with 20-second timeouts and three retries, and records whether SDK init succeeded. doProfile
 * does nothing until that flag is true. It starts a profiling run and stores the session id the
 * handle returns at once. When the run finishes, the completion callback logs the result and
 * starts a package scan. getSessionID returns the last stored id.
 */
package com.briroTo.thirdParty.threatMetrix;

import android.content.Context;

import com.lexisnexisrisk.threatmetrix.TMXConfig;
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier;
import com.lexisnexisrisk.threatmetrix.TMXProfiling;
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle;
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions;
import com.lexisnexisrisk.threatmetrix.TMXScanEndNotifier;
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;
import com.briroTo.common.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TMXClient {

    private static final String LOG_TAG = "[TMXClient]";
    /**
     * Keys read from the settings map. The fingerprint server falls back to "enhanced-fp-server"
     * when its key is absent, so a map holding only "organisationId" still configures.
     */
    private static final String TMX_ORG_ID = "organisationId";
    private static final String TMX_FP_SERVER = "fingerprintServer";
    private static final String TMX_FP_SERVER_DEFAULT_VALUE = "enhanced-fp-server";

    // Singleton instance
    private static TMXClient mInstance;
    private static final Object mLock = new Object();

    /**
     * Gate for profile(). Every init call overwrites it, so a failed init can be retried.
     */
    private boolean isInitialized = false;

    /**
     * Stays empty until profile() runs after a successful init.
     */
    private String mSessionId = "";

    /**
     * The whole check runs under the lock on every call, so the instance is created at most once.
     */
    static TMXClient getInstance() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new TMXClient();
            }
            return mInstance;
        }
    }

    /**
     * tmxSettings must be non-null, because toString is called first. A value that is not a String
     * makes a cast throw before the try block, so that error propagates instead of returning
     * false.
     */
    boolean init(Map<Object, Object> tmxSettings, Context applicationContext) {

        Logger.d(LOG_TAG, "init - settings: " + tmxSettings.toString());
        String orgId = (String) tmxSettings.get(TMX_ORG_ID);
        String fpServer = (String) tmxSettings.getOrDefault(TMX_FP_SERVER, TMX_FP_SERVER_DEFAULT_VALUE);

        Logger.i(LOG_TAG, "TMX: Version " + TMXProfiling.version);

        //Configurable parameters for Device Profiler - tmxprofilingconnections library
        TMXProfilingConnections tmxProfilingConnections = new TMXProfilingConnections()
                .setConnectionTimeout(20, TimeUnit.SECONDS)
                .setRetryTimes(3);

        TMXConfig mTmxConfig = new TMXConfig()
                .setOrgId(orgId)
                .setFPServer(fpServer)
                .setContext(applicationContext.getApplicationContext())
                .setProfilingConnections(tmxProfilingConnections)
                .setProfileTimeout(20, TimeUnit.SECONDS)
                .setRegisterForLocationServices(false);

        // Any exception from SDK init is logged and turned into a false result.
        try {
            TMXProfiling.getInstance().init(mTmxConfig);
            Logger.d(LOG_TAG, "Init successful!");
            isInitialized = true;
        } catch (Exception e) {
            Logger.e(LOG_TAG, "ThreatMetrix SDK initialization failed! " + e.getMessage());
            isInitialized = false;
        }

        return isInitialized;
    }

    /**
     * Silently returns before a successful init, leaving the previous session id in place.
     */
    void profile() {
        if (!isInitialized)
            return;

        TMXProfilingOptions tmxProfilingOptions = new TMXProfilingOptions();
        // An empty attribute list is sent on every profiling run.
        ArrayList<String> customAttributes = new ArrayList<>();

        tmxProfilingOptions.setCustomAttributes(customAttributes);

        TMXProfilingHandle handle = TMXProfiling.getInstance().profile(tmxProfilingOptions, new CompletionNotifier());
        // The session id is taken from the handle as soon as profiling starts, before the
        // completion callback fires. Each call replaces the previous id.
        mSessionId = handle.getSessionID();

        Logger.d(LOG_TAG, "SessionID = " + mSessionId);
    }

    String getSessionId() {
        return mSessionId;
    }

    /**
     * Runs when a profiling run ends. The package scan starts only after that, one scan per
     * completed profile.
     */
    private class CompletionNotifier implements TMXEndNotifier {
        @Override
        public void complete(TMXProfilingHandle.Result result) {
            Logger.d(LOG_TAG, "Profile completed with statusCode: " +
                    result.getStatus().toString() +" - " +
                    result.getStatus().getDesc() +
                    " - session id is " + result.getSessionID());

            TMXProfiling.getInstance().scanPackages(new TMXScanEndNotifier() {
                @Override
                public void complete() {
                Logger.i(LOG_TAG, "Scan is completed");
            }
        });
        }
    }

    public static boolean configure(Map<Object, Object> tmxSettings, Context applicationContext) {
        return getInstance().init(tmxSettings, applicationContext);
    }

    public static void doProfile() {
        getInstance().profile();
    }

    public static String getSessionID() {
        return getInstance().getSessionId();
    }
}
