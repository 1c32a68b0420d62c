package com.velvetec.internal;

import com.velvetec.interfaces.ILogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Sends a pinned request and hands its connection to a handler; the observer gets the handler's
 * result.
 */
final class DelegatingRequest {
    private DelegatingRequest() {
    }

    interface ConnectionHandler {
        Object cancel(ConnectionResponse response, ResponseConverter converter, ILogger logger);
    }

    static final class Sender extends ObservableHttpRequest {
        private ConnectionHandler handler;
        private ILogger logger;

        Sender() {
            super(null);
        }

        DelegatingRequest.Sender setHandler(ConnectionHandler handler) {
            this.handler = handler;
            return this;
        }

        DelegatingRequest.Sender setObserver(Observer observer) {
            if (observer != null) {
                addObserver(observer);
            }
            return this;
        }

        DelegatingRequest.Sender ResultCallback(ILogger logger) {
            this.logger = logger;
            return this;
        }

        void execute(String url, Map<String, String> headers, String body, String method, ObservableHttpRequest.RequestOptions options,
                ResponseConverter converter) {
            sendRequest(url, headers, body, method, options, converter, this.logger);
        }

        @Override
        public Object ResultCallback(HttpURLConnection connection, ResponseConverter converter, ILogger logger) {
            return this.handler.cancel(new ConnectionResponse(connection), converter, logger);
        }
    }
}
