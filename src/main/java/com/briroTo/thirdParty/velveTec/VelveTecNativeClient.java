/*
 * The native methods are implemented outside Java and called by VelveTecJClient to deliver
 * results. Those methods carry the request type that native code passed to requestGeolocation. The
 * static methods let native code drive the VelveTecJClient singleton without holding a reference
 * to it. Setters store values only; they take effect when requestGeolocation runs.
 */
package com.briroTo.thirdParty.velveTec;

import android.content.Context;

/**
 * Bridge between native code and the VelveTec Java client.
 */
class VelveTecNativeClient {

    public static native void onGeolocationAvailable(String geolocation, int requestType);

    public static native void onGeolocationFailed(int errorCode, String message, int requestType);

    public static native void onLocationServicesDisabled(String serviceTypes);

    public static native void onLocationPermissionsNotGranted();

    /**
     * errorCode is -1 when the SDK client is missing; otherwise it is the code from the SDK
     * exception.
     */
    public static native void onError(int errorCode, String message, int requestType);

    public static void initialize(Context context){
        VelveTecJClient.getInstance().initialize(context);
    }

    /**
     * Returns before the SDK client is released, because the release runs in a posted main-looper
     * task.
     */
    public static void uninitialize(){VelveTecJClient.getInstance().uninitialize();
    }

    public static boolean isInitialized(){ return VelveTecJClient.getInstance().isInitialized(); }

    public static void setUserId(String userId) {
        VelveTecJClient.getInstance().setUserId(userId);
    }

    public static void setUserSessionId(String userSessionId) {
        VelveTecJClient.getInstance().setUserSessionId(userSessionId);
    }

    public static void invalidateUserSession(){
        VelveTecJClient.getInstance().invalidateUserSession();
    }

    public static void setGeolocationReason(String geolocationReason){
        VelveTecJClient.getInstance().setGeolocationReason(geolocationReason);
    }

    public static void setUserPhoneNumber(String userPhoneNumber){
        VelveTecJClient.getInstance().setUserPhoneNumber(userPhoneNumber);
    }

    public static boolean setLicense(String license) {
        return VelveTecJClient.getInstance().setLicense(license);
    }

    public static void setSessionKey(String sessionKey){
        VelveTecJClient.getInstance().setSessionKey(sessionKey);
    }

    /**
     * Returns false only when not initialized; results arrive asynchronously through the native
     * callbacks above.
     */
    public static boolean requestGeolocation(int requestType){
        return VelveTecJClient.getInstance().requestGeolocation(requestType);
    }

}
