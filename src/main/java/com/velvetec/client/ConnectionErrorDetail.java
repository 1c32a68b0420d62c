package com.velvetec.client;

/**
 * The detail of a SERVER_COMMUNICATION error: what went wrong with the connection.
 */
public enum ConnectionErrorDetail {
    NONE,
    INVALID_URL,
    SERVER_NOT_RESPONDING,
    INVALID_CERT,
    UNKNOWN_HOST,
    CONNECTION_REFUSED,
    CANNOT_ESTABLISH_CONNECTION
}
