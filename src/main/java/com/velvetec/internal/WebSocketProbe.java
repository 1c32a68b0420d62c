package com.velvetec.internal;

import com.velvetec.interfaces.ILogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Probes one WebSocket endpoint: opens a socket to it and tells whether it opened within the
 * timeout.
 */
final class WebSocketProbe {
    private final String url;
    private final long timeout;
    private final ILogger logger;

    WebSocketProbe(String url, long timeout, ILogger logger) {
        this.url = url;
        this.timeout = timeout;
        this.logger = logger;
    }

    final WebSocketModel.Entry getObbDir() throws InterruptedException {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(this.timeout, TimeUnit.MILLISECONDS).build();
        AtomicReference<WebSocketModel.Status> status = new AtomicReference<>(WebSocketModel.Status.UNKNOWN);
        CountDownLatch ended = new CountDownLatch(1);
        WebSocket socket = client.newWebSocket(new Request.Builder().url(this.url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                status.set(WebSocketModel.Status.CONNECTED);
                ended.countDown();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable thrown, Response response) {
                // The cancel after an open also fails the socket; that leaves it connected
                if (status.compareAndSet(WebSocketModel.Status.UNKNOWN, WebSocketModel.Status.FAILED)) {
                    logger.log(ILogger.Level.WARNING, false, "WebSocket to {0} failed: {1}", url, thrown.getMessage());
                }
                ended.countDown();
            }
        });
        try {
            ended.await(this.timeout, TimeUnit.MILLISECONDS);
        } finally {
            socket.cancel();
            client.dispatcher().executorService().shutdown();
        }
        return new WebSocketModel.Entry(this.url, status.get());
    }
}
