package app.settings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches optional classes by reflection: a missing class or method gives null, as does a call
 * that fails.
 */
class ReflectionUtil {

    /** The optional classes the profiling code looks up. */
    enum BuildField {
        FIREBASE_INSTANCE_ID("com.google.firebase.iid.FirebaseInstanceId"),
        FIREBASE_MESSAGING("com.google.firebase.messaging.FirebaseMessaging"),
        TASK("com.google.android.gms.tasks.Task"),
        WINDOW_MANAGER("android.view.WindowManager");

        final String className;

        BuildField(String className) {
            this.className = className;
        }
    }

    static Class<?> findClass(BuildField field) {
        try {
            return Class.forName(field.className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        if (type == null || name == null) {
            return null;
        }
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    static Object invoke(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException | NullPointerException e) {
            ErrorReporter.getInstance().log(e);
            return null;
        }
    }
}
