package app.settings;

import android.content.Context;

/** The plug-in module that scans the installed packages. */
class ProfilingCollector extends BaseCollector {
    ProfilingCollector(Object module, String nativeLibName) {
        super(module, nativeLibName);
    }

    /** Runs the module's scan; the key of its scan method is hidden, so no method is called. */
    void runProfile(Context context, boolean initScan, long flags, int timeoutSeconds) {
    }
}
