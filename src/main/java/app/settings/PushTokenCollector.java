/*
 * A collector whose collect step only initializes ReflectiveTokenProvider. The push token itself
 * is fetched in putResults and stored under the FIREBASE_PUSH_TOKEN key.
 */
package app.settings;

import java.util.Map;

class PushTokenCollector extends Collector {

    PushTokenCollector(long timeoutMs) {
        // Uses the one-argument Collector constructor, so no enabled flag is passed.
        super(timeoutMs);
    }

    @Override
    CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_PUSH_TOKEN;
    }

    @Override
    void collect(Constants constants, Map<String, String> dataMap) throws InterruptedException {
        ReflectiveTokenProvider.initialize();
    }

    @Override
    void putResults(Map<String, String> data) {
        if (data == null) {
            return;
        }
        // The token is put without any null or empty check, unlike the DRM collector.
        String token = ReflectiveTokenProvider.fetchToken();
        data.put(ParamKey.FIREBASE_PUSH_TOKEN.value(), token);
    }
}
