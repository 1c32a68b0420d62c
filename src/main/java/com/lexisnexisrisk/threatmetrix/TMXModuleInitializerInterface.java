package com.lexisnexisrisk.threatmetrix;

import android.util.Pair;

/**
 * An optional plug-in module, found through ServiceLoader.
 */
public interface TMXModuleInitializerInterface {
    Pair<String, Object> initialize();

    String getNativeLibName();
}
