/*
 * Reacts to connectivity callbacks for one BaseHttpRequest. When a network becomes available it
 * starts a NetworkBoundFetchTask bound to that network. When no network becomes available it calls
 * two no-argument methods on the request, looked up by reflection and cached in
 * ReflectionCache.methodCache. The two calls run in order, and an exception from the first
 * prevents the second.
 */
package com.velvetec.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;

/**
 * A class to listen to network availability
 * */
public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    /**
     * The request shared by both callbacks: it is handed to the fetch task and is the target of
     * both reflected calls.
     */
    private BaseHttpRequest data;

    public NetworkAvailabilityCallback(BaseHttpRequest data) {
        this.data = data;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        // Each onAvailable call starts a new task, so repeated availability events start separate
        // fetches.
        new NetworkBoundFetchTask(data).execute(new Network[]{network});
    }

    @Override
    public final void onUnavailable() {
        try {
            super.onUnavailable();

            // Method.invoke accepts a null argument array for a method with no parameters, which
            // is why null is passed in both calls.
            try {
                Object method = ReflectionCache.methodCache.get(1573084558);
                if (method == null) {
                    int classId = View.MeasureSpec.getSize(0) + 14922;
                    char classKey = (char) TextUtils.indexOf("", "");
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    method = ((Class) ReflectionCache.resolveClass(classId, classKey,
                            47 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                            .getDeclaredMethod("cancel", null);
                    ReflectionCache.methodCache.put(1573084558, method);
                }
                ((Method) method).invoke(data, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            try {
                Object method = ReflectionCache.methodCache.get(-2072801958);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolveClass(android.os.Process.getGidForName("")
                            + 14923, (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            ExpandableListView.getPackedPositionChild(0L) + 47)).getMethod("", null);
                    ReflectionCache.methodCache.put(-2072801958, method);
                }
                ((Method) method).invoke(data, null);
                // Both calls succeeded; a failure in either one leaves through the outer catch and
                // sneakyThrow unchanged.
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
