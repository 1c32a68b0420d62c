// Stand-in for the Qt app's native side: OneTrust's JNI callbacks, kept in NativeCalls.
package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.briroTo.thirdParty.onetrust.OneTrust")
public class ShadowOneTrust
{
    @Implementation
    protected static void initializeCompleted(long id, boolean result)
    {
        NativeCalls.record("initializeCompleted", id, result);
    }

    @Implementation
    protected static void requestUserConsentCompleted(long id)
    {
        NativeCalls.record("requestUserConsentCompleted", id);
    }
}
