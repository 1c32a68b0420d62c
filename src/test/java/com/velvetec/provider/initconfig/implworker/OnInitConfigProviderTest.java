package com.velvetec.provider.initconfig.implworker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velvetec.workmanager.WorkAwait;
import com.velvetec.workmanager.datatypes.WorkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class OnInitConfigProviderTest {

    /**
     * The loader runs under its unique name and stops at its first emptied string (scrambleText); the
     * provider's callback then stops at the hidden logger (class 14374) before it reaches the
     * listener.
     */
    @Test
    public void startsItsLoaderAndRegistersItsListener() throws Exception {
        OnInitConfigProvider provider = OnInitConfigProvider.getInstance(RuntimeEnvironment.getApplication());
        UUID workId = provider.cancel();
        assertNotNull(workId);
        assertTrue(provider.getObbDir(workId, data -> { }));
        assertEquals(WorkInfo.State.FAILED, WorkAwait.finished(workId.toString()).getState());
    }
}
