package com.yw.android.xianbus;

import busserver.BusServer;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the bus-server stand-in once per JVM on a free loopback port and points
 * ApiService at it through the "xianbus.api.host" system property.
 */
public class TestServer {

    private static String url;

    public static synchronized String start() {
        if (url == null) {
            url = BusServer.start(0);
        }
        System.setProperty("xianbus.api.host", url);
        return url;
    }

    /** Lets the io threads answer and runs what they post to the main looper, for at most 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }
}
