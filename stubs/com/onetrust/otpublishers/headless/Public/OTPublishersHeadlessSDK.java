// Stand-in for the OneTrust consent SDK, a consent service whose domain data lives on its servers.
// startSDK accepts any non-empty domain identifier; the banner asks "Accept All" or "Reject All". The
// answer is kept in this app's preferences: the strictly necessary group C0001 is always consented,
// every other group and SDK id follows the answer, and -1 stands for "not answered yet". The answer
// sets the Google consent-mode data and is announced with the broadcast "OTConsentUpdated".
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.onetrust.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;
import com.onetrust.otpublishers.headless.gcm.consent.OTSDKStatus;

public class OTPublishersHeadlessSDK
{
    public static final String CONSENT_UPDATED = "OTConsentUpdated";
    private static final String STRICTLY_NECESSARY_GROUP = "C0001";
    private static final String ANSWER = "accepted";

    private final Context context;
    private final SharedPreferences prefs;
    private boolean started;

    public OTPublishersHeadlessSDK(Context context)
    {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("OTT_DEFAULT_USER", Context.MODE_PRIVATE);
    }

    /** sdkParams: the app passes none. */
    public void startSDK(String domainIdentifier, String languageCode, String countryCode, Object sdkParams,
                         OTCallback callback)
    {
        boolean ok = domainIdentifier != null && !domainIdentifier.isEmpty();
        started = ok;
        OTResponse response = ok
                ? new OTResponse("OneTrust", 200, "Data downloaded for " + domainIdentifier + " (" + languageCode + "-" + countryCode + ")")
                : new OTResponse("OneTrust", 400, "Domain identifier is empty");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok)
                callback.onSuccess(response);
            else
                callback.onFailure(response);
        });
    }

    public boolean shouldShowBanner()
    {
        return started && !prefs.contains(ANSWER);
    }

    public void showBannerUI(AppCompatActivity activity)
    {
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("We use cookies and similar technologies. Do you agree?");
        banner.addView(text);
        banner.addView(answerButton(activity, "Accept All", true));
        banner.addView(answerButton(activity, "Reject All", false));
        activity.setContentView(banner);
    }

    private Button answerButton(AppCompatActivity activity, String label, boolean accepted)
    {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(v -> {
            prefs.edit().putBoolean(ANSWER, accepted).commit();
            context.sendBroadcast(new Intent(CONSENT_UPDATED).setPackage(context.getPackageName()));
        });
        return button;
    }

    public int getConsentStatusForGroupId(String groupId)
    {
        if (!prefs.contains(ANSWER))
            return -1;
        return STRICTLY_NECESSARY_GROUP.equals(groupId) || prefs.getBoolean(ANSWER, false) ? 1 : 0;
    }

    public int getConsentStatusForSDKId(String sdkId)
    {
        if (!prefs.contains(ANSWER))
            return -1;
        return prefs.getBoolean(ANSWER, false) ? 1 : 0;
    }

    public OTGoogleConsentModeData getOTGoogleConsentModeData()
    {
        if (!prefs.contains(ANSWER))
            return new OTGoogleConsentModeData(OTSDKStatus.CONSENT_NOT_GIVEN, null);
        OTGoogleConsentModeData.ConsentStatus status = prefs.getBoolean(ANSWER, false)
                ? OTGoogleConsentModeData.ConsentStatus.GRANTED : OTGoogleConsentModeData.ConsentStatus.DENIED;
        return new OTGoogleConsentModeData(OTSDKStatus.CONSENT_GIVEN,
                new OTGoogleConsentModeData.ConsentType(status, status, status, status));
    }
}
