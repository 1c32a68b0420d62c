package com.velvetec.core;

/**
 * The processors and memory of the running VM.
 */
public final class RuntimeInfo {
    private int processors;
    private long maxMemory;
    private long totalMemory;
    private long freeMemory;

    public static RuntimeInfo collect() {
        Runtime runtime = Runtime.getRuntime();
        RuntimeInfo info = new RuntimeInfo();
        info.processors = runtime.availableProcessors();
        info.maxMemory = runtime.maxMemory();
        info.totalMemory = runtime.totalMemory();
        info.freeMemory = runtime.freeMemory();
        return info;
    }
}
