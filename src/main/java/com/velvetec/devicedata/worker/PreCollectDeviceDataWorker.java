/*
 * Runs as a background work job that reads a geofence id from its input, turns it into a set of
 * feature flags, and runs a fixed sequence of device-data collectors against one shared
 * configuration object. createRequest builds the one-time request and stores the geofence id under
 * a key that doWork later reads back. Every key, log message and check name is decoded at run time
 * from one static character table by decodeString. Each optional collector is gated by its flag,
 * and most are also gated by a reflective check that takes the application context and a decoded
 * name. The static counters flowIndex and flowState are updated in turn as the methods run, so
 * their values depend on the order of earlier calls.
 */
package com.velvetec.devicedata.worker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.GsfReportCollector;
import com.velvetec.internal.CollectorContext;
import com.velvetec.internal.FlaggedCollector;
import com.velvetec.internal.IndexHolder;
import com.velvetec.internal.RomReportCollector;
import com.velvetec.internal.DrmReportCollector;
import com.velvetec.internal.PreLoadSafeZoneDataWorker;
import com.velvetec.internal.ResultCallback;
import com.velvetec.internal.beginWith;
import com.velvetec.internal.checkByteStringIsUtf8;
import com.velvetec.internal.clearConfigUrl;
import com.velvetec.internal.clearHasTouchscreen;
import com.velvetec.internal.clearTxLinkSpeed;
import com.velvetec.internal.clearValue;
import com.velvetec.internal.dynamicMethod;
import com.velvetec.internal.executor;
import com.velvetec.internal.getCoarseLocation;
import com.velvetec.internal.getMaxNumberSpatialStreams;
import com.velvetec.internal.getNtpData;
import com.velvetec.internal.getUiClass;
import com.velvetec.util.setViewTranslationCallback;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * The static fields hold process-wide state shared by all instances and by the static helpers. The
 * decode table must be loaded before any decodeString call, which the static initializer ensures.
 */
public class PreCollectDeviceDataWorker extends Worker {
    private static int flowSeed;
    /**
     * Stays at 1 in this class. It is read only by decodeString, where it fixes which branch the
     * second loop takes.
     */
    private static int flowCursor = 1;
    /**
     * flowIndex and flowState are written alternately as (other + constant) % 128, so each stays
     * in 0..127 once written.
     */
    private static int flowIndex;
    /**
     * Set by initEncodedChars. decodeString mixes it into the per-position term, so changing it
     * changes every decoded string.
     */
    private static long decodeKey;
    /**
     * Holds 1193 chars shared by all decodes. Each caller's offset plus length must stay inside
     * this range; the largest offset used in doWork is 1072 or 1073.
     */
    private static char[] encodedChars;
    private static int flowState;

    static {
        flowState = 1;
        // Runs inside class initialization, so the table is ready before createRequest or doWork
        // can call decodeString.
        initEncodedChars();
        ExpandableListView.getPackedPositionForChild(0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        PointF.length(0.0F, 0.0F);
        AudioTrack.getMaxVolume();
        SystemClock.elapsedRealtimeNanos();
        KeyEvent.getDeadChar(0, 0);
        // flowIndex still holds its default 0 here, so flow is 117. That is odd, so the branch is
        // skipped and flowState becomes 117.
        int flow = flowIndex + 117;
        flowState = flow % 128;
        if (flow % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Passes the context and parameters straight to the Worker base class. No state is set up
     * here; all work happens in doWork.
     */
    public PreCollectDeviceDataWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Builds the request that schedules this worker, with the geofence id as its only input entry
     * and a fixed tag. The key name is not written out literally. It is decoded from the table,
     * and it must match the key doWork decodes, because doWork finds the id through that key.
     */
    public static OneTimeWorkRequest createRequest(String geoFenceId) {
        Data.Builder builder = new Data.Builder();
        int length = (byte) KeyEvent.getModifierMetaStateMask() + 18;
        char seed = (char) (-1 - android.os.Process.getGidForName(""));
        // With a window touch slop below 256, the shift gives 0, so the key is read from the start
        // of the table. doWork reads its key from offset 0 as well.
        int offset = ViewConfiguration.getWindowTouchSlop() >> 8;
        Object[] decoded = new Object[1];
        decodeString(length, seed, offset, decoded);
        // Interning gives the same String instance as any equal interned key. The geofence id is
        // stored as is, so a null id reaches the builder unchanged.
        Data inputData = builder.putString(((String) decoded[0]).intern(), geoFenceId).build();
        // The tag is the plain class name, so other code can find or cancel these requests by tag
        // without decoding anything.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PreCollectDeviceDataWorker.class).addTag("PreCollectDeviceDataWorker").setInputData(inputData).build();
        // If only the static initializer has run, flowState is 117, so flow is 166. That is even,
        // so the request is returned and flowIndex becomes 38. A doWork run in the same process
        // first changes flowState, and with it this result.
        int flow = flowState + 49;
        flowIndex = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return request;
    }

    @Override
    public Worker.Result doWork() {
        try {
            // In a fresh worker process flowIndex is 0, so flow is 69. That is odd, so the plain
            // getInputData branch runs and flowState becomes 69. If createRequest ran first,
            // flowIndex is 38 and flow is 107, also odd.
            int flow = flowIndex + 69;
            flowState = flow % 128;
            int branch = flow % 2;
            // Boxed once and reused as the cache key for the logging method on all three
            // early-return paths. A lookup under this key finds the entry whichever path stored it
            // first.
            Integer logMethodKey = -1226904036;
            try {
                Data inputData;
                if (branch != 0) {
                    inputData = getInputData();
                } else {
                    inputData = getInputData();
                    // Always throws.
                    int trap = 42 / 0;
                }
                // A missing input is logged and reported as Success, not Failure. The work
                // therefore ends here without reaching the collectors.
                if (inputData == null) {
                    // With a scroll bar size below 256, the shift gives 0, so 82 chars are decoded
                    // starting at 17 plus the tap timeout shifted right by 16.
                    int length = 82 - (ViewConfiguration.getScrollBarSize() >> 8);
                    char seed = (char) Color.red(0);
                    int offset = (ViewConfiguration.getTapTimeout() >> 16) + 17;
                    Object[] decoded = new Object[1];
                    decodeString(length, seed, offset, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = {message};
                        // Resolves the logging method reflectively and caches it.
                        Object method = ResultCallback.getApMldMacAddress.get(logMethodKey);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // All three logging lookups must name the same class, because they
                            // share one cache entry. Here, with the platform's positive scroll
                            // friction, a group position 0 packed as 0, and a zero fraction, the
                            // arguments are 14374, 0 and 34. The third site gives the same triple,
                            // since Color.rgb(0,0,0) equals -16777216 and the zero measure mode
                            // adds nothing.
                            method = ((Class) ResultCallback.cancel(14375
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 34))
                                    .getMethod("cancel", String.class);
                            // Caching the resolved Method lets later calls skip the class lookup
                            // and getMethod. The cache belongs to ResultCallback, so other code
                            // sharing it sees this entry too.
                            ResultCallback.getApMldMacAddress.put(logMethodKey, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException. Rethrowing the cause lets the outer handlers
                        // see the original exception. If there is no cause, the throwable itself
                        // is rethrown.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return new Worker.Result.Success();
                }

                // Decodes the input key used to read the geofence id back from the input data. It
                // must match the key createRequest wrote, or getString finds no value.
                int keyLength = KeyEvent.keyCodeFromString("") + 17;
                char keySeed = (char) ExpandableListView.getPackedPositionType(0L);
                double keyQuartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int keyOffset = keyQuartSec > 0.0 ? 1 : keyQuartSec == 0.0 ? 0 : -1;
                Object[] keyDecoded = new Object[1];
                decodeString(keyLength, keySeed, keyOffset, keyDecoded);
                // getObbDir turns the stored geofence id string into the flags object that gates
                // every collector below. A null result, for example for an id this code does not
                // accept, ends the work through the logging path.
                clearTxLinkSpeed geofenceFlags = clearTxLinkSpeed.getObbDir(inputData.getString(((String) keyDecoded[0]).intern()));
                if (geofenceFlags == null) {
                    float minVolume = AudioTrack.getMinVolume();
                    int length = 85 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int offset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 99;
                    Object[] decoded = new Object[1];
                    decodeString(length, seed, offset, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = {message};
                        Object method = ResultCallback.getApMldMacAddress.get(logMethodKey);
                        if (method == null) {
                            method = ((Class) ResultCallback.cancel(14374
                                    - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    (char) TextUtils.getOffsetAfter("", 0),
                                    ExpandableListView.getPackedPositionChild(0L) + 35))
                                    .getMethod("cancel", String.class);
                            ResultCallback.getApMldMacAddress.put(logMethodKey, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return new Worker.Result.Success();
                }
                Context applicationContext = getApplicationContext();
                // Fetches the one configuration object that every collector below is built on. If
                // it is null, the run stops before any collector is created.
                CollectorContext configuration = executor.getObbDir(CollectorContext.cancel.Memory);
                if (configuration == null) {
                    int length = 83 - (ViewConfiguration.getScrollBarSize() >> 8);
                    char seed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int offset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 185;
                    Object[] decoded = new Object[1];
                    decodeString(length, seed, offset, decoded);
                    String message = ((String) decoded[0]).intern();
                    try {
                        Object[] args = {message};
                        Object method = ResultCallback.getApMldMacAddress.get(logMethodKey);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ResultCallback.cancel((complexToFloat > 0.0F ? 1
                                    : complexToFloat == 0.0F ? 0 : -1) + 14374,
                                    (char) (-16777216 - Color.rgb(0, 0, 0)), 34 - View.MeasureSpec.getMode(0)))
                                    .getMethod("cancel", String.class);
                            ResultCallback.getApMldMacAddress.put(logMethodKey, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return new Worker.Result.Success();
                }
                // These first two collectors depend only on their flags. No reflective check is
                // made before them, and they run before any check below is evaluated.
                if (geofenceFlags.isBeginWithEnabled()) {
                    new beginWith(configuration).collect(applicationContext);
                }
                if (geofenceFlags.isLocationRequestEnabled()) {
                    new RomReportCollector(configuration).collect(applicationContext);
                }

                // The decoded name is the second argument to the shared check method. Each later
                // block decodes its own name from a different offset in the table, so each check
                // gets a different name.
                int length1 = 52 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char seed1 = (char) ExpandableListView.getPackedPositionGroup(0L);
                int offset1 = 267 - Color.argb(0, 0, 0, 0);
                Object[] decoded1 = new Object[1];
                decodeString(length1, seed1, offset1, decoded1);
                String checkName1 = ((String) decoded1[0]).intern();
                boolean allowed1;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName1;
                    args[0] = applicationContext;
                    // Resolves the check method reflectively and caches it.
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int classId = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14168;
                        char classSeed = (char) ((android.os.Process.myPid() >> 22) + 56739);
                        float scrollFriction1 = ViewConfiguration.getScrollFriction();
                        method = ((Class) ResultCallback.cancel(classId, classSeed,
                                (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 29))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    // The boolean result is unboxed, so a null return raises NullPointerException.
                    // That is an Exception, so it ends in the Failure path.
                    allowed1 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The check is made even when the flag is off, so a failing check aborts the run
                // even though no collector would be built.
                if (allowed1 && geofenceFlags.isClearHasTouchscreenEnabled()) {
                    new clearHasTouchscreen(configuration).collect(applicationContext);
                }

                int length2 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 45;
                float pointLength2 = PointF.length(0.0F, 0.0F);
                char seed2 = (char) (pointLength2 > 0.0F ? 1 : pointLength2 == 0.0F ? 0 : -1);
                int offset2 = 319 - Gravity.getAbsoluteGravity(0, 0);
                Object[] decoded2 = new Object[1];
                decodeString(length2, seed2, offset2, decoded2);
                String checkName2 = ((String) decoded2[0]).intern();
                boolean allowed2;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName2;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        // AndroidCharacter.getMirror leaves '0' unchanged, giving 48 + 14121 =
                        // 14169. Since the thread CPU time is at least 0, the second argument is
                        // 56740 - 1 = 56739. This matches the other check sites.
                        int classId = AndroidCharacter.getMirror('0') + 14121;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ResultCallback.cancel(classId,
                                (char) (56740 - (currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1)),
                                TextUtils.lastIndexOf("", '0') + 31))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed2 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (allowed2) {
                    // flowState has not been written since the start of doWork, so in the
                    // fresh-process trace flow2 is 69 + 19 = 88. That is even, so the
                    // dynamicMethod collector runs when its flag is set, and flowIndex becomes 88.
                    int flow2 = flowState + 19;
                    flowIndex = flow2 % 128;
                    if (flow2 % 2 == 0) {
                        if (geofenceFlags.cancel()) {
                            new dynamicMethod(configuration).collect(applicationContext);
                        }
                    } else {
                        geofenceFlags.cancel();
                        // Always throws.
                        int trap = 3 / 0;
                    }
                }

                // The thread id shifted right by 22 is 0 for ids below 4194304, so 42 chars are
                // decoded here with seed 28309.
                int length3 = (android.os.Process.myTid() >> 22) + 42;
                char seed3 = (char) (ExpandableListView.getPackedPositionGroup(0L) + 28309);
                float pointLength3 = PointF.length(0.0F, 0.0F);
                int offset3 = 364 - (pointLength3 > 0.0F ? 1 : pointLength3 == 0.0F ? 0 : -1);
                Object[] decoded3 = new Object[1];
                decodeString(length3, seed3, offset3, decoded3);
                String checkName3 = ((String) decoded3[0]).intern();
                boolean allowed3;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName3;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        method = ((Class) ResultCallback.cancel((ViewConfiguration.getWindowTouchSlop() >> 8)
                                + 14169, (char) (TextUtils.getOffsetAfter("", 0) + 56739),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 30))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed3 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (allowed3) {
                    // flow3 only updates flowIndex. With flowState 69 it is 140, leaving flowIndex
                    // at 12, and the flag test below runs either way.
                    int flow3 = flowState + 71;
                    flowIndex = flow3 % 128;
                    // Unlike the other checks, this nested check does not gate its collector. Its
                    // result is passed into clearValue's constructor, and the collector runs
                    // whenever allowed3 and the flag both hold.
                    if (geofenceFlags.clearChannelUtilization()) {
                        int length4 = Gravity.getAbsoluteGravity(0, 0) + 53;
                        char seed4 = (char) (51907 - Color.blue(0));
                        int offset4 = 406 - (android.os.Process.myPid() >> 22);
                        Object[] decoded4 = new Object[1];
                        decodeString(length4, seed4, offset4, decoded4);
                        String checkName4 = ((String) decoded4[0]).intern();
                        boolean allowed4;
                        try {
                            Object[] args = new Object[2];
                            args[1] = checkName4;
                            args[0] = applicationContext;
                            Object method = ResultCallback.getApMldMacAddress.get(898031126);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ResultCallback.cancel((complexToFloat > 0.0F ? 1
                                        : complexToFloat == 0.0F ? 0 : -1) + 14169,
                                        (char) (56739 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                        Color.argb(0, 0, 0, 0) + 30))
                                        .getMethod("ResultCallback", Context.class, String.class);
                                ResultCallback.getApMldMacAddress.put(898031126, method);
                            }
                            allowed4 = (Boolean) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        new clearValue(configuration, allowed4).collect(applicationContext);
                        // With flowState 69, flow4 is 172 and flowIndex becomes 44. This is the
                        // last write in this block.
                        int flow4 = flowState + 103;
                        flowIndex = flow4 % 128;
                        if (flow4 % 2 != 0) {
                        }
                    }
                }

                int length5 = 54 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                double quartSec5 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                // The quarter-second conversion of 0 gives 0.0, so the comparison yields 0 and the
                // seed stays 6952.
                char seed5 = (char) (6952 - (quartSec5 > 0.0 ? 1 : quartSec5 == 0.0 ? 0 : -1));
                int offset5 = TextUtils.indexOf("", "", 0, 0) + 459;
                Object[] decoded5 = new Object[1];
                decodeString(length5, seed5, offset5, decoded5);
                String checkName5 = ((String) decoded5[0]).intern();
                boolean allowed5;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName5;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        method = ((Class) ResultCallback.cancel(14169 - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 56739),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 30))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed5 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // This follows the same pattern as the first check: the check is made first, and
                // both it and the flag must be true before clearConfigUrl is built.
                if (allowed5 && geofenceFlags.isClearConfigUrlEnabled()) {
                    new clearConfigUrl(configuration).collect(applicationContext);
                }

                int length6 = 42 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char seed6 = (char) (3360 - ImageFormat.getBitsPerPixel(0));
                int offset6 = View.getDefaultSize(0, 0) + 513;
                Object[] decoded6 = new Object[1];
                decodeString(length6, seed6, offset6, decoded6);
                String checkName6 = ((String) decoded6[0]).intern();
                boolean allowed6;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName6;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        int classId = TextUtils.indexOf("", '0', 0, 0) + 14170;
                        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        method = ((Class) ResultCallback.cancel(classId,
                                (char) (56739 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1)),
                                29 - ImageFormat.getBitsPerPixel(0)))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed6 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (allowed6) {
                    // With flowState 69, flow6 is 144 and flowIndex becomes 16. The collector
                    // still depends only on the check and the getApplicationIdBytes flag.
                    int flow6 = flowState + 75;
                    flowIndex = flow6 % 128;
                    if (geofenceFlags.getApplicationIdBytes()) {
                        new GsfReportCollector(configuration).collect(applicationContext);
                    }
                }

                // A default thread priority of 0 gives (0 + 20) >> 6 = 0, so 58 chars are decoded
                // here.
                int length7 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 58;
                char seed7 = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 22281);
                int offset7 = 554 - ExpandableListView.getPackedPositionChild(0L);
                Object[] decoded7 = new Object[1];
                decodeString(length7, seed7, offset7, decoded7);
                String checkName7 = ((String) decoded7[0]).intern();
                boolean allowed7;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName7;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        int classId = TextUtils.getOffsetAfter("", 0) + 14169;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) ResultCallback.cancel(classId,
                                (char) (56739 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                                TextUtils.indexOf("", '0') + 31))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed7 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Both the check and the connectionSpec flag must hold. flow7 then depends on the
                // last flowIndex written, so which earlier blocks ran decides the branch. For
                // example, if the allowed6 block ran with flowState 69, flowIndex is 16 and flow7
                // is 25. That is odd, so the setViewTranslationCallback gate below is taken.
                if (allowed7 && geofenceFlags.connectionSpec()) {
                    int flow7 = flowIndex + 9;
                    flowState = flow7 % 128;
                    if (flow7 % 2 != 0) {
                        // An extra static gate from outside this class. When it is false, the
                        // nested check is not decoded or invoked, and FlaggedCollector is not
                        // built.
                        if (setViewTranslationCallback.cancel()) {
                            int length8 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 64;
                            char seed8 = (char) TextUtils.indexOf("", "");
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int offset8 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 612;
                            Object[] decoded8 = new Object[1];
                            decodeString(length8, seed8, offset8, decoded8);
                            String checkName8 = ((String) decoded8[0]).intern();
                            boolean allowed8;
                            try {
                                Object[] args = new Object[2];
                                args[1] = checkName8;
                                args[0] = applicationContext;
                                Object method = ResultCallback.getApMldMacAddress.get(898031126);
                                if (method == null) {
                                    int classId = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 14169;
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = ((Class) ResultCallback.cancel(classId,
                                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)
                                            + 56738), 29 - TextUtils.lastIndexOf("", '0', 0, 0)))
                                            .getMethod("ResultCallback", Context.class, String.class);
                                    ResultCallback.getApMldMacAddress.put(898031126, method);
                                }
                                allowed8 = (Boolean) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            FlaggedCollector flaggedCollector = new FlaggedCollector(configuration);
                            // The check result is set on the collector before collect runs.
                            // Swapping the two calls would run the collection without the check
                            // result applied.
                            flaggedCollector.cancel(allowed8);
                            flaggedCollector.collect(applicationContext);
                        }
                    } else {
                        setViewTranslationCallback.cancel();
                        ((Object) null).hashCode();
                        throw null;
                    }
                }

                int length9 = MotionEvent.axisFromString("") + 56;
                float pointLength9 = PointF.length(0.0F, 0.0F);
                char seed9 = (char) (pointLength9 > 0.0F ? 1 : pointLength9 == 0.0F ? 0 : -1);
                int offset9 = 676 - TextUtils.lastIndexOf("", '0', 0);
                Object[] decoded9 = new Object[1];
                decodeString(length9, seed9, offset9, decoded9);
                String checkName9 = ((String) decoded9[0]).intern();
                boolean allowed9;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName9;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        method = ((Class) ResultCallback.cancel(14169 - View.MeasureSpec.getSize(0),
                                (char) (56739 - (android.os.Process.myTid() >> 22)),
                                30 - KeyEvent.normalizeMetaState(0)))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed9 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // This check is always made, and getCoarseLocation is built only when it and the
                // getIsPasspointNetwork flag both hold.
                if (allowed9 && geofenceFlags.getIsPasspointNetwork()) {
                    new getCoarseLocation(configuration).collect(applicationContext);
                }
                // Here the flag comes first. Both nested checks run only when it is set, and
                // neither gates the collector. Their results become DrmReportCollector constructor
                // arguments.
                if (geofenceFlags.getTouchEventsOrBuilderList()) {
                    int length10 = Color.green(0) + 53;
                    char seed10 = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    int offset10 = Color.argb(0, 0, 0, 0) + 732;
                    Object[] decoded10 = new Object[1];
                    decodeString(length10, seed10, offset10, decoded10);
                    String checkName10 = ((String) decoded10[0]).intern();
                    boolean allowed10;
                    try {
                        Object[] args = new Object[2];
                        args[1] = checkName10;
                        args[0] = applicationContext;
                        Object method = ResultCallback.getApMldMacAddress.get(898031126);
                        if (method == null) {
                            method = ((Class) ResultCallback.cancel((ViewConfiguration.getMinimumFlingVelocity()
                                    >> 16) + 14169, (char) (56739 - TextUtils.indexOf("", "", 0)),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 31))
                                    .getMethod("ResultCallback", Context.class, String.class);
                            ResultCallback.getApMldMacAddress.put(898031126, method);
                        }
                        allowed10 = (Boolean) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    int length11 = 64 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    char seed11 = (char) (39874 - (byte) KeyEvent.getModifierMetaStateMask());
                    int offset11 = ExpandableListView.getPackedPositionChild(0L) + 786;
                    Object[] decoded11 = new Object[1];
                    decodeString(length11, seed11, offset11, decoded11);
                    String checkName11 = ((String) decoded11[0]).intern();
                    boolean allowed11;
                    try {
                        Object[] args = new Object[2];
                        args[1] = checkName11;
                        args[0] = applicationContext;
                        Object method = ResultCallback.getApMldMacAddress.get(898031126);
                        if (method == null) {
                            int classId = View.combineMeasuredStates(0, 0) + 14169;
                            char classSeed = (char) (View.MeasureSpec.getMode(0) + 56739);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = ((Class) ResultCallback.cancel(classId, classSeed,
                                    31 - (currentThreadTimeMillis < -1L ? -1
                                    : currentThreadTimeMillis == -1L ? 0 : 1)))
                                    .getMethod("ResultCallback", Context.class, String.class);
                            ResultCallback.getApMldMacAddress.put(898031126, method);
                        }
                        allowed11 = (Boolean) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // The argument order matters: allowed10 is passed before allowed11, matching
                    // the order in which the two checks were decoded and run.
                    new DrmReportCollector(configuration, allowed10, allowed11)
                            .collect(applicationContext);
                }

                int length12 = 47 - TextUtils.getCapsMode("", 0, 0);
                char seed12 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int offset12 = 849 - KeyEvent.getDeadChar(0, 0);
                Object[] decoded12 = new Object[1];
                decodeString(length12, seed12, offset12, decoded12);
                String checkName12 = ((String) decoded12[0]).intern();
                boolean allowed12;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName12;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        // Color.rgb(0,0,0) is -16777216, so the first argument is -16763047 +
                        // 16777216 = 14169, matching the other check sites.
                        method = ((Class) ResultCallback.cancel(-16763047 - Color.rgb(0, 0, 0),
                                (char) (56739 - ExpandableListView.getPackedPositionGroup(0L)),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 30))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed12 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (allowed12) {
                    // flow12 reads flowState, which the allowed7 block may have changed. With
                    // flowState 25 from the trace above, flow12 is 88. That is even, so
                    // PreLoadSafeZoneDataWorker runs when setOffset is true.
                    int flow12 = flowState + 63;
                    flowIndex = flow12 % 128;
                    if (flow12 % 2 == 0) {
                        if (geofenceFlags.setOffset()) {
                            new PreLoadSafeZoneDataWorker(configuration).collect(applicationContext);
                        }
                    } else {
                        geofenceFlags.setOffset();
                        ((Object) null).hashCode();
                        throw null;
                    }
                }

                // No reflective check is made here. This collector depends only on the
                // setLayoutDirection flag.
                if (geofenceFlags.setLayoutDirection()) {
                    new getMaxNumberSpatialStreams(configuration).collect(applicationContext);
                }
                int length13 = Gravity.getAbsoluteGravity(0, 0) + 57;
                char seed13 = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                double quartSec13 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int offset13 = (quartSec13 > 0.0 ? 1 : quartSec13 == 0.0 ? 0 : -1) + 896;
                Object[] decoded13 = new Object[1];
                decodeString(length13, seed13, offset13, decoded13);
                String checkName13 = ((String) decoded13[0]).intern();
                boolean allowed13;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName13;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        method = ((Class) ResultCallback.cancel(TextUtils.indexOf("", "", 0) + 14169,
                                (char) (56739 - Color.argb(0, 0, 0, 0)), 30 - View.getDefaultSize(0, 0)))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed13 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // The check runs first, then the requestGeolocation flag; both must hold before
                // checkByteStringIsUtf8 is built.
                if (allowed13 && geofenceFlags.requestGeolocation()) {
                    new checkByteStringIsUtf8(configuration).collect(applicationContext);
                }

                float scrollFriction14 = ViewConfiguration.getScrollFriction();
                int length14 = (scrollFriction14 > 0.0F ? 1 : scrollFriction14 == 0.0F ? 0 : -1) + 68;
                char seed14 = (char) (14641 - TextUtils.lastIndexOf("", '0'));
                int offset14 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 953;
                Object[] decoded14 = new Object[1];
                decodeString(length14, seed14, offset14, decoded14);
                String checkName14 = ((String) decoded14[0]).intern();
                boolean allowed14;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName14;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        method = ((Class) ResultCallback.cancel(14169 - TextUtils.getTrimmedLength(""),
                                (char) (56739 - Color.red(0)),
                                30 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed14 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (allowed14) {
                    // This step only updates flowState. The collector depends only on the check
                    // and the getPasspointFqdnBytes flag.
                    int flow14 = flowIndex + 53;
                    flowState = flow14 % 128;
                    if (geofenceFlags.getPasspointFqdnBytes()) {
                        new getNtpData(configuration).collect(applicationContext);
                    }
                }

                int length15 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 51;
                char seed15 = (char) View.combineMeasuredStates(0, 0);
                int offset15 = TextUtils.indexOf("", '0', 0, 0) + 1023;
                Object[] decoded15 = new Object[1];
                decodeString(length15, seed15, offset15, decoded15);
                String checkName15 = ((String) decoded15[0]).intern();
                boolean allowed15;
                try {
                    Object[] args = new Object[2];
                    args[1] = checkName15;
                    args[0] = applicationContext;
                    Object method = ResultCallback.getApMldMacAddress.get(898031126);
                    if (method == null) {
                        method = ((Class) ResultCallback.cancel((ViewConfiguration.getKeyRepeatTimeout() >> 16)
                                + 14169, (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 56739),
                                30 - KeyEvent.getDeadChar(0, 0)))
                                .getMethod("ResultCallback", Context.class, String.class);
                        ResultCallback.getApMldMacAddress.put(898031126, method);
                    }
                    allowed15 = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // This is the last optional collector. The order of all collectors is fixed by
                // this method, and each one is built anew on the same configuration.
                if (allowed15 && geofenceFlags.addTouchEvents()) {
                    new getUiClass(configuration).collect(applicationContext);
                }
                // Success is returned once every block has run, whether or not any collector was
                // built.
                return new Worker.Result.Success();
            } catch (Exception e) {
                // Only Exceptions reach this handler. A Throwable that is not an Exception goes to
                // the outer handler and is rethrown, so it is not reported.
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 93;
                char seed = (char) (62338 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1072;
                Object[] decoded = new Object[1];
                decodeString(length, seed, offset, decoded);
                String message = ((String) decoded[0]).intern();
                // The exception message, which may be null, is passed as the only format argument
                // for the decoded message text.
                Object[] formatArgs = {e.getMessage()};
                try {
                    // The order of the four arguments matches the parameter list resolved below:
                    // the exception, the flag false, the message, and the format arguments.
                    Object[] args = new Object[4];
                    args[3] = formatArgs;
                    args[2] = message;
                    args[1] = false;
                    args[0] = e;
                    // Resolves the error reporting method reflectively and caches it.
                    Object method = ResultCallback.getApMldMacAddress.get(-2120539436);
                    if (method == null) {
                        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ResultCallback.cancel((currentThreadTimeMillis1 < -1L ? -1
                                : currentThreadTimeMillis1 == -1L ? 0 : 1) + 14373, (char) TextUtils.indexOf("", ""),
                                33 - ExpandableListView.getPackedPositionChild(0L)))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ResultCallback.getApMldMacAddress.put(-2120539436, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    // If reporting itself fails, the unwrapped cause is thrown out of this
                    // handler. Failure is then not returned, and the outer handler rethrows it.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Failure is returned only after the report call succeeds.
                return new Worker.Result.Failure();
            }
        } catch (Throwable t) {
            // Any Throwable that escapes is rethrown unchanged. This includes Errors and
            // exceptions raised while reporting. Because sneakyThrow never returns, the throw
            // statement here is never reached.
            throw sneakyThrow(t);
        }
    }

    // Decodes a string of the given length from encodedChars, starting at offset.
    private static void decodeString(int length, char seed, int offset, Object[] out) {
        // The holder carries the loop position through both passes and is reset to 0 between them.
        IndexHolder position = new IndexHolder();
        // An empty length leaves both arrays empty and yields an empty string. A negative length
        // makes the array allocation throw.
        long[] values = new long[length];
        position.index = 0;
        int flow = flowCursor + 71;
        while (true) {
            flowSeed = flow % 128;
            if (position.index >= length) {
                break;
            }
            // Each output char depends on three things: the table char at offset plus position, a
            // term that grows with the position and decodeKey, and the caller's seed. The same
            // length, seed and offset therefore always decode to the same string. The first cast
            // keeps only 16 bits of the table term, and the later char cast drops the high bits of
            // the mixed result.
            values[position.index] = (char) (int) (encodedChars[position.index + offset] ^ 0x33f3616113b8dbb6L)
                    ^ position.index * (0x33f3616113b8dbb6L ^ decodeKey) ^ seed;
            position.index++;
            flow = flowCursor + 11;
        }
        // The second pass narrows each long to a char in order, so the string has exactly length
        // chars.
        char[] chars = new char[length];
        position.index = 0;
        while (position.index < length) {
            // flowCursor stays 1, so step is 56. That is even, so the branch that advances the
            // index is taken each time, and the loop ends after length steps.
            int step = flowCursor + 55;
            flowSeed = step % 128;
            int next;
            if (step % 2 != 0) {
                chars[position.index] = (char) (int) values[position.index];
                next = position.index;
            } else {
                chars[position.index] = (char) (int) values[position.index];
                next = position.index + 1;
            }
            position.index = next;
        }
        // The result is returned through the one-element array, and the caller interns it.
        out[0] = new String(chars);
    }

    /**
     * Sets decodeKey and fills encodedChars with 1193 chars taken from the ISO-8859-1 bytes of one
     * literal. Each char is built from two bytes in the ByteBuffer's default big-endian order.
     * Failures are rethrown unchecked, so a failure here fails class initialization.
     */
    static void initEncodedChars() {
        try {
            decodeKey = 1320851791848261067L;
            char[] chars = new char[1193];
            // get copies exactly 1193 chars. If the buffer holds fewer, it throws
            // BufferUnderflowException, which the handler below rethrows.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1193);
            encodedChars = chars;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, so the original throwable propagates unchanged
        // and this method never returns normally. The RuntimeException return type lets callers
        // write throw sneakyThrow(t) in methods that declare no checked exceptions.
        throw (T) thrown;
    }
}
