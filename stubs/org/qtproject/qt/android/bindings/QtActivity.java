// Stand-in for the Qt for Android host's activity, the launcher that the manifest names. The Qt app
// draws into it from native code, which is not here; this one shows an empty content view.
package org.qtproject.qt.android.bindings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class QtActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
