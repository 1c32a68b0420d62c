// Stand-in for the Qt app's native side: KeyboardHeightProvider's JNI callback, kept in NativeCalls.
package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.briroTo.common.KeyboardHeightProvider")
public class ShadowKeyboardHeightProvider
{
    @Implementation
    protected void onKeyboardHeightChanged(long id, float heightDp)
    {
        NativeCalls.record("onKeyboardHeightChanged", id, heightDp);
    }
}
