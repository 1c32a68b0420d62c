package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataCollectorTest {
    /** Each condition is taken once, in the first group that names it; groups left empty are dropped. */
    @Test
    public void triggerConfigParserTakesEachConditionOnce() {
        TriggerEvent trigger = new TriggerEvent("config");
        WorkerConfiguration config = new WorkerConfigurationParser().parse(trigger,
                "{\"mandatory\":[[\"a\",\"b\"],[\"b\"],[\"c\",\"\"]],\"optional\":[[\"a\",\"d\"]]}");
        assertEquals(2, config.getMandatoryGroups().size());
        assertEquals(Arrays.asList(DeviceDataType.fromName("a"), DeviceDataType.fromName("b")),
                config.getMandatoryGroups().get(0).getWorkers());
        assertEquals("2", config.getMandatoryGroups().get(1).getName());
        assertEquals(Arrays.asList(DeviceDataType.fromName("d")), config.getOptionalGroups().get(0).getWorkers());
        assertEquals(0, config.getLongRunningGroups().size());
        assertNull(new WorkerConfigurationParser().parse(trigger, ""));
    }
}
