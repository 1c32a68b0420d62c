/*
 * Defines a final-stage worker that logs its job id with its input data and then reports success,
 * passing that same input data through unchanged as its output.
 */
package com.velvetec.platform.workmanager.base;

import android.content.Context;

import com.velvetec.workmanager.datatypes.WorkerParameters;
import com.velvetec.util.Logger;
import com.velvetec.workmanager.Worker;

public class BaseFinalStageWorker extends Worker {

    public BaseFinalStageWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        String logMsg = "BaseFinalStageWorker with jobID : " + getId() + " and Data :" + getInputData();
        Logger.logInfo(logMsg);
        return Result.success(getInputData());
    }
}
