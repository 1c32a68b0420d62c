package com.velvetec.internal;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the bearer token of the config requests and fetches a new one from the token URL.
 */
public final class TokenRefresher {
    private final String tokenUrl;
    private volatile String token;

    public TokenRefresher(String tokenUrl, String token) {
        this.tokenUrl = tokenUrl;
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void refreshToken(SuccessCallback success, String reason, FailureCallback failure) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.tokenUrl + "?reason="
                    + URLEncoder.encode(reason, StandardCharsets.UTF_8.name())).openConnection();
            try (InputStream in = connection.getInputStream()) {
                this.token = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            failure.onFailure(ErrorCode.CONFIG_FETCH_FAILED);
            return;
        }
        success.onSuccess(this.token);
    }

    public interface SuccessCallback {
        void onSuccess(String token);
    }

    public interface FailureCallback {
        void onFailure(ErrorCode error);
    }
}
