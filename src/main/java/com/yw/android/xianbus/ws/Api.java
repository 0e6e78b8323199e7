/*
 * Retrofit endpoint declarations for bus lookups: nearby stations by coordinates, lines by name or
 * id, and real-time line data. Each method returns an RxJava Observable, so the request runs only
 * once subscribed.
 */
package com.yw.android.xianbus.ws;

import com.yw.android.xianbus.response.nearby.NearbyBus;
import com.yw.android.xianbus.response.query.QueryBusLine;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface Api {

    /**
     * Coordinates travel as strings, and the distance parameter is fixed in the path, so callers
     * cannot change it.
     */
    @GET("Bus/GetStationByLonglat?&distance=800")
    Observable<List<NearbyBus>>
        GetNearbyBus(@Query("longitude") String longitude, @Query("latitude") String latitude);

    @GET("Bus/GetBusLineByName")
    Observable<List<QueryBusLine>> GetBusLineByName(@Query("buslinename") String busLineName);

    /**
     * Returns the raw body unparsed, so callers must read and convert it themselves.
     */
    @GET("Bus/GetBusLineById")
    Observable<ResponseBody> GetBusLineById(@Query("routeId") String routeId);

    /**
     * Fixed query parameters sit in the path; callers supply only the five varying ones.
     */
    @GET("api/bus/line!lineDetail.action?s=h5&v=3.1.12&src=webapp_xiantraffic"
            + "&userId=browser_1488977227961&h5Id=browser_1488977227961&sign=1&cityId=076")
    Observable<ResponseBody> GetRealTimeBusData(@Query("lineId") String lineId,
            @Query("direction") String direction, @Query("stationName") String stationName,
            @Query("nextStationName") String nextStationName,
            @Query("targetOrder") String targetOrder);

}
