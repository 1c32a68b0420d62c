package com.velvetec.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for component classes in the app's class loader.
 */
public final class ComponentProbe {
    private ComponentProbe() {
    }

    /** The class names that load, in the given order. */
    public static List<String> query(Context context, List<String> classNames) {
        List<String> found = new ArrayList<>();
        for (String className : classNames) {
            try {
                Class.forName(className, false, context.getClassLoader());
                found.add(className);
            } catch (ClassNotFoundException e) {
                // Absent: left out.
            }
        }
        return found;
    }
}
