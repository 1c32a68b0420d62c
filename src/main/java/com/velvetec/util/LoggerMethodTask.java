package com.velvetec.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.BackgroundTask;
import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;

/**
 * A task that passes a tag and a message to a logger.
 * */
public final class LoggerMethodTask extends BackgroundTask<Void> {
    private ILogger logger; // logger interface
    private String tag; // tag for the message
    private String extra; // extra text for the message

    /**
     * Constructor
     *
     * @param logger the logger
     * @param params the params for execution
     * @param tag the tag
     * @param extra the extra message
     * */
    public LoggerMethodTask(ILogger logger, Void[] params, String tag, String extra) {
        super(params);
        this.logger = logger;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public final BackgroundTask.Result runTask() {
        try {
            try {
                ILogger logger = this.logger;
                String tag = this.tag;
                String[] extras = {extra};
                try {
                    Object[] args = new Object[2];
                    args[1] = extras;
                    args[0] = tag;
                    // the logger method is resolved by reflection and cached
                    Object method = ReflectionCache.methodCache.get(-1855188763);
                    if (method == null) {
                        int classId = TextUtils.lastIndexOf("", '0', 0) + 14409;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.resolveClass(classId,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 43))
                                .getDeclaredMethod("getObbDir", String.class, String[].class);
                        ReflectionCache.methodCache.put(-1855188763, method);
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
