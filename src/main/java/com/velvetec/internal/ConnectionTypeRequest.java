package com.velvetec.internal;

/**
 * The request for the device's connection type; it carries nothing.
 */
public final class ConnectionTypeRequest extends CollectorInput {
}
