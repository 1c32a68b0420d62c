package com.velvetec.internal;

import java.util.List;

/**
 * The stats of the files that could be read, in input order.
 */
public final class FileStatResult extends ResultData {
    private List<FileStat> fileStats;

    public void setFileStats(List<FileStat> fileStats) {
        this.fileStats = fileStats;
    }

    public List<FileStat> getFileStats() {
        return this.fileStats;
    }
}
