package app.settings;

/**
 * What the device's current connection looks like; each value is null when unknown.
 */
class NetworkInfo {
    private final String bssid;
    private final String ssid;
    private final String rssi;
    private final String type;
    private final String ipv4;
    private final String ipv6;
    private final String mac;
    private final String wfs;
    private final String vpn;
    private final String securityType;

    NetworkInfo(String bssid, String ssid, String rssi, String type, String ipv4, String ipv6, String mac,
                String wfs, String vpn, String securityType) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.rssi = rssi;
        this.type = type;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
        this.mac = mac;
        this.wfs = wfs;
        this.vpn = vpn;
        this.securityType = securityType;
    }

    String getBssid() {
        return bssid;
    }

    String getSsid() {
        return ssid;
    }

    String getRssi() {
        return rssi;
    }

    String getType() {
        return type;
    }

    String getIpv4() {
        return ipv4;
    }

    String getIpv6() {
        return ipv6;
    }

    String getMac() {
        return mac;
    }

    /** The Wi-Fi frequency in MHz. */
    String getWfs() {
        return wfs;
    }

    String getVpn() {
        return vpn;
    }

    String getSecurityType() {
        return securityType;
    }
}
