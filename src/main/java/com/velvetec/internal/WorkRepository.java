package com.velvetec.internal;

import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.PoolDispatcher;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * The in-memory store of enqueued work: each request's state, output, prerequisites and unique
 * name, and an observable per work id that sees every change of state.
 */
public final class WorkRepository {

    private final WorkDatabase database;
    private final Map<String, Entry> entries = new HashMap<>();
    private final Map<String, List<String>> uniqueNames = new HashMap<>();
    private final Map<String, LiveData<WorkInfo>> observables = new HashMap<>();

    WorkRepository(WorkDatabase database) {
        this.database = database;
    }

    /**
     * Stores the request as ENQUEUED when all its prerequisites succeeded, FAILED or CANCELLED when
     * one of them did (an unknown one counts as cancelled), else BLOCKED. Returns that state.
     */
    public WorkInfo.State insert(WorkRequest request, Set<String> prerequisites, String uniqueName) {
        String id = request.getStringId();
        WorkInfo.State state;
        synchronized (this) {
            Entry entry = new Entry(request.getWorkSpec(), new ArrayList<>(prerequisites));
            entries.put(id, entry);
            for (String prerequisite : prerequisites) {
                Entry parent = entries.get(prerequisite);
                if (parent != null) {
                    parent.dependents.add(id);
                }
            }
            if (uniqueName != null) {
                uniqueNames.computeIfAbsent(uniqueName, name -> new ArrayList<>()).add(id);
            }
            entry.state = stateAfterPrerequisites(entry);
            state = entry.state;
        }
        publish(id);
        return state;
    }

    public synchronized WorkInfo.State getStateById(String id) {
        Entry entry = entries.get(id);
        return entry == null ? null : entry.state;
    }

    public synchronized WorkSpec getSpec(String id) {
        Entry entry = entries.get(id);
        return entry == null ? null : entry.spec;
    }

    public synchronized List<String> getUnfinishedIds(String uniqueName) {
        List<String> unfinished = new ArrayList<>();
        for (String id : uniqueNames.getOrDefault(uniqueName, new ArrayList<>())) {
            if (!entries.get(id).state.isFinished()) {
                unfinished.add(id);
            }
        }
        return unfinished;
    }

    /**
     * Moves ENQUEUED work to RUNNING and returns its input: its own input data, overwritten by the
     * outputs of its prerequisites in their order. Returns null for work in any other state.
     */
    Data markRunning(String id) {
        Data.Builder input = new Data.Builder();
        synchronized (this) {
            Entry entry = entries.get(id);
            if (entry == null || entry.state != WorkInfo.State.ENQUEUED) {
                return null;
            }
            entry.state = WorkInfo.State.RUNNING;
            input.putAll(entry.spec.inputData);
            for (String prerequisite : entry.prerequisites) {
                input.putAll(entries.get(prerequisite).output);
            }
        }
        publish(id);
        return input.build();
    }

    /**
     * Records the result of running work, settles its blocked dependents and starts those that
     * became ready. A result that arrives after the work was cancelled or stopped is dropped.
     */
    void finish(String id, Worker.Result result, PoolDispatcher dispatcher) {
        List<String> changed = new ArrayList<>();
        List<String> ready = new ArrayList<>();
        synchronized (this) {
            Entry entry = entries.get(id);
            if (entry.state != WorkInfo.State.RUNNING) {
                return;
            }
            entry.output = result.getOutputData();
            entry.state = result instanceof Worker.Result.Success
                    ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED;
            changed.add(id);
            settleDependents(entry, changed, ready);
        }
        database.onWorkFinished(id, ready, dispatcher);
        publish(changed);
    }

    /**
     * Cancels the work and everything that depends on it, unless already finished. Returns the
     * ids it cancelled.
     */
    List<String> cancel(String id) {
        List<String> changed = new ArrayList<>();
        synchronized (this) {
            Entry entry = entries.get(id);
            if (entry != null && !entry.state.isFinished()) {
                entry.state = WorkInfo.State.CANCELLED;
                changed.add(id);
                settleDependents(entry, changed, new ArrayList<>());
            }
        }
        publish(changed);
        return changed;
    }

    /**
     * Puts RUNNING work back to ENQUEUED, so that it can be started again.
     */
    void requeue(String id) {
        synchronized (this) {
            Entry entry = entries.get(id);
            if (entry == null || entry.state != WorkInfo.State.RUNNING) {
                return;
            }
            entry.state = WorkInfo.State.ENQUEUED;
        }
        publish(id);
    }

    public synchronized LiveData<WorkInfo> observe(String id) {
        return observables.computeIfAbsent(id, key -> new LiveData<>());
    }

    private void settleDependents(Entry entry, List<String> changed, List<String> ready) {
        for (String dependentId : entry.dependents) {
            Entry dependent = entries.get(dependentId);
            if (dependent.state != WorkInfo.State.BLOCKED) {
                continue;
            }
            dependent.state = stateAfterPrerequisites(dependent);
            if (dependent.state == WorkInfo.State.BLOCKED) {
                continue;
            }
            changed.add(dependentId);
            if (dependent.state == WorkInfo.State.ENQUEUED) {
                ready.add(dependentId);
            } else {
                settleDependents(dependent, changed, ready);
            }
        }
    }

    private WorkInfo.State stateAfterPrerequisites(Entry entry) {
        boolean blocked = false;
        for (String prerequisite : entry.prerequisites) {
            Entry parent = entries.get(prerequisite);
            WorkInfo.State state = parent == null ? WorkInfo.State.CANCELLED : parent.state;
            if (state == WorkInfo.State.FAILED || state == WorkInfo.State.CANCELLED) {
                return state;
            }
            blocked |= state != WorkInfo.State.SUCCEEDED;
        }
        return blocked ? WorkInfo.State.BLOCKED : WorkInfo.State.ENQUEUED;
    }

    private void publish(List<String> ids) {
        for (String id : ids) {
            publish(id);
        }
    }

    /**
     * Tells the work's observers its current state, once per change of state.
     */
    private void publish(String id) {
        LiveData<WorkInfo> observable = observe(id);
        synchronized (observable) {
            WorkInfo info;
            synchronized (this) {
                Entry entry = entries.get(id);
                info = new WorkInfo(entry.state, entry.output);
            }
            WorkInfo last = observable.getValue();
            if (last == null || last.getState() != info.getState()) {
                observable.postValue(info);
            }
        }
    }

    private static final class Entry {
        final WorkSpec spec;
        final List<String> prerequisites;
        final List<String> dependents = new ArrayList<>();
        WorkInfo.State state;
        Data output = new Data.Builder().build();

        Entry(WorkSpec spec, List<String> prerequisites) {
            this.spec = spec;
            this.prerequisites = prerequisites;
        }
    }

    /**
     * An observable value. An observer added after a value was posted is called with it at once.
     */
    public static class LiveData<T> extends Observable {

        // Read without the lock, so that an observer of one work may read another's state
        private volatile T value;

        public synchronized void addWorkObserver(Observer observer) {
            addObserver(observer);
            if (value != null) {
                observer.update(this, value);
            }
        }

        synchronized void postValue(T newValue) {
            value = newValue;
            setChanged();
            notifyObservers(newValue);
        }

        public T getValue() {
            return value;
        }
    }
}
