package com.velvetec.platform.logger;

import android.content.Context;

import com.velvetec.internal.FileLogWriter;
import com.velvetec.internal.LogFileStore;
import com.velvetec.util.SystemServiceFetcher;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

/**
 * LoggerWorker is an implementation of WorkManager's Worker class. It writes logs to file in a
 * background job managed by WorkManager.
 */
public class LoggerWorker extends Worker {

    private static final String LOG_FILE_NAME_KEY = "log_file_name_key";
    private static final String LOGS_KEY = "logs_key";
    private static final String IS_APPEND_KEY = "is_append_key";
    private static final String IS_ENCRYPTED_KEY = "is_encrypted_key";

    public LoggerWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Builder method to wrap inputs to worker and create a OneTimeWorkRequest
     */
    public static OneTimeWorkRequest buildRequest(String fileName,
                                           String [] logs,
                                           boolean isEncrypted){
        Data inObj = new Data.Builder()
                .putString(LOG_FILE_NAME_KEY, fileName)
                .putStringArray(LOGS_KEY, logs)
                .putBoolean(IS_APPEND_KEY, Boolean.TRUE)
                .putBoolean(IS_ENCRYPTED_KEY, isEncrypted).build();
        OneTimeWorkRequest out = new OneTimeWorkRequest.Builder(LoggerWorker.class).setInputData(inObj).build();
        return out;
    }

    /**
     * Where the actual work happens. It takes in an input object which contains the file name,
     * the logs to write and append and encryption options, and writes the logs to the file.
     *
     * @return Result: result of work
     */
    @Override
    public Worker.Result doWork() {
        Data dataSource = getInputData();
        try {
            String fileToWrite= dataSource.getString(LOG_FILE_NAME_KEY);
            String [] logsToWrite = dataSource.getStringArray(LOGS_KEY);
            boolean isAppend = dataSource.getBoolean(IS_APPEND_KEY, true);
            boolean isEncrypted = dataSource.getBoolean(IS_ENCRYPTED_KEY, false);
            Context context = SystemServiceFetcher.getContext();
            if(isEncrypted){
                FileLogWriter.getInstance(context).writeEncrypted(context, fileToWrite, isAppend, logsToWrite);
            }else{
                LogFileStore.writeLogs(context, fileToWrite, logsToWrite);
            }
        } catch (Exception e) {
            PlatformLogger.logException(e,"An error occurred while writing logs to file");
        }
        return Worker.Result.success();
    }
}
