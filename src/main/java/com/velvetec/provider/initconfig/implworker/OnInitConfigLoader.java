package com.velvetec.provider.initconfig.implworker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.velvetec.client.LoadedConfig;
import com.velvetec.internal.BlockCipher;
import com.velvetec.internal.CharCursor;
import com.velvetec.internal.ContextSnapshot;
import com.velvetec.internal.EnvironmentSnapshot;
import com.velvetec.internal.InitConfigData;
import com.velvetec.internal.ReflectionLoader;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitRequest;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class OnInitConfigLoader extends Worker {
    private static int decodeStateA;
    private static int decodeStateB = 1;
    private static int stateA;
    private static int[] keys;
    private static int xorKey;
    private static int stateB;

    public static OneTimeWorkRequest buildRequest() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(OnInitConfigLoader.class).addTag("OnInitConfigLoader").build();
        int step = stateB + 3;
        stateA = step % 128;
        return request;
    }

    public OnInitConfigLoader(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    static {
        stateB = 1;
        initKeys();
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.indexOf("", "", 0);
        TextUtils.getTrimmedLength("");
        View.getDefaultSize(0, 0);
        int step = stateA + 31;
        stateB = step % 128;
    }

    @Override
    public Worker.Result doWork() {
        try {
            Throwable error;
            handleError: {
                buildFailed: {
                    long start;
                    StringBuilder logBuilder;
                    try {
                        start = SystemClock.elapsedRealtime();
                        StringBuilder sb = new StringBuilder();
                        int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 42;
                        int shift = 30 - KeyEvent.keyCodeFromString("");
                        int charOffset = Color.blue(0) + 219;
                        Object[] out = new Object[1];
                        scrambleText(length, "", shift, charOffset, false, out);
                        logBuilder = sb.append(((String) out[0]).intern());
                    } catch (Exception ex) {
                        error = ex;
                        break buildFailed;
                    }
                    callFailed: {
                        long value;
                        try {
                            // Methods are resolved reflectively once and cached by id
                            Object method = ReflectionLoader.methodCache.get(111863415);
                            if (method == null) {
                                method = ((Class) ReflectionLoader.loadClass(View.combineMeasuredStates(0, 0) + 14968,
                                        (char) (15528 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                        Color.rgb(0, 0, 0) + 16777253)).getMethod("setViewTranslationCallback", null);
                                ReflectionLoader.methodCache.put(111863415, method);
                            }
                            value = (Long) ((Method) method).invoke(null, null);
                        } catch (Throwable thrown) {
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Exception ex) {
                                error = ex;
                                break callFailed;
                            }
                        }
                        String threadMessage;
                        try {
                            StringBuilder withValue = logBuilder.append(value);
                            int[] words = {};
                            float maxVolume = AudioTrack.getMaxVolume();
                            int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12;
                            Object[] out = new Object[1];
                            decipherBlocks(words, length, out);
                            threadMessage = withValue.append(((String) out[0]).intern()).append(Thread.currentThread().getId())
                                    .toString();
                        } catch (Exception ex) {
                            error = ex;
                            break buildFailed;
                        }
                        try {
                            Object[] args = {threadMessage};
                            Object method = ReflectionLoader.methodCache.get(-1226904036);
                            if (method == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                method = ((Class) ReflectionLoader.loadClass((threadTime < -1L ? -1
                                        : threadTime == -1L ? 0 : 1) + 14373, (char) Color.blue(0),
                                        View.combineMeasuredStates(0, 0) + 34)).getMethod("cancel", String.class);
                                ReflectionLoader.methodCache.put(-1226904036, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            try {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            } catch (Exception ex) {
                                error = ex;
                                break callFailed;
                            }
                        }
                        long start2;
                        Context applicationContext;
                        try {
                            start2 = SystemClock.elapsedRealtime();
                            applicationContext = getApplicationContext();
                        } catch (Exception ex) {
                            error = ex;
                            break handleError;
                        }
                        InitConfigData configData;
                        try {
                            configData = new InitConfigData();
                        } catch (Exception ex) {
                            error = ex;
                            break callFailed;
                        }
                        configDone: {
                            Throwable configError;
                            configFailed: {
                                Object firstPart;
                                try {
                                    Object[] args = {applicationContext};
                                    Object method = ReflectionLoader.methodCache.get(-1033229469);
                                    if (method == null) {
                                        method = ((Class) ReflectionLoader.loadClass(TextUtils.indexOf("", "") + 14169,
                                                (char) (56739 - (ViewConfiguration.getTapTimeout() >> 16)),
                                                30 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                                .getMethod("", Context.class);
                                        ReflectionLoader.methodCache.put(-1033229469, method);
                                    }
                                    firstPart = ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (Exception ex) {
                                        configError = ex;
                                        break configFailed;
                                    }
                                }
                                Object secondPart;
                                try {
                                    Object[] args = {applicationContext};
                                    Object method = ReflectionLoader.methodCache.get(-456618628);
                                    if (method == null) {
                                        int classId = ExpandableListView.getPackedPositionGroup(0L) + 14169;
                                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) ReflectionLoader.loadClass(classId,
                                                (char) (56739 - (packedGroup < 0L ? -1
                                                : packedGroup == 0L ? 0 : 1)),
                                                TextUtils.getOffsetBefore("", 0) + 30))
                                                .getMethod("cancel", Context.class);
                                        ReflectionLoader.methodCache.put(-456618628, method);
                                    }
                                    secondPart = ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (Exception ex) {
                                        configError = ex;
                                        break configFailed;
                                    }
                                }
                                String combined;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = secondPart;
                                    args[0] = firstPart;
                                    Object method = ReflectionLoader.methodCache.get(1830302856);
                                    if (method == null) {
                                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) ReflectionLoader.loadClass(14968 - (packedGroup < 0L ? -1
                                                : packedGroup == 0L ? 0 : 1),
                                                (char) (View.combineMeasuredStates(0, 0) + 15528),
                                                37 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                                .getMethod("getObbDir", String.class, String.class);
                                        ReflectionLoader.methodCache.put(1830302856, method);
                                    }
                                    combined = (String) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (Exception ex) {
                                        configError = ex;
                                        break configFailed;
                                    }
                                }
                                LoadedConfig Additional;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = null;
                                    args[0] = combined;
                                    Object method = ReflectionLoader.methodCache.get(1689269786);
                                    if (method == null) {
                                        method = ((Class) ReflectionLoader.loadClass(14168 - MotionEvent.axisFromString(""),
                                                (char) (AndroidCharacter.getMirror('0') + 56691),
                                                KeyEvent.normalizeMetaState(0) + 30))
                                                .getMethod("", String.class, List.class);
                                        ReflectionLoader.methodCache.put(1689269786, method);
                                    }
                                    Additional = (LoadedConfig) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (Exception ex) {
                                        configError = ex;
                                        break configFailed;
                                    }
                                }
                                if (Additional == null) {
                                    try {
                                        StringBuilder sb = new StringBuilder();
                                        int length = ExpandableListView.getPackedPositionGroup(0L) + 41;
                                        int shift = 28 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        int charOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 216;
                                        Object[] out = new Object[1];
                                        scrambleText(length, "", shift, charOffset, true, out);
                                        StringBuilder withSource = sb.append(((String) out[0]).intern()).append(combined);
                                        int[] words = {};
                                        int suffixLength = 49 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                        Object[] suffixOut = new Object[1];
                                        decipherBlocks(words, suffixLength, suffixOut);
                                        String message = withSource.append(((String) suffixOut[0]).intern()).toString();
                                        try {
                                            Object[] args = {message};
                                            Object method = ReflectionLoader.methodCache.get(-1226904036);
                                            if (method == null) {
                                                method = ((Class) ReflectionLoader.loadClass((android.os.Process.getThreadPriority(0)
                                                        + 20 >> 6) + 14374, (char) View.MeasureSpec.getMode(0),
                                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 34))
                                                        .getMethod("cancel", String.class);
                                                ReflectionLoader.methodCache.put(-1226904036, method);
                                            }
                                            ((Method) method).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        }
                                    } catch (Exception ex) {
                                        configError = ex;
                                        break configFailed;
                                    }
                                    int step = stateA + 91;
                                    stateB = step % 128;
                                    break configDone;
                                }
                                int step = stateB + 97;
                                stateA = step % 128;
                                try {
                                    configData.setConfig(Additional);
                                    break configDone;
                                } catch (Exception ex) {
                                    configError = ex;
                                }
                            }
                            try {
                                Object[] messageArgs = new Object[1];
                                int length = 42 - View.combineMeasuredStates(0, 0);
                                int shift = 7 - KeyEvent.getDeadChar(0, 0);
                                int charOffset = 215 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                Object[] out = new Object[1];
                                scrambleText(length, "", shift, charOffset, true, out);
                                String format = ((String) out[0]).intern();
                                messageArgs[0] = configError.getMessage();
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = messageArgs;
                                    args[2] = format;
                                    args[1] = false;
                                    args[0] = configError;
                                    Object method = ReflectionLoader.methodCache.get(-2120539436);
                                    if (method == null) {
                                        int classId = TextUtils.lastIndexOf("", '0', 0) + 14375;
                                        char classKey = (char) (android.os.Process.myTid() >> 22);
                                        long nanos = SystemClock.elapsedRealtimeNanos();
                                        method = ((Class) ReflectionLoader.loadClass(classId, classKey,
                                                35 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1)))
                                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class,
                                                Object[].class);
                                        ReflectionLoader.methodCache.put(-2120539436, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                            } catch (Exception ex) {
                                error = ex;
                                break callFailed;
                            }
                        }
                        try {
                            String label;
                            try {
                                Object[] args = {applicationContext};
                                Object method = ReflectionLoader.methodCache.get(972510896);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass(14169 - Color.blue(0),
                                            (char) (TextUtils.getCapsMode("", 0, 0) + 56739),
                                            MotionEvent.axisFromString("") + 31)).getMethod("setError", Context.class);
                                    ReflectionLoader.methodCache.put(972510896, method);
                                }
                                label = (String) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setLabel(label);
                            int[] firstWords = {};
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int firstLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 68;
                            Object[] firstOut = new Object[1];
                            decipherBlocks(firstWords, firstLength, firstOut);
                            String firstKey = ((String) firstOut[0]).intern();
                            boolean firstCheck;
                            try {
                                Object[] args = new Object[2];
                                args[1] = firstKey;
                                args[0] = applicationContext;
                                Object method = ReflectionLoader.methodCache.get(898031126);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass(TextUtils.getOffsetBefore("", 0) + 14169,
                                            (char) (56739 - ExpandableListView.getPackedPositionType(0L)),
                                            30 - Color.blue(0)))
                                            .getMethod("ResultCallback", Context.class, String.class);
                                    ReflectionLoader.methodCache.put(898031126, method);
                                }
                                firstCheck = (Boolean) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setFirstCheckPassed(firstCheck);
                            ContextSnapshot snapshot;
                            try {
                                Object[] args = {applicationContext};
                                Object method = ReflectionLoader.methodCache.get(1953233860);
                                if (method == null) {
                                    int classId = ExpandableListView.getPackedPositionGroup(0L) + 14169;
                                    char classKey = (char) (56738 - TextUtils.lastIndexOf("", '0', 0, 0));
                                    long nanos = SystemClock.elapsedRealtimeNanos();
                                    method = ((Class) ReflectionLoader.loadClass(classId, classKey,
                                            (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 29))
                                            .getMethod("", Context.class);
                                    ReflectionLoader.methodCache.put(1953233860, method);
                                }
                                snapshot = (ContextSnapshot) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setContextSnapshot(snapshot);
                            int[] secondWords = {};
                            int secondLength = 56 - TextUtils.getTrimmedLength("");
                            Object[] secondOut = new Object[1];
                            decipherBlocks(secondWords, secondLength, secondOut);
                            String secondKey = ((String) secondOut[0]).intern();
                            boolean secondCheck;
                            try {
                                Object[] args = new Object[2];
                                args[1] = secondKey;
                                args[0] = applicationContext;
                                Object method = ReflectionLoader.methodCache.get(898031126);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass(14169 - TextUtils.getTrimmedLength(""),
                                            (char) (ExpandableListView.getPackedPositionChild(0L) + 56740),
                                            Color.green(0) + 30))
                                            .getMethod("ResultCallback", Context.class, String.class);
                                    ReflectionLoader.methodCache.put(898031126, method);
                                }
                                secondCheck = (Boolean) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setSecondCheckPassed(secondCheck);
                            Object runtimeInfo;
                            try {
                                Object method = ReflectionLoader.methodCache.get(-556915876);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass(Gravity.getAbsoluteGravity(0, 0) + 14169,
                                            (char) (Gravity.getAbsoluteGravity(0, 0) + 56739),
                                            (android.os.Process.myTid() >> 22) + 30)).getMethod("setError", null);
                                    ReflectionLoader.methodCache.put(-556915876, method);
                                }
                                runtimeInfo = ((Method) method).invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setRuntimeInfo(runtimeInfo);
                            Object extraInfo;
                            try {
                                Object method = ReflectionLoader.methodCache.get(-212133105);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass(Color.alpha(0) + 14169,
                                            (char) (56739 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                            30 - TextUtils.indexOf("", "", 0, 0))).getMethod("", null);
                                    ReflectionLoader.methodCache.put(-212133105, method);
                                }
                                extraInfo = ((Method) method).invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setExtraInfo(extraInfo);
                            boolean contextEnabled;
                            try {
                                Object[] args = {applicationContext};
                                Object method = ReflectionLoader.methodCache.get(871091199);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass((ViewConfiguration.getMaximumFlingVelocity()
                                            >> 16) + 14169, (char) (View.combineMeasuredStates(0, 0) + 56739),
                                            ExpandableListView.getPackedPositionChild(0L) + 31))
                                            .getMethod("addTouchEvents", Context.class);
                                    ReflectionLoader.methodCache.put(871091199, method);
                                }
                                contextEnabled = (Boolean) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setContextEnabled(contextEnabled);
                            int contextLevel;
                            try {
                                Object[] args = {applicationContext};
                                Object method = ReflectionLoader.methodCache.get(-1845622277);
                                if (method == null) {
                                    int classId = 14169 - Color.argb(0, 0, 0, 0);
                                    char classKey = (char) (56739 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = ((Class) ReflectionLoader.loadClass(classId, classKey,
                                            31 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                            .getMethod("", Context.class);
                                    ReflectionLoader.methodCache.put(-1845622277, method);
                                }
                                contextLevel = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setContextLevel(contextLevel);
                            EnvironmentSnapshot environment;
                            try {
                                Object method = ReflectionLoader.methodCache.get(-952123632);
                                if (method == null) {
                                    int classId = View.resolveSize(0, 0) + 14169;
                                    char classKey = (char) (56739 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                    long elapsed = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionLoader.loadClass(classId, classKey,
                                            31 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)))
                                            .getMethod("cancel", null);
                                    ReflectionLoader.methodCache.put(-952123632, method);
                                }
                                environment = (EnvironmentSnapshot) ((Method) method).invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setEnvironmentSnapshot(environment);
                            RiskSentrySubmitRequest.RiskSentryInnerRequest.LatencyData.Builder latencyBuilder;
                            try {
                                Object method = ReflectionLoader.methodCache.get(-319997372);
                                if (method == null) {
                                    long elapsed = SystemClock.elapsedRealtime();
                                    int classId = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 14168;
                                    char classKey = (char) (56739 - View.getDefaultSize(0, 0));
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionLoader.loadClass(classId, classKey,
                                            30 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                            .getMethod("getApplicationIdBytes", null);
                                    ReflectionLoader.methodCache.put(-319997372, method);
                                }
                                latencyBuilder = (RiskSentrySubmitRequest.RiskSentryInnerRequest.LatencyData.Builder) ((Method) method)
                                        .invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setLatencyBuilder(latencyBuilder);
                            int level;
                            try {
                                Object method = ReflectionLoader.methodCache.get(-447087545);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass(ImageFormat.getBitsPerPixel(0) + 14170,
                                            (char) (56739 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                            MotionEvent.axisFromString("") + 31)).getMethod("", null);
                                    ReflectionLoader.methodCache.put(-447087545, method);
                                }
                                level = (Integer) ((Method) method).invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setLevel(level);
                            Set entries;
                            try {
                                Object method = ReflectionLoader.methodCache.get(-62522703);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass(14169
                                            - (ViewConfiguration.getLongPressTimeout() >> 16),
                                            (char) (TextUtils.getOffsetBefore("", 0) + 56739),
                                            30 - (ViewConfiguration.getTouchSlop() >> 8)))
                                            .getMethod("", null);
                                    ReflectionLoader.methodCache.put(-62522703, method);
                                }
                                entries = (Set) ((Method) method).invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setEntries(entries);
                            boolean contextFlag;
                            try {
                                Object[] args = {applicationContext};
                                Object method = ReflectionLoader.methodCache.get(1258973317);
                                if (method == null) {
                                    method = ((Class) ReflectionLoader.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                                            + 14170, (char) (56738 - (byte) KeyEvent.getModifierMetaStateMask()),
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 30))
                                            .getMethod("", Context.class);
                                    ReflectionLoader.methodCache.put(1258973317, method);
                                }
                                contextFlag = (Boolean) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setContextFlag(contextFlag);
                            LinkedHashMap attributes;
                            try {
                                Object method = ReflectionLoader.methodCache.get(1989755499);
                                if (method == null) {
                                    int classId = 14169 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    long nanos = SystemClock.elapsedRealtimeNanos();
                                    method = ((Class) ReflectionLoader.loadClass(classId,
                                            (char) (56740 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1)),
                                            AndroidCharacter.getMirror('0') - 18)).getMethod("", null);
                                    ReflectionLoader.methodCache.put(1989755499, method);
                                }
                                attributes = (LinkedHashMap) ((Method) method).invoke(null, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            configData.setAttributes(attributes);
                            long end = SystemClock.elapsedRealtime();
                            long totalTime = end - start;
                            long loadTime = end - start2;
                            StringBuilder messageBuilder = new StringBuilder();
                            int prefixLength = TextUtils.getCapsMode("", 0, 0) + 65;
                            int prefixShift = ExpandableListView.getPackedPositionChild(0L) + 18;
                            int prefixOffset = 219 - Color.blue(0);
                            Object[] prefixOut = new Object[1];
                            scrambleText(prefixLength, "", prefixShift, prefixOffset, false, prefixOut);
                            StringBuilder withTotal = messageBuilder.append(((String) prefixOut[0]).intern()).append(totalTime);
                            int[] totalWords = {};
                            int totalSuffixLength = 24 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            Object[] totalOut = new Object[1];
                            decipherBlocks(totalWords, totalSuffixLength, totalOut);
                            StringBuilder withLoad = withTotal.append(((String) totalOut[0]).intern()).append(loadTime);
                            int[] loadWords = {};
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int loadSuffixLength = 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            Object[] loadOut = new Object[1];
                            decipherBlocks(loadWords, loadSuffixLength, loadOut);
                            String timingMessage = withLoad.append(((String) loadOut[0]).intern()).append(totalTime - loadTime).toString();
                            try {
                                Object[] args = {timingMessage};
                                Object method = ReflectionLoader.methodCache.get(-1226904036);
                                if (method == null) {
                                    long uptime = SystemClock.uptimeMillis();
                                    int classId = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 14373;
                                    char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                    long nanos = SystemClock.elapsedRealtimeNanos();
                                    method = ((Class) ReflectionLoader.loadClass(classId, classKey,
                                            (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 33))
                                            .getMethod("cancel", String.class);
                                    ReflectionLoader.methodCache.put(-1226904036, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            Data.Builder dataBuilder = new Data.Builder();
                            int[] keyWords = {};
                            int keyLength = TextUtils.lastIndexOf("", '0') + 22;
                            Object[] keyOut = new Object[1];
                            decipherBlocks(keyWords, keyLength, keyOut);
                            return Worker.Result.success(dataBuilder.put(((String) keyOut[0]).intern(), configData).build());
                        } catch (Exception ex) {
                            error = ex;
                        }
                    }
                }
            }
            int[] words = {};
            int length = 80 - TextUtils.indexOf("", '0', 0, 0);
            Object[] out = new Object[1];
            decipherBlocks(words, length, out);
            String format = ((String) out[0]).intern();
            Object[] messageArgs = {error.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = messageArgs;
                args[2] = format;
                args[1] = false;
                args[0] = error;
                Object method = ReflectionLoader.methodCache.get(-2120539436);
                if (method == null) {
                    method = ((Class) ReflectionLoader.loadClass(View.combineMeasuredStates(0, 0) + 14374,
                            (char) (android.os.Process.getGidForName("") + 1),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 34))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionLoader.methodCache.put(-2120539436, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            return Worker.Result.failure();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Shifts each char by a key, rotates the result and optionally reverses it
    private static void scrambleText(int stringLen, String s, int shift, int semKeySeedStop, boolean removeB0FUsed, Object[] out) {
        Object chars = s;
        if (s != null) {
            chars = s.toCharArray();
            int step = decodeStateA + 77;
            decodeStateB = step % 128;
        }
        char[] charArr = (char[]) chars;
        CharCursor wbxml = new CharCursor();
        char[] wbxml2 = new char[stringLen];
        wbxml.position = 0;
        while (wbxml.position < stringLen) {
            int step = decodeStateA + 73;
            decodeStateB = step % 128;
            wbxml.current = charArr[wbxml.position];
            wbxml2[wbxml.position] = (char) (wbxml.current + semKeySeedStop);
            wbxml2[wbxml.position] -= (int) (xorKey ^ 0x9d9ec3b84c2a7c9bL);
            wbxml.position++;
        }
        if (shift > 0) {
            int step = decodeStateB + 65;
            decodeStateA = step % 128;
            wbxml.shift = shift;
            char[] temp = new char[stringLen];
            System.arraycopy(wbxml2, 0, temp, 0, stringLen);
            System.arraycopy(temp, 0, wbxml2, stringLen - wbxml.shift, wbxml.shift);
            System.arraycopy(temp, wbxml.shift, wbxml2, 0, stringLen - wbxml.shift);
        }
        if (removeB0FUsed) {
            char[] wbxml3 = new char[stringLen];
            wbxml.position = 0;
            while (wbxml.position < stringLen) {
                int step = decodeStateB + 35;
                decodeStateA = step % 128;
                wbxml3[wbxml.position] = wbxml2[stringLen - wbxml.position - 1];
                wbxml.position++;
            }
            wbxml2 = wbxml3;
        }
        out[0] = new String(wbxml2);
    }

    // Decodes pairs of 32-bit words with a 16-round Feistel network keyed by the decoded key table
    private static void decipherBlocks(int[] encryptedWordsSmallendianNetworkOrder, int lenInWords, Object[] out) {
        BlockCipher blockCipher = new BlockCipher();
        char[] retValTmp1 = new char[4];
        char[] outAsStringAsCharArrayLittleEndianNetworkOrder = new char[encryptedWordsSmallendianNetworkOrder.length * 2];
        int[] keyTmp = keys;
        if (keyTmp != null) {
            int length = keyTmp.length;
            int[] decoded = new int[length];
            int index = 0;
            while (index < length) {
                int step = decodeStateA + 107;
                decodeStateB = step % 128;
                if (step % 2 == 0) {
                    decoded[index] = (int) (keyTmp[index] & 0x253204a5a750a403L);
                    continue;
                }
                decoded[index] = (int) (keyTmp[index] ^ 0x253204a5a750a403L);
                index++;
            }
            keyTmp = decoded;
        }
        int keyLength = keyTmp.length;
        int[] tmpKey = new int[keyLength];
        int[] sourceKey = keys;
        if (sourceKey != null) {
            int sourceLength = sourceKey.length;
            int[] decodedSource = new int[sourceLength];
            int step = decodeStateA + 35;
            decodeStateB = step % 128;
            int index = 0;
            while (index < sourceLength) {
                decodedSource[index] = (int) (sourceKey[index] ^ 0x253204a5a750a403L);
                index++;
                int loopStep = decodeStateA + 1;
                decodeStateB = loopStep % 128;
                if (loopStep % 2 == 0) {
                    int filler = 3 / 2;
                }
            }
            sourceKey = decodedSource;
        }
        System.arraycopy(sourceKey, 0, tmpKey, 0, keyLength);
        blockCipher.position = 0;
        while (blockCipher.position < encryptedWordsSmallendianNetworkOrder.length) {
            retValTmp1[0] = (char) (encryptedWordsSmallendianNetworkOrder[blockCipher.position] >> 16);
            retValTmp1[1] = (char) encryptedWordsSmallendianNetworkOrder[blockCipher.position];
            retValTmp1[2] = (char) (encryptedWordsSmallendianNetworkOrder[blockCipher.position + 1] >> 16);
            retValTmp1[3] = (char) encryptedWordsSmallendianNetworkOrder[blockCipher.position + 1];
            blockCipher.left = (retValTmp1[0] << 16) + retValTmp1[1];
            blockCipher.right = (retValTmp1[2] << 16) + retValTmp1[3];
            BlockCipher.swapKeyOrder(tmpKey);
            int round = 0;
            while (round < 16) {
                blockCipher.left ^= tmpKey[round];
                blockCipher.right = BlockCipher.roundFunction(blockCipher.left) ^ blockCipher.right;
                int tmpWordRight = blockCipher.left;
                blockCipher.left = blockCipher.right;
                blockCipher.right = tmpWordRight;
                round++;
                int step = decodeStateB + 107;
                decodeStateA = step % 128;
            }
            int tmpWordRight2 = blockCipher.left;
            blockCipher.left = blockCipher.right;
            blockCipher.right = tmpWordRight2;
            blockCipher.right ^= tmpKey[16];
            blockCipher.left ^= tmpKey[17];
            int finalWordBottom = blockCipher.left;
            int finalWordTop = blockCipher.right;
            retValTmp1[0] = (char) (blockCipher.left >>> 16);
            retValTmp1[1] = (char) blockCipher.left;
            retValTmp1[2] = (char) (blockCipher.right >>> 16);
            retValTmp1[3] = (char) blockCipher.right;
            BlockCipher.swapKeyOrder(tmpKey);
            outAsStringAsCharArrayLittleEndianNetworkOrder[blockCipher.position * 2] = retValTmp1[0];
            outAsStringAsCharArrayLittleEndianNetworkOrder[blockCipher.position * 2 + 1] = retValTmp1[1];
            outAsStringAsCharArrayLittleEndianNetworkOrder[blockCipher.position * 2 + 2] = retValTmp1[2];
            outAsStringAsCharArrayLittleEndianNetworkOrder[blockCipher.position * 2 + 3] = retValTmp1[3];
            blockCipher.position += 2;
        }
        out[0] = new String(outAsStringAsCharArrayLittleEndianNetworkOrder, 0, lenInWords);
    }

    static void initKeys() {
        xorKey = 1277852901;
        keys = new int[]{};
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
