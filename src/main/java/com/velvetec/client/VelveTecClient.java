package com.velvetec.client;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.velvetec.interfaces.ILogger;
import com.velvetec.internal.ConfigDecryptor;
import com.velvetec.internal.ConfigResultCallback;
import com.velvetec.internal.ConfigService;
import com.velvetec.internal.ConfigState;
import com.velvetec.internal.Data;
import com.velvetec.internal.DataCache;
import com.velvetec.internal.DataType;
import com.velvetec.internal.FeatureConfig;
import com.velvetec.internal.GCBeaconRecord;
import com.velvetec.internal.LicenseInfo;
import com.velvetec.internal.ProtoConverters;
import com.velvetec.internal.PublicIpDataSerializer;
import com.velvetec.internal.RemoteConfig;
import com.velvetec.internal.RiskSentryCodec;
import com.velvetec.internal.RiskSentryResult;
import com.velvetec.internal.RiskSentryConfigProviderImpl;
import com.velvetec.internal.SubmitConfig;
import com.velvetec.internal.TaskRunner;
import com.velvetec.internal.TimedOperation;
import com.velvetec.internal.TimingRecorder;
import com.velvetec.internal.TokenRefresher;
import com.velvetec.internal.VelveTecClientIpChangeListener;
import com.velvetec.internal.VelveTecException;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;
import com.velvetec.util.Logger;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.concurrent.RejectedExecutionException;

import javax.crypto.SecretKey;

/**
 * The SDK's client: one per process. It keeps the request's user fields and its listeners, and
 * runs each geolocation request behind the licence: config, collection, submit to the geolocation
 * server, result. Listeners are called on the main thread.
 */
public final class VelveTecClient implements IVelveTecClient {
    /** The setting (system property) that holds the geolocation server's address. */
    public static final String GEOLOCATION_URL_SETTING = "velvetec.geolocation.url";
    static final String VERSION = "1.0";
    static final int CONFIG_TTL_MINUTES = 60;

    /** The geolocation request in progress, or null. */
    public static LocateCallback locateCallback;

    private static VelveTecClient instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ILogger logger = Logger.getInstance();
    final ConfigState configState = new ConfigState(CONFIG_TTL_MINUTES);
    /** The collected data that each submit sends from; the client itself puts none in it. */
    private final DataCache dataCache = new DataCache();
    /** The latest licence, config and submit timings, which the next submit carries. */
    final TimingRecorder timingRecorder = new TimingRecorder();
    private final Map<String, String> customFields = new HashMap<>();
    private volatile VelveTecClientListener eventListener;
    private volatile VelveTecClientDeviceConfigListener deviceConfigListener;
    private volatile VelvetecClientTrackActivityListener trackActivityListener;
    private volatile Request current;
    private String userId = "";
    private String userSessionId = "";
    private String geolocationReason = "";
    private String userPhoneNumber = "";
    private String license = "";

    private VelveTecClient(Context context) {
        this.context = context;
    }

    public static synchronized VelveTecClient getInstance(Context context) throws VelveTecClientException {
        if (context == null) {
            throw new VelveTecClientException(Error.UNEXPECTED, "No context");
        }
        if (instance == null) {
            instance = new VelveTecClient(context.getApplicationContext());
        }
        return instance;
    }

    public void setEventListener(VelveTecClientListener listener) {
        this.eventListener = listener;
    }

    public void setDeviceConfigEventListener(VelveTecClientDeviceConfigListener listener) {
        this.deviceConfigListener = listener;
    }

    public void setTrackActivityListener(VelvetecClientTrackActivityListener listener) {
        this.trackActivityListener = listener;
    }

    public boolean isUpdating() {
        return current != null;
    }

    /** Ends the request in progress: what it still brings is dropped. */
    public void stopUpdating() {
        current = null;
        locateCallback = null;
    }

    public void invalidateUserSession() {
        userSessionId = "";
    }

    public String getCurrentUserSessionID() {
        return userSessionId;
    }

    public void setUserSessionID(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGeolocationReason(String geolocationReason) {
        this.geolocationReason = geolocationReason;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    /** Fields that the next requests carry to the geolocation server. */
    public Map<String, String> getCustomFields() {
        return customFields;
    }

    /**
     * Starts a geolocation. An empty or refused licence ends it with its Error; else the rest runs
     * on a background thread. The outcome reaches the listeners.
     */
    public void requestGeolocation() throws VelveTecClientException {
        Request request = new Request();
        if (TextUtils.isEmpty(license)) {
            request.fail(Error.LICENSE_MISSING, Error.LICENSE_MISSING.getMessage());
            return;
        }
        LicenseInfo licence;
        RiskSentryCodec codec = new VelveTecClientIpChangeListener(logger);
        long start = System.currentTimeMillis();
        try {
            licence = codec.decodeLicense(license);
        } catch (VelveTecException e) {
            licence = null;
        }
        timingRecorder.record(TimedOperation.LICENSE_FETCH, start, System.currentTimeMillis());
        if (licence == null) {
            request.fail(Error.LICENSE_INVALID, Error.LICENSE_INVALID.getMessage());
            return;
        }
        LicenseInfo info = licence;
        try {
            TaskRunner.getInstance().execute(() -> request.locate(info, codec, logger));
        } catch (RejectedExecutionException e) {
            stopUpdating();
            throw new VelveTecClientException(Error.UNEXPECTED, e.getMessage());
        }
    }

    /** One geolocation request; it is the one in progress from its creation on. */
    final class Request implements LocateCallback {
        private final String requestId = UUID.randomUUID().toString();
        private final GCBeaconRecord beaconRecord = new GCBeaconRecord(requestId);
        private final String sessionId = userSessionId;
        private final String user = userId;
        private final JSONObject fields = new JSONObject(customFields);
        private final String reason = geolocationReason;
        private final String phoneNumber = userPhoneNumber;

        Request() {
            current = this;
            locateCallback = this;
        }

        @Override
        public GCBeaconRecord getBeaconRecord() {
            return beaconRecord;
        }

        /** The steps after the licence: config, collection, submit and result. */
        void locate(LicenseInfo licence, RiskSentryCodec codec, ILogger logger) {
            try {
                // the app's package names the integrating app to the config server and in the request
                String akey = context.getPackageName();
                ConfigService service = new ConfigService(codec, licence.kdfVersion, licence.publicKey,
                        licence.configTimeoutSeconds * 1000, licence.configRetries);
                TokenRefresher tokens = new TokenRefresher(new URL(new URL(licence.configUrl), "token").toString(),
                        licence.jwt);
                RemoteConfig[] config = new RemoteConfig[1];
                VelveTecException[] configError = new VelveTecException[1];
                long start = System.currentTimeMillis();
                try {
                    new RiskSentryConfigProviderImpl(service, tokens, configState,
                            new ConfigDecryptor(codec), logger).requestConfig(VERSION, 0, 0, akey, VERSION, "android", akey,
                            licence.configUrl, false, new ConfigResultCallback() {
                                @Override
                                public void onSuccess(RemoteConfig remoteConfig) {
                                    config[0] = remoteConfig;
                                }

                                @Override
                                public void onError(VelveTecException error) {
                                    configError[0] = error;
                                }
                            });
                } finally {
                    timingRecorder.record(TimedOperation.CONFIG_FETCH, start, System.currentTimeMillis());
                }
                if (config[0] == null) {
                    throw configError[0];
                }

                Set<LocationServiceType> disabled = disabledLocationServices();
                if (!disabled.isEmpty()) {
                    toListener(false, listener -> listener.onLocationServicesDisabled(disabled));
                }

                Data data = new Data(logger, codec, dataCache, new ProtoConverters(Map.of(DataType.PUBLIC_IP,
                        new PublicIpDataSerializer(new FeatureConfig(true), logger))), timingRecorder);
                Pair<RiskSentry.RiskSentryStreamRequest, SecretKey> submit = data.prepareRequest(
                        new SubmitConfig(licence.kdfVersion, licence.publicKey), config[0], sessionId, requestId, user,
                        akey, licence.configUrl);
                RiskSentry.RiskSentryStreamResponse reply;
                start = System.currentTimeMillis();
                try {
                    reply = send(submit.first);
                } finally {
                    timingRecorder.record(TimedOperation.SUBMISSION, start, System.currentTimeMillis());
                }
                RiskSentryResult result = data.parseResponse(reply, submit.second);
                data.markSubmitted();
                if (result.shouldReloadConfig()) {
                    configState.clear();
                }
                if (result.isSuspicious()) {
                    post(false, () -> {
                        VelvetecClientTrackActivityListener listener = trackActivityListener;
                        if (listener != null) {
                            listener.onTrackActivity();
                        }
                    });
                }
                toListener(true, listener -> listener.onGeolocationAvailable(result.getSolution()));
            } catch (IOException e) {
                fail(Error.SERVER_COMMUNICATION, e.getMessage());
            } catch (Exception e) {
                fail(e instanceof VelveTecException ? Error.SERVER_COMMUNICATION : Error.UNEXPECTED, e.getMessage());
            }
        }

        private Set<LocationServiceType> disabledLocationServices() {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Set<LocationServiceType> disabled = EnumSet.noneOf(LocationServiceType.class);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                disabled.add(LocationServiceType.GPS);
            }
            if (!manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                disabled.add(LocationServiceType.NETWORK);
            }
            return disabled;
        }

        /** Posts the encrypted request with the custom fields to the geolocation server; its reply. */
        private RiskSentry.RiskSentryStreamResponse send(RiskSentry.RiskSentryStreamRequest request) throws Exception {
            String body = new JSONObject().put("request", Base64.encodeToString(request.toByteArray(), Base64.NO_WRAP))
                    .put("reason", reason).put("phone-number", phoneNumber).put("custom-fields", fields).toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(GEOLOCATION_URL_SETTING)
                    + "/geolocation").openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Geolocation server answered " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    return RiskSentry.RiskSentryStreamResponse.parseFrom(in.readAllBytes());
                }
            } finally {
                connection.disconnect();
            }
        }

        void fail(Error error, String message) {
            toListener(true, listener -> listener.onGeolocationFailed(error, message));
        }

        /** Runs a callback on the main thread while this request is in progress. */
        private void post(boolean last, Runnable callback) {
            mainHandler.post(() -> {
                if (current != this) {
                    return;
                }
                if (last) {
                    stopUpdating();
                }
                callback.run();
            });
        }

        private void toListener(boolean last, Consumer<VelveTecClientListener> callback) {
            post(last, () -> {
                VelveTecClientListener listener = eventListener;
                if (listener != null) {
                    callback.accept(listener);
                }
            });
        }
    }
}
