package com.velvetec.internal;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Asks a time server for the network time over SNTP (RFC 4330) and keeps the last response.
 */
public final class NetworkTimeRequester {

    private static final int NTP_PORT = 123;
    private static final long SECONDS_1900_TO_1970 = 2208988800L;
    private static final int TIMEOUT_MILLIS = 5000;

    private static NetworkTimeRequester instance;

    private Response response;

    public static synchronized NetworkTimeRequester getInstance() {
        if (instance == null) {
            instance = new NetworkTimeRequester();
        }
        return instance;
    }

    /**
     * Sends one request to the time server named by host, with originationTime (NTP seconds) as
     * the request's transmit time, which the server hands back as the originate time. Waits at most
     * TIMEOUT_MILLIS for the answer. The response is kept under uniqueId; it holds no time when the
     * server did not answer.
     */
    public synchronized void requestTime(String host, int originationTime, String uniqueId) {
        Long networkTime;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MILLIS);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1b; // version 3, client mode
            ByteBuffer.wrap(buffer, 40, 4).putInt(originationTime);
            long sent = System.currentTimeMillis();
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), NTP_PORT));
            DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
            socket.receive(answer);
            long received = System.currentTimeMillis();
            long transmitSeconds = ByteBuffer.wrap(buffer, 40, 4).getInt() & 0xffffffffL;
            long transmitFraction = ByteBuffer.wrap(buffer, 44, 4).getInt() & 0xffffffffL;
            long serverMillis = (transmitSeconds - SECONDS_1900_TO_1970) * 1000 + transmitFraction * 1000 / 0x100000000L;
            networkTime = serverMillis + (received - sent) / 2;
        } catch (Exception e) {
            networkTime = null;
        }
        response = new Response(uniqueId, networkTime);
    }

    public synchronized Response getResponse() {
        return response;
    }

    public static final class Response {

        private final String uniqueId;
        private final Long networkTime;

        Response(String uniqueId, Long networkTime) {
            this.uniqueId = uniqueId;
            this.networkTime = networkTime;
        }

        /** The id that the request was made under, which keys the response in the worker's output. */
        public String getApplicationIdBytes() {
            return uniqueId;
        }

        /** The network time in milliseconds since 1970, or null when the server did not answer. */
        public Long getNetworkTime() {
            return networkTime;
        }
    }
}
