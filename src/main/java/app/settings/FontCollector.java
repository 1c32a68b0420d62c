/*
 * Gathers the device's font count and font list once, caching both on the instance, then reports
 * the count and a hash of the list through putResults. A static block sets the log tag and the
 * debug prefix and suffix when the class loads, so collect can log without any setup.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.Map;

/**
 * 字体信息收集
 *
 */
class FontCollector extends Collector
{

    private static String logTag;
    /**
     * Stays null until getFontList returns a non-null list; it is then read from the builder that
     * was handed to that call.
     */
    private String fontCount;
    private String fontListData;


    public static int state = 1773;
    public static int q_state = 6094;
    static String fontSuffix;
    static String fontPrefix;

    FontCollector(long timeoutMs)
    {
        super(timeoutMs);
    }

    static void initKeys(boolean ignored)
    {
        fontSuffix = ixQfce.uKjjiz("", (Constants.FONT_SUFFIX_SEED >>> 16)&65535 ^ 25553);
        fontPrefix = ixQfce.aAAPza("", ((Constants.FONT_PREFIX_SEED & 65535 ^ 43412)));
    }

    static {
        initKeys(false);
        logTag = AgentLog.tagFor(FontCollector.class);
    }

    @Override // app.settings.Collector
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_FONT;
    }

    @Override // app.settings.Collector
    void collect(Constants context, Map<String, String> values) throws InterruptedException {
        // The lookup runs only while either cached value is missing. A null list leaves fontCount
        // null too, so the next call tries again.
        if (this.fontCount == null || this.fontListData == null) {
            StringBuilder fontCountStr = new StringBuilder();
            String listData = LocaleProvider.getFontList(fontCountStr);
            this.fontListData = listData;
            if (listData != null)
            {
                this.fontCount = fontCountStr.toString();
            }
            AgentLog.Debug.log(logTag, fontPrefix.intern() + this.fontCount + fontSuffix.intern() + this.fontListData);
        }
    }


    @Override // app.settings.Collector
    void putResults(Map<String, String> map) {
        // A null map is ignored. The entries take whatever collect cached, so calling this before
        // a successful collect passes the null fields on.
        if (map != null) {
            map.put(ParamKey.DEVICE_FONT_COUNT.value(), this.fontCount);
            map.put(ParamKey.DEVICE_FONT_HASH.value(), StringUtil.hashString(this.fontListData));
        }
    }
}
