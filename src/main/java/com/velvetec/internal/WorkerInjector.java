package com.velvetec.internal;

import android.content.Context;

import com.velvetec.devicedata2.core.workers.CollectDeviceDataWorker;
import com.velvetec.interfaces.ILogger;

import java.util.EnumMap;
import java.util.Map;

/**
 * Hands each CollectDeviceDataWorker the parts registered for the owner that it collects for. A
 * worker whose owner has nothing registered is left without them, and its doWork fails.
 */
public final class WorkerInjector {

    private static WorkerInjector instance;

    private final Map<CollectionType, Object[]> parts = new EnumMap<>(CollectionType.class);

    public static synchronized WorkerInjector getInstance(Context context) {
        if (instance == null) {
            instance = new WorkerInjector();
        }
        return instance;
    }

    public synchronized void register(CollectionType type, TriggerRegistry triggerRegistry,
            DeviceDataCollector collector, ResultSink resultSink, WorkerProvider workerProvider,
            ILogger logger) {
        parts.put(type, new Object[] {triggerRegistry, collector, resultSink, workerProvider, logger});
    }

    public synchronized void inject(CollectDeviceDataWorker worker, CollectionType type) {
        Object[] registered = parts.get(type);
        if (registered == null) {
            return;
        }
        worker.setTriggerRegistry((TriggerRegistry) registered[0]);
        worker.setDeviceDataCollector((DeviceDataCollector) registered[1]);
        worker.setResultSink((ResultSink) registered[2]);
        worker.setWorkerProvider((WorkerProvider) registered[3]);
        worker.setLogger((ILogger) registered[4]);
    }
}
