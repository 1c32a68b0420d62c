package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.internal.ObservableWorkManager;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.PoolDispatcher;

import java.util.List;
import java.util.UUID;

/**
 * Starts and cancels work. One instance serves the whole process and runs the work in it.
 */
public abstract class WorkManager {

    private static WorkManager instance;

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new ObservableWorkManager(context.getApplicationContext());
        }
        return instance;
    }

    public abstract WorkContinuation beginWith(OneTimeWorkRequest work);

    public abstract WorkContinuation beginUniqueWork(String uniqueWorkName,
            ExistingWorkPolicy existingWorkPolicy, OneTimeWorkRequest work);

    public abstract WorkContinuation beginUniqueWork(String uniqueWorkName,
            ExistingWorkPolicy existingWorkPolicy, List<OneTimeWorkRequest> work,
            PoolDispatcher dispatcher);

    public abstract void cancelUniqueWork(String uniqueWorkName);

    public abstract void cancelWorkById(UUID id);
}
