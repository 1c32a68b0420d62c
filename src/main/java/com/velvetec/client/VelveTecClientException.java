package com.velvetec.client;

/** A client call that failed, with the Error it failed with. */
public class VelveTecClientException extends Exception {
    private final Error code;

    public VelveTecClientException(Error code, String message) {
        super(message);
        this.code = code;
    }

    public Error getCode() {
        return code;
    }
}
