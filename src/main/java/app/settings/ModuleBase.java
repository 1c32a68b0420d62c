package app.settings;

/** What a plug-in facing front keeps: the profiling manager it forwards to. */
class ModuleBase {
    final ProfilingManager profilingManager;

    ModuleBase(ProfilingManager profilingManager) {
        this.profilingManager = profilingManager;
    }
}
