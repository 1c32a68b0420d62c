package com.velvetec.util;

import android.net.Network;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

final class NetworkBoundFetchTask extends BaseHttpRequest.HttpFetchTask {

    private BaseHttpRequest owner;

    protected NetworkBoundFetchTask(BaseHttpRequest requester) {
        requester.super();
        this.owner = requester;
    }

    // Opens the connection on the given network when one is supplied.
    @Override
    protected final URLConnection openConnection(Object obj, URL url) throws IOException {
        Network network = (Network) obj;
        if (network != null) {
            return network.openConnection(url);
        }
        return url.openConnection();
    }
}
