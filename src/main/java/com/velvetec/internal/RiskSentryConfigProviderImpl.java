/*
 * Supplies the remote config. It returns the cached copy while that copy is enabled, matches the
 * requested akey and config host, and is within its TTL; otherwise it fetches a new one through
 * ConfigService. The constructor registers a token listener, so when the service asks for a token,
 * TokenRefresher either hands back a new one or makes the service retry. Fetch results go to a
 * ConfigFetchHandler that holds this provider, and decryptConfig decrypts the payload, stores it
 * in ConfigState and then reports it. The feature checks read only the cached config and return
 * false when there is none or reading fails.
 */
package com.velvetec.internal;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvetec.interfaces.ILogger;

import java.lang.reflect.Method;

import javax.crypto.SecretKey;

public final class RiskSentryConfigProviderImpl implements RiskSentryConfigProvider {
    private final ConfigService configService;
    final ConfigDecryptor decryptor;
    final ILogger logger;
    final TokenRefresher tokenRefresher;
    final ConfigState configState;

    public RiskSentryConfigProviderImpl(final ConfigService configService, final TokenRefresher tokenRefresher, final ConfigState configState, final ConfigDecryptor decryptor, final ILogger logger) {
        this.configService = configService;
        this.tokenRefresher = tokenRefresher;
        this.configState = configState;
        this.logger = logger;
        this.decryptor = decryptor;
        // Registered in the constructor, so the listener is active before any requestConfig call
        // can reach the service.
        this.configService.setTokenRequestListener((ConfigService.TokenRequestListener)new ConfigService.TokenRequestListener() {
            @Override
            public void onTokenRequested(final ConfigService.ConfigCallback callback) {
                RiskSentryConfigProviderImpl.this.logger.log(ILogger.Level.INFO, false, "Token refresh requested by config service");
                tokenRefresher.refreshToken((TokenRefresher.SuccessCallback)new TokenRefresher.SuccessCallback() {
                    @Override
                    public void onSuccess(final String token) {
                        RiskSentryConfigProviderImpl.this.logger.log(ILogger.Level.INFO, false, "Token refreshed successfully for config request");
                        // The new token goes back through the callback that the service supplied
                        // for this request.
                        callback.onToken(token);
                    }
                }, "Config request retry after UNAUTHORIZED", (TokenRefresher.FailureCallback)new TokenRefresher.FailureCallback() {
                    @Override
                    public void onFailure(final ErrorCode error) {
                        RiskSentryConfigProviderImpl.this.logger.log(ILogger.Level.ERROR, false, "Token refresh failed for config request: " + String.valueOf(error));
                        // A refresh failure is only logged; the service is asked to retry and does
                        // not receive the error.
                        callback.retry();
                    }
                });
            }
        });
    }

    @Override
    public void requestConfig(final String gcStringVersion, final int frameRate, final int rateControlMode, final String apiKey, final String clientVersion, final String platform, final String akey, final String configUrl, final boolean forceRequest, final ConfigResultCallback callback) {
        this.logger.log(ILogger.Level.INFO, false, "Start requesting RiskSentry config for akey = {0}, configServiceHost = {1}", akey, configUrl);
        // The cache is checked before any state changes, so a hit returns the cached config with
        // no network call.
        if (this.isRemoteConfigValid(akey, configUrl, forceRequest)) {
            this.logger.log(ILogger.Level.INFO, false, "RiskSentry config found in cache. Returning cached config.");
            callback.onSuccess(this.configState.getCachedConfig());
            return;
        }
        // On a miss, the previous state is cleared and the status is set to CONFIG_FETCH before
        // the request starts.
        this.configState.clear();
        this.logger.log(ILogger.Level.INFO, false, "Getting config from server.");
        // The token currently held is sent as is; if the service requests another, the listener
        // above refreshes it.
        final String currentToken = this.tokenRefresher.getToken();
        this.configState.setStatus(ServiceStatus.CONFIG_FETCH);
        // The handler carries akey and configUrl, so the decrypted result is cached under the pair
        // that was requested.
        this.configService.fetchConfig(gcStringVersion, frameRate, rateControlMode, apiKey, currentToken, clientVersion, platform, akey, configUrl, new ConfigFetchHandler(this, akey, configUrl, callback));
    }

    @Override
    public RemoteConfig getConfig() {
        return this.configState.getCachedConfig();
    }

    @Override
    public boolean isRiskSentryEnabled() {
        try {
            final RemoteConfig cachedConfig = this.configState.getCachedConfig();
            if (cachedConfig == null) {
                return false;
            }
            // All three must hold. For example, an enabled flag with a check frequency of 0
            // seconds still gives false.
            return cachedConfig.isFlagEnabled(RiskSentryFlags.android_risk_sentry_218_enabled_bool) && cachedConfig.getIntValue(RiskSentryFlags.android_risk_sentry_218_frequency_check_second_int) > 0 && cachedConfig.getIntValue(RiskSentryFlags.android_risk_sentry_218_first_submission_timeout_second_int) > 0;
        }
        catch (Exception ex) {
            this.logger.log(ex, false, "An error occurred while checking if RiskSentry feature is enabled: {0}", ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean isAutoGeolocationEnabled() {
        try {
            final RemoteConfig cachedConfig = this.configState.getCachedConfig();
            if (cachedConfig == null) {
                return false;
            }
            return cachedConfig.isFlagEnabled(RiskSentryFlags.android_risk_sentry_218_enable_handle_regeolocation_bool);
        }
        catch (Exception ex) {
            this.logger.log(ex, false, "An error occurred while checking if Auto Geolocation is enabled: {0}", ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean isSubmissionConfigEnabled() {
        try {
            final RemoteConfig cachedConfig = this.configState.getCachedConfig();
            if (cachedConfig == null) {
                return false;
            }
            return cachedConfig.isFlagEnabled(RiskSentryFlags.android_risk_sentry_219_submit_request_enabled_bool);
        }
        catch (Exception ex) {
            this.logger.log(ex, false, "An error occurred while checking if submission config is enabled: {0}", ex.getMessage());
            return false;
        }
    }

    /**
     * Static and given the provider explicitly; it is called with the fetched envelope and its
     * key.
     */
    static void decryptConfig(final RiskSentryConfigProviderImpl provider, final EncryptedEnvelope encryptedConfig, final SecretKey decryptKey, final String akey, final String configUrl, final ConfigResultCallback callback) {
        try {
            final RemoteConfig decryptedConfig = provider.decryptor.decrypt(encryptedConfig, decryptKey);
            // The cache is updated before onSuccess, so code run from the callback already sees
            // the new config through getConfig.
            provider.configState.updateCache(akey, configUrl, decryptedConfig);
            callback.onSuccess(decryptedConfig);
        }
        catch (Exception ex) {
            provider.logger.log(ex, false, "Failed to decrypt RiskSentryConfig. Details: {0}", ex.getMessage());
            final ErrorCode configError = ErrorCode.CONFIG_DECRYPT_FAILED;
            final Exception ex2 = ex;
            // A VelveTecException is passed on unchanged, and any other exception is wrapped with
            // CONFIG_DECRYPT_FAILED.
            callback.onError(ex2 instanceof VelveTecException ? ((VelveTecException)ex2) : new VelveTecException(configError, "Failed to decrypt RiskSentry config.", ex2));
        }
    }

    /**
     * A null config or a TTL of zero or less counts as expired.
     */
    private boolean isCacheExpired(final RemoteConfig cachedConfig, final int ttlMinutes) {
        try {
            if (cachedConfig != null && ttlMinutes > 0) {
                final long currentTimeMillis;
                try {
                    // The time source is resolved reflectively and cached by id
                    Object method = ReflectionCache.methodCache.get(111863415);
                    // The method is resolved on the first call and stored under a fixed id, so
                    // later calls reuse it.
                    if (method == null) {
                        final float maxVolume = AudioTrack.getMaxVolume();
                        final int classIndex = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 14967;
                        final char classKey = (char) (TextUtils.lastIndexOf("", '0') + 15529);
                        final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        method = ((Class) ReflectionCache.resolveClass(classIndex, classKey,
                                38 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                .getMethod("setViewTranslationCallback", null);
                        ReflectionCache.methodCache.put(111863415, method);
                    }
                    // Invoked with no receiver and no arguments, and the result is unboxed as the
                    // current time in milliseconds.
                    currentTimeMillis = (Long) ((Method) method).invoke(null, null);
                }
                catch (Throwable e) {
                    // The cause is unwrapped so the exception thrown inside the invoked method
                    // surfaces, not the reflective wrapper.
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                final long issueTime = cachedConfig.getIssueTime();
                // An issue time later than the current time is treated as expired, not as fresh.
                if (currentTimeMillis < issueTime) {
                    this.logger.log(ILogger.Level.INFO, false, "Cached config expired. Issue time: {0}, current time: {1}, TTL minutes: {2}", issueTime, currentTimeMillis, ttlMinutes);
                    return true;
                }
                // Multiplying by 60000L makes the arithmetic long. For example, a TTL of 30 gives
                // 1,800,000 ms, so an age of 1,799,999 is still valid and 1,800,000 is expired.
                return currentTimeMillis - issueTime >= ttlMinutes * 60000L;
            }
            return true;
        }
        catch (Throwable thrown) {
            // Rethrows without wrapping, so checked throwables pass out unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * A forced request, a missing or disabled cached config, a mismatched akey or host, or an
     * expired cache each make the cache invalid.
     */
    private boolean isRemoteConfigValid(final String akey, final String configUrl, final boolean forceRequest) {
        if (forceRequest) {
            this.logger.log(ILogger.Level.INFO, false, "Cached config is not valid due to force request");
            return false;
        }
        final RemoteConfig cachedConfig = this.configState.getCachedConfig();
        if (cachedConfig == null || !cachedConfig.isFlagEnabled(RiskSentryFlags.android_risk_sentry_218_enabled_bool)) {
            this.logger.log(ILogger.Level.INFO, false, "Cached config is not valid due to null or feature is disabled");
            return false;
        }
        // Null request values become empty strings, so the equals calls below cannot fail on null.
        final String requestAkey = (akey != null) ? akey : "";
        final String requestConfigUrl = (configUrl != null) ? configUrl : "";
        final String cachedAkey = this.configState.getCachedAkey();
        final String cachedConfigUrl = this.configState.getCachedConfigHost();
        this.logger.log(ILogger.Level.INFO, false, String.format("Request akey = %s, configHost = %s. Cached akey = %s, config host = %s", requestAkey, requestConfigUrl, cachedAkey, cachedConfigUrl));
        // Expiry is computed once and used by both the empty-akey path and the matching path.
        final boolean cacheExpired = this.isCacheExpired(cachedConfig, this.configState.getTtlMinutes());
        // Only the akey is tested here, so with an empty akey an unexpired cache is accepted
        // whatever its config host is.
        if (TextUtils.isEmpty((CharSequence)requestAkey) && !cacheExpired) {
            this.logger.log(ILogger.Level.INFO, false, "Request akey and config host are empty but cached config is valid");
            return true;
        }
        // Both values must equal the cached ones; a null cached akey or host never matches.
        final boolean matchesCache = requestAkey.equals(cachedAkey) && requestConfigUrl.equals(cachedConfigUrl);
        if (!matchesCache) {
            this.logger.log(ILogger.Level.INFO, false, "Cached config is not valid due to the request and cached operator is not matched");
        }
        return matchesCache && !cacheExpired;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // Because T is erased, the cast performs no check, and the declared RuntimeException
        // return type lets callers write throw rethrow(x) so the compiler treats that path as
        // ending.
        throw (T) thrown;
    }
}
