/*
 * Reads the SELinux mode during collect and reports its identifier under the SELinux key in addTo.
 */
package app.settings;

import java.util.Map;

class SelinuxCollector extends DataCollector {

  private SelinuxMode selinuxState;

  SelinuxCollector(long timeoutMs) {
    super(timeoutMs);
    // Starting as NOT_CHECKED means addTo reports that state if collect never ran.
    selinuxState = SelinuxMode.NOT_CHECKED;
  }

  @Override
  CollectorType getCollectorType() {
    return CollectorType.COLLECTOR_TYPE_SELINUX_MODE;
  }

  @Override
  void collect(Constants context, Map<String, String> values) throws InterruptedException {
    selinuxState = SelinuxStatusReader.getSelinuxStatus();
  }

  @Override
  void putResults(Map<String, String> values) {
    if (values == null) {
      return;
    }

    // A null mode is put into the map as a null value, not skipped.
    values.put(
        ParamKey.SELINUX_MODE.value(),
        selinuxState == null ? null : selinuxState.identifier());
  }
}
