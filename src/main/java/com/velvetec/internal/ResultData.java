package com.velvetec.internal;

/**
 * Base of the collected results that a report serializer writes.
 */
public abstract class ResultData extends Clock {
}
