package com.velvetec.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;

import org.json.JSONObject;

/**
 * Fetches the encrypted Risk Sentry config from the config host. The request is encrypted under a
 * fresh key bundle and the public key of the licence; the reply is handed on with the bundle's
 * key. An UNAUTHORIZED reply asks the token listener for a new token and is retried once; a request
 * that brings no reply or another error status is sent again, up to the licence's config retry count.
 */
public final class ConfigService {
    private final RiskSentryCodec codec;
    private final String kdfVersion;
    private final String publicKey;
    private final int timeoutMillis;
    private final int retries;
    private TokenRequestListener tokenRequestListener;

    public ConfigService(RiskSentryCodec codec, String kdfVersion, String publicKey, int timeoutMillis, int retries) {
        this.codec = codec;
        this.kdfVersion = kdfVersion;
        this.publicKey = publicKey;
        this.timeoutMillis = timeoutMillis;
        this.retries = retries;
    }

    public void setTokenRequestListener(TokenRequestListener listener) {
        this.tokenRequestListener = listener;
    }

    public void fetchConfig(String gcStringVersion, int frameRate, int rateControlMode, String apiKey, String token,
            String clientVersion, String platform, String akey, String configUrl, FetchCallback callback) {
        EncryptedData keyBundle;
        String body;
        try {
            keyBundle = this.codec.submitBuilder(this.kdfVersion);
            String payload = new JSONObject().put("gc-version", gcStringVersion).put("frame-rate", frameRate)
                    .put("rate-control-mode", rateControlMode).put("api-key", apiKey)
                    .put("client-version", clientVersion).put("platform", platform).put("akey", akey).toString();
            EncryptedRequest request = this.codec.configBuilder(payload, keyBundle, this.publicKey);
            body = new JSONObject().put("payload", request.getCiphertext()).put("nonce", request.getNonce())
                    .put("tag", request.getTag()).put("seed", request.getEncryptedResponseKey())
                    .put("algo-ver", this.kdfVersion).toString();
        } catch (Exception e) {
            callback.onError(e instanceof VelveTecException ? (VelveTecException) e
                    : new VelveTecException(ErrorCode.CONFIG_ENCRYPT_FAILED, e));
            return;
        }
        send(configUrl, token, body, keyBundle.getKey(), callback, true, this.retries);
    }

    private void send(String url, String token, String body, SecretKey key, FetchCallback callback, boolean mayRefresh,
            int retriesLeft) {
        EncryptedEnvelope reply;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(this.timeoutMillis);
                connection.setReadTimeout(this.timeoutMillis);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Authorization", "Bearer " + token);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_UNAUTHORIZED && mayRefresh && this.tokenRequestListener != null) {
                    this.tokenRequestListener.onTokenRequested(new ConfigCallback() {
                        @Override
                        public void onToken(String newToken) {
                            send(url, newToken, body, key, callback, false, retriesLeft);
                        }

                        @Override
                        public void retry() {
                            send(url, token, body, key, callback, false, retriesLeft);
                        }
                    });
                    return;
                }
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Config server answered " + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    reply = EncryptedEnvelope.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            if (retriesLeft > 0) {
                send(url, token, body, key, callback, mayRefresh, retriesLeft - 1);
            } else {
                callback.onError(new VelveTecException(ErrorCode.CONFIG_FETCH_FAILED, e));
            }
            return;
        } catch (Exception e) {
            callback.onError(new VelveTecException(ErrorCode.CONFIG_FETCH_FAILED, e));
            return;
        }
        callback.onSuccess(reply, key);
    }

    public interface TokenRequestListener {
        void onTokenRequested(ConfigCallback callback);
    }

    public interface ConfigCallback {
        void onToken(String token);

        void retry();
    }

    public interface FetchCallback {
        void onSuccess(EncryptedEnvelope encryptedConfig, SecretKey key);

        void onError(VelveTecException error);
    }
}
