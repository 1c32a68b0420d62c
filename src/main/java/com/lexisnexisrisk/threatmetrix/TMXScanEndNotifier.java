package com.lexisnexisrisk.threatmetrix;

public interface TMXScanEndNotifier {
    void complete();
}
