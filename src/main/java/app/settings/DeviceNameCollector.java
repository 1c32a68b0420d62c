package app.settings;

import java.util.Map;

class DeviceNameCollector extends DataCollector {

    // Collects the device name
    private String deviceName;

    /**
     * @param timeoutMs passed on to the superclass
     */
    DeviceNameCollector(long timeoutMs) {
        super(timeoutMs);
    }

    /**
     * @return the collector type of the device name collector
     */
    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_DEVICE_NAME;
    }

    /**
     * Reads the device name; an empty string is stored when none is available.
     *
     * @param context source of the application context
     */
    @Override
    void collect(Constants context, Map<String, String> values) {
        if (context.getRequest() != null) {
            deviceName = TimeZoneHelper.getDeviceName(context.getRequest());
            if (deviceName == null) {
                deviceName = "".intern();
            }
        }
    }

    /**
     * Stores the device name in the given map under the DEVICE_NAME key.
     * @param values Map to store result values
     */
    @Override
    void putResults(Map<String, String> values) {
        if (values == null) {
            return;
        }

        values.put(DeviceInfoKey.DEVICE_NAME.value(), deviceName);
    }
}
