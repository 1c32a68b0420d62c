// Stand-in for the Qt app's native side: the VelveTec bridge's JNI callbacks, kept in NativeCalls.
package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.briroTo.thirdParty.velveTec.VelveTecNativeClient")
public class ShadowVelveTecNativeClient
{
    @Implementation
    protected static void onGeolocationAvailable(String geolocation, int requestType)
    {
        NativeCalls.record("onGeolocationAvailable", geolocation, requestType);
    }

    @Implementation
    protected static void onGeolocationFailed(int errorCode, String message, int requestType)
    {
        NativeCalls.record("onGeolocationFailed", errorCode, message, requestType);
    }

    @Implementation
    protected static void onLocationServicesDisabled(String serviceTypes)
    {
        NativeCalls.record("onLocationServicesDisabled", serviceTypes);
    }

    @Implementation
    protected static void onLocationPermissionsNotGranted()
    {
        NativeCalls.record("onLocationPermissionsNotGranted");
    }

    @Implementation
    protected static void onError(int errorCode, String message, int requestType)
    {
        NativeCalls.record("onError", errorCode, message, requestType);
    }
}
