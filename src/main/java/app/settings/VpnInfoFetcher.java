package app.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Finds a VPN among the networks the connectivity service knows. */
class VpnInfoFetcher implements VpnInfoSource {
    private boolean connected;

    @Override
    public void fetchVPNInfo(Context context) {
        connected = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return;
        }
        try {
            for (Network network : connectivity.getAllNetworks()) {
                NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    connected = true;
                }
            }
        } catch (SecurityException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
