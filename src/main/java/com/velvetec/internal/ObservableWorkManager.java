package com.velvetec.internal;

import android.content.Context;

import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.PoolDispatcher;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The process's WorkManager: chains are WorkContinuationImpl continuations over one WorkDatabase, and each
 * work id can be observed.
 */
public final class ObservableWorkManager extends WorkManager {

    private final WorkDatabase database;

    public ObservableWorkManager(Context context) {
        database = new WorkDatabase(context);
    }

    @Override
    public WorkContinuation beginWith(OneTimeWorkRequest work) {
        return new WorkContinuationImpl(database, Collections.singletonList(work));
    }

    @Override
    public WorkContinuation beginUniqueWork(String uniqueWorkName,
            ExistingWorkPolicy existingWorkPolicy, OneTimeWorkRequest work) {
        return new WorkContinuationImpl(database, uniqueWorkName, existingWorkPolicy,
                Collections.singletonList(work));
    }

    @Override
    public WorkContinuation beginUniqueWork(String uniqueWorkName,
            ExistingWorkPolicy existingWorkPolicy, List<OneTimeWorkRequest> work,
            PoolDispatcher dispatcher) {
        return new WorkContinuationImpl(database, uniqueWorkName, existingWorkPolicy, work, dispatcher);
    }

    @Override
    public void cancelUniqueWork(String uniqueWorkName) {
        database.cancelUniqueWork(uniqueWorkName);
    }

    @Override
    public void cancelWorkById(UUID id) {
        database.cancelWorkById(id);
    }

    public WorkRepository.LiveData<WorkInfo> getWorkInfoObservable(String id) {
        return database.getWorkStore().observe(id);
    }
}
