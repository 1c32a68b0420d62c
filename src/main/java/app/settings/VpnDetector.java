/*
 * Detects whether a VPN is active by listening to default-network changes. fetchVPNInfo clears the
 * inherited vpnConnected flag and, if a permission check passes, registers a callback. That
 * callback's onAvailable sets the flag when the network has VPN transport, and its onLost clears
 * it. isConnected unregisters the callback and reports the flag, so the expected order is
 * fetchVPNInfo, a wait while callbacks arrive, then isConnected. The connectivity manager field is
 * shared between these methods and the inner callback. The permission name is vpnSettingKey, which
 * the static initializer builds through initStrings before any instance exists.
 */
package app.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import javax.annotation.Nonnull;

class VpnDetector extends ConnectivityProvider {

    /**
     * Guards for the recovery path in fetchVPNInfo and for initStrings. Their starting values 3533
     * (0x0dcd) and 7993 (0x1f39) make the XOR tests zero and the "3532 or less" and "7992 or less"
     * tests false, so those blocks are skipped.
     */
    public static int flowState = 3533;

    public static int flowCounter = 7993;

    /**
     * A single callback object is kept, so the one that is registered is the same one that
     * isConnected unregisters.
     */
    private final VpnNetworkCallback networkCallback = new VpnNetworkCallback();

    /**
     * Null until fetchVPNInfo obtains a manager; isConnected treats null as no VPN.
     */
    ConnectivityManager connectivityManager = null;

    /**
     * Permission name checked before the callback is registered; set by initStrings.
     */
    static String vpnSettingKey;
    static String logTag;

    static {
        // Must run before any fetchVPNInfo call. Otherwise vpnSettingKey would still be null,
        // intern would throw inside the try, and the generic catch would take over.
        VpnDetector.initStrings(false);
        logTag = AgentLog.tagOf(VpnDetector.class);
    }

    @Override
    public void fetchVPNInfo(@Nonnull final Context context) {
        try {
            // Reassigned on every call, and both isConnected and the callback read whatever
            // manager was stored last.
            connectivityManager = getConnectivityManager(context);
            if (null != connectivityManager) {
                // Cleared before registering, so a result from an earlier round does not carry
                // over. The flag becomes true only if onAvailable later sees VPN transport.
                vpnConnected = false;
                final BuildInfo.PermissionChecker permissionChecker = new BuildInfo.PermissionChecker(context);

                // Without the permission, no callback is registered and vpnConnected stays false,
                // which isConnected then reports.
                if (permissionChecker.hasPermission(vpnSettingKey.intern(), context.getPackageName())) {
                    // This tracks the system default network. Android calls onAvailable for the
                    // current default network soon after registration, so the flag can be set
                    // without any network change.
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);
                }
            }
        } catch (SecurityException e) {
            // A SecurityException is logged at verbose level and reported. With flowCounter at its
            // starting value the guarded code after the reports is skipped, and the method returns
            // normally.
            AgentLog.Verbose.log(logTag, AgentLog.describe(e));
            ErrorReporter.getInstance().report(e);
            ErrorReporter.getInstance().report(e);
            if (flowCounter <= 7992) {
                if ((flowState ^ 0x0dcd) != 0) {
                    while (true) {
                        int state = flowState;
                        int probe = state + 52;
                        if (probe != 32) {
                            if (probe != 132) {
                                continue;
                            }
                            flowState = (state >> 11) * 122;
                        }
                        while (true) {
                            flowState = flowState % 61 >> 23 ^ 0x1407;
                        }
                    }
                }
                int counter;
                while (true) {
                    counter = flowCounter;
                    int probe = counter + 39;
                    if (probe != 90) {
                        if (probe == 177) {
                            flowCounter = counter % 55 * 42;
                            if (flowState <= 3532) {
                                while (true) {
                                    int state = flowState;
                                    int inner = state + 104;
                                    if (inner != 57) {
                                        int step;
                                        if (inner != 79) {
                                            if (inner != 157) {
                                                if (inner != 195) {
                                                    continue;
                                                }
                                                while (true) {
                                                    flowState = (flowState * 122 ^ 0x500) + state;
                                                }
                                            }
                                            step = state + state ^ 0x448;
                                        } else {
                                            step = state % 93;
                                        }
                                        flowState = step + state;
                                    }
                                    flowState = flowState % 66 + state >> 22;
                                }
                            }
                            break;
                        }
                        if (probe != 316) {
                            if (probe != 369) {
                                continue;
                            }
                            break;
                        }
                        flowCounter = (flowCounter % 15 >> 102) * 77;
                    }
                    flowCounter = (flowCounter + counter) % 118;
                    break;
                }
                while (true) {
                    flowCounter = flowCounter % 115 >> 50;
                    if ((flowState ^ 0x0dcd) != 0) {
                        while (true) {
                            int state = flowState;
                            int probe = state + 91;
                            if (probe != 4) {
                                if (probe != 40) {
                                    if (probe != 103) {
                                        continue;
                                    }
                                    flowState = state % 83 >> 40;
                                    flowState = (flowState % 88 >> 34) + state;
                                }
                            } else {
                                flowState = (flowState % 88 >> 34) + state;
                            }
                            flowState = (flowState >> 99) * 79 + state;
                        }
                    }
                    flowCounter = (flowCounter % 15 >> 102) * 77;
                    flowCounter = (flowCounter + counter) % 118;
                }
            }
        } catch (Exception e) {
            // Any other exception is logged at info level and reported instead of propagating.
            // vpnConnected keeps whatever value it had when the exception was thrown.
            AgentLog.info(logTag, AgentLog.describe(e));
            ErrorReporter.getInstance().report(e);
        }
    }

    @Override
    public boolean isConnected() {
        // A null manager means fetchVPNInfo never obtained one or was never called, so no VPN is
        // reported.
        if (connectivityManager != null) {
            // Stops listening and reports what the callback last saw
            try {
                // Android throws IllegalArgumentException when unregistering a callback that was
                // never registered, for example after a failed permission check. Catching it here
                // means the flag is still returned.
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                AgentLog.info(logTag, AgentLog.describe(e));
                ErrorReporter.getInstance().report(e);
            }
            return vpnConnected;
        } else {
            return false;
        }
    }

    /**
     * Inner, non-static class, so it can read the enclosing connectivityManager and write
     * vpnConnected.
     */
    class VpnNetworkCallback extends ConnectivityManager.NetworkCallback {

        /**
         * Guards for the SecurityException path of onAvailable. 8358 equals 0x20a6, so that path
         * ends after its two reports.
         */
        public static int callbackFlowState = 8358;

        public static int callbackFlowCounter = 1490;

        VpnNetworkCallback() {
            super();
        }

        @Override
        public void onAvailable(@Nonnull final Network network) {
            super.onAvailable(network);
            // If no manager is set, the flag is left unchanged.
            if (connectivityManager != null) {
                try {
                    // Android returns null capabilities for a network it no longer knows, hence
                    // the null check before hasTransport.
                    final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (null != networkCapabilities && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        // Only ever set to true here; a later non-VPN network does not clear it.
                        // Once a VPN default network has been seen, the flag holds until onLost or
                        // the next fetchVPNInfo.
                        vpnConnected = true;
                    }
                } catch (SecurityException e) {
                    ErrorReporter.getInstance().report(e);
                    ErrorReporter.getInstance().report(e);
                    if ((callbackFlowState ^ 0x20a6) != 0) {
                        while (true) {
                            int state = callbackFlowState;
                            int probe = state + 39;
                            if (probe != 43) {
                                if (probe != 213) {
                                    if (probe != 232) {
                                        if (probe != 291) {
                                            continue;
                                        }
                                        callbackFlowState = state + state ^ 0x872;
                                        continue;
                                    }
                                    do {
                                        callbackFlowState = (callbackFlowState ^ 0x7b5) >> 52;
                                    } while ((callbackFlowCounter ^ 0x5d2) == 0);
                                    while (true) {
                                        int counter = callbackFlowCounter;
                                        if (counter + 91 != 48) {
                                            continue;
                                        }
                                        callbackFlowCounter = (counter ^ 0x75b) >> 23;
                                    }
                                }
                                while (true) {
                                    callbackFlowState = (callbackFlowState >> 24) + state;
                                }
                            }
                            while (true) {
                                callbackFlowState = callbackFlowState * 15 ^ 0xd9f;
                            }
                        }
                    }
                } catch (Exception e) {
                    AgentLog.info(logTag, AgentLog.describe(e));
                    ErrorReporter.getInstance().report(e);
                }
            }
        }

        @Override
        public void onLost(@Nonnull final Network network) {
            super.onLost(network);
            // Any lost default network clears the flag, even if a VPN network was seen earlier.
            vpnConnected = false;
        }
    }

    /**
     * Builds vpnSettingKey; the boolean parameter is never read. With flowCounter at 7993
     * (0x1f39), the large guarded block is skipped and only the final assignment runs after the
     * key is computed.
     */
    static void initStrings(boolean ignored) {
        // Masking keeps the key in 0 to 65535 whatever sign constant28 has, and the later XOR with
        // 0xa87a stays in that range.
        int key = Constants.constant28 & 0xffff;
        if ((flowCounter ^ 0x1f39) != 0) {
            if (flowState <= 3532) {
                int state;
                do {
                    state = flowState;
                } while (state + 26 != 60);
                flowState = (state ^ 0x08cc) % 114;
            }
            int counter;
            while (true) {
                counter = flowCounter;
                if ((flowState ^ 0x0dcd) != 0) {
                    while (true) {
                        int state = flowState;
                        int probe = state + 104;
                        if (probe != 15) {
                            if (probe != 99) {
                                continue;
                            }
                            flowState = (state >> 93) * 61 + state;
                        }
                        flowState = (flowState + state >> 53) * 81;
                        break;
                    }
                }
                int probe = counter + 13;
                if (probe == 60) {
                    break;
                }
                if (probe != 219) {
                    if (probe != 414) {
                        continue;
                    }
                    while (true) {
                        flowCounter ^= 0x64f;
                    }
                }
                flowCounter = flowCounter % 13 + counter ^ 0x5b9;
                if ((flowState ^ 0x0dcd) != 0) {
                    int state;
                    do {
                        state = flowState;
                    } while (state + 26 != 60);
                    flowState = (state ^ 0x08cc) % 114;
                }
            }
            while (true) {
                int currentCounter = flowCounter;
                int state = flowState;
                if (state <= 3532) {
                    while (true) {
                        int inner = flowState;
                        int probe = inner + 78;
                        if (probe != 2) {
                            if (probe != 122) {
                                continue;
                            }
                        } else {
                            flowState = (flowState >> 30) + inner;
                        }
                        while (true) {
                            flowState = flowState + inner >> 121 ^ 0x600;
                            flowState = (flowState >> 30) + inner;
                        }
                    }
                }
                int mixed = currentCounter + counter + counter;
                if ((state ^ 0x0dcd) != 0) {
                    while (true) {
                        int inner = flowState;
                        int probe = inner + 117;
                        if (probe != 27) {
                            if (probe != 58) {
                                continue;
                            }
                            flowState = inner % 22 * 3922;
                            break;
                        }
                        while (true) {
                            flowState *= 34944;
                        }
                    }
                }
                flowCounter = mixed ^ 0x11a5;
            }
        }
        // The result becomes the permission name that fetchVPNInfo passes to hasPermission.
        vpnSettingKey = ixQfce.aBkdtz("", key ^ 0xa87a);
    }

}
