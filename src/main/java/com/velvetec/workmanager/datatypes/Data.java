package com.velvetec.workmanager.datatypes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key-value input and output of a work request. Values are any objects, kept in this process.
 */
public final class Data {

    private final Map<String, Object> values;

    Data(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Object getObject(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public String[] getStringArray(String key) {
        Object value = values.get(key);
        return value instanceof String[] ? (String[]) value : null;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public int[] getIntArray(String key) {
        Object value = values.get(key);
        return value instanceof int[] ? (int[]) value : null;
    }

    @Override
    public String toString() {
        return "Data " + values;
    }

    public static final class Builder {

        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        /**
         * Copies every value of the given data; later values replace earlier ones under the same
         * key.
         */
        public Builder putAll(Data data) {
            values.putAll(data.values);
            return this;
        }

        public Builder putString(String key, String value) {
            return put(key, value);
        }

        public Builder putStringArray(String key, String[] value) {
            return put(key, value);
        }

        public Builder putBoolean(String key, boolean value) {
            return put(key, value);
        }

        public Builder putInt(String key, int value) {
            return put(key, value);
        }

        public Builder putIntArray(String key, int[] value) {
            return put(key, value);
        }

        public Builder putLong(String key, long value) {
            return put(key, value);
        }

        public Data build() {
            return new Data(values);
        }
    }
}
