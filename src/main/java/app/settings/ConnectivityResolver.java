/*
 * Returns one shared resolver, created lazily through a holder class. On first use it chooses a
 * VpnInfoSource by comparing the SDK level with ranges from BuildInfo flags. It keeps the chosen
 * source in a field so later calls skip the checks.
 */
package app.settings;

import javax.annotation.Nonnull;

class ConnectivityResolver {
    // Guard value for the obfuscated control flow below
    public static int flowGate = 8751;

    @Nonnull
    static ConnectivityResolver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        static final ConnectivityResolver INSTANCE = new ConnectivityResolver();
    }

    private VpnInfoSource cachedNetwork = null;

    // Picks and caches the implementation that fits the running SDK level
    VpnInfoSource resolveNetwork() {
        if (cachedNetwork != null) {
            return cachedNetwork;
        }
        if (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.legacyMinSdk
                && BuildInfo.BuildFields.BuildVersion.sdkInt <= BuildInfo.BuildFields.Flags.legacyMaxSdk) {
            cachedNetwork = new LegacyVpnSource();
            // With flowGate at its initial 8751, which equals 0x222f, the XOR is zero and the
            // legacy source is returned.
            if ((flowGate ^ 0x222f) == 0) {
                return cachedNetwork;
            }
        } else {
            if (BuildInfo.BuildFields.BuildVersion.sdkInt != BuildInfo.BuildFields.Flags.fetcherSdk) {
                if (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.detectorMinSdk) {
                    cachedNetwork = new VpnDetector();
                }
                // Below detectorMinSdk nothing is assigned, so null is returned and the next call
                // runs the checks again.
                return cachedNetwork;
            }
            cachedNetwork = new VpnInfoFetcher();
            if ((flowGate ^ 0x222f) == 0) {
                return cachedNetwork;
            }
        }
        int gate;
        do {
            gate = flowGate;
        } while (gate + 39 != 84);
        while (true) {
            flowGate = flowGate * 65 + gate;
        }
    }
}
