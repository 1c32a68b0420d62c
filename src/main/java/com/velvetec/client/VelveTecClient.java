package com.velvetec.client;

/**
 * The SDK's client. Only the member that com.velvetec.internal reads is here.
 */
public final class VelveTecClient {
    /** The geolocation request in progress, or null. */
    public static LocateCallback locateCallback;

    private VelveTecClient() {
    }
}
