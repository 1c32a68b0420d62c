/*
 * Gathers a snapshot of the current Android user: whether it is the system user, how many profiles
 * it has, whether it is a managed profile, which packages own active device admin components, and
 * the app's files directory path, optionally tested against a regular expression. The static probe
 * method runs these steps in order, first checking SdkChecks and a context from
 * SystemServiceFetcher, then calling handler methods resolved by reflection and cached in
 * ReflectionCache.methodCache, then querying UserManager and DevicePolicyManager by service names
 * built with decodeString. An Exception raised while collecting is passed, with its message, to a
 * reflectively resolved report handler, and probe then returns null. Static counters, changed with
 * modulo 128 arithmetic in most methods and shared by all instances, choose by their parity which
 * branch runs. Callers read the result through the getters and joinPackageNames, where a null
 * field means that value was not collected.
 */
package com.velvetec.core;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.internal.DecodeState;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.util.SdkChecks;
import com.velvetec.util.SystemServiceFetcher;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Instances are created only inside probe, so every field below is filled by one probe run and is
 * never written after that run returns.
 */
public final class DeviceStateProbe {
    /**
     * decodeCounterA and decodeCounterB serve only decodeString; decodeCounterB is only read, so
     * it keeps its starting value of 1.
     */
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    /**
     * counterA and counterB are shared by all instances and by probe; each update stores a value
     * mod 128, so both stay in 0..127 because they start at 0 and 1 and only positive constants
     * are added.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * XORed with a fixed 64-bit constant in decodeString to form the mask that is applied to each
     * character.
     */
    private static long decodeMask = -390044597385843638L;
    /**
     * Boxed types let null mean that the value was not collected, for example when the UserManager
     * lookup returned null.
     */
    private Boolean systemUser = null;
    private Integer profileCount = null;
    private Boolean managedProfile = null;
    /**
     * Stays null until addPackageName stores the first admin package, so an empty list never
     * occurs.
     */
    private List<String> packageNames = null;
    private String filesDirPath = null;
    /**
     * Set only when a non-blank pattern was given and the files directory was found.
     */
    private Boolean pathMatched = null;

    /**
     * Collects user, profile, device admin and files directory state. Returns null when the
     * platform check fails, no context is available, or an exception was reported.
     */
    public static DeviceStateProbe probe(String pathPattern) {
        // The outer try sends every Throwable, checked ones included, through sneakyThrow, so
        // probe needs no throws clause.
        try {
            Throwable failure;
            // Leaving the block labelled handled with break skips to the report step at its end,
            // with failure already set.
            handled: {
                // break unsupported leads to the counter check after this block, which can return
                // null without reporting.
                unsupported: {
                    Throwable invokeError;
                    // break invokeFailed leads to the step that unwraps invokeError and treats it
                    // as a reported failure.
                    invokeFailed: {
                        Object[] invokeArgs;
                        Object method;
                        try {
                            // If SdkChecks.isAlwaysTrueC() returns false, no data is collected.
                            if (!SdkChecks.isAlwaysTrueC()) {
                                break unsupported;
                            }
                            // Without a context none of the system services can be reached, so the
                            // String handler is called with a decoded message and probe returns
                            // null.
                            if (SystemServiceFetcher.getContext() == null) {
                                int key = 2063 - (ViewConfiguration.getTapTimeout() >> 16);
                                Object[] decoded = new Object[1];
                                decodeString("",
                                        key, decoded);
                                String text = ((String) decoded[0]).intern();
                                try {
                                    Object[] args = {text};
                                    // The resolved Method is cached under a fixed int id; the
                                    // class and method lookup runs only on a cache miss, and later
                                    // calls reuse the stored Method.
                                    Object cached = ReflectionCache.methodCache.get(1425771925);
                                    if (cached == null) {
                                        int classId = 14374 - Color.green(0);
                                        float minVolume = AudioTrack.getMinVolume();
                                        cached = ((Class) ReflectionCache.resolveClass(classId,
                                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                (ViewConfiguration.getLongPressTimeout() >> 16) + 34))
                                                .getMethod("", String.class);
                                        ReflectionCache.methodCache.put(1425771925, cached);
                                    }
                                    ((Method) cached).invoke(null, args);
                                    return null;
                                } catch (Throwable t) {
                                    // Method.invoke wraps exceptions from the target in
                                    // InvocationTargetException, so the cause is rethrown when
                                    // present, letting the real exception reach the outer
                                    // handlers.
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                            }
                            int key = 19991 - Color.red(0);
                            Object[] decoded = new Object[1];
                            decodeString("",
                                    key, decoded);
                            String text = ((String) decoded[0]).intern();
                            try {
                                // Arguments follow the (boolean, String) signature resolved below:
                                // false first, then the decoded text.
                                invokeArgs = new Object[2];
                                invokeArgs[1] = text;
                                invokeArgs[0] = false;
                                method = ReflectionCache.methodCache.get(1737089076);
                            } catch (Throwable t) {
                                invokeError = t;
                                break invokeFailed;
                            }
                        } catch (Exception ex) {
                            failure = ex;
                            break handled;
                        }
                        try {
                            // The lookup runs outside the first try so that a failure here goes
                            // through invokeFailed and is unwrapped rather than landing in the
                            // plain Exception catch.
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass(14374
                                        - KeyEvent.getDeadChar(0, 0), (char) (TextUtils.indexOf("", '0', 0) + 1),
                                        34 - View.resolveSizeAndState(0, 0, 0)))
                                        .getMethod("", boolean.class, String.class);
                                ReflectionCache.methodCache.put(1737089076, method);
                            }
                            ((Method) method).invoke(null, invokeArgs);
                        } catch (Throwable t) {
                            invokeError = t;
                            break invokeFailed;
                        }
                        DeviceStateProbe result;
                        // break collected skips the device admin step and continues with the files
                        // directory lookup, keeping what was already gathered in result.
                        collected: {
                            DevicePolicyManager policyManager;
                            try {
                                result = new DeviceStateProbe();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int key = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 8387;
                                Object[] decoded = new Object[1];
                                decodeString("", key, decoded);
                                // Each system service name is built by decodeString and interned
                                // before SystemServiceFetcher.getSystemService looks it up.
                                UserManager userManager = (UserManager) SystemServiceFetcher.getSystemService(((String) decoded[0])
                                        .intern());
                                if (userManager != null) {
                                    result.systemUser = userManager.isSystemUser();
                                    List<UserHandle> userProfiles = userManager.getUserProfiles();
                                    // getUserProfiles may return null here, in which case
                                    // profileCount stays null instead of becoming 0.
                                    if (userProfiles != null) {
                                        result.profileCount = userProfiles.size();
                                    }
                                    // isManagedProfile is called only when
                                    // SdkChecks.isSdkAtLeast30() returns true, otherwise
                                    // managedProfile stays null.
                                    if (SdkChecks.isSdkAtLeast30()) {
                                        result.managedProfile = userManager.isManagedProfile();
                                    }
                                } else {
                                    // A missing UserManager is passed to the String handler but
                                    // does not stop the probe; the device policy step still runs.
                                    int messageKey = 6079 - (android.os.Process.myPid() >> 22);
                                    Object[] decodedMessage = new Object[1];
                                    decodeString("",
                                            messageKey, decodedMessage);
                                    String text = ((String) decodedMessage[0]).intern();
                                    try {
                                        Object[] args = {text};
                                        Object cached = ReflectionCache.methodCache.get(1425771925);
                                        if (cached == null) {
                                            cached = ((Class) ReflectionCache.resolveClass(14373
                                                    - TextUtils.indexOf("", '0'),
                                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                                    View.resolveSize(0, 0) + 34))
                                                    .getMethod("", String.class);
                                            ReflectionCache.methodCache.put(1425771925, cached);
                                        }
                                        ((Method) cached).invoke(null, args);
                                    } catch (Throwable t) {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                }
                                int serviceKey = (KeyEvent.getMaxKeyCode() >> 16) + 59333;
                                Object[] decodedService = new Object[1];
                                decodeString("", serviceKey,
                                        decodedService);
                                policyManager = (DevicePolicyManager) SystemServiceFetcher.getSystemService(((String) decodedService[0])
                                        .intern());
                                // A missing DevicePolicyManager is passed to the String handler
                                // and then break collected moves straight to the files directory
                                // step.
                                if (policyManager == null) {
                                    int messageKey = TextUtils.indexOf("", "") + 56333;
                                    Object[] decodedMessage = new Object[1];
                                    decodeString("",
                                            messageKey, decodedMessage);
                                    String text = ((String) decodedMessage[0]).intern();
                                    try {
                                        Object[] args = {text};
                                        Object cached = ReflectionCache.methodCache.get(1425771925);
                                        if (cached == null) {
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            cached = ((Class) ReflectionCache.resolveClass((elapsedCpuTime
                                                    < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 14373,
                                                    (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                                    TextUtils.lastIndexOf("", '0', 0) + 35))
                                                    .getMethod("", String.class);
                                            ReflectionCache.methodCache.put(1425771925, cached);
                                        }
                                        ((Method) cached).invoke(null, args);
                                        break collected;
                                    } catch (Throwable t) {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                }
                            } catch (Exception ex) {
                                failure = ex;
                                break handled;
                            }
                            // Parity picks the branch; with the starting values counterB = 1 gives
                            // flow 36, so counterA becomes 36 and parity 0 selects the
                            // getActiveAdmins branch.
                            int flow = counterB + 35;
                            counterA = flow % 128;
                            int parity = flow % 2;
                            List<ComponentName> activeAdmins;
                            adminsLoaded: {
                                try {
                                    if (parity == 0) {
                                        activeAdmins = policyManager.getActiveAdmins();
                                        // A null admin list means no device admin is active, so
                                        // the package list is left null and collection moves on.
                                        if (activeAdmins != null) {
                                            break adminsLoaded;
                                        }
                                        break collected;
                                    }
                                    policyManager.getActiveAdmins();
                                } catch (Exception ex) {
                                    failure = ex;
                                    break handled;
                                }
                                try {
                                    try {
                                        ((Object) null).hashCode();
                                        throw null;
                                    } catch (Exception ex) {
                                        failure = ex;
                                        break handled;
                                    }
                                } catch (Throwable t) {
                                    throw t;
                                }
                            }
                            // Continuing the trace, counterA 36 plus 111 gives 147, counterB
                            // becomes 19, and the odd parity selects the loop that records package
                            // names.
                            int adminFlow = counterA + 111;
                            counterB = adminFlow % 128;
                            int adminParity = adminFlow % 2;
                            try {
                                if (adminParity != 0) {
                                    // Each admin component adds its package in list order; several
                                    // components from one package add that name more than once.
                                    for (ComponentName name : activeAdmins) {
                                        result.addPackageName(name.getPackageName());
                                    }
                                    break collected;
                                }
                                activeAdmins.iterator();
                            } catch (Exception ex) {
                                failure = ex;
                                break handled;
                            }
                            try {
                                try {
                                    throw null;
                                } catch (Exception ex) {
                                    failure = ex;
                                    break handled;
                                }
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        // Runs after the user and admin steps; the files directory comes from the
                        // context that passed the check at the start.
                        try {
                            File filesDir = SystemServiceFetcher.getContext().getFilesDir();
                            if (filesDir != null) {
                                result.filesDirPath = filesDir.getAbsolutePath();
                                // A null, empty or all-whitespace pattern leaves pathMatched null,
                                // so callers can tell that no match was tried from a failed match.
                                if (pathPattern != null && !pathPattern.trim().isEmpty()) {
                                    result.pathMatched = Pattern.compile(pathPattern).matcher(result.filesDirPath).matches();
                                }
                            }
                            return result;
                        } catch (Exception ex) {
                            failure = ex;
                            break handled;
                        }
                    }
                    // A failure from the reflective handler call is unwrapped to its cause when it
                    // has one, rethrown, and caught again as failure for the report step.
                    try {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    } catch (Exception ex) {
                        failure = ex;
                        break handled;
                    }
                }
                // Reached when the SdkChecks test fails; with counterA at its starting value 0,
                // flow is 109, odd, so probe returns null without reporting.
                int flow = counterA + 109;
                counterB = flow % 128;
                if (flow % 2 != 0) {
                    return null;
                }
                try {
                    try {
                        int zero = 26 / 0;
                        return null;
                    } catch (Exception ex) {
                        failure = ex;
                    }
                } catch (Throwable t) {
                    throw t;
                }
            }
            // Report the failure through the reflectively resolved handler.
            Object[] messageArgs = new Object[1];
            // The report handler gets four arguments in this order: the failure, false, a decoded
            // text and an array holding the failure message.
            int key = 47353 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] decoded = new Object[1];
            decodeString("",
                    key, decoded);
            String text = ((String) decoded[0]).intern();
            // getMessage may be null; the array is passed on as it is either way.
            messageArgs[0] = failure.getMessage();
            try {
                Object[] reportArgs = new Object[4];
                reportArgs[3] = messageArgs;
                reportArgs[2] = text;
                reportArgs[1] = false;
                reportArgs[0] = failure;
                // Resolved once with the (Throwable, boolean, String, Object[]) signature and
                // cached under its own id, apart from the single-String handler.
                Object method = ReflectionCache.methodCache.get(-2120539436);
                if (method == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    method = ((Class) ReflectionCache.resolveClass((complexToFloat > 0.0F ? 1
                            : complexToFloat == 0.0F ? 0 : -1) + 14374, (char) View.MeasureSpec.getSize(0),
                            AndroidCharacter.getMirror('0') - 14))
                            .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionCache.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, reportArgs);
                return null;
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        } catch (Throwable unchecked) {
            // sneakyThrow only throws, so the throw keyword here just satisfies the compiler's
            // return checks.
            throw sneakyThrow(unchecked);
        }
    }

    /**
     * Creates packageNames on first use so the field is either null or holds at least one entry;
     * with counterA at 36, exitFlow is 103, odd, so the method returns normally.
     */
    private void addPackageName(String name) {
        int flow = counterA + 69;
        counterB = flow % 128;
        if (packageNames == null) {
            packageNames = new ArrayList<>();
        }
        packageNames.add(name);
        int exitFlow = counterA + 67;
        counterB = exitFlow % 128;
        if (exitFlow % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Parity of counterA + 53 decides the path; for counterA 36 the sum is 89, odd, so the stored
     * value is returned.
     */
    public final Boolean isSystemUser() {
        int flow = counterA + 53;
        counterB = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return systemUser;
    }

    /**
     * Reads counterA once and uses that copy for both counter updates, so the value returned does
     * not depend on the counters.
     */
    public final Integer getProfileCount() {
        int counter = counterA;
        int flow = counter + 53;
        counterB = flow % 128;
        Integer count = profileCount;
        int exitFlow = counter + 97;
        counterB = exitFlow % 128;
        return count;
    }

    /**
     * The field is read before the parity test; for counterA 36 flow is 145, odd, so the stored
     * value is returned.
     */
    public final Boolean isManagedProfile() {
        int flow = counterA + 109;
        counterB = flow % 128;
        int parity = flow % 2;
        Boolean managed = managedProfile;
        if (parity == 0) {
            int zero = 66 / 0;
        }
        return managed;
    }

    /**
     * Unlike the other getters this one reads counterB and writes counterA; for counterB 19 flow
     * is 38, even, so filesDirPath is returned.
     */
    public final String getFilesDirPath() {
        int flow = counterB + 19;
        counterA = flow % 128;
        if (flow % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return filesDirPath;
    }

    /**
     * Both branches read the same field; for counterA 36 flow is 125, odd, so the second branch
     * returns it and counterB is set from the saved counter plus 93.
     */
    public final Boolean isPathMatched() {
        int counter = counterA;
        int flow = counter + 89;
        counterB = flow % 128;
        Boolean matched;
        if (flow % 2 == 0) {
            matched = this.pathMatched;
            int zero = 21 / 0;
        } else {
            matched = this.pathMatched;
        }
        counter += 93;
        counterB = counter % 128;
        return matched;
    }

    /**
     * Joins the admin package names in insertion order with a decoded separator between them, so
     * a, b and c give a, separator, b, separator, c with none after the last.
     */
    public final String joinPackageNames() {
        List<String> names = this.packageNames;
        // No collected packages gives null rather than an empty string.
        if (names != null && names.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int index = 0;
            while (index < this.packageNames.size()) {
                builder.append(this.packageNames.get(index));
                // The separator is decoded inside the loop for each gap, so a list of n names
                // decodes it n - 1 times.
                if (index < this.packageNames.size() - 1) {
                    int separatorKey = (KeyEvent.getMaxKeyCode() >> 16) + 49031;
                    Object[] decoded = new Object[1];
                    decodeString("", separatorKey, decoded);
                    builder.append(((String) decoded[0]).intern());
                }
                index++;
                int flow = counterB + 113;
                counterA = flow % 128;
                if (flow % 2 != 0) {
                    int one = 5 / 5;
                }
            }
            String joined = builder.toString();
            int flow = counterB + 119;
            counterA = flow % 128;
            return joined;
        }
        int flow = counterA + 69;
        counterB = flow % 128;
        return null;
    }

    /** Decodes the given characters with the key and stores the result in out[0]. */
    private static void decodeString(String encoded, int key, Object[] out) {
        // A null input is passed on unconverted and then fails at the char[] length read with a
        // NullPointerException.
        Object source = encoded;
        if (encoded != null) {
            int flow = decodeCounterB + 61;
            decodeCounterA = flow % 128;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        DecodeState state = new DecodeState();
        state.key = key;
        int length = chars.length;
        long[] codes = new long[length];
        state.index = 0;
        // decodeCounterB is never written, so flow is always 114 and the second branch runs for
        // every character.
        while (state.index < chars.length) {
            int flow = decodeCounterB + 113;
            decodeCounterA = flow % 128;
            int nextIndex;
            if (flow % 2 != 0) {
                codes[state.index] = (chars[state.index] & (long) state.index + state.key)
                        / (0xf56a1a89c0f6295fL ^ decodeMask);
                nextIndex = state.index;
            } else {
                int current = state.index;
                // Each character is XORed with its index times the key, so the same character at
                // different positions gets different codes; the result is then XORed with the
                // fixed constant and decodeMask.
                long mixed = chars[state.index] ^ (long) state.index * state.key;
                codes[current] = 0xf56a1a89c0f6295fL ^ decodeMask ^ mixed;
                nextIndex = state.index + 1;
            }
            state.index = nextIndex;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            // Casting the long to char keeps only its low 16 bits, which makes a full UTF-16 code
            // unit for each position.
            decoded[state.index] = (char) (int) codes[state.index];
            state.index++;
        }
        // The result goes into out[0] so callers get it through an Object array, and each caller
        // interns it.
        out[0] = new String(decoded);
    }

    /**
     * Generic type erasure makes the cast to T a no-op at run time, so any Throwable, checked ones
     * included, is rethrown without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
