package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TracerouteDataCollectorTest {
    @Test
    public void probesEachHostThatIsNamed() throws Exception {
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            TracerouteDataCollector collector = new TracerouteDataCollector(new TracerouteProber(), new MetricConverter());
            TracerouteData data = (TracerouteData) collector.collect(null,
                    new ReportOptions(new String[]{loopback, "", null}, 2000, server.getLocalPort(), false));
            assertEquals(1, data.getResults().size());
            TracerouteResult route = data.getResults().get(0);
            assertNull(route.error);
            assertEquals(loopback, route.hops[0].firstProbe.address);
            assertTrue(route.hops[0].firstProbe.rtt >= 0);
        }
    }
}
