package com.velvetec.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * An opened HTTP connection as the response readers see it: status, body stream, release.
 */
public class ConnectionResponse {
    private final HttpURLConnection connection;

    public ConnectionResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    public boolean isConnected() {
        return this.connection != null;
    }

    /** The response status. */
    public int getObbDir() throws IOException {
        return this.connection.getResponseCode();
    }

    /** The response body, or the error body where the status is an error. */
    public InputStream ResultCallback() throws IOException {
        return getObbDir() < 400 ? this.connection.getInputStream() : this.connection.getErrorStream();
    }

    public void disconnect() {
        this.connection.disconnect();
    }
}
