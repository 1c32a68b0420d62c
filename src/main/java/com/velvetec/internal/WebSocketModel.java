package com.velvetec.internal;

/**
 * The cached data that DataType.WEB_SOCKET stands for.
 */
public final class WebSocketModel extends Clock {
}
