package com.velvetec.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    @Test
    public void startStopsAtTheHiddenPermissionCheck() {
        TrackingConfig config = TrackingConfig.parse(
                "{\"enabled\":true,\"priority\":0,\"interval-ms\":1000,\"max-update-age-ms\":5000}");
        try {
            LocationTracker.start(RuntimeEnvironment.getApplication(), config);
            fail("started");
        } catch (Exception e) {
            assertTrue(e instanceof ClassNotFoundException);
        }
        assertNull(LocationTracker.getInstance());
        assertFalse(LocationTracker.isTracking());
    }

    @Test
    public void fixesReachTheListenerOnItsHandler() {
        List<Location> delivered = new ArrayList<>();
        Location fix = new Location("gps");
        new HandlerLocationListener(null, new Handler(Looper.getMainLooper()), delivered::add).onLocationChanged(fix);
        assertTrue(delivered.isEmpty());
        ShadowLooper.idleMainLooper();
        assertSame(fix, delivered.get(0));
    }
}
