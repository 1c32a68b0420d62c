/*
 * Gathers POSIX stat metadata for a caller-supplied list of filesystem paths and returns it as one
 * result object. collect narrows the generic input to a path list and hands it to getFileStats.
 * getFileStats calls Os.stat once per path and copies the stat fields into one record per file.
 * Paths that fail are logged as warnings and left out, so the returned list can be shorter than
 * the input.
 */
package com.velvetec.internal;

import android.content.Context;
import android.system.ErrnoException;
import android.system.Os;
import android.system.StructStat;

import com.velvetec.interfaces.ILogger;

import java.util.ArrayList;
import java.util.List;

public final class FileStatCollector extends BaseCollector {

    @Override
    protected final Clock collect(Context context, CollectorInput input) throws Exception {
        // Passing any other CollectorInput subtype fails here with ClassCastException.
        FileListInput fileListInput = (FileListInput) input;
        return getFileStats(fileListInput);
    }

    private FileStatResult getFileStats(FileListInput input) {
        FileStatResult result = new FileStatResult();
        List<FileStat> fileStatList = new ArrayList<>();
        List<String> paths = input.getPaths();

        // Empty input returns a result holding an empty list rather than null, the same shape as
        // when every path fails.
        if (paths.isEmpty()) {
            result.setFileStats(fileStatList);
            return result;
        }

        for (String filePath : paths) {
            try {
                // Os.stat follows symbolic links, so the recorded values describe the link target,
                // not the link itself.
                StructStat stat = Os.stat(filePath);

                FileStat fileStat = new FileStat(
                        filePath,
                        stat.st_atime,
                        stat.st_blksize,
                        stat.st_blocks,
                        stat.st_ctime,
                        stat.st_dev,
                        stat.st_gid,
                        stat.st_ino,
                        stat.st_mode,
                        stat.st_mtime,
                        stat.st_nlink,
                        stat.st_rdev,
                        stat.st_size,
                        stat.st_uid
                );

                fileStatList.add(fileStat);

            } catch (ErrnoException e) {
                // ErrnoException means the stat call itself failed, for example on a missing path
                // or denied access. The path is skipped and the loop moves on.
                logger.log(ILogger.Level.WARNING, false,
                        "Cannot access file: " + filePath + " - " + e.getMessage());
            } catch (Exception e) {
                // Any other failure is also logged and skipped, so one bad entry cannot abort
                // collection for the remaining paths.
                logger.log(ILogger.Level.WARNING, false,
                        "Error collecting file info for " + filePath + " - " + e.getMessage());
            }
        }

        result.setFileStats(fileStatList);
        return result;
    }
}
