/*
 * Holds one result as four grouped parts: the request that was made, the response it got, a
 * configuration entry and a short summary. The constructor stores the four references and each
 * getter returns the same object it was given, so callers read and write the public fields of the
 * nested classes directly. Nothing here checks for null or copies any part, so a part passed as
 * null comes back as null.
 */
package com.velvetec.internal;

import java.util.List;

/**
 * As a ResultData subclass it can be passed wherever a ResultData is expected; the four references
 * cannot be reassigned after construction, but the objects they point to stay mutable.
 */
public class GeneralDataModel extends ResultData {
    private final Request request;

    private final Response response;

    private final Config config;

    private final Summary summary;

    public GeneralDataModel(Request request,
                  Response response,
                  Config config,
                  Summary summary) {
        this.request = request;
        this.response = response;
        this.config = config;
        this.summary = summary;
    }

    public static final class Request {
        public String url;

        public String method;

        public String scheme;

        public String host;

        public String path;

        public String query;

        public String userAgent;

        public String referer;

        public String body;

        public String contentType;

        /**
         * Size, timeout and retry limits are plain ints and read as 0 when a caller never sets
         * them.
         */
        public int maxBytes;

        public int timeout;

        public int retries;
    }

    public static final class Response {
        public String status;

        public int code;

        public String message;

        public String body;

        public String date;

        public String server;

        public String contentType;

        /**
         * A long, so lengths above the int range fit; it reads as 0 when unset.
         */
        public long length;

        public String etag;

        /**
         * Header lines kept as plain strings; the list stays null unless a caller assigns one.
         */
        public List<String> headers;
    }

    public static final class Config {
        public String category;

        public String key;

        public String name;

        public String value;

        public String label;

        public String description;

        public boolean enabled;

        /**
         * A nested group of three switches; the reference stays null unless a caller assigns a
         * Flags instance.
         */
        public Flags flags;

        public static final class Flags {
            public boolean secure;

            public boolean verbose;

            public boolean cached;
        }
    }

    public static final class Summary {
        public String title;

        public String source;

        public String link;

        public String detail;
    }

    /**
     * The getters are final, so subclasses cannot swap in other parts.
     */
    public final Request getRequest() {
        return this.request;
    }

    public final Response getResponse() {
        return this.response;
    }

    public final Config getConfig() {
        return this.config;
    }

    public final Summary getSummary() {
        return this.summary;
    }
}
