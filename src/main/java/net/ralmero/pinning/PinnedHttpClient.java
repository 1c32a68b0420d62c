package net.ralmero.pinning;

import android.os.Build;

import com.lexisnexisrisk.threatmetrix.TMXProfilingConnectionsInterface;
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.laNvFB;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.cert.CRLException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * HTTPS client that checks server certificates against pinned fingerprints.
 */
public class PinnedHttpClient {
    /** State value; this class does not change it after initialisation. */
    public static int stateMask;
    /** State value; this class does not change it after initialisation. */
    public static int stateCounter;
    /** Not used by this class. */
    static final int RESERVED_VALUE = 64;

    /** Socket factory installed on connections when the SDK level is at most the configured threshold. */
    private final TlsSocketFactory socketFactory;
    /** Header data for the queued HTTP request. */
    @Nonnull
    private final Map<String, String> requestHeaders = new HashMap<>();

    /** Public-key fingerprints accepted for the server certificate. */
    @Nullable
    private byte[][] publicKeyHashes;
    /** Whole certificate fingerprints accepted for the server certificate. */
    @Nullable
    private byte[][] certificateHashes;
    /** Timeout, in milliseconds, in use for connections. */
    private final int timeoutMillis;
    /** The Url last used for connection. */
    private URL lastUrl;
    /** The connection last established. */
    private HttpsURLConnection activeConnection;
    /** Code for handled error conditions. */
    private final TMXProfilingConnectionsInterface.TMXHttpResponseCode responseCode;

    private static final boolean pinningEnabled;
    private static String logTag;

    static {
        stateCounter = 5211;
        stateMask = 9775;
        initStrings(false);
        logTag = LogFacade.tagFor(PinnedHttpClient.class);
        pinningEnabled = (Build.VERSION.SDK_INT <= (95 ^ BuildConstants.configKey >>> 16 & 255));
    }

    /**
     * Creates a new instance.
     * @param certificateFingerprints The hashes of acceptable full-certificate fingerprints.
     * @param publicKeyFingerprints The hashes of acceptable public-key fingerprints.
     * @param timeout The timeout for connections.
     */
    public PinnedHttpClient(@Nullable byte[][] certificateFingerprints, @Nullable byte[][] publicKeyFingerprints, int timeout) {
        this.responseCode = new TMXProfilingConnectionsInterface.TMXHttpResponseCode(-2);
        this.certificateHashes = certificateFingerprints;
        this.publicKeyHashes = publicKeyFingerprints;
        this.timeoutMillis = timeout;
        this.lastUrl = null;
        this.activeConnection = null;
        if (pinningEnabled) {
            this.socketFactory = new TlsSocketFactory();
        } else {
            this.socketFactory = null;
        }
    }

    /**
     * Checks the certificate's public key against the public-key fingerprints.
     * @param certificate The certificate to check against the pins.
     * @return The code to associate with the result of the check.
     */
    private int checkPublicKeyPin(@Nonnull Certificate certificate) {
        byte[] digest = ByteUtils.digest(certificate.getPublicKey().getEncoded());
        if (digest != null) {
            if (matchesAnyHash(this.publicKeyHashes, digest)) {
                return 200;
            }
        }

        LogFacade.error(logTag, fingerprintPrefix+((digest == null) ? nullFingerprintText: ByteUtils.toDisplayString(digest)));
        return 833836819 ^ BuildConstants.configKey;
    }

    static String connectPrefix;
    static String connectFailedPrefix;
    static String connectErrorSuffix;
    static String proxyPrefix;
    static String proxyFailedPrefix;
    static String badArgumentPrefix;
    static String securityErrorMessage;
    static String encodingErrorMessage;
    static String responseErrorMessage;
    static String malformedUrlMessage;
    static String unexpectedConnectionPrefix;
    static String nonHttpsSuffix;
    static String peerUnverifiedMessage;
    static String emptyChainMessage;
    static String noChainMessage;
    static String hostMismatchPrefix;
    static String hostMismatchSuffix;
    static String pinMismatchPrefix;
    static String fingerprintPrefix;
    static String nullFingerprintText;
    static String urlSchemePrefix;
    static String httpsSchemePrefix;
    static String fetchFailedPrefix;
    static String noProxyLabel;
    static String noProxySelectorMessage;
    static String getMethod;
    static String postMethod;

    /**
     * Initializes string constants.
     * @param ignored unused.
     */
    static void initStrings(boolean ignored) {
        nonHttpsSuffix = laNvFB.ELmCVz("", 53234 ^ (BuildConstants.configKey >>> 16 & 65535));
        hostMismatchSuffix = laNvFB.ELmCVz("", (65535 & (BuildConstants.configKey >>> 16)) ^ 53125);
        connectErrorSuffix = laNvFB.ELmCVz("", (65535 & (BuildConstants.configKey >>> 16)) ^ 53159);
        emptyChainMessage = laNvFB.ELmCVz("", (BuildConstants.configKey >>> 16 & 65535) ^ 53177);
        encodingErrorMessage = laNvFB.ELmCVz("", 52319 ^ (BuildConstants.configKey >>> 16 & 65535));
        fetchFailedPrefix = laNvFB.ELmCVz("", 560);
        responseErrorMessage = laNvFB.ELmCVz("", (65535 & (BuildConstants.configKey >>> 16)) ^ 52249);
        connectPrefix = laNvFB.ELmCVz("", 0);
        proxyFailedPrefix = laNvFB.ELmCVz("", 22);
        badArgumentPrefix = laNvFB.ELmCVz("", 43194 ^ (65535 & BuildConstants.configKey));
        connectFailedPrefix = laNvFB.ELmCVz("", 124);
        noProxySelectorMessage = laNvFB.ELmCVz("", (65535 & BuildConstants.configKey) ^ 43076);
        getMethod = laNvFB.ELmCVz("", 194);
        noChainMessage = laNvFB.ELmCVz("", 204);
        malformedUrlMessage = laNvFB.ELmCVz("", BuildConstants.configKey >>> 16 & 65535 ^ 52905);
        pinMismatchPrefix = laNvFB.ELmCVz("", 241);
        unexpectedConnectionPrefix = laNvFB.ELmCVz("", (65535 & (BuildConstants.configKey >>> 16)) ^ 53080);
        fingerprintPrefix = laNvFB.ELmCVz("", BuildConstants.configKey >>> 16 & 65535 ^ 53088);
        postMethod = laNvFB.ELmCVz("", (65535 & (BuildConstants.configKey >>> 16)) ^ 53014);
        peerUnverifiedMessage = laNvFB.ELmCVz("", BuildConstants.configKey >>> 16 & 65535 ^ 53037);
        securityErrorMessage = laNvFB.ELmCVz("", BuildConstants.configKey >>> 16 & 65535 ^ 53050);
        hostMismatchPrefix = laNvFB.ELmCVz("", (65535 & (BuildConstants.configKey >>> 16)) ^ 53208);
        urlSchemePrefix = laNvFB.ELmCVz("", 414);
        httpsSchemePrefix = laNvFB.ELmCVz("", BuildConstants.configKey >>> 16 & 65535 ^ 53224);
        nullFingerprintText = laNvFB.ELmCVz("", 432);
        noProxyLabel = laNvFB.ELmCVz("", 444);
        proxyPrefix = laNvFB.ELmCVz("", (65535 & BuildConstants.configKey) ^ 43322);
    }

    /**
     * Verifies the certificate provided by the remote party.
     * @param hasChain Whether a certificate chain was returned.
     * @param chain The certificate chain, if any, associated with the current connection.
     * @param url    The url with which the certificate is associated.
     * @return An integer code suitable for use with TMXHttpResponseCode.
     */
    private int verifyChain(boolean hasChain, @Nullable List<Certificate> chain, @Nonnull URL url) {
        if (this.certificateHashes == null && this.publicKeyHashes == null) {
            return 200;
        }

        if (!hasChain) {
            LogFacade.error(logTag, noChainMessage);
            return 833836819 ^ BuildConstants.configKey;
        }

        if (chain == null || chain.isEmpty()) {
            LogFacade.error(logTag, emptyChainMessage);
            return 833836819 ^ BuildConstants.configKey;
        }

        final String host = url.getHost();
        if (ByteUtils.isNotEmpty(TMXProfilingConnections.liblrk) && ByteUtils.isNotEmpty(host) && !host.equalsIgnoreCase(TMXProfilingConnections.liblrk)) {
            LogFacade.NoOpLog.verbose(logTag, hostMismatchPrefix + host + hostMismatchSuffix);
            return 200;
        }

        final Certificate certificate = chain.get(0);
        int code = 833836819 ^ BuildConstants.configKey;

        if (this.publicKeyHashes != null) {
            code = checkPublicKeyPin(certificate);
        }

        if (code != 200 && this.certificateHashes != null) {
            code = checkCertificateHash(certificate);

        }

        return code;
    }

    /**
     * Opens an HTTPS connection to the given address, trying each proxy in turn, and checks the server's certificates.
     *
     * @param url The address to connect to; a prefix is added when it does not start with the expected one.
     * @param body The data to write when posting, or null.
     * @param usePost Whether to send a POST request rather than a GET request.
     * @return The verified connection, or null if none could be opened.
     */
    private HttpsURLConnection openConnection(String url, byte[] body, boolean usePost) {
        // A code left from an earlier request must not stand for this one
        this.responseCode.setHttpResponseCode(-2);
        URL rawUrl;
        List<Proxy> proxies;
        try {
            String urlString = ByteUtils.isNotEmpty(url) && !url.startsWith(urlSchemePrefix.intern()) ? httpsSchemePrefix.intern() + url: url;
            rawUrl = new URL(urlString);
            ProxySelector selector = ProxySelector.getDefault();
            if (selector != null) {
                URI uri = new URI(urlString);
                proxies = selector.select(uri);
            } else {
                LogFacade.NoOpLog.verbose(logTag, noProxySelectorMessage.intern());
                proxies = new ArrayList<>(1);
                proxies.add(Proxy.NO_PROXY);
            }
        } catch (MalformedURLException | URISyntaxException e) {
            LogFacade.error(logTag, malformedUrlMessage.intern(), e);
            this.responseCode.setHttpResponseCode(-1);
            return null;
        } catch (SecurityException e) {
            LogFacade.error(logTag, securityErrorMessage.intern(), e);
            this.responseCode.setHttpResponseCode(-1);
            return null;
        }

        Exception problem = null;

        for(Proxy proxy: proxies) {
            HttpsURLConnection connection = null;
            // Set once the connection is handed to the caller, so that it stays open
            boolean keepOpen = false;

            try {
                URLConnection conn = rawUrl.openConnection(proxy);
                if (!(conn instanceof HttpsURLConnection)) {
                    LogFacade.NoOpLog.info(logTag, unexpectedConnectionPrefix.intern() + conn.getClass().getName() + nonHttpsSuffix.intern());
                    continue;
                }
                if (this.socketFactory != null) {
                    ((HttpsURLConnection)conn).setSSLSocketFactory(this.socketFactory);
                }

                HttpsURLConnection opened = (HttpsURLConnection)conn;
                opened.setConnectTimeout(this.timeoutMillis);
                opened.setReadTimeout(this.timeoutMillis);
                opened.setInstanceFollowRedirects(true);
                opened.setUseCaches(false);
                opened.setDoInput(true);
                if (usePost) {
                    opened.setRequestMethod(postMethod);
                    opened.setDoOutput(true);
                } else {
                    opened.setRequestMethod(getMethod);
                    opened.setDoOutput(false);
                }

                for (Map.Entry<String, String> header : this.requestHeaders.entrySet()) {
                    opened.setRequestProperty(header.getKey(), header.getValue());
                }

                opened.connect();
                // Only a connection that got connected is disconnected on failure
                connection = opened;

                List<Certificate> certificateChain = Arrays.asList(connection.getServerCertificates());
                this.responseCode.setHttpResponseCode(verifyChain(certificateChain != null, certificateChain, connection.getURL()));
                if (this.responseCode.getHttpResponseCode() == 200) {
                    if (usePost && body != null) {
                        OutputStream outputStream = connection.getOutputStream();
                        outputStream.write(body);
                        outputStream.flush();
                        outputStream.close();
                    }
                    keepOpen = true;
                    return connection;
                }
            } catch (SSLPeerUnverifiedException e) {
                LogFacade.error(logTag, peerUnverifiedMessage, e);
                this.mapSslError(e);
                return null;
            } catch (IOException e) {
                if (problem == null) {
                    problem = e;
                }
            } catch (SecurityException e) {
                LogFacade.NoOpLog.info(logTag, proxyFailedPrefix + proxy.toString());
                if (problem == null) {
                    problem = e;
                }
            } catch (IllegalArgumentException e) {
                LogFacade.NoOpLog.info(logTag, badArgumentPrefix + (proxy != null ? proxyPrefix + proxy.toString(): noProxyLabel));
                if (problem == null) {
                    problem = e;
                }
            } finally {
                if (!keepOpen && connection != null) {
                    connection.disconnect();
                }
            }
        }
        if (problem != null) {
            LogFacade.error(logTag, fetchFailedPrefix+url, problem);
            this.mapSslError((Exception) problem);
        }

        return null;
    }

    /**
     * Confirms that the supplied digest matches one of the acceptable hash checksums.
     * @param hashes The accepted fingerprints.
     * @param digest The digest to look up.
     * @return true if the digest matches one of the checksums.
     */
    private static boolean matchesAnyHash(@Nullable byte[][] hashes, @Nullable byte[] digest) {
        if (digest != null && hashes != null) {
            if (hashes.length == 0) {
                return false;
            }
            for (int i = 0, len = hashes.length; i < len; ++i) {
                byte[] hashData = hashes[i];
                if (Arrays.equals(digest, hashData)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Maps connection errors to specific response codes based upon the exception and its causes.
     * @param e The error to map.
     */
    private void mapSslError(Exception e) {
        if (e.getCause() instanceof CertificateException) {
            if (hasCauseOfType(e.getCause(), CertificateNotYetValidException.class)) {
                this.responseCode.setHttpResponseCode(833836831 ^ BuildConstants.configKey);
            } else if (hasCauseOfType(e.getCause(), CertificateExpiredException.class)) {
                this.responseCode.setHttpResponseCode(833836830 ^ BuildConstants.configKey);
            } else if (hasCauseOfType(e.getCause(), CertificateEncodingException.class)) {
                this.responseCode.setHttpResponseCode(-8);
            } else {
                this.responseCode.setHttpResponseCode(833836816 ^ BuildConstants.configKey);
            }
        } else if (e.getCause() instanceof CertPathBuilderException) {
            this.responseCode.setHttpResponseCode(833836829 ^ BuildConstants.configKey);
        } else if (e.getCause() instanceof CertPathValidatorException) {
            this.responseCode.setHttpResponseCode(833836826 ^ BuildConstants.configKey);
        } else if (e.getCause() instanceof CertStoreException) {
            this.responseCode.setHttpResponseCode(833836827 ^ BuildConstants.configKey);
        } else if (e.getCause() instanceof CRLException) {
            this.responseCode.setHttpResponseCode(833836824 ^ BuildConstants.configKey);
        } else if (e instanceof SSLPeerUnverifiedException) {
            this.responseCode.setHttpResponseCode(833836818 ^ BuildConstants.configKey);
        } else if (e instanceof UnknownHostException) {
            this.responseCode.setHttpResponseCode(833836820 ^ BuildConstants.configKey);
        } else if (e instanceof SocketTimeoutException) {
            this.responseCode.setHttpResponseCode(-4);
        } else if (this.responseCode.getHttpResponseCode() == -2 || this.responseCode.getHttpResponseCode() == 200) {
            this.responseCode.setHttpResponseCode(-1);
        }
    }

    /**
     * Checks whether any cause of the given throwable (not the throwable itself) is of the given type.
     */
    private static boolean hasCauseOfType(Throwable e, Class<?> target) {
        for(Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
            if (target.isInstance(cause)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks the whole certificate against the certificate fingerprints.
     * @param certificate The certificate to check against the whole certificate fingerprints.
     * @return The code to associate with the result of the check.
     */
    private int checkCertificateHash(@Nonnull Certificate certificate) {
        byte[] digest;
        try {
            digest = ByteUtils.digest(certificate.getEncoded());
        } catch (CertificateEncodingException e) {
            LogFacade.error(logTag, encodingErrorMessage, LogFacade.describe(e));
            return -8;
        }

        if (digest != null && matchesAnyHash(this.certificateHashes, digest)) {
            return 200;
        } else {
            LogFacade.error(logTag, pinMismatchPrefix + (digest == null ? nullFingerprintText: ByteUtils.toDisplayString(digest)));
            return 833836819 ^ BuildConstants.configKey;
        }
    }

    /**
     * Posts the specified contents to the specified url.
     * @param url The url to post to.
     * @param data The data to post.
     * @return The HTTP response code, or the error code if no response was received.
     */
    int postData(String url, byte[] data) {
        HttpsURLConnection connection = openConnection(url, data, true);
        if (connection != null) {
            this.lastUrl = connection.getURL();
            this.activeConnection = connection;

            try {
                int code = connection.getResponseCode();
                this.responseCode.setHttpResponseCode(code);
                return code;
            } catch (IOException e) {
                LogFacade.error(logTag, responseErrorMessage.intern(), LogFacade.describe(e));
                this.mapSslError(e);
            }
        }

        return this.responseCode.getHttpResponseCode();
    }

    /**
     * Get the stream from the connection, assuming it exists and connection has been successful.
     * @return The connection's input stream or null if there is no connection.
     * @throws IOException If reading the input stream fails.
     */
    @Nullable
    InputStream getInputStream() throws IOException {
        return this.activeConnection == null ? null: this.activeConnection.getInputStream();
    }

    /**
     * Gets the URL most recently used to open a connection.
     * @return A String representation of that URL.
     */
    @Nullable
    String getUrlString() {
        return this.lastUrl == null ? null: this.lastUrl.toString();
    }

    /**
     * The response code to the most recently used URL.
     * @return A code suitable for setting a TMXHttpResponseCode instance.
     */
    TMXProfilingConnectionsInterface.TMXHttpResponseCode getResponseCode() {
        return this.responseCode;
    }

    /**
     * The host for the current connection.
     * @return The host of the URL most recently used, or null.
     */
    @Nullable
    String getHost() {
        return this.lastUrl == null ? null: this.lastUrl.getHost();
    }

    /**
     * Use GET to fetch a target address over TLS.
     * @param url The URL to fetch.
     * @return An HTTP response code as defined in TMXHttpResponseCode.
     */
    int fetchUrl(String url) {
        HttpsURLConnection connection = null;
        if ((connection = this.openConnection(url, null, false)) != null) {
            this.lastUrl = connection.getURL();
            this.activeConnection = connection;
            try {
                int code = connection.getResponseCode();
                this.responseCode.setHttpResponseCode(code);
                return code;
            } catch (IOException e) {
                LogFacade.error(logTag, connectPrefix.intern()+url+connectErrorSuffix.intern(), LogFacade.describe(e));
                this.mapSslError(e);
            }
        } else {
            LogFacade.error(logTag, connectFailedPrefix.intern()+url);
        }

        return this.responseCode.getHttpResponseCode();
    }

    /**
     * Adds request headers to the underlying HttpURLConnection.
     * @param headers The headers to add to each request.
     */
    void setRequestHeaders(@Nonnull Map<String, String> headers) {
        this.requestHeaders.putAll(headers);
    }

    /**
     * Disconnects a connection created during dispatch of an operation.
     */
    void disconnect() {
        if (this.activeConnection != null) {
            this.activeConnection.disconnect();
            this.activeConnection = null;
        }
    }


}
