package com.velvetec.internal;

/**
 * The decrypted reply to a Risk Sentry submission.
 */
public final class RiskSentryResult {
    private final String resId;
    private final boolean suspicious;
    private final String solution;
    private final boolean shouldReloadConfig;

    public RiskSentryResult(String resId, boolean suspicious, String solution, boolean shouldReloadConfig) {
        this.resId = resId;
        this.suspicious = suspicious;
        this.solution = solution;
        this.shouldReloadConfig = shouldReloadConfig;
    }

    public String getResId() {
        return this.resId;
    }

    public boolean isSuspicious() {
        return this.suspicious;
    }

    public String getSolution() {
        return this.solution;
    }

    public boolean shouldReloadConfig() {
        return this.shouldReloadConfig;
    }
}
