package com.velvetec.internal;

import com.velvetec.client.LoadedConfig;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitRequest;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * What OnInitConfigLoader gathers at start: the stored configuration, permission checks and
 * snapshots of the device and its context.
 */
public final class InitConfigData {

    private LoadedConfig config;
    private String label;
    private boolean firstCheckPassed;
    private ContextSnapshot contextSnapshot;
    private boolean secondCheckPassed;
    private Object runtimeInfo;
    private Object extraInfo;
    private boolean contextEnabled;
    private int contextLevel;
    private EnvironmentSnapshot environmentSnapshot;
    private RiskSentrySubmitRequest.RiskSentryInnerRequest.LatencyData.Builder latencyBuilder;
    private int level;
    private Set entries;
    private boolean contextFlag;
    private LinkedHashMap attributes;

    public void setConfig(LoadedConfig config) {
        this.config = config;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFirstCheckPassed(boolean firstCheckPassed) {
        this.firstCheckPassed = firstCheckPassed;
    }

    public void setContextSnapshot(ContextSnapshot contextSnapshot) {
        this.contextSnapshot = contextSnapshot;
    }

    public void setSecondCheckPassed(boolean secondCheckPassed) {
        this.secondCheckPassed = secondCheckPassed;
    }

    public void setRuntimeInfo(Object runtimeInfo) {
        this.runtimeInfo = runtimeInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setContextEnabled(boolean contextEnabled) {
        this.contextEnabled = contextEnabled;
    }

    public void setContextLevel(int contextLevel) {
        this.contextLevel = contextLevel;
    }

    public void setEnvironmentSnapshot(EnvironmentSnapshot environmentSnapshot) {
        this.environmentSnapshot = environmentSnapshot;
    }

    public void setLatencyBuilder(RiskSentrySubmitRequest.RiskSentryInnerRequest.LatencyData.Builder latencyBuilder) {
        this.latencyBuilder = latencyBuilder;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEntries(Set entries) {
        this.entries = entries;
    }

    public void setContextFlag(boolean contextFlag) {
        this.contextFlag = contextFlag;
    }

    public void setAttributes(LinkedHashMap attributes) {
        this.attributes = attributes;
    }
}
