/*
 * Tracks the work ids a provider observes. registerCallback attaches an Observer to a work's
 * observable state and calls the given callback whenever a finished WorkInfo arrives.
 * unregisterAll removes the observers, cancels each tracked work and forgets the ids. Every access
 * to the id set happens under one static lock shared by all instances. Failures in either method
 * are passed, with a message, to a reflectively found static method and reported as false.
 */
package com.velvetec.provider.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.ObservableWorkManager;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.workmanager.WorkManager;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

public abstract class CallbackRegistry<DataInput> {
    /**
     * Held weakly, so the registry itself does not keep the context reachable.
     */
    public final WeakReference<Context> contextRef;
    /**
     * The cast requires WorkManager.getInstance to return an ObservableWorkManager; otherwise the
     * constructor throws ClassCastException.
     */
    public final ObservableWorkManager workManager;
    /**
     * Ids currently observed; guarded by lock and used to refuse a second registration of the same
     * id.
     */
    private HashSet<String> registeredIds = new HashSet<>();
    /**
     * Static, so registrations in all instances serialize against each other even though each
     * instance has its own id set.
     */
    private static final Object lock = new Object();

    public CallbackRegistry(Context context) {
        contextRef = new WeakReference<>(context);
        workManager = (ObservableWorkManager) WorkManager.getInstance(context);
    }

    /**
     * Returns false if the id is already registered or registration fails, and true once the
     * observer is attached and the id recorded. A null workId throws NullPointerException inside
     * the try, which is caught, reported and answered with false.
     */
    public final boolean registerCallback(final String workId, final ResultCallback<WorkInfo> callback) {
        try {
            try {
                synchronized (lock) {
                    if (registeredIds.contains(workId.toString())) {
                        return false;
                    }
                    // The observer ignores non-WorkInfo notifications and unfinished states, so
                    // the callback fires only for finished updates, once for each one received.
                    Observer observer = new Observer() {
                        @Override
                        public void update(Observable o, Object arg) {
                            if (arg instanceof WorkInfo) {
                                WorkInfo info = (WorkInfo) arg;
                                if (info.getState().isFinished()) {
                                    callback.onResult(info);
                                }
                            }
                        }
                    };
                    workManager.getWorkInfoObservable(workId).addWorkObserver(observer);
                    // The id is recorded only after addWorkObserver succeeds, so a failure leaves
                    // it unregistered and a retry is allowed.
                    registeredIds.add(workId.toString());
                }
            } catch (Exception e) {
                String message = "Exception while registering a callback: " + e.getMessage();
                Object[] formatArgs = new Object[0];
                // Invokes the target method through the cached reflective lookup.
                try {
                    // The argument order matches the looked-up signature (Throwable, boolean,
                    // String, Object[]).
                    Object[] args = new Object[4];
                    args[3] = formatArgs;
                    args[2] = message;
                    args[1] = false;
                    args[0] = e;
                    // Uses the same cache key as unregisterAll, so whichever method fails first
                    // fills the cache for both.
                    Object method = ReflectionCache.methodCache.get(-2120539436);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0)
                                + 14374, (char) Color.blue(0), 34 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ReflectionCache.methodCache.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, args);
                    return false;
                } catch (Throwable th) {
                    // Unwraps InvocationTargetException so the reporting method's own exception
                    // surfaces.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            return true;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns true after every tracked work is unobserved and cancelled and the set is cleared. If
     * any step throws, the loop stops and the set is not cleared, so ids already cancelled stay
     * recorded, and false is returned after reporting.
     */
    public final boolean unregisterAll() {
        try {
            try {
                synchronized (lock) {
                    for (String workId : registeredIds) {
                        // deleteObservers drops every observer on that work's observable, not only
                        // the ones this registry added.
                        workManager.getWorkInfoObservable(workId).deleteObservers();
                        // UUID.fromString throws IllegalArgumentException for an id not in UUID
                        // form, although registerCallback accepts any string, and that exception
                        // ends the loop through the catch below.
                        workManager.cancelWorkById(UUID.fromString(workId));
                    }
                    registeredIds.clear();
                }
            } catch (Exception e) {
                String message = "Exception in unregistering all callbacks of provider" + e.getMessage();
                Object[] formatArgs = new Object[0];
                // Invokes the target method through the cached reflective lookup.
                try {
                    Object[] args = new Object[4];
                    args[3] = formatArgs;
                    args[2] = message;
                    args[1] = false;
                    args[0] = e;
                    Object method = ReflectionCache.methodCache.get(-2120539436);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(14373 - MotionEvent.axisFromString(""),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1),
                                33 - ExpandableListView.getPackedPositionChild(0L)))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ReflectionCache.methodCache.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, args);
                    return false;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            return true;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Same sneaky-throw helper, letting checked throwables leave the boolean methods undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
