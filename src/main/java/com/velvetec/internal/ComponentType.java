package com.velvetec.internal;

/**
 * The kind of an SDK component. No component in the tree names one.
 */
public enum ComponentType {
}
