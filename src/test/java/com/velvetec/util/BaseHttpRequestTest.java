package com.velvetec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.velvetec.client.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BaseHttpRequestTest {
    private static final int WHAT = 7;

    private static Message fetch(String url) throws InterruptedException {
        final Message[] received = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper(), message -> {
            received[0] = Message.obtain(message);
            return true;
        });
        BaseHttpRequest request = new BaseHttpRequest() {
            @Override
            protected int getMessageWhat() {
                return WHAT;
            }
        };
        request.setUrl(url);
        request.setHandler(handler, 2000);
        for (int i = 0; i < 500 && received[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no message reached the handler", received[0]);
        return received[0];
    }

    @Test
    public void postsTheFetchedBodyToTheHandler() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "line one\nline two\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Message message = fetch("http://127.0.0.1:" + server.getAddress().getPort() + "/geo");
            assertEquals(WHAT, message.what);
            assertEquals("line oneline two", message.obj);
            assertEquals(Error.NONE.getCode(), message.arg1);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void reportsServerCommunicationWhenTheServerIsDown() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = server.getAddress().getPort();
        server.stop(0);
        Message message = fetch("http://127.0.0.1:" + port + "/geo");
        assertNull(message.obj);
        assertEquals(Error.SERVER_COMMUNICATION.getCode(), message.arg1);
    }
}
