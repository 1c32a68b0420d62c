package com.velvetec.internal;

public final class RuntimeState {
}
