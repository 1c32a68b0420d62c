package app.settings;

import java.util.Map;

class SystemProxyCollector extends Collector {

      public static int priority = 3500;

      private String systemProxy;

      SystemProxyCollector(long timeoutMs) {
            super(timeoutMs);
      }

      @Override
      CollectorType getCollectorType() {
            return CollectorType.COLLECTOR_TYPE_SYSTEM_PROXY;
      }

      @Override
      void collect(Constants checkQueryCallback, Map<String, String> map) throws InterruptedException {
            if (checkQueryCallback.getContext() == null) {
                  return;
            }

            this.systemProxy = LocaleProvider.getSystemProxy(checkQueryCallback.getContext());
      }

      @Override
      void putResults(Map<String, String> normalCollectedData) {
            if (normalCollectedData == null) {
                  return;
            }

            normalCollectedData.put(ParamKey.SYSTEM_PROXY.value(), this.systemProxy);
      }


}
