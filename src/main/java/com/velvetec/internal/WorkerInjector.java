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

    private final Map<CollectionType, Parts> parts = new EnumMap<>(CollectionType.class);

    public static synchronized WorkerInjector getInstance(Context context) {
        if (instance == null) {
            instance = new WorkerInjector();
        }
        return instance;
    }

    public synchronized void register(CollectionType type, TriggerRegistry triggerRegistry,
            DeviceDataCollector collector, ResultSink resultSink, WorkerProvider workerProvider,
            ILogger logger) {
        parts.put(type, new Parts(triggerRegistry, collector, resultSink, workerProvider, logger));
    }

    public synchronized void inject(CollectDeviceDataWorker worker, CollectionType type) {
        Parts registered = parts.get(type);
        if (registered == null) {
            return;
        }
        worker.setTriggerRegistry(registered.triggerRegistry);
        worker.setDeviceDataCollector(registered.collector);
        worker.setResultSink(registered.resultSink);
        worker.setWorkerProvider(registered.workerProvider);
        worker.setLogger(registered.logger);
    }

    private static final class Parts {
        final TriggerRegistry triggerRegistry;
        final DeviceDataCollector collector;
        final ResultSink resultSink;
        final WorkerProvider workerProvider;
        final ILogger logger;

        Parts(TriggerRegistry triggerRegistry, DeviceDataCollector collector, ResultSink resultSink,
                WorkerProvider workerProvider, ILogger logger) {
            this.triggerRegistry = triggerRegistry;
            this.collector = collector;
            this.resultSink = resultSink;
            this.workerProvider = workerProvider;
            this.logger = logger;
        }
    }
}
