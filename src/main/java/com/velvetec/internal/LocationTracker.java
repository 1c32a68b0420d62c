/*
 * Runs one shared location tracker. start builds and initialises it, registers continuous updates
 * with the fused provider when available and with the platform LocationManager, and runs poll
 * windows on a private HandlerThread. Every location from the fused callback, the continuous
 * listener or the poll listener is tagged, cached and passed to the current listener, which
 * requestLocation wraps so delivery lands on the caller's looper. pollStartRunnable and
 * pollEndRunnable take turns on that thread, each rechecking pollingActive, paused and started
 * under the tracker's monitor. pause, resume, clearListener, updateConfig and shutdown move the
 * tracker between states by stopping polling, changing registrations and clearing the cache.
 */
package com.velvetec.internal;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Tracks the device location through the fused provider and the platform LocationManager,
 * with periodic polling windows that back off while no poll location arrives.
 */
public class LocationTracker {

    // Counters driving the opaque branches of the string decoders
    private static int decodeState;
    private static int decodeCounter = 1;
    private static char tableKey;
    private static char streamKeyChar;
    /**
     * Published by setInstance only after init succeeds and cleared by shutdown; volatile so the
     * unsynchronised static accessors see the latest value.
     */
    private static volatile LocationTracker instance;
    private static long streamKeyLong;
    private static char[] cipherTable;
    // Counters driving the opaque branches
    private static int opaqueCounter = 1;
    private static int streamKeyInt;
    /**
     * Set in the static block from the class's simple name and handed out by getTag.
     */
    private static final String TAG;
    private static int opaqueState;
    /**
     * True from the end of a successful init until shutdown; both poll runnables and isTracking
     * require it.
     */
    volatile boolean started;
    /**
     * Read again on every poll scheduling, so a config swapped in by updateConfig changes the poll
     * interval from the next window on.
     */
    TrackingConfig config;
    /**
     * Ranges 0 to 3. pollEndRunnable raises it after a window with no poll location and resets it
     * to 0 after a productive one; startPolling also resets it.
     */
    int backoffLevel;
    /**
     * Owns the looper that every registration and both poll runnables use; it is quit by shutdown
     * or by the cleanup paths in init.
     */
    private HandlerThread handlerThread;
    /**
     * At most one receiver at a time; requestLocation replaces it with a HandlerLocationListener
     * wrapper and clearListener or abortRequest set it back to null.
     */
    volatile LocationUpdateListener listener = null;
    /**
     * Set by startPolling and cleared by stopPolling; it keeps a second startPolling call from
     * posting a second window cycle.
     */
    volatile boolean pollingActive;
    /**
     * Bound to handlerThread's looper and null until init finishes, which is why startPolling and
     * stopPolling both tolerate a null handler.
     */
    Handler handler;
    /**
     * Cleared when a poll window opens and set by the poll listener when a location arrives, so
     * pollEndRunnable can tell whether the window brought anything.
     */
    volatile boolean lastPollSucceeded;
    /**
     * Set by pause and cleared by resume; while true both poll runnables do nothing and isTracking
     * reports false.
     */
    volatile boolean paused;
    /**
     * Holds the newest location per key for requestLocation to replay; shutdown empties it.
     */
    LocationCache cache;
    // Starts a poll window and schedules its end
    final Runnable pollStartRunnable = new Runnable() {
        private static int firstSeed = -1790949177;
        private static int secondSeed = -251812723;
        private static int thirdSeed = -1718468739;
        private static byte[] seedBytes = {};

        @Override
        public final void run() {
            // Locks the same monitor as pause, resume and shutdown, so a window already queued
            // when one of them runs sees the new flags instead of registering updates after they
            // were removed.
            synchronized (LocationTracker.this) {
                if (LocationTracker.this.pollingActive && !LocationTracker.this.paused && LocationTracker.this.started) {
                    // Reset before the request so only a location that arrives during this window
                    // can mark it productive.
                    LocationTracker.this.lastPollSucceeded = false;
                    try {
                        // A failing request is ignored here; the end of the window is still
                        // scheduled below, so the cycle keeps running and the empty window raises
                        // the backoff.
                        LocationTracker.requestPollUpdatesFor(LocationTracker.this, LocationTracker.this.config.getIntervalMillis());
                    } catch (LocationException ex) {
                    }
                    LocationTracker.getTag();
                    Color.alpha(0);
                    ExpandableListView.getPackedPositionForChild(0, 0);
                    android.os.Process.getElapsedCpuTime();
                    android.os.Process.myPid();
                    Color.alpha(0);
                    // The window stays open for exactly one interval before pollEndRunnable closes
                    // it.
                    LocationTracker.this.handler.postDelayed(LocationTracker.this.pollEndRunnable, LocationTracker.this.config.getIntervalMillis());
                    return;
                }
            }
        }
    };
    /**
     * Names of the sources currently registered, guarded by the tracker's monitor;
     * requestContinuousUpdates rebuilds it and the poll and remove methods add or drop entries.
     */
    private final Set<String> activeProviders;
    /**
     * Registered with the fused client on handlerThread's looper, so its callbacks run on that
     * thread.
     */
    private LocationCallback fusedCallback;
    /**
     * Stays null when the availability check in init returns false; every fused path checks for
     * null first.
     */
    private com.google.android.gms.location.FusedLocationProviderClient fusedClient;
    // Ends a poll window and schedules the next one, backing off while polls bring nothing
    final Runnable pollEndRunnable = new Runnable() {
        private static int seedValue = 1277852829;

        @Override
        public final void run() {
            synchronized (LocationTracker.this) {
                // Same three-flag check as the start runnable, so a stopped, paused or shut-down
                // tracker never schedules a new window.
                if (LocationTracker.this.pollingActive && !LocationTracker.this.paused && LocationTracker.this.started) {
                    // The poll listener is unregistered between windows, so the platform provider
                    // is only asked during the open window.
                    LocationTracker.removePollUpdatesFor(LocationTracker.this);
                    if (LocationTracker.this.lastPollSucceeded) {
                        LocationTracker.this.backoffLevel = 0;
                    } else {
                        LocationTracker.this.backoffLevel = Math.min(LocationTracker.this.backoffLevel + 1, 3);
                    }
                    // The gap before the next window is the interval times max(1, backoffLevel).
                    // With a 60000 ms interval, levels 0 and 1 wait 60000 ms, level 2 waits 120000
                    // ms and level 3, the cap, waits 180000 ms.
                    final long n = LocationTracker.this.config.getIntervalMillis() * Math.max(1, LocationTracker.this.backoffLevel);
                    LocationTracker.getTag();
                    TextUtils.indexOf("", '0', 0, 0);
                    TextUtils.getOffsetAfter("", 0);
                    SystemClock.currentThreadTimeMillis();
                    android.os.Process.getThreadPriority(0);
                    Gravity.getAbsoluteGravity(0, 0);
                    TextUtils.lastIndexOf("", '0', 0);
                    final int n2 = LocationTracker.this.backoffLevel;
                    ViewConfiguration.getScrollDefaultDelay();
                    AudioTrack.getMinVolume();
                    SystemClock.elapsedRealtimeNanos();
                    // Closes the loop: start opens a window, end schedules the next start, until
                    // stopPolling removes both from the handler.
                    LocationTracker.this.handler.postDelayed(LocationTracker.this.pollStartRunnable, n);
                    return;
                }
            }
        }
    };
    /**
     * Registered for the whole tracked period at the configured interval; only removeAllUpdates
     * takes it off.
     */
    private LocationListener continuousListener;
    /**
     * Obtained in init and used for both the continuous and the poll registrations; null means
     * neither platform registration is attempted.
     */
    private LocationManager locationManager;
    /**
     * Only active inside poll windows, or continuously after requestLocation, and also the source
     * that sets lastPollSucceeded.
     */
    private LocationListener pollListener;

    static {
        // Must run first: the key fields it fills are read by every string helper, and any use of
        // them before this point would see unset values.
        initKeys();
        ViewConfiguration.getPressedStateDuration();
        KeyEvent.getDeadChar(0, 0);
        TAG = LocationTracker.class.getSimpleName();
        int i = opaqueCounter + 3;
        opaqueState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Marks every location that enters the tracker, from all three sources, before it is cached or
     * forwarded.
     */
    static void tagLocation(final Location location) {
        int i1 = opaqueState + 85;
        opaqueCounter = i1 % 128;
        int i2 = i1 % 2;
        addMarkerExtra(location);
        if (i2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the shared TAG; callers in the listeners call it and discard the result.
     */
    static String getTag() {
        int state = LocationTracker.opaqueState;
        int i1 = state + 29;
        opaqueCounter = i1 % 128;
        String tag = LocationTracker.TAG;
        int i3 = state + 17;
        opaqueCounter = i3 % 128;
        return tag;
    }

    /**
     * Static entry point so the anonymous poll runnable can reach the private removePollUpdates.
     */
    static void removePollUpdatesFor(final LocationTracker tracker) {
        int i1 = opaqueCounter + 3;
        opaqueState = i1 % 128;
        tracker.removePollUpdates();
        int i3 = opaqueCounter + 101;
        opaqueState = i3 % 128;
    }

    /**
     * Static entry point used by pollStartRunnable; a LocationException from the request passes
     * straight through to the runnable, which ignores it.
     */
    static void requestPollUpdatesFor(final LocationTracker tracker, final long n) throws LocationException {
        int i1 = opaqueCounter + 105;
        opaqueState = i1 % 128;
        int i2 = i1 % 2;
        tracker.requestPollUpdates(n);
        if (i2 != 0) {
            int i3 = 76 / 0;
        }
        int i3 = opaqueCounter + 93;
        opaqueState = i3 % 128;
    }

    /**
     * Only builds the cache, the provider set and the three receivers; no registration happens
     * until init, and start is the public way to get a working instance.
     */
    protected LocationTracker() {
        super();
        // Guarded by the tracker's monitor rather than being a concurrent set, so
        // getActiveProviders copies it under the same lock.
        this.activeProviders = new HashSet<String>();
        this.cache = new LocationCache();
        this.fusedCallback = new LocationCallback() {
            private static int decodeState;
            private static int decodeCounter = 1;
            private static int opaqueCounter = 1;
            private static int opaqueState;
            private static int[] cipherKeys = {};

            @Override
            public final void onLocationResult(final LocationResult locationResult) {
                // Locations in a batch are handled in list order, so when the batch carries
                // several, the cache keeps the last one under the fused key.
                int i1 = opaqueState + 63;
                opaqueCounter = i1 % 128;
                if (i1 % 2 == 0) {
                    locationResult.getLocations().iterator();
                    ((Object) null).hashCode();
                    throw null;
                }
                final Iterator<Location> iterator = locationResult.getLocations().iterator();
                while (iterator.hasNext()) {
                    int i2 = opaqueCounter + 77;
                    opaqueState = i2 % 128;
                    Location location = iterator.next();
                    LocationTracker.getTag();
                    ViewConfiguration.getWindowTouchSlop();
                    // Tagging happens before caching and forwarding, so the cache and the listener
                    // receive the same tagged object.
                    LocationTracker.tagLocation(location);
                    LocationCache locationCache = LocationTracker.this.cache;
                    int[] blocks = {};
                    int length = KeyEvent.keyCodeFromString("") + 5;
                    Object[] decoded = new Object[1];
                    decodeBlocks(blocks, length, decoded);
                    // Unlike the platform listeners, which key by location.getProvider(), fused
                    // results go under one fixed key, so each batch overwrites the previous fused
                    // entry.
                    locationCache.put(((String) decoded[0]).intern(), location);
                    // listener is volatile and may be set to null by clearListener between this
                    // check and the call; the check only skips delivery when nobody has asked for
                    // locations.
                    if (LocationTracker.this.listener != null) {
                        int i5 = opaqueCounter + 13;
                        opaqueState = i5 % 128;
                        if (i5 % 2 != 0) {
                            LocationTracker.this.listener.onLocationChanged(location);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        LocationTracker.this.listener.onLocationChanged(location);
                    }
                }
            }

            // Decodes an obfuscated string into result[0]
            private static void decodeBlocks(int[] blocks, int length, Object[] result) {
                // Runs a 16-round Feistel network over pairs of ints. blocks must have an even
                // length, because each step reads blocks[index] and blocks[index + 1], and the
                // decoded key array needs at least 18 entries, because rounds use 0 to 15 and the
                // final whitening uses 16 and 17.
                BlockCipherState state = new BlockCipherState();
                char[] halves = new char[4];
                // Two chars per int, since each int is split into its high and low 16 bits.
                char[] out = new char[blocks.length * 2];
                int[] keys = cipherKeys;
                // The XOR with the 64-bit constant is done on a copy, so cipherKeys itself stays
                // encoded; this first copy is used only for its length.
                if (keys != null) {
                    int i2 = decodeCounter + 49;
                    decodeState = i2 % 128;
                    int keyCount;
                    int[] decodedKeys;
                    int i3;
                    if (i2 % 2 != 0) {
                        keyCount = keys.length;
                        decodedKeys = new int[keyCount];
                        i3 = 1;
                    } else {
                        keyCount = keys.length;
                        decodedKeys = new int[keyCount];
                        i3 = 0;
                    }
                    for (; i3 < keyCount; i3++) {
                        decodedKeys[i3] = (int) (keys[i3] ^ 0x253204a5a750a403L);
                    }
                    keys = decodedKeys;
                }
                // roundKeys is sized from the decoded key count and then filled from a second
                // decoded copy of the same array.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] source = cipherKeys;
                if (source != null) {
                    int i2 = decodeCounter + 33;
                    int i3 = i2 % 128;
                    decodeState = i3;
                    int sourceCount;
                    int[] decodedSource;
                    if (i2 % 2 != 0) {
                        sourceCount = source.length;
                        decodedSource = new int[sourceCount];
                    } else {
                        sourceCount = source.length;
                        decodedSource = new int[sourceCount];
                    }
                    i3 += 49;
                    decodeCounter = i3 % 128;
                    for (int i5 = 0; i5 < sourceCount; i5++) {
                        decodedSource[i5] = (int) (source[i5] ^ 0x253204a5a750a403L);
                    }
                    source = decodedSource;
                }
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                state.index = 0;
                int i2 = decodeCounter + 47;
                decodeState = i2 % 128;
                while (state.index < blocks.length) {
                    int i4 = decodeCounter + 5;
                    decodeState = i4 % 128;
                    // Each 64-bit block is read as four 16-bit halves and rebuilt into left and
                    // right 32-bit words, high half first.
                    halves[0] = (char) (blocks[state.index] >> 16);
                    halves[1] = (char) blocks[state.index];
                    halves[2] = (char) (blocks[state.index + 1] >> 16);
                    halves[3] = (char) blocks[state.index + 1];
                    state.left = (halves[0] << 16) + halves[1];
                    state.right = (halves[2] << 16) + halves[3];
                    BlockCipherState.scheduleKeys(roundKeys);
                    // Each round XORs the left word with that round's key, mixes it into the right
                    // word through roundFunction, then swaps the halves.
                    for (int i6 = 0; i6 < 16; i6++) {
                        state.left ^= roundKeys[i6];
                        state.right = BlockCipherState.roundFunction(state.left) ^ state.right;
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                    }
                    // Undoes the swap made by the last round, as a Feistel network does, before
                    // the final key XOR.
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    // Output whitening uses keys 16 and 17, the two entries after the 16 round
                    // keys.
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    int leftCopy = state.left;
                    int rightCopy = state.right;
                    halves[0] = (char) (state.left >>> 16);
                    halves[1] = (char) state.left;
                    halves[2] = (char) (state.right >>> 16);
                    halves[3] = (char) state.right;
                    BlockCipherState.scheduleKeys(roundKeys);
                    // Writes the block's four chars at offset index * 2, so block k, stored at
                    // ints 2k and 2k+1, lands at chars 4k to 4k+3.
                    out[state.index * 2] = halves[0];
                    out[state.index * 2 + 1] = halves[1];
                    out[state.index * 2 + 2] = halves[2];
                    out[state.index * 2 + 3] = halves[3];
                    state.index += 2;
                }
                // The char buffer holds blocks.length * 2 chars and is cut to length, so length
                // may not exceed that size; trailing chars are dropped.
                result[0] = new String(out, 0, length);
            }
        };
        this.pollListener = new LocationListener() {
            private static int opaqueState;
            private static int opaqueCounter = 1;
            private static char[] cipherChars = {};

            @Override
            public final void onLocationChanged(final Location location) {
                int i1 = opaqueCounter + 15;
                opaqueState = i1 % 128;
                if (i1 % 2 != 0) {
                    LocationTracker.getTag();
                    LocationTracker.tagLocation(location);
                    // Keyed by provider name, so a poll location replaces whatever the continuous
                    // listener last stored for the same provider.
                    LocationTracker.this.cache.put(location.getProvider(), location);
                    LocationTracker.this.lastPollSucceeded = false;
                    if (LocationTracker.this.listener != null) {
                        LocationTracker.this.listener.onLocationChanged(location);
                    }
                } else {
                    LocationTracker.getTag();
                    LocationTracker.tagLocation(location);
                    LocationTracker.this.cache.put(location.getProvider(), location);
                    // Marks the current window as productive, so pollEndRunnable resets
                    // backoffLevel to 0 rather than raising it.
                    LocationTracker.this.lastPollSucceeded = true;
                    if (LocationTracker.this.listener != null) {
                        LocationTracker.this.listener.onLocationChanged(location);
                    }
                }
                int i2 = opaqueCounter + 55;
                opaqueState = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
            }
        };
        this.continuousListener = new LocationListener() {
            private static char primaryKeyChar = '\ud45f';
            private static char secondaryKeyChar = '\u135f';
            private static char tertiaryKeyChar = '\ua66a';
            private static int opaqueCounter = 1;
            private static int opaqueState;
            private static char finalKeyChar = '\u9953';

            @Override
            public final void onLocationChanged(final Location location) {
                LocationTracker.getTag();
                ViewConfiguration.getTouchSlop();
                // The continuous path does the same tag, cache and forward steps as the poll path
                // but never touches lastPollSucceeded, so only poll locations affect backoff.
                LocationTracker.tagLocation(location);
                LocationTracker.this.cache.put(location.getProvider(), location);
                if (LocationTracker.this.listener != null) {
                    int i1 = opaqueCounter + 57;
                    opaqueState = i1 % 128;
                    LocationTracker.this.listener.onLocationChanged(location);
                    int i3 = opaqueCounter + 53;
                    opaqueState = i3 % 128;
                    if (i3 % 2 != 0) {
                        int i4 = 2 / 3;
                    }
                }
            }
        };
    }

    /**
     * Does nothing when no tracker is published, when it is not started, or when configText does
     * not parse to a config.
     */
    public static void updateConfig(final String configText) {
        int i1 = opaqueCounter + 125;
        opaqueState = i1 % 128;
        LocationTracker tracker;
        if (i1 % 2 != 0) {
            tracker = LocationTracker.instance;
            int i2 = 52 / 0;
            if (tracker == null) {
                return;
            }
        } else {
            tracker = LocationTracker.instance;
            if (tracker == null) {
                return;
            }
        }
        int i2 = opaqueState + 75;
        opaqueCounter = i2 % 128;
        if (tracker.started) {
            // A null result from parse leaves both the registry and the running config untouched.
            final TrackingConfig parsed = TrackingConfig.parse(configText);
            if (parsed != null) {
                ConfigRegistry.update(parsed);
                // Swaps the config without re-registering anything: poll windows pick up the new
                // interval at their next scheduling, while the continuous registrations keep their
                // old settings until resume, clearListener or requestLocation requests them again.
                tracker.config = parsed;
                // A config that disables tracking shuts the tracker down, which also clears the
                // published instance.
                if (!parsed.isEnabled()) {
                    tracker.shutdown();
                }
                return;
            }
        }
    }

    public final Collection<String> getActiveProviders() {
        synchronized (this) {
            // Returns a snapshot copy taken under the lock, so callers can iterate while
            // registrations keep changing the live set.
            return new HashSet<String>(this.activeProviders);
        }
    }

    /**
     * May return null before start completes or after shutdown.
     */
    public static LocationTracker getInstance() {
        int i1 = opaqueCounter + 63;
        opaqueState = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return LocationTracker.instance;
    }

    /**
     * True only when a tracker is published, it has a config, that config is enabled, the tracker
     * is started and it is not paused; every other case falls through to false.
     */
    public static boolean isTracking() {
        final LocationTracker tracker = LocationTracker.instance;
        if (tracker != null) {
            final TrackingConfig current = tracker.config;
            if (current != null) {
                int i1 = opaqueCounter + 101;
                opaqueState = i1 % 128;
                int i2 = i1 % 2;
                boolean enabled = current.isEnabled();
                if (i2 != 0) {
                    int i3 = 62 / 0;
                    if (!enabled) {
                        int i4 = opaqueState + 91;
                        opaqueCounter = i4 % 128;
                        return false;
                    }
                } else if (!enabled) {
                    int i3 = opaqueState + 91;
                    opaqueCounter = i3 % 128;
                    return false;
                }
                // started and paused are volatile and read without the lock, so the answer may be
                // out of date by the time the caller uses it.
                if (tracker.started) {
                    int i3 = opaqueState + 73;
                    opaqueCounter = i3 % 128;
                    if (!tracker.paused) {
                        return true;
                    }
                }
            }
        }
        int i1 = opaqueState + 91;
        opaqueCounter = i1 % 128;
        return false;
    }

    /**
     * Kept separate so start publishes the instance only after init returned normally.
     */
    private static void setInstance(final LocationTracker tracker) {
        int i1 = opaqueState + 73;
        opaqueCounter = i1 % 128;
        int i2 = i1 % 2;
        LocationTracker.instance = tracker;
        if (i2 == 0) {
            int i3 = 29 / 0;
        }
        int i3 = opaqueState + 83;
        opaqueCounter = i3 % 128;
    }

    /**
     * Builds a new tracker and initialises it; if init throws, the exception reaches the caller
     * and the published instance is left as it was.
     */
    public static void start(final Application application, final TrackingConfig trackingConfig) throws LocationException {
        final LocationTracker tracker = new LocationTracker();
        tracker.init((Context) application, trackingConfig);
        setInstance(tracker);
        int i1 = opaqueCounter + 35;
        opaqueState = i1 % 128;
    }

    /**
     * Tears the tracker down and unpublishes it; a later start has to build a new instance.
     */
    private void shutdown() {
        try {
            synchronized (this) {
                // Polling stops before registrations are removed, so no queued window can register
                // the poll listener again after removeAllUpdates.
                this.stopPolling();
                this.removeAllUpdates();
                HandlerThread thread = this.handlerThread;
                if (thread != null) {
                    // quitSafely lets messages already due finish and drops later ones; the
                    // delayed poll runnables were removed by stopPolling just before.
                    thread.quitSafely();
                }
                this.started = false;
                this.paused = false;
                this.cache.clear();
                // After this getInstance returns null and isTracking and updateConfig treat the
                // tracker as absent.
                instance = null;
                byte key = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 117);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 33;
                Object[] decoded = new Object[1];
                decodeString(key, length, "", decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    // The reflective target is cached in ReflectionCache.methods under a fixed
                    // integer key, loaded and stored only on the first call, and invoked
                    // statically with the message; later calls reuse the stored Method.
                    Object method = ReflectionCache.methods.get(-1226904036);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0) + 14374,
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 33 - TextUtils.indexOf("", '0')))
                                .getMethod("", String.class);
                        ReflectionCache.methods.put(-1226904036, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the target's exception, so the cause is rethrown when
                    // present and the caller sees the target's own exception rather than the
                    // wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Maps the configured priority index to a LocationRequest priority constant
    private static int toPriority(final int n) {
        // Indexes 0 to 3 map to fixed values; any other index builds a message from the index,
        // hands it to a cached reflective method and then falls back to 102, the same value as
        // index 2. For example 7 yields 102 after that call.
        try {
            int i2 = opaqueState + 77;
            opaqueCounter = i2 % 128;
            switch (n) {
                default: {
                    StringBuilder builder = new StringBuilder();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int offset = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    char c = (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 21891);
                    Object[] decoded = new Object[1];
                    decodeWithKey("", "", offset, c, "", decoded);
                    StringBuilder prefixed = builder.append(((String) decoded[0]).intern()).append(n);
                    byte key = (byte) (AndroidCharacter.getMirror('0') + 37);
                    int length = 47 - android.os.Process.getGidForName("");
                    Object[] suffix = new Object[1];
                    decodeString(key, length, "", suffix);
                    String message = prefixed.append(((String) suffix[0]).intern()).toString();
                    try {
                        Object[] args = {message};
                        Object method = ReflectionCache.methods.get(1425771925);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(14374 - Color.alpha(0),
                                    (char) TextUtils.getTrimmedLength(""), 34 - Drawable.resolveOpacity(0, 0)))
                                    .getMethod("", String.class);
                            ReflectionCache.methods.put(1425771925, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int i6 = opaqueCounter + 73;
                    opaqueState = i6 % 128;
                    return 102;
                }
                case 0: {
                    return 104;
                }
                case 1: {
                    return 105;
                }
                case 2: {
                    return 102;
                }
                case 3: {
                    return 100;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Requires the first reflective check, or failing that the fallback check, to return true;
     * only after that is the config stored, the handler thread started, the sources registered and
     * polling begun. Every throwable leaves through sneakyThrow, so callers see the original
     * exception.
     */
    private void init(final Context context, final TrackingConfig trackingConfig) throws LocationException {
        try {
            int i1 = opaqueCounter + 103;
            opaqueState = i1 % 128;
            int i2 = i1 % 2;
            Integer methodKey = -298666391;
            if (i2 != 0) {
                try {
                    Object[] args = {context};
                    Object method = ReflectionCache.methods.get(methodKey);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(14968
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15528),
                                KeyEvent.normalizeMetaState(0) + 37))
                                .getMethod("", Context.class);
                        ReflectionCache.methods.put(methodKey, method);
                    }
                    ((Boolean) ((Method) method).invoke(null, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw null;
            }
            boolean permitted;
            try {
                Object[] args = {context};
                Object method = ReflectionCache.methods.get(methodKey);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 14968,
                            (char) (15528 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                            View.resolveSize(0, 0) + 37))
                            .getMethod("", Context.class);
                    ReflectionCache.methods.put(methodKey, method);
                }
                // The method returns a Boolean object that is unboxed here, so a null result would
                // raise a NullPointerException.
                permitted = (Boolean) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Only when this check returns false is the second check tried, and only when both are
            // false does init throw.
            if (!permitted) {
                boolean fallbackPermitted;
                try {
                    Object[] args = {context};
                    Object method = ReflectionCache.methods.get(8493197);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.loadClass(14969
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) (15528 - ExpandableListView.getPackedPositionType(0L)),
                                36 - ExpandableListView.getPackedPositionChild(0L)))
                                .getMethod("", Context.class);
                        ReflectionCache.methods.put(8493197, method);
                    }
                    fallbackPermitted = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!fallbackPermitted) {
                    byte key = (byte) (AndroidCharacter.getMirror('0') - 3);
                    int length = 30 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(key, length, "", decoded);
                    String message = ((String) decoded[0]).intern();
                    // Thrown before any thread or registration exists, so nothing needs cleaning
                    // up on this path.
                    throw new LocationException(message);
                }
            }
            // Stored before registration so the poll runnables and resume read the same config
            // init used.
            this.config = trackingConfig;
            byte key = (byte) (43 - (byte) KeyEvent.getModifierMetaStateMask());
            long uptimeMillis = SystemClock.uptimeMillis();
            int length = 27 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            decodeString(key, length, "", decoded);
            String threadName = ((String) decoded[0]).intern();
            (this.handlerThread = new HandlerThread(threadName)).start();
            boolean fusedAvailable;
            LocationException error;
            try {
                Object[] args = {context};
                Object method = ReflectionCache.methods.get(1808606654);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16792184,
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15528), 37 - Color.red(0)))
                            .getMethod("", Context.class);
                    ReflectionCache.methods.put(1808606654, method);
                }
                // Decides whether a fused client is created at all; when false the tracker relies
                // only on the platform LocationManager.
                fusedAvailable = (Boolean) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (LocationException locationException) {
                    error = locationException;
                    // Undoes whatever init has done so far and stops the new thread, so a failed
                    // start leaves no running looper; handlerThread is cleared so later code
                    // cannot post to a dead thread.
                    this.removeAllUpdates();
                    this.handlerThread.quitSafely();
                    this.handlerThread = null;
                    throw error;
                }
            }
            try {
                // The client is created only when the check passes; requestContinuousUpdates and
                // removeAllUpdates skip the fused path while it is null.
                if (fusedAvailable) {
                    this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
                }
                int blue = Color.blue(0);
                char c = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                Object[] serviceName = new Object[1];
                decodeWithKey("", "", blue, c, "", serviceName);
                // The service name comes from the string helper; the platform registrations below
                // depend on this manager being set.
                this.locationManager = (LocationManager) context.getSystemService(((String) serviceName[0]).intern());
                // Registers before handler exists. That works because requestContinuousUpdates
                // uses handlerThread.getLooper() directly, which waits until the started thread
                // has prepared its looper.
                this.requestContinuousUpdates(trackingConfig.getPriority(), trackingConfig.getIntervalMillis(), trackingConfig.getMaxUpdateAgeMillis());
            } catch (LocationException locationException) {
                error = locationException;
                this.removeAllUpdates();
                this.handlerThread.quitSafely();
                this.handlerThread = null;
                throw error;
            }
            final Looper looper = this.handlerThread.getLooper();
            // The handler must exist before startPolling, which returns without scheduling
            // anything while handler is null.
            this.handler = new Handler(looper);
            // started is set only after every registration succeeded, so the poll runnables and
            // isTracking never see a half-built tracker as running.
            this.started = true;
            this.paused = false;
            // Opens the first poll window immediately and schedules its end one interval later.
            this.startPolling();
            ViewConfiguration.getMaximumDrawingCacheSize();
            TextUtils.lastIndexOf("", '0', 0);
            trackingConfig.getPriority();
            ViewConfiguration.getPressedStateDuration();
            ViewConfiguration.getJumpTapTimeout();
            trackingConfig.getIntervalMillis();
            android.os.Process.getGidForName("");
            ExpandableListView.getPackedPositionType(0L);
            trackingConfig.getMaxUpdateAgeMillis();
            View.MeasureSpec.makeMeasureSpec(0, 0);
            SystemClock.uptimeMillis();
            byte separatorKey = (byte) (Color.rgb(0, 0, 0) + 16777301);
            float pointLength = PointF.length(0.0F, 0.0F);
            int separatorLength = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1;
            Object[] separator = new Object[1];
            decodeString(separatorKey, separatorLength, "", separator);
            TextUtils.join(((String) separator[0]).intern(), this.activeProviders);
            int i5 = opaqueCounter + 67;
            opaqueState = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 4 / 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * n is a priority index passed through toPriority, n2 the interval in milliseconds and n3 the
     * largest age of a cached location the fused provider may return.
     */
    private static com.google.android.gms.location.LocationRequest buildRequest(final int n, final long n2, final long n3) {
        com.google.android.gms.location.LocationRequest request = new com.google.android.gms.location.LocationRequest.Builder(toPriority(n), n2).setMaxUpdateAgeMillis(n3).build();
        int i2 = opaqueState + 107;
        opaqueCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return request;
    }

    public final void pause() {
        try {
            synchronized (this) {
                // A second pause returns early, so registrations are removed and the reflective
                // message is sent only once per pause.
                if (this.paused) {
                    return;
                }
                this.stopPolling();
                this.removeAllUpdates();
                // Set last, after registrations are gone; poll runnables still waiting for the
                // lock then see paused and do nothing.
                this.paused = true;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                byte key = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 106);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int length = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 52;
                Object[] decoded = new Object[1];
                decodeString(key, length, "", decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    Object method = ReflectionCache.methods.get(-1226904036);
                    if (method == null) {
                        int classIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14374;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                KeyEvent.keyCodeFromString("") + 34)).getMethod("", String.class);
                        ReflectionCache.methods.put(-1226904036, method);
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
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does nothing unless the tracker is paused. Otherwise it restores continuous updates from the
     * current config, clears paused and restarts polling, then sends a message through a cached
     * reflective method.
     */
    public final void resume() {
        try {
            synchronized (this) {
                if (!this.paused) {
                    return;
                }
                final TrackingConfig current = this.config;
                if (current != null) {
                    try {
                        // A LocationException here is dropped, so resume still clears paused and
                        // restarts polling even when the continuous request fails.
                        this.requestContinuousUpdates(current.getPriority(), this.config.getIntervalMillis(), this.config.getMaxUpdateAgeMillis());
                    }
                    catch (LocationException locationException) {}
                }
                this.paused = false;
                // pollingActive was cleared by stopPolling during pause, so this opens a new
                // window cycle with backoff reset to 0.
                this.startPolling();
                int offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 176676409;
                char c = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 34259);
                Object[] decoded = new Object[1];
                decodeWithKey("", "", offset, c, "", decoded);
                String message = ((String) decoded[0]).intern();
                try {
                    Object[] args = {message};
                    Object method = ReflectionCache.methods.get(-1226904036);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getFadingEdgeLength() >> 16) + 14374,
                                (char) (TextUtils.lastIndexOf("", '0') + 1), 34 - (KeyEvent.getMaxKeyCode() >> 16)))
                                .getMethod("", String.class);
                        ReflectionCache.methods.put(-1226904036, method);
                    }
                    ((Method) method).invoke(null, args);
                    return;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces the listener, registers continuous and poll updates at the query's settings, and
     * replays cached locations that pass the query. On a LocationException every registration is
     * removed and the listener cleared before rethrowing.
     */
    public final synchronized void requestLocation(final LocationQuery query, final LocationUpdateListener updateListener) throws LocationException {
        try {
            // A thread without a looper falls back to the main looper, so callbacks always have a
            // thread to run on.
            Looper looper = Looper.myLooper();
            if (looper != null) {
                int i1 = opaqueState + 117;
                opaqueCounter = i1 % 128;
                if (i1 % 2 == 0) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            } else {
                looper = Looper.getMainLooper();
            }
            final Handler callbackHandler = new Handler(looper);
            // Any earlier listener is dropped; only the newest caller receives locations from now
            // on.
            this.listener = new HandlerLocationListener(this, callbackHandler, updateListener);
            try {
                // Window cycling stops because requestAllUpdates keeps the poll listener
                // registered without windows; it stays that way until clearListener restarts
                // polling.
                this.stopPolling();
                Object[] logArgs = new Object[3];
                // The stricter age limit wins: a query allowing 30000 ms under a config allowing
                // 60000 ms registers with 30000 ms.
                long min = Math.min(query.maxAgeMillis, this.config.getMaxUpdateAgeMillis());
                this.requestAllUpdates(query.priority, query.intervalMillis, min);
                byte key = (byte) (96 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                int length = TextUtils.getOffsetBefore("", 0) + 98;
                Object[] decoded = new Object[1];
                decodeString(key, length, "", decoded);
                String format = ((String) decoded[0]).intern();
                // The priority, interval and age limit are passed with the format string to the
                // reflective method keyed 2103912179.
                logArgs[0] = query.priority;
                logArgs[1] = query.intervalMillis;
                logArgs[2] = String.valueOf(min);
                try {
                    Object[] args = new Object[2];
                    args[1] = logArgs;
                    args[0] = format;
                    Object method = ReflectionCache.methods.get(2103912179);
                    if (method == null) {
                        int classIndex = 14374 - Color.alpha(0);
                        char c = (char) View.MeasureSpec.getMode(0);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(classIndex, c,
                                34 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("", String.class, Object[].class);
                        ReflectionCache.methods.put(2103912179, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (LocationException locationException) {
                // Leaves no registration and no listener behind, so a failed request does not keep
                // delivering locations to the caller.
                this.abortRequest();
                throw locationException;
            }
            int i2 = opaqueCounter + 57;
            opaqueState = i2 % 128;
            if (i2 % 2 == 0) {
                // Entries too old for the query are pruned from the cache as a side effect; each
                // remaining match goes through the wrapper, so it reaches the caller on its
                // looper.
                Map<String, Location> fresh = this.cache.getFresh(query);
                if (!fresh.isEmpty()) {
                    Iterator<Map.Entry<String, Location>> iterator = fresh.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Location> entry = iterator.next();
                        this.listener.onLocationChanged(entry.getValue());
                    }
                }
                return;
            }
            this.cache.getFresh(query).isEmpty();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stops delivery to the current listener and puts the tracker back on its configured settings:
     * continuous updates are requested again and polling restarts.
     */
    public final synchronized void clearListener() {
        int i1 = opaqueCounter + 105;
        opaqueState = i1 % 128;
        if (i1 % 2 != 0) {
            this.listener = null;
            TrackingConfig current = this.config;
            try {
                int i2 = 71 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (current == null) {
                return;
            }
        } else {
            this.listener = null;
            if (this.config == null) {
                return;
            }
        }
        try {
            // Restores the config's priority, interval and age limit after a requestLocation
            // query; a LocationException is ignored and polling restarts anyway.
            this.requestContinuousUpdates(this.config.getPriority(), this.config.getIntervalMillis(), this.config.getMaxUpdateAgeMillis());
            int i2 = opaqueState + 49;
            opaqueCounter = i2 % 128;
            if (i2 % 2 != 0) {
            }
        }
        catch (LocationException locationException) {
        }
        // pollingActive was cleared by the stopPolling inside requestLocation, so this begins a
        // fresh window cycle.
        this.startPolling();
        int i2 = opaqueCounter + 87;
        opaqueState = i2 % 128;
    }

    private void requestAllUpdates(final int n, final long n2, final long n3) throws LocationException {
        int i2 = opaqueCounter + 17;
        opaqueState = i2 % 128;
        // Continuous must come first: requestContinuousUpdates clears activeProviders, so running
        // it after the poll request would drop the poll provider's name from the set.
        this.requestContinuousUpdates(n, n2, n3);
        this.requestPollUpdates(n2);
        int i4 = opaqueCounter + 1;
        opaqueState = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 43 / 0;
        }
    }

    /**
     * Rebuilds activeProviders from scratch, so the set reflects only the sources this call
     * registered. The fused and platform paths are tried independently; a SecurityException just
     * leaves that source out, while any other exception becomes a LocationException.
     */
    private synchronized void requestContinuousUpdates(final int n, final long n2, final long n3) throws LocationException {
        this.activeProviders.clear();
        // With no fused client the method goes straight to the platform path.
        if (this.fusedClient != null) {
            int i2 = opaqueState + 71;
            opaqueCounter = i2 % 128;
            final com.google.android.gms.location.LocationRequest request = buildRequest(n, n2, n3);
            try {
                // Fused callbacks run on handlerThread's looper, the same thread as the poll
                // runnables.
                this.fusedClient.requestLocationUpdates(request, this.fusedCallback, this.handlerThread.getLooper());
                Set<String> providers = this.activeProviders;
                int offset = 2090091692 - Color.green(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char c = (char) (37437
                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                Object[] decoded = new Object[1];
                decodeWithKey("", "", offset, c, "", decoded);
                // The fused name is added only after the request was accepted, so the set reports
                // only registrations that went through.
                providers.add(((String) decoded[0]).intern());
                int i4 = opaqueCounter + 71;
                opaqueState = i4 % 128;
                if (i4 % 2 == 0) {
                }
            }
            catch (SecurityException ex) {
                // A SecurityException skips the fused name and still lets the platform
                // registration below run.
                ViewConfiguration.getKeyRepeatDelay();
                ViewConfiguration.getKeyRepeatTimeout();
            }
            catch (Exception ex2) {
                // Any other failure wraps the exception in a LocationException and skips the
                // platform registration entirely.
                int offset = Color.rgb(0, 0, 0) + 1589394271;
                char c = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 33309);
                Object[] decoded = new Object[1];
                decodeWithKey("", "", offset, c, "", decoded);
                String message = ((String) decoded[0]).intern();
                throw new LocationException(message, ex2);
            }
        }
        final LocationManager manager = this.locationManager;
        if (manager != null) {
            try {
                byte key = (byte) (AndroidCharacter.getMirror('0') + 28);
                int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 7;
                Object[] provider = new Object[1];
                decodeString(key, length, "", provider);
                // A minimum distance of 0 means updates are throttled only by time, one every n2
                // milliseconds at most.
                manager.requestLocationUpdates(((String) provider[0]).intern(), n2, 0.0f, this.continuousListener, this.handlerThread.getLooper());
                Set<String> providers = this.activeProviders;
                byte nameKey = (byte) (TextUtils.getOffsetAfter("", 0) + 76);
                int nameLength = (ViewConfiguration.getTapTimeout() >> 16) + 7;
                Object[] name = new Object[1];
                decodeString(nameKey, nameLength, "", name);
                providers.add(((String) name[0]).intern());
                return;
            }
            catch (SecurityException ex3) {
                // A SecurityException on the platform path returns quietly, leaving that provider
                // out of activeProviders, so the set may end up empty when both paths are refused.
                CdmaCellLocation.convertQuartSecToDecDegrees(0);
                ViewConfiguration.getScrollDefaultDelay();
                return;
            }
            catch (Exception cause) {
                int offset = (android.os.Process.myTid() >> 22) + 1803255103;
                char c = (char) (TextUtils.getOffsetBefore("", 0) + 10755);
                Object[] decoded = new Object[1];
                decodeWithKey("", "", offset, c, "", decoded);
                String message = ((String) decoded[0]).intern();
                throw new LocationException(message, cause);
            }
        }
    }

    /**
     * Registers the poll listener on handlerThread's looper at interval n and records the poll
     * provider's name; with no LocationManager it returns without doing anything.
     */
    private synchronized void requestPollUpdates(final long n) throws LocationException {
        int i1 = opaqueCounter + 111;
        opaqueState = i1 % 128;
        if (i1 % 2 == 0) {
            final LocationManager manager = this.locationManager;
            if (manager != null) {
                try {
                    byte key = (byte) ((android.os.Process.myPid() >> 22) + 42);
                    int length = 3 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] provider = new Object[1];
                    decodeString(key, length, "", provider);
                    // Reuses the same pollListener object, so a second request replaces the
                    // earlier registration rather than adding another one.
                    manager.requestLocationUpdates(((String) provider[0]).intern(), n, 0.0f, this.pollListener, this.handlerThread.getLooper());
                    Set<String> providers = this.activeProviders;
                    byte nameKey = (byte) (Color.rgb(0, 0, 0) + 16777258);
                    int nameLength = 3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] name = new Object[1];
                    decodeString(nameKey, nameLength, "", name);
                    providers.add(((String) name[0]).intern());
                }
                catch (SecurityException ex) {
                    // A refused registration returns quietly; the window still runs and, with no
                    // location arriving, raises the backoff.
                    TypedValue.complexToFloat(0);
                    KeyEvent.normalizeMetaState(0);
                    return;
                }
                catch (Exception cause) {
                    // Other failures become a LocationException, which pollStartRunnable and
                    // startPolling both ignore.
                    int offset = 895402416 + TextUtils.lastIndexOf("", '0', 0, 0);
                    char c = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 24883);
                    Object[] decoded = new Object[1];
                    decodeWithKey("", "", offset, c, "", decoded);
                    String message = ((String) decoded[0]).intern();
                    throw new LocationException(message, cause);
                }
                int i2 = opaqueCounter + 65;
                opaqueState = i2 % 128;
                return;
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Ends a poll window: unregisters the poll listener and drops the poll provider's name,
     * leaving the continuous and fused registrations in place.
     */
    private void removePollUpdates() {
        int counter = LocationTracker.opaqueCounter;
        int i1 = counter + 85;
        opaqueState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        final LocationManager manager = this.locationManager;
        if (manager != null) {
            counter += 93;
            opaqueState = counter % 128;
            manager.removeUpdates(this.pollListener);
        }
        Set<String> providers = this.activeProviders;
        byte key = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 42);
        int length = 3 - TextUtils.getOffsetBefore("", 0);
        Object[] decoded = new Object[1];
        decodeString(key, length, "", decoded);
        // The name is removed even when no LocationManager exists; removing a name that is absent
        // leaves the set unchanged.
        providers.remove(((String) decoded[0]).intern());
    }

    /**
     * Unregisters all three receivers and empties activeProviders; used by pause, shutdown,
     * abortRequest and the init cleanup paths.
     */
    private void removeAllUpdates() {
        int i1 = opaqueState + 117;
        int i2 = i1 % 128;
        opaqueCounter = i2;
        if (i1 % 2 == 0) {
            throw null;
        }
        final com.google.android.gms.location.FusedLocationProviderClient client = this.fusedClient;
        if (client != null) {
            i2 += 31;
            opaqueState = i2 % 128;
            if (i2 % 2 != 0) {
                client.removeLocationUpdates(this.fusedCallback);
                ((Object) null).hashCode();
                throw null;
            }
            client.removeLocationUpdates(this.fusedCallback);
        }
        final LocationManager manager = this.locationManager;
        if (manager != null) {
            int i3 = opaqueState + 71;
            opaqueCounter = i3 % 128;
            if (i3 % 2 == 0) {
                manager.removeUpdates(this.pollListener);
                this.locationManager.removeUpdates(this.continuousListener);
                throw null;
            }
            // Both platform listeners are removed, since the poll listener may still be registered
            // when polling was stopped mid-window or by requestLocation.
            manager.removeUpdates(this.pollListener);
            this.locationManager.removeUpdates(this.continuousListener);
        }
        // Cleared after removal, so getActiveProviders reports nothing until the next request.
        this.activeProviders.clear();
    }

    /**
     * Cleanup for a failed requestLocation: removes every registration and drops the listener.
     */
    private void abortRequest() {
        int i1 = opaqueState + 79;
        opaqueCounter = i1 % 128;
        if (i1 % 2 == 0) {
            this.removeAllUpdates();
            this.listener = null;
            ((Object) null).hashCode();
            throw null;
        }
        this.removeAllUpdates();
        this.listener = null;
    }

    /**
     * Starts the window cycle only when a config exists, its interval is above zero, the handler
     * is ready and polling is not already active; otherwise it returns without effect.
     */
    private void startPolling() {
        final TrackingConfig current = this.config;
        if (current != null) {
            int i1 = opaqueCounter + 125;
            opaqueState = i1 % 128;
            // An interval of 0 or less turns polling off completely, since the windows would have
            // no length.
            if (current.getIntervalMillis() > 0L) {
                int i3 = opaqueState + 25;
                opaqueCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                // Makes the call idempotent and safe before init finishes: resume and
                // clearListener can call it without stacking a second cycle.
                if (this.handler == null || this.pollingActive) {
                    return;
                }
                this.pollingActive = true;
                // Each new cycle starts without backoff, so the first gap after it equals one
                // interval.
                this.backoffLevel = 0;
                this.lastPollSucceeded = false;
                try {
                    // The first window opens here rather than through pollStartRunnable; a failed
                    // request is ignored and the window closes normally.
                    this.requestPollUpdates(this.config.getIntervalMillis());
                }
                catch (LocationException locationException) {
                }
                // Only the end is scheduled; pollEndRunnable then schedules the next start.
                this.handler.postDelayed(this.pollEndRunnable, this.config.getIntervalMillis());
                Color.alpha(0);
                ViewConfiguration.getTouchSlop();
                this.config.getIntervalMillis();
                PointF.length(0.0F, 0.0F);
                android.os.Process.myTid();
                return;
            }
        }
    }

    /**
     * Cancels the window cycle without touching registrations; callers pair it with
     * removeAllUpdates or a new request.
     */
    private void stopPolling() {
        int counter = LocationTracker.opaqueCounter;
        int i1 = counter + 3;
        opaqueState = i1 % 128;
        final Handler pollHandler = this.handler;
        if (pollHandler != null) {
            counter += 99;
            opaqueState = counter % 128;
            if (counter % 2 != 0) {
                pollHandler.removeCallbacksAndMessages(null);
                throw null;
            }
            // A null token removes every pending runnable and message on the tracker's handler,
            // including both poll runnables; listener deliveries are unaffected because they go
            // through the caller's own handler.
            pollHandler.removeCallbacksAndMessages(null);
        }
        // Cleared even when handler is null, so startPolling can begin a new cycle later.
        this.pollingActive = false;
    }

    // Marks the location with a boolean extra
    private static void addMarkerExtra(final Location location) {
        // An existing extras bundle gets the flag added; a location without one gets a new bundle
        // holding only the flag.
        if (location.getExtras() != null) {
            int i1 = opaqueCounter + 51;
            opaqueState = i1 % 128;
            if (i1 % 2 != 0) {
                Bundle extras = location.getExtras();
                byte key = (byte) (23 << View.combineMeasuredStates(1, 1));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int length = 123 << (globalActionKeyTimeout < 1L ? -1 : globalActionKeyTimeout == 1L ? 0 : 1);
                Object[] decoded = new Object[1];
                decodeString(key, length, "", decoded);
                extras.putBoolean(((String) decoded[0]).intern(), true);
                return;
            }
            Bundle extras = location.getExtras();
            byte key = (byte) (12 - View.combineMeasuredStates(0, 0));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = 13 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            decodeString(key, length, "", decoded);
            extras.putBoolean(((String) decoded[0]).intern(), true);
            return;
        }
        final Bundle extras = new Bundle();
        byte key = (byte) (12 - KeyEvent.normalizeMetaState(0));
        float minVolume = AudioTrack.getMinVolume();
        int length = 12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] decoded = new Object[1];
        decodeString(key, length, "", decoded);
        extras.putBoolean(((String) decoded[0]).intern(), true);
        // The new bundle has to be attached, since it is not yet part of the location.
        location.setExtras(extras);
        int i2 = opaqueCounter + 63;
        opaqueState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 54 / 0;
        }
    }

    // Decodes an obfuscated string into result[0]
    private static void decodeString(final byte b1, final int n, final String s, final Object[] array) {
        // Reads n chars from s, so s must hold at least n chars, and writes a String of exactly n
        // chars into array[0]. Pairs of chars are substituted through a c by c grid read from
        // cipherTable, any unpaired last char is shifted by b1, and every output char is finally
        // XORed with 0x359a.
        int i2 = decodeState + 91;
        decodeCounter = i2 % 128;
        char[] chars = (char[]) (s != null ? s.toCharArray() : s);
        PairCipherState pair = new PairCipherState();
        // The XOR is done on a copy, so cipherTable itself stays encoded between calls; the grid
        // needs c * c entries for every index below to be valid.
        char[] table = LocationTracker.cipherTable;
        if (table != null) {
            int i4 = decodeState + 43;
            decodeCounter = i4 % 128;
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            int i6 = 0;
            while (i6 < tableLength) {
                int i7 = decodeState + 3;
                decodeCounter = i7 % 128;
                if (i7 % 2 == 0) {
                    decodedTable[i6] = (char) (int) (table[i6] % -4304299984200083706L);
                    i6 %= 1;
                    continue;
                }
                decodedTable[i6] = (char) (int) (table[i6] ^ 0xc4440df83308d706L);
                i6++;
            }
            table = decodedTable;
        }
        char c = (char) (int) (0xc4440df83308d706L ^ tableKey);
        char[] out = new char[n];
        int end;
        // An odd length leaves the last char without a partner, so it is handled alone by
        // subtracting b1 and the pair loop stops one short.
        if (n % 2 != 0) {
            end = n - 1;
            out[end] = (char) (chars[end] - b1);
            int i5 = decodeCounter + 9;
            decodeState = i5 % 128;
        } else {
            end = n;
        }
        if (end > 1) {
            pair.index = 0;
            while (pair.index < end) {
                pair.first = chars[pair.index];
                pair.second = chars[pair.index + 1];
                // Two equal chars cannot be placed by grid position, so the one branch that
                // handles them shifts each down by b1 instead.
                if (pair.first == pair.second) {
                    int i5 = decodeCounter + 37;
                    decodeState = i5 % 128;
                    if (i5 % 2 != 0) {
                        out[pair.index] = (char) (pair.first << b1);
                        out[pair.index] = (char) (pair.second * b1);
                    } else {
                        out[pair.index] = (char) (pair.first - b1);
                        out[pair.index + 1] = (char) (pair.second - b1);
                    }
                } else {
                    // Each char is read as a cell index in a grid c cells wide: row by division,
                    // column by remainder.
                    pair.firstRow = pair.first / c;
                    pair.firstCol = pair.first % c;
                    pair.secondRow = pair.second / c;
                    pair.secondCol = pair.second % c;
                    // Same column: each char moves up one row, with row 0 wrapping to row c - 1.
                    // With c = 4, chars 1 and 9, at rows 0 and 2 of column 1, become table[13] and
                    // table[5].
                    if (pair.firstCol == pair.secondCol) {
                        pair.firstRow = (pair.firstRow + c - 1) % c;
                        pair.secondRow = (pair.secondRow + c - 1) % c;
                        int i5 = pair.firstRow * c + pair.firstCol;
                        int i6 = pair.secondRow * c + pair.secondCol;
                        out[pair.index] = table[i5];
                        out[pair.index + 1] = table[i6];
                    } else if (pair.firstRow == pair.secondRow) {
                        int i5 = decodeCounter + 87;
                        decodeState = i5 % 128;
                        int i6 = i5 % 2;
                        pair.firstCol = (pair.firstCol + c - 1) % c;
                        pair.secondCol = (pair.secondCol + c - 1) % c;
                        int i7 = pair.firstRow * c + pair.firstCol;
                        int i8 = pair.secondRow * c + pair.secondCol;
                        out[pair.index] = table[i7];
                        out[pair.index + 1] = table[i8];
                        int i9 = decodeState + 71;
                        decodeCounter = i9 % 128;
                    } else {
                        // Otherwise the two cells span a rectangle and each takes the other's
                        // column. With c = 5, chars 7 and 13, at row 1 column 2 and row 2 column
                        // 3, become table[8] and table[12].
                        int i5 = pair.firstRow * c + pair.secondCol;
                        int i6 = pair.secondRow * c + pair.firstCol;
                        out[pair.index] = table[i5];
                        out[pair.index + 1] = table[i6];
                    }
                }
                pair.index += 2;
            }
        }
        // The XOR covers all n chars, including an unpaired last one.
        for (int i5 = 0; i5 < n; i5++) {
            int i6 = decodeState + 25;
            decodeCounter = i6 % 128;
            out[i5] ^= 0x359a;
        }
        array[0] = new String(out);
    }

    // Decodes an obfuscated string into result[0] with a keyed stream
    private static void decodeWithKey(final String s, final String s2, final int n, final char c, final String s3, final Object[] array) {
        // Needs at least four chars in both s and s3, since the generator indexes state and carry
        // 0 to 3; the output has the same length as s2. A multiply-with-carry stream seeded from
        // s, s3, c and n is XORed with s2 and with three static key fields.
        int i2 = decodeCounter + 45;
        decodeState = i2 % 128;
        char[] carrySource = (char[]) (s3 != null ? s3.toCharArray() : s3);
        char[] data = (char[]) (s2 != null ? s2.toCharArray() : s2);
        char[] seed = (char[]) (s != null ? s.toCharArray() : s);
        StreamCipherState stream = new StreamCipherState();
        int seedLength = seed.length;
        char[] state = new char[seedLength];
        int carryLength = carrySource.length;
        char[] carry = new char[carryLength];
        // Works on copies, so the caller's arrays are not modified by the generator.
        System.arraycopy(seed, 0, state, 0, seedLength);
        System.arraycopy(carrySource, 0, carry, 0, carryLength);
        // c and n personalise the seed: c alters the first state char and n is added to the third
        // carry char.
        state[0] ^= c;
        carry[2] += (char) n;
        int dataLength = data.length;
        char[] out = new char[dataLength];
        stream.index = 0;
        while (stream.index < dataLength) {
            int i4 = (stream.index + 2) % 4;
            int i5 = (stream.index + 3) % 4;
            // New value = (state[i % 4] * 32718 + carry[(i + 2) % 4]) mod 65535. With state 2 and
            // carry 1 that is 65436 + 1 = 65437, which stays below 65535.
            stream.value = (char) ((state[stream.index % 4] * 32718 + carry[i4]) % 65535);
            // The carry is the integer quotient of the same kind of product. With state 3 and
            // carry 1, 98155 / 65535 gives a carry of 1.
            carry[i5] = (char) ((state[i5] * 32718 + carry[i4]) / 65535);
            state[i5] = stream.value;
            int index = stream.index;
            char dataChar = data[stream.index];
            // The long term widens the expression to long; the int and char casts then keep only
            // the low 16 bits for each output char.
            out[index] = (char) (int) (state[i5] ^ dataChar ^ (streamKeyLong ^ 0xd44850b9b65a1232L)
                    ^ (int) (streamKeyInt ^ 0xd44850b9b65a1232L) ^ (char) (int) (streamKeyChar ^ 0xd44850b9b65a1232L));
            stream.index++;
        }
        String decoded = new String(out);
        int i4 = decodeCounter + 125;
        decodeState = i4 % 128;
        array[0] = decoded;
    }

    /**
     * Fills the key fields used by decodeString and decodeWithKey; the static block calls it
     * before anything else.
     */
    static void initKeys() {
        LocationTracker.cipherTable = new char[]{};
        LocationTracker.tableKey = '\ud70e';
        LocationTracker.streamKeyLong = 403722452746119006L;
        LocationTracker.streamKeyInt = -1235611086;
        LocationTracker.streamKeyChar = '\u1232';
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original checked or unchecked throwable
        // propagates unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(t), which tells the compiler the path ends there.
        throw (T) thrown;
    }

    /**
     * Keeps the newest location per key, with pruning and filtering against a LocationQuery.
     */
    static final class LocationCache
    {
        private static int decodeState;
        private static int decodeCounter = 1;
        private static int opaqueCounter = 1;
        private static int opaqueState;
        private static char[] cipherChars = {};
        /**
         * Wrapped with Collections.synchronizedMap, so single calls are atomic, but iteration has
         * to hold the map's lock, as getFresh does.
         */
        private final Map<String, Location> locations;

        LocationCache() {
            super();
            this.locations = Collections.synchronizedMap(new HashMap<String, Location>());
        }

        /**
         * A new location for an existing key replaces the old one, so the cache never holds more
         * than one location per key.
         */
        final void put(final String s, final Location location) {
            int i1 = opaqueCounter + 31;
            opaqueState = i1 % 128;
            int i2 = i1 % 2;
            this.locations.put(s, location);
            if (i2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        // Drops locations older than the query allows and returns those accurate enough
        final Map<String, Location> getFresh(final LocationQuery query) {
            // Works in two passes under the map's lock. First every location older than
            // query.maxAgeMillis is removed from the cache itself, then the rest are copied into a
            // new map when accurate enough, with one message per kept entry sent to a cached
            // reflective method.
            try {
                Map<String, Location> fresh;
                // Holding the map's own monitor keeps put and clear from changing the map
                // mid-iteration, which would otherwise throw ConcurrentModificationException.
                synchronized (this.locations) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    Iterator<Map.Entry<String, Location>> iterator = this.locations.entrySet().iterator();
                    while (iterator.hasNext()) {
                        // Age is wall-clock time minus the location's time. With now 100000, a fix
                        // at 40000 and maxAgeMillis 50000, the age 60000 exceeds the limit and the
                        // entry is removed for good.
                        if (currentTimeMillis - iterator.next().getValue().getTime() > query.maxAgeMillis) {
                            iterator.remove();
                        }
                    }
                    fresh = new HashMap<String, Location>();
                    for (final Map.Entry<String, Location> entry : this.locations.entrySet()) {
                        final Location location = entry.getValue();
                        // A maxAccuracy of 0 disables the filter; otherwise 50 keeps an accuracy
                        // of 30 and skips 80. Writing the test as !(a <= m) also skips a NaN
                        // accuracy, since every comparison with NaN is false.
                        if (query.maxAccuracy != 0.0f && !(location.getAccuracy() <= query.maxAccuracy)) {
                            continue;
                        }
                        final int[] params = {};
                        final Object[] decoded = new Object[1];
                        decodeWithFlags(true, "", params, decoded);
                        final String format = ((String) decoded[0]).intern();
                        Object[] logArgs = {LocationTracker.getTag(), location.getProvider(),
                                currentTimeMillis - location.getTime(), location.getAccuracy()};
                        try {
                            Object[] args = new Object[2];
                            args[1] = logArgs;
                            args[0] = format;
                            Object method = ReflectionCache.methods.get(2103912179);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.blue(0) + 14374,
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        34 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                        .getMethod("", String.class, Object[].class);
                                ReflectionCache.methods.put(2103912179, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The returned map is a new HashMap, so the caller can iterate it after
                        // the lock is released.
                        fresh.put(entry.getKey(), location);
                    }
                }
                return fresh;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Called by shutdown so a later tracker starts with an empty cache.
         */
        final void clear() {
            int i1 = opaqueCounter + 31;
            opaqueState = i1 % 128;
            this.locations.clear();
            int i3 = opaqueState + 1;
            opaqueCounter = i3 % 128;
        }

        // Decodes an obfuscated string into result[0]
        private static void decodeWithFlags(final boolean b, final String s, final int[] array, final Object[] array2) {
            // Reads array as four ints: the start offset into cipherChars, the output length, a
            // value subtracted from every char when positive, and a left rotation count; array
            // must hold at least four entries.
            try {
                final byte[] bytes = (byte[]) (s != null ? s.getBytes("") : s);
                final ShuffleState shuffle = new ShuffleState();
                // The offset plus the length must stay within cipherChars or the arraycopy below
                // throws.
                final int n = array[0];
                final int n2 = array[1];
                final int n3 = array[2];
                final int n4 = array[3];
                char[] chars = cipherChars;
                if (chars != null) {
                    int i5 = decodeCounter + 109;
                    decodeState = i5 % 128;
                    int count = chars.length;
                    char[] decodedChars = new char[count];
                    for (int i7 = 0; i7 < count; i7++) {
                        decodedChars[i7] = (char) (int) (chars[i7] ^ 0x67cc6155e58cdde6L);
                    }
                    chars = decodedChars;
                }
                // Works on a slice of the decoded table, leaving cipherChars itself unchanged.
                char[] array5 = new char[n2];
                System.arraycopy(chars, n, array5, 0, n2);
                if (bytes != null) {
                    final char[] array6 = new char[n2];
                    shuffle.index = 0;
                    int i5 = decodeState + 103;
                    decodeCounter = i5 % 128;
                    char c = '\0';
                    while (shuffle.index < n2) {
                        // Each char becomes twice the table char, plus 1 when the matching byte is
                        // 1, minus the previous output char; the first char starts from 0.
                        if (bytes[shuffle.index] == 1) {
                            array6[shuffle.index] = (char) (array5[shuffle.index] * 2 + 1 - c);
                        }
                        else {
                            array6[shuffle.index] = (char) (array5[shuffle.index] * 2 - c);
                        }
                        c = array6[shuffle.index];
                        shuffle.index++;
                    }
                    array5 = array6;
                }
                // Rotates left by n4: with a length of 5 and n4 of 2, "abcde" becomes "cdeab".
                if (n4 > 0) {
                    int i5 = decodeCounter + 117;
                    decodeState = i5 % 128;
                    final char[] array7 = new char[n2];
                    System.arraycopy(array5, 0, array7, 0, n2);
                    final int n5 = n2 - n4;
                    System.arraycopy(array7, 0, array5, n5, n4);
                    System.arraycopy(array7, n4, array5, 0, n5);
                }
                // When b is true the whole buffer is reversed after the rotation.
                if (b) {
                    final char[] array8 = new char[n2];
                    shuffle.index = 0;
                    while (shuffle.index < n2) {
                        array8[shuffle.index] = array5[n2 - shuffle.index - 1];
                        shuffle.index++;
                    }
                    array5 = array8;
                }
                // Subtracts array[2], the same value as n3, from every char.
                if (n3 > 0) {
                    shuffle.index = 0;
                    while (shuffle.index < n2) {
                        array5[shuffle.index] = (char) (array5[shuffle.index] - array[2]);
                        shuffle.index++;
                    }
                }
                String decoded = new String(array5);
                int i5 = decodeState + 53;
                decodeCounter = i5 % 128;
                if (i5 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                array2[0] = decoded;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Same rethrow helper as the outer class, so the cache's helpers can use it without
            // going through LocationTracker.
            throw (T) thrown;
        }
    }
}
