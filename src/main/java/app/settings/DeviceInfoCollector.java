/*
 * Gathers device, OS and app identity values into a parameter map. collect runs only with a
 * non-null context and while no app info is cached. It stores the app info string, logs it,
 * records the process ID and, on Lollipop or later, the parent process ID. putResults writes build
 * fields, language, OS name and config, agent type and version, the cached app info, a combined
 * version-brand string and the process IDs, passing most through StringUtil.sanitize. The static
 * strings come from keyed lookups at class load.
 */
package app.settings;

import android.system.Os;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

class DeviceInfoCollector extends Collector {

    /**
     * Stays 0 until collect runs; putResults still writes it then, as "0".
     */
    private int processId;

    /**
     * Set and reported under the same SDK check, so it is never written on older versions.
     */
    private int parentPid;

    /**
     * {@link String} representation of the particular application info data.
     */
    private String appInfo;

    /**
     * 3304 equals 0xce8, so the guards in initStrings see an XOR of 0 and are skipped.
     */
    public static int phaseAgent = 3304;
    public static int phaseDevice = 9608;

    /**
     * Inserted between the build brand and the manufacturer in the brand value.
     */
    static String brandInfix;
    static String agentVersion;
    static String agentType;
    static String deviceBrandPrefix;
    /**
     * Placed before the app info in the verbose log line written on the first successful collect.
     */
    static String appInfoLogPrefix;

    static {
        initStrings(false);
    }

    /**
     * Only the agent type key depends on a seed: the lower 16 bits of agentTypeSeed XORed with
     * 0x4226. The other lookups use fixed keys, and the boolean argument is not read.
     */
    static void initStrings(boolean ignored){
        brandInfix = ixQfce.plfNpX("", 55);
        agentVersion = ixQfce.uKjjiz("", 450);
        int typeKey = Constants.agentTypeSeed & 0xffff;
        // Guard branches below are only taken when the phase counter loses its initial value.
        if ((phaseAgent ^ 0xce8) != 0) {
            while (true) {
                int phase = phaseAgent;
                int probe = phase + 13;
                if (probe != 58) {
                    if (probe != 109) {
                        if (probe != 199) {
                            continue;
                        }
                        while (true) {
                            phaseAgent = ((phaseAgent >> 7) + phase) % 36;
                        }
                    }
                    while (true) {
                        phaseAgent = ((phaseAgent ^ 0x11c3) >> 33) + phase;
                    }
                }
                while (true) {
                    phaseAgent = (phaseAgent + phase ^ 0x51c) % 114;
                }
            }
        }
        agentType = ixQfce.aAAPza("", typeKey ^ 0x4226);
        if ((phaseAgent ^ 0xce8) != 0) {
            while (true) {
                int phase = phaseAgent;
                int probe = phase + 26;
                if (probe != 52) {
                    if (probe != 125) {
                        continue;
                    }
                    while (true) {
                        phaseAgent = phaseAgent % 63 ^ 0x3f9;
                    }
                }
                phaseAgent = phase * 6136;
            }
        }
        deviceBrandPrefix = ixQfce.aBkdtz("", 192);
        appInfoLogPrefix = ixQfce.plfNpX("", 65);
    }

    /**
     * Device info log tag.
     */
    private static String tag = AgentLog.makeTag(DeviceInfoCollector.class);

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_DEVICE;
    }

    DeviceInfoCollector(final long timeoutMs) {
        super(timeoutMs);
    }

    @Override
    void collect(final Constants ctx, final Map<String, String> values) throws InterruptedException {
        // Without a context nothing is cached, so putResults would write a null app info and PID
        // 0.
        if (ctx.getContext() == null) {
            return;
        }

        // A null appInfo serves as the "not collected yet" flag. If getAppInfo returns null, the
        // whole block runs again on the next call.
        if (appInfo == null) {
            appInfo = LocaleProvider.getAppInfo(ctx.getContext());
            AgentLog.Verbose.log(tag,
                    appInfoLogPrefix.intern() + appInfo
            );
            processId = android.os.Process.myPid();
            // Os.getppid is only available from Lollipop on, so the call is gated on the SDK
            // level.
            if (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.lollipop) {
                parentPid = Os.getppid();
            }
        }
    }

    @Override
    void putResults(final Map<String, String> values) {
        if (values == null) {
            return;
        }
        // Most values pass through sanitize; the OS config, agent type, agent version, app info
        // and version-brand string are written unchanged.
        values.put(ParamKey.AGENT_OS_VERSION.value(), StringUtil.sanitize(BuildInfo.BuildFields.BuildVersion.release));
        // The patch-level key is added only when extraValue is non-null; otherwise it is absent,
        // not null.
        if (BuildInfo.BuildFields.BuildVersion.extraValue != null) {
            values.put(ParamKey.AGENT_SECURITY_PATCH_LEVEL.value(), StringUtil.sanitize(BuildInfo.BuildFields.BuildVersion.extraValue));
        }
        values.put(ParamKey.AGENT_LANGUAGE.value(), StringUtil.sanitize(LocaleInfo.language()));
        values.put(ParamKey.AGENT_BRAND.value(), StringUtil.sanitize((BuildInfo.BuildFields.buildBrand + brandInfix.intern() + BuildInfo.BuildFields.buildManufacturer)));
        values.put(ParamKey.AGENT_DEVICE.value(), StringUtil.sanitize(BuildInfo.BuildFields.buildDevice));
        values.put(ParamKey.AGENT_MODEL.value(), StringUtil.sanitize(BuildInfo.BuildFields.buildModel));
        values.put(ParamKey.AGENT_OS.value(), StringUtil.sanitize(LocaleProvider.getOsName()));
        values.put(ParamKey.AGENT_CONF_OS.value(), LocaleProvider.getOsConfig());
        values.put(ParamKey.AGENT_TYPE.value(), agentType.intern());
        values.put(ParamKey.AGENT_VERSION.value(), agentVersion.intern());
        values.put(ParamKey.AGENT_APP_INFO.value(), appInfo);
        // The empty string adds nothing, so brand and device run together. Example: release "13",
        // brand "b", device "d" give the prefix followed by "13 bd".
        values.put(ParamKey.DEVICE_VERSION_BRAND.value(),
                deviceBrandPrefix.intern()
                        + BuildInfo.BuildFields.BuildVersion.release
                        + " ".intern()
                        + BuildInfo.BuildFields.buildBrand
                        + "".intern()
                        + BuildInfo.BuildFields.buildDevice
        );
        values.put(ParamKey.AGENT_PROCESS_ID.value(), Integer.toString(processId));
        if (BuildInfo.BuildFields.BuildVersion.sdkInt >= BuildInfo.BuildFields.Flags.lollipop) {
            values.put(ParamKey.AGENT_PARENT_PID.value(), Integer.toString(parentPid));
        }
    }
}
