/*
 * Runs one app-info collection as a background work request and reports exceptions without failing
 * the work. newRequest packs a collector object and an event name into the request's input data.
 * doWork reads them back, obtains an AppInfoSettings from the collector through a reflectively
 * called getter, and hands all three to collectAppInfo. collectAppInfo writes its findings into
 * fields of a report object taken from the collector, and returns only a start and an end
 * timestamp as output data. Each Method resolved by getMethod is cached in
 * ReflectionHelper.methodCache under an integer key, and the static counters are shared by all
 * instances and rewritten on each pass.
 */
package com.velvetec.client.worker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.AppInfoSettings;
import com.velvetec.core.InstalledAppsReport;
import com.velvetec.internal.AppInfoDigest;
import com.velvetec.internal.CipherState;
import com.velvetec.internal.ReflectionHelper;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The framework creates instances through the (Context, WorkerParameters) constructor; the
 * collection itself is static, and the instance is used only for getInputData and the returned
 * Result.
 */
public class CollectAppinfoDataWorker extends Worker {
    // Each request carries its own collector and event, so that requests made before a worker
    // runs stay apart
    private static final String EVENT_KEY = "event";
    /**
     * doWork reads the input back with getObject(COLLECTOR_KEY) and getString(EVENT_KEY), so these
     * keys must stay equal to what newRequest writes.
     */
    private static final String COLLECTOR_KEY = "collector";
    // Counters driving the branch parity checks
    private static int init;
    /**
     * init2 starts at 1, so the first newRequest computes 1 + 35 = 36 and stores 36 % 128 = 36 in
     * init; the % 128 on each update keeps these counters in 0..127 however many passes run.
     */
    private static int init2 = 1;
    private static int decodeCounter;
    /**
     * decodeCounter and decodeParity are read and written only by decryptRDKReport, and each call
     * rewrites them.
     */
    private static int decodeParity = 1;
    // Constants mixed into the string decoding
    private static long startTimes = -3150179180787133902L;
    /**
     * startTimes, startTimesChar and startTimesInt are not reassigned anywhere in this class, so
     * every decode XORs in the same combined value.
     */
    private static char startTimesChar = '\u12bf';
    private static int startTimesInt = -1235611086;

    /**
     * Builds a one-time request whose input data carries the collector object and the event name,
     * tagged with the string "CollectAppinfoDataWorker". The collector must be an instance of the
     * classes that doWork and collectAppInfo load for their getters, or Method.invoke throws
     * IllegalArgumentException, which doWork catches and reports.
     */
    public static OneTimeWorkRequest newRequest(Object collector, String event) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CollectAppinfoDataWorker.class)
                .setInputData(new Data.Builder().put(COLLECTOR_KEY, collector).putString(EVENT_KEY, event).build())
                .addTag("CollectAppinfoDataWorker").build();
        // Advances the shared counters: with init2 at its starting 1 this gives 36, stores 36 in
        // init, and the even value lets the request be returned.
        int counter = init2 + 35;
        init = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return request;
    }

    public CollectAppinfoDataWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Returns success with collectAppInfo's output when the collection completes. When an
     * Exception escapes the collection it reports that exception through a static reflected method
     * and returns success with no output data; any other Throwable leaves through rethrow.
     */
    @Override
    public Worker.Result doWork() {
        try {
            // The parity of init + 3 picks one of two copies of the getter lookup; with init at 36
            // after one newRequest, 39 is odd, init2 becomes 39 and the first copy runs.
            int counter = init + 3;
            init2 = counter % 128;
            int parity = counter % 2;
            // Cache key for the collector getter named getObbDir; both copies use this key, so
            // whichever runs first stores the Method and the other reuses it.
            Integer getterKey = 2129235910;
            Data output;
            // The labelled blocks route control: break handled jumps past the failure report to
            // the final success(output), while break failed, or falling out of the failed block,
            // reaches the report with failure set.
            handled: {
                Exception failure;
                failed: {
                    try {
                        if (parity != 0) {
                            Object collector = getInputData().getObject(COLLECTOR_KEY);
                            String name = getInputData().getString(EVENT_KEY);
                            Reference reference;
                            try {
                                Object method = ReflectionHelper.methodCache.get(getterKey);
                                if (method == null) {
                                    // uptimeMillis counts up from boot, so its sign is 1 once any
                                    // time has passed and the first loadClass argument becomes
                                    // 4369.
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = ((Class) ReflectionHelper.loadClass((uptimeMillis < 0L ? -1
                                            : uptimeMillis == 0L ? 0 : 1) + 4368,
                                            (char) TextUtils.indexOf("", "", 0, 0), 54 - Drawable.resolveOpacity(0, 0)))
                                            .getMethod("getObbDir", null);
                                    ReflectionHelper.methodCache.put(getterKey, method);
                                }
                                // Invoked on the collector with no arguments; the getter returns a
                                // Reference whose referent is the settings object passed on below.
                                reference = (Reference) ((Method) method).invoke(collector, null);
                            } catch (Throwable e) {
                                // Method.invoke wraps what the target throws in
                                // InvocationTargetException; rethrowing its cause lets the caller
                                // see the target's own exception, and a throwable with no cause is
                                // rethrown unchanged.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Reference.get() returns null once the referent is cleared;
                            // collectAppInfo then throws NullPointerException at its first
                            // settings call, and that exception is reported like any other
                            // Exception.
                            output = collectAppInfo(collector, name, (AppInfoSettings) reference.get());
                            break handled;
                        }
                        // Second copy of the same lookup and collection, taken when the counter is
                        // even; it differs only in the platform calls used to build the loadClass
                        // arguments.
                        Object collector = getInputData().getObject(COLLECTOR_KEY);
                        String name = getInputData().getString(EVENT_KEY);
                        Reference reference;
                        try {
                            Object method = ReflectionHelper.methodCache.get(getterKey);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionHelper.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                                        + 4368, (char) TextUtils.getOffsetBefore("", 0),
                                        54 - Gravity.getAbsoluteGravity(0, 0))).getMethod("getObbDir", null);
                                ReflectionHelper.methodCache.put(getterKey, method);
                            }
                            reference = (Reference) ((Method) method).invoke(collector, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        output = collectAppInfo(collector, name, (AppInfoSettings) reference.get());
                    } catch (Exception e) {
                        // Only Exception is caught here; an Error from the collection or from a
                        // reflected method passes to the outer catch and leaves doWork through
                        // rethrow.
                        failure = e;
                        break failed;
                    }
                    try {
                        int unreachable = 76 / 0;
                        break handled;
                    } catch (Exception e) {
                        failure = e;
                    }
                }
                // Report the failure and finish without output data
                Object[] messageArgs = new Object[1];
                // The decoding key is getEdgeSlop shifted right by 16 plus 34959; the decoded
                // message is interned, so repeated failures share one String instance.
                char messageKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 34959);
                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                Object[] decoded = new Object[1];
                decryptRDKReport(messageKey, "",
                        packedPositionGroup, "", "\0\0\0\0", decoded);
                String message = ((String) decoded[0]).intern();
                // The failure's getMessage(), which may be null, is the single element of the
                // Object[] argument.
                messageArgs[0] = failure.getMessage();
                try {
                    // Arguments are filled in the order of the signature (Throwable, boolean,
                    // String, Object[]) that getMethod resolves below.
                    Object[] reportArgs = new Object[4];
                    reportArgs[3] = messageArgs;
                    reportArgs[2] = message;
                    reportArgs[1] = false;
                    reportArgs[0] = failure;
                    // Cache key for the four-argument reporting method; it is invoked with a null
                    // target, which Method.invoke accepts only for a static method.
                    Object method = ReflectionHelper.methodCache.get(-2120539436);
                    if (method == null) {
                        int classIndex = 14374 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // Process CPU time is positive once the process has run, so its sign is 1
                        // and the third loadClass argument becomes 34.
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionHelper.loadClass(classIndex,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                35 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ReflectionHelper.methodCache.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Success is returned without output data after the report, so a failed run is
                // told apart from a normal one only by the missing timestamps.
                return Worker.Result.success();
            }
            int finalCounter = init2 + 39;
            init = finalCounter % 128;
            if (finalCounter % 2 != 0) {
                Worker.Result result = Worker.Result.success(output);
                int unreachable = 59 / 0;
                return result;
            }
            // On the normal path the output holds the start and end timestamps written by
            // collectAppInfo.
            return Worker.Result.success(output);
        } catch (Throwable thrown) {
            // rethrow hands back the original throwable without wrapping it, checked ones
            // included, although doWork declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Fills the report object taken from the collector and returns Data holding two timestamps.
     * The steps run in a fixed order: clear a flag, pass the start label on, record the start
     * time, resolve the lookup value, fill details, reuse or rebuild the installed-apps report,
     * set a digest, pass the end label on, record the end time. A reflected lookup that fails
     * throws out through rethrow and stops every later step.
     */
    private static Data collectAppInfo(Object collector, String name, AppInfoSettings settings) {
        try {
            Data.Builder builder = new Data.Builder();
            Object report;
            try {
                // The collector's no-argument method under this key supplies the report; every
                // later Field.set targets it, so it must be an instance of each class loaded for
                // those fields. Its boolean field named setOffset is set to false before any other
                // step.
                Object method = ReflectionHelper.methodCache.get(1453508359);
                if (method == null) {
                    method = ((Class) ReflectionHelper.loadClass((ViewConfiguration.getTouchSlop() >> 8) + 4369,
                            (char) (MotionEvent.axisFromString("") + 1), 54 - View.getDefaultSize(0, 0)))
                            .getMethod("setOffset", null);
                    ReflectionHelper.methodCache.put(1453508359, method);
                }
                report = ((Method) method).invoke(collector, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ((Class) ReflectionHelper.loadClass(5119 - ImageFormat.getBitsPerPixel(0),
                    (char) (Drawable.resolveOpacity(0, 0) + 28060), 115 - AndroidCharacter.getMirror('0')))
                    .getField("setOffset").setBoolean(report, false);
            // Each label follows one pattern: a key character and an offset, built from platform
            // values, go into decryptRDKReport, and the interned result is used as an argument or
            // a Data key.
            char startKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 53666);
            int startOffset = 2077686646 - (ViewConfiguration.getPressedStateDuration() >> 16);
            Object[] decodedStart = new Object[1];
            decryptRDKReport(startKey, "",
                    startOffset, "", "\0\0\0\0", decodedStart);
            String startLabel = ((String) decodedStart[0]).intern();
            try {
                Object[] args = {startLabel};
                // The end label later uses this same cache key, so both labels go to one cached
                // static method taking a String.
                Object method = ReflectionHelper.methodCache.get(-1226904036);
                if (method == null) {
                    method = ((Class) ReflectionHelper.loadClass(TextUtils.lastIndexOf("", '0') + 14375,
                            (char) KeyEvent.keyCodeFromString(""), TextUtils.lastIndexOf("", '0', 0) + 35))
                            .getMethod("cancel", String.class);
                    ReflectionHelper.methodCache.put(-1226904036, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The decoded string becomes the Data key under which the start time is stored.
            char startTimeMask = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 65534);
            int startTimeOffset = -2071178647 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] decodedStartTime = new Object[1];
            decryptRDKReport(startTimeMask, "",
                    startTimeOffset, "", "\0\0\0\0", decodedStartTime);
            String startTimeKey = ((String) decodedStartTime[0]).intern();
            long startTime;
            try {
                // The timing method under key 111863415 is static and returns a boxed Long, which
                // is unboxed; the cache age check and the end time use the same key, so all three
                // readings come from one method.
                Object method = ReflectionHelper.methodCache.get(111863415);
                if (method == null) {
                    method = ((Class) ReflectionHelper.loadClass((android.os.Process.myPid() >> 22) + 14968,
                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15528),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 37))
                            .getMethod("setViewTranslationCallback", null);
                    ReflectionHelper.methodCache.put(111863415, method);
                }
                startTime = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.putLong(startTimeKey, startTime);
            // After the branch below, cacheValid is 1 only when lookup is enabled, a cache
            // lifetime is set and the check under key 2089182879 returns true for the value stored
            // on the report.
            String lookupValue;
            int cacheValid;
            if (settings.isLookupEnabled()) {
                int lookupCounter = init + 75;
                init2 = lookupCounter % 128;
                char lookupMask = (char) (27021 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                int lookupOffset = -382672267 - TextUtils.getOffsetAfter("", 0);
                Object[] decodedLookup = new Object[1];
                decryptRDKReport(lookupMask, "", lookupOffset, "", "\0\0\0\0", decodedLookup);
                String lookupKey = ((String) decodedLookup[0]).intern();
                try {
                    Object[] args = {lookupKey};
                    Object method = ReflectionHelper.methodCache.get(1238921345);
                    if (method == null) {
                        method = ((Class) ReflectionHelper.loadClass(14968 - TextUtils.indexOf("", "", 0, 0),
                                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 15528),
                                (android.os.Process.myPid() >> 22) + 37))
                                .getMethod("getIsPasspointNetwork", String.class);
                        ReflectionHelper.methodCache.put(1238921345, method);
                    }
                    // The lookup result is stored on the report before any check, so the report
                    // holds it even when the cache check fails.
                    lookupValue = (String) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ReflectionHelper.loadClass(AndroidCharacter.getMirror('0') + 5072,
                        (char) (android.os.Process.getGidForName("") + 28061), 66 - TextUtils.indexOf("", '0')))
                        .getField("").set(report, lookupValue);
                // When reporting is on, the value is read back from the report field rather than
                // from lookupValue and passed to the static method under key -1738050642.
                if (settings.isLookupReported()) {
                    Object storedValue = ((Class) ReflectionHelper.loadClass((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                            + 5120, (char) (28059 - TextUtils.indexOf("", '0', 0, 0)),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 67)).getField("").get(report);
                    try {
                        Object[] args = {storedValue};
                        Object method = ReflectionHelper.methodCache.get(-1738050642);
                        if (method == null) {
                            method = ((Class) ReflectionHelper.loadClass((ViewConfiguration.getLongPressTimeout() >> 16) + 14169,
                                    (char) (56739 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                    Gravity.getAbsoluteGravity(0, 0) + 30)).getMethod("ResultCallback", String.class);
                            ReflectionHelper.methodCache.put(-1738050642, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // A lifetime of 0 or less turns caching off: the check is skipped and cacheValid
                // is 0.
                if (settings.getCacheLifetimeSeconds() > 0) {
                    int cacheCounter = init + 15;
                    init2 = cacheCounter % 128;
                    int classIndex = 5120 - TextUtils.getTrimmedLength("");
                    char classMask = (char) (KeyEvent.normalizeMetaState(0) + 28060);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object storedValue = ((Class) ReflectionHelper.loadClass(classIndex, classMask,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 66))
                            .getField("").get(report);
                    boolean matches;
                    try {
                        Object[] args = {storedValue};
                        Object method = ReflectionHelper.methodCache.get(2089182879);
                        if (method == null) {
                            method = ((Class) ReflectionHelper.loadClass((ViewConfiguration.getLongPressTimeout() >> 16) + 14169,
                                    (char) (TextUtils.indexOf("", "", 0) + 56739),
                                    30 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                    .getMethod("", String.class);
                            ReflectionHelper.methodCache.put(2089182879, method);
                        }
                        // Unboxed directly, so the check method must return a non-null Boolean.
                        matches = (Boolean) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (matches) {
                        int matchCounter = init + 97;
                        init2 = matchCounter % 128;
                        cacheValid = 1;
                    } else {
                        cacheValid = 0;
                    }
                } else {
                    cacheValid = 0;
                }
            } else {
                // With lookup disabled the value is empty and cacheValid is 0, which makes an
                // enabled details step run its own lookup.
                lookupValue = "";
                cacheValid = 0;
            }
            // The label lets the details step end early without touching the report when valid
            // details are already present.
            details: {
                if (settings.isDetailsEnabled()) {
                    // An empty lookupValue, from a disabled lookup or an empty result, starts a
                    // second lookup under the same cache key 1238921345; that result is used only
                    // to recompute cacheValid and is not stored on the report.
                    if (lookupValue.isEmpty()) {
                        char lookupMask = (char) (27021 - TextUtils.getTrimmedLength(""));
                        int lookupOffset = -382672267 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        Object[] decodedLookup = new Object[1];
                        decryptRDKReport(lookupMask, "", lookupOffset, "", "\0\0\0\0", decodedLookup);
                        String lookupKey = ((String) decodedLookup[0]).intern();
                        Object freshValue;
                        try {
                            Object[] args = {lookupKey};
                            Object method = ReflectionHelper.methodCache.get(1238921345);
                            if (method == null) {
                                int classIndex = Color.argb(0, 0, 0, 0) + 14968;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionHelper.loadClass(classIndex,
                                        (char) (15529 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                        37 - KeyEvent.normalizeMetaState(0)))
                                        .getMethod("getIsPasspointNetwork", String.class);
                                ReflectionHelper.methodCache.put(1238921345, method);
                            }
                            freshValue = ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (settings.getCacheLifetimeSeconds() > 0) {
                            int cacheCounter = init2 + 123;
                            init = cacheCounter % 128;
                            boolean matches;
                            try {
                                Object[] args = {freshValue};
                                Object method = ReflectionHelper.methodCache.get(2089182879);
                                if (method == null) {
                                    int classIndex = 14169 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionHelper.loadClass(classIndex,
                                            (char) ((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) + 56738),
                                            30 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                            .getMethod("", String.class);
                                    ReflectionHelper.methodCache.put(2089182879, method);
                                }
                                matches = (Boolean) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (matches) {
                                cacheValid = 1;
                            } else {
                                cacheValid = 0;
                            }
                        } else {
                            cacheValid = 0;
                        }
                    }
                    // With a valid cache and a non-empty map in the report's details field, the
                    // existing details are kept; in every other case the details method under key
                    // 677227907 runs and its result replaces the field.
                    if (cacheValid != 0) {
                        int detailsCounter = init + 111;
                        init2 = detailsCounter % 128;
                        if (detailsCounter % 2 == 0) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                            ((Map) ((Class) ReflectionHelper.loadClass(5120
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (char) (28060
                                    - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1)),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 67)).getField("")
                                    .get(report)).isEmpty();
                            throw null;
                        }
                        // Details already present in the report: keep them
                        if (!((Map) ((Class) ReflectionHelper.loadClass(ExpandableListView.getPackedPositionGroup(0L) + 5120,
                                (char) (Drawable.resolveOpacity(0, 0) + 28060),
                                67 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).getField("")
                                .get(report)).isEmpty()) {
                            break details;
                        }
                    }
                    Object detailsValue;
                    try {
                        Object method = ReflectionHelper.methodCache.get(677227907);
                        if (method == null) {
                            int classIndex = 14967 - TextUtils.indexOf("", '0', 0, 0);
                            float minVolume = AudioTrack.getMinVolume();
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionHelper.loadClass(classIndex,
                                    (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 15528),
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 36))
                                    .getMethod("RiskSentrySubmitRequest$RiskSentryInnerRequest$StunMetrics$Data", null);
                            ReflectionHelper.methodCache.put(677227907, method);
                        }
                        detailsValue = ((Method) method).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The details value overwrites the field whatever it held, including a
                    // non-empty map left from a run whose cache check failed.
                    int classIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 5120;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    ((Class) ReflectionHelper.loadClass(classIndex,
                            (char) (28061
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                            (ViewConfiguration.getTouchSlop() >> 8) + 67)).getField("").set(report, detailsValue);
                }
            }
            // cached ends non-null only when cacheValid is set, a stored report is returned and
            // its age is within the lifetime. Each other path leaves it null, and a missing or
            // stale entry also triggers the static call under key -1142943234 with false.
            InstalledAppsReport cached;
            cache: {
                if (cacheValid != 0) {
                    try {
                        Object method = ReflectionHelper.methodCache.get(-415687831);
                        if (method == null) {
                            method = ((Class) ReflectionHelper.loadClass(14169 - Color.red(0),
                                    (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 56739),
                                    TextUtils.getOffsetAfter("", 0) + 30)).getMethod("", null);
                            ReflectionHelper.methodCache.put(-415687831, method);
                        }
                        cached = (InstalledAppsReport) ((Method) method).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A null result means nothing is stored: the call with false runs and cached
                    // stays null, so a new report is built below.
                    if (cached == null) {
                        try {
                            Object[] args = {false};
                            Object method = ReflectionHelper.methodCache.get(-1142943234);
                            if (method == null) {
                                method = ((Class) ReflectionHelper.loadClass(14168 - TextUtils.indexOf("", '0', 0, 0),
                                        (char) (56739 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                        29 - ImageFormat.getBitsPerPixel(0))).getMethod("getObbDir", boolean.class);
                                ReflectionHelper.methodCache.put(-1142943234, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        long now;
                        try {
                            // now comes from the same timing method as the start time, so the
                            // start time and now are read from one clock.
                            Object method = ReflectionHelper.methodCache.get(111863415);
                            if (method == null) {
                                method = ((Class) ReflectionHelper.loadClass(14967 - TextUtils.indexOf("", '0', 0, 0),
                                        (char) ((KeyEvent.getMaxKeyCode() >> 16) + 15528),
                                        37 - KeyEvent.normalizeMetaState(0)))
                                        .getMethod("setViewTranslationCallback", null);
                                ReflectionHelper.methodCache.put(111863415, method);
                            }
                            now = (Long) ((Method) method).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Age in whole seconds: with now at 125000 and getId() at 5000 the age is
                        // 120, kept for any lifetime of 120 or more. The long quotient is narrowed
                        // to int, keeping its low 32 bits, and a getId() later than now gives a
                        // negative age, which counts as stale.
                        int ageSeconds = (int) ((now - cached.getId()) / 1000L);
                        // A cached entry is reused while it is younger than the configured lifetime
                        if (ageSeconds >= 0) {
                            int ageCounter = init + 3;
                            init2 = ageCounter % 128;
                            if (ageCounter % 2 == 0) {
                                int lifetime = settings.getCacheLifetimeSeconds();
                                int unreachable = 46 / 0;
                                if (ageSeconds <= lifetime) {
                                    break cache;
                                }
                            } else if (ageSeconds <= settings.getCacheLifetimeSeconds()) {
                                break cache;
                            }
                        }
                        try {
                            Object[] args = {false};
                            Object method = ReflectionHelper.methodCache.get(-1142943234);
                            if (method == null) {
                                method = ((Class) ReflectionHelper.loadClass(14169 - View.combineMeasuredStates(0, 0),
                                        (char) (TextUtils.getOffsetBefore("", 0) + 56739),
                                        30 - View.MeasureSpec.getMode(0))).getMethod("getObbDir", boolean.class);
                                ReflectionHelper.methodCache.put(-1142943234, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        cached = null;
                    }
                } else {
                    cached = null;
                }
            }
            // The field named requestGeolocation is set on both paths, to the reused report or to
            // a newly built one.
            if (cached != null) {
                ((Class) ReflectionHelper.loadClass(Color.rgb(0, 0, 0) + 16782336,
                        (char) (28059 - MotionEvent.axisFromString("")), 67 - KeyEvent.getDeadChar(0, 0)))
                        .getField("requestGeolocation").set(report, cached);
            } else {
                // The thirteen option getters are passed in order after the event name;
                // InstalledAppsReport.build takes them by position, so this order must match its
                // parameter list.
                InstalledAppsReport appInfo = InstalledAppsReport.build(name, settings.getFirstAppInfoOption(),
                        settings.getSecondAppInfoOption(), settings.getThirdAppInfoOption(),
                        settings.getFourthAppInfoOption(), settings.getFifthAppInfoOption(),
                        settings.getSixthAppInfoOption(), settings.getSeventhAppInfoOption(),
                        settings.getEighthAppInfoOption(), settings.getNinthAppInfoOption(),
                        settings.getTenthAppInfoOption(), settings.getEleventhAppInfoOption(),
                        settings.getTwelfthAppInfoOption(), settings.getThirteenthAppInfoOption());
                ((Class) ReflectionHelper.loadClass(Color.green(0) + 5120,
                        (char) (28060 - (android.os.Process.myPid() >> 22)),
                        ExpandableListView.getPackedPositionType(0L) + 67)).getField("requestGeolocation")
                        .set(report, appInfo);
                // With caching on, the new report is read back from the field and passed to the
                // static method under key -504250679, whose parameter type is InstalledAppsReport.
                if (settings.getCacheLifetimeSeconds() > 0) {
                    Object storedInfo = ((Class) ReflectionHelper.loadClass(5119 - TextUtils.lastIndexOf("", '0'),
                            (char) (View.resolveSizeAndState(0, 0, 0) + 28060), 66 - TextUtils.indexOf("", '0', 0, 0)))
                            .getField("requestGeolocation").get(report);
                    try {
                        Object[] args = {storedInfo};
                        Object method = ReflectionHelper.methodCache.get(-504250679);
                        if (method == null) {
                            int classIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 14169;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionHelper.loadClass(classIndex,
                                    (char) (56738
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 30))
                                    .getMethod("getObbDir", InstalledAppsReport.class);
                            ReflectionHelper.methodCache.put(-504250679, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            String collectorValue;
            try {
                Object method = ReflectionHelper.methodCache.get(603455703);
                if (method == null) {
                    method = ((Class) ReflectionHelper.loadClass((ViewConfiguration.getScrollBarSize() >> 8) + 4369,
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (ViewConfiguration.getTapTimeout() >> 16) + 54)).getMethod("getApMldMacAddress", null);
                    ReflectionHelper.methodCache.put(603455703, method);
                }
                // A second no-argument collector method returns a String that
                // AppInfoDigest.compute combines with the settings; the digest is written to the
                // field named clearChannelUtilization.
                collectorValue = (String) ((Method) method).invoke(collector, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String digest = AppInfoDigest.compute(settings, collectorValue);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ((Class) ReflectionHelper.loadClass((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                    + 5119,
                    (char) (28061 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                    67 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getField("clearChannelUtilization")
                    .set(report, digest);
            // The end label goes through the same static method and cache key -1226904036 as the
            // start label.
            char endMask = (char) (TextUtils.indexOf("", "", 0, 0) + 42501);
            int endOffset = -1 - TextUtils.lastIndexOf("", '0');
            Object[] decodedEnd = new Object[1];
            decryptRDKReport(endMask, "",
                    endOffset, "", "\0\0\0\0", decodedEnd);
            String endLabel = ((String) decodedEnd[0]).intern();
            try {
                Object[] args = {endLabel};
                Object method = ReflectionHelper.methodCache.get(-1226904036);
                if (method == null) {
                    method = ((Class) ReflectionHelper.loadClass(14374 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            View.combineMeasuredStates(0, 0) + 34)).getMethod("cancel", String.class);
                    ReflectionHelper.methodCache.put(-1226904036, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The end time comes from the same timing method as the start time and is stored under
            // its own decoded key.
            char endTimeMask = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
            int endTimeOffset = TextUtils.lastIndexOf("", '0') + 315377166;
            Object[] decodedEndTime = new Object[1];
            decryptRDKReport(endTimeMask, "",
                    endTimeOffset, "", "\0\0\0\0", decodedEndTime);
            String endTimeKey = ((String) decodedEndTime[0]).intern();
            long endTime;
            try {
                Object method = ReflectionHelper.methodCache.get(111863415);
                if (method == null) {
                    method = ((Class) ReflectionHelper.loadClass(AndroidCharacter.getMirror('0') + 14920,
                            (char) (15528 - (KeyEvent.getMaxKeyCode() >> 16)), View.resolveSize(0, 0) + 37))
                            .getMethod("setViewTranslationCallback", null);
                    ReflectionHelper.methodCache.put(111863415, method);
                }
                endTime = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.putLong(endTimeKey, endTime);
            // Built after the end time is read, so the two timestamps span all steps above;
            // everything else collected here lives only on the report object.
            return builder.build();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string into out[0]
    private static void decryptRDKReport(char keyMask, String encrypted, int offset, String key, String seed, Object[] out) {
        // Advances the decode counters; the seed, key and encrypted strings are then turned into
        // char arrays, and a null string stays null.
        int counter = decodeCounter + 33;
        int parity = counter % 128;
        decodeParity = parity;
        Object seedChars;
        // A null seed reaches seedArray.length below and throws NullPointerException; a null key
        // or encrypted string fails the same way at its length read.
        if (seed != null) {
            parity += 43;
            decodeCounter = parity % 128;
            if (parity % 2 != 0) {
                seed.toCharArray();
                ((Object) null).hashCode();
                throw null;
            }
            seedChars = seed.toCharArray();
        } else {
            seedChars = seed;
        }
        char[] seedArray = (char[]) seedChars;
        Object keyChars;
        if (key != null) {
            int keyCounter = decodeCounter + 1;
            decodeParity = keyCounter % 128;
            if (keyCounter % 2 == 0) {
                key.toCharArray();
                ((Object) null).hashCode();
                throw null;
            }
            keyChars = key.toCharArray();
        } else {
            keyChars = key;
        }
        char[] keyArray = (char[]) keyChars;
        Object encryptedChars;
        if (encrypted != null) {
            int encryptedCounter = decodeParity + 121;
            decodeCounter = encryptedCounter % 128;
            encryptedChars = encrypted.toCharArray();
        } else {
            encryptedChars = encrypted;
        }
        char[] encryptedArray = (char[]) encryptedChars;
        // CipherState holds the loop position and the latest keystream character; a new instance
        // per call keeps each call's position apart.
        CipherState state = new CipherState();
        // Working copies of key and seed are modified; the arrays from toCharArray are left as
        // they were.
        int keyLength = keyArray.length;
        char[] keyCopy = new char[keyLength];
        int seedLength = seedArray.length;
        char[] seedCopy = new char[seedLength];
        System.arraycopy(keyArray, 0, keyCopy, 0, keyLength);
        System.arraycopy(seedArray, 0, seedCopy, 0, seedLength);
        // keyMask is XORed into the first key char, and offset, narrowed to its low 16 bits, is
        // added to the third seed char; both arrays are indexed modulo 4, so key and seed need at
        // least four chars each.
        keyCopy[0] ^= keyMask;
        seedCopy[2] += (char) offset;
        int length = encryptedArray.length;
        char[] decoded = new char[length];
        state.position = 0;
        while (state.position < length) {
            // Each step uses the key slot at position % 4, the seed slot two ahead and the slot
            // three ahead; at position 0 that is key[0], seed[2] and slot 3.
            int previous = (state.position + 2) % 4;
            int next = (state.position + 3) % 4;
            // New keystream char: key slot times 32718 plus seed slot, modulo 65535; the int
            // cannot overflow, since 65535 * 32718 + 65535 = 2144239665 is below 2^31.
            state.value = (char) ((keyCopy[state.position % 4] * 32718 + seedCopy[previous]) % 65535);
            // The carry, the same kind of sum divided by 65535, goes into seed slot next, and the
            // keystream char replaces key slot next, so each step feeds the ones after it.
            seedCopy[next] = (char) ((keyCopy[next] * 32718 + seedCopy[previous]) / 65535);
            keyCopy[next] = state.value;
            int position = state.position;
            char encryptedChar = encryptedArray[state.position];
            // The output char XORs the input char with the new key slot and with the three static
            // constants, each XORed with one 64-bit mask and narrowed to long, int and char; the
            // combined long is cast to char, keeping its low 16 bits.
            decoded[position] = (char) (int) (keyCopy[next] ^ encryptedChar ^ (startTimes ^ 0xd44850b9b65a1232L)
                    ^ (int) (startTimesInt ^ 0xd44850b9b65a1232L) ^ (char) (int) (startTimesChar ^ 0xd44850b9b65a1232L));
            state.position++;
            int stepCounter = decodeParity + 75;
            decodeCounter = stepCounter % 128;
        }
        // The String is returned through out[0], which each caller reads and interns.
        out[0] = new String(decoded);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable, checked or not, propagates; the RuntimeException return type only lets
        // callers write throw rethrow(...) so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
