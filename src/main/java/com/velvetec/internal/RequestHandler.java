package com.velvetec.internal;

/**
 * Receives the response of a pinned request.
 */
public interface RequestHandler {
}
