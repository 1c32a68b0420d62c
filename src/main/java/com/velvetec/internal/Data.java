/*
 * Assembles one inner request per submission from cached device and network data, encrypts it with
 * the server's public key and wraps it in a stream request; a later call decrypts the server's
 * reply. prepareRequest drives buildInnerRequest. That method sets identifiers, a timestamp
 * fetched by reflection and a decoded solution string. It then takes each category in the remote
 * config whose interval has elapsed and reads that category's data types from the cache through
 * the converters. The categories chosen in the latest build are held in submittedCategories.
 * markSubmitted copies them into lastSubmitTimes, so it belongs after a successful submit and
 * before the next prepareRequest. When a single data type fails to read, an empty proto takes its
 * place and the build carries on.
 */
package com.velvetec.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Pair;
import android.view.ViewConfiguration;

import com.velvetec.interfaces.ILogger;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitRequest;
import com.google.android.gms.common.util.CollectionUtils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;

/**
 * Builds encrypted Risk Sentry submit requests and decrypts their responses.
 *
 * <p>Key responsibilities:
 * <ul>
 *   <li>For each category that is due, read the configured data types from the
 *       cache and assemble them into a single {@code RiskSentryInnerRequest}.
 *   <li>Encrypt the inner request and wrap it in a {@code RiskSentryStreamRequest}.
 *   <li>Return the encrypted request and the key for the submit response.
 *   <li>Decrypt the submit response.
 * </ul>
 */
public final class Data {
    private final ILogger logger;
    /**
     * Codec used for both directions: it encrypts the outgoing inner request and decodes the
     * submit response.
     */
    private final RiskSentryCodec crypto;
    private final DataCache cache;
    private final ProtoConverters converters;
    private final TimingRecorder timingRecorder;

    /**
     * Wall-clock time in milliseconds of the last submit marked for each category; isDue reads it
     * and markSubmitted writes it.
     */
    private final ConcurrentHashMap<DataCategory, Long> lastSubmitTimes = new ConcurrentHashMap<>();
    /**
     * Replaced as a whole by each build and never changed after assignment, so markSubmitted
     * iterates a stable set; it holds only the categories of the most recent build.
     */
    private volatile Set<DataCategory> submittedCategories = new HashSet<>();

    /**
     * Stores the collaborators as given; none is checked for null here.
     */
    public Data(
            ILogger logger,
            RiskSentryCodec encryptionManager,
            DataCache cacheManager,
            ProtoConverters converters,
            TimingRecorder timingRecorder) {
        this.logger = logger;
        this.crypto = encryptionManager;
        this.cache = cacheManager;
        this.converters = converters;
        this.timingRecorder = timingRecorder;
    }

    /**
     * Build a complete Risk Sentry submit payload.
     *
     * @param remoteConfig remote configuration that decides which categories are collected
     * @return Pair of encrypted submit request and submit response key.
     * @throws Exception On failure
     */
    public final Pair<RiskSentry.RiskSentryStreamRequest, SecretKey> prepareRequest(
            SubmitConfig config,
            RemoteConfig remoteConfig,
            String sessionId,
            String reqId,
            String userId,
            String akey,
            String configUrl
    ) throws Exception {
            // Steps run in a fixed order: build the plaintext proto, get a key bundle for the
            // configured algorithm version, encrypt with that bundle and the server public key,
            // then copy the ciphertext fields into the stream request.
            try {
                // Building the inner request already replaces submittedCategories, even if
                // encryption below then fails.
                var inner = buildInnerRequest(
                    remoteConfig,
                    sessionId,
                    reqId,
                    userId,
                    akey,
                    configUrl
            );

            var keyBundle = crypto.keyBundleForSubmit(config.getAlgorithmVersion());
            var encrypted = crypto.encryptSubmit(
                    inner.toByteArray(),
                    keyBundle,
                    config.getPublicKey()
            );

            var streamRequest = RiskSentry.RiskSentryStreamRequest.newBuilder()
                    .setEncReq(encrypted.getCiphertext())
                    .setAlgoVer(config.getAlgorithmVersion())
                    .setNonce(encrypted.getNonce())
                    .setPubkeyMd5(encrypted.getPublicKeyMd5())
                    .setEncRs(encrypted.getEncryptedResponseKey())
                    .setTag(encrypted.getTag())
                    .build();

            // The key from the same bundle used to encrypt is returned; parseResponse needs it to
            // decrypt the reply to this exact request.
            return new Pair<>(streamRequest, keyBundle.getKey());
        } catch (Exception e) {
            // A VelveTecException passes through unchanged to keep its own error code. Anything
            // else, including exceptions rethrown from the reflective timestamp lookup, becomes
            // SUBMIT_BUILD_REQUEST_FAILED.
            throw (e instanceof VelveTecException) ? (VelveTecException) e :
                    new VelveTecException(ErrorCode.SUBMIT_BUILD_REQUEST_FAILED, "Prepare request failed.", e);
        }
    }

    /**
     * Collect all data required for this submission and pack into a single
     * RiskSentrySubmitRequest.RiskSentryInnerRequest.
     */
    private RiskSentrySubmitRequest.RiskSentryInnerRequest buildInnerRequest(
            RemoteConfig remoteConfig,
            String sessionId,
            String reqId,
            String userId,
            String akey,
            String configUrl
    ) {
        // Only userId is mapped from null to the empty string; a null in the other string
        // arguments reaches the protobuf setters, and the resulting exception ends up as
        // SUBMIT_BUILD_REQUEST_FAILED in prepareRequest.
        var builder = RiskSentrySubmitRequest.RiskSentryInnerRequest.newBuilder()
                .setSessionId(sessionId)
                .setReqId(reqId)
                .setAkey(akey)
                .setUserId(userId == null ? "" : userId)
                .setConfigUrl(configUrl)
                .setConfigVersion(remoteConfig.getVersion());

        // The timestamp comes from a static method that is looked up by reflection and cached.
        long timestamp;
        try {
            // The resolved Method is cached under a fixed integer key, so the class lookup runs
            // only on the first build or after the cache loses the entry.
            Object method = ReflectionCache.cache.get(111863415);
            if (method == null) {
                // On a cache miss the class-resolution arguments are computed from
                // ViewConfiguration and Color values at call time.
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                method = ((Class<?>) ReflectionCache.resolveClass(
                        14968 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        (char) (Color.argb(0, 0, 0, 0) + 15528),
                        38 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)))
                        .getMethod("setViewTranslationCallback", (Class<?>[]) null);
                ReflectionCache.cache.put(111863415, method);
            }
            // Invoked as a static method with no arguments; the boxed result is unboxed, so a null
            // return throws inside this try and is rethrown like any other failure.
            timestamp = (Long) ((Method) method).invoke(null, (Object[]) null);
        } catch (Throwable e) {
            // When the invoked method itself throws, reflection wraps its exception; the cause is
            // rethrown instead, so callers see the method's own exception rather than the wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            // Lookup failures with no cause, such as a missing class or method, are rethrown as
            // they are.
            throw sneakyThrow(e);
        }
        builder.setTimestamp(timestamp);

        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        float origin = PointF.length(0.0F, 0.0F);
        Object[] decoded = new Object[1];
        // The decoded text is written into decoded[0], which serves as an output slot.
        decodeString(
                (short) (Color.rgb(0, 0, 0) + 16777216),
                -799138010 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (byte) (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1),
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 29,
                1146687330 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                decoded);
        // Interning makes repeated builds share one String instance for the same decoded text.
        builder.setSolution(((String) decoded[0]).intern());

        Map<DataCategory, List<DataType>> latencies = remoteConfig.getLatencyDataTypes();
        Map<DataCategory, Long> frequency = remoteConfig.getFrequencies();
        Set<DataCategory> chosen = new HashSet<>();

        // With no latency map no category is chosen, so submittedCategories becomes empty and
        // markSubmitted will stamp nothing.
        if (latencies != null) {
            for (DataCategory category : latencies.keySet()) {
                // Categories whose interval has not elapsed are skipped entirely and are not added
                // to the chosen set, so their timestamps stay unchanged.
                if (!isDue(category, frequency)) {
                    continue;
                }
                chosen.add(category);
                List<DataType> dataTypes = latencies.get(category);

                switch (category) {
                    // General info is read whatever data types are listed for this category; only
                    // the due check gates it.
                    case GENERAL_INFO:
                        RiskSentrySubmitRequest.RiskSentryInnerRequest.GeneralInfo generalInfo = (RiskSentrySubmitRequest.RiskSentryInnerRequest.GeneralInfo) readData(
                            DataType.GENERAL_DATA,
                            GeneralDataModel.class);
                        if (generalInfo != null) {
                            builder.setGeneralInfo(generalInfo);
                        }
                        break;

                    case LATENCY_INFO:
                        // The whole data-type list is passed on; buildLatencyData returns null for
                        // an empty or missing list, which leaves the field unset.
                        RiskSentrySubmitRequest.RiskSentryInnerRequest.LatencyData latencyData = buildLatencyData(
                                dataTypes);
                        if (latencyData != null) {
                            builder.setLatencyData(latencyData);
                        }
                        break;

                    case WIFI_APS:
                        // Read only when this category's list contains WIFI_APS; otherwise null
                        // and the field stays unset.
                        RiskSentrySubmitRequest.RiskSentryInnerRequest.WifiApsData wifiScan = (RiskSentrySubmitRequest.RiskSentryInnerRequest.WifiApsData) readIfRequested(
                            dataTypes,
                            DataType.WIFI_APS,
                            WifiApsModel.class
                        );
                        if (wifiScan != null) {
                            builder.setWifiApsData(wifiScan);
                        }
                        break;

                    case CONNECTED_WIFI:
                        RiskSentrySubmitRequest.RiskSentryInnerRequest.ConnectedWifiData connectedWifi = (RiskSentrySubmitRequest.RiskSentryInnerRequest.ConnectedWifiData) readIfRequested(
                            dataTypes,
                            DataType.CONNECTED_WIFI,
                            ConnectedWifiModel.class
                        );
                        if (connectedWifi != null) {
                            builder.setConnectedWifiData(connectedWifi);
                        }
                        break;

                    default:
                        this.logger.log(ILogger.Level.WARNING, false, "Unknown category: " + category);
                        break;
                }
            }
        }

        // Published after the loop, so a concurrent markSubmitted sees either the previous set or
        // this whole one.
        submittedCategories = chosen;
        logger.log(ILogger.Level.INFO, false, "Submitting categories: " + submittedCategories);

        // Metrics are attached only behind this remote flag; without it the rsMetric field is left
        // unset.
        if (remoteConfig.isFlagEnabled(RiskSentryFlags.android_risk_sentry_219_collect_metric_enabled_bool)) {
            builder.setRsMetric(buildRsMetric());
        }

        return builder.build();
    }

    /**
     * Build RsMetricData proto from collected metrics. Returns empty proto if
     * metric collection fails.
     */
    private RiskSentrySubmitRequest.RiskSentryInnerRequest.RsMetricData buildRsMetric() {
        // Any exception discards the partly filled builder and yields the empty default message,
        // so metric problems never fail the submission.
        try {
            var builder = RiskSentrySubmitRequest.RiskSentryInnerRequest.RsMetricData.newBuilder();
            fillLicenseMetrics(builder);
            fillConfigMetrics(builder);
            fillSubmissionMetrics(builder);
            return builder.build();
        } catch (Exception e) {
            logger.logError(e, false, "Failed to build RS metric proto. Details: {0}", e.getMessage());
            return RiskSentrySubmitRequest.RiskSentryInnerRequest.RsMetricData.getDefaultInstance();
        }
    }

    /**
     * A missing timing record leaves both license fields unset; a record whose start is 0
     * contributes only its sequence number.
     */
    private void fillLicenseMetrics(RiskSentrySubmitRequest.RiskSentryInnerRequest.RsMetricData.Builder builder) {
        TimingRecord timing = copyTiming(TimedOperation.LICENSE_FETCH);
        if (timing == null) return;

        if (timing.start != 0L) {
            builder.setLicenseMetrics(toCommonFields(timing));
        }
        // Set whenever a record exists, even if its timing fields were skipped.
        builder.setLicenseFetchSeq(timing.sequence);
    }

    private void fillConfigMetrics(RiskSentrySubmitRequest.RiskSentryInnerRequest.RsMetricData.Builder builder) {
        TimingRecord timing = copyTiming(TimedOperation.CONFIG_FETCH);
        if (timing == null) return;

        // Same rule as the license metrics: the timing fields require a non-zero start.
        if (timing.start != 0L) {
            builder.setConfigMetrics(toCommonFields(timing));
        }
        builder.setConfigFetchSeq(timing.sequence);
    }

    private void fillSubmissionMetrics(RiskSentrySubmitRequest.RiskSentryInnerRequest.RsMetricData.Builder builder) {
        var timing = copyTiming(TimedOperation.SUBMISSION);
        if (timing == null) return;

        // Same rule again for the submission timing.
        if (timing.start != 0L) {
            builder.setSubmissionMetrics(toCommonFields(timing));
        }
        builder.setSubmissionSeq(timing.sequence);
    }

    /**
     * Duration is end minus start, capped so it fits an int; for example start 0 and end
     * 3,000,000,000 gives 2,147,483,647. A negative difference is not raised to zero, and a
     * negative value that does not fit in an int wraps when cast.
     */
    private static RiskSentrySubmitRequest.RiskSentryInnerRequest.CommonFields toCommonFields(
            TimingRecord timing
    ) {
        return RiskSentrySubmitRequest.RiskSentryInnerRequest.CommonFields.newBuilder()
                .setStart(timing.start)
                .setEnd(timing.end)
                .setDuration((int) Math.min(
                                timing.end - timing.start,
                                (long)Integer.MAX_VALUE)
                )
                .build();
    }

    /**
     * The recorder's record is not handed to the proto builders directly; a new TimingRecord is
     * built from it with the copying constructor, and null passes through when nothing was
     * recorded.
     */
    private TimingRecord copyTiming(TimedOperation operation) {
        TimingRecord timing = timingRecorder.getTiming(operation);
        if (timing == null) return null;
        return new TimingRecord(timing);
    }

    /**
     * Determine if a category is due for submission based on its usage
     * parameters and last submission timestamp.
     */
    private boolean isDue(DataCategory category, Map<DataCategory, Long> frequency) {
        // Missing frequency config, a missing entry or a frequency of 0 all make the category due
        // on every build.
        if (frequency == null) {
            return true;
        }
        Long freq = frequency.get(category);
        if (freq == null || freq == 0) {
            return true;
        }
        Long last = lastSubmitTimes.get(category);
        // A category never marked as submitted is always due.
        if (last == null) {
            return true;
        }
        // Frequency is compared in whole seconds after integer division: with freq 300, an elapsed
        // 299,999 ms gives 299 and is not due, while 300,000 ms gives 300 and is due.
        return ((System.currentTimeMillis() - last) / 1000L) >= freq;
    }

    /**
     * Parse and decrypt submit-response from server.
     *
     * @param response RiskSentryStreamResponse containing encrypted
     *                 RiskSentrySubmitResponse
     * @param responseKey Response key obtained from
     *                 {@link #prepareRequest(SubmitConfig, RemoteConfig, String, String, String, String, String)}
     * @return The decrypted submit result
     * @throws Exception On failure
     */
    public final RiskSentryResult parseResponse(
            RiskSentry.RiskSentryStreamResponse response,
            SecretKey responseKey
    ) throws Exception {
        // The key must be the one returned with the request this response answers; decryption is
        // left entirely to the codec.
        return crypto.decodeSubmit(response, responseKey);
    }

    /**
     * Every category from the latest build gets the same timestamp; calling twice just moves it
     * forward, and calling before any build stamps nothing.
     */
    public final void markSubmitted() {
        long now = System.currentTimeMillis();
        for (DataCategory category : submittedCategories) {
            lastSubmitTimes.put(category, now);
        }
        logger.log(ILogger.Level.INFO, false, "Updated submission timestamps for categories: " + submittedCategories);
    }

    private RiskSentrySubmitRequest.RiskSentryInnerRequest.LatencyData buildLatencyData(List<DataType> dataTypes) {
        // Null here tells buildInnerRequest to leave latency data unset, which differs from the
        // empty default returned on failure below.
        if (dataTypes == null || dataTypes.isEmpty()) {
            return null;
        }

        try {
            var builder = RiskSentrySubmitRequest.RiskSentryInnerRequest.LatencyData.newBuilder();
            // A data type listed twice is read twice; singular fields are overwritten, but the
            // locations added for LAST_KNOWN_LOCATION are appended again.
            for (var dataType : dataTypes) {
                switch (dataType) {
                    case HTTP_METRICS -> {
                        RiskSentrySubmitRequest.RiskSentryInnerRequest.HttpMetrics httpMetrics = (RiskSentrySubmitRequest.RiskSentryInnerRequest.HttpMetrics) readData(
                            DataType.HTTP_METRICS,
                            HttpMetricsModel.class
                        );
                        if (httpMetrics != null) {
                            builder.setHttpMetrics(httpMetrics);
                        }
                    }
                    case WEB_SOCKET -> {
                        RiskSentrySubmitRequest.RiskSentryInnerRequest.WebSocketMetrics websocket = (RiskSentrySubmitRequest.RiskSentryInnerRequest.WebSocketMetrics) readData(
                            DataType.WEB_SOCKET,
                            WebSocketModel.class
                        );
                        if (websocket != null) {
                            builder.setWebSocketMetrics(websocket);
                        }
                    }
                    case PING -> {
                        RiskSentrySubmitRequest.RiskSentryInnerRequest.PingMetrics ping = (RiskSentrySubmitRequest.RiskSentryInnerRequest.PingMetrics) readData(
                            DataType.PING,
                            PingModel.class
                        );
                        if (ping != null) {
                            builder.setPingMetrics(ping);
                        }
                    }
                    case PUBLIC_IP -> {
                        RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics stun = (RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics) readData(
                            DataType.PUBLIC_IP,
                            PublicIpData.class
                        );
                        if (stun != null) {
                            builder.setStunMetrics(stun);
                        }
                    }
                    case LAST_KNOWN_LOCATION -> {
                        // readData returns a list here, and the empty list on failure;
                        // CollectionUtils.isEmpty treats null and empty alike, so nothing is added
                        // in either case.
                        List locations = (List) readData(
                                    DataType.LAST_KNOWN_LOCATION,
                                    LocationModel.class);
                        if (!CollectionUtils.isEmpty(locations)) {
                            builder.addAllLocations(locations);
                        }
                    }
                    case DEVICE_CONNECTION_TYPE -> {
                        RiskSentrySubmitRequest.RiskSentryInnerRequest.DeviceConnectionType connectionType = (RiskSentrySubmitRequest.RiskSentryInnerRequest.DeviceConnectionType) readData(
                            DataType.DEVICE_CONNECTION_TYPE,
                            ConnectionTypeResult.class
                        );
                        if (connectionType != null) {
                            builder.setDeviceConnectionType(connectionType);
                        }
                    }
                    default -> {
                        this.logger.log(ILogger.Level.WARNING, false, "Unknown data type in latency config: " + dataType.getConfigKey());
                    }
                }
            }

            // Failures inside single readData calls are absorbed there, so this catch only handles
            // exceptions raised elsewhere in the loop, such as from defaultFor.
            return builder.build();
        } catch (Exception e) {
            logger.logError(e, false, "Failed to build LatencyData. Details: {0}", e.getMessage());
            // Unlike the null returned for an empty list, this non-null empty message is still set
            // on the request by the caller.
            return RiskSentrySubmitRequest.RiskSentryInnerRequest.LatencyData.getDefaultInstance();
        }
    }

    private <T extends Clock, R> R readIfRequested(List<DataType> latencyDataTypes, DataType dataType, Class<T> modelClass) {
        // A null list means no data type was asked for, and the caller leaves its field unset.
        if (latencyDataTypes == null) return null;

        return latencyDataTypes.contains(dataType) ? readData(dataType, modelClass) : null;
    }

    /**
     * The cached model is fetched by type and class, then the converter registered for the same
     * data type turns it into its proto form; R is an unchecked cast that the caller fixes by
     * casting again.
     */
    private <T extends Clock, R> R readData(DataType dataType, Class<T> modelClass) {
        try {
            Clock data = cache.get(dataType, modelClass);
            return (R) converters.forType(dataType).serialize(data);
        } catch (Exception e) {
            logger.logError(e, false, "Failed to get {0} from cache.", modelClass.getSimpleName());
            // On failure the empty default for the type is returned, so the caller still sets a
            // present but empty field; a type with no default makes defaultFor throw out of this
            // catch.
            return (R) defaultFor(dataType);
        }
    }

    /**
     * Each case returns the value a successful read would produce for that type: a default proto,
     * or an empty list for locations.
     */
    private static Object defaultFor(DataType dataType) {
        return switch (dataType) {
            case GENERAL_DATA -> RiskSentrySubmitRequest.RiskSentryInnerRequest.GeneralInfo.getDefaultInstance();
            case WIFI_APS -> RiskSentrySubmitRequest.RiskSentryInnerRequest.WifiApsData.getDefaultInstance();
            case CONNECTED_WIFI -> RiskSentrySubmitRequest.RiskSentryInnerRequest.ConnectedWifiData.getDefaultInstance();
            case LAST_KNOWN_LOCATION -> Collections.emptyList();
            case DEVICE_CONNECTION_TYPE -> RiskSentrySubmitRequest.RiskSentryInnerRequest.DeviceConnectionType.getDefaultInstance();
            case HTTP_METRICS -> RiskSentrySubmitRequest.RiskSentryInnerRequest.HttpMetrics.getDefaultInstance();
            case WEB_SOCKET -> RiskSentrySubmitRequest.RiskSentryInnerRequest.WebSocketMetrics.getDefaultInstance();
            case PING -> RiskSentrySubmitRequest.RiskSentryInnerRequest.PingMetrics.getDefaultInstance();
            case PUBLIC_IP -> RiskSentrySubmitRequest.RiskSentryInnerRequest.StunMetrics.getDefaultInstance();
            default -> throw new IllegalArgumentException("Unsupported DataType: " + dataType);
        };
    }

    private static final long MASK = 0x750a883d954048d6L;

    private static short[] shortTable;
    private static byte[] byteTable =
    new byte[] {(byte) 45, (byte) 44, (byte) 43, (byte) -40, (byte) 32, (byte) -37, (byte) -42};
    private static int keyB = 786872361;
    private static int keyA = -1790949131;
    private static int keyC = -1159616500;

    // Decodes an obfuscated string from the tables above into out[0].
    private static void decodeString(short shift, int offset, byte xorMask, int lengthSeed, int firstCharSeed, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder result = new StringBuilder();
        // A computed length of -1 means the real length is stored in the table instead of passed
        // in.
        int length = lengthSeed + (int) (keyA ^ MASK);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }

        if (lengthFromTable != 0) {
            byte[] table = byteTable;
            if (table != null) {
                int size = table.length;
                byte[] copy = new byte[size];
                for (int j = 0; j < size; j++) {
                    // Each table byte is unmasked with the low byte of MASK, since the cast to
                    // byte keeps only the last eight bits of the XOR.
                    copy[j] = (byte) (table[j] ^ MASK);
                }
                table = copy;
            }

            if (table != null) {
                // The stored length sits at a position found from offset plus a base derived from
                // the keys.
                length = (byte) ((byte) (byteTable[(int) (keyC ^ MASK) + offset] ^ MASK) + (int) (keyA ^ MASK));
            } else {
                length = (short) ((short) (shortTable[(int) (keyC ^ MASK) + offset] ^ MASK) + (int) (keyA ^ MASK));
            }
        }

        // A length of zero or less yields the empty string.
        if (length > 0) {
            // Reading starts at the end of this string's run in the table and moves down one entry
            // per character; when the length came from the table, the extra one steps past that
            // length entry.
            state.index = offset + length - 2 + (int) (keyC ^ MASK) + lengthFromTable;
            state.current = (char) (firstCharSeed + (int) (keyB ^ MASK));
            result.append(state.current);
            state.previous = state.current;

            byte[] table = byteTable;
            if (table != null) {
                int size = table.length;
                byte[] copy = new byte[size];
                for (int j = 0; j < size; j++) {
                    copy[j] = (byte) (table[j] ^ MASK);
                }
                table = copy;
            }
            // Selects which table the loop reads; the byte table is used whenever it exists.
            int useByteTable = table != null ? 1 : 0;

            state.count = 1;
            while (state.count < length) {
                if (useByteTable != 0) {
                    byte value = (byte) (byteTable[state.index--] ^ MASK);
                    // The char cast keeps the sum within 16 bits, so a step can wrap around to the
                    // other end of the character range.
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ xorMask));
                } else {
                    short value = (short) (shortTable[state.index--] ^ MASK);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ xorMask));
                }
                result.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }

        // Even an empty result is stored, so out[0] is never left null for the caller.
        out[0] = result.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
