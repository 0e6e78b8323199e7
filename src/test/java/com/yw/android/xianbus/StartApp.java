/*
 * Runs the app end to end and prints what it shows. It resets the singletons and starts the
 * loopback bus server, launches the manifest's launcher activity, and hands that activity's next
 * started intent to MainActivity. It then feeds in a GPS fix built from system properties and
 * prints MainActivity's title and rows once the list has filled.
 */
package com.yw.android.xianbus;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.yw.android.xianbus.activity.MainActivity;
import com.yw.android.xianbus.activity.MainActivityTest;
import com.yw.android.xianbus.activity.SplashActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: Surefire runs it only when named): the bus-server
 * stand-in on loopback, a location on the device (-Dlat, -Dlon), the manifest's launcher
 * activity, then what MainActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivityTest.setUpApp();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("bus server: " + System.getProperty("xianbus.api.host"));
        Activity splash = SplashActivityTest.launchLauncher();
        MainActivity main = MainActivityTest.launch(shadowOf(splash).getNextStartedActivity());

        Location l = new Location(LocationManager.GPS_PROVIDER);
        // -Dlat and -Dlon override the default coordinates. A value that is not a number makes
        // parseDouble throw before any fix is sent.
        l.setLatitude(Double.parseDouble(System.getProperty("lat", "34.2570")));
        l.setLongitude(Double.parseDouble(System.getProperty("lon", "108.9468")));
        // Gives the simulated fix the same 10 s elapsed-realtime stamp that MainActivityTest uses.
        l.setElapsedRealtimeNanos(10_000_000_000L);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        // await stops after about 5 s without failing, so if no rows arrive the title is still
        // printed, followed by no rows.
        TestServer.await(() -> !MainActivityTest.rows(main).isEmpty());

        System.out.println("== " + main.getClass().getSimpleName() + ": " + main.getTitle());
        for (String row : MainActivityTest.rows(main)) {
            System.out.println(row);
        }
    }
}
