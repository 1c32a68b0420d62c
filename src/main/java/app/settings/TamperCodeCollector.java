/*
 * Computes five tamper codes and stores them as decimal strings in an instance map. One comes from
 * the file hasher and four come from the profiling manager's per-module values. collect picks a
 * slot from the request id, derives one seed from that slot and applies it to every code;
 * putResults then copies the five entries out. The four module lookup keys are built once in the
 * static block.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.HashMap;
import java.util.Map;

/**
 * TamperCode信息收集类
 *
 */
class TamperCodeCollector extends Collector
{
    /**
     * Holds the output of the last completed collect, keyed by parameter. It is never cleared, so
     * a skipped collect keeps earlier entries, and before any collect, get returns null for each
     * key.
     */
    private final Map<String, String> results = new HashMap<>();
    static String authKey;
    static String bbKey;
    static String dshKey;
    static String sensorKey;

    public static int state = 2578;
    public static int q_state = 8853;

    /**
     * collect writes the values 0 and 3 as literals, matching BASE_SEED and ALT_DEFAULT_SEED.
     */
    static final int BASE_SEED = 0;
    static final int ALT_DEFAULT_SEED = 3;
    static final int SALT_SEED = 11;

    static
    {
        initKeys(false);
    }

    TamperCodeCollector(long timeoutMs, boolean enabled)
    {
        super(timeoutMs, enabled);
    }

    static void initKeys(boolean ignored)
    {
    authKey = ixQfce.plfNpX("", (Constants.AUTH_KEY_SEED & 65535) ^ 33748);
    bbKey = ixQfce.uKjjiz("", (Constants.BB_KEY_SEED >>> 16) ^ 54553);
    dshKey = ixQfce.aAAPza("", 240);
    sensorKey = ixQfce.aBkdtz("", (Constants.SENSOR_KEY_SEED >>> 16)&65535 ^ 43526);
    }

    @Override // app.settings.Collector
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_TAMPER_CODE;
    }

    @Override // app.settings.Collector
    void collect(Constants context, Map<String, String> values) throws InterruptedException {
        // All three context parts are needed. If any is null, no code is computed and results are
        // left unchanged.
        if (context.getConfig() != null && context.getProfilingManager() != null && context.getRequest() != null) {
            // Get Slot index
            int slot = slotFor(context.getRequest().id);
            int codeSeed = 0;
            // A negative slot keeps codeSeed at 0. Otherwise, slots at or above the seed-derived
            // limit use 0 and lower slots use 3. The slot itself, negative or not, is passed
            // unchanged to every lookup below.
            if (slot >= 0) {
                int slotLimitSeed = Constants.SLOT_LIMIT_SEED;
                int seed = 3/* ALT_DEFAULT_SEED */;
                if (slot >= ((slotLimitSeed >>> 16) & 255 ^ 32)) {
                    seed = 0/* BASE_SEED */;
                }
                codeSeed = seed;
            }

            // Each of the five entries applies the same codeSeed to its raw long value before
            // converting it with Long.toString.
            this.results.put(ParamKey.TAMPER_CODE_BASE_MODULE.value(),
                    Long.toString(StringUtil.applySeed(FileHasher.getInstance().getTamperCode(slot), codeSeed))
            );
            this.results.put(ParamKey.TAMPER_CODE_AUTH_MODULE.value(),

                    Long.toString(StringUtil.applySeed(
                            context.getProfilingManager().getModuleLong(authKey.intern(), slot).longValue(),
                            codeSeed)));
            this.results.put(ParamKey.TAMPER_CODE_BB_MODULE.value(),

                    Long.toString(StringUtil.applySeed(
                            context.getProfilingManager().getModuleLong(bbKey.intern(), slot).longValue(),
                            codeSeed)));
            this.results.put(ParamKey.TAMPER_CODE_DSH_MODULE.value(),

                    Long.toString(StringUtil.applySeed(
                            context.getProfilingManager().getModuleLong(dshKey.intern(), slot).longValue(),
                            codeSeed)));
            this.results.put(ParamKey.TAMPER_CODE_SENSOR_MODULE.value(),

                    Long.toString(StringUtil.applySeed(
                            context.getProfilingManager().getModuleLong(sensorKey.intern(), slot).longValue(),
                            codeSeed)));
        }
    }

    @Override // app.settings.Collector
    void putResults(Map<String, String> map) {
        if (map != null) {
            map.put(ParamKey.TAMPER_CODE_BASE_MODULE.value(), this.results.get(ParamKey.TAMPER_CODE_BASE_MODULE.value()));
            map.put(ParamKey.TAMPER_CODE_AUTH_MODULE.value(), this.results.get(ParamKey.TAMPER_CODE_AUTH_MODULE.value()));
            map.put(ParamKey.TAMPER_CODE_BB_MODULE.value(), this.results.get(ParamKey.TAMPER_CODE_BB_MODULE.value()));
            map.put(ParamKey.TAMPER_CODE_DSH_MODULE.value(), this.results.get(ParamKey.TAMPER_CODE_DSH_MODULE.value()));
            map.put(ParamKey.TAMPER_CODE_SENSOR_MODULE.value(), this.results.get(ParamKey.TAMPER_CODE_SENSOR_MODULE.value()));
        }
    }

    // Maps the string's hash to a slot index
    int slotFor(String str) {
        int hash = StringUtil.hash(str);
        // Java's % keeps the sign of the dividend, so a negative hash gives a negative slot. For
        // hash -7, -7 % 5 = -2, and -2 times 12 = -24; adding a remainder that is at most 0 keeps
        // the slot negative. For hash 7, the first term is 7 % 5 = 2, and 2 times 12 = 24, before
        // the second remainder is added.
        return hash % 5 * 12 + hash % ((Constants.SLOT_MOD_SEED >>> 24) & 255 ^ 12);
    }

}
