package profilingserver;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Starts the stand-in profiling server with the test certificate, which the device then trusts. */
public final class TrustedServer {
    private static final char[] PASSWORD = "changeit".toCharArray();

    private TrustedServer() {
    }

    public static KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = TrustedServer.class.getResourceAsStream("/profiling-server.p12")) {
            keyStore.load(in, PASSWORD);
        }
        return keyStore;
    }

    public static ProfilingServer start() throws Exception {
        KeyStore keyStore = keyStore();
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return new ProfilingServer(keyStore, PASSWORD);
    }
}
