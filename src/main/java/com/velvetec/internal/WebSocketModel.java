package com.velvetec.internal;

import java.util.List;

/**
 * The cached data that DataType.WEB_SOCKET stands for: one entry for each endpoint probed.
 */
public final class WebSocketModel extends ResponseResult {
    private final List<Entry> entries;

    public WebSocketModel(List<Entry> entries) {
        this.entries = entries;
    }

    /** How a probe of one endpoint ended. */
    public enum Status {
        CONNECTED,
        FAILED,
        UNKNOWN
    }

    /** One endpoint's probe, with when it started and ended. */
    public static final class Entry extends Clock {
        private final String url;
        private final Status status;

        public Entry(String url, Status status) {
            this.url = url;
            this.status = status;
        }
    }
}
