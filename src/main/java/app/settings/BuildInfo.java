package app.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

/**
 * The platform facts the profiling code reads, and its access to settings, preferences and the
 * clock.
 */
final class BuildInfo {
    private BuildInfo() {
    }

    static final class BuildFields {
        static final String buildBrand = Build.BRAND;
        static final String buildDevice = Build.DEVICE;
        static final String buildManufacturer = Build.MANUFACTURER;
        static final String buildModel = Build.MODEL;

        static final class BuildVersion {
            static final int sdkInt = Build.VERSION.SDK_INT;
            static final String release = Build.VERSION.RELEASE;
            /** The security patch level, which platforms before M do not have. */
            static final String extraValue = sdkInt >= Build.VERSION_CODES.M ? Build.VERSION.SECURITY_PATCH : null;
        }

        /** The SDK levels the code's branches turn on. */
        static final class Flags {
            static final int legacyMinSdk = Build.VERSION_CODES.ICE_CREAM_SANDWICH;
            static final int legacyMaxSdk = Build.VERSION_CODES.KITKAT_WATCH;
            static final int fetcherSdk = Build.VERSION_CODES.LOLLIPOP;
            static final int detectorMinSdk = Build.VERSION_CODES.LOLLIPOP_MR1;
            static final int lollipop = Build.VERSION_CODES.LOLLIPOP;
            static final int minInteractiveSdk = Build.VERSION_CODES.KITKAT_WATCH;
            static final int multiCameraApi = Build.VERSION_CODES.P;
            /** From this level on, the native network reads are left out. */
            static final int networkInfoLimit = Build.VERSION_CODES.Q;
        }
    }

    /** The keystore features of the platform. */
    static final class Keys {
        /** The Android keystore provider. */
        static boolean isFlagOneSet() {
            return BuildFields.BuildVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        }

        /** Elliptic-curve keys in the keystore. */
        static boolean isFlagTwoSet() {
            return BuildFields.BuildVersion.sdkInt >= Build.VERSION_CODES.KITKAT;
        }

        /** Key generation specs and key info. */
        static boolean isFlagThreeSet() {
            return BuildFields.BuildVersion.sdkInt >= Build.VERSION_CODES.M;
        }
    }

    static final class PermissionChecker {
        private final Context context;

        PermissionChecker(Context context) {
            this.context = context;
        }

        boolean isAvailable() {
            return context != null && context.getPackageManager() != null;
        }

        boolean hasPermission(String permission, String packageName) {
            return isAvailable()
                    && context.getPackageManager().checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
        }
    }

    static final class PowerState {
        static boolean getPowerManagerPresent() {
            // PowerManager is part of every platform level.
            return true;
        }
    }

    static final class PackageInfoHolder {
        private final SessionInfo session;

        PackageInfoHolder(SessionInfo session) {
            this.session = session;
        }

        String getNativeLibraryDir() {
            return session == null || session.context == null ? null : session.context.getApplicationInfo().nativeLibraryDir;
        }
    }

    static final class PrefsAccess {
        static boolean canUseStorage() {
            return true;
        }

        static boolean canWriteString() {
            return true;
        }

        static SharedPreferences.Editor openEditor(SharedPreferences preferences) {
            return preferences == null ? null : preferences.edit();
        }

        static String readString(SharedPreferences preferences, String key, String defaultValue) {
            return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
        }

        static void writeString(String key, String value, SharedPreferences.Editor editor) {
            editor.putString(key, value);
        }
    }

    static final class ProbeConfig {
        static String getGlobalSetting(ContentResolver resolver, String name) {
            return Settings.Global.getString(resolver, name);
        }

        static String getSecureSetting(ContentResolver resolver, String name) {
            return Settings.Secure.getString(resolver, name);
        }
    }

    static final class SystemClockReader {
        static long getElapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }

    /** Which cell-info classes the platform has. */
    static final class CellInfoReflector {
        static boolean hasCellSignalStrength() {
            return BuildFields.BuildVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1;
        }

        static boolean isWcdmaCellInfoAvailable() {
            return BuildFields.BuildVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2;
        }

        static boolean isGsmCellInfoAvailable() {
            return BuildFields.BuildVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1;
        }

        static boolean isLteCellInfoAvailable() {
            return BuildFields.BuildVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1;
        }

        static boolean isCdmaCellInfoAvailable() {
            return BuildFields.BuildVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1;
        }
    }
}
