package com.velvetec.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.BackgroundTask;
import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;

/**
 * A task that passes a tag and several messages to a logger.
 * */
public final class VarargsLoggerTask extends BackgroundTask<Void> {
    private ILogger logger; // logger interface
    private String tag; // tag for the message
    private String[] extras; // extras for the message

    /**
     * Constructor
     *
     * @param logger the logger
     * @param params the params for execution
     * @param tag the tag
     * @param extras the extra messages
     * */
    public VarargsLoggerTask(ILogger logger, Void[] params, String tag, String... extras) {
        super(params);
        this.logger = logger;
        this.tag = tag;
        this.extras = extras;
    }

    @Override
    public final BackgroundTask.Result runTask() {
        try {
            try {
                ILogger logger = this.logger;
                String tag = this.tag;
                String[] extras = this.extras;
                try {
                    Object[] args = new Object[4];
                    args[3] = true;
                    args[2] = true;
                    args[1] = extras;
                    args[0] = tag;
                    // the logger method is resolved by reflection and cached
                    Object method = ReflectionCache.methodCache.get(806411053);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(ExpandableListView.getPackedPositionType(0L)
                                + 14374, (char) TextUtils.getCapsMode("", 0, 0),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 34))
                                .getDeclaredMethod("cancel", String.class, String[].class, boolean.class, boolean.class);
                        ReflectionCache.methodCache.put(806411053, method);
                    }
                    ((Method) method).invoke(logger, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Exception ignored) {

            }
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
