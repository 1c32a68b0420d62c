// Stand-in for the OneTrust consent SDK: the callback of startSDK.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback
{
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
