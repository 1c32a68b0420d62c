package app.settings;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.provider.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Reads the device and application values the collectors hand on: locale, install times,
 * storage, DRM and encryption state, proxy, fonts, root indicators and the advertising ID.
 */
final class LocaleProvider {
    /** The Widevine DRM scheme. */
    private static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    private static final String FONT_DIR = "/system/fonts";
    private static final int AD_ID_TIMEOUT_MS = 5000;

    /** The kind of radio a cell belongs to; the priority is its generation. */
    enum CellNetworkType {
        UNKOWN(0),
        GSM(2),
        CDMA(2),
        WCDMA(3),
        LTE(4);

        private final int priority;

        CellNetworkType(int priority) {
            this.priority = priority;
        }

        int getPriority() {
            return priority;
        }
    }

    private LocaleProvider() {
    }

    static String getLocale() {
        return Locale.getDefault().toString();
    }

    static String getOsName() {
        return "Android";
    }

    static String getOsConfig() {
        return System.getProperty("os.version");
    }

    /** The application's package name and version name. */
    static String getAppInfo(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? context.getPackageName() : context.getPackageName() + " " + info.versionName;
    }

    static long getInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.firstInstallTime;
    }

    static long getModificationTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.lastUpdateTime;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.getInstance().log(e);
            return null;
        }
    }

    /** The path of the application's package file. */
    static String absolutePathOf(SessionInfo session) {
        return session == null || session.context == null ? null : session.context.getApplicationInfo().sourceDir;
    }

    /** The last modification time of a file, 0 when it does not exist. */
    static long getTimestamp(String path) {
        return path == null ? 0L : new File(path).lastModified();
    }

    /** The Widevine device id in hex, or null without DRM. */
    static String getDrmId() {
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(WIDEVINE);
            byte[] id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            StringBuilder hex = new StringBuilder();
            for (byte b : id) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            ErrorReporter.getInstance().log(e);
            return null;
        } finally {
            if (drm != null) {
                drm.close();
            }
        }
    }

    static int getEncryptionStatus(SessionInfo session) {
        DevicePolicyManager policy = (DevicePolicyManager) session.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return policy == null ? DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED : policy.getStorageEncryptionStatus();
    }

    static boolean isMockLocationEnabled(SessionInfo session) {
        return "1".equals(Settings.Secure.getString(session.context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
    }

    /** The proxy the system uses, as host:port, or null without one. */
    static String getSystemProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        return StringUtil.isEmpty(host) ? null : host + ":" + System.getProperty("http.proxyPort");
    }

    /** The sorted names of the system fonts, joined; their count goes into count. */
    static String getFontList(StringBuilder count) {
        String[] names = new File(FONT_DIR).list();
        if (names == null) {
            return null;
        }
        Arrays.sort(names);
        count.append(names.length);
        return String.join(",", names);
    }

    /** The first su binary on the search path, or null. */
    static String findIndicator() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(":")) {
                File su = new File(dir, "su");
                if (su.exists()) {
                    return su.getPath();
                }
            }
        }
        return null;
    }

    static List<String> findExistingPaths(Context context, List<String> paths) {
        List<String> found = new ArrayList<>();
        for (String path : paths) {
            if (new File(path).exists()) {
                found.add(path);
            }
        }
        return found;
    }

    /** The signal values of the visible cells, or null without any. */
    static String getCellInfo(SessionInfo session) {
        Map<String, String> signals = CellInfoCollector.collectSignalStrengths(session.context);
        return signals == null || signals.isEmpty() ? null : signals.toString();
    }

    static String fetchAdvertisingId(SessionInfo session) {
        AdvertisingIdProvider provider = new AdvertisingIdProvider();
        return provider.bindToGooglePlayService(session) ? provider.getAdvertisingId(AD_ID_TIMEOUT_MS) : null;
    }
}
