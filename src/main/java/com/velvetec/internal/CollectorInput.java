package com.velvetec.internal;

/**
 * Base of what a collector is asked to collect.
 */
public abstract class CollectorInput {
}
