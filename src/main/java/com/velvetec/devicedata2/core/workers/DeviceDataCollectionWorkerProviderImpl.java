/*
 * Schedules device-data collection work for trigger events through WorkManager and reports
 * progress through CompletionCallback. collectDeviceData filters the registry's mandatory and
 * optional groups, makes one work request per surviving group, registers a result callback per
 * request and enqueues each list under a unique name built from owner; the callbacks count down
 * mandatoryRemaining and optionalRemaining under lock. Long-running events wait in a FIFO queue
 * guarded by its own monitor, one event at a time occupies currentLongRunningTrigger, and
 * drainLongRunningQueue starts the next event whenever the slot is freed. The cancel methods
 * cancel the same unique names and clear the matching slot.
 */
package com.velvetec.devicedata2.core.workers;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.velvetec.internal.CollectionType;
import com.velvetec.internal.ConditionEvaluator;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.TriggerEvent;
import com.velvetec.internal.TriggerRegistry;
import com.velvetec.internal.WorkerConfiguration;
import com.velvetec.internal.DeviceDataType;
import com.velvetec.internal.WorkerRegistration;
import com.velvetec.provider.base.CallbackRegistry;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.PoolDispatcher;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Inherits contextRef, workManager and registerCallback from CallbackRegistry; each registration
 * here is keyed by a work request's string id.
 */
public final class DeviceDataCollectionWorkerProviderImpl
        extends CallbackRegistry<TriggerEvent>
        implements DeviceDataCollectionWorkerProvider {

    /**
     * Supplies the mandatory, optional and long-running worker groups for a trigger and the
     * registration of each worker type.
     */
    private final TriggerRegistry triggerRegistry;
    /**
     * A non-null result from its evaluate call removes a worker in filterWorkers.
     */
    private final ConditionEvaluator conditionEvaluator;
    /**
     * Its name() suffixes every unique work name, keeping each owner's chains apart, and it is
     * passed to every work request.
     */
    private final CollectionType owner;

    /**
     * Holds pending long-running events in FIFO order, waiting to be enqueued one at a time.
     */
    private final Deque<PendingLongRunningEvent> pendingLongRunning = new ArrayDeque<>();

    /**
     * The trigger currently being processed as a long-running event.
     * Non-null while a long-running event or its dispatched workers are active.
     */
    private final AtomicReference<TriggerEvent> currentLongRunningTrigger =
            new AtomicReference<>();

    /**
     * Countdown for the current long-running event's workers.
     * On 0 → notify that the long-running workers have finished, clean up, drain the next event.
     */
    private final AtomicInteger longRunningRemaining = new AtomicInteger(0);

    /**
     * Countdown for the current event's mandatory workers.
     * When it hits 0, notify the caller via callback.onMandatoryDone().
     */
    final AtomicInteger mandatoryRemaining = new AtomicInteger(0);

    /**
     * Countdown for the current event's optional workers.
     * When it hits 0, notify the caller via callback.onOptionalDone().
     */
    final AtomicInteger optionalRemaining = new AtomicInteger(0);

    /**
     * The trigger currently being processed (non-null while a trigger's mandatory
     * or optional workers are still running).
     */
    private final AtomicReference<TriggerEvent> currentTrigger =
            new AtomicReference<>();

    /**
     * Mutex guarding the countdown checks and the resets of the current trigger.
     */
    final Object lock = new Object();


    /**
     * The context goes to CallbackRegistry; enqueueUniqueWork later reads the inherited contextRef
     * and throws if it is null.
     */
    public DeviceDataCollectionWorkerProviderImpl(Context context,
                                                  TriggerRegistry            triggerRegistry,
                                                  ConditionEvaluator         conditionEvaluator,
                                                  CollectionType             owner) {
        super(context);
        this.triggerRegistry = triggerRegistry;
        this.conditionEvaluator   = conditionEvaluator;
        this.owner           = owner;
    }

    // -------------------------------------------------------------------------
    // DeviceDataCollectionWorkerProvider implementation
    // -------------------------------------------------------------------------

    @Override
    public final void collectDeviceData(TriggerEvent                  trigger,
                                        CompletionCallback callback) throws Exception {
        // Set before filtering so cancelWorkers and getCurrentTrigger see this trigger while
        // requests are built; it is cleared on the empty path below or by the result callbacks
        // once both counters are at zero.
        currentTrigger.set(trigger);

        // Groups whose workers are all filtered out disappear here, so a trigger whose groups are
        // all unavailable takes the same path as one with no groups.
        List<WorkerConfiguration.WorkerGroup> validMandatory =
                filterValid(triggerRegistry.getMandatoryGroups(trigger));
        List<WorkerConfiguration.WorkerGroup> validOptional =
                filterValid(triggerRegistry.getOptionalGroups(trigger));
        // One request per group, tagged with the prefix plus the group name, so a group named g
        // gets the tag mandatory_g.
        List<OneTimeWorkRequest> mandatoryRequests =
                buildRequests(trigger, validMandatory, "mandatory_");
        List<OneTimeWorkRequest> optionalRequests =
                buildRequests(trigger, validOptional, "optional_");

        boolean mandatoryEmpty = mandatoryRequests.isEmpty();
        boolean optionalEmpty = optionalRequests.isEmpty();

        // With nothing to run both callbacks fire synchronously and no counters or result
        // callbacks are touched.
        if (mandatoryEmpty && optionalEmpty) {
            currentTrigger.set(null);
            callback.onMandatoryDone();
            callback.onOptionalDone();
            return;
        }

        // Counters are set before anything is enqueued. Example: 2 mandatory and 0 optional
        // requests set 2 and 0; onOptionalDone fires below at once, and the second mandatory
        // result takes the count from 1 to 0.
        mandatoryRemaining.set(mandatoryRequests.size());
        optionalRemaining.set(optionalRequests.size());

        if (!mandatoryEmpty) {
            for (WorkRequest request : mandatoryRequests) {
                // Each request gets its own MandatoryWorkCallback sharing the caller's callback,
                // so onMandatoryDone fires when the shared counter reaches zero.
                registerCallback(request.getStringId(), new MandatoryWorkCallback(this, callback));
            }
            // If the context is gone this throws to the caller after the callbacks are registered
            // and the counters set, and currentTrigger stays set.
            enqueueUniqueWork(
                    mandatoryRequests,
                    "mandatory_collect_device_data_worker_" + owner.name(),
                    PoolDispatcher.DEFAULT
            );
        } else {
            // Only optional work exists, so the mandatory phase is reported done immediately.
            callback.onMandatoryDone();
        }

        if (!optionalEmpty) {
            for (WorkRequest request : optionalRequests) {
                registerCallback(request.getStringId(), new OptionalWorkCallback(this, callback));
            }
            enqueueUniqueWork(
                    optionalRequests,
                    "optional_collect_device_data_worker_" + owner.name(),
                    PoolDispatcher.DEFAULT
            );
        } else {
            // Only mandatory work was enqueued, so the optional phase is reported done
            // immediately.
            callback.onOptionalDone();
        }
    }

    @Override
    public final void enqueueLongRunning(TriggerEvent                  trigger,
                                         CompletionCallback callback) {
        // A null group list returns at once without touching the queue; an empty list is queued
        // and completes inside drainLongRunningQueue because it yields no requests.
        if (triggerRegistry.getLongRunningGroups(trigger) == null) {
            callback.onLongRunningDone();
            return;
        }

        // The check, the add and the possible drain all run under this monitor;
        // drainLongRunningQueue enters it again, which Java's reentrant monitors allow.
        synchronized (pendingLongRunning) {
            PendingLongRunningEvent pending = new PendingLongRunningEvent(trigger, callback);
            TriggerEvent     incomingId   = pending.getTrigger();

            // Skip if this trigger is already tracked (dedup guard).
            boolean alreadyActive = currentLongRunningTrigger.get() == incomingId;
            // Duplicates are found by reference identity against the active slot and every queued
            // event; a duplicate is not queued and its callback is not kept.
            if (!alreadyActive) {
                for (PendingLongRunningEvent existing : pendingLongRunning) {
                    if (existing.getTrigger() == incomingId) {
                        alreadyActive = true;
                        break;
                    }
                }
            }

            if (!alreadyActive) {
                pendingLongRunning.addLast(pending);
            }

            // If nothing is currently running, kick off draining.
            if (currentLongRunningTrigger.get() == null) {
                // Draining starts only when the slot is empty; otherwise the observer of the
                // active event or cancelLongRunning drains later.
                drainLongRunningQueue();
            }
        }
    }

    /**
     * Enqueues the list as one unique-named group with the REPLACE policy on the given dispatcher;
     * a cleared context is reported as a checked Exception.
     */
    private void enqueueUniqueWork(
            final List<OneTimeWorkRequest> requests,
            final String uniqueName,
            final PoolDispatcher dispatcher
    ) throws Exception {
        final Context context = contextRef.get();
        if (context == null) {
            throw new Exception("null context, " +
                    "failed to enqueue work requests in DeviceDataCollectionWorkerProviderImpl");
        }

        WorkManager
                .getInstance(context)
                .beginUniqueWork(
                        uniqueName,
                        ExistingWorkPolicy.REPLACE,
                        requests,
                        dispatcher)
                .enqueue();

        requests.size();
    }

    /**
     * Loops until one event has its requests enqueued or the queue is empty; events that yield no
     * requests, or whose enqueue fails, are completed and skipped in the same call.
     */
    private void drainLongRunningQueue() {
        try {
            // Takes queued events until one has its workers enqueued.
            while (true) {
                final PendingLongRunningEvent event;
                synchronized (pendingLongRunning) {
                    event = pendingLongRunning.pollFirst();
                }

                if (event == null) {
                    return;
                }
                final TriggerEvent trigger = event.getTrigger();

                // Claimed before requests are built, so enqueueLongRunning sees the slot busy and
                // only queues.
                currentLongRunningTrigger.set(trigger);

                final List<WorkerConfiguration.WorkerGroup> validLongRunning =
                        filterValid(triggerRegistry.getLongRunningGroups(trigger));
                final List<OneTimeWorkRequest> requests =
                        buildRequests(trigger, validLongRunning, "long_running_");

                // Example: a trigger whose long-running workers were all filtered out yields no
                // requests; its callback fires, the slot is cleared and the next event is polled.
                if (requests.isEmpty()) {
                    final CompletionCallback cb = event.getCallback();
                    if (cb != null) {
                        cb.onLongRunningDone();
                    }

                    synchronized (pendingLongRunning) {
                        currentLongRunningTrigger.set(null);
                    }
                    // Continue loop — drain next pending event.
                    continue;
                }

                try {
                    // The counter and the observers are set up before enqueueing so every result
                    // is counted against this event.
                    longRunningRemaining.set(requests.size());
                    enqueueLongRunningWork(requests, event.getCallback());

                    enqueueUniqueWork(
                            requests,
                            "long_running_collect_device_data_worker_" + owner.name(),
                            PoolDispatcher.IO);
                } catch (Exception e) {
                    // The failed event completes and frees the slot, so the queue can advance.
                    final CompletionCallback failedCb = event.getCallback();
                    if (failedCb != null) {
                        failedCb.onLongRunningDone();
                    }
                    synchronized (pendingLongRunning) {
                        currentLongRunningTrigger.set(null);
                    }
                    // Logs the failure through a reflectively resolved logger, then moves on to the next event.
                    Object[] formatArgs = {trigger, e.getMessage()};
                    try {
                        // Arguments for the resolved static method: the exception, a false flag, a
                        // message pattern and its format arguments.
                        Object[] logArgs = new Object[4];
                        logArgs[3] = formatArgs;
                        logArgs[2] = "Failed to enqueue long-running work requests for trigger event: {0}. Details: {1}";
                        logArgs[1] = false;
                        logArgs[0] = e;
                        // The Method is resolved once and cached in ReflectionCache.methodCache
                        // under a fixed key; later failures reuse it.
                        Object logMethod = ReflectionCache.methodCache.get(-2120539436);
                        if (logMethod == null) {
                            logMethod = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getJumpTapTimeout()
                                    >> 16) + 14374, (char) TextUtils.indexOf("", "", 0, 0),
                                    TextUtils.lastIndexOf("", '0', 0) + 35))
                                    .getMethod("getObbDir", Throwable.class, boolean.class, String.class,
                                    Object[].class);
                            ReflectionCache.methodCache.put(-2120539436, logMethod);
                        }
                        ((Method) logMethod).invoke(null, logArgs);
                        // Reached only after logging succeeds. The failed event's callback has
                        // been invoked and the next event is tried.
                        continue;
                    } catch (Throwable invokeError) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException, so
                        // its cause is rethrown when present; that ends the loop with the slot
                        // already cleared and later events still queued.
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                }

                // Workers are running now; their completion observer drains the next event.
                return;
            } // end while(true)
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called by the completion observer when all long-running workers for the current trigger
     * have finished. Clears currentLongRunningTrigger so the queue can advance.
     */
    final void clearLongRunningTrigger(TriggerEvent trigger) {
        // Sets the slot to null whatever trigger is passed; the observer passes null.
        currentLongRunningTrigger.set(null);
    }

    @Override
    public final void cancelWorkers(TriggerEvent trigger) {
        try {
            try {
                // Acts only when the given trigger is the same object as the current one;
                // otherwise the call does nothing.
                if (trigger != currentTrigger.get()) {
                    return;
                }
                // Both phases are cancelled by their unique names; mandatoryRemaining and
                // optionalRemaining keep their values.
                workManager.cancelUniqueWork(
                        "mandatory_collect_device_data_worker_" + owner.name());
                workManager.cancelUniqueWork(
                        "optional_collect_device_data_worker_" + owner.name());
                // Clear current trigger tracking.
                synchronized (lock) {
                    currentTrigger.set(null);
                }
            } catch (Exception e) {
                // Logs the failure through a reflectively resolved logger.
                Object[] formatArgs = {e.getMessage()};
                try {
                    // Same logging route as in drainLongRunningQueue, with three arguments and no
                    // flag.
                    Object[] logArgs = new Object[3];
                    logArgs[2] = formatArgs;
                    logArgs[1] = "Cannot cancel workers. Details: {0}";
                    logArgs[0] = e;
                    // Cached under its own key, separate from the four-argument method.
                    Object logMethod = ReflectionCache.methodCache.get(163182530);
                    if (logMethod == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        float minVolume = AudioTrack.getMinVolume();
                        logMethod = ((Class) ReflectionCache.resolveClass((maxVolume > 0.0F ? 1
                                : maxVolume == 0.0F ? 0 : -1) + 14373,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 34 - Color.argb(0, 0, 0, 0)))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.methodCache.put(163182530, logMethod);
                    }
                    ((Method) logMethod).invoke(null, logArgs);
                } catch (Throwable invokeError) {
                    // Unwraps InvocationTargetException as in drainLongRunningQueue, so a logging
                    // failure leaves this method unchecked.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void cancelLongRunning(TriggerEvent trigger) {
        // Held for the whole cancellation; the drain at the end re-enters it.
        synchronized (pendingLongRunning) {
            TriggerEvent activeTrigger = currentLongRunningTrigger.get();

            // Identity comparison: the running job is cancelled only for the exact active
            // TriggerEvent object.
            if (trigger == activeTrigger) {
                // Cancel the actual running WorkManager job for the active trigger.
                workManager.cancelUniqueWork(
                        "long_running_collect_device_data_worker_" + owner.name());
            }

            // Remove the specific trigger from the pending queue regardless.
            Iterator<PendingLongRunningEvent> it = pendingLongRunning.iterator();
            // Removes every queued entry whose trigger is this same object.
            while (it.hasNext()) {
                if (it.next().getTrigger() == trigger) {
                    it.remove();
                }
            }

            // If the active event was cancelled, free the slot and drain the next item.
            if (trigger == activeTrigger) {
                // longRunningRemaining is not reset; the next drained event sets it before its
                // requests are enqueued.
                currentLongRunningTrigger.set(null);
                drainLongRunningQueue();
            }
        }
    }

    @Override
    public final TriggerEvent getCurrentTrigger() {
        // Covers mandatory and optional processing only; long-running work is tracked in
        // currentLongRunningTrigger.
        return currentTrigger.get();
    }

    /**
     * Clears whatever trigger is passed; both result callbacks pass null and call it only when
     * both counters are at zero or below.
     */
    final void clearCurrentTrigger(TriggerEvent trigger) {
        currentTrigger.set(null);
    }

    /**
     * Filters the workers of each group and drops the groups left without workers.
     */
    private List<WorkerConfiguration.WorkerGroup> filterValid(
            List<WorkerConfiguration.WorkerGroup> configs) {

        // Null or empty input yields an immutable empty list, which buildRequests turns into no
        // requests.
        if (configs == null || configs.isEmpty()) {
            return Collections.emptyList();
        }

        List<WorkerConfiguration.WorkerGroup> result = new ArrayList<>();
        for (WorkerConfiguration.WorkerGroup config : configs) {
            // A null group and a group whose workers all fail the checks both come back null and
            // are dropped; a group with a null or empty worker list is kept as it is.
            WorkerConfiguration.WorkerGroup filteredConfig = filterWorkers(config);
            if (filteredConfig != null) {
                result.add(filteredConfig);
            }
        }
        return result;
    }

    /**
     * Keeps only the workers of a group that are available and for which the evaluator
     * returns null. Returns null if no workers remain after filtering; a null group or
     * one without workers is returned unchanged.
     */
    private WorkerConfiguration.WorkerGroup filterWorkers(WorkerConfiguration.WorkerGroup config) {
        // Returning the original keeps workerless groups, and buildRequests still makes one
        // request for each of them.
        if (config == null || config.getWorkers() == null || config.getWorkers().isEmpty()) {
            return config;
        }

        List<DeviceDataType> originalWorkers = config.getWorkers();
        List<DeviceDataType> filteredWorkers = new ArrayList<>();

        for (DeviceDataType worker : originalWorkers) {
            WorkerRegistration registration = triggerRegistry.getRegistration(worker);

            // Workers without a registration, or whose registration is not available, are dropped.
            if (registration != null && registration.isAvailable()) {
                // Example: for workers A, B, C where A has no registration and B's evaluation
                // returns non-null, the result is a new group [C] under the original name.
                if (conditionEvaluator.evaluate(
                        worker,
                        registration.getCondition(),
                        registration.getConditionConfig()
                ) != null) {
                    registration.getCondition();
                    continue;
                }

                filteredWorkers.add(worker);
            }
        }

        if (filteredWorkers.isEmpty()) {
            return null;
        }

        // A new group is built, so the input group's worker list is left unchanged.
        return new WorkerConfiguration.WorkerGroup(filteredWorkers, config.getName());
    }

    private List<OneTimeWorkRequest> buildRequests(
            TriggerEvent trigger,
            List<WorkerConfiguration.WorkerGroup> configs,
            String tagPrefix
    ) {
        if (configs == null || configs.isEmpty()) return Collections.emptyList();
        List<OneTimeWorkRequest> result = new ArrayList<>();
        for (WorkerConfiguration.WorkerGroup config : configs) {
            // Passes the trigger, the prefix joined to the group name, the group's worker types
            // and owner; one request per group.
            result.add(CollectDeviceDataWorker.createWorkRequest(
                    trigger,
                    tagPrefix + config.getName(),
                    config.getWorkers(),
                    owner
            ));
        }
        return result;
    }


    /**
     * Observes each long-running work request; when the last one finishes, clears the
     * long-running trigger, fires `callback.onLongRunningDone()` and drains the next
     * queued event via `drainLongRunningQueue()`.
     */
    private void enqueueLongRunningWork(
            List<OneTimeWorkRequest> requests,
            CompletionCallback callback
    ) {
        // Each request gets its own observer, but all share longRunningRemaining and the caller's
        // callback.
        for (WorkRequest request : requests) {
            registerCallback(request.getStringId(),
                    new com.velvetec.provider.base.ResultCallback<WorkInfo>() {
                    @Override
                    public final void onResult(WorkInfo workInfo) {
                        // Takes lock first, then the queue monitor; the drain called inside runs
                        // with both held.
                        synchronized (lock) {
                            // Example: with 3 requests the third result takes the count from 1 to
                            // 0; the slot is cleared before the callback and the drain, so the
                            // drain can claim it for the next event.
                            if (longRunningRemaining.decrementAndGet() <= 0) {
                                synchronized (pendingLongRunning) {
                                    clearLongRunningTrigger(null);
                                    callback.onLongRunningDone();
                                    drainLongRunningQueue();
                                }
                            }
                        }
                    }
            });
        }
    }

    // Rethrows a throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass through
        // undeclared; the declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
