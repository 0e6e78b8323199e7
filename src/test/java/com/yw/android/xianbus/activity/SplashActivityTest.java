/*
 * Checks what happens when the app starts from the home screen, using Robolectric. It looks up the
 * launcher activity that the merged manifest declares and drives it through its lifecycle. It
 * expects that activity to finish at once and to start the MainActivity whose toolbar the test
 * then checks.
 */
package com.yw.android.xianbus.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's launcher opens MainActivity and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the manifest's launcher activity as the home screen would. */
    public static Activity launchLauncher() throws ClassNotFoundException {
        // getLaunchIntentForPackage returns null when no activity declares the MAIN/LAUNCHER
        // filter; launch.getComponent() below would then throw NullPointerException.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the resolved component name rather than a hard-coded
        // SplashActivity, so a change of launcher in the manifest is what gets tested. asSubclass
        // throws ClassCastException if that name is not an Activity, and setup() runs create,
        // start, postCreate, resume and visible before get() hands back the instance.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void launcherOpensMainAndFinishes() throws Exception {
        MainActivityTest.setUpApp();
        Activity splash = launchLauncher();
        // isFinishing is true only if the launcher called finish() during the lifecycle that
        // setup() ran.
        assertTrue(splash.isFinishing());
        // getNextStartedActivity returns the Intent the launcher passed to startActivity, or null
        // if it started none. That same Intent is used to build MainActivity, so any extras it
        // carries reach the real screen.
        MainActivity main = MainActivityTest.launch(shadowOf(splash).getNextStartedActivity());
        assertEquals("西安公交", main.toolbar.getTitle().toString());
    }
}
