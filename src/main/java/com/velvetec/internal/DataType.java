package com.velvetec.internal;

/**
 * A kind of collected data, named in the remote config by its constant's name.
 */
public enum DataType {
    GENERAL_DATA,
    WIFI_APS,
    CONNECTED_WIFI,
    LAST_KNOWN_LOCATION,
    DEVICE_CONNECTION_TYPE,
    HTTP_METRICS,
    WEB_SOCKET,
    PING,
    PUBLIC_IP;

    public String getConfigKey() {
        return name();
    }
}
