/*
 * Copies readings from the request's location object into string fields during collect, then puts
 * them into the tower map in addTo, so addTo only reports what an earlier collect stored. If the
 * request or the location is missing, the readings are blanked and no mock status is computed.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.TrustDefenderCore;

import java.util.Map;

class LocationCollector extends DataCollector {

  /**
   * Each flag uses a separate bit, so they can be OR'd into the mock-status mask without
   * overlapping.
   */
  static final int FLAG_BIT_2 = 2;
  static final int FLAG_BIT_1 = 1;
  static final int FLAG_BIT_4 = 4;
  private String latitude;
  private String longitude;
  private String altitude;
  private String accuracy;
  private String verticalAccuracy;
  private String mockStatus;

  LocationCollector(long timeoutMs, boolean enabled) {
    super(timeoutMs, enabled);
  }

  @Override
  CollectorType getCollectorType() {
    return CollectorType.COLLECTOR_TYPE_LOCATION;
  }

  @Override
  void collect(Constants context, Map<String, String> values) throws InterruptedException {
    // The request is needed for the mock-location check, and the location is needed for every
    // reading.
    if (context.getRequest() == null || context.getLocation() == null) {
      latitude = "".intern();
      longitude = "".intern();
      altitude = "".intern();
      accuracy = "".intern();
      verticalAccuracy = "".intern();
      return;
    }

    double latitudeRaw = context.getLocation().DUVHvg;

    latitude = String.valueOf(latitudeRaw);

    longitude = String.valueOf(context.getLocation().Kawlwh);

    altitude = String.valueOf(context.getLocation().XiiYbn);

    TrustDefenderCore.GenericLocation location = context.getLocation();

    // Null values become empty strings instead of the text "null" that String.valueOf would
    // produce.
    if (location.ewDGxM != null) {

      accuracy = String.valueOf(context.getLocation().ewDGxM);
    } else {

      accuracy = "".intern();
    }

    if (context.getLocation().SWLPmP != null) {

      verticalAccuracy = String.valueOf(context.getLocation().SWLPmP);
    } else {

      verticalAccuracy = "".intern();
    }

    // Combine the mock-location indicators into one bit mask
    int result = LocaleProvider.isMockLocationEnabled(context.getRequest()) ? (FLAG_BIT_2) : (0);
    // For example, mock location enabled (2) plus WwCAAi but not KkApMD gives 3.
    result =
        context.getLocation().WwCAAi
            ? result | FLAG_BIT_1
            : result;

    result =
        context.getLocation().KkApMD
            ? result | FLAG_BIT_4
            : result;

    mockStatus = String.valueOf(result);
  }

  @Override
  void putResults(Map<String, String> values) {
    // Fields that collect never set are put into the map as null.
    if (values == null) {
      return;
    }

    values.put(ParamKey.LOCATION_LATITUDE.value(), latitude);

    values.put(ParamKey.LOCATION_LONGITUDE.value(), longitude);
    values.put(ParamKey.LOCATION_ALTITUDE.value(), altitude);

    values.put(ParamKey.LOCATION_ACCURACY.value(), accuracy);

    values.put(ParamKey.LOCATION_VERTICAL_ACCURACY.value(), verticalAccuracy);

    values.put(ParamKey.LOCATION_MOCK_STATUS.value(), mockStatus);
  }
}
