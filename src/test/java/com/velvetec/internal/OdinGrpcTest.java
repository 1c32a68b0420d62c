package com.velvetec.internal;

import static org.junit.Assert.assertThrows;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class OdinGrpcTest {
    @Test
    public void writingStopsAtTheHiddenDecoderStep() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        OdinGrpc writer = new OdinGrpc();
        writer.setVersion(3);
        writer.setLevel(2);
        writer.setCount(1);
        // the element and attribute names go through CipherBlock's hidden step
        assertThrows(UnsupportedOperationException.class, () -> writer.write(document));
    }
}
