package com.velvetec.internal;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Probes a host by opening a TCP connection to it and timing the answer.
 */
public class TracerouteProber {
    public ProbeResult probe(String host, int timeoutMillis, int port, boolean resolveNames) {
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (Exception e) {
            return new ProbeResult(null, host, -1);
        }
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), timeoutMillis);
        } catch (Exception e) {
            return new ProbeResult(address.getHostAddress(), host, -1);
        }
        double rtt = (System.nanoTime() - start) / 1e6;
        return new ProbeResult(address.getHostAddress(), resolveNames ? address.getCanonicalHostName() : host, rtt);
    }
}
