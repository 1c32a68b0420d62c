package com.velvetec.devicedata2.core.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.velvetec.internal.CollectionType;
import com.velvetec.internal.ConditionEvaluator;
import com.velvetec.internal.DeviceDataType;
import com.velvetec.internal.WorkerConfigurationParser;
import com.velvetec.internal.TriggerEvent;
import com.velvetec.internal.TriggerRegistry;
import com.velvetec.internal.WorkerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataCollectionWorkerProviderImplTest {
    private final TriggerEvent trigger = new TriggerEvent("geolocation");
    private final List<String> calls = new ArrayList<>();
    private final DeviceDataCollectionWorkerProvider.CompletionCallback callback =
            new DeviceDataCollectionWorkerProvider.CompletionCallback() {
                @Override
                public void onMandatoryDone() {
                    calls.add("mandatory");
                }

                @Override
                public void onOptionalDone() {
                    calls.add("optional");
                }

                @Override
                public void onLongRunningDone() {
                    calls.add("long running");
                }
            };

    /** The trigger's groups as the config parser reads them, with each type's registration. */
    private DeviceDataCollectionWorkerProviderImpl provider(Map<DeviceDataType, WorkerRegistration> registrations) {
        TriggerRegistry registry = new TriggerRegistry(
                Collections.singletonMap(trigger, new WorkerConfigurationParser().parse(trigger,
                        "{\"mandatory\":[[\"dd_wifi\",\"dd_sim\"]],\"optional\":[[\"dd_gps\"]]}")),
                registrations, new HashMap<>());
        ConditionEvaluator refusesSim = (worker, condition, config) ->
                worker == DeviceDataType.fromName("dd_sim") ? "refused" : null;
        return new DeviceDataCollectionWorkerProviderImpl(RuntimeEnvironment.getApplication(), registry,
                refusesSim, CollectionType.GEOLOCATION);
    }

    /**
     * Groups left without an available, allowed worker run nothing and call back at once; a group
     * that keeps one stops at CollectDeviceDataWorker.createWorkRequest, whose Data keys are emptied
     * strings.
     */
    @Test
    public void collectDeviceDataCallsBackForGroupsLeftEmptyAndStopsAtTheWorkersEmptiedKeys() throws Exception {
        Map<DeviceDataType, WorkerRegistration> registrations = new HashMap<>();
        registrations.put(DeviceDataType.fromName("dd_wifi"), new WorkerRegistration(false, null, null));
        registrations.put(DeviceDataType.fromName("dd_sim"), new WorkerRegistration(true, null, null));
        DeviceDataCollectionWorkerProviderImpl provider = provider(registrations);
        provider.collectDeviceData(trigger, callback);
        provider.enqueueLongRunning(trigger, callback);
        assertEquals(List.of("mandatory", "optional", "long running"), calls);
        assertNull(provider.getCurrentTrigger());

        registrations.put(DeviceDataType.fromName("dd_wifi"), new WorkerRegistration(true, null, null));
        DeviceDataCollectionWorkerProviderImpl qualifying = provider(registrations);
        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> qualifying.collectDeviceData(trigger, callback));
        assertEquals("decodeShifted", stop.getStackTrace()[0].getMethodName());
        assertSame(trigger, qualifying.getCurrentTrigger());
        assertEquals(3, calls.size());
    }
}
