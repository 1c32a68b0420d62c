package com.velvetec.internal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LastKnownLocationTest {
    @Test
    public void readsOnlyTheEnabledProvidersUntilTheHiddenReader() throws Exception {
        LastKnownLocationDataCollector collector = new LastKnownLocationDataCollector();
        LocationData none = (LocationData) collector.collect(RuntimeEnvironment.getApplication(),
                new LocationOptions(false, false, false));
        assertNull(none.gps);
        assertNull(none.fused);
        // each provider is read through a hidden class, and the failure's log entry stops at
        // util.Logger's emptied table
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> collector.collect(RuntimeEnvironment.getApplication(),
                new LocationOptions(true, false, false)));
    }
}
