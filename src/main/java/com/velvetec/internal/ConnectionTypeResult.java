package com.velvetec.internal;

/**
 * The device's connection type and its status, as the connection-type request read them.
 */
public final class ConnectionTypeResult extends ResponseResult {
    private final String connectionType;
    private final Boolean status;

    public ConnectionTypeResult(String connectionType, Boolean status) {
        this.connectionType = connectionType;
        this.status = status;
    }
}
