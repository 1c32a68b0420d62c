// Stand-in for Play services' exception: thrown when the Play services app is installed but disabled.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception
{
    public GooglePlayServicesRepairableException(String message)
    {
        super(message);
    }
}
