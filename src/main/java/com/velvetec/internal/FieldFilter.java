package com.velvetec.internal;

import java.util.Map;
import java.util.Set;

/**
 * The device-data fields to leave out: for each group, its excluded keys, or all of them when the
 * set is empty.
 */
public final class FieldFilter {
    final Map<String, Set<String>> excluded;

    public FieldFilter(Map<String, Set<String>> excluded) {
        this.excluded = excluded;
    }
}
