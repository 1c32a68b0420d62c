package com.velvetec.internal;

/**
 * The latency part of a risk report, as a hidden class (56739) builds it for OnInitConfigLoader.
 */
public final class RiskSentrySubmitRequest$RiskSentryInnerRequest$LatencyData$Builder {
}
