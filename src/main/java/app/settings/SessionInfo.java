package app.settings;

import android.content.Context;

/**
 * The application a profile is made in: its context, and the device id the session runs under.
 */
public class SessionInfo {
    public final Context context;
    String id;

    public SessionInfo(Context context) {
        this.context = context;
    }
}
