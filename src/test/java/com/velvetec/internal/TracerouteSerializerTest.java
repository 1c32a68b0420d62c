package com.velvetec.internal;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class TracerouteSerializerTest {
    @Test
    public void writesEachRouteWithItsHops() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        TracerouteSerializer serializer = new TracerouteSerializer(MetricType.TRACEROUTE, document,
                new TracerouteConfig(new String[]{"example.org"}, true), TestKeys.logger());
        ProbeResult answer = new ProbeResult("192.0.2.1", "gw", 4.5);
        TracerouteHop hop = new TracerouteHop(1, answer, answer, new ProbeResult(null, null, -1));
        TracerouteData data = new TracerouteData(Arrays.asList(
                new TracerouteResult("example.org", 60, null, new TracerouteHop[]{hop, new TracerouteHop(2, null, null, null)}),
                null));

        Element traceroutes = serializer.serialize(data, 0);
        assertEquals("traceroutes", traceroutes.getTagName());
        assertEquals(1, traceroutes.getChildNodes().getLength());
        Element route = (Element) traceroutes.getFirstChild();
        assertEquals("2", route.getAttribute("hops"));
        assertEquals("60", route.getAttribute("size"));
        Element written = (Element) route.getFirstChild();
        assertEquals(1, route.getChildNodes().getLength());
        assertEquals("4.5", written.getAttribute("rtt1"));
        assertEquals("-1.0", written.getAttribute("rtt3"));
    }
}
