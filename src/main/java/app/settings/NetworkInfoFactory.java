package app.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Reads the current connection from the Wi-Fi and connectivity services and the network
 * interfaces.
 */
final class NetworkInfoFactory {
    private NetworkInfoFactory() {
    }

    static NetworkInfo createInfo(Context context) {
        if (context == null) {
            return null;
        }
        String bssid = null;
        String ssid = null;
        String rssi = null;
        String mac = null;
        String wfs = null;
        String securityType = null;
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connection = wifi == null ? null : wifi.getConnectionInfo();
            if (connection != null) {
                bssid = connection.getBSSID();
                ssid = connection.getSSID();
                rssi = String.valueOf(connection.getRssi());
                mac = connection.getMacAddress();
                wfs = String.valueOf(connection.getFrequency());
                // the security type exists from API 31 on; below it is left out
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    securityType = String.valueOf(connection.getCurrentSecurityType());
                }
            }
        } catch (SecurityException e) {
            ErrorReporter.getInstance().report(e);
        }
        String type = null;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = connectivity == null ? null
                    : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
            if (capabilities != null) {
                type = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                        : capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular" : "other";
            }
        } catch (SecurityException e) {
            ErrorReporter.getInstance().report(e);
        }
        String ipv4 = null;
        String ipv6 = null;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (ipv4 == null && address instanceof Inet4Address) {
                        ipv4 = address.getHostAddress();
                    } else if (ipv6 == null && address instanceof Inet6Address) {
                        ipv6 = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            ErrorReporter.getInstance().log(e);
        }
        VpnInfoSource vpnSource = ConnectivityResolver.getInstance().resolveNetwork();
        String vpn = vpnSource == null ? null : String.valueOf(vpnSource.isConnected());
        return new NetworkInfo(bssid, ssid, rssi, type, ipv4, ipv6, mac, wfs, vpn, securityType);
    }
}
