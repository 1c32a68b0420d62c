package app.settings;

import android.content.Context;

import javax.annotation.Nonnull;

/**
 * {@link VpnInfoSource} represents object that are able to provide VPN data.
 */
public interface VpnInfoSource {

    /**
     * Fetches VPN info.
     *
     * @param context
     *         {@link Context}.
     */
    void fetchVPNInfo(@Nonnull final Context context);

    /**
     * Checks if device is connected.
     *
     * @return {@code true} if device is connected, otherwise {@code false}.
     */
    boolean isConnected();

}
