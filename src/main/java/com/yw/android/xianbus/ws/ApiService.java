package com.yw.android.xianbus.ws;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for Api at ApiConstants.HOST. The system property "xianbus.api.host" points
 * it at another host (the bus-server stand-in on this machine); it is read each call, and the
 * client is made again when it changes.
 */
public class ApiService {

    private static String mHost;

    private static Api mApi;

    public static synchronized Api getApi() {
        String host = System.getProperty("xianbus.api.host", ApiConstants.HOST);
        if (mApi == null || !host.equals(mHost)) {
            mApi = new Retrofit.Builder()
                    .baseUrl(host)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            mHost = host;
        }
        return mApi;
    }
}
