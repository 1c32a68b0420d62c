package app.settings;

import com.lexisnexisrisk.threatmetrix.ReactNativeSupport;

/**
 * Implementation of the ReactNativeSupport interface. It just extends the {@link ModuleBase} class.
 */
public class ReactNativeTrustDefender extends ModuleBase implements ReactNativeSupport {

    /**
     * @param pm the ProfilingManager passed on to {@link ModuleBase}.
     */
    ReactNativeTrustDefender(ProfilingManager pm) {
        super(pm);
    }
}
