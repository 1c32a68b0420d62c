package app.settings;

import android.content.Context;

import com.lexisnexisrisk.threatmetrix.TMXConfig;
import com.lexisnexisrisk.threatmetrix.TMXProfiling;
import com.lexisnexisrisk.threatmetrix.TMXProfilingConnectionsInterface;
import com.lexisnexisrisk.threatmetrix.TMXScanEndNotifier;
import com.lexisnexisrisk.threatmetrix.TMXStatusCode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The profiling code behind TMXProfiling: it sets up the module manager, the broadcast receiver
 * and the device id, runs the collectors into one profile and starts package scans.
 */
public final class ProfileRunner {
    private final ProfilingManager manager = new ProfilingManager();
    private final ProfileSession scans = new ProfileSession();
    private final TMXConfig config;
    private final SessionInfo session;
    private final PreferenceStore store;
    private final long timeoutMs;

    /** Sets up the profiling of one application; the connection is recorded as the one in use. */
    public ProfileRunner(TMXProfiling profiling, TMXConfig config, Context context, long timeoutMs,
                         TMXProfilingConnectionsInterface connection) throws InterruptedException {
        this.config = config;
        this.session = new SessionInfo(context);
        this.store = new PreferenceStore(context);
        this.timeoutMs = timeoutMs;
        manager.initializeModules(config);
        ProfilingManager.recordProfilingStatus(connection);
        ProfilingReceiver.register(profiling, session);
        session.id = DeviceIdResolver.getOrCreateDeviceId(store);
    }

    /** The connection a plug-in offers through ServiceLoader, or null. */
    public static TMXProfilingConnectionsInterface findProfilingConnections() {
        return ProfilingManager.findProfilingConnections();
    }

    public String getDeviceId() {
        return session.id;
    }

    private List<Collector> collectors() {
        return Arrays.asList(
                new AdvertisingIdCollector(timeoutMs), new AdbDebuggerCollector(timeoutMs, true),
                new AppInstallCollector(timeoutMs), new CameraCollector(timeoutMs), new ConnectionsCollector(timeoutMs),
                new DeviceInfoCollector(timeoutMs), new DeviceNameCollector(timeoutMs),
                new DeviceSoftwareIdCollector(timeoutMs, store), new DisplayCollector(timeoutMs),
                new DrmCollector(timeoutMs, true), new EncryptionStatusCollector(timeoutMs, true), new FontCollector(timeoutMs),
                new LocaleInfoCollector(timeoutMs), new LocationCollector(timeoutMs, true),
                new MaliciousAppsCollector(timeoutMs, true, store), new NetworkInfoCollector(timeoutMs),
                new PhoneCallCollector(timeoutMs), new PluginDetectionCollector(timeoutMs, true), new PushTokenCollector(timeoutMs),
                new RatDetectionCollector(timeoutMs, true), new RootDetectionCollector(timeoutMs, true),
                new SelfHashCollector(timeoutMs), new SelinuxCollector(timeoutMs), new StorageTimestampCollector(timeoutMs),
                new SubscriberCollector(timeoutMs), new SystemProxyCollector(timeoutMs), new TamperCodeCollector(timeoutMs, true),
                new TimeZoneInfoCollector(timeoutMs), new UserPermissionCollector(timeoutMs, true));
    }

    /** Runs every collector for the session token and returns the profile's values. */
    public Map<String, String> collect(String sessionToken) throws InterruptedException {
        CollectionTracker.getInstance().startAttempt();
        Constants context = new Constants(session, sessionToken, null, manager,
                new RequestConfig(Collections.<String>emptyList()), null, new HashMap<String, String>(), new SecurityOptions());
        Map<String, String> values = new LinkedHashMap<>();
        for (Collector collector : collectors()) {
            if (collector.enabled) {
                collector.collect(context, values);
                collector.putResults(values);
            }
        }
        putAll(values, manager.buildProfileParams(System.currentTimeMillis()));
        putAll(values, manager.getDeviceInfo());
        return values;
    }

    private static void putAll(Map<String, String> values, Map<String, String> more) {
        if (more != null) {
            values.putAll(more);
        }
    }

    /** Keeps the outcome of the last profile. */
    public void record(String message, TMXStatusCode status) {
        CollectionTracker.getInstance().record(message, status);
    }

    /** Starts a package scan; false when none could start, and then the notifier is not called. */
    public boolean scanPackages(TMXScanEndNotifier notifier) {
        return manager.runProfile(session, scans, AdvertisingIdContract.ScanType.PACKAGES, manager.getFlags(),
                (int) (timeoutMs / 1000), notifier);
    }

    /** A start broadcast: the plug-in modules are set up again. */
    public void start() {
        manager.initializeModules(config);
    }

    /** A finish broadcast: the plug-in modules are released. */
    public void finish() {
        manager.releaseModules();
    }
}
