package com.velvetec.internal;

/**
 * The snapshot of the device's environment that a hidden class (56739) hands OnInitConfigLoader.
 */
public final class EnvironmentSnapshot {
}
