package com.velvetec.internal;

/**
 * Base of what a location collector hands back.
 */
public abstract class CollectorResult extends Clock {
}
