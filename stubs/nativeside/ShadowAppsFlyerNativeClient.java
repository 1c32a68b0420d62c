// Stand-in for the Qt app's native side: AppsFlyerNativeClient's JNI callbacks, kept in NativeCalls.
package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.briroTo.thirdParty.appsflyer.AppsFlyerNativeClient")
public class ShadowAppsFlyerNativeClient
{
    @Implementation
    protected static void onInstallConversionDataLoaded(String conversionData)
    {
        NativeCalls.record("onInstallConversionDataLoaded", conversionData);
    }

    @Implementation
    protected static void onInstallConversionFailure(String errorMessage)
    {
        NativeCalls.record("onInstallConversionFailure", errorMessage);
    }

    @Implementation
    protected static void onAppOpenAttribution(String conversionData)
    {
        NativeCalls.record("onAppOpenAttribution", conversionData);
    }

    @Implementation
    protected static void onAttributionFailure(String errorMessage)
    {
        NativeCalls.record("onAttributionFailure", errorMessage);
    }
}
