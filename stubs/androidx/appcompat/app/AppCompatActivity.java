// Stand-in for androidx.appcompat: appcompat is served only as an AAR whose resources need a newer
// aapt than Debian's, so this is a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity
{
}
