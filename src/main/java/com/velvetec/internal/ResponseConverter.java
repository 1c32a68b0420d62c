package com.velvetec.internal;

import com.velvetec.client.Error;
import com.velvetec.client.ConnectionErrorDetail;
import com.velvetec.interfaces.ILogger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a finished request's outcome (body, error, message, detail code, status) into the result
 * that the observers receive.
 */
public interface ResponseConverter {
    Object handleResponse(InputStream stream, Error error, String message, ConnectionErrorDetail detail, int status,
            ILogger logger) throws IOException;
}
