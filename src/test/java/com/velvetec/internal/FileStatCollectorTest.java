package com.velvetec.internal;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
