package app.settings;

import android.provider.Settings;

import java.util.TimeZone;

/** The device's time zone offsets, its user-given name and the class path plug-ins are added to. */
final class TimeZoneHelper {
    private TimeZoneHelper() {
    }

    /** Offsets in minutes. */
    static final class DstInfo {
        int gmtOffset;
        int dstDiff;
    }

    static boolean fillDstInfo(DstInfo info) {
        TimeZone zone = TimeZone.getDefault();
        info.gmtOffset = zone.getRawOffset() / 60000;
        info.dstDiff = zone.getDSTSavings() / 60000;
        return true;
    }

    static String getDeviceName(SessionInfo session) {
        return Settings.Global.getString(session.context.getContentResolver(), Settings.Global.DEVICE_NAME);
    }

    /** The class path of the process, where plug-in frameworks add their archives. */
    static String resolvePath(SessionInfo session) {
        return System.getenv("CLASSPATH");
    }
}
