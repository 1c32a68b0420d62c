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
  void collect(Constants ioObject, Map<String, String> towerMap) throws InterruptedException {
    // The request is needed for the mock-location check, and the location is needed for every
    // reading.
    if (ioObject.getRequest() == null || ioObject.getLocation() == null) {
      latitude = "".intern();
      longitude = "".intern();
      altitude = "".intern();
      accuracy = "".intern();
      verticalAccuracy = "".intern();
      return;
    }

    double latitudeRaw = ioObject.getLocation().DUVHvg;

    latitude = String.valueOf(latitudeRaw);

    longitude = String.valueOf(ioObject.getLocation().Kawlwh);

    altitude = String.valueOf(ioObject.getLocation().XiiYbn);

    TrustDefenderCore.GenericLocation location = ioObject.getLocation();

    // Null values become empty strings instead of the text "null" that String.valueOf would
    // produce.
    if (location.ewDGxM != null) {

      accuracy = String.valueOf(ioObject.getLocation().ewDGxM);
    } else {

      accuracy = "".intern();
    }

    if (ioObject.getLocation().SWLPmP != null) {

      verticalAccuracy = String.valueOf(ioObject.getLocation().SWLPmP);
    } else {

      verticalAccuracy = "".intern();
    }

    // Combine the mock-location indicators into one bit mask
    int result = LocaleProvider.isMockLocationEnabled(ioObject.getRequest()) ? (FLAG_BIT_2) : (0);
    // For example, mock location enabled (2) plus WwCAAi but not KkApMD gives 3.
    result =
        ioObject.getLocation().WwCAAi
            ? result | FLAG_BIT_1
            : result;

    result =
        ioObject.getLocation().KkApMD
            ? result | FLAG_BIT_4
            : result;

    mockStatus = String.valueOf(result);
  }

  @Override
  void putResults(Map<String, String> towerMap) {
    // Fields that collect never set are put into the map as null.
    if (towerMap == null) {
      return;
    }

    towerMap.put(ParamKey.LOCATION_LATITUDE.value(), latitude);

    towerMap.put(ParamKey.LOCATION_LONGITUDE.value(), longitude);
    towerMap.put(ParamKey.LOCATION_ALTITUDE.value(), altitude);

    towerMap.put(ParamKey.LOCATION_ACCURACY.value(), accuracy);

    towerMap.put(ParamKey.LOCATION_VERTICAL_ACCURACY.value(), verticalAccuracy);

    towerMap.put(ParamKey.LOCATION_MOCK_STATUS.value(), mockStatus);
  }
}
