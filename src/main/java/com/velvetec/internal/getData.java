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
final class getData {
    private getData() {
    }

    interface cancel {
        Object cancel(ConnectionResponse level, setGeneralInfo info, ILogger logger);
    }

    static final class ResultCallback extends putIntArray {
        private cancel handler;
        private ILogger logger;

        ResultCallback() {
            super(null);
        }

        getData.ResultCallback setHandler(cancel handler) {
            this.handler = handler;
            return this;
        }

        getData.ResultCallback setObserver(Observer observer) {
            if (observer != null) {
                addObserver(observer);
            }
            return this;
        }

        getData.ResultCallback ResultCallback(ILogger logger) {
            this.logger = logger;
            return this;
        }

        void execute(String url, Map<String, String> headers, String body, String method, putIntArray.ArrayBuilder options,
                setGeneralInfo info) {
            sendRequest(url, headers, body, method, options, info, this.logger);
        }

        @Override
        public Object ResultCallback(HttpURLConnection connection, setGeneralInfo info, ILogger logger) {
            return this.handler.cancel(new ConnectionResponse(connection), info, logger);
        }
    }
}
