package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class FileStatCollectorTest {
    @Test
    public void statsTheReadableFilesInOrder() throws Exception {
        File file = File.createTempFile("stat", ".txt");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        FileStatCollector collector = new FileStatCollector();
        collector.logger = TestKeys.logger();
        FileStatResult result = (FileStatResult) collector.collect(RuntimeEnvironment.getApplication(),
                new FileListInput(List.of(file.getPath())));
        assertEquals(1, result.getFileStats().size());
        assertEquals(file.getPath(), result.getFileStats().get(0).path);
        assertEquals(3, result.getFileStats().get(0).size);
        assertEquals(0, ((FileStatResult) collector.collect(null, new FileListInput(List.of()))).getFileStats().size());
    }

    @Test
    public void theStatsSerializerWritesAnEmptyFilesElementAndStopsAtItsEmptiedNameTable() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        FileStatSerializer serializer =
                new FileStatSerializer(null, document, null, TestKeys.logger());
        assertEquals("files", serializer.serialize(null, 0).getTagName());
        assertEquals(0, serializer.serialize(null, 0).getAttributes().getLength());
        FileStatCollector collector = new FileStatCollector();
        collector.logger = TestKeys.logger();
        ResultData stats = (ResultData) collector.collect(null, new FileListInput(List.of()));
        // the attribute names come from a table that is emptied in this tree
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> serializer.serialize(stats, 0));
    }
}
