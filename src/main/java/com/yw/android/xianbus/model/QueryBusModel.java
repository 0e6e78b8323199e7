/*
 * Supplies bus lines, line details and nearby buses as RxJava Observables for the query screen. A
 * network line search stores each returned line through BusDb. A local line search reads the lines
 * straight from BusDb. Both searches then attach a locally stored detail to each line and sort the
 * list before emitting it. Line detail arrives as a raw body that is parsed from JSON here, while
 * nearby buses pass through after their count is logged.
 */
package com.yw.android.xianbus.model;

import com.yw.android.library.common.baseapp.BaseApplication;
import com.yw.android.library.common.baserx.RxSchedulers;
import com.yw.android.library.common.util.JsonUtils;
import com.yw.android.library.common.util.LOG;
import com.yw.android.xianbus.contract.QueryBusContract;
import com.yw.android.xianbus.db.BusDb;
import com.yw.android.xianbus.response.nearby.NearbyBus;
import com.yw.android.xianbus.response.query.QueryBusLine;
import com.yw.android.xianbus.response.query.QueryBusLineDetail;
import com.yw.android.xianbus.ws.ApiService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class QueryBusModel implements QueryBusContract.Model {

    private static final String TAG = "QueryBusModel";

    /**
     * The map function runs once for each list the API Observable emits, so the caching and
     * enrichment below happen per emitted list, not when this method is called.
     */
    @Override
    public Observable<List<QueryBusLine>> GetBusLineByName(String buslinename) {
        return ApiService.getApi().GetBusLineByName(buslinename)
                .map(new Func1<List<QueryBusLine>, List<QueryBusLine>>() {
                    @Override
                    public List<QueryBusLine> call(List<QueryBusLine> queryBusLines) {

                        // Writes every returned line through BusDb.insertBusLine before any local
                        // detail is looked up in the second loop.
                        for (QueryBusLine mQueryBusLine : queryBusLines) {
                            LOG.d(TAG, queryBusLines.toString());
                            BusDb.getInstance(BaseApplication.getAppContext()).insertBusLine(mQueryBusLine);
                        }

                        for(QueryBusLine mQueryBusLine : queryBusLines) {
                            // Strips every 路 from the route name before the lookup, so a ROUTENAME
                            // of "600路" is looked up as "600". The single detail found is stored
                            // on the line object itself, mutating the objects that are emitted.
                            mQueryBusLine.mQueryLocalBusLineDetail = BusDb.getInstance(BaseApplication.getAppContext()).getBusLineDetailByNameOnlyOne(mQueryBusLine.ROUTENAME.replace("路", ""));
                        }
                        // Sorts in place by QueryBusLine's own natural ordering, so the emitted
                        // list is the same list the API delivered, only reordered.
                        Collections.sort(queryBusLines);
                        return queryBusLines;
                    }
                })
                .compose(RxSchedulers.<List<QueryBusLine>>io_main());
    }

    @Override
    public Observable<List<QueryBusLine>> GetBusLineByNameFromLocal(final String buslinename) {

        // Observable.create defers the BusDb reads until subscription. It then emits exactly one
        // list and completes.
        return Observable.create(new Observable.OnSubscribe<List<QueryBusLine>>() {
            @Override
            public void call(Subscriber<? super List<QueryBusLine>> subscriber) {

                // Copying into a new ArrayList means the sort below reorders this copy, not the
                // list BusDb returned, although the QueryBusLine objects themselves are shared.
                List<QueryBusLine> mQueryBusLineList = new ArrayList<QueryBusLine>();
                mQueryBusLineList.addAll(BusDb.getInstance(BaseApplication.getAppContext()).getBusLineByName(buslinename));

                for(QueryBusLine mQueryBusLine : mQueryBusLineList) {
                    mQueryBusLine.mQueryLocalBusLineDetail = BusDb.getInstance(BaseApplication.getAppContext()).getBusLineDetailByNameOnlyOne(mQueryBusLine.ROUTENAME.replace("路", ""));
                }
                Collections.sort(mQueryBusLineList);
                subscriber.onNext(mQueryBusLineList);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<List<QueryBusLine>>io_main());
    }

    @Override
    public Observable<QueryBusLineDetail> GetBusLineById(String routeId) {
        return ApiService.getApi().GetBusLineById(routeId)
                .map(new Func1<ResponseBody, QueryBusLineDetail>() {
                    @Override
                    public QueryBusLineDetail call(ResponseBody mResponseBody) {
                        // If reading the body throws IOException, the error is only logged and
                        // null is emitted as the detail, with no onError. str keeps the body text
                        // for that log and stays empty when the read itself fails.
                        QueryBusLineDetail mQueryBusLineDetail =  null;
                        String str = "";
                        try {
                            str = mResponseBody.string();
                            mQueryBusLineDetail = JsonUtils.fromJson(str, QueryBusLineDetail.class);
                        } catch (IOException e) {
                            LOG.e(TAG, "[ResponseBody : " + str + "] fromJson (IOException) " + e);
                        }
                        return mQueryBusLineDetail;
                    }
                })
                .compose(RxSchedulers.<QueryBusLineDetail>io_main());
    }

    @Override
    public Observable<List<NearbyBus>> GetNearbyBus(final String lon, final String lat) {
        return ApiService.getApi().GetNearbyBus(lon, lat)
                .map(new Func1<List<NearbyBus>, List<NearbyBus>>() {
                    @Override
                    public List<NearbyBus> call(List<NearbyBus> nearbyBuses) {

                        // A null list is logged with size 0 and is still returned unchanged to
                        // subscribers.
                        LOG.d(TAG, "[lon : " + lon + "][lat : " + lat + "]GetNearbyBus Size : " + (nearbyBuses == null ? 0 : nearbyBuses.size()));

                        return nearbyBuses;
                    }
                })
                .compose(RxSchedulers.<List<NearbyBus>>io_main());
    }
}
