package com.lexisnexisrisk.threatmetrix;

import java.util.List;

public class TMXProfilingOptions {
    List<String> customAttributes;

    public TMXProfilingOptions setCustomAttributes(List<String> customAttributes) {
        this.customAttributes = customAttributes;
        return this;
    }
}
