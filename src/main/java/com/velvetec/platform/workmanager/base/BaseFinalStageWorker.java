package com.velvetec.platform.workmanager.base;

import android.content.Context;

import com.velvetec.internal.WorkerParams;
import com.velvetec.platform.logger.Logger;
import com.velvetec.platform.workmanager.Worker;

public class BaseFinalStageWorker extends Worker {

    public BaseFinalStageWorker(Context appContext, WorkerParams workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        String logMsg = "BaseFinalStageWorker with jobID : " + getId() + " and Data :" + getInputData();
        Logger.cancel(logMsg);
        return Result.success(getInputData());
    }
}
