// Stand-in for Firebase, an analytics service bound to Google's servers and served only as AARs. It
// sets up the default app from the google_app_id string of the app's resources, and sets up none
// when that string is missing.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp
{
    private static final List<FirebaseApp> apps = new ArrayList<>();
    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options)
    {
        this.options = options;
    }

    public static synchronized FirebaseApp initializeApp(Context context)
    {
        if (!apps.isEmpty())
            return apps.get(0);
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0)
            return null;
        FirebaseApp app = new FirebaseApp(new FirebaseOptions(context.getString(id)));
        apps.add(app);
        return app;
    }

    public static synchronized List<FirebaseApp> getApps(Context context)
    {
        return new ArrayList<>(apps);
    }

    public static synchronized FirebaseApp getInstance()
    {
        if (apps.isEmpty())
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return apps.get(0);
    }

    public FirebaseOptions getOptions()
    {
        return options;
    }
}
