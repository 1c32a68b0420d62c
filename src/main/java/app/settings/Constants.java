package app.settings;

import com.lexisnexisrisk.threatmetrix.TrustDefenderCore;

import java.util.Map;

public class Constants {

    public static int constant01 = 7800;

    public static int constant02;

    public static int constant03;

    public static int constant04;

    public static int constant05;

    public static int constant06;

    public static int constant07;

    public static int constant08;

    public static int constant09;

    public static int constant10;

    public static int constant11;

    public static int constant12;

    public static int constant13;

    public static int constant14;

    public static int constant15 = 5222;

    public static int constant16;

    public static int constant17;

    public static int constant18;

    public static int constant19;

    public static int constant20;

    public static int constant21;

    public static int constant22;

    public static int constant23;

    public static int constant24;

    public static int constant25;

    public static int constant26;

    public static int constant27;

    public static int constant28;

    private SessionInfo request;
    private String sessionToken;
    private String advertisingId;
    private ProfilingManager listener;
    private RequestConfig config;
    private TrustDefenderCore.GenericLocation location;
    private Map<String, String> extraParams;
    private SecurityOptions securityOptions;


    static {
        constant02 = decodeConstant(-48869505);
        constant03 = decodeConstant(-1047747967);
        constant04 = decodeConstant(-592533060);
        constant05 = decodeConstant(1765388715);
        constant06 = decodeConstant(-110842760);
        constant07 = decodeConstant(1660489789);
        constant08 = decodeConstant(-1159814743);
        constant09 = decodeConstant(-1427154160);
        constant10 = decodeConstant(125963573);
        constant11 = decodeConstant(-1870672206);
        constant12 = decodeConstant(-2077537425);
        constant13 = decodeConstant(-1073519668);
        constant14 = decodeConstant(1712341010);
        if (constant15 <= 5221) {
            while (constant15 + 13 != 9) {
            }
            while (true) {
                constant15 = (constant15 >> 60) % 77;
            }
        }
        constant16 = decodeConstant(-258902572);
        constant17 = decodeConstant(159393908);
        constant18 = decodeConstant(-707499597);
        constant19 = decodeConstant(-1036508182);
        constant20 = decodeConstant(1566771439);
        constant21 = decodeConstant(-1873727717);
        constant22 = decodeConstant(-554867816);
        constant23 = decodeConstant(1057440812);
        constant24 = decodeConstant(-1535712160);
        constant25 = decodeConstant(-389121940);
        constant26 = decodeConstant(-90676734);
        constant27 = decodeConstant(-487983276);
        constant28 = decodeConstant(-833828949);
    }

    public Constants () { }

    static int decodeConstant(final int x) {
        int initialState = constant15;
        if ((initialState ^ 0x1466) != 0) {
            while (true) {
                int state = constant15;
                int probe = state + 13;
                if (probe != 72) {
                    if (probe != 218) {
                        continue;
                    }
                    while (true) {
                        constant15 = (constant15 % 121 >> 116) + state;
                    }
                }
                while (true) {
                    constant15 = (constant15 * 64 ^ 0x0593) % 7;
                }
            }
        }

        if ((initialState ^ 0x1466) != 0) {
            while (true) {
                int state = constant15;
                int probe = state + 26;
                if (probe != 17) {
                    if (probe != 151) {
                        continue;
                    }
                    constant15 = (state * 10 + state) % 36;
                }
                while (true) {
                    constant15 = (constant15 ^ 0x0b44) * 45;
                }
            }
        }
        return ((((x + 5494) ^ 0x11bb) - 9137));
    }

    public Constants(SessionInfo request, String sessionToken, String advertisingId, ProfilingManager listener, RequestConfig config, TrustDefenderCore.GenericLocation location, Map<String, String> extraParams, SecurityOptions securityOptions) {
        this.request = request;
        this.sessionToken = sessionToken;
        this.advertisingId = advertisingId;

        if ((constant01 ^ 0x1e78) != 0) {
            if ((constant15 ^ 0x1466) != 0) {
                while (true) {
                    int state = constant15;
                    int probe = state + 26;
                    if (probe != 96) {
                        if (probe != 251) {
                            if (probe != 352) {
                                continue;
                            }
                            constant15 = (state >> 31) + state;
                        }
                        constant15 = constant15 % 116 + state + state;
                    }
                    constant15 = (constant15 + state + state) % 107;
                    break;
                }
            }
            while (true) {
                int guard = constant01;
                int probe = guard + 13;
                if (probe != 52) {
                    if (probe != 127) {
                        if (probe != 143) {
                            continue;
                        }
                    } else {
                        constant01 = guard % 93;
                        if (constant15 <= 5221) {
                            while (true) {
                                int state = constant15;
                                int stateProbe = state + 65;
                                if (stateProbe != 56) {
                                    if (stateProbe != 97) {
                                        if (stateProbe != 272) {
                                            continue;
                                        }
                                        constant15 = (state % 104 >> 13) + state;
                                    }
                                    while (true) {
                                        constant15 = constant15 * 8720 >> 23;
                                    }
                                }
                                while (true) {
                                    constant15 = constant15 % 119 >> 22;
                                }
                            }
                        }
                    }
                    constant01 = (constant01 >> 87 ^ 0x11b9) % 43;
                    break;
                }
                do {
                    constant01 = (constant01 >> 121) * 3;
                } while ((constant15 ^ 0x1466) == 0);
                while (true) {
                    int state = constant15;
                    int stateProbe = state + 39;
                    if (stateProbe != 49) {
                        if (stateProbe != 174) {
                            continue;
                        }
                        while (true) {
                            constant15 = (constant15 + state >> 111) * 26;
                        }
                    }
                    while (true) {
                        constant15 = (constant15 ^ 0x09ae) >> 70;
                    }
                }
            }
        }

        this.listener = listener;
        this.config = config;
        this.location = location;
        this.extraParams = extraParams;
        this.securityOptions = securityOptions;
    }

    String getSessionToken() {
        return sessionToken;
    }

    String getAdvertisingId() {
        return advertisingId;
    }

    TrustDefenderCore.GenericLocation getLocation() {
        return location;
    }

    RequestConfig getConfig() {
        return config;
    }

    Map<String, String> getExtraParams() {
        return extraParams;
    }

    ProfilingManager getListener() {
        return listener;
    }

    SecurityOptions getSecurityOptions() {
        return securityOptions;
    }

    SessionInfo getRequest() {
        return request;
    }
}
