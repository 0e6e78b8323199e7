/*
 * Runs the query model's requests and forwards their results to the view, adding each subscription
 * to mRxManage. Apart from a silent network line search, each request calls stopLoading on the
 * view when it completes or fails. Failures also show an error tip built from a string resource.
 * Line searches can come from the network or from BusDb alone, and both deliver their results to
 * the same view method.
 */
package com.yw.android.xianbus.presenter;

import com.yw.android.library.common.baseapp.BaseApplication;
import com.yw.android.library.common.util.LOG;
import com.yw.android.xianbus.R;
import com.yw.android.xianbus.contract.QueryBusContract;
import com.yw.android.xianbus.response.nearby.NearbyBus;
import com.yw.android.xianbus.response.query.QueryBusLine;
import com.yw.android.xianbus.response.query.QueryBusLineDetail;

import java.util.List;

import rx.Subscriber;

public class QueryBusPresenter extends QueryBusContract.Presenter {

    private static final String TAG = "QueryBusPresenter";

    /**
     * With isShow false the network search still runs and the model still stores the lines in
     * BusDb. The view gets no lines, errors or loading changes, and only logging happens.
     */
    @Override
    public synchronized void GetBusLineByName(final String busLineName, final boolean isShow) {
        mRxManage.add(mModel.GetBusLineByName(busLineName)
                .subscribe(new Subscriber<List<QueryBusLine>>() {
                    @Override
                    public void onCompleted() {
                        LOG.d(TAG, "GetBusLineByName onCompleted");
                        if(isShow) {
                            mView.stopLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.e(TAG, "GetBusLineByName onError (Throwable)", e);
                        if(isShow) {
                            mView.showErrorTip("GetBusLineByName : " + BaseApplication.getAppResources().getString(R.string.err_net));
                            mView.stopLoading();
                        }
                    }

                    @Override
                    public void onNext(List<QueryBusLine> queryBusLines) {
                        LOG.d(TAG, "GetBusLineByName Size : " + queryBusLines.size());
                        if(isShow) {
                            mView.GetBusLineByName(queryBusLines);
                        }
                    }
                }));
    }

    /**
     * Reads lines only from BusDb through the model and always shows them. It reuses the view's
     * GetBusLineByName callback, so local and network results land in the same place.
     */
    @Override
    public synchronized void GetBusLineByNameFromLocal(final String busLineName) {

        mRxManage.add(mModel.GetBusLineByNameFromLocal(busLineName)
                .subscribe(new Subscriber<List<QueryBusLine>>() {
                    @Override
                    public void onCompleted() {
                        LOG.d(TAG, "GetBusLineByNameFromLocal onCompleted");
                        mView.stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.e(TAG, "GetBusLineByNameFromLocal onError (Throwable)", e);
                        mView.showErrorTip("GetBusLineByNameFromLocal : " + BaseApplication.getAppResources().getString(R.string.err_net));
                        mView.stopLoading();
                    }

                    @Override
                    public void onNext(List<QueryBusLine> queryBusLines) {
                        LOG.d(TAG, "GetBusLineByNameFromLocal Size : " + queryBusLines.size());
                        mView.GetBusLineByName(queryBusLines);
                    }
                }));
    }

    /**
     * Only routeId goes to the model. lineId and routeName are captured by the subscriber and
     * handed back to the view together with the detail.
     */
    @Override
    public void GetBusLineById(final String lineId, final String routeName, final String routeId) {

        mRxManage.add(mModel.GetBusLineById(routeId)
                .subscribe(new Subscriber<QueryBusLineDetail>() {
                    @Override
                    public void onCompleted() {
                        LOG.d(TAG, "GetBusLineById onCompleted");
                        mView.stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.e(TAG, "GetBusLineById onError (Throwable)", e);
                        mView.showErrorTip("GetBusLineById : " + BaseApplication.getAppResources().getString(R.string.err_net));
                        mView.stopLoading();
                    }

                    @Override
                    public void onNext(QueryBusLineDetail mQueryBusLineDetail) {
                        // The detail can be null, because the model emits null when reading the
                        // response body fails.
                        mView.GetBusLineById(lineId, routeName, mQueryBusLineDetail);
                    }
                }));
    }

    @Override
    public void GetNearbyBus(String lon, String lat) {
        mRxManage.add(mModel.GetNearbyBus(lon, lat)
                .subscribe(new Subscriber<List<NearbyBus>>() {
                    @Override
                    public void onCompleted() {
                        mView.stopLoading();
                        LOG.d(TAG, "GetNearbyBus onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.stopLoading();
                        mView.showErrorTip("GetNearbyBus : " + BaseApplication.getAppResources().getString(R.string.net_error));
                        LOG.e(TAG, "GetNearbyBus onError (Throwable)", e);
                    }

                    @Override
                    public void onNext(List<NearbyBus> nearbyBuses) {
                        // A null list is logged as size 0 and passed to the view as is.
                        // stopLoading runs here and again in onCompleted, so loading stops as soon
                        // as data arrives.
                        LOG.d(TAG, "GetNearbyBus : " + (nearbyBuses == null ? 0 : nearbyBuses.size()));
                        mView.stopLoading();
                        mView.GetNearbyBus(nearbyBuses);
                    }
                }));
    }
}
