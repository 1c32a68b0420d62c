package com.lexisnexisrisk.threatmetrix;

public interface TMXModuleMetadataProviderInterface {
    String getModuleVersion();
}
