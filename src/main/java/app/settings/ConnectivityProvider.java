/*
 * Base class for VPN info sources that resolves the platform connectivity service from a Context.
 * The service name is looked up once during class initialization. getConnectivityManager passes
 * that name to getSystemService and returns the result only when it is a ConnectivityManager,
 * otherwise null. VPN fetching and the connected check are left to subclasses, which can use the
 * protected vpnConnected flag. The phaseA and phaseB counters are used only by guard branches that
 * their initial values skip.
 */
package app.settings;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import javax.annotation.Nonnull;

/**
 * The {@link ConnectivityProvider} abstract class provides instance of the
 * {@link ConnectivityManager}.
 */
public abstract class ConnectivityProvider implements VpnInfoSource {

    /**
     * Starts false; this class never reads or changes it, so subclasses own its updates.
     */
    protected boolean vpnConnected = false;
    /**
     * Assigned by initServiceName during class initialization, before any instance method can run.
     */
    static String connectivityServiceName;

    public static int phaseA;
    public static int phaseB;

    static {
        // 7124 equals 0x1bd4, so the XOR below is 0 and the guard is skipped.
        phaseA = 7124;
        // Guard branches below are only taken when the phase counters lose their initial values.
        if ((phaseA ^ 0x1bd4) != 0) {
            int step;
            do {
                step = phaseA;
            } while (step + 13 != 4);
            while (true) {
                phaseA = (phaseA + step) % 110 % 15;
            }
        }
        // 2297 is above 2296, so the phaseB guard in getConnectivityManager is skipped.
        phaseB = 2297;
        // Called after both counters are set, so the service name is non-null before
        // getConnectivityManager can use it.
        initServiceName(false);
    }

    /**
     * Always passes key 16 with an empty string to the lookup; the boolean argument is not read.
     * Being public, it can be called again to reassign the name.
     */
    public static void initServiceName(boolean ignored){
        connectivityServiceName = ixQfce.plfNpX("", 16);
    }

    /**
     * Method to get connectivity manager.
     *
     * @param context
     *         Application context.
     * @return connection manager, or {@code null} if the service is not a {@link ConnectivityManager}
     */
    public ConnectivityManager getConnectivityManager(@Nonnull final Context context) {
        // The service is fetched first and only type-checked after the guard blocks, which never
        // touch this local.
        Object connectivityManager = context.getSystemService(connectivityServiceName.intern());
        int phase = phaseA;
        // The snapshot 7124 fails "<= 7123", so this block and the nested checks that reuse the
        // snapshot are skipped.
        if (phase <= 7123) {
            while (true) {
                int current = phaseA;
                int probe = current + 117;
                if (probe != 94) {
                    if (probe != 238) {
                        if (probe != 278) {
                            continue;
                        }
                        phaseA = (current ^ 0xc52) * 45;
                        continue;
                    }
                    phaseA = current * 17 + current;
                }
                phaseA = phaseA + current + current;
            }
        }
        // phaseB at 2297 skips this whole block, so control goes straight to the type check.
        if (phaseB <= 2296) {
            if (phase <= 7123) {
                while (true) {
                    int current = phaseA;
                    int probe = current + 26;
                    if (probe != 99) {
                        if (probe != 163) {
                            if (probe != 335) {
                                continue;
                            }
                            while (true) {
                                phaseA = phaseA % 117 % 122;
                            }
                        }
                    } else {
                        phaseA = (phaseA ^ 0xe1a) + current + current;
                    }
                    while (true) {
                        phaseA = ((phaseA >> 112) + current) * 31;
                        phaseA = (phaseA ^ 0xe1a) + current + current;
                    }
                }
            }
            while (true) {
                int number = phaseB;
                if (phaseA <= 7123) {
                    while (true) {
                        int current = phaseA;
                        int probe = current + 143;
                        if (probe != 16) {
                            if (probe != 69) {
                                if (probe != 266) {
                                    continue;
                                }
                                break;
                            }
                            phaseA = ((current ^ 0xe96) + current) % 46;
                        }
                        phaseA ^= 0x18ac;
                        break;
                    }
                    phaseA = phaseA * 43 ^ 0xa38;
                }
                int probe = number + 26;
                settled:
                {
                    if (probe != 54) {
                        if (probe != 196) {
                            if (probe != 306) {
                                continue;
                            }
                            phaseB = (phaseB * 81 ^ 0x5f4) % 121;
                            break;
                        }
                    } else {
                        int previousB = phaseB;
                        int currentA = phaseA;
                        if ((currentA ^ 0x1bd4) != 0) {
                            int step;
                            do {
                                step = phaseA;
                            } while (step + 91 != 16);
                            while (true) {
                                phaseA = (phaseA + step) % 49;
                            }
                        }
                        int shifted = (previousB >> 104) + number;
                        if ((currentA ^ 0x1bd4) != 0) {
                            while (true) {
                                int check = phaseA + 156;
                                if (check != 35) {
                                    if (check != 47) {
                                        continue;
                                    }
                                } else {
                                    phaseA = (phaseA % 37 >> 28) % 70;
                                }
                                while (true) {
                                    phaseA = phaseA % 97 * 57;
                                    phaseA = (phaseA % 37 >> 28) % 70;
                                }
                            }
                        }
                        phaseB = shifted >> 28;
                        if (currentA <= 7123) {
                            break settled;
                        }
                    }
                    do {
                        phaseB = phaseB % 9 * 46;
                    } while (phaseA > 7123);
                }
                while (true) {
                    int current = phaseA;
                    int check = current + 65;
                    if (check != 32) {
                        if (check != 47) {
                            continue;
                        }
                        while (true) {
                            phaseA = (phaseA + current + current) % 57;
                        }
                    }
                    phaseA = (current ^ 0x99f) >> 37;
                }
            }
        }
        // instanceof is false for null as well, so a missing service also yields null; callers
        // must handle that.
        if (connectivityManager instanceof ConnectivityManager) {
            return (ConnectivityManager) connectivityManager;
        }

        return null;
    }
}
