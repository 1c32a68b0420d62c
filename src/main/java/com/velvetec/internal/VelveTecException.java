package com.velvetec.internal;

/**
 * A failed licence, config or submit operation and its ErrorCode.
 */
public class VelveTecException extends Exception {
    private final ErrorCode code;

    public VelveTecException(ErrorCode code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public VelveTecException(ErrorCode code, Throwable cause) {
        this(code, cause == null ? null : cause.getMessage(), cause);
    }

    public final ErrorCode getCode() {
        return this.code;
    }
}
