// Stand-in for the Qt for Android host's application class: the Qt runtime is a host program that is
// not rebuilt here, so this is a plain Application that the app's own class extends.
package org.qtproject.qt.android.bindings;

import android.app.Application;

public class QtApplication extends Application
{
}
