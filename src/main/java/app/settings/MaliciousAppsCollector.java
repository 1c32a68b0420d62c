/*
 * Computes a small bit set of device risk signals and writes it into the shared result map.
 * collect, only while collectionState is still 0, ORs together bit 1 when LocaleProvider finds an
 * indicator, bit 2 for emulator signs, and bit 4 when shouldReport sees a changed hash. putResults
 * then stores the value as decimal text. shouldReport keeps one hash per key in the
 * PreferenceStore, saving it the first time a value is seen, and compares later values against it.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.nio.charset.Charset;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class MaliciousAppsCollector extends Collector
{

    static {
        // Labels are built once at class load; the Constants seeds are read at that moment, so
        // later changes to them do not alter these strings.
        MaliciousAppsCollector.valueLabel
                = ixQfce.plfNpX("", 752);
        MaliciousAppsCollector.closingLabel
                = ixQfce.uKjjiz("", 158);
        MaliciousAppsCollector.separatorLabel
                = ixQfce.aAAPza("", 194);

        int seed = Constants.stringSeed;
        MaliciousAppsCollector.flagLabel
                = ixQfce.aBkdtz("", (seed & 0xffff) ^ 0xa8a2);
        MaliciousAppsCollector.prefixLabel
                = ixQfce.plfNpX("", 769);
        MaliciousAppsCollector.middleLabel
                = ixQfce.uKjjiz("", 176);
        MaliciousAppsCollector.secondaryLabel
                = ixQfce.aAAPza("", 204);
        MaliciousAppsCollector.checkLabel
                = ixQfce.aBkdtz("", (Constants.lookupSeed & 0xffff) ^ 0x4561);
        MaliciousAppsCollector.primaryLabel
                = ixQfce.plfNpX("", 0);
        MaliciousAppsCollector.emptyValueLabel
                = ixQfce.uKjjiz("", 195);
        MaliciousAppsCollector.fallbackLabel
                = ixQfce.aAAPza("", 241);
        MaliciousAppsCollector.summaryPrefix
                = ixQfce.aBkdtz("", 113);
    }


    /**
     * Bit 4 of collectionState, set when either hash comparison reports a change; both checks
     * share it, so the state's maximum is 1 | 2 | 4 = 7.
     */
    private static final int minAppProvider = 4;

    private static final int flagEmulator = 2;

    private static final int flagRoot = 1;

    @Nullable
    private final PreferenceStore config;

    /**
     * Bit set of found signals; 0 means nothing found yet, which lets collect run again and makes
     * putResults write nothing.
     */
    int collectionState;


    private static String logTag = AgentLog.tagOf(MaliciousAppsCollector.class);

    static String emptyValueLabel;

    static String fallbackLabel;

    static String secondaryLabel;

    static String middleLabel;

    static String prefixLabel;

    static String checkLabel;

    static String primaryLabel;

    static String summaryPrefix;

    static String flagLabel;

    static String separatorLabel;

    static String closingLabel;

    static String valueLabel;


    MaliciousAppsCollector(long timeoutMs, boolean enabled, PreferenceStore config)
    {
        super(timeoutMs, enabled);
        this.config = config;
    }


    /**
     * Starts from 0 and ORs in one bit per signal found. For example, a found indicator plus an
     * emulator sign gives 1 | 2 = 3.
     */
    private int computeFlags(@Nonnull SessionInfo info, String hashedAdvertisingId, String hashedAppCheck)
    {

        int flags = 0;

        String indicator = LocaleProvider.findIndicator();
        if (null != indicator) {
            AgentLog.NoOpLog.debug(logTag, secondaryLabel.intern() + indicator);
            flags |= flagRoot;
        }

        // The emulator bit is set only when FileHasher is not loaded and also reports an emulator.
        if (!FileHasher.getInstance().isLoaded() && FileHasher.getInstance().isEmulatorDetected())
            flags |= flagEmulator;

        // The advertising ID is checked non-strictly with no received value, so only a change
        // against the stored hash sets the bit.
        if (StringUtil.isValid(hashedAdvertisingId) && shouldReport(
                checkLabel.intern(), hashedAdvertisingId, null, false))
            flags |= minAppProvider;

        // The session token is checked strictly against the secure setting from DeviceIdResolver,
        // so a mismatch with either that value or the stored hash sets the bit.
        if (shouldReport(
                primaryLabel.intern(), hashedAppCheck, DeviceIdResolver.readSecureSetting(info), true))
            flags |= minAppProvider;

        return flags;
    }

    @Override
    CollectorType getCollectorType()
    {
        return CollectorType.COLLECTOR_TYPE_MALICIOUS_APPS;
    }

    @Override
    void collect(Constants constants, Map<String, String> values) throws InterruptedException
    {
        if (null == constants.getRequest())
            return;

        /* check if the collection data map is there */
        if (null == constants.getProfilingManager() || null == values || 0 != this.collectionState)
            return;

        SessionInfo info = constants.getRequest();

        String hashedAdvertisingID = values.get(DataKey.ADVERTISING_ID
                .value());

        // fill the collection state
        this.collectionState = this.computeFlags(info, hashedAdvertisingID, constants.getSessionToken());

        // A detection by the profiling manager also sets bit 2, on top of the flags just computed.
        if (constants.getProfilingManager().isDetected())
            this.collectionState |= flagEmulator;
    }

    @Override
    void putResults(Map<String, String> values)
    {
        /* check if the collection data map is there */
        if (null == values || 0 == this.collectionState)
            return;

        // Writes the bit set as decimal, for example "5" for bits 1 and 4.
        values.put(DataKey.MALICIOUS_APP_STATUS.value(),
                String.valueOf((this.collectionState)));
    }


    /**
     * Returns false with no PreferenceStore. Empty inputs become "" rather than being hashed, so
     * absent values compare as empty strings.
     */
    boolean shouldReport(@Nonnull String key, @Nullable String initialHash, @Nullable String receivedHash, boolean isStrictCheck)
    {

        if (null == this.config)
            return false;

        String hashedValue;
        String hashedReceived;

        if (!StringUtil.isEmpty(initialHash))
            hashedValue = StringUtil.hash(initialHash.getBytes(Charset.defaultCharset()));
        else
            hashedValue = "";

        if (StringUtil.isEmpty(receivedHash)) {
            hashedReceived = "";
        } else {
            hashedReceived = StringUtil.hash(receivedHash.getBytes(Charset.defaultCharset()));
        }

        StringBuilder builder;
        String rcfReceivedHash = this.config.getString(key);
        // Saves the current hash when nothing is stored yet and there is a value, or when the
        // stored text equals the raw initialHash ignoring case.
        if ((StringUtil.isEmpty(rcfReceivedHash) && StringUtil.isNotEmpty(hashedValue))
                || (initialHash != null && initialHash.equalsIgnoreCase(rcfReceivedHash))) {
            builder = new StringBuilder();

            builder.append(StringUtil.isEmpty(rcfReceivedHash) ? emptyValueLabel.intern() : fallbackLabel.intern());
            builder.append(middleLabel.intern());
            builder.append(key);
            builder.append(closingLabel.intern());
            AgentLog.NoOpLog.verbose(logTag, builder.toString());

            this.config.putString(key, hashedValue);

            /* continue with the hash that was just stored */
            rcfReceivedHash = hashedValue;
        }

        /* log the final data */
        builder = new StringBuilder();
        builder.append(summaryPrefix.intern())
               .append(key)
               .append(separatorLabel.intern())
               .append(rcfReceivedHash)
               .append(valueLabel.intern())
               .append(initialHash)
               .append(prefixLabel.intern())
               .append(receivedHash)
               .append(flagLabel.intern())
               .append(isStrictCheck);

        AgentLog.NoOpLog.verbose(logTag, builder.toString());

        // report when the current hash differs from the stored or received one
        if (StringUtil.isEmpty(hashedValue)) {
            return (isStrictCheck && StringUtil.isNotEmpty(hashedReceived))
                    || StringUtil.isNotEmpty(rcfReceivedHash);
        } else {
            return (isStrictCheck && !hashedValue.equalsIgnoreCase(hashedReceived))
                    || !hashedValue.equalsIgnoreCase(rcfReceivedHash);
        }
    }
}
