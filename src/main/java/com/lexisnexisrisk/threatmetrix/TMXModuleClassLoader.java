package com.lexisnexisrisk.threatmetrix;

/**
 * The class loader plug-in modules are looked up through; it delegates to its parent.
 */
public class TMXModuleClassLoader extends ClassLoader {
    public TMXModuleClassLoader(ClassLoader parent) {
        super(parent);
    }
}
