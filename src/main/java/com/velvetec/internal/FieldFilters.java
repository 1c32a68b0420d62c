package com.velvetec.internal;

import java.util.Set;

/**
 * Asks a FieldFilter whether a field is left out.
 */
public final class FieldFilters {
    private FieldFilters() {
    }

    /** No filter excludes nothing. */
    public static boolean isExcluded(FieldFilter filter, String group, String key) {
        if (filter == null) {
            return false;
        }
        Set<String> keys = filter.excluded.get(group);
        return keys != null && (keys.isEmpty() || keys.contains(key));
    }
}
