package com.velvetec.platform.logger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velvetec.util.PrivateFileUtils;
import com.velvetec.util.SystemServiceFetcher;
import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggerWorkerTest {

    /**
     * CoreLogger, which PlatformLogger logs through, stops at its emptied file-name table, so the
     * lines are handed to LoggerWorker's request as CoreLogger would hand them.
     */
    @Test
    public void appendsTheLinesToTheLogFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SystemServiceFetcher.setContext(context);
        String file = "acmelog_core_test";
        WorkAwait.run(LoggerWorker.buildRequest(file, new String[] {"first"}, false));
        WorkInfo info = WorkAwait.run(LoggerWorker.buildRequest(file, new String[] {"second", "third"}, false));
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertArrayEquals(new String[] {"first", "second", "third"}, PrivateFileUtils.readLines(context, file));
    }
}
