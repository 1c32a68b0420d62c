package com.velvetec.client;

/**
 * The SDK configuration stored on the device, which a hidden class (14169) loads for
 * OnInitConfigLoader.
 */
public final class LoadedConfig {
}
