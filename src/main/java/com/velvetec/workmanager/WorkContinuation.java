/*
 * Abstract chain of work requests. Subclasses start, stop, cancel and enqueue the chain, report
 * its WorkInfo list as LiveData, and append further work through then.
 */
package com.velvetec.workmanager;

import com.velvetec.internal.WorkRepository;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.Collections;
import java.util.List;

public abstract class WorkContinuation {

    public abstract boolean startWorkContinuation();
    public abstract boolean stopWorkContinuation();
    public abstract boolean cancelWorkContinuation();
    public abstract boolean isRunning();

    public abstract void enqueue();

    public abstract WorkRepository.LiveData<List<WorkInfo>> getWorkInfosLiveData();

    public final WorkContinuation then(OneTimeWorkRequest work) {
        return then(Collections.singletonList(work));
    }

    public abstract WorkContinuation then(List<OneTimeWorkRequest> work);

    public static WorkContinuation combine(List<WorkContinuation> continuations) {
        // The first continuation in the list combines them all, so an empty list throws
        // IndexOutOfBoundsException.
        return continuations.get(0).combineWith(continuations);
    }

    protected abstract WorkContinuation combineWith(List<WorkContinuation> continuations);
}
