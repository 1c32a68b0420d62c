/*
 * Runs a one-off background job that, for each requested device data type, asks a trigger registry
 * whether to collect, opens a collection session, runs it and hands the timed result to a result
 * sink. createWorkRequest stores the trigger event, request id, type list and collection type in
 * the job's input data under decoded keys, and doWork and resolveCollectionType read them back
 * under keys decoded the same way. The constructor resolves the collection type and passes it with
 * the worker to WorkerInjector. doWork proceeds only when the collaborator fields, set through the
 * public setters, are all non-null, and onStopped stops whichever session is running at that
 * moment.
 */
package com.velvetec.devicedata2.core.workers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.BlockCursor;
import com.velvetec.internal.Clock;
import com.velvetec.internal.CollectionSession;
import com.velvetec.internal.CollectionTrigger;
import com.velvetec.internal.CollectionType;
import com.velvetec.internal.DecodeState;
import com.velvetec.internal.DeviceDataCollector;
import com.velvetec.internal.DeviceDataType;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.ResultSink;
import com.velvetec.internal.TriggerEvent;
import com.velvetec.internal.TriggerRegistry;
import com.velvetec.internal.WorkerInjector;
import com.velvetec.internal.WorkerProvider;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * Worker whose collaborators arrive through setters after construction rather than through the
 * constructor. The static int counters are shared by every instance and thread. Each update adds a
 * constant and reduces modulo 128, so they stay within 0 to 127, and their parity picks between
 * branches. The char and int keys feed the two decoders, which produce the input data keys and the
 * log messages used throughout.
 */
public class CollectDeviceDataWorker extends Worker {
    /**
     * Counter pair used only by decodeShifted and decodeTea. It starts at 0 and 1 and is updated
     * as characters and blocks are decoded.
     */
    private static int decodeFlowState;
    private static int decodeFlowStep = 1;
    /**
     * The four cipher key chars are only meaningful after initDecodeKeys runs in the static
     * initializer. Inside decodeTea each is XORed with a long constant and cut back to 16 bits.
     */
    private static char teaKey2;
    private static char teaKey3;
    /**
     * Mixed with a long constant in decodeShifted. Only the low 32 bits of the XOR matter, because
     * the result is cast to int before being subtracted.
     */
    private static int shiftKey;
    private static char teaKey0;
    /**
     * Counter pair shared by the worker's own methods. Each method reads one, adds a fixed step
     * and stores the result modulo 128 in the other.
     */
    private static int flowState;
    private static char teaKey1;
    private static int flowStep;
    /**
     * Decides per data type whether collection should happen. doWork treats a null registry as an
     * unconfigured worker and fails the job.
     */
    private TriggerRegistry triggerRegistry;
    /**
     * Receives start and finish callbacks for the whole job and for each single collection. It
     * must be non-null for doWork to get past its checks.
     */
    private WorkerProvider workerProvider;
    /**
     * Holds a collection session only while its collect call is in progress, so onStopped can
     * reach it. It is reset to null after collect returns normally.
     */
    private CollectionSession session;
    /**
     * Set through setLogger. While it is null, getLogger falls back to a reflectively obtained
     * logger, which is the case whenever resolveCollectionType runs from the constructor.
     */
    private ILogger logger;
    /**
     * Creates one collection session per triggered data type. A null session is logged and
     * skipped.
     */
    private DeviceDataCollector deviceDataCollector;
    /**
     * Receives each collected type together with its timed result, including a null result.
     */
    private ResultSink resultSink;

    static {
        // The static initializer resets flowStep and loads the decoder keys. This must happen
        // before any decodeShifted or decodeTea call, including the ones in createWorkRequest.
        flowStep = 1;
        initDecodeKeys();
        // These platform calls are made only for their return values, which are discarded; no
        // state in this class depends on them.
        KeyEvent.getModifierMetaStateMask();
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getScrollBarSize();
        TextUtils.getCapsMode("", 0, 0);
        Color.red(0);
        View.resolveSize(0, 0);
        ViewConfiguration.getScrollFriction();
        android.os.Process.getThreadPriority(0);
        TextUtils.indexOf("", "", 0);
        // flowState is still 0 here, so flowStep becomes (0 + 77) % 128 = 77.
        int step = flowState + 77;
        flowStep = step % 128;
    }

    /**
     * Builds the request that enqueues this worker. The four values go into the input Data under
     * keys produced by the decoders. The read sides in resolveCollectionType and doWork must
     * decode each key with identical arguments, or they will look up a different key. doWork later
     * fails the job if the type list reads back as null or empty, and resolveCollectionType falls
     * back to GEOLOCATION when no collection type is found.
     */
    public static OneTimeWorkRequest createWorkRequest(TriggerEvent requestInfo, String requestId,
            List<DeviceDataType> dataTypes, CollectionType collectionType) {
        Data.Builder builder = new Data.Builder();
        int infoKeyLength = 19 - TextUtils.indexOf("", "", 0);
        int infoKeyRotation = 2 - (ViewConfiguration.getTapTimeout() >> 16);
        int infoKeyOffset = TextUtils.getCapsMode("", 0, 0) + 210;
        Object[] infoKeyOut = new Object[1];
        // Decodes the trigger event key with rotation, offset and no reversal. doWork decodes the
        // same key with differently written terms, and both sides must keep evaluating to the same
        // length, rotation and offset.
        decodeShifted(infoKeyLength, "",
                infoKeyRotation, infoKeyOffset, false, infoKeyOut);
        // Entries are added in a chain: each put returns the builder used for the next entry.
        Data.Builder withInfo = builder.put(((String) infoKeyOut[0]).intern(), requestInfo);
        int idKeyLength = 9 - TextUtils.indexOf("", '0');
        Object[] idKeyOut = new Object[1];
        // The request id key comes from the block decoder. doWork reads the id back with getString
        // under a key decoded at the same length.
        decodeTea("", idKeyLength, idKeyOut);
        Data.Builder withId = withInfo.put(((String) idKeyOut[0]).intern(), requestId);
        // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the type list key is
        // decodeTea output cut to 16 chars. doWork's read side computes 17 minus the sign of
        // uptimeMillis, which is also 16 once the clock is positive.
        int typesKeyLength = 16 - Color.argb(0, 0, 0, 0);
        Object[] typesKeyOut = new Object[1];
        decodeTea("", typesKeyLength, typesKeyOut);
        Data.Builder withTypes = withId.put(((String) typesKeyOut[0]).intern(), dataTypes);
        // For any double-tap timeout below 65536 ms the shift gives 0.
        // Gravity.getAbsoluteGravity(0, 0) is 0 and combining two zero measured states is 0. So
        // this key decodes with length 17, rotation 10, offset 211 and reversal, the form
        // resolveCollectionType's reversed branch must reproduce.
        int collectionKeyLength = 17 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int collectionKeyRotation = 10 - Gravity.getAbsoluteGravity(0, 0);
        int collectionKeyOffset = 211 - View.combineMeasuredStates(0, 0);
        Object[] collectionKeyOut = new Object[1];
        decodeShifted(collectionKeyLength, "", collectionKeyRotation, collectionKeyOffset,
                true, collectionKeyOut);
        // The collection type is added last, and build() produces the Data attached to the request
        // below.
        Data data = withTypes.put(((String) collectionKeyOut[0]).intern(), collectionType).build();
        // Binds the built Data to a one-time request for this worker class. The worker reads these
        // entries back through getInputData.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CollectDeviceDataWorker.class)
                .setInputData(data).build();
        int step = flowStep + 7;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return request;
    }

    /**
     * Resolves the collection type from the input data, then registers the worker with the
     * injector for that type.
     */
    public CollectDeviceDataWorker(Context context, WorkerParameters parameters) {
        // super must run first, because resolveCollectionType calls the inherited getInputData
        // before anything else.
        super(context, parameters);
        // resolveCollectionType runs before register, so the logger field is still unset while it
        // logs and getLogger uses its reflective fallback. Injection failures are logged inside
        // register and not rethrown. Construction therefore still succeeds, and doWork later fails
        // the job if collaborators are null.
        register(context, resolveCollectionType());
    }

    /**
     * Returns the collection type stored by createWorkRequest. It returns GEOLOCATION when the
     * input data is null, when the entry is null, or when reading throws; in the last case the
     * exception is reported first. The labelled blocks route control: breaking readDone skips the
     * read with type null, and breaking failed jumps to the reporting code at the end.
     */
    private CollectionType resolveCollectionType() {
        int step = flowStep + 125;
        flowState = step % 128;
        Exception e;
        failed: {
            CollectionType type;
            readDone: {
                Data inputData;
                try {
                    inputData = getInputData();
                    // No input data counts as a missing entry rather than an error, so nothing is
                    // reported.
                    if (inputData == null) {
                        type = null;
                        break readDone;
                    }
                } catch (Exception e1) {
                    e = e1;
                    break failed;
                }
                int readStep = flowState + 85;
                flowStep = readStep % 128;
                int readParity = readStep % 2;
                try {
                    String key;
                    if (readParity == 0) {
                        int keyLength = 106 % android.os.Process.getGidForName("");
                        int keyRotation = 3 / android.os.Process.getGidForName("");
                        int keyOffset = 18991 >>> (ViewConfiguration.getJumpTapTimeout() >>> 97);
                        Object[] keyOut = new Object[1];
                        decodeShifted(keyLength, "",
                                keyRotation, keyOffset, false, keyOut);
                        key = ((String) keyOut[0]).intern();
                    } else {
                        // With the jump-tap timeout shifted right by 16 giving 0 for values below
                        // 65536, this branch decodes with offset 211 and reversal, the form
                        // createWorkRequest uses for the collection type key. Its length and
                        // rotation must keep matching 17 and 10.
                        int keyLength = android.os.Process.getGidForName("") + 18;
                        int keyRotation = 9 - android.os.Process.getGidForName("");
                        int keyOffset = 211 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] keyOut = new Object[1];
                        decodeShifted(keyLength, "",
                                keyRotation, keyOffset, true, keyOut);
                        key = ((String) keyOut[0]).intern();
                    }
                    // The cast assumes the stored object is a CollectionType. Any other type
                    // throws ClassCastException, which is caught and reported before the fallback.
                    type = (CollectionType) inputData.getObject(key);
                } catch (Exception e1) {
                    e = e1;
                    break failed;
                }
            }
            try {
                // A stored type wins. The default below applies only when the read produced null.
                if (type != null) {
                    return type;
                }
            } catch (Exception e1) {
                e = e1;
                break failed;
            }
            int fallbackStep = flowState + 49;
            flowStep = fallbackStep % 128;
            int fallbackParity = fallbackStep % 2;
            try {
                if (fallbackParity != 0) {
                    // GEOLOCATION is the default collection type when none was stored.
                    return CollectionType.GEOLOCATION;
                }
                CollectionType fallback = CollectionType.GEOLOCATION;
            } catch (Exception e1) {
                e = e1;
                break failed;
            }
            try {
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Exception e1) {
                    e = e1;
                }
            } catch (Throwable e1) {
                throw e1;
            }
        }
        // Reached after an exception. It logs the exception through getLogger with a decoded
        // message and the exception's own message.
        ILogger workerLogger = getLogger();
        int messageLength = 85 - TextUtils.getOffsetAfter("", 0);
        Object[] messageOut = new Object[1];
        decodeTea("",
                messageLength, messageOut);
        workerLogger.reportException(e, false, ((String) messageOut[0]).intern(), e.getMessage());
        // Exceptions do not escape this method: after reporting, it still returns the default so
        // the constructor can go on to register.
        return CollectionType.GEOLOCATION;
    }

    /**
     * Runs the job. It decodes the finish prefix and suffix and reads the start time. Then it
     * checks the four collaborators, reads the type list, trigger event and request id, reports
     * the start, and, for each type whose trigger fires, collects data. Labelled blocks act as
     * jumps: Exceptions go to a handler that reports them and returns failure, and other
     * Throwables go to a handler that logs, notifies the provider and rethrows. Every exit writes
     * a finish line with the request id, or the text null, between prefix and suffix.
     */
    @Override
    public Worker.Result doWork() {
        try {
            int step = flowStep + 43;
            flowState = step % 128;
            int prefixLength = TextUtils.indexOf("", '0') + 27;
            int prefixRotation = 12 - (byte) KeyEvent.getModifierMetaStateMask();
            int prefixOffset = 221 - TextUtils.lastIndexOf("", '0', 0);
            Object[] prefixOut = new Object[1];
            decodeShifted(prefixLength, "",
                    prefixRotation, prefixOffset, false, prefixOut);
            // The finish prefix and suffix are decoded once, up front, because every exit path,
            // including both failure handlers, builds its closing log line from them.
            String finishPrefix = ((String) prefixOut[0]).intern();
            int suffixLength = 7 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] suffixOut = new Object[1];
            decodeTea("", suffixLength, suffixOut);
            String finishSuffix = ((String) suffixOut[0]).intern();
            long startTime;
            // Value obtained through a reflectively loaded, cached method
            try {
                // All reflective time lookups in doWork share this cache id. Whichever call site
                // runs first decides which method is stored, and later sites reuse it without
                // loading a class.
                Object timeMethod = ReflectionCache.methods.get(111863415);
                if (timeMethod == null) {
                    int classId = KeyEvent.getDeadChar(0, 0) + 14968;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // With a positive global-action key timeout the sign term is 1, so the char
                    // argument is 15526 + 1 = 15528. The lookups worked out below give the same
                    // class id 14968, char 15528 and third argument 37.
                    timeMethod = ((Class) ReflectionCache.loadClass(classId,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15527),
                            37 - KeyEvent.keyCodeFromString(""))).getMethod("", null);
                    ReflectionCache.methods.put(111863415, timeMethod);
                }
                // The method is static, takes no arguments, and its result is unboxed as a long.
                // The same source supplies every start and end time passed to the provider and the
                // clock.
                startTime = (Long) ((Method) timeMethod).invoke(null, null);
            } catch (Throwable e) {
                // Method.invoke wraps failures of the target in InvocationTargetException, so the
                // cause is rethrown to surface the target's own exception. Failures without a
                // cause, such as reflection errors, are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // e holds a non-Exception Throwable for the rethrow path, and e1 holds an Exception
            // for the reporting path. requestInfo and requestId keep whatever had been read when a
            // failure occurred; the exits clear them according to how far the run got.
            Throwable e;
            TriggerEvent requestInfo;
            String requestId;
            throwableFailure: {
                loopThrowable: {
                    Exception e1;
                    exceptionFailure: {
                        idReadException: {
                            setupException: {
                                idReadThrowable: {
                                    setupThrowable: {
                                        notConfigured: {
                                            try {
                                                // Each collaborator is checked before any use. A
                                                // null one breaks to notConfigured, which logs a
                                                // warning and returns failure without any provider
                                                // callback.
                                                if (triggerRegistry == null) {
                                                    break notConfigured;
                                                }
                                            } catch (Exception e2) {
                                                e1 = e2;
                                                break setupException;
                                            } catch (Throwable e2) {
                                                e = e2;
                                                break setupThrowable;
                                            }
                                            int checkStep = flowStep + 7;
                                            int checkState = checkStep % 128;
                                            flowState = checkState;
                                            if (checkStep % 2 == 0) {
                                                try {
                                                    if (deviceDataCollector == null) {
                                                        break notConfigured;
                                                    }
                                                    if (resultSink == null) {
                                                        break notConfigured;
                                                    }
                                                } catch (Exception e2) {
                                                    e1 = e2;
                                                    break setupException;
                                                } catch (Throwable e2) {
                                                    e = e2;
                                                    break setupThrowable;
                                                }
                                                checkState += 89;
                                                flowStep = checkState % 128;
                                                Data inputData;
                                                List dataTypes;
                                                inputRead: {
                                                    Worker.Result result;
                                                    ILogger finishLogger;
                                                    ILogger.Level finishLevel;
                                                    StringBuilder finishBuilder;
                                                    emptyTypes: {
                                                        try {
                                                            // The provider is checked last, just before the
                                                            // input data is read.
                                                            if (workerProvider == null) {
                                                                break notConfigured;
                                                            }
                                                            inputData = getInputData();
                                                            // A null input data clears both request values and
                                                            // falls through to the missing-input warning.
                                                            if (inputData != null) {
                                                                long uptimeMillis = SystemClock.uptimeMillis();
                                                                // Positive uptime makes the sign term 1, so the type
                                                                // list key is decoded at 17 - 1 = 16 chars, matching
                                                                // createWorkRequest.
                                                                int typesLength = 17 - (uptimeMillis < 0L ? -1
                                                                        : uptimeMillis == 0L ? 0 : 1);
                                                                Object[] typesOut = new Object[1];
                                                                decodeTea("",
                                                                        typesLength, typesOut);
                                                                dataTypes = (List) inputData.getObject(((String) typesOut[0])
                                                                        .intern());
                                                                // Only a non-empty type list continues. Null and
                                                                // empty both lead to the empty-list warning and a
                                                                // failure result.
                                                                if (dataTypes != null && !dataTypes.isEmpty()) {
                                                                    // The trigger event key must decode exactly as in
                                                                    // createWorkRequest. With the maximum fling velocity
                                                                    // below 65536 its shift is 0, which leaves the
                                                                    // offset at 210.
                                                                    int infoLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
                                                                    int infoRotation = 2
                                                                            - (android.os.Process.getThreadPriority(0)
                                                                            + 20 >> 6);
                                                                    int infoOffset = (ViewConfiguration.getMaximumFlingVelocity()
                                                                            >> 16) + 210;
                                                                    Object[] infoOut = new Object[1];
                                                                    decodeShifted(infoLength, "",
                                                                            infoRotation, infoOffset, false, infoOut);
                                                                    // The cast assumes a TriggerEvent. A null entry
                                                                    // leaves requestInfo null, and that later suppresses
                                                                    // onWorkFinished.
                                                                    requestInfo = (TriggerEvent) inputData.getObject(((String) infoOut[0])
                                                                            .intern());
                                                                    // Leaves the emptyTypes block with the type list and
                                                                    // trigger event in hand. The request id is read
                                                                    // after the block.
                                                                    break inputRead;
                                                                }
                                                                ILogger warnLogger = getLogger();
                                                                ILogger.Level warnLevel = ILogger.Level.WARNING;
                                                                int emptyLength = (ViewConfiguration.getMaximumFlingVelocity()
                                                                        >> 16) + 57;
                                                                Object[] emptyOut = new Object[1];
                                                                decodeTea("",
                                                                        emptyLength, emptyOut);
                                                                warnLogger.log(warnLevel, false,
                                                                        ((String) emptyOut[0]).intern());
                                                                // An empty or null type list fails the job. The
                                                                // finish line after the emptyTypes block logs null
                                                                // as the request id, because the id has not been
                                                                // read yet.
                                                                result = Worker.Result.failure();
                                                                break emptyTypes;
                                                            }
                                                            // Null input data: both request values are cleared
                                                            // before the missing-input warning.
                                                            requestInfo = null;
                                                            requestId = null;
                                                        } catch (Exception e2) {
                                                            e1 = e2;
                                                            break setupException;
                                                        } catch (Throwable e2) {
                                                            e = e2;
                                                            break setupThrowable;
                                                        }
                                                        try {
                                                            ILogger warnLogger = getLogger();
                                                            ILogger.Level warnLevel = ILogger.Level.WARNING;
                                                            int missingLength = View.MeasureSpec.getMode(0) + 51;
                                                            Object[] missingOut = new Object[1];
                                                            decodeTea("",
                                                                    missingLength, missingOut);
                                                            warnLogger.log(warnLevel, false, ((String) missingOut[0]).intern());
                                                            // Missing input data fails the job without calling
                                                            // any provider callback.
                                                            result = Worker.Result.failure();
                                                        } catch (Exception e2) {
                                                            e1 = e2;
                                                            break exceptionFailure;
                                                        } catch (Throwable e2) {
                                                            e = e2;
                                                            break throwableFailure;
                                                        }
                                                        finishLogger = getLogger();
                                                        finishLevel = ILogger.Level.INFO;
                                                        finishBuilder = new StringBuilder().append(finishPrefix);
                                                        // append((String) null) writes the four characters
                                                        // null, so the line reads prefix, null, suffix.
                                                        finishLogger.log(finishLevel, false,
                                                                finishBuilder.append((String) null).append(finishSuffix).toString());
                                                        return result;
                                                    }
                                                    // Finish line for the empty type list exit; the id
                                                    // is again logged as null.
                                                    finishLogger = getLogger();
                                                    finishLevel = ILogger.Level.INFO;
                                                    finishBuilder = new StringBuilder().append(finishPrefix);
                                                    finishLogger.log(finishLevel, false,
                                                            finishBuilder.append((String) null).append(finishSuffix).toString());
                                                    return result;
                                                }
                                                try {
                                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                                    int idLength = (scrollFriction > 0.0F ? 1
                                                            : scrollFriction == 0.0F ? 0 : -1) + 9;
                                                    Object[] idOut = new Object[1];
                                                    decodeTea("",
                                                            idLength, idOut);
                                                    // The request id is read only after the type list
                                                    // and trigger event. A failure here clears requestId
                                                    // but keeps requestInfo, so the provider is not told
                                                    // the job finished.
                                                    requestId = inputData.getString(((String) idOut[0]).intern());
                                                } catch (Exception e2) {
                                                    e1 = e2;
                                                    break idReadException;
                                                } catch (Throwable e2) {
                                                    e = e2;
                                                    break idReadThrowable;
                                                }
                                                loopException: {
                                                    Iterator iterator;
                                                    try {
                                                        try {
                                                            // onWorkStarted receives the start time taken at the
                                                            // top of doWork, before the configuration checks and
                                                            // input reads.
                                                            workerProvider.onWorkStarted(requestInfo, requestId, startTime);
                                                            ILogger startLogger = getLogger();
                                                            ILogger.Level startLevel = ILogger.Level.INFO;
                                                            StringBuilder startBuilder = new StringBuilder();
                                                            int typesMessageLength = (ViewConfiguration.getScrollBarFadeDuration()
                                                                    >> 16) + 27;
                                                            int typesMessageRotation = (byte) KeyEvent.getModifierMetaStateMask() + 14;
                                                            int typesMessageOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                                                    + 224;
                                                            Object[] typesMessageOut = new Object[1];
                                                            decodeShifted(typesMessageLength, "",
                                                                    typesMessageRotation, typesMessageOffset, true, typesMessageOut);
                                                            // The start line shows the type list as rendered by
                                                            // its toString, then a decoded separator and the
                                                            // request id.
                                                            StringBuilder startMessage = startBuilder.append(((String) typesMessageOut[0])
                                                                    .intern()).append(dataTypes);
                                                            // Worked for the usual values: a positive
                                                            // elapsedRealtimeNanos gives length 16 - 1 = 15.
                                                            // AudioTrack.getMaxVolume() returns 1.0, giving
                                                            // rotation 1 + 4 = 5. A positive elapsedRealtime
                                                            // gives offset 217 - 1 = 216.
                                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                                            int idMessageLength = 16 - (elapsedRealtimeNanos < 0L ? -1
                                                                    : elapsedRealtimeNanos == 0L ? 0 : 1);
                                                            float maxVolume = AudioTrack.getMaxVolume();
                                                            int idMessageRotation = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                                                                    + 4;
                                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                                            int idMessageOffset = 217 - (elapsedRealtime < 0L ? -1
                                                                    : elapsedRealtime == 0L ? 0 : 1);
                                                            Object[] idMessageOut = new Object[1];
                                                            decodeShifted(idMessageLength, "",
                                                                    idMessageRotation, idMessageOffset, false, idMessageOut);
                                                            startLogger.log(startLevel, false,
                                                                    startMessage.append(((String) idMessageOut[0]).intern())
                                                                    .append(requestId).toString());
                                                            // From here on, failures keep both request values,
                                                            // so either failure handler still sends
                                                            // onWorkFinished.
                                                            iterator = dataTypes.iterator();
                                                        } catch (Exception e2) {
                                                            e1 = e2;
                                                            break loopException;
                                                        }
                                                    } catch (Throwable e2) {
                                                        e = e2;
                                                        break loopThrowable;
                                                    }
                                                    // Each pass handles one data type. The loop exits
                                                    // through the success return when the iterator is
                                                    // exhausted, by plain break into the Exception
                                                    // handler, or by a labelled break into the Throwable
                                                    // handler.
                                                    while (true) {
                                                        hasNextType: {
                                                            try {
                                                                try {
                                                                    // hasNext true jumps past the success block to
                                                                    // process the next type.
                                                                    if (iterator.hasNext()) {
                                                                        break hasNextType;
                                                                    }
                                                                } catch (Exception e2) {
                                                                    e1 = e2;
                                                                    break;
                                                                }
                                                            } catch (Throwable e2) {
                                                                e = e2;
                                                                break loopThrowable;
                                                            }
                                                            Worker.Result result;
                                                            try {
                                                                // All types have been handled, including skipped
                                                                // ones. The job succeeds even if no trigger fired or
                                                                // every session was null.
                                                                result = Worker.Result.success();
                                                            } catch (Exception e2) {
                                                                e1 = e2;
                                                                break;
                                                            } catch (Throwable e2) {
                                                                e = e2;
                                                                break throwableFailure;
                                                            }
                                                            // The success finish line carries the real request
                                                            // id.
                                                            getLogger()
                                                                    .log(ILogger.Level.INFO, false,
                                                                    new StringBuilder().append(finishPrefix).append(requestId).append(finishSuffix)
                                                                    .toString());
                                                            WorkerProvider provider = workerProvider;
                                                            // Copying the field into a local keeps the null
                                                            // check and the call on the same reference.
                                                            // onWorkFinished is sent only when both the trigger
                                                            // event and the request id were read as non-null.
                                                            if (provider != null && requestInfo != null && requestId != null) {
                                                                long endTime;
                                                                try {
                                                                    Object endMethod = ReflectionCache.methods.get(111863415);
                                                                    if (endMethod == null) {
                                                                        // Worked for the usual values: the key repeat
                                                                        // timeout and edge slop shifted right by 16 give 0,
                                                                        // and AudioTrack.getMaxVolume() is 1.0. So the
                                                                        // lookup uses 14968, (char) (15529 - 1) = 15528 and
                                                                        // 37, the same as the other sites.
                                                                        int classId = (ViewConfiguration.getKeyRepeatTimeout()
                                                                                >> 16) + 14968;
                                                                        float maxVolume = AudioTrack.getMaxVolume();
                                                                        endMethod = ((Class) ReflectionCache.loadClass(classId,
                                                                                (char) (15529 - (maxVolume > 0.0F ? 1
                                                                                : maxVolume == 0.0F ? 0 : -1)),
                                                                                (ViewConfiguration.getEdgeSlop() >> 16)
                                                                                + 37))
                                                                                .getMethod("",
                                                                                null);
                                                                        ReflectionCache.methods.put(111863415,
                                                                                endMethod);
                                                                    }
                                                                    endTime = (Long) ((Method) endMethod).invoke(null, null);
                                                                } catch (Throwable e2) {
                                                                    Throwable cause = e2.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw e2;
                                                                }
                                                                // The end time for the whole job goes to the
                                                                // provider after the success line is logged.
                                                                provider.onWorkFinished(requestInfo, requestId, endTime);
                                                            }
                                                            int exitStep = flowState + 75;
                                                            flowStep = exitStep % 128;
                                                            if (exitStep % 2 == 0) {
                                                                ((Object) null).hashCode();
                                                                throw null;
                                                            }
                                                            return result;
                                                        }
                                                        int typeStep = flowState + 89;
                                                        flowStep = typeStep % 128;
                                                        DeviceDataType dataType;
                                                        notTriggered: {
                                                            CollectionTrigger trigger;
                                                            if (typeStep % 2 == 0) {
                                                                try {
                                                                    try {
                                                                        dataType = (DeviceDataType) iterator.next();
                                                                        trigger = triggerRegistry.getTrigger(dataType);
                                                                        int ignored = 42 / 0;
                                                                        if (trigger == null) {
                                                                            break notTriggered;
                                                                        }
                                                                    } catch (Exception e2) {
                                                                        e1 = e2;
                                                                        break;
                                                                    }
                                                                } catch (Throwable e2) {
                                                                    e = e2;
                                                                    break loopThrowable;
                                                                }
                                                            } else {
                                                                try {
                                                                    try {
                                                                        // Takes the next type and asks the registry for its
                                                                        // trigger. A null trigger is not an error; it jumps
                                                                        // to the skip warning.
                                                                        dataType = (DeviceDataType) iterator.next();
                                                                        trigger = triggerRegistry.getTrigger(dataType);
                                                                        if (trigger == null) {
                                                                            break notTriggered;
                                                                        }
                                                                    } catch (Exception e2) {
                                                                        e1 = e2;
                                                                        break;
                                                                    }
                                                                } catch (Throwable e2) {
                                                                    e = e2;
                                                                    break loopThrowable;
                                                                }
                                                            }
                                                            int triggerStep = flowStep + 37;
                                                            flowState = triggerStep % 128;
                                                            CollectionSession collectionSession;
                                                            try {
                                                                try {
                                                                    // An existing trigger that has not fired also goes
                                                                    // to the skip warning, the same as a null one.
                                                                    if (!trigger.isTriggered()) {
                                                                        break notTriggered;
                                                                    }
                                                                    // A session is created only after the trigger has
                                                                    // fired, one per type.
                                                                    collectionSession = deviceDataCollector.createSession(dataType);
                                                                    // A null session logs a warning naming the type and
                                                                    // continues with the next type, without calling the
                                                                    // provider or the result sink.
                                                                    if (collectionSession == null) {
                                                                        ILogger sessionLogger = getLogger();
                                                                        ILogger.Level sessionLevel = ILogger.Level.WARNING;
                                                                        StringBuilder sessionBuilder = new StringBuilder();
                                                                        int noSessionLength = (ViewConfiguration.getScrollDefaultDelay()
                                                                                >> 16) + 33;
                                                                        int noSessionRotation = (android.os.Process.myPid() >> 22)
                                                                                + 24;
                                                                        int noSessionOffset = TextUtils.getOffsetAfter("", 0) + 224;
                                                                        Object[] noSessionOut = new Object[1];
                                                                        decodeShifted(noSessionLength, "",
                                                                                noSessionRotation, noSessionOffset, true, noSessionOut);
                                                                        sessionLogger.log(sessionLevel, false,
                                                                                sessionBuilder.append(((String) noSessionOut[0])
                                                                                .intern()).append(dataType).toString());
                                                                        continue;
                                                                    }
                                                                    // Publishing the session before collect lets
                                                                    // onStopped reach it while collection runs.
                                                                    session = collectionSession;
                                                                    // Sets the session's logger field directly, so the
                                                                    // session logs through the same logger as the
                                                                    // worker, which may be the reflective fallback.
                                                                    collectionSession.logger = getLogger();
                                                                } catch (Exception e2) {
                                                                    e1 = e2;
                                                                    break;
                                                                }
                                                            } catch (Throwable e2) {
                                                                e = e2;
                                                                break loopThrowable;
                                                            }
                                                            long collectStart;
                                                            try {
                                                                // The collection start time comes from the same
                                                                // cached method as the job times.
                                                                // Drawable.resolveOpacity(0, 0) returns 0 for equal
                                                                // opacities, so the class id is 14968 and the last
                                                                // argument is 37.
                                                                Object startMethod = ReflectionCache.methods.get(111863415);
                                                                if (startMethod == null) {
                                                                    startMethod = ((Class) ReflectionCache.loadClass(14968
                                                                            - Drawable.resolveOpacity(0, 0),
                                                                            (char) (TextUtils.getOffsetAfter("", 0)
                                                                            + 15528),
                                                                            Drawable.resolveOpacity(0, 0) + 37))
                                                                            .getMethod("",
                                                                            null);
                                                                    ReflectionCache.methods.put(111863415,
                                                                            startMethod);
                                                                }
                                                                collectStart = (Long) ((Method) startMethod).invoke(null, null);
                                                            } catch (Throwable e2) {
                                                                // Unlike the job start time, a failure here is
                                                                // sorted into the handlers. An Exception reports and
                                                                // fails the job; anything else is rethrown after the
                                                                // finish log.
                                                                try {
                                                                    Throwable cause = e2.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw e2;
                                                                } catch (Exception e3) {
                                                                    e1 = e3;
                                                                    break;
                                                                } catch (Throwable e3) {
                                                                    e = e3;
                                                                    break throwableFailure;
                                                                }
                                                            }
                                                            WorkerProvider provider;
                                                            try {
                                                                try {
                                                                    // The provider is read into a local and then used
                                                                    // for onCollectionStarted.
                                                                    provider = workerProvider;
                                                                } catch (Exception e2) {
                                                                    e1 = e2;
                                                                    break;
                                                                }
                                                            } catch (Throwable e2) {
                                                                e = e2;
                                                                break loopThrowable;
                                                            }
                                                            Clock clock;
                                                            try {
                                                                // onCollectionStarted is sent before collect, with
                                                                // the time taken just above.
                                                                provider.onCollectionStarted(requestInfo, requestId, dataType, collectStart);
                                                                // collect runs with the application context and the
                                                                // trigger that fired, and returns a Clock that may
                                                                // be null.
                                                                clock = collectionSession.collect(getApplicationContext(),
                                                                        trigger);
                                                                // Cleared only when collect returns. If collect
                                                                // throws, the field keeps the session until it is
                                                                // next assigned.
                                                                session = null;
                                                            } catch (Exception e2) {
                                                                e1 = e2;
                                                                break;
                                                            } catch (Throwable e2) {
                                                                e = e2;
                                                                break throwableFailure;
                                                            }
                                                            long collectEnd;
                                                            try {
                                                                Object endMethod = ReflectionCache.methods.get(111863415);
                                                                if (endMethod == null) {
                                                                    // The long-press timeout shifted by 16, a zero
                                                                    // measured state and Color.blue(0) all give 0, so
                                                                    // the lookup uses 14968, 15528 and 37.
                                                                    endMethod = ((Class) ReflectionCache.loadClass((ViewConfiguration.getLongPressTimeout()
                                                                            >> 16) + 14968,
                                                                            (char) (View.combineMeasuredStates(0, 0)
                                                                            + 15528), Color.blue(0) + 37))
                                                                            .getMethod("",
                                                                            null);
                                                                    ReflectionCache.methods.put(111863415,
                                                                            endMethod);
                                                                }
                                                                collectEnd = (Long) ((Method) endMethod).invoke(null, null);
                                                            } catch (Throwable e2) {
                                                                try {
                                                                    Throwable cause = e2.getCause();
                                                                    if (cause != null) {
                                                                        throw cause;
                                                                    }
                                                                    throw e2;
                                                                } catch (Exception e3) {
                                                                    e1 = e3;
                                                                    break;
                                                                } catch (Throwable e3) {
                                                                    e = e3;
                                                                    break throwableFailure;
                                                                }
                                                            }
                                                            try {
                                                                // The provider learns of the finish, with the end
                                                                // time taken just above, before the result reaches
                                                                // the sink.
                                                                workerProvider.onCollectionFinished(requestInfo, requestId, dataType,
                                                                        collectEnd);
                                                                // A non-null clock is stamped with the measured
                                                                // start and end times of this collection.
                                                                if (clock != null) {
                                                                    clock.setStartTime(collectStart);
                                                                    clock.setEndTime(collectEnd);
                                                                }
                                                                // The sink receives every collected type, even when
                                                                // collect returned no clock.
                                                                resultSink.onResult(dataType, clock);
                                                                continue;
                                                            } catch (Exception e2) {
                                                                e1 = e2;
                                                                break;
                                                            } catch (Throwable e2) {
                                                                e = e2;
                                                                break throwableFailure;
                                                            }
                                                        }
                                                        try {
                                                            try {} catch (Exception e2) {
                                                                e1 = e2;
                                                                break;
                                                            }
                                                        } catch (Throwable e2) {
                                                            e = e2;
                                                            break loopThrowable;
                                                        }
                                                        // Skip warning for a null or unfired trigger:
                                                        // decoded text, the type, then a decoded reason. The
                                                        // loop then continues with the next type.
                                                        try {
                                                            ILogger skipLogger = getLogger();
                                                            ILogger.Level skipLevel = ILogger.Level.WARNING;
                                                            StringBuilder skipBuilder = new StringBuilder();
                                                            float complexToFraction = TypedValue.complexToFraction(0,
                                                                    0.0F, 0.0F);
                                                            // TypedValue.complexToFraction(0, 0, 0) yields 0, so
                                                            // the skip text length is 10. Color.red(0) is 0,
                                                            // making the offset 220. Color.blue(0) plus 4 gives
                                                            // a reason rotation of 4, and normalizeMetaState(0)
                                                            // plus 224 gives a reason offset of 224.
                                                            int skipLength = (complexToFraction > 0.0F ? 1
                                                                    : complexToFraction == 0.0F ? 0 : -1) + 10;
                                                            int skipRotation = 9 - TextUtils.indexOf("", '0');
                                                            int skipOffset = 220 - Color.red(0);
                                                            Object[] skipOut = new Object[1];
                                                            decodeShifted(skipLength, "", skipRotation,
                                                                    skipOffset, false, skipOut);
                                                            StringBuilder skipMessage = skipBuilder.append(((String) skipOut[0])
                                                                    .intern()).append(dataType);
                                                            int reasonLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 37;
                                                            int reasonRotation = Color.blue(0) + 4;
                                                            int reasonOffset = KeyEvent.normalizeMetaState(0) + 224;
                                                            Object[] reasonOut = new Object[1];
                                                            decodeShifted(reasonLength, "",
                                                                    reasonRotation, reasonOffset, false, reasonOut);
                                                            skipLogger.log(skipLevel, false,
                                                                    skipMessage.append(((String) reasonOut[0]).intern())
                                                                    .toString());
                                                        } catch (Exception e2) {
                                                            e1 = e2;
                                                            break;
                                                        } catch (Throwable e2) {
                                                            e = e2;
                                                            break throwableFailure;
                                                        }
                                                        int loopStep = flowState + 69;
                                                        flowStep = loopStep % 128;
                                                        if (loopStep % 2 == 0) {
                                                            int ignored = 2 / 2;
                                                        }
                                                    }
                                                }
                                                // Leaving the loop by break carries an Exception in
                                                // e1 to the reporting handler with both request
                                                // values intact.
                                                break exceptionFailure;
                                            }
                                            try {
                                                ((Object) null).hashCode();
                                                throw null;
                                            } catch (Exception e2) {
                                                e1 = e2;
                                                break setupException;
                                            } catch (Throwable e2) {
                                                e = e2;
                                                break setupThrowable;
                                            }
                                        }
                                        // notConfigured exit: warns with a decoded message and one
                                        // null argument, then fails the job without reporting
                                        // start or finish to the provider.
                                        Worker.Result result;
                                        try {
                                            ILogger warnLogger = getLogger();
                                            ILogger.Level warnLevel = ILogger.Level.WARNING;
                                            int notReadyLength = 76 - KeyEvent.normalizeMetaState(0);
                                            int notReadyRotation = Color.alpha(0) + 73;
                                            // normalizeMetaState(0) and Color.alpha(0) are both 0,
                                            // and positive uptime adds 1. So the message decodes
                                            // at length 76, rotation 73 and offset 225, reversed.
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            int notReadyOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 224;
                                            Object[] notReadyOut = new Object[1];
                                            decodeShifted(notReadyLength, "",
                                                    notReadyRotation, notReadyOffset, true, notReadyOut);
                                            warnLogger.log(warnLevel, false, ((String) notReadyOut[0]).intern(),
                                                    new Object[]{null});
                                            result = Worker.Result.failure();
                                        } catch (Exception e2) {
                                            e1 = e2;
                                            break setupException;
                                        } catch (Throwable e2) {
                                            e = e2;
                                            break setupThrowable;
                                        }
                                        // The request id has not been read on this path, so the
                                        // finish line shows null.
                                        getLogger()
                                                .log(ILogger.Level.INFO, false,
                                                new StringBuilder().append(finishPrefix).append((String) null).append(finishSuffix)
                                                .toString());
                                        int exitStep = flowState + 31;
                                        flowStep = exitStep % 128;
                                        if (exitStep % 2 == 0) {
                                            int ignored = 43 / 0;
                                        }
                                        return result;
                                    }
                                    // A Throwable during the setup checks or input reads: both
                                    // request values are cleared before the rethrow path, so no
                                    // onWorkFinished is sent.
                                    requestInfo = null;
                                }
                                // A Throwable while reading the id lands here and clears only
                                // requestId, which is enough to suppress onWorkFinished.
                                requestId = null;
                                break throwableFailure;
                            }
                            // An Exception during setup: both values are cleared before the
                            // reporting handler.
                            requestInfo = null;
                        }
                        // An Exception while reading the id: requestId is cleared and requestInfo
                        // is kept.
                        requestId = null;
                    }
                    // Exception handler: reports e1 with a decoded message and its own message,
                    // then fails the job. A Throwable raised while reporting moves to the rethrow
                    // path.
                    Worker.Result result;
                    try {
                        ILogger failureLogger = getLogger();
                        int failureLength = 57 - TextUtils.getTrimmedLength("");
                        Object[] failureOut = new Object[1];
                        decodeTea("",
                                failureLength, failureOut);
                        failureLogger.reportException(e1, false, ((String) failureOut[0]).intern(), e1.getMessage());
                        result = Worker.Result.failure();
                    } catch (Throwable e2) {
                        e = e2;
                        break loopThrowable;
                    }
                    // Finish line for the failure, showing the request id if it was read.
                    getLogger()
                            .log(ILogger.Level.INFO, false,
                            new StringBuilder().append(finishPrefix).append(requestId).append(finishSuffix).toString());
                    WorkerProvider provider = workerProvider;
                    // The provider learns of the finish only if the failure came after both
                    // request values were read, that is, from the collection loop onward.
                    if (provider != null && requestInfo != null && requestId != null) {
                        int exitStep = flowStep + 23;
                        flowState = exitStep % 128;
                        if (exitStep % 2 != 0) {
                            long endTime;
                            try {
                                Object endMethod = ReflectionCache.methods.get(111863415);
                                if (endMethod == null) {
                                    // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the char
                                    // argument is -16761688 + 16777216 = 15528.
                                    // View.getDefaultSize(0, 0) and Gravity.getAbsoluteGravity(0,
                                    // 0) are both 0, giving 14968 and 37 like the other sites.
                                    endMethod = ((Class) ReflectionCache.loadClass(14968
                                            - View.getDefaultSize(0, 0), (char) (-16761688 - Color.rgb(0, 0, 0)),
                                            37 - Gravity.getAbsoluteGravity(0, 0)))
                                            .getMethod("", null);
                                    ReflectionCache.methods.put(111863415, endMethod);
                                }
                                endTime = (Long) ((Method) endMethod).invoke(null, null);
                            } catch (Throwable e2) {
                                Throwable cause = e2.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e2;
                            }
                            provider.onWorkFinished(requestInfo, requestId, endTime);
                            throw null;
                        }
                        long endTime;
                        try {
                            Object endMethod = ReflectionCache.methods.get(111863415);
                            if (endMethod == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // A positive uptime gives 14967 + 1 = 14968, and a positive
                                // global-action key timeout gives 38 - 1 = 37. The char stays
                                // 15528 while the scroll delay is below 65536.
                                int classId = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 14967;
                                char classKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 15528);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                endMethod = ((Class) ReflectionCache.loadClass(classId, classKey,
                                        38 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                        .getMethod("", null);
                                ReflectionCache.methods.put(111863415, endMethod);
                            }
                            endTime = (Long) ((Method) endMethod).invoke(null, null);
                        } catch (Throwable e2) {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        }
                        provider.onWorkFinished(requestInfo, requestId, endTime);
                    }
                    // An Exception ends as a failure result returned to the caller, not as a
                    // thrown error.
                    return result;
                }
            }
            // Throwable handler: the finish line and the provider callback are still sent, and
            // then the original Throwable is rethrown.
            getLogger()
                    .log(ILogger.Level.INFO, false,
                    new StringBuilder().append(finishPrefix).append(requestId).append(finishSuffix).toString());
            WorkerProvider provider = workerProvider;
            if (provider != null && requestInfo != null && requestId != null) {
                int exitStep = flowState + 73;
                flowStep = exitStep % 128;
                long endTime;
                try {
                    Object endMethod = ReflectionCache.methods.get(111863415);
                    if (endMethod == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // For a thread time not below -1 the first term is 1, giving 14968.
                        // AndroidCharacter.getMirror('0') returns '0', which is 48, because a
                        // digit has no mirror, so the char is 48 + 15480 = 15528.
                        endMethod = ((Class) ReflectionCache.loadClass((currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1) + 14967,
                                (char) (AndroidCharacter.getMirror('0') + 15480),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 37))
                                .getMethod("", null);
                        ReflectionCache.methods.put(111863415, endMethod);
                    }
                    endTime = (Long) ((Method) endMethod).invoke(null, null);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                provider.onWorkFinished(requestInfo, requestId, endTime);
            }
            // Rethrows the Throwable stored in e by whichever block caught it.
            throw e;
        } catch (Throwable thrown) {
            // Checked exceptions from reflective calls or rethrown causes leave doWork unchanged,
            // even though doWork declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called when the job is stopped. It logs a decoded message with the current session, then
     * stops that session if collect is still running.
     */
    @Override
    public void onStopped() {
        super.onStopped();
        ILogger workerLogger = getLogger();
        ILogger.Level level = ILogger.Level.INFO;
        StringBuilder builder = new StringBuilder();
        int messageLength = 54 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] messageOut = new Object[1];
        decodeTea("",
                messageLength, messageOut);
        // append(Object) renders a null session as the text null.
        workerLogger.log(level, false, builder.append(((String) messageOut[0]).intern()).append(session).toString());
        // Copies the field into a local, so the null check and stop act on the same session even
        // if doWork clears the field in between.
        CollectionSession current = session;
        if (current != null) {
            int step = flowState + 25;
            flowStep = step % 128;
            int parity = step % 2;
            // stop goes to the session whose collect may still be running. Once collect has
            // returned the field is null, and nothing is stopped.
            current.stop();
            if (parity == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int exitStep = flowStep + 77;
            flowState = exitStep % 128;
            if (exitStep % 2 != 0) {
                int ignored = 3 / 4;
            }
            return;
        }
    }

    /**
     * Hands the worker and collection type to the injector for this context. An Exception from
     * getInstance or inject is reported through getLogger with a decoded message and then
     * swallowed. doWork's null checks then decide whether the job can run.
     */
    private void register(Context context, CollectionType type) {
        int step = flowState + 5;
        flowStep = step % 128;
        int parity = step % 2;
        injected: {
            Exception e;
            failed: {
                try {
                    if (parity != 0) {
                        WorkerInjector.getInstance(context).inject(this, type);
                        break injected;
                    }
                    WorkerInjector.getInstance(context).inject(this, type);
                } catch (Exception e1) {
                    e = e1;
                    break failed;
                }
                try {
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Exception e1) {
                        e = e1;
                    }
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            ILogger workerLogger = getLogger();
            // normalizeMetaState(0) and makeMeasureSpec(0, 0) are both 0, so the failure message
            // decodes at length 40 and offset 224, reversed.
            int messageLength = KeyEvent.normalizeMetaState(0) + 40;
            int messageRotation = 26 - TextUtils.indexOf("", "", 0, 0);
            int messageOffset = 224 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] messageOut = new Object[1];
            decodeShifted(messageLength, "",
                    messageRotation, messageOffset, true, messageOut);
            workerLogger.reportException(e, false, ((String) messageOut[0]).intern(), e.getMessage());
            return;
        }
        int exitStep = flowStep + 99;
        flowState = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * Assigns the trigger registry. The local flowState shadows the static field, so both counter
     * updates start from the same snapshot and the second write to flowStep replaces the first.
     */
    public final void setTriggerRegistry(TriggerRegistry registry) {
        int flowState = CollectDeviceDataWorker.flowState;
        int step = flowState + 33;
        flowStep = step % 128;
        triggerRegistry = registry;
        int exitStep = flowState + 111;
        flowStep = exitStep % 128;
    }

    /**
     * Assigns the collector that opens one session per triggered type.
     */
    public final void setDeviceDataCollector(DeviceDataCollector collector) {
        int step = flowState + 21;
        int state = step % 128;
        flowStep = state;
        int parity = step % 2;
        this.deviceDataCollector = collector;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        state += 75;
        flowState = state % 128;
        if (state % 2 != 0) {
            int ignored = 43 / 0;
        }
    }

    /**
     * Assigns the sink that receives each type's result.
     */
    public final void setResultSink(ResultSink sink) {
        int step = flowState + 35;
        flowStep = step % 128;
        int parity = step % 2;
        this.resultSink = sink;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Assigns the provider that receives job and collection callbacks. doWork checks it last among
     * the collaborators.
     */
    public final void setWorkerProvider(WorkerProvider provider) {
        int step = flowStep + 39;
        int state = flowState = step % 128;
        workerProvider = provider;
        int exitStep = state + 37;
        flowStep = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
    }

    /**
     * Assigns the logger. Until it is non-null, getLogger uses its reflective fallback on every
     * call.
     */
    public final void setLogger(ILogger logger) {
        int step = flowStep + 33;
        flowState = step % 128;
        int parity = step % 2;
        this.logger = logger;
        if (parity != 0) {
            int ignored = 24 / 0;
        }
    }

    /**
     * Returns the injected logger when present, otherwise the ILogger returned by a cached static
     * no-argument method. The fallback result is not stored in the field, so the method is invoked
     * again on each call.
     */
    private ILogger getLogger() {
        try {
            int flowState = CollectDeviceDataWorker.flowState;
            int step = flowState + 99;
            flowStep = step % 128;
            ILogger current = logger;
            if (current != null) {
                flowState += 63;
                flowStep = flowState % 128;
                if (flowState % 2 == 0) {
                    throw null;
                }
                return current;
            }
            // Falls back to a logger obtained through a reflectively loaded, cached method
            try {
                // This cache id differs from the one used for the time source, so the logger and
                // time lookups use separate cache entries.
                Object loggerMethod = ReflectionCache.methods.get(-2038746145);
                if (loggerMethod == null) {
                    // Gravity.getAbsoluteGravity(0, 0) is 0, so the char argument here is 0,
                    // unlike the 15528 used for the time source.
                    loggerMethod = ((Class) ReflectionCache.loadClass(14373
                            - TextUtils.lastIndexOf("", '0', 0, 0), (char) Gravity.getAbsoluteGravity(0, 0),
                            34 - (android.os.Process.getThreadPriority(0) + 20 >> 6))).getMethod("", null);
                    ReflectionCache.methods.put(-2038746145, loggerMethod);
                }
                // The cast assumes the reflected method returns an ILogger. An
                // InvocationTargetException is unwrapped below, the same way as for the time
                // source.
                return (ILogger) ((Method) loggerMethod).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Reflection's checked exceptions are rethrown unchecked, so getLogger needs no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string by offsetting each char, then optionally rotating and reversing the result
    private static void decodeShifted(int length, String encoded, int rotation, int offset, boolean reverse,
            Object[] out) {
        // A null encoded string is kept as null, and the loop below then throws
        // NullPointerException if length is above zero.
        Object source = encoded;
        if (encoded != null) {
            int step = decodeFlowState + 97;
            decodeFlowStep = step % 128;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        DecodeState state = new DecodeState();
        // The output length comes from the length argument, not the input. encoded needs at least
        // length chars, or chars[index] goes out of bounds; extra input chars are ignored.
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            int step = decodeFlowStep + 5;
            decodeFlowState = step % 128;
            state.current = chars[state.index];
            // Each char is shifted up by offset, then down by the low 32 bits of shiftKey XOR the
            // long constant. The char type keeps the result modulo 65536, so overflow in either
            // direction wraps.
            decoded[state.index] = (char) (state.current + offset);
            decoded[state.index] -= (int) (shiftKey ^ 0x9d9ec3b84c2a7c9bL);
            state.index++;
        }
        // A rotation of zero or less leaves the order unchanged. A positive rotation must not
        // exceed length, or arraycopy throws.
        if (rotation > 0) {
            state.rotation = rotation;
            char[] rotated = new char[length];
            System.arraycopy(decoded, 0, rotated, 0, length);
            // Copies the first rotation chars to the end and the rest to the front, which is a
            // left rotation: "abcde" with rotation 2 becomes "cdeab".
            System.arraycopy(rotated, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(rotated, state.rotation, decoded, 0, length - state.rotation);
        }
        // Reversal runs after rotation, so "cdeab" becomes "baedc". The order of the two steps is
        // part of every caller's key.
        if (reverse) {
            int step = decodeFlowStep + 109;
            decodeFlowState = step % 128;
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                state.index++;
            }
            decoded = reversed;
        }
        // The result goes into out[0] because the method returns nothing; callers read it from
        // there and intern it.
        out[0] = new String(decoded);
    }

    // Decodes a string as 2-char blocks with a 16-round TEA-style cipher
    private static void decodeTea(String encoded, int length, Object[] out) {
        int step = decodeFlowStep + 81;
        decodeFlowState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Object source;
        if (encoded != null) {
            source = encoded.toCharArray();
            int sourceStep = decodeFlowState + 43;
            decodeFlowStep = sourceStep % 128;
        } else {
            source = encoded;
        }
        // A null encoded string leaves chars null, and chars.length below throws
        // NullPointerException.
        char[] chars = (char[]) source;
        BlockCursor cursor = new BlockCursor();
        // The buffer matches the encoded length. The length argument then picks how many decoded
        // chars form the result, so trailing padding is dropped; length must not exceed the
        // encoded length.
        char[] decoded = new char[chars.length];
        cursor.index = 0;
        char[] block = new char[2];
        // Reads two chars per block, so encoded must have even length or the second read goes past
        // the end.
        while (cursor.index < chars.length) {
            int blockStep = decodeFlowStep + 61;
            decodeFlowState = blockStep % 128;
            int blockParity = blockStep % 2;
            // Each block restarts sum at 58224 and subtracts 40503 after every round. Sixteen
            // rounds lower it by 16 × 40503 = 648048 in total, ending at 58224 - 648048 = -589824.
            // sum is an int and is not cut to 16 bits.
            int sum = 58224;
            int round;
            if (blockParity != 0) {
                block[1] = chars[cursor.index];
                block[0] = chars[cursor.index];
                round = 1;
            } else {
                // The first char of the pair is the left half and the second is the right half.
                block[0] = chars[cursor.index];
                block[1] = chars[cursor.index + 1];
                round = 0;
            }
            for (; round < 16; round++) {
                int roundStep = decodeFlowStep + 41;
                decodeFlowState = roundStep % 128;
                char right = block[1];
                char left = block[0];
                // Undoes the right half first. Three terms are XORed and then subtracted: the left
                // half plus sum, the left half shifted left 4 plus key 0, and the left half
                // shifted right 5 plus key 1. Each key is XORed with the long constant and cut to
                // 16 bits, and + binds tighter than ^.
                char newRight = (char) (right - (left + sum ^ (left << 4) + (char) (int) (teaKey0 ^ 0xe23145bbf9bd87baL)
                        ^ (left >>> 5) + (char) (int) (teaKey1 ^ 0xe23145bbf9bd87baL)));
                block[1] = newRight;
                int mix = newRight + sum ^ (newRight << 4) + (char) (int) (teaKey2 ^ 0xe23145bbf9bd87baL);
                // Then undoes the left half in the same pattern, using the new right half with
                // keys 2 and 3. The char casts keep both halves at 16 bits.
                block[0] = (char) (left - ((newRight >>> 5) + (char) (int) (teaKey3 ^ 0xe23145bbf9bd87baL) ^ mix));
                sum -= 40503;
            }
            decoded[cursor.index] = block[0];
            decoded[cursor.index + 1] = block[1];
            // Both halves are written back in place before moving on by two chars.
            cursor.index += 2;
        }
        // Builds the string from the first length decoded chars only.
        out[0] = new String(decoded, 0, length);
    }

    /**
     * Sets the decoder keys. It is called from the static initializer before any decoding, and
     * calling it again writes the same values.
     */
    static void initDecodeKeys() {
        shiftKey = 1277852696;
        teaKey2 = '\u5e96';
        teaKey3 = '\uaa09';
        teaKey1 = '\ue8ee';
        teaKey0 = '\u9755';
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each throw sneakyThrow(...) site, and the unchecked
        // cast is erased, so the original Throwable is thrown unchanged, checked or not. The
        // declared return type only lets callers write throw, so the compiler treats that path as
        // ending.
        throw (T) thrown;
    }
}
