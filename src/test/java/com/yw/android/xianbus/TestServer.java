package com.yw.android.xianbus;

import busserver.BusServer;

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
}
