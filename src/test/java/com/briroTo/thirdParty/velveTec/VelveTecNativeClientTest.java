package com.briroTo.thirdParty.velveTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velvetec.client.Error;
import com.velvetec.client.VelveTecClient;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import nativeside.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VelveTec bridge as the native side calls it. */
@RunWith(RobolectricTestRunner.class)
public class VelveTecNativeClientTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // fresh singletons per test: the process-wide instances outlive Robolectric's app
        reset(VelveTecJClient.class, "mInstance");
        reset(VelveTecClient.class, "instance");
        NativeCalls.clear();
        context = RuntimeEnvironment.getApplication();
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static List<List<Object>> received(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        return NativeCalls.of(name);
    }

    private VelveTecClient client() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return VelveTecClient.getInstance(context);
    }

    @Test
    public void initializeSetsTheFlagAndAcceptsRequests() {
        assertFalse(VelveTecNativeClient.isInitialized());
        VelveTecNativeClient.initialize(context);
        assertTrue(VelveTecNativeClient.isInitialized());
        assertTrue(VelveTecNativeClient.requestGeolocation(1));
        assertTrue(received("onError").isEmpty());
    }

    @Test
    public void requestBeforeInitializeIsRefused() {
        assertFalse(VelveTecNativeClient.requestGeolocation(1));
        assertTrue(received("onGeolocationFailed").isEmpty());
    }

    @Test
    public void missingAndRefusedLicenceFailWithTheRequestType() {
        VelveTecNativeClient.initialize(context);
        VelveTecNativeClient.requestGeolocation(3);
        shadowOf(Looper.getMainLooper()).idle();
        VelveTecNativeClient.setLicense("bm90IGEgbGljZW5jZQ==");
        VelveTecNativeClient.requestGeolocation(4);
        assertEquals(Arrays.asList(
                Arrays.<Object>asList(Error.LICENSE_MISSING.getCode(), Error.LICENSE_MISSING.getMessage(), 3),
                Arrays.<Object>asList(Error.LICENSE_INVALID.getCode(), Error.LICENSE_INVALID.getMessage(), 4)),
                received("onGeolocationFailed"));
    }

    @Test
    public void invalidateUserSessionClearsTheClientsSession() throws Exception {
        VelveTecNativeClient.initialize(context);
        client().setUserSessionID("session-1");
        VelveTecNativeClient.invalidateUserSession();
        assertEquals("", client().getCurrentUserSessionID());
    }

    @Test
    public void afterUninitializeLateResultsAreDropped() throws Exception {
        VelveTecNativeClient.initialize(context);
        VelveTecNativeClient.requestGeolocation(5);
        VelveTecNativeClient.uninitialize();
        assertFalse(VelveTecNativeClient.isInitialized());
        assertTrue(received("onGeolocationFailed").isEmpty());
        assertFalse(client().isUpdating());
    }
}
