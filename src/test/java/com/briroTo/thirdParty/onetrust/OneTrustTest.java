package com.briroTo.thirdParty.onetrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import nativeside.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.qtproject.qt.android.bindings.QtActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** OneTrust as the native side calls it, on the app's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class OneTrustTest {
    private Activity mainActivity;

    @Before
    public void setUp() throws Exception {
        // A fresh bridge per test: the process-wide instance outlives Robolectric's app.
        Field instance = OneTrust.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field cache = OneTrust.class.getDeclaredField("cachedGoogleConsentData");
        cache.setAccessible(true);
        cache.set(null, new java.util.HashMap<String, String>());
        NativeCalls.clear();
        mainActivity = Robolectric.buildActivity(QtActivity.class).setup().get();
    }

    private List<List<Object>> received(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        return NativeCalls.of(name);
    }

    @Test
    public void beforeInitializeConsentIsUnknownAndRequestsCompleteAtOnce() {
        assertEquals(-1, OneTrust.getConsentForCategory("C0002"));
        assertEquals(-1, OneTrust.getConsentForSDKLib("sdk-1"));
        assertTrue(OneTrust.getGoogleConsentModeData().isEmpty());
        OneTrust.requestUserConsent(9);
        assertEquals(Arrays.asList(Arrays.<Object>asList(9L)), received("requestUserConsentCompleted"));
    }

    @Test
    public void initializeReportsToTheNativeSide() {
        OneTrust.initialize(mainActivity, "domain-id", "en", "GB", 2);
        assertEquals(Arrays.asList(Arrays.<Object>asList(2L, true)), received("initializeCompleted"));
    }

    @Test
    public void bannerAnswerClosesTheActivityCompletesTheRequestAndSetsConsent() {
        OneTrust.initialize(mainActivity, "domain-id", "en", "GB", 1);
        OneTrust.requestUserConsent(3);
        Intent banner = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(OneTrustActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(-1, OneTrust.getConsentForCategory("C0002"));

        // Duplicates complete at once and leave request 3 and its one banner in progress.
        OneTrust.requestUserConsent(4);
        OneTrust.requestUserConsent(6);
        assertNull(shadowOf(mainActivity).getNextStartedActivity());
        assertEquals(Arrays.asList(Arrays.<Object>asList(4L), Arrays.<Object>asList(6L)), received("requestUserConsentCompleted"));

        ActivityController<OneTrustActivity> controller = Robolectric.buildActivity(OneTrustActivity.class, banner).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        Button accept = findButton(content, "Accept All");
        accept.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        assertEquals(Arrays.asList(Arrays.<Object>asList(4L), Arrays.<Object>asList(6L), Arrays.<Object>asList(3L)),
                received("requestUserConsentCompleted"));
        assertEquals(1, OneTrust.getConsentForCategory("C0002"));
        assertEquals(1, OneTrust.getConsentForSDKLib("sdk-1"));
        assertEquals("GRANTED", OneTrust.getGoogleConsentModeData().get("ad_user_data"));
        assertEquals(4, OneTrust.getGoogleConsentModeData().size());
        controller.destroy();

        NativeCalls.clear();
        OneTrust.requestUserConsent(5);
        assertNull(shadowOf(mainActivity).getNextStartedActivity());
        assertEquals(Arrays.asList(Arrays.<Object>asList(5L)), received("requestUserConsentCompleted"));
    }

    @Test
    public void leavingTheBannerUnansweredCompletesTheRequestButARecreatedBannerKeepsIt() {
        OneTrust.initialize(mainActivity, "domain-id", "en", "GB", 1);
        OneTrust.requestUserConsent(3);
        ActivityController<OneTrustActivity> controller =
                Robolectric.buildActivity(OneTrustActivity.class, shadowOf(mainActivity).getNextStartedActivity()).setup();
        controller.recreate();
        assertTrue(received("requestUserConsentCompleted").isEmpty());

        controller.get().finish();
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(Arrays.<Object>asList(3L)), received("requestUserConsentCompleted"));
        OneTrust.requestUserConsent(7);
        assertEquals(OneTrustActivity.class.getName(),
                shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Button findButton(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText()))
            return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null)
                    return found;
            }
        return null;
    }
}
