package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DeviceDataType type = DeviceDataType.fromName("device");

    /** The session reads the context's groups, then stops at the hidden status check (class 14968). */
    @Test
    public void sessionCollectsUpToTheHiddenStatusCheck() {
        DeviceDataCollector collector = new DeviceDataCollector();
        assertNull(collector.createSession(DeviceDataType.fromName("unconfigured")));
        collector.configure(type, new DeviceDataConfig().setExtendedInfoEnabled(true).setAdditionalInfoEnabled(true));
        ClassNotFoundException stop = assertThrows(ClassNotFoundException.class,
                () -> collector.createSession(type).collect(context, () -> true));
        assertEquals("hidden class 14968/15528/37", stop.getMessage());
    }

    @Test
    public void restrictedConfigGivesNoDataOutsideTheDefaultMode() {
        DeviceDataCollector collector = new DeviceDataCollector(1);
        collector.configure(type, new DeviceDataConfig().setRestricted(true));
        assertNull(collector.createSession(type).collect(context, () -> true));
    }

    /** Each condition is taken once, in the first group that names it; groups left empty are dropped. */
    @Test
    public void triggerConfigParserTakesEachConditionOnce() {
        TriggerEvent trigger = new TriggerEvent("config");
        WorkerConfiguration config = new ManagedChannelBuilder$InterceptorFactory().parse(trigger,
                "{\"mandatory\":[[\"a\",\"b\"],[\"b\"],[\"c\",\"\"]],\"optional\":[[\"a\",\"d\"]]}");
        assertEquals(2, config.getMandatoryGroups().size());
        assertEquals(Arrays.asList(DeviceDataType.fromName("a"), DeviceDataType.fromName("b")),
                config.getMandatoryGroups().get(0).getWorkers());
        assertEquals("2", config.getMandatoryGroups().get(1).getName());
        assertEquals(Arrays.asList(DeviceDataType.fromName("d")), config.getOptionalGroups().get(0).getWorkers());
        assertEquals(0, config.getLongRunningGroups().size());
        assertNull(new ManagedChannelBuilder$InterceptorFactory().parse(trigger, ""));
    }
}
