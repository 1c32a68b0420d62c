// Stand-in for Play services' exception: thrown when the Play services app is not installed.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception
{
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode)
    {
        this.errorCode = errorCode;
    }
}
