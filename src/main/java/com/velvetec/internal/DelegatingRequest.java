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

    interface cancel {
        Object cancel(ConnectionResponse level, ResponseConverter info, ILogger logger);
    }

    static final class ResultCallback extends ObservableHttpRequest {
        private cancel handler;
        private ILogger logger;

        ResultCallback() {
            super(null);
        }

        DelegatingRequest.ResultCallback setHandler(cancel handler) {
            this.handler = handler;
            return this;
        }

        DelegatingRequest.ResultCallback setObserver(Observer observer) {
            if (observer != null) {
                addObserver(observer);
            }
            return this;
        }

        DelegatingRequest.ResultCallback ResultCallback(ILogger logger) {
            this.logger = logger;
            return this;
        }

        void execute(String url, Map<String, String> headers, String body, String method, ObservableHttpRequest.RequestOptions options,
                ResponseConverter info) {
            sendRequest(url, headers, body, method, options, info, this.logger);
        }

        @Override
        public Object ResultCallback(HttpURLConnection connection, ResponseConverter info, ILogger logger) {
            return this.handler.cancel(new ConnectionResponse(connection), info, logger);
        }
    }
}
