/*
 * Runs the VelveTec geolocation client from native code. initialize sets the flag and creates the
 * SDK client with this object as its listener. The setters only store values, and
 * requestGeolocation pushes them to the SDK and starts a request. Geolocation results and failures
 * go to VelveTecNativeClient tagged with the latest request type; they are dropped while the
 * client is missing or the flag is cleared. The flag changes at once on the calling thread, but
 * mGCClient changes only in posted tasks, so for a short time the two can disagree.
 */
package com.briroTo.thirdParty.velveTec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvetec.client.VelveTecClient;
import com.velvetec.client.VelveTecClientDeviceConfigListener;
import com.velvetec.client.VelveTecClientException;
import com.velvetec.client.VelveTecClientListener;
import com.velvetec.client.VelveTecClientStopUpdatingListener;
import com.velvetec.client.VelvetecClientTrackActivityListener;
import com.velvetec.client.IVelveTecClient;
import com.briroTo.common.Logger;

import java.util.Set;

/**
 * Singleton. VelveTecClient is created, used and released only inside tasks posted to the main
 * looper. Request fields are stored here and pushed to the SDK when each request runs.
 */
public class VelveTecJClient
        implements VelveTecClientListener,
                   VelveTecClientDeviceConfigListener,
            VelveTecClientStopUpdatingListener,
            VelvetecClientTrackActivityListener {
    private static final String LOG_TAG = "[VelveTec]";

    private static VelveTecJClient mInstance;
    private static final Object mLock = new Object();
    private Context mAppContext;
    /**
     * One value shared by all callbacks: the type of the most recent request that reached the SDK,
     * or -1 before any request.
     */
    private int mRequestType = -1;
    private boolean mIsInitialized = false;
    private String mUserId = "";
    private String mUserSessionId = "";
    private String mGeolocationReason = "";
    private String mUserPhoneNumber = "";
    private String mLicense = "";
    private String mSessionKey = "";

    /**
     * Assigned and released only in main-looper tasks; the callbacks read it to decide whether to
     * forward results.
     */
    private VelveTecClient mGCClient;

    static VelveTecJClient getInstance() {
        synchronized (mLock) {
            if (null == mInstance) {
                mInstance = new VelveTecJClient();
            }
            return mInstance;
        }
    }

    /**
     * The flag is set at once, but the client is created in a posted task. A second call keeps the
     * existing client. If creation throws, the error is logged and the client stays null, so later
     * requests report onError with -1.
     */
    public void initialize(Context context) {
        mIsInitialized = true;
        mAppContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mGCClient == null) {
                        mGCClient = VelveTecClient.getInstance(mAppContext);
                        // Registers this object for geolocation events, device-config events and
                        // activity tracking.
                        mGCClient.setEventListener(VelveTecJClient.this);
                        mGCClient.setDeviceConfigEventListener(VelveTecJClient.this);
                        mGCClient.setTrackActivityListener(VelveTecJClient.this);
                    }
                } catch (VelveTecClientException ex) {
                    Logger.e(LOG_TAG, "Error: " + ex.getCode() + ". Message: " + ex.getMessage());
                }
            }
        });
    }

    /**
     * The flag is cleared at once, so callbacks stop forwarding even before the posted task runs.
     * The task detaches the listeners, stops updates and drops the client. Because initialize and
     * uninitialize post to the same looper, their tasks run in call order.
     */
    public void uninitialize() {
        mIsInitialized = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mGCClient != null){
                    mGCClient.setEventListener(null);
                    mGCClient.setDeviceConfigEventListener(null);
                    mGCClient.setTrackActivityListener(null);
                    // stopUpdating is called only while the client reports that it is updating.
                    if (mGCClient.isUpdating()){
                        mGCClient.stopUpdating();
                    }
                    mGCClient = null;
                }
            }
        });
    }

    public boolean isInitialized(){ return mIsInitialized; }

    /**
     * This and the other setters below only store the value; it reaches the SDK at the next
     * requestGeolocation.
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setUserSessionId(String userSessionId) {
        mUserSessionId = userSessionId;
    }

    public void invalidateUserSession() {
        // Always run on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Skipped quietly when the client was never created or has been released.
                // mUserSessionId is left unchanged.
                if (mGCClient != null) {
                    mGCClient.invalidateUserSession();
                }
            }
        });
    }

    public void setGeolocationReason(String geolocationReason){
        mGeolocationReason = geolocationReason;
    }

    public void setUserPhoneNumber(String userPhoneNumber){
        mUserPhoneNumber = userPhoneNumber;
    }

    /**
     * Always returns true; the license is not checked here.
     */
    public boolean setLicense(String license) {
        mLicense = license;
        return true;
    }

    public void setSessionKey(String sessionKey){
        mSessionKey = sessionKey;
    }

    /**
     * Returns false only when not initialized. true means the request was posted, not that it
     * succeeded; failures arrive later through onError or onGeolocationFailed.
     */
    public boolean requestGeolocation(final int requestType) {
        if (!isInitialized()){
            return false;
        }

        // Always run on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                try {
                    if (mGCClient == null) {
                        // initialize posts to the same looper first, so null here means creation
                        // threw or uninitialize has already run.
                        VelveTecNativeClient.onError(-1, "VelveTec obj is null", requestType);
                        return;
                    }

                    // User Identifier
                    mGCClient.setUserId(mUserId);

                    // User Session Id.
                    String curSessId = mGCClient.getCurrentUserSessionID();
                    // The SDK session is changed only when it differs from the stored one. For
                    // example, SDK "A" and stored "B" invalidates A and sets B. SDK null or ""
                    // with stored "B" just sets B. Equal values change nothing.
                    if (curSessId == null || !curSessId.equals(mUserSessionId)){
                        if (curSessId != null && !curSessId.isEmpty()) {
                            mGCClient.invalidateUserSession();
                        }
                        mGCClient.setUserSessionID(mUserSessionId);
                    }

                    // Geolocation reason.
                    mGCClient.setGeolocationReason(mGeolocationReason);

                    // User's phone number.
                    mGCClient.setUserPhoneNumber(mUserPhoneNumber);

                    // The VelveTec valid license
                    mGCClient.setLicense(mLicense);

                    // Custom properties to pass on to VelveTec for geolocation services.
                    mGCClient.getCustomFields().put("session_key", mSessionKey);

                    // Trigger geolocation operation.
                    mGCClient.requestGeolocation();
                    // Set only after the SDK accepts the call, so a request that throws leaves the
                    // previous type in place.
                    mRequestType = requestType;
                } catch (VelveTecClientException ex) {
                    Logger.e(LOG_TAG, "Error: " + ex.getCode() + ". Message: " + ex.getMessage());
                    // Reports the SDK's numeric error code with the caller's request type;
                    // mRequestType is not updated.
                    VelveTecNativeClient.onError(ex.getCode().getCode(), ex.getMessage(), requestType);
                }

            }
        });


        return true;
    }

    // Geolocation information.
    @Override
    public void onGeolocationAvailable(String geolocation) {
        // Forwarded only while the client exists and the flag is set, and tagged with the latest
        // request type.
        if (mGCClient == null || !mIsInitialized){
            return;
        }
        VelveTecNativeClient.onGeolocationAvailable(geolocation, mRequestType);
    }

    // Geolocation and detection error code. Error description.
    @Override
    public void onGeolocationFailed(com.velvetec.client.Error error, String s) {
        if (mGCClient == null || !mIsInitialized){
            return;
        }
        VelveTecNativeClient.onGeolocationFailed(error.getCode(), s, mRequestType);
    }

    @Override
    public boolean onLocationServicesDisabled(Set<IVelveTecClient.LocationServiceType> set) {
        // Logged even when the event is not forwarded. false is returned in every case.
        Logger.d(LOG_TAG, "onLocationServicesDisabled - serviceTypes: " + set.toString());
        if (mGCClient == null || !mIsInitialized){
            return false;
        }
        VelveTecNativeClient.onLocationServicesDisabled(set.toString());
        return false;
    }

    @Override
    public void onStopUpdating(com.velvetec.client.Error error, String s) {
        Logger.d(LOG_TAG, "onStopUpdating - Error: " + error.getCode() + ". Message: " + s);
    }

    @Override
    public void onTrackActivity() {
        Logger.d(LOG_TAG, "onTrackActivity - suspicious activity detected during active session");
    }

}
