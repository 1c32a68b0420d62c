/*
 * Resolves one hostname through InetAddress on the thread that runs it and only logs the outcome.
 * Nothing is returned or stored.
 */
package net.ralmero.pinning;

import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.laNvFB;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostLookupTask implements Runnable {
    public static int hostState = 4478;
    public static int limitValue = 9434;
    static String lookupSuffix;
    static String resultPrefix;
    static String startMessage;
    static String unknownHostMessage;
    private static String logTag;
    private String hostname;

    static {
        loadLookupStrings(false);
        logTag = LogFacade.tagFor(HostLookupTask.class);
    }

    public HostLookupTask(String host) {
        this.hostname = host;
    }

    /**
     * Three of the four offsets are derived from BuildConstants.configKey, so reading it here
     * forces BuildConstants' static initializer to run first, and changing mixKey or its seed
     * shifts these lookups.
     */
    static void loadLookupStrings(boolean ignored) {
        lookupSuffix = laNvFB.ELmCVz("", 270);
        resultPrefix = laNvFB.ELmCVz("", (BuildConstants.configKey & 0xffff) ^ 0xa9ce);
        unknownHostMessage = laNvFB.ELmCVz("", 53110 ^ (BuildConstants.configKey >>> 16));
        startMessage = laNvFB.ELmCVz("", (BuildConstants.configKey & 0xffff) ^ 0xa9a6);
    }

    @Override
    public void run() {
        try {
            LogFacade.NoOpLog.info(logTag, startMessage.intern());
            // Only UnknownHostException is caught, so other runtime exceptions from the lookup
            // propagate out of run.
            InetAddress currentAddress = InetAddress.getByName(this.hostname);
            LogFacade.NoOpLog.verbose(logTag, resultPrefix.intern() + currentAddress + lookupSuffix.intern());
        } catch (UnknownHostException e) {
            LogFacade.NoOpLog.info(logTag, unknownHostMessage.intern());
        }
    }
}
