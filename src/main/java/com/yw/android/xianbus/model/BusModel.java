/*
 * Fetches bus lines by name from the shared ApiService.
 */
package com.yw.android.xianbus.model;

import com.yw.android.library.common.baserx.RxSchedulers;
import com.yw.android.xianbus.contract.BusContract;
import com.yw.android.xianbus.response.BusLine;
import com.yw.android.xianbus.ws.ApiService;

import java.util.List;

import rx.Observable;

public class BusModel implements BusContract.Model {

    private static final String TAG = "BusModel";
    @Override
    public Observable<List<BusLine>> getUserInfo(String buslinename) {

        // The RxSchedulers io_main transformer is applied here, so the presenter subscribes to the
        // returned Observable without choosing schedulers itself.
        return ApiService.getApi().GetBusLineByName(buslinename)
                .compose(RxSchedulers.<List<BusLine>>io_main());
    }

}
