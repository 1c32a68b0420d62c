package com.velvetec.client;

/**
 * Which sensors SensorCollector records, and how: for each, its change threshold, how long it keeps
 * samples, its rate and whether it is on. SensorCollector.loadPoints takes it; nothing in this tree
 * calls loadPoints or implements it.
 */
public interface SensorSettings {
    float accelerometerThreshold();

    long accelerometerDuration();

    int accelerometerRate();

    boolean isAccelerometerEnabled();

    float gyroscopeThreshold();

    long gyroscopeDuration();

    int gyroscopeRate();

    boolean isGyroscopeEnabled();

    float magneticFieldThreshold();

    long magneticFieldDuration();

    int magneticFieldRate();

    boolean isMagneticFieldEnabled();

    float lightThreshold();

    long lightDuration();

    int lightRate();

    boolean isLightEnabled();

    long pressureDuration();

    int pressureRate();

    boolean isPressureEnabled();

    float pressureCallbackMode();

    float pressureCallbackOptions();
}
