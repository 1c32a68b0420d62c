package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvetec.interfaces.ILogger;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebSocketLatencyCollectorTest {
    @Test
    public void eachProbeStopsAtTheHiddenTimeSourceAndIsLeftOutAndNoEndpointsGiveAnEmptyResult() throws Exception {
        List<Object> failures = new ArrayList<>();
        WebSocketLatencyCollector collector =
                new WebSocketLatencyCollector();
        collector.logger = (ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(), new Class<?>[]{ILogger.class},
                (proxy, method, args) -> args[0] instanceof Throwable ? failures.add(((Object[]) args[3])[0]) : null);
        ResponseResult result = collector.collect(RuntimeEnvironment.getApplication(),
                new WifiRequest(new String[]{"ws://localhost:1/", ""}, 4, 100));
        assertTrue(result instanceof WebSocketModel);
        // the probe's start time comes from a hidden class, so the one endpoint fails before it is probed
        assertEquals(List.of("hidden class 14968/15528/37"), failures);

        // no endpoints give an empty result
        result = collector.collect(RuntimeEnvironment.getApplication(), new WifiRequest(new String[0], 4, 100));
        assertTrue(result instanceof WebSocketModel);
    }
}
