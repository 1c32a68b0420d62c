package com.velvetec.core;

import android.hardware.SensorEvent;

/** One reading of a sensor: its values and when it was taken. */
public final class SensorSample {
    public float[] values;
    public final long time;

    public SensorSample(SensorEvent event) {
        this.values = event.values.clone();
        this.time = System.currentTimeMillis();
    }
}
