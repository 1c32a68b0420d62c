package com.velvetec.internal;

import com.velvetec.interfaces.ILogger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends one HTTP request and reports its outcome to its Observer.
 */
public abstract class ObservableHttpRequest extends Observable {
    protected ObservableHttpRequest(Observer observer) {
        if (observer != null) {
            addObserver(observer);
        }
    }

    /** Sends the request; the observers get the handled response, or null where sending failed. */
    public void sendRequest(String url, Map<String, String> headers, String body, String method, RequestOptions options,
            ResponseConverter converter, ILogger logger) {
        Object result;
        try {
            result = ResultCallback(ResultCallback(url, headers, body, method, options, logger), converter, logger);
        } catch (UncheckedIOException e) {
            logger.log(e, false, "Request to {0} failed: {1}", url, e.getMessage());
            result = null;
        }
        setChanged();
        notifyObservers(result);
    }

    /** Opens the connection and writes the request. */
    protected HttpURLConnection ResultCallback(String url, Map<String, String> headers, Object body, String method,
            RequestOptions options, ILogger logger) {
        try {
            return open(url, headers, body, method, options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static HttpURLConnection open(String url, Map<String, String> headers, Object body, String method,
            RequestOptions options) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(options.connectTimeout);
        connection.setReadTimeout(options.readTimeout);
        if (connection instanceof HttpsURLConnection && options.socketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(options.socketFactory);
        }
        connection.setRequestMethod(method);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(String.valueOf(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    /** Reads the response of the sent request. */
    public abstract Object ResultCallback(HttpURLConnection connection, ResponseConverter converter, ILogger logger);

    /** A socket factory that accepts only the pinned certificates. */
    public abstract static class PinnedSocketFactory extends SSLSocketFactory {
    }

    /** Timeouts (milliseconds), the pinned socket factory and the response handler of a request. */
    public static final class RequestOptions {
        int connectTimeout;
        int readTimeout;
        SSLSocketFactory socketFactory;
        RequestHandler handler;

        public RequestOptions getObbDir(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public RequestOptions setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public RequestOptions getObbDir(PinnedSocketFactory socketFactory) {
            this.socketFactory = socketFactory;
            return this;
        }

        public RequestOptions cancel(RequestHandler handler) {
            this.handler = handler;
            return this;
        }
    }
}
