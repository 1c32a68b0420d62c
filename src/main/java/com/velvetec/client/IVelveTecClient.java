package com.velvetec.client;

/** The geolocation client. */
public interface IVelveTecClient {
    /** A location service that a geolocation uses and that can be switched off. */
    enum LocationServiceType {
        GPS, NETWORK
    }
}
