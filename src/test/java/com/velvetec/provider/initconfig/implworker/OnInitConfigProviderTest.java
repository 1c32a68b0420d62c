package com.velvetec.provider.initconfig.implworker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class OnInitConfigProviderTest {

    /**
     * The loader runs under its unique name and stops at its first emptied string (scrambleText); the
     * report of that stops at the next one, in decipherBlocks. Once the loader has finished, the
     * listener's callback is called as it is registered, and stops at the hidden logger (class 14374),
     * as does the report of that, before it reaches the listener.
     */
    @Test
    public void startsItsLoaderAndRegistersItsListener() throws Exception {
        OnInitConfigProvider provider = OnInitConfigProvider.getInstance(RuntimeEnvironment.getApplication());
        UUID workId = provider.cancel();
        assertNotNull(workId);
        assertEquals(WorkInfo.State.FAILED, WorkAwait.finished(workId.toString()).getState());
        ClassNotFoundException stop = assertThrows(ClassNotFoundException.class, () -> provider.getObbDir(workId, data -> { }));
        assertEquals("hidden class 14374/0/34", stop.getMessage());

        StringIndexOutOfBoundsException loaderStop = assertThrows(StringIndexOutOfBoundsException.class,
                WorkAwait.worker(OnInitConfigLoader.buildRequest())::doWork);
        assertEquals("decipherBlocks", Arrays.stream(loaderStop.getStackTrace())
                .filter(frame -> frame.getClassName().equals(OnInitConfigLoader.class.getName()))
                .findFirst().get().getMethodName());
    }
}
