package com.velvetec.internal;

/**
 * The outcome codes of a public IP lookup.
 */
public final class PublicIpLookup {
    private PublicIpLookup() {
    }

    public enum ErrorCode {
        NONE(0);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}
