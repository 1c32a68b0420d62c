/*
 * Wraps the OneTrust headless consent SDK in one process-wide instance that native code drives
 * through static entry points and answers through two native callbacks, each carrying the caller's
 * request id. init keeps the main activity, creates the SDK once and starts it, then reports
 * success or failure by id. requestConsent either completes at once after refreshing the cached
 * Google consent map, or launches OneTrustActivity. That activity registers itself, which shows
 * the banner and listens for the "OTConsentUpdated" broadcast. The in-progress flag and
 * currentRequestId tie a request to whichever path later completes it: the broadcast receiver, a
 * failed registration, or the banner's destruction.
 */
package com.briroTo.thirdParty.onetrust;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.onetrust.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;
import com.onetrust.otpublishers.headless.gcm.consent.OTSDKStatus;
import com.briroTo.common.Logger;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OneTrust {

    private static final String LOG_TAG = "[OneTrust]";

    /**
     * Volatile so that a thread reading a non-null value in getInstance's unlocked first check
     * sees a fully built object.
     */
    private static volatile OneTrust instance;

    private static final Object LOCK = new Object();

    private OTPublishersHeadlessSDK otPublishersHeadlessSDK;

    /**
     * Set together with currentRequestId only when a banner is launched, and cleared only by
     * completeConsentRequest. The receiver and unregisterOneTrustActivity read currentRequestId to
     * complete the request that opened the banner.
     */
    private boolean isConsentRequestInProgress = false;
    private long currentRequestId;

    /**
     * Replaced as a whole and never changed after assignment: a new map is filled before it is
     * stored, and the failure paths store an empty map.
     */
    private static Map<String, String> cachedGoogleConsentData = new HashMap<>();

    /**
     * Weak so that the singleton does not keep a finished banner activity alive.
     */
    private WeakReference<OneTrustActivity> oneTrustActivityRef;
    private BroadcastReceiver otConsentUpdatedReceiver;
    /**
     * Used to launch the banner and to own the consent broadcast receiver, which outlives any
     * single banner instance.
     */
    private Activity mainActivity;

    /**
     * Implemented in native code. The id given to init or requestUserConsent is passed back
     * unchanged so the native side can match the reply.
     */
    public native static void initializeCompleted(long id, boolean result);

    public native static void requestUserConsentCompleted(long id);

    private OneTrust() { }

    public static OneTrust getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new OneTrust();
                }
            }
        }
        return instance;
    }

    public static void initialize(Activity activity, String domainIdentifier, String languageCode, String countryCode, long id) {
        getInstance().init(activity, domainIdentifier, languageCode, countryCode, id);
    }

    public static int getConsentForCategory(String categoryKey) {
        return getInstance().getConsentForGroup(categoryKey);
    }

    public static int getConsentForSDKLib(String sdkId) {
        return getInstance().getConsentForLib(sdkId);
    }

    public static Map<String, String> getGoogleConsentModeData() {
        return getInstance().getOTGoogleConsentModeData();
    }

    public static void requestUserConsent(long id) {
        getInstance().requestConsent(id);
    }

    /**
     * Repeated calls reuse the existing SDK object but call startSDK again with the new
     * parameters, and each call reports through its own id.
     */
    public void init(Activity activity, String domainIdentifier, String languageCode, String countryCode, long id) {
        mainActivity = activity;

        if (otPublishersHeadlessSDK == null) {
            otPublishersHeadlessSDK = new OTPublishersHeadlessSDK(activity);
        }

        otPublishersHeadlessSDK.startSDK(domainIdentifier, languageCode, countryCode, null, new OTCallback() {
            @Override
            public void onSuccess(OTResponse response) {
                Logger.i(LOG_TAG, response.toString());
                initializeCompleted(id, true);
            }

            @Override
            public void onFailure(OTResponse response) {
                Logger.i(LOG_TAG, response.toString());
                initializeCompleted(id, false);
            }
        });
    }

    public void requestConsent(long id) {
        if (this.isConsentRequestInProgress) {
            Logger.i(LOG_TAG, "Consent request is already in progress. Skipping duplicate request.");
            // A duplicate request is completed at once so its native caller is not left waiting.
            // The earlier request stays in progress and completes later with currentRequestId.
            requestUserConsentCompleted(id);
            return;
        }

        // A null SDK means init never ran, so the request falls through to the
        // immediate-completion branch.
        if (this.otPublishersHeadlessSDK != null && this.otPublishersHeadlessSDK.shouldShowBanner()) {
            if (mainActivity == null) {
                Logger.i(LOG_TAG, "Main activity is null. Cannot request user consent.");
                completeConsentRequest(id);
                return;
            }

            // Set before startActivity so a request arriving while the banner opens is handled as
            // a duplicate.
            isConsentRequestInProgress = true;
            currentRequestId = id;

            Intent intent = new Intent(mainActivity, OneTrustActivity.class);
            mainActivity.startActivity(intent);
        } else {
            Logger.i(LOG_TAG, "SDK is not initialized or banner should not be shown. Completing request immediately.");
            // Refreshing here keeps getGoogleConsentModeData current even when no banner is shown.
            updateCachedGoogleConsentModeData();
            completeConsentRequest(id);
        }
    }

    /**
     * Clears the flag before notifying native code, so a completion that runs later through
     * unregisterOneTrustActivity finds no pending request and does not report it twice.
     */
    private synchronized void completeConsentRequest(long id) {
        isConsentRequestInProgress = false;
        requestUserConsentCompleted(id);
    }

    /**
     * Returns -1 before init; otherwise returns whatever status the SDK gives for the group.
     */
    public int getConsentForGroup(String categoryKey) {
        if (otPublishersHeadlessSDK != null) {
            return otPublishersHeadlessSDK.getConsentStatusForGroupId(categoryKey);
        } else {
            return -1;
        }
    }

    public int getConsentForLib(String sdkId) {
        if (otPublishersHeadlessSDK != null) {
            return otPublishersHeadlessSDK.getConsentStatusForSDKId(sdkId);
        } else {
            return -1;
        }
    }

    /**
     * Maps four fixed keys to the name() of the SDK's enum value for each consent type. It stores
     * an empty map when the SDK is missing, when there is no data, or when the SDK status is
     * anything other than CONSENT_GIVEN.
     */
    public void updateCachedGoogleConsentModeData() {
        if (otPublishersHeadlessSDK == null) {
            Logger.i(LOG_TAG, "SDK not initialized, cannot update Google Consent data");
            cachedGoogleConsentData = Collections.emptyMap();
            return;
        }

        OTGoogleConsentModeData consentModeData = otPublishersHeadlessSDK.getOTGoogleConsentModeData();

        if (consentModeData == null || consentModeData.getSdkStatus() != OTSDKStatus.CONSENT_GIVEN) {
            Logger.i(LOG_TAG, "Consent mode not available or not consented");
            cachedGoogleConsentData = Collections.emptyMap();
            return;
        }

        Map<String, String> cachedConsentData = new HashMap<>();
        cachedConsentData.put("analytics_storage",
                consentModeData.getConsentType().getAnalyticsStorage().name());
        cachedConsentData.put("ad_storage",
                consentModeData.getConsentType().getAdStorage().name());
        cachedConsentData.put("ad_user_data",
                consentModeData.getConsentType().getAdUserData().name());
        cachedConsentData.put("ad_personalization",
                consentModeData.getConsentType().getAdPersonalization().name());
        cachedGoogleConsentData = cachedConsentData;
        Logger.i(LOG_TAG, "Cached Google Consent Mode data updated");
    }

    public Map<String, String> getOTGoogleConsentModeData() {
        return cachedGoogleConsentData != null ? cachedGoogleConsentData : Collections.emptyMap();
    }

    /**
     * Called from the banner's onCreate, including when the banner is recreated after a
     * configuration change; the earlier instance's onDestroy has already removed the old receiver.
     */
    public void registerOneTrustActivity(OneTrustActivity activity) {
        if (activity == null) {
            return;
        }

        // Without an SDK there is no banner to show, so the activity closes itself and the pending
        // request is released.
        if (this.otPublishersHeadlessSDK == null) {
            activity.finish();
            completeConsentRequest(currentRequestId);
            return;
        }

        oneTrustActivityRef = new WeakReference<>(activity);

        otPublishersHeadlessSDK.showBannerUI(activity);

        // The receiver is registered on the main activity, so it receives the broadcast no matter
        // which banner instance is current.
        if (mainActivity != null) {
            otConsentUpdatedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateCachedGoogleConsentModeData();

                    // Completes only while the banner still exists. If it is already gone,
                    // unregisterOneTrustActivity has released the request.
                    if (oneTrustActivityRef != null && oneTrustActivityRef.get() != null) {
                        oneTrustActivityRef.get().finish();
                        completeConsentRequest(currentRequestId);
                    }
                }
            };

            IntentFilter filter = new IntentFilter("OTConsentUpdated");
            // From Android 13 the receiver is registered as not exported, so only broadcasts from
            // within the app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mainActivity.registerReceiver(otConsentUpdatedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mainActivity.registerReceiver(otConsentUpdatedReceiver, filter);
            }
        }
    }

    /**
     * Called from the banner's onDestroy. It removes the receiver and releases a request the
     * consent broadcast did not already complete.
     */
    public void unregisterOneTrustActivity() {
        if (mainActivity != null && otConsentUpdatedReceiver != null) {
            mainActivity.unregisterReceiver(otConsentUpdatedReceiver);
            otConsentUpdatedReceiver = null;
        }

        // The activity is read before the reference is cleared so that isChangingConfigurations
        // can still be checked.
        OneTrustActivity activity = null;
        if (oneTrustActivityRef != null) {
            activity = oneTrustActivityRef.get();
            oneTrustActivityRef.clear();
        }
        oneTrustActivityRef = null;

        // The banner activity is gone, so a request still pending is released here. A banner
        // that is recreated for a configuration change keeps the request.
        if (isConsentRequestInProgress && (activity == null || !activity.isChangingConfigurations())) {
            completeConsentRequest(currentRequestId);
        }
    }
}
