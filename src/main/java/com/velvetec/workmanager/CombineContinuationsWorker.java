/*
 * Worker that succeeds at once, returning its input data unchanged as its output.
 */
package com.velvetec.workmanager;

import android.content.Context;

import com.velvetec.workmanager.datatypes.WorkerParameters;

public class CombineContinuationsWorker extends Worker {

    public CombineContinuationsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    // Passes the input data through as the output
    @Override
    public Result doWork()
    {
        return Result.success(getInputData());
    }
}
