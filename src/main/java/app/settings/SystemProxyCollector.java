/*
 * Reads the system proxy setting from the platform context through LocaleProvider during collect,
 * keeps it in a field, and writes it under the SYSTEM_PROXY key in putResults. collect must run
 * first, or putResults writes the field's initial null.
 */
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
      void collect(Constants context, Map<String, String> map) throws InterruptedException {
            // Without a context, collect returns early and systemProxy keeps its previous value,
            // which is null if collect never stored anything.
            if (context.getContext() == null) {
                  return;
            }

            this.systemProxy = LocaleProvider.getSystemProxy(context.getContext());
      }

      @Override
      void putResults(Map<String, String> values) {
            // A null map is ignored without error.
            if (values == null) {
                  return;
            }

            values.put(ParamKey.SYSTEM_PROXY.value(), this.systemProxy);
      }


}
