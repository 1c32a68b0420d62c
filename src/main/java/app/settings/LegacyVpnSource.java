package app.settings;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** Finds a VPN on old platforms by its tunnel interface. */
class LegacyVpnSource implements VpnInfoSource {
    private boolean connected;

    @Override
    public void fetchVPNInfo(Context context) {
        connected = false;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    connected = true;
                }
            }
        } catch (SocketException | NullPointerException e) {
            ErrorReporter.getInstance().log(e);
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
