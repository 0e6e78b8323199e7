/*
 * Single shared constant holding the plain-HTTP host address, without a trailing slash.
 */
package com.yw.android.xianbus.ws;

public class ApiConstants {
    public static final String HOST = "http://www.xajtfb.cn";
}
