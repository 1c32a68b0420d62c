package com.velvetec.internal;

/**
 * A condition on a value of a ConditionContext.
 */
abstract class MatchCondition {
    abstract boolean matches(ConditionContext context);

    static String extractValue(ConditionContext context, String key) {
        return context == null ? null : context.get(key);
    }
}
