package com.velvetec.internal;

/**
 * Base of what a device-data request hands back.
 */
public abstract class ResponseResult extends Clock {
}
