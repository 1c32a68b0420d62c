/*
 * Reports whether the device screen is interactive, and answers true whenever it cannot find out.
 * The static initializer sets powerServiceName and securityErrorMessage through initStrings before
 * it sets the log tag. isScreenInteractive asks PowerManager only when the power-manager flag
 * holds and the SDK level reaches the configured minimum. It looks up the system service by the
 * name held in powerServiceName.
 */
package app.settings;

import android.content.Context;
import android.os.PowerManager;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import javax.annotation.Nonnull;

class ScreenStateChecker {

    private static String logTag;

    static String securityErrorMessage;
    static String powerServiceName;

    static {
        initStrings(false);
        logTag = AgentLog.getTag(ScreenStateChecker.class);
    }

    /** Private constructor. This is a static utility class. */
    private ScreenStateChecker() {

    }

    /** Returns true if the screen is interactive, or if that can't be determined. */
    static boolean isScreenInteractive(@Nonnull Context appContext) {
        // This default stands when the check is skipped, when the service is not a PowerManager or
        // when an exception is caught.
        boolean screenInteractive = true;

        if (BuildInfo.PowerState.getPowerManagerPresent() &&
                (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.minInteractiveSdk)) {
            try {
                Object powerService = appContext.getSystemService(powerServiceName.intern());
                // instanceof is false for null, so a missing service leaves the default true.
                if (powerService instanceof PowerManager) {
                    screenInteractive = ((PowerManager) powerService).isInteractive();
                }
            } catch (SecurityException e) {
                // A SecurityException is logged at info level, with securityErrorMessage and the
                // exception text.
                AgentLog.Detail.logInfo(logTag, securityErrorMessage.intern(), e.toString());
                ErrorReporter.getInstance().report(e);
                ErrorReporter.getInstance().report(e);
            } catch (Exception e) {
                AgentLog.logError(logTag, e.toString());
                ErrorReporter.getInstance().report(e);
            }
        }

        return screenInteractive;
    }


    static void initStrings(boolean ignored) {
        securityErrorMessage = ixQfce.aAAPza("", 0);
        powerServiceName = ixQfce.aBkdtz("", 0);
    }

    public static int initState = 2977;
    public static int interactiveState = 4852;

}
