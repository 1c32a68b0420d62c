package app.settings;

import java.util.Map;

class LocaleInfoCollector extends DataCollector {
   public static int collectionOrder = 3105;
   private String locale;

   LocaleInfoCollector(long configValue) {
      super(configValue);
   }

   @Override
   void addLocaleParam(Map<String, String> params) {
      if(params != null && locale != null) {
         params.put(ParamKey.AGENT_LOCALE.value(), locale);
      }
   }

   @Override
   void collectLocale(Constants constants, Map<String, String> params) {
      if(locale == null) {
         locale = LocaleProvider.getLocale();
      }
   }

   @Override
   DataCollector.CollectorType getCollectorType() {
      return DataCollector.CollectorType.COLLECTOR_TYPE_LOCALE_INFO;
   }
}
