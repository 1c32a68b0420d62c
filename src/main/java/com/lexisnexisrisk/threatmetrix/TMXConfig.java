package com.lexisnexisrisk.threatmetrix;

import android.content.Context;

import app.settings.SessionInfo;

import java.util.concurrent.TimeUnit;

/**
 * Settings for TMXProfiling.init.
 */
public class TMXConfig {
    String orgId;
    String fpServer;
    Context context;
    TMXProfilingConnectionsInterface profilingConnections;
    long profileTimeoutMs;
    boolean registerForLocationServices;
    long options;

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    /** The profiling server's host, with its port if any. */
    public TMXConfig setFPServer(String fpServer) {
        this.fpServer = fpServer;
        return this;
    }

    public TMXConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public TMXConfig setProfilingConnections(TMXProfilingConnectionsInterface profilingConnections) {
        this.profilingConnections = profilingConnections;
        return this;
    }

    public TMXConfig setProfileTimeout(int timeout, TimeUnit unit) {
        this.profileTimeoutMs = unit.toMillis(timeout);
        return this;
    }

    public TMXConfig setRegisterForLocationServices(boolean register) {
        this.registerForLocationServices = register;
        return this;
    }

    // The parameters handed to plug-in modules; which key each one fills is hidden.
    public String LHMjlk() {
        return orgId;
    }

    public String SuaFQK() {
        return fpServer;
    }

    public long SMEwhc() {
        return profileTimeoutMs;
    }

    public boolean DqhSZw() {
        return registerForLocationServices;
    }

    public Context nQhxiI() {
        return context;
    }

    public TMXProfilingConnectionsInterface nWdkCl() {
        return profilingConnections;
    }

    public String DBjjAS() {
        return TMXProfiling.version;
    }

    /** Option bits; 0x10000000 turns on debugging. */
    public long WjvIFV() {
        return options;
    }

    /** The session the profiles of this configuration run in. */
    public SessionInfo WDxtiE() {
        return new SessionInfo(context);
    }
}
