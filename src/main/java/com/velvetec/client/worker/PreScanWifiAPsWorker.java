/*
 * Runs a one-off worker built from a string input. The static factories store a Handler in a
 * shared static field and build tagged requests whose input data carries that one string. The
 * constructor reads the string back, creates a one-count latch and builds a receiver through
 * reflection. doWork fetches a ScanConfig through a cached reflective call and logs each decision.
 * Only when the config is enabled, matches the input, has a positive timeout and enough time has
 * passed does it post a delayed main-looper callback, register the receiver and block on the latch
 * for up to the timeout. Keys and messages come from decodeRotated and decodeXor, which use static
 * keys set by initKeys, and every Exception caught in the main flow is reported after cleanup
 * while the work still returns success.
 */
package com.velvetec.client.worker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.ScanConfig;
import com.velvetec.internal.ShiftDecodeState;
import com.velvetec.internal.XorDecodeState;
import com.velvetec.util.SdkChecks;
import com.velvetec.util.SystemServiceFetcher;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PreScanWifiAPsWorker extends Worker {
    /**
     * Static counter shared by every instance and thread without synchronization. Methods across
     * the class add fixed steps to it and to rotateStep and reduce the sums modulo 128, so while
     * the sums stay non-negative each counter holds a value from 0 to 127.
     */
    private static int rotateIndex = 1;
    private static int rotateStep = 0;

    static {
        // Static initializers run in textual order, so initKeys sets shiftKey and xorKey before
        // anything else in the class can run. Those two fields are declared later with no
        // initializer, so the values stay in place, while decodeTurn's initializer of 1 runs after
        // this block.
        initKeys();
        TextUtils.lastIndexOf("", '0', 0);
        int step = rotateIndex + 39;
        rotateStep = step % 128;
        if (step % 2 != 0) {
            int quotient = 88 / 0;
        }
    }

    /**
     * Mask input for decodeXor, which XORs it with a fixed long before mixing it into every
     * character. Only initKeys writes it, so adding an initializer to this declaration would
     * overwrite the value set in the static block.
     */
    private static long xorKey;
    /**
     * Key for decodeRotated: it is sign-extended to long and XORed with a fixed long, and the low
     * 32 bits of the result are subtracted from every offset character. Like xorKey, only initKeys
     * sets it.
     */
    private static int shiftKey;
    /**
     * Counter that both decoders write on each loop pass, always reduced modulo 128; decodeRotated
     * derives decodeTurn from it.
     */
    private static int decodeCount;
    /**
     * Counter that both decoders read; only decodeRotated writes it, taking decodeCount plus 111
     * modulo 128, so decodeXor sees whatever value the last decodeRotated call left.
     */
    private static int decodeTurn = 1;

    /**
     * The single string taken from the worker's input data in the constructor. It is public and
     * final, it is appended to every message this class logs, and it is passed to
     * ScanConfig.matches and to the bundles that registerReceiver builds.
     */
    public final String inputValue;
    /**
     * One-count latch created per worker in the constructor and never replaced. releaseLatch
     * counts it down and awaitReady waits on it, so once it has been released, every later wait on
     * the same instance returns at once.
     */
    private CountDownLatch readyLatch;

    /**
     * Receiver built reflectively in the constructor with this worker as its only argument.
     * registerReceiver registers it with the context and unregisterReceiver removes it.
     */
    private BroadcastReceiver networkReceiver;
    /**
     * Callback built by scheduleWork and posted on pendingHandler. It is null until scheduleWork
     * runs, and cancelScheduled removes it and clears this field.
     */
    private Runnable pendingRunnable;
    /**
     * Main-looper handler that scheduleWork creates for pendingRunnable; cancelScheduled uses it
     * but leaves it set.
     */
    private Handler pendingHandler;
    /**
     * Shared by all workers. Each call to createRequest or createDelayedRequest overwrites it, and
     * registerReceiver passes whatever it holds at that moment (null if no factory has run in this
     * process) to the reflective call that also takes the bundle.
     */
    public static Handler workHandler;

    /**
     * Set at the start of doWork from the reflective config call. doWork returns early when that
     * call yields null, so every later read of enabled, detail, timeoutMs and minIntervalMs in
     * doWork happens on a non-null config.
     */
    public ScanConfig scanConfig;

    /**
     * Static entry points that let other code holding a worker reach the private cancelScheduled,
     * unregisterReceiver and releaseLatch. They add no checks, so a null worker throws
     * NullPointerException at the delegated call.
     */
    public static void cancelScheduledFor(PreScanWifiAPsWorker worker) {
        int step = rotateIndex + 91;
        rotateStep = step % 128;
        worker.cancelScheduled();
        int step2 = rotateStep + 87;
        rotateIndex = step2 % 128;
        if (step2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Forwards to unregisterReceiver, which reports a failed unregister through the four-argument
     * reporter instead of throwing it.
     */
    public static void unregisterReceiverFor(PreScanWifiAPsWorker worker) {
        int step = rotateIndex + 103;
        rotateStep = step % 128;
        int parity = step % 2;
        worker.unregisterReceiver();
        if (parity != 0) {
            throw null;
        }
        int step2 = rotateIndex + 101;
        rotateStep = step2 % 128;
    }

    /**
     * Forwards to releaseLatch, whose count-down lets a blocked awaitReady return before its
     * timeout.
     */
    public static void releaseLatchFor(PreScanWifiAPsWorker worker) {
        int step = rotateStep + 113;
        rotateIndex = step % 128;
        int parity = step % 2;
        worker.releaseLatch();
        if (parity == 0) {
            int quotient = 36 / 0;
        }
        int step2 = rotateStep + 5;
        rotateIndex = step2 % 128;
        if (step2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Public wrapper for buildDefaultBundle, whose bundle holds only the fixed entry and the time
     * value.
     */
    public static Bundle createDefaultBundle() {
        int step = rotateIndex + 7;
        rotateStep = step % 128;
        Bundle bundle = buildDefaultBundle();
        int step2 = rotateStep + 75;
        rotateIndex = step2 % 128;
        if (step2 % 2 == 0) {
            int quotient = 61 / 0;
        }
        return bundle;
    }

    /**
     * Public wrapper for buildBundleWithOptional; a null flag leaves the boolean entry out of the
     * bundle altogether instead of storing false.
     */
    public static Bundle createBundle(String inputValue, Boolean flag) {
        int step = rotateIndex + 65;
        rotateStep = step % 128;
        if (step % 2 != 0) {
            buildBundleWithOptional(inputValue, flag);
            throw null;
        }
        return buildBundleWithOptional(inputValue, flag);
    }

    /**
     * Create a work request for immediate pre-scan execution.
     */
    public static OneTimeWorkRequest createRequest(Handler handler, String inputValue) {
        // The handler goes into the static field before the request is built, so it is in place
        // for the registerReceiver call that a later doWork makes in this process; any later
        // factory call replaces it.
        workHandler = handler;
        Data.Builder inputBuilder = new Data.Builder();
        // These framework calls fix the decode arguments. resolveOpacity of two equal opacities
        // returns that opacity, 0, so length is 6. A tap timeout under 65536 ms shifted right by
        // 16 is 0, so shift is 2. A zero packed position is a group position of type 0, so offset
        // is 113.
        int length = Drawable.resolveOpacity(0, 0) + 6;
        int shift = (ViewConfiguration.getTapTimeout() >> 16) + 2;
        int offset = 113 - ExpandableListView.getPackedPositionType(0L);
        Object[] out = new Object[1];
        decodeRotated(length, "", shift, offset, true, out);
        // The input value is stored under the run-time key, which has to equal the key the
        // constructor builds, or the worker reads no value back.
        Data.Builder withInput = inputBuilder.putString(((String) out[0]).intern(), inputValue);
        // Both factories attach the same class-name tag and the same single input entry; they
        // differ only in the initial delay.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PreScanWifiAPsWorker.class)
                .addTag("PreScanWifiAPsWorker")
                .setInputData(withInput.build())
                .build();
        int step = rotateIndex + 13;
        rotateStep = step % 128;
        if (step % 2 != 0) {
            int quotient = 59 / 0;
        }
        return request;
    }

    /**
     * Create a work request for pre-scan execution after the given delay.
     */
    public static OneTimeWorkRequest createDelayedRequest(Handler handler, String inputValue, long delayMs) {
        workHandler = handler;
        Data.Builder inputBuilder = new Data.Builder();
        // getMode(0) is 0 because the mode bits of 0 are clear, a long-press timeout under 65536
        // ms shifted by 16 is 0, and the green channel of colour 0 is 0. The arguments therefore
        // come out as 6, 2 and 113 again, matching createRequest.
        int length = 6 - View.MeasureSpec.getMode(0);
        int shift = 2 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int offset = 113 - Color.green(0);
        Object[] out = new Object[1];
        decodeRotated(length, "", shift, offset, true, out);
        Data.Builder withInput = inputBuilder.putString(((String) out[0]).intern(), inputValue);
        // The delay is interpreted in milliseconds; the worker's constructor still reads the same
        // input key regardless of the delay.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PreScanWifiAPsWorker.class)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .addTag("PreScanWifiAPsWorker")
                .setInputData(withInput.build())
                .build();
        int step = rotateIndex + 75;
        rotateStep = step % 128;
        if (step % 2 != 0) {
            int quotient = 90 / 0;
        }
        return request;
    }

    /**
     * Reads inputValue from the input data, clears the scheduling fields, creates the one-count
     * latch and builds the receiver through a constructor that takes this worker. Any Throwable,
     * including a checked one from reflection, leaves unchanged through rethrow.
     */
    public PreScanWifiAPsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        try {
            Data input = getInputData();
            // The fading edge length shifted right by 16 is 0 for any value under 65536, and
            // scroll friction is positive, so its sign is 1. Length, shift and offset therefore
            // come out as 6, 2 and 113, the same values the request factories use.
            int length = 6 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            int shift = View.MeasureSpec.getMode(0) + 2;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int offset = 114 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] out = new Object[1];
            decodeRotated(length, "", shift, offset, true, out);
            // Whatever Data.getString returns for this key becomes inputValue; since the field is
            // final, this is its only assignment.
            this.inputValue = input.getString(((String) out[0]).intern());
            this.pendingRunnable = null;
            this.pendingHandler = null;
            this.readyLatch = new CountDownLatch(1);
            BroadcastReceiver receiver;
            try {
                Object[] args = {this};
                // Members are cached under fixed integer keys. The first lookup loads the class
                // through ReflectionCache.loadClass and resolves its constructor taking this
                // worker type, and later constructions reuse the cached Constructor.
                Object member = ReflectionCache.cache.get(-2054185820);
                if (member == null) {
                    member = ((Class) ReflectionCache.loadClass((ViewConfiguration.getTouchSlop() >> 8) + 5950,
                            (char) (MotionEvent.axisFromString("") + 1), AndroidCharacter.getMirror('0') + 8))
                            .getDeclaredConstructor(PreScanWifiAPsWorker.class);
                    ReflectionCache.cache.put(-2054185820, member);
                }
                // Reflective failures arrive wrapped, so the handler below throws the cause when
                // there is one. An exception from the receiver's own constructor therefore
                // surfaces as itself rather than as an InvocationTargetException.
                receiver = (BroadcastReceiver) ((Constructor) member).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.networkReceiver = receiver;
        } catch (Throwable t) {
            // rethrow lets any Throwable leave a constructor that declares none, and the caller
            // receives the original object.
            throw rethrow(t);
        }
    }

    /**
     * Fetches the config, logs it, and, if every gate passes, schedules the callback, registers
     * the receiver and blocks for up to timeoutMs. Labelled blocks stand in for early returns, and
     * both onError and onException end at the same cleanup code, which unregisters, cancels,
     * reports the caught exception and still returns success.
     */
    @Override
    public Worker.Result doWork() {
        try {
            int step = rotateStep + 51;
            rotateIndex = step % 128;
            int parity = step % 2;
            // These keys name the member that supplies the ScanConfig and the one-string member
            // used for every log line. The log key is filled from several call sites, each with
            // separately computed loadClass arguments, so all of them must resolve the same
            // method, because whichever runs first fills the cache for the rest.
            Integer configKey = -952123632;
            Integer logKey = -1226904036;
            String prefix;
            Throwable error;
            onError: {
                onException: {
                    loadConfig: {
                        if (parity == 0) {
                            int key = 58129 / TextUtils.indexOf("", "", 1, 1);
                            Object[] out = new Object[1];
                            decodeXor("", key, out);
                            // prefix starts every message this run logs or reports, so it has to
                            // be built before any branch below can log.
                            prefix = ((String) out[0]).intern();
                            ScanConfig config;
                            try {
                                // The member is a static no-argument method invoked with a null
                                // receiver. Its result is cast to ScanConfig, so a different
                                // return type fails with ClassCastException, which ends up as the
                                // reported error.
                                Object member = ReflectionCache.cache.get(configKey);
                                if (member == null) {
                                    int classId = 14169 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    char classKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 56739);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    member = ((Class) ReflectionCache.loadClass(classId, classKey,
                                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                            + 31)).getMethod("cancel", null);
                                    ReflectionCache.cache.put(configKey, member);
                                }
                                config = (ScanConfig) ((Method) member).invoke(null, null);
                            } catch (Throwable e1) {
                                try {
                                    // The cause is rethrown when present. An Exception lands in
                                    // error and leaves through onException, while an Error escapes
                                    // this inner catch and leaves the whole method through
                                    // rethrow.
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                } catch (Exception e2) {
                                    error = e2;
                                    break onException;
                                }
                            }
                            try {
                                // The config is stored before the null test, so after this point
                                // scanConfig is null only on the path that logs and returns at
                                // once.
                                this.scanConfig = config;
                                if (config != null) {
                                    break loadConfig;
                                }
                            } catch (Exception e1) {
                                error = e1;
                                break onException;
                            }
                        } else {
                            int key = 58129 - TextUtils.indexOf("", "", 0, 0);
                            Object[] out = new Object[1];
                            decodeXor("", key, out);
                            prefix = ((String) out[0]).intern();
                            ScanConfig config;
                            try {
                                Object member = ReflectionCache.cache.get(configKey);
                                if (member == null) {
                                    member = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0) + 14169,
                                            (char) (MotionEvent.axisFromString("") + 56740),
                                            30 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                            .getMethod("cancel", null);
                                    ReflectionCache.cache.put(configKey, member);
                                }
                                config = (ScanConfig) ((Method) member).invoke(null, null);
                            } catch (Throwable e1) {
                                try {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                } catch (Exception e2) {
                                    error = e2;
                                    break onException;
                                }
                            }
                            try {
                                this.scanConfig = config;
                                if (config != null) {
                                    break loadConfig;
                                }
                            } catch (Exception e1) {
                                error = e1;
                                break onException;
                            }
                        }
                        // No configuration available: log and finish.
                        try {
                            // With no config, a single message is logged and the worker returns
                            // success without scheduling or registering anything.
                            StringBuilder message = new StringBuilder().append(prefix).append(this.inputValue);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int key = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 59508;
                            Object[] out = new Object[1];
                            decodeXor("", key, out);
                            String text = message.append(((String) out[0]).intern()).toString();
                            try {
                                Object[] args = {text};
                                Object member = ReflectionCache.cache.get(logKey);
                                if (member == null) {
                                    member = ((Class) ReflectionCache.loadClass(14374 - Drawable.resolveOpacity(0, 0),
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34))
                                            .getMethod("cancel", String.class);
                                    ReflectionCache.cache.put(logKey, member);
                                }
                                ((Method) member).invoke(null, args);
                            } catch (Throwable e1) {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            }
                            return Worker.Result.success();
                        } catch (Exception e1) {
                            error = e1;
                            break onException;
                        }
                    }
                    // From here the config is known to be non-null. Its enabled flag, detail and
                    // timeoutMs are appended after separate run-time labels, and the text is
                    // logged before any gate is checked.
                    String details;
                    try {
                        StringBuilder message = new StringBuilder().append(prefix).append(this.inputValue);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int key = 42641 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        Object[] out = new Object[1];
                        decodeXor("", key, out);
                        StringBuilder withEnabled = message.append(((String) out[0]).intern())
                                .append(this.scanConfig.enabled);
                        int key2 = 27917 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        Object[] out2 = new Object[1];
                        decodeXor("", key2, out2);
                        StringBuilder withDetail = withEnabled.append(((String) out2[0]).intern())
                                .append(this.scanConfig.detail);
                        // getMirror('0') returns '0' itself, code 48, because the digit has no
                        // mirror, so key3 is 757 minus 48, which is 709.
                        int key3 = 757 - AndroidCharacter.getMirror('0');
                        Object[] out3 = new Object[1];
                        decodeXor("", key3, out3);
                        details = withDetail.append(((String) out3[0]).intern())
                                .append(this.scanConfig.timeoutMs).toString();
                    } catch (Exception e1) {
                        error = e1;
                        break onException;
                    }
                    try {
                        Object[] args = {details};
                        Object member = ReflectionCache.cache.get(logKey);
                        if (member == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            member = ((Class) ReflectionCache.loadClass((currentThreadTimeMillis < -1L ? -1
                                    : currentThreadTimeMillis == -1L ? 0 : 1) + 14373,
                                    (char) TextUtils.getOffsetAfter("", 0), 33 - TextUtils.indexOf("", '0', 0)))
                                    .getMethod("cancel", String.class);
                            ReflectionCache.cache.put(logKey, member);
                        }
                        ((Method) member).invoke(null, args);
                    } catch (Throwable e1) {
                        try {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        } catch (Exception e2) {
                            error = e2;
                            break onException;
                        }
                    }
                    scan: {
                        try {
                            // Three gates send the run to the not-applicable log: enabled is
                            // false, matches returns false for inputValue, or timeoutMs is zero or
                            // less. For example, a timeoutMs of 0 skips scheduling even when the
                            // other two gates pass.
                            if (!this.scanConfig.enabled) {
                                break scan;
                            }
                            if (!this.scanConfig.matches(this.inputValue)) {
                                break scan;
                            }
                        } catch (Exception e1) {
                            error = e1;
                            break onException;
                        }
                        int step2 = rotateIndex + 75;
                        rotateStep = step2 % 128;
                        try {
                            if (this.scanConfig.timeoutMs <= 0) {
                                break scan;
                            }
                        } catch (Exception e1) {
                            error = e1;
                            break onException;
                        }
                        // A long is read through the member cached under 514956856 and another
                        // through the member cached under 111863415, and elapsed is the second
                        // minus the first. A null result fails the Long unboxing with
                        // NullPointerException, which becomes the reported error.
                        long lastTime;
                        try {
                            Object member = ReflectionCache.cache.get(514956856);
                            if (member == null) {
                                member = ((Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 14170,
                                        (char) (56739 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                        30 - Color.red(0))).getMethod("ResultCallback", null);
                                ReflectionCache.cache.put(514956856, member);
                            }
                            lastTime = (Long) ((Method) member).invoke(null, null);
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Exception e2) {
                                error = e2;
                                break onException;
                            }
                        }
                        long elapsed;
                        try {
                            Object member = ReflectionCache.cache.get(111863415);
                            if (member == null) {
                                member = ((Class) ReflectionCache.loadClass(14968 - Color.alpha(0),
                                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 15528),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 37))
                                        .getMethod("setViewTranslationCallback", null);
                                ReflectionCache.cache.put(111863415, member);
                            }
                            elapsed = (Long) ((Method) member).invoke(null, null) - lastTime;
                        } catch (Throwable e1) {
                            try {
                                Throwable cause = e1.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e1;
                            } catch (Exception e2) {
                                error = e2;
                                break onException;
                            }
                        }
                        StringBuilder message;
                        int key;
                        try {
                            StringBuilder prefixed = new StringBuilder().append(prefix).append(this.inputValue);
                            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an
                            // int, so length is 21; normalizeMetaState(0) is 0, giving shift 3.
                            int length = Color.rgb(0, 0, 0) + 16777237;
                            int shift = 3 - KeyEvent.normalizeMetaState(0);
                            int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 93;
                            Object[] out = new Object[1];
                            decodeRotated(length, "", shift, offset, true, out);
                            message = prefixed.append(((String) out[0]).intern())
                                    .append(this.scanConfig.minIntervalMs);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            key = 32354 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        } catch (Exception e1) {
                            error = e1;
                            // Both labels lead to the same cleanup, so breaking out through
                            // onError here behaves the same as onException does elsewhere.
                            break onError;
                        }
                        Worker.Result result;
                        tooSoon: {
                            try {
                                Object[] out = new Object[1];
                                decodeXor("", key, out);
                                String text = message.append(((String) out[0]).intern()).append(elapsed).toString();
                                try {
                                    Object[] args = {text};
                                    Object member = ReflectionCache.cache.get(logKey);
                                    if (member == null) {
                                        int classId = 14374 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                        char classKey = (char) Gravity.getAbsoluteGravity(0, 0);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        member = ((Class) ReflectionCache.loadClass(classId, classKey,
                                                35 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                                .getMethod("cancel", String.class);
                                        ReflectionCache.cache.put(logKey, member);
                                    }
                                    ((Method) member).invoke(null, args);
                                } catch (Throwable e1) {
                                    Throwable cause = e1.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e1;
                                }
                                // The interval test is inclusive. With minIntervalMs at 60000, an
                                // elapsed value of 45000, or exactly 60000, logs the too-soon
                                // message and returns success; only 60001 or more goes on to
                                // schedule.
                                if (elapsed <= this.scanConfig.minIntervalMs) {
                                    StringBuilder prefixed = new StringBuilder().append(prefix).append(this.inputValue);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 43;
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int shift = (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) + 21;
                                    int offset = Color.red(0) + 96;
                                    Object[] out2 = new Object[1];
                                    decodeRotated(length, "", shift, offset, true, out2);
                                    String text2 = prefixed.append(((String) out2[0]).intern()).toString();
                                    try {
                                        Object[] args = {text2};
                                        Object member = ReflectionCache.cache.get(logKey);
                                        if (member == null) {
                                            member = ((Class) ReflectionCache.loadClass(14374
                                                    - (android.os.Process.myTid() >> 22),
                                                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                                    34 - Color.alpha(0))).getMethod("cancel", String.class);
                                            ReflectionCache.cache.put(logKey, member);
                                        }
                                        ((Method) member).invoke(null, args);
                                    } catch (Throwable e1) {
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    }
                                    result = Worker.Result.success();
                                    break tooSoon;
                                }
                                // The callback is posted and the receiver registered before this
                                // thread blocks, so both are in place during the wait. The wait
                                // ends when releaseLatch counts the latch down or when timeoutMs
                                // passes, whichever comes first.
                                this.scheduleWork(this.scanConfig.timeoutMs);
                                this.registerReceiver();
                                // awaitReady discards whether the latch reached zero, so a timeout
                                // and a release both return success here. An InterruptedException
                                // is an Exception and goes to the reported-error path.
                                this.awaitReady(this.scanConfig.timeoutMs);
                            } catch (Exception e1) {
                                error = e1;
                                break onException;
                            }
                            return Worker.Result.success();
                        }
                        int step3 = rotateStep + 109;
                        rotateIndex = step3 % 128;
                        if (step3 % 2 == 0) {
                            throw null;
                        }
                        return result;
                    }
                    // Pre-scan not applicable: log and finish.
                    Worker.Result result;
                    try {
                        // Reached when any of the three gates fails: one message is logged and
                        // success is returned, with nothing scheduled or registered.
                        StringBuilder message = new StringBuilder().append(prefix).append(this.inputValue);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int key = 36524 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        Object[] out = new Object[1];
                        decodeXor("", key, out);
                        String text = message.append(((String) out[0]).intern()).toString();
                        try {
                            Object[] args = {text};
                            Object member = ReflectionCache.cache.get(logKey);
                            if (member == null) {
                                int classId = 14374 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                char classKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                member = ((Class) ReflectionCache.loadClass(classId, classKey,
                                        34 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                                        .getMethod("cancel", String.class);
                                ReflectionCache.cache.put(logKey, member);
                            }
                            ((Method) member).invoke(null, args);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        result = Worker.Result.success();
                    } catch (Exception e1) {
                        error = e1;
                        break onException;
                    }
                    int step2 = rotateIndex + 93;
                    rotateStep = step2 % 128;
                    if (step2 % 2 != 0) {
                        int quotient = 0 / 0;
                    }
                    return result;
                }
            }
            // Cleanup runs from any point where error was set. unregisterReceiver reports instead
            // of throwing when the receiver was never registered or is already removed, and
            // cancelScheduled only logs when no callback is pending.
            this.unregisterReceiver();
            this.cancelScheduled();
            StringBuilder message = new StringBuilder().append(prefix).append(this.inputValue);
            int key = TextUtils.getTrimmedLength("") + 32561;
            Object[] out = new Object[1];
            decodeXor("", key, out);
            String text = message.append(((String) out[0]).intern()).toString();
            // The exception's message, which may be null, is wrapped in an array that becomes the
            // last argument of the four-argument reporter.
            Object[] messageArgs = {error.getMessage()};
            try {
                // The argument order must match the resolved parameter types Throwable, boolean,
                // String and Object[]. Method.invoke checks each element against them and throws
                // IllegalArgumentException on a mismatch.
                Object[] args = new Object[4];
                args[3] = messageArgs;
                args[2] = text;
                args[1] = false;
                args[0] = error;
                Object member = ReflectionCache.cache.get(-2120539436);
                if (member == null) {
                    member = ((Class) ReflectionCache.loadClass(14374 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                            ExpandableListView.getPackedPositionType(0L) + 34))
                            .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                    ReflectionCache.cache.put(-2120539436, member);
                }
                ((Method) member).invoke(null, args);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            // Even after an error the work ends in success, so this run is never returned as a
            // failure.
            return Worker.Result.success();
        } catch (Throwable t) {
            // Throwables that are not Exceptions, such as an Error from any step, leave doWork
            // unchanged through rethrow.
            throw rethrow(t);
        }
    }

    /**
     * Register the pre-scan BroadcastReceiver and hand the start bundle
     * together with the work handler on. Without a context only a log entry is written.
     */
    private void registerReceiver() {
        try {
            int step = rotateStep + 53;
            rotateIndex = step % 128;
            // A null context skips registration and every reflective call and only logs; doWork
            // still goes on to wait on the latch afterwards.
            Context context = SystemServiceFetcher.getContext();
            Integer logKey = -1226904036;
            if (context != null) {
                // The filter carries a single action built at run time, so the receiver only hears
                // broadcasts for that action.
                IntentFilter filter = new IntentFilter();
                int key = 45307 - (android.os.Process.myTid() >> 22);
                Object[] out = new Object[1];
                decodeXor("", key, out);
                filter.addAction(((String) out[0]).intern());
                // When SdkChecks.isSdkAtLeast34 reports true, the three-argument overload is used.
                // From API 34 a receiver registered at run time for non-system broadcasts must
                // state whether it is exported, and 2 and 4 are Context.RECEIVER_EXPORTED and
                // Context.RECEIVER_NOT_EXPORTED. Older releases use the two-argument overload.
                if (SdkChecks.isSdkAtLeast34()) {
                    int step2 = rotateIndex + 101;
                    rotateStep = step2 % 128;
                    if (step2 % 2 != 0) {
                        context.registerReceiver(this.networkReceiver, filter, 2);
                    } else {
                        context.registerReceiver(this.networkReceiver, filter, 4);
                    }
                } else {
                    context.registerReceiver(this.networkReceiver, filter);
                }
                boolean debugLoggingEnabled;
                try {
                    Object member = ReflectionCache.cache.get(-1375424151);
                    if (member == null) {
                        member = ((Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString("") + 14968,
                                (char) (15528 - View.resolveSizeAndState(0, 0, 0)),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 37))
                                .getMethod("getPasspointFqdnBytes", null);
                        ReflectionCache.cache.put(-1375424151, member);
                    }
                    // The boolean from this member decides what follows the bundle call: true
                    // keeps the receiver and callback in place and passes a long on, while false
                    // tears both down.
                    debugLoggingEnabled = (Boolean) ((Method) member).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // buildBundle receives the input value and that flag, and the resulting bundle
                // goes, with the static workHandler, to the method cached under 1234243753.
                Bundle bundle = buildBundle(this.inputValue, debugLoggingEnabled);
                Handler handler = PreScanWifiAPsWorker.workHandler;
                try {
                    Object[] args = new Object[2];
                    args[1] = bundle;
                    args[0] = handler;
                    Object member = ReflectionCache.cache.get(1234243753);
                    if (member == null) {
                        member = ((Class) ReflectionCache.loadClass(14968 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 15528),
                                37 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("", Handler.class, Bundle.class);
                        ReflectionCache.cache.put(1234243753, member);
                    }
                    ((Method) member).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                StringBuilder message = new StringBuilder();
                int key2 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 58129;
                Object[] out2 = new Object[1];
                decodeXor("", key2, out2);
                // The log line records the input value and the flag before the method branches on
                // the flag.
                StringBuilder withInput = message.append(((String) out2[0]).intern()).append(this.inputValue);
                int length = 22 - View.MeasureSpec.getMode(0);
                int shift = 3 - TextUtils.getTrimmedLength("");
                float pointLength = PointF.length(0.0F, 0.0F);
                int offset = 92 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                Object[] out3 = new Object[1];
                decodeRotated(length, "", shift, offset, true, out3);
                String text = withInput.append(((String) out3[0]).intern()).append(debugLoggingEnabled).toString();
                try {
                    Object[] args = {text};
                    Object member = ReflectionCache.cache.get(logKey);
                    if (member == null) {
                        int classId = TextUtils.indexOf("", "", 0, 0) + 14374;
                        char classKey = (char) KeyEvent.keyCodeFromString("");
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        member = ((Class) ReflectionCache.loadClass(classId, classKey,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 34))
                                .getMethod("cancel", String.class);
                        ReflectionCache.cache.put(logKey, member);
                    }
                    ((Method) member).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // When the flag is true, a long read through the member cached under 111863415 is
                // passed to the member cached under -1421369. The method then returns with the
                // receiver still registered and the callback still posted.
                if (debugLoggingEnabled) {
                    int step3 = rotateIndex + 83;
                    rotateStep = step3 % 128;
                    long now;
                    try {
                        Object member = ReflectionCache.cache.get(111863415);
                        if (member == null) {
                            int classId = 14968 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            char classKey = (char) (15528 - KeyEvent.keyCodeFromString(""));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            member = ((Class) ReflectionCache.loadClass(classId, classKey,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 36))
                                    .getMethod("setViewTranslationCallback", null);
                            ReflectionCache.cache.put(111863415, member);
                        }
                        now = (Long) ((Method) member).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = {now};
                        Object member = ReflectionCache.cache.get(-1421369);
                        if (member == null) {
                            int classId = Gravity.getAbsoluteGravity(0, 0) + 14169;
                            float minVolume = AudioTrack.getMinVolume();
                            member = ((Class) ReflectionCache.loadClass(classId,
                                    (char) (56739 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 30)).getMethod("", long.class);
                            ReflectionCache.cache.put(-1421369, member);
                        }
                        ((Method) member).invoke(null, args);
                        return;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // With the flag false, the receiver is removed and the pending callback cancelled
                // straight away, so neither is active during the latch wait that follows in
                // doWork.
                this.unregisterReceiver();
                this.cancelScheduled();
                return;
            }
            // No context: only a message carrying the input value is logged.
            StringBuilder message = new StringBuilder();
            int key = 58128 - ExpandableListView.getPackedPositionChild(0L);
            Object[] out = new Object[1];
            decodeXor("", key, out);
            StringBuilder withInput = message.append(((String) out[0]).intern()).append(this.inputValue);
            int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 17;
            int shift = 9 - (ViewConfiguration.getLongPressTimeout() >> 16);
            int offset = TextUtils.getCapsMode("", 0, 0) + 97;
            Object[] out2 = new Object[1];
            // Here reverse is false, so the rotated characters are kept in rotated order.
            decodeRotated(length, "", shift, offset, false, out2);
            String text = withInput.append(((String) out2[0]).intern()).toString();
            try {
                Object[] args = {text};
                Object member = ReflectionCache.cache.get(logKey);
                if (member == null) {
                    int classId = ImageFormat.getBitsPerPixel(0) + 14375;
                    char classKey = (char) TextUtils.getCapsMode("", 0, 0);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    member = ((Class) ReflectionCache.loadClass(classId, classKey,
                            (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 34))
                            .getMethod("cancel", String.class);
                    ReflectionCache.cache.put(logKey, member);
                }
                ((Method) member).invoke(null, args);
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unregister the pre-scan BroadcastReceiver; a failure is reported, not thrown.
     */
    private void unregisterReceiver() {
        try {
            done: {
                Throwable error;
                failed: {
                    Context context;
                    try {
                        // A null context ends the method with nothing logged, while an exception
                        // thrown while fetching the context goes to the report below.
                        context = SystemServiceFetcher.getContext();
                        if (context == null) {
                            break done;
                        }
                    } catch (Exception e1) {
                        error = e1;
                        break failed;
                    }
                    int step = rotateStep + 7;
                    rotateIndex = step % 128;
                    if (step % 2 != 0) {
                        try {
                            // A null receiver field is skipped, but the method still leaves
                            // through done, so nothing is reported.
                            BroadcastReceiver receiver = this.networkReceiver;
                            if (receiver != null) {
                                // Context.unregisterReceiver throws IllegalArgumentException when
                                // the receiver is not registered, as happens after an earlier
                                // unregister. That exception is caught and reported instead of
                                // propagating.
                                context.unregisterReceiver(receiver);
                            }
                            break done;
                        } catch (Exception e1) {
                            error = e1;
                        }
                    } else {
                        try {
                            try {
                                throw null;
                            } catch (Exception e1) {
                                error = e1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                }
                // On the report path the message is built from run-time text and the input value.
                // The caught exception, false, the message and an array holding the exception's
                // message then go to the same four-argument member that doWork uses.
                Object[] messageArgs = new Object[1];
                StringBuilder message = new StringBuilder();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int key = 58130 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                Object[] out = new Object[1];
                decodeXor("", key, out);
                StringBuilder withInput = message.append(((String) out[0]).intern()).append(this.inputValue);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int key2 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 40896;
                Object[] out2 = new Object[1];
                decodeXor("", key2, out2);
                String string = withInput.append(((String) out2[0]).intern()).toString();
                messageArgs[0] = error.getMessage();
                try {
                    Object[] args = new Object[4];
                    args[3] = messageArgs;
                    args[2] = string;
                    args[1] = false;
                    args[0] = error;
                    Object member = ReflectionCache.cache.get(-2120539436);
                    if (member == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        member = ((Class) ReflectionCache.loadClass(14375
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) TextUtils.indexOf("", "", 0), 34 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ReflectionCache.cache.put(-2120539436, member);
                    }
                    ((Method) member).invoke(null, args);
                    // The method returns after reporting; only the done paths reach the counter
                    // update below.
                    return;
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
            int step2 = rotateIndex + 125;
            rotateStep = step2 % 128;
            if (step2 % 2 != 0) {
                int quotient = 19 / 0;
                return;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Post a callback on the main looper that runs after the given delay.
     */
    private void scheduleWork(int n) {
        try {
            // Logs the input value, builds a Runnable through a constructor that takes this
            // worker, and posts it once, after n milliseconds, on a new main-looper Handler.
            StringBuilder message = new StringBuilder();
            int key = 58129 - ExpandableListView.getPackedPositionType(0L);
            Object[] out = new Object[1];
            decodeXor("", key, out);
            StringBuilder withInput = message.append(((String) out[0]).intern()).append(this.inputValue);
            float minVolume = AudioTrack.getMinVolume();
            int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
            float minVolume2 = AudioTrack.getMinVolume();
            int shift = (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1) + 11;
            int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 99;
            Object[] out2 = new Object[1];
            decodeRotated(length, "", shift, offset, false, out2);
            String string = withInput.append(((String) out2[0]).intern()).toString();
            try {
                Object[] args = {string};
                Object member = ReflectionCache.cache.get(-1226904036);
                if (member == null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    member = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                            + 14373, (char) View.MeasureSpec.getSize(0), AndroidCharacter.getMirror('0') - 14))
                            .getMethod("cancel", String.class);
                    ReflectionCache.cache.put(-1226904036, member);
                }
                ((Method) member).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Runnable runnable;
            try {
                // The Runnable's constructor is cached under its own key, separate from the
                // receiver's constructor key used in the worker's constructor.
                Object[] args = {this};
                Object member = ReflectionCache.cache.get(-498436514);
                if (member == null) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int classId = 6005 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    char classKey = (char) (48 - AndroidCharacter.getMirror('0'));
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    member = ((Class) ReflectionCache.loadClass(classId, classKey,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 56))
                            .getDeclaredConstructor(PreScanWifiAPsWorker.class);
                    ReflectionCache.cache.put(-498436514, member);
                }
                runnable = (Runnable) ((Constructor) member).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Each call replaces both fields, so cancelScheduled can only remove the callback from
            // the most recent call.
            this.pendingRunnable = runnable;
            // The handler is bound to the main looper, so the callback runs on the main thread
            // rather than on the thread running doWork, and it can run while doWork is blocked in
            // awaitReady.
            this.pendingHandler = new Handler(Looper.getMainLooper());
            // n is widened to long. A non-positive delay never arrives here from doWork, whose
            // gates require timeoutMs above zero.
            this.pendingHandler.postDelayed(this.pendingRunnable, (long) n);
            int step = rotateStep + 45;
            rotateIndex = step % 128;
            if (step % 2 == 0) {
                int quotient = 42 / 0;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Cancel the scheduled callback if it hasn't fired yet.
     */
    private void cancelScheduled() {
        try {
            // The input value is logged on every call, even when nothing is pending.
            StringBuilder message = new StringBuilder();
            int key = TextUtils.indexOf("", "") + 58129;
            Object[] out = new Object[1];
            decodeXor("", key, out);
            StringBuilder withInput = message.append(((String) out[0]).intern()).append(this.inputValue);
            int key2 = View.MeasureSpec.getMode(0) + 64433;
            Object[] out2 = new Object[1];
            decodeXor("", key2, out2);
            String string = withInput.append(((String) out2[0]).intern()).toString();
            try {
                Object[] args = {string};
                Object member = ReflectionCache.cache.get(-1226904036);
                if (member == null) {
                    int classId = TextUtils.indexOf("", "") + 14374;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    member = ((Class) ReflectionCache.loadClass(classId,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34)).getMethod("cancel", String.class);
                    ReflectionCache.cache.put(-1226904036, member);
                }
                ((Method) member).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Something is removed only when both the callback and its handler are set. On a fresh
            // worker both are null, so the method just logs.
            Runnable runnable = this.pendingRunnable;
            if (runnable != null) {
                Handler handler = this.pendingHandler;
                if (handler != null) {
                    int step = rotateIndex + 71;
                    rotateStep = step % 128;
                    try {
                        // Any exception from removeCallbacks is dropped and the callback field is
                        // cleared regardless, so a repeat call finds nothing to remove;
                        // pendingHandler keeps its value.
                        handler.removeCallbacks(runnable);
                    } catch (Exception exception) {}
                    this.pendingRunnable = null;
                    int step2 = rotateStep + 15;
                    rotateIndex = step2 % 128;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Build a Bundle with a fixed entry, a time value, the input value and the flag.
     */
    private static Bundle buildBundle(String inputValue, boolean flag) {
        try {
            // Entries are added in this order: a fixed string under a run-time key, the long from
            // the member cached under 111863415, the input value, and the flag. Every key is built
            // at run time.
            Bundle bundle = new Bundle();
            int key = ImageFormat.getBitsPerPixel(0) + 42398;
            Object[] out = new Object[1];
            decodeXor("", key, out);
            String name = ((String) out[0]).intern();
            int length = 21 - TextUtils.indexOf("", "", 0, 0);
            int shift = 19 - ImageFormat.getBitsPerPixel(0);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int offset = 106 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            Object[] out2 = new Object[1];
            decodeRotated(length, "", shift, offset, true, out2);
            bundle.putString(name, ((String) out2[0]).intern());
            // getOffsetBefore("", 0) is 0 and getMirror('0') is 48, so this key has length 2 and
            // shift 1. Rotating two characters by one swaps them and reversing swaps them back, so
            // the offset characters end up in their original order.
            int length2 = TextUtils.getOffsetBefore("", 0) + 2;
            int shift2 = 49 - AndroidCharacter.getMirror('0');
            int offset2 = TextUtils.indexOf("", "", 0) + 119;
            Object[] out3 = new Object[1];
            decodeRotated(length2, "", shift2, offset2, true, out3);
            String timeKey = ((String) out3[0]).intern();
            long time;
            try {
                Object member = ReflectionCache.cache.get(111863415);
                if (member == null) {
                    member = ((Class) ReflectionCache.loadClass((android.os.Process.myPid() >> 22) + 14968,
                            (char) (15528 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            TextUtils.indexOf("", '0', 0) + 38)).getMethod("setViewTranslationCallback", null);
                    ReflectionCache.cache.put(111863415, member);
                }
                // The member returns a boxed Long; a null would fail the unboxing with
                // NullPointerException, which rethrow passes on.
                time = (Long) ((Method) member).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            bundle.putLong(timeKey, time);
            int length3 = 6 - View.getDefaultSize(0, 0);
            // -16777216 from opaque black plus 16777218 gives a shift of 2 for the six-character
            // key that holds the input value.
            int shift3 = Color.rgb(0, 0, 0) + 16777218;
            int offset3 = 113 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] out4 = new Object[1];
            decodeRotated(length3, "", shift3, offset3, true, out4);
            bundle.putString(((String) out4[0]).intern(), inputValue);
            int key2 = 26203 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] out5 = new Object[1];
            decodeXor("", key2, out5);
            // Unlike in buildBundleWithOptional, the flag here is a primitive and is always
            // written.
            bundle.putBoolean(((String) out5[0]).intern(), flag);
            int step = rotateStep + 103;
            rotateIndex = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return bundle;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Build a Bundle with a fixed entry, a time value and the input value,
     * plus the boolean flag when one is given.
     */
    private static Bundle buildBundleWithOptional(String inputValue, Boolean scheduled) {
        try {
            // The first three entries are built the same way as in buildBundle; only the flag
            // entry depends on the argument.
            Bundle bundle = new Bundle();
            int key = Drawable.resolveOpacity(0, 0) + 42397;
            Object[] out = new Object[1];
            decodeXor("", key, out);
            String name = ((String) out[0]).intern();
            int length = 19 - Color.alpha(0);
            int shift = -(byte) KeyEvent.getModifierMetaStateMask();
            float pointLength = PointF.length(0.0F, 0.0F);
            int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 104;
            Object[] out2 = new Object[1];
            decodeRotated(length, "", shift, offset, true, out2);
            bundle.putString(name, ((String) out2[0]).intern());
            int length2 = TextUtils.indexOf("", '0') + 3;
            int shift2 = 1 - (android.os.Process.myPid() >> 22);
            int offset2 = 119 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] out3 = new Object[1];
            decodeRotated(length2, "", shift2, offset2, true, out3);
            String timeKey = ((String) out3[0]).intern();
            long time;
            try {
                Object member = ReflectionCache.cache.get(111863415);
                if (member == null) {
                    member = ((Class) ReflectionCache.loadClass(14968 - TextUtils.getTrimmedLength(""),
                            (char) (TextUtils.getCapsMode("", 0, 0) + 15528), 37 - Color.alpha(0)))
                            .getMethod("setViewTranslationCallback", null);
                    ReflectionCache.cache.put(111863415, member);
                }
                time = (Long) ((Method) member).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            bundle.putLong(timeKey, time);
            int length3 = KeyEvent.keyCodeFromString("") + 6;
            int shift3 = View.resolveSize(0, 0) + 2;
            int offset3 = (ViewConfiguration.getTapTimeout() >> 16) + 113;
            Object[] out4 = new Object[1];
            decodeRotated(length3, "", shift3, offset3, true, out4);
            bundle.putString(((String) out4[0]).intern(), inputValue);
            // A null Boolean leaves the key absent, so a reader can tell "not given" apart from
            // false; the unboxing below happens only after this check.
            if (scheduled != null) {
                int step = rotateIndex + 61;
                rotateStep = step % 128;
                float complexToFloat = TypedValue.complexToFloat(0);
                int key2 = 26203 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] out5 = new Object[1];
                decodeXor("", key2, out5);
                boolean scheduledValue = scheduled;
                bundle.putBoolean(((String) out5[0]).intern(), scheduledValue);
                int step2 = rotateStep + 93;
                rotateIndex = step2 % 128;
            }
            return bundle;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Build a Bundle with a fixed entry and a time value.
     */
    private static Bundle buildDefaultBundle() {
        try {
            // Holds only the fixed entry and the time value, with neither the input value nor a
            // flag.
            Bundle bundle = new Bundle();
            float minVolume = AudioTrack.getMinVolume();
            int key = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42397;
            Object[] out = new Object[1];
            decodeXor("", key, out);
            String name = ((String) out[0]).intern();
            int length = 23 - View.MeasureSpec.makeMeasureSpec(0, 0);
            int shift = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 13;
            int offset = Color.blue(0) + 107;
            Object[] out2 = new Object[1];
            // The fixed entry's value is built with its own length, shift and offset and without
            // reversal, unlike the matching entry in the other two builders, which reverse theirs.
            decodeRotated(length, "", shift, offset, false, out2);
            bundle.putString(name, ((String) out2[0]).intern());
            int length2 = Drawable.resolveOpacity(0, 0) + 2;
            int shift2 = 1 - Gravity.getAbsoluteGravity(0, 0);
            int offset2 = 119 - (ViewConfiguration.getPressedStateDuration() >> 16);
            Object[] out3 = new Object[1];
            decodeRotated(length2, "", shift2, offset2, true, out3);
            String timeKey = ((String) out3[0]).intern();
            long time;
            try {
                Object member = ReflectionCache.cache.get(111863415);
                if (member == null) {
                    int classId = 14968 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    member = ((Class) ReflectionCache.loadClass(classId,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 15527),
                            37 - Color.alpha(0))).getMethod("setViewTranslationCallback", null);
                    ReflectionCache.cache.put(111863415, member);
                }
                time = (Long) ((Method) member).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            bundle.putLong(timeKey, time);
            int step = rotateStep + 23;
            rotateIndex = step % 128;
            return bundle;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Wait for the pre-scan to complete (signaled by releaseLatch).
     * Times out after the specified maximum wait time.
     */
    private void awaitReady(int n) throws InterruptedException {
        int step = rotateIndex + 115;
        rotateStep = step % 128;
        // The boolean returned by await is discarded, so callers cannot tell a release from a
        // timeout. A non-positive n returns at once whether or not the latch was released, and an
        // interrupt throws InterruptedException to the caller.
        this.readyLatch.await(n, TimeUnit.MILLISECONDS);
        int step2 = rotateStep + 25;
        rotateIndex = step2 % 128;
    }

    /**
     * Signal that the pre-scan is complete.
     */
    private void releaseLatch() {
        // Both branches count the latch down once. Because it starts at 1, the first call frees
        // any current or later awaitReady, and further calls leave the count at zero.
        int step = rotateStep + 87;
        rotateIndex = step % 128;
        if (step % 2 == 0) {
            this.readyLatch.countDown();
            int quotient = 78 / 0;
        } else {
            this.readyLatch.countDown();
        }
        int step2 = rotateStep + 107;
        rotateIndex = step2 % 128;
        if (step2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Rebuild a string by offsetting each character, rotating the result
     * by the given shift and optionally reversing it.
     */
    private static void decodeRotated(int length, String encoded, int shift, int offset, boolean reverse, Object[] out) {
        int step = decodeCount + 111;
        decodeTurn = step % 128;
        // A null encoded value gives a null array, which the loop dereferences whenever length is
        // above zero, throwing NullPointerException.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        ShiftDecodeState state = new ShiftDecodeState();
        // The output length comes from length, not from encoded, so encoded needs at least length
        // characters or the loop throws ArrayIndexOutOfBoundsException.
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            int step2 = decodeTurn + 65;
            decodeCount = step2 % 128;
            state.current = chars[state.index];
            // Each character is raised by offset and then lowered by the low 32 bits of shiftKey
            // XOR the fixed long. The compound subtraction casts back to char, so results wrap
            // modulo 65536.
            decoded[state.index] = (char) (state.current + offset);
            decoded[state.index] -= (int) (shiftKey ^ 0x9d9ec3b84c2a7c9bL);
            state.index++;
        }
        // A positive shift rotates left: with length 6 and shift 2, "abcdef" becomes "cdefab", and
        // with reverse set the final text is "bafedc". A shift above length makes arraycopy throw
        // IndexOutOfBoundsException, and a shift equal to length leaves the order unchanged.
        if (shift > 0) {
            state.shift = shift;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // The copy is needed because both arraycopy calls write into decoded while reading the
            // characters as they were before rotation.
            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
        }
        // Reversal runs after rotation, and the two steps do not commute for lengths above two, so
        // their order is part of the string's format.
        if (reverse) {
            int step3 = decodeTurn + 81;
            decodeCount = step3 % 128;
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                state.index++;
            }
            decoded = reversed;
        }
        // The result is handed back through out[0] rather than returned; every caller casts it to
        // String and interns it.
        out[0] = new String(decoded);
    }

    /**
     * Rebuild a string by XOR-ing each character with a position-dependent key.
     */
    private static void decodeXor(String encoded, int key, Object[] out) {
        // A null encoded value gives a null array, and reading chars.length then throws
        // NullPointerException.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        XorDecodeState state = new XorDecodeState();
        state.key = key;
        int length = chars.length;
        long[] values = new long[length];
        state.index = 0;
        while (state.index < chars.length) {
            int step = decodeTurn + 25;
            decodeCount = step % 128;
            // The cast binds before the multiplication, and the multiplication before the XORs.
            // Each value is therefore the character XOR (index times key, computed in long) XOR
            // the mask derived from xorKey. At index 3 with key 10, 30 is mixed in; at index 0 the
            // key has no effect.
            values[state.index] = chars[state.index] ^ (long) state.index * state.key
                    ^ (xorKey ^ 0xf56a1a89c0f6295fL);
            state.index++;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            int step = decodeTurn + 1;
            decodeCount = step % 128;
            int next;
            if (step % 2 != 0) {
                // Narrowing the long through int to char keeps only its low 16 bits.
                decoded[state.index] = (char) (int) values[state.index];
                next = state.index >>> 1;
            } else {
                decoded[state.index] = (char) (int) values[state.index];
                next = state.index + 1;
            }
            state.index = next;
        }
        // As in decodeRotated, the string goes back through out[0] for the caller to cast and
        // intern.
        out[0] = new String(decoded);
    }

    /**
     * Called once, from the static initializer. Changing either value changes every string the two
     * decoders build, including every input-data and bundle key.
     */
    static void initKeys() {
        shiftKey = 1277852831;
        xorKey = -7523411646448674407L;
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown as it is, checked or
     * not, without being declared. The RuntimeException return type lets callers write throw
     * rethrow(t), so the compiler treats the path as ending, although the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
