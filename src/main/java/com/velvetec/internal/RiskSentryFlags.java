package com.velvetec.internal;

/**
 * The remote config's flags.
 */
public enum RiskSentryFlags {
    android_risk_sentry_218_enabled_bool,
    android_risk_sentry_218_frequency_check_second_int,
    android_risk_sentry_218_first_submission_timeout_second_int,
    android_risk_sentry_218_enable_handle_regeolocation_bool,
    android_risk_sentry_219_submit_request_enabled_bool,
    android_risk_sentry_219_collect_metric_enabled_bool
}
