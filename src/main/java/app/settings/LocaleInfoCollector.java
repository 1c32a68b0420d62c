/*
 * Reads the device locale through LocaleProvider on the first collect call and caches it.
 * putResults then copies it into the map under the AGENT_LOCALE key; with a null map, or before
 * any collect, it writes nothing.
 */
package app.settings;

import java.util.Map;

class LocaleInfoCollector extends DataCollector {
   public static int collectionOrder = 3105;
   private String locale;

   LocaleInfoCollector(long timeoutMs) {
      super(timeoutMs);
   }

   @Override
   void putResults(Map<String, String> params) {
      if(params != null && locale != null) {
         params.put(ParamKey.AGENT_LOCALE.value(), locale);
      }
   }

   @Override
   void collect(Constants constants, Map<String, String> params) {
      if(locale == null) {
         locale = LocaleProvider.getLocale();
      }
   }

   @Override
   CollectorType getCollectorType() {
      return CollectorType.COLLECTOR_TYPE_LOCALE_INFO;
   }
}
