package com.velvetec.internal;

import java.util.List;

/**
 * The files whose stat FileStatCollector reads.
 */
public final class FileListInput extends CollectorInput {
    private final List<String> paths;

    public FileListInput(List<String> paths) {
        this.paths = paths;
    }

    public List<String> getPaths() {
        return this.paths;
    }
}
