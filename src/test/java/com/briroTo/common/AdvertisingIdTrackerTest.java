package com.briroTo.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdTrackerTest {
    @Test
    public void retriesUntilPlayServicesGiveTheId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // QtApplicationEx.onCreate started the tracker; without Play services its first try fails.
        long deadline = System.currentTimeMillis() + 10_000;
        while (ShadowLog.getLogsForTag("AdvertisingIdTracker").stream().noneMatch(log -> log.msg.startsWith("Could not fetch"))
                && System.currentTimeMillis() < deadline)
            Thread.sleep(10);
        assertNull(AdvertisingIdTracker.getInstance().getId());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);

        deadline = System.currentTimeMillis() + 10_000;
        while (AdvertisingIdTracker.getInstance().getId() == null && System.currentTimeMillis() < deadline)
            Thread.sleep(100);
        assertNotNull(AdvertisingIdTracker.getInstance().getId());
    }
}
