package com.velvetec.client;

import java.util.ArrayList;
import java.util.List;

/**
 * The safe zones that PreLoadSafeZoneDataWorker fetched last.
 */
public final class SafeZoneCache {

    private static SafeZoneCache instance;

    private List<Object> safeZones = new ArrayList<>();

    public static synchronized SafeZoneCache getInstance() {
        if (instance == null) {
            instance = new SafeZoneCache();
        }
        return instance;
    }

    /** Replaces the cached safe zones with the given ones. */
    public synchronized void update(List<?> zones) {
        safeZones = new ArrayList<>(zones);
    }
}
