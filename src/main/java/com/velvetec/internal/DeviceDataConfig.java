package com.velvetec.internal;

import java.util.List;

/**
 * Which groups DeviceDataCollector gathers, the fields it leaves out, and the options of its probes.
 */
public final class DeviceDataConfig extends CollectorInput {
    private boolean restricted;
    private FieldFilter fieldFilter;
    private boolean extendedInfoEnabled;
    private boolean additionalInfoEnabled;
    private boolean environmentInfoEnabled;
    private String propertyKeys;
    private boolean stateProbeEnabled;
    private String stateProbeOptions;
    private boolean stateCodeEnabled;
    private boolean simInfoEnabled;
    private boolean componentProbeEnabled;
    private List<String> componentProbeOptions;

    public boolean isRestricted() {
        return restricted;
    }

    public FieldFilter getFieldFilter() {
        return fieldFilter;
    }

    public boolean isExtendedInfoEnabled() {
        return extendedInfoEnabled;
    }

    public boolean isAdditionalInfoEnabled() {
        return additionalInfoEnabled;
    }

    public boolean isEnvironmentInfoEnabled() {
        return environmentInfoEnabled;
    }

    /** The system property keys to read, joined by a separator. */
    public String getPropertyKeys() {
        return propertyKeys;
    }

    public boolean isStateProbeEnabled() {
        return stateProbeEnabled;
    }

    /** The path pattern that DeviceStateProbe matches. */
    public String getStateProbeOptions() {
        return stateProbeOptions;
    }

    public boolean isStateCodeEnabled() {
        return stateCodeEnabled;
    }

    public boolean isSimInfoEnabled() {
        return simInfoEnabled;
    }

    public boolean isComponentProbeEnabled() {
        return componentProbeEnabled;
    }

    /** The class names of the components that ComponentProbe looks for. */
    public List<String> getComponentProbeOptions() {
        return componentProbeOptions;
    }
}
