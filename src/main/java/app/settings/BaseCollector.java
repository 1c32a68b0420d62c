package app.settings;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A plug-in module as the profiling manager holds it: the map of methods the module's
 * initializer handed over, and the native library it needs.
 */
abstract class BaseCollector {
    final Object module;
    final String nativeLibName;
    private boolean initialized;
    private boolean enabled;

    BaseCollector(Object module, String nativeLibName) {
        this.module = module;
        this.nativeLibName = nativeLibName;
    }

    boolean isValid() {
        return module instanceof Map;
    }

    boolean isPresent(Object method) {
        return method instanceof Method;
    }

    boolean isInitialized() {
        return initialized;
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isReady() {
        return initialized && isValid();
    }

    boolean isActive() {
        return initialized && enabled;
    }

    String getName() {
        return nativeLibName;
    }

    Set<String> getModuleNames() {
        return nativeLibName == null ? Collections.<String>emptySet() : Collections.singleton(nativeLibName);
    }

    /** Starts the module; the keys of its start and data methods are hidden, so only its map is checked. */
    boolean initialize(Context context, Map<String, Object> params) {
        return isValid();
    }

    void release() {
        initialized = false;
        enabled = false;
    }

    /** The values the module adds to a profile; none without a data method. */
    Map<String, String> invokeAndCollect(Map<String, Object> params) {
        return null;
    }

    /** A code the module reports for a slot; 0 without one. */
    Long getLongValue(int slot) {
        return 0L;
    }

    /** The module's path token; none without one. */
    String getToken() {
        return null;
    }

    /**
     * Calls a static method of the module. A failure is reported when reportFailure is set and
     * logged otherwise; it gives null.
     */
    Object invokeMethod(Method method, boolean reportFailure, Object... args) {
        try {
            return method == null ? null : method.invoke(null, args);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            if (reportFailure) {
                ErrorReporter.getInstance().report(e);
            } else {
                ErrorReporter.getInstance().log(e);
            }
            return null;
        }
    }
}
