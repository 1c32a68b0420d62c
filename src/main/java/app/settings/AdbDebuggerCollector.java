package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

import javax.annotation.Nonnull;

public class AdbDebuggerCollector extends DataCollector {

    // Collects the developer-enabled status and a bitmask of debugging indicators
    // read from the device settings.

    // Flags combined into the debug detection bitmask
    private static final int RESULT_UNAVAILABLE = -1;
    private static final int FLAG_NONE = 0x0000;
    private static final int FLAG_ENABLED = 0x0001;
    private static final int FLAG_STRING_MATCH = 0x0002;
    private static final int FLAG_NAME_MISSING = 0x0004;

    private static String cachedSecureValue = null;
    private static String cachedGlobalValue = null;
    private static String cachedAdbValue = null;

    // Setting keys, built in initSettingKeys
    static String secureSettingKey;
    static String globalSettingKey;
    static String adbSettingKey;

    static {
        initSettingKeys(false);
    }

    private String adbEnabledValue;
    private int detectionBitmask;

    /**
     * @param timeoutMs            passed on to the superclass
     * @param enabled              passed on to the superclass
     */
    AdbDebuggerCollector(long timeoutMs, boolean enabled) {
        super(timeoutMs, enabled);
        detectionBitmask = FLAG_NONE;
    }

    /**
     * Builds the setting keys from the seeds held by Constants.
     * @param ignored not used
     */
    static void initSettingKeys(boolean ignored)
    {
        int secureSeed = Constants.secureKeySeed & 0xffff;
        secureSettingKey = ixQfce.uKjjiz("", secureSeed ^ 0xd3f4);

        int globalSeed = Constants.globalKeySeed & 0xffff;
        globalSettingKey = ixQfce.aAAPza("", globalSeed ^ 0xacef);

        int adbSeed = Constants.adbKeySeed >>> 16;
        adbSettingKey = ixQfce.aBkdtz("",
                adbSeed & 0xffff ^ 0x6b5c);
    }

    /**
     * Reads the setting stored under globalSettingKey.
     *
     * @param requestHolder holder of the application context
     * @return the cached value if one is set and the ADB setting exists, otherwise the setting's value
     */
    static String readGlobalSetting(@Nonnull SessionInfo requestHolder)
    {
        String adbValue = readAdbSetting(requestHolder);
        if (adbValue != null && cachedGlobalValue != null)
        {
            return cachedGlobalValue;
        }

        return BuildInfo.ProbeConfig.getGlobalSetting(requestHolder.context.getContentResolver(), globalSettingKey.intern());
    }

    /**
     * Reads the setting stored under secureSettingKey.
     *
     * @param requestHolder holder of the application context
     * @return the cached value if one is set and the ADB setting exists, otherwise the setting's value
     */
    public static String readSecureSetting(@Nonnull SessionInfo requestHolder)
    {
        String adbValue = readAdbSetting(requestHolder);
        if (adbValue != null && cachedSecureValue != null)
        {
            return cachedSecureValue;
        }

        return BuildInfo.ProbeConfig.getGlobalSetting(requestHolder.context.getContentResolver(), secureSettingKey.intern());
    }


    /**
     * Reads the setting stored under adbSettingKey.
     *
     * @param requestHolder holder of the application context
     * @return the setting's value
     */
    static String readAdbSetting(@Nonnull SessionInfo requestHolder)
    {
        return BuildInfo.ProbeConfig.getGlobalSetting(requestHolder.context.getContentResolver(), adbSettingKey.intern());
    }

    /**
     * @return the collector type of the ADB debugger collector
     */
    @Override
    CollectorType getCollectorType()
    {
        return CollectorType.COLLECTOR_TYPE_ADB_DEBUGGER;
    }

    /**
     * Reads the settings and builds the developer-enabled status and the detection bitmask.
     *
     * @param context source of the application context
     * @param resultMap  not used
     * @throws InterruptedException if interrupted
     */
    @Override
    void collect(Constants context, Map<String, String> resultMap) throws InterruptedException
    {
        if (context == null) {
            detectionBitmask = RESULT_UNAVAILABLE;
            return;
        }

        SessionInfo holder = context.getRequest();
        if (holder == null) {
            detectionBitmask = RESULT_UNAVAILABLE;
            return;
        }
        detectionBitmask = FLAG_NONE;

        adbEnabledValue = readAdbSetting(context.getRequest());
        if (StringUtil.isNotEmpty(adbEnabledValue)) {
            boolean enabled = adbEnabledValue.compareTo("".intern()) == 0;
            adbEnabledValue = String.valueOf(enabled);
            if (enabled) {
                detectionBitmask |= FLAG_ENABLED;
            }
        }

        String secureValue = readSecureSetting(context.getRequest());
        if (StringUtil.isNotEmpty(secureValue)) {
            if (secureValue.compareTo("".intern()) == 0) {
                detectionBitmask |= FLAG_STRING_MATCH;
            }
        }

        String globalValue = readGlobalSetting(context.getRequest());
        if (StringUtil.isNotEmpty(globalValue) && globalValue.compareTo("".intern()) == 0) {
            detectionBitmask |= FLAG_NAME_MISSING;
        }
    }

    /**
     * Stores the collected values in the given map.
     * @param resultMap Map to store result values
     */
    @Override
    void putResults(Map<String, String> resultMap)
    {
        if (adbEnabledValue != null)
        {
            resultMap.put(DeviceInfoKey.DEVICE_DEV_ENABLED_STATUS.value(), adbEnabledValue);
        }

        resultMap.put(DeviceInfoKey.DEBUG_DETECTION_BITMASK.value(),
                String.valueOf(detectionBitmask));
    }

}
