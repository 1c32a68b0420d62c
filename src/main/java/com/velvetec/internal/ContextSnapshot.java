package com.velvetec.internal;

/**
 * The snapshot of the app's context that a hidden class (56739) hands OnInitConfigLoader.
 */
public final class ContextSnapshot {
}
