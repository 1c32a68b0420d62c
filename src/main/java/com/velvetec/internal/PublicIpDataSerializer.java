package com.velvetec.internal;

import com.velvetec.interfaces.ILogger;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitRequest;

import java.util.ArrayList;

/**
 * Turns PublicIpData into a StunMetrics protobuf message for a RiskSentry submit request.
 * serialize casts its input. toStunMetrics logs a warning and returns null when the data or the
 * feature config is missing, or when the config is disabled. Otherwise each Result becomes a
 * StunMetrics.Data through toStunData, and the list is built together with the data's timestamp. A
 * failure on the whole message yields the default StunMetrics, and a failure on one entry yields a
 * default Data in that entry's place.
 */
public final class PublicIpDataSerializer extends DataSerializer {
    @Override
    public final Object serialize(Clock data) {
        // A Clock that is not a PublicIpData fails this cast with ClassCastException before any
        // check runs.
        return toStunMetrics((PublicIpData) data);
    }

    public PublicIpDataSerializer(FeatureConfig featureConfig, ILogger logger) {
        super(featureConfig, logger);
    }

    private RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics toStunMetrics(PublicIpData publicIpData) {
        StringBuilder stringBuilder;
        // config is the field inherited from the super constructor; a null or disabled feature
        // config is treated the same as missing data.
        if (publicIpData == null || this.config == null || !((FeatureConfig) this.config).isEnabled()) {
            String prefix = "PublicIpData is ";
            stringBuilder = new StringBuilder(prefix);
            stringBuilder.append(publicIpData);
            stringBuilder.append(", config is enabled: ");
            // The flag is computed again so that the message shows false for a null config.
            boolean enabled = this.config != null && ((FeatureConfig) this.config).isEnabled();
            stringBuilder.append(enabled);
            logger.log(ILogger.Level.WARNING, false, stringBuilder.toString());
            return null;
        }
        try {
            ArrayList stunData = new ArrayList();
            // A null or empty item list still yields a message, with no entries and only the
            // timestamp.
            if (!(publicIpData.getItems() == null || publicIpData.getItems().isEmpty())) {
                for (PublicIpData.Result result : publicIpData.getItems()) {
                    stunData.add(toStunData(result));
                }
            }
            return RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics.newBuilder().addAllStunData(stunData)
                    .setTimestamp(publicIpData.getTimestamp()).build();
        } catch (Exception e) {
            Exception exception = e;
            logger.logError(exception, false, "An error occurred while serializing PublicIpData to RiskSentryInnerRequest.StunMetrics. Details: {0}.", exception.getMessage());
            return RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics.getDefaultInstance();
        }
    }

    private RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics.Data toStunData(PublicIpData.Result result) {
        try {
            RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics.Data.Builder builder = RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics.Data.newBuilder();
            if (result.getHost() != null) {
                // The url is host and port formatted together and is skipped when the host is
                // null; a port that was never set formats as zero.
                builder.setUrl(String.format("", new Object[]{result.getHost(), Integer.valueOf(result.getPort())}));
            }
            if (result.getNetworkType() != null) {
                builder.setNetworkType(result.getNetworkType());
            }
            // Duration is endTime minus startTime narrowed to int, so a difference outside int
            // range wraps; a null error is sent as the code of ErrorCode.NONE.
            builder.setMetrics(RiskSentrySubmitRequest.RiskSentryInnerRequest.CommonFields.newBuilder().setStart(result.getStartTime()).setEnd(result.getEndTime()).setDuration((int) result.getDuration()).setErrCode((result.getError() != null ? result.getError() : PublicIpLookup.ErrorCode.NONE).getCode()).build());
            if (result.getStunIp() != null) {
                builder.setStunIp(result.getStunIp());
            }
            int ipVersion = result.getIpVersion();
            String ipv6 = "ipv6";
            String ipv4 = "ipv4";
            // Version 1 maps to ipv4, version 2 to ipv6, and anything else to an empty string,
            // which sets no type; inside the branch ipv4 is reused to hold the chosen value, so
            // version 2 ends with it equal to ipv6.
            String ipType = ipVersion == 1 ? ipv4 : ipVersion == 2 ? ipv6 : "";
            if (!ipType.isEmpty()) {
                if (result.getIpVersion() != 1) {
                    ipv4 = ipv6;
                }
                builder.setStunIpType(ipv4);
            }
            return builder.build();
        } catch (Exception e) {
            Exception exception = e;
            logger.logError(exception, false, "An error occurred while serializing PublicIpData.Result to RiskSentryInnerRequest.StunMetrics.Data. Details: {0}.", exception.getMessage());
            return RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics.Data.getDefaultInstance();
        }
    }
}
