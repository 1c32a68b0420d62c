// Stand-in for the OneTrust consent SDK: whether the user has answered the banner.
package com.onetrust.otpublishers.headless.gcm.consent;

public enum OTSDKStatus
{
    CONSENT_GIVEN,
    CONSENT_NOT_GIVEN
}
