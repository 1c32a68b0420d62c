package app.settings;

/** The security plug-in module. */
class SecurityCollector extends BaseCollector {
    SecurityCollector(Object module, String nativeLibName) {
        super(module, nativeLibName);
    }
}
