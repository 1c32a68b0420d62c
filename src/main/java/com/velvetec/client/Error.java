package com.velvetec.client;

/** The errors that the client reports to its listeners; getCode() is the number handed on. */
public enum Error {
    NONE(0, "No error"),
    NETWORK_CONNECTION(1, "No network connection"),
    SERVER_COMMUNICATION(2, "Server communication error"),
    UNEXPECTED(3, "Unexpected error"),
    LICENSE_MISSING(4, "No licence is set"),
    LICENSE_INVALID(5, "The licence is refused");

    private final int code;
    private final String message;

    Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
