package com.velvetec.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The decrypted Risk Sentry config: its version, its flags, and per category the data types to
 * submit and how often (seconds). Issued at the time given to parse.
 *
 * <p>JSON: {"version": "…", "flags": {flag name: value}, "categories": {category name:
 * {"frequency": seconds, "data-types": [data type name, …]}}}
 */
public final class RemoteConfig {
    private final String version;
    private final JSONObject flags;
    private final Map<DataCategory, List<DataType>> dataTypes = new EnumMap<>(DataCategory.class);
    private final Map<DataCategory, Long> frequencies = new EnumMap<>(DataCategory.class);
    private final long issueTime;

    private RemoteConfig(String version, JSONObject flags, long issueTime) {
        this.version = version;
        this.flags = flags;
        this.issueTime = issueTime;
    }

    public static RemoteConfig parse(String json, long issueTime) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject flags = root.optJSONObject("flags");
        RemoteConfig config = new RemoteConfig(root.optString("version"),
                flags != null ? flags : new JSONObject(), issueTime);
        JSONObject categories = root.optJSONObject("categories");
        if (categories != null) {
            for (Iterator<String> names = categories.keys(); names.hasNext(); ) {
                String name = names.next();
                DataCategory category = known(DataCategory.class, name);
                if (category == null) {
                    continue;
                }
                JSONObject entry = categories.getJSONObject(name);
                List<DataType> types = new ArrayList<>();
                JSONArray array = entry.optJSONArray("data-types");
                for (int i = 0; array != null && i < array.length(); i++) {
                    DataType type = known(DataType.class, array.getString(i));
                    if (type != null) {
                        types.add(type);
                    }
                }
                config.dataTypes.put(category, types);
                config.frequencies.put(category, entry.optLong("frequency"));
            }
        }
        return config;
    }

    /** The constant of that name, or null for a name this build does not know; those are skipped. */
    private static <E extends Enum<E>> E known(Class<E> type, String name) {
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getVersion() {
        return this.version;
    }

    public Map<DataCategory, List<DataType>> getLatencyDataTypes() {
        return this.dataTypes;
    }

    public Map<DataCategory, Long> getFrequencies() {
        return this.frequencies;
    }

    public boolean isFlagEnabled(RiskSentryFlags flag) {
        return this.flags.optBoolean(flag.name());
    }

    public int getIntValue(RiskSentryFlags flag) {
        return this.flags.optInt(flag.name());
    }

    public long getIssueTime() {
        return this.issueTime;
    }
}
