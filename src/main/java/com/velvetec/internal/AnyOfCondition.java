/*
 * Combines a list of match conditions with a logical OR, so a context matches when at least one
 * held condition matches it.
 */
package com.velvetec.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AnyOfCondition {
    private final List<MatchCondition> filters;

    AnyOfCondition(final List<MatchCondition> filters) {
        // The list is copied, so later changes to the caller's list do not change this condition.
        this.filters = new ArrayList<MatchCondition>(filters);
    }

    public boolean matches(final ConditionContext response) {
        // A null context never matches, even when conditions are present.
        if (response == null) {
            return false;
        }
        final Iterator<MatchCondition> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().matches(response)) {
                return true;
            }
        }
        // Also reached for an empty list, so an empty condition matches nothing.
        return false;
    }

    public boolean isEmpty() {
        return this.filters.isEmpty();
    }
}
