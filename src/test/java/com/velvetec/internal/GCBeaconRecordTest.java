package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.velvetec.client.VelveTecClient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GCBeaconRecordTest {
    @Test
    public void recordsKeepTheirIdsUntilTheHiddenParts() throws Exception {
        GCBeaconRecord record = new GCBeaconRecord("geo-1");
        VelveTecClient.locateCallback = null;
        assertNull(GCBeaconRecord.recordDeltaTime(new HashMap<>()));
        assertEquals(0, GCBeaconRecord.toJsonArray(new LinkedHashMap<>()).length());
        // the JSON keys are emptied strings, whose failure is logged through a hidden class;
        // the map's entry limit comes from a hidden class too
        assertThrows(ClassNotFoundException.class, () -> GCBeaconRecord.toJsonArray(Map.of("k", record)));
        assertThrows(ClassNotFoundException.class, BeaconRecordCache::new);
    }
}
