package com.velvetec.core;

import android.hardware.SensorEvent;

// One reading of a sensor, as SensorCollector records it into a SensorHistory.
public final class SensorSample {
    public float[] values;
    public final long time;

    public SensorSample(SensorEvent event) {
        this.values = event.values.clone();
        this.time = event.timestamp;
    }
}
