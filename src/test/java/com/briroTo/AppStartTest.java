package com.briroTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.briroTo.thirdParty.firebase.FirebaseClient;
import com.google.firebase.FirebaseApp;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Boots the app from its manifest, as the launcher does, and prints what started. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsTheApplicationAndTheLauncherActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof QtApplicationEx);
        assertFalse(FirebaseApp.getApps(app).isEmpty());
        // the location updates that the geolocation SDK asks LocationManager for
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(
                List.of(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        assertTrue(controller.get().getWindow().getDecorView().isShown());
        assertEquals("org.qtproject.qt.android.bindings.QtActivity", launcher.getName());

        System.out.println("Started application " + app.getClass().getName() + " of " + app.getPackageName()
                + " (Firebase app " + FirebaseClient.getAppId() + "), launcher activity " + launcher.getName()
                + (controller.get().isFinishing() ? " (finishing)" : " (resumed)"));
    }
}
