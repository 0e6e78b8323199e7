/*
 * Fetches real-time bus data for a line, direction and station pair from ApiService, then turns
 * the raw response body into a RealTimeData before applying RxSchedulers.io_main.
 */
package com.yw.android.xianbus.model;

import com.yw.android.library.common.baserx.RxSchedulers;
import com.yw.android.library.common.util.JsonUtils;
import com.yw.android.xianbus.contract.RealTimeBusContract;
import com.yw.android.xianbus.response.realtime.RealTimeData;
import com.yw.android.xianbus.ws.ApiService;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public class RealTimeBusModel implements RealTimeBusContract.Model{

    private static final String TAG = "RealTimeBusModel";

    @Override
    public Observable<RealTimeData> GetRealTimeData(String lineId, String direction, String stationName, String nextStationName, String targetOrder) {
        return ApiService.getApi().GetRealTimeBusData(lineId, direction, stationName, nextStationName, targetOrder)
                .map(new Func1<ResponseBody, RealTimeData>() {
                    @Override
                    public RealTimeData call(ResponseBody mResponseBody) {
                        String mRealTimeDataStr = null;
                        try {
                            mRealTimeDataStr = mResponseBody.string();
                        } catch (IOException e) {
                            // Exceptions.propagate rethrows the checked IOException as an
                            // unchecked one, so a failed read reaches subscribers as onError.
                            throw Exceptions.propagate(e);
                        }
                        // The response wraps the JSON in 6 characters on each side
                        return RealTimeData.fromJson(JsonUtils.getValue(mRealTimeDataStr.substring(6,mRealTimeDataStr.length() - 6), "jsonr"));
                    }
                })
                .compose(RxSchedulers.<RealTimeData>io_main());
    }
}
