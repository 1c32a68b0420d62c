// Stand-in for Firebase's options: the values that FirebaseApp reads from the app's resources.
package com.google.firebase;

public final class FirebaseOptions
{
    private final String applicationId;

    FirebaseOptions(String applicationId)
    {
        this.applicationId = applicationId;
    }

    public String getApplicationId()
    {
        return applicationId;
    }
}
