package com.velvetec.util;

import com.velvetec.internal.DynamicClasses;

import java.lang.reflect.Method;

public final class BrowserDataRunnable implements Runnable {
    private BrowserData browserData;

    public BrowserDataRunnable(final BrowserData clientCallback) {
        this.browserData = clientCallback;
    }

    @Override
    public final void run() {
        try {
            BrowserData data = browserData;
            try {
                Object method = DynamicClasses.methodCache.get(-1578915581);
                if (method == null) {
                    method = ((Class<?>) DynamicClasses.loadClass(14879, (char) 0, 43))
                            .getDeclaredMethod("cancel", null);
                    DynamicClasses.methodCache.put(-1578915581, method);
                }
                ((Method) method).invoke(data, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            BrowserData data1 = browserData;
            try {
                Object method = DynamicClasses.methodCache.get(-2072801958);
                if (method == null) {
                    method = ((Class<?>) DynamicClasses.loadClass(14843, (char) 0, 36))
                            .getDeclaredMethod("", null);
                    DynamicClasses.methodCache.put(-2072801958, method);
                }
                ((Method) method).invoke(data1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
