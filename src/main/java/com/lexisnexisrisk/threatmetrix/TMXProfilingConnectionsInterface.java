package com.lexisnexisrisk.threatmetrix;

import java.io.InputStream;
import java.util.Map;

/**
 * The connection the profiling library sends its requests through.
 */
public interface TMXProfilingConnectionsInterface {

    enum HttpMethod {
        GET,
        POST
    }

    interface TMXCallback {
        void onComplete(TMXHttpResponseCode responseCode, InputStream body);
    }

    /**
     * An HTTP status, or a negative code for a request that got no answer.
     */
    class TMXHttpResponseCode {
        private int httpResponseCode;

        public TMXHttpResponseCode(int httpResponseCode) {
            this.httpResponseCode = httpResponseCode;
        }

        public int getHttpResponseCode() {
            return httpResponseCode;
        }

        public void setHttpResponseCode(int httpResponseCode) {
            this.httpResponseCode = httpResponseCode;
        }

        public boolean succeeded() {
            return httpResponseCode == 200;
        }

        @Override
        public String toString() {
            return String.valueOf(httpResponseCode);
        }
    }

    /**
     * Sends a request and calls back with its outcome.
     */
    void httpRequest(HttpMethod method, String url, Map<String, String> headers, byte[] body, TMXCallback callback);
}
