/*
 * Builds a ConnectionTypeResult from a String and a Boolean, each returned by a static helper that
 * is invoked reflectively with the Context. The string is fetched first, then the Boolean. Both
 * Methods come from the shared ResultCallback.getApMldMacAddress cache and are resolved through
 * the Class returned by ResultCallback.cancel on a miss. Any failure is unwrapped to its cause and
 * rethrown through sneakyThrow.
 */
package com.velvetec.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ConnectionTypeCollector extends BaseCollector {

    @Override // com.velvetec.internal.BaseCollector
    protected final ResponseResult collect(Context context, CollectorInput baseRequest) throws Exception {
        try {
            ConnectionTypeRequest request = (ConnectionTypeRequest) baseRequest;
            String connectionType;
            try {
                Object[] args = {context};
                // Cached under its own key, so after the first call the String helper is invoked
                // without another getMethod lookup.
                Object method = ResultCallback.getApMldMacAddress.get(607589741);
                if (method == null) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    method = ((Class) ResultCallback.cancel((zoomControlsTimeout < 0L ? -1
                            : zoomControlsTimeout == 0L ? 0 : 1) + 14967,
                            (char) (15528 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 37))
                            .getMethod("requestGeolocation", Context.class);
                    ResultCallback.getApMldMacAddress.put(607589741, method);
                }
                // A null string from the helper is passed through to the result unchanged.
                connectionType = (String) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                // Rethrows the helper's own exception instead of the reflection wrapper; a lookup
                // failure without a cause is rethrown as is.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // Kept boxed, so a null from the helper reaches the result without an unboxing
            // exception.
            Boolean status;
            try {
                Object[] args = {context};
                Object method = ResultCallback.getApMldMacAddress.get(1877520173);
                if (method == null) {
                    method = ((Class) ResultCallback.cancel(View.combineMeasuredStates(0, 0) + 14968,
                            (char) (15528 - Color.alpha(0)), 37 - Color.argb(0, 0, 0, 0)))
                            .getMethod("getLinkSpeed", Context.class);
                    // Stored under a separate key from the String helper, so each entry is
                    // resolved once.
                    ResultCallback.getApMldMacAddress.put(1877520173, method);
                }
                status = (Boolean) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // The two values are combined in the order they were fetched: the connection string,
            // then the status.
            return new ConnectionTypeResult(connectionType, status);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, including ones outside the declared Exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased cast, so no runtime type check is made on the rethrown value.
        throw (T) thrown;
    }
}
