package com.velvetec.core;

import android.os.Environment;

/**
 * The state of the device's shared storage.
 */
public final class EnvironmentInfo {
    private String storageState;
    private boolean storageEmulated;
    private boolean storageRemovable;

    public static EnvironmentInfo collect() {
        EnvironmentInfo info = new EnvironmentInfo();
        info.storageState = Environment.getExternalStorageState();
        info.storageEmulated = Environment.isExternalStorageEmulated();
        info.storageRemovable = Environment.isExternalStorageRemovable();
        return info;
    }
}
