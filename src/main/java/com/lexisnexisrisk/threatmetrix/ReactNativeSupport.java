package com.lexisnexisrisk.threatmetrix;

public interface ReactNativeSupport {
}
