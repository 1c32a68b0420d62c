package com.velvetec.internal;

import java.util.Map;

/**
 * The values that conditions are matched against, by key.
 */
public final class ConditionContext {
    private final Map<String, String> values;

    public ConditionContext(Map<String, String> values) {
        this.values = values;
    }

    String get(String key) {
        return this.values.get(key);
    }
}
