package com.velvetec.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import com.velvetec.core.DeviceStateProbe;
import com.velvetec.core.EnvironmentInfo;
import com.velvetec.core.RuntimeInfo;
import com.velvetec.core.SimInfo;

import java.util.List;
import java.util.Map;

/**
 * The device data that DeviceDataCollector gathers, one group per setter.
 */
public final class DeviceData extends Clock {
    private PackageInfo basicInfo;
    private ApplicationInfo extendedInfo;
    private Configuration additionalInfo;
    private String statusLabel;
    private String serial;
    private RuntimeInfo runtimeInfo;
    private EnvironmentInfo environmentInfo;
    private Map properties;
    private DeviceStateProbe deviceState;
    private Integer stateCode;
    private SimInfo simInfo;
    private List<String> componentProbeResult;

    public void setBasicInfo(PackageInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setExtendedInfo(ApplicationInfo extendedInfo) {
        this.extendedInfo = extendedInfo;
    }

    public void setAdditionalInfo(Configuration additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setRuntimeInfo(RuntimeInfo runtimeInfo) {
        this.runtimeInfo = runtimeInfo;
    }

    public void setEnvironmentInfo(EnvironmentInfo environmentInfo) {
        this.environmentInfo = environmentInfo;
    }

    public void setProperties(Map properties) {
        this.properties = properties;
    }

    public void setDeviceState(DeviceStateProbe deviceState) {
        this.deviceState = deviceState;
    }

    public void setStateCode(Integer stateCode) {
        this.stateCode = stateCode;
    }

    public void setSimInfo(SimInfo simInfo) {
        this.simInfo = simInfo;
    }

    public void setComponentProbeResult(List<String> componentProbeResult) {
        this.componentProbeResult = componentProbeResult;
    }
}
