package com.velvetec.internal;

public final class SignInConnectionListener extends ConnectionListenerBase {

    // Throws the given Throwable unchecked; never returns
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        // The cast is erased and never checked, so checked exceptions escape undeclared.
        throw (T) t;
    }
}
