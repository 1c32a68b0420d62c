package com.velvetec.util;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.BackgroundTask;

import java.lang.reflect.Method;

public final class LoggingTask extends BackgroundTask<Void> {
    private ILogger target;
    private String message;
    private String extra;

    public LoggingTask(ILogger logger, Void[] voids, String message, String extra) {
        super(voids);
        this.target = logger;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public final BackgroundTask.Result doInBackground() {
        try {
            try {
                ILogger logger = this.target;
                String message = this.message;
                String[] extraArr = new String[] {this.extra};
                try {
                    Object[] args = new Object[] {message, extraArr};
                    // The logging method is resolved once through the reflective loader and cached.
                    Object method = com.velvetec.internal.ResultCallback.methodCache.get(477414922);
                    if (method == null) {
                        method = ((Class) com.velvetec.internal.ResultCallback.loadClass((ViewConfiguration.getScrollBarFadeDuration()
                                >> 16) + 14691, (char) (4523 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                Color.red(0) + 36)).getDeclaredMethod("", String.class, String[].class);
                        com.velvetec.internal.ResultCallback.methodCache.put(477414922, method);
                    }
                    ((Method) method).invoke(logger, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Exception unused) {
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
