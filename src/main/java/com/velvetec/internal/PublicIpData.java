package com.velvetec.internal;

import java.util.List;

/**
 * Carries the results of public-IP lookups as a list of Result entries. Each entry records a host
 * and port, a network type, the IP seen through STUN, its IP version, an error code, and start and
 * end times. The list is stored as given, and PublicIpDataSerializer reads it back to turn each
 * entry into STUN metrics.
 */
public class PublicIpData extends Clock {
    private final List<Result> items;

    /**
     * A mutable record for one lookup, filled through setters; fields that are never set keep Java
     * defaults: null strings and error, and zero for the port, the version and both times.
     */
    public static final class Result {
        private String host;
        private int port;
        private String networkType;
        private long startTime;
        /**
         * PublicIpDataSerializer reads 1 as ipv4 and 2 as ipv6, and sets no type for any other
         * value.
         */
        private int ipVersion;
        private PublicIpLookup.ErrorCode error;
        private long endTime;
        private String stunIp;

        public final String getHost() {
            return this.host;
        }

        public final void setHost(String host) {
            this.host = host;
        }

        public final int getPort() {
            return this.port;
        }

        public final void setPort(int port) {
            this.port = port;
        }

        public final String getStunIp() {
            return this.stunIp;
        }

        public final void setStunIp(String stunIp) {
            this.stunIp = stunIp;
        }

        public final int getIpVersion() {
            return this.ipVersion;
        }

        public final void setIpVersion(int ipVersion) {
            this.ipVersion = ipVersion;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public final PublicIpLookup.ErrorCode getError() {
            return this.error;
        }

        public final void setError(PublicIpLookup.ErrorCode errorCode) {
            this.error = errorCode;
        }

        public final String getNetworkType() {
            return this.networkType;
        }

        public final void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        /**
         * Computed from the two times rather than stored; if only the start is set the result is
         * negative, for example 0 - 1500 = -1500.
         */
        public final long getDuration() {
            return this.endTime - this.startTime;
        }
    }

    public PublicIpData(List<Result> items) {
        this.items = items;
    }

    public final List<Result> getItems() {
        return this.items;
    }
}
