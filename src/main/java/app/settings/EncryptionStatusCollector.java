/*
 * A collector that reads a device encryption status code through LocaleProvider, but only when the
 * Constants carry a request. putResults writes the code as a decimal string under
 * DEVICE_ENCRYPTION_STATUS.
 */
package app.settings;

import java.util.Map;

class EncryptionStatusCollector extends Collector {
    EncryptionStatusCollector(long timeoutMs, boolean enabled) {
        super(timeoutMs, enabled);
        // Counter scrambling; skipped while the counter holds its initial value
        if ((EncryptionStatusCollector.encryptionLimit ^ 0x1526) != 0) {
            while (true) {
                int limit = EncryptionStatusCollector.encryptionLimit;
                int probe = limit + 13;
                if (probe != 84) {
                    if (probe != 203) {
                        continue;
                    }
                    while (true) {
                        EncryptionStatusCollector.encryptionLimit = EncryptionStatusCollector.encryptionLimit + limit >> 63;
                    }
                }
                while (true) {
                    EncryptionStatusCollector.encryptionLimit = (EncryptionStatusCollector.encryptionLimit >> 92) * 72;
                }
            }
        }
        // The status is 0 until collect replaces it, so putResults writes "0" when there was no
        // request.
        this.encryptionStatus = 0;
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_DEVICE_ENCRYPT_AND_STATUS;
    }

    @Override
    void collect(Constants constants, Map<String, String> dataMap) throws InterruptedException {
        if (constants.getRequest() != null) {
            this.encryptionStatus = LocaleProvider.getEncryptionStatus(constants.getRequest());
        }
    }

    @Override
    void putResults(Map<String, String> data) {
        if (data == null) {
            return;
        }
        // Unlike the DRM collector, nothing is filtered here: a 0 status is still written as "0".
        data.put(ParamKey.DEVICE_ENCRYPTION_STATUS.value(), String.valueOf(this.encryptionStatus));
    }

    public static int encryptionSeed = 9880;
    private int encryptionStatus;
    public static int encryptionLimit = 5414;
}
