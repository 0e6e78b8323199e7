/*
 * Requests real-time data for a line, direction and station from the contract's model and hands
 * the result to the view, adding the subscription to mRxManage. Loading stops on data, on
 * completion and on error.
 */
package com.yw.android.xianbus.presenter;

import com.yw.android.library.common.baseapp.BaseApplication;
import com.yw.android.library.common.util.LOG;
import com.yw.android.xianbus.R;
import com.yw.android.xianbus.contract.RealTimeBusContract;
import com.yw.android.xianbus.response.realtime.RealTimeData;

import rx.Subscriber;

public class RealTimeBusPresenter extends RealTimeBusContract.Presenter{

    private static final String TAG = "RealTimeBusPresenter";

    @Override
    public void GetRealTimeData(String lineId, String direction, String stationName, String nextStationName, String targetOrder) {

        mRxManage.add(mModel.GetRealTimeData(lineId, direction, stationName, nextStationName, targetOrder)
                .subscribe(new Subscriber<RealTimeData>() {
                    @Override
                    public void onCompleted() {
                        mView.stopLoading();
                        LOG.d(TAG, "GetRealTimeData onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.stopLoading();
                        // The tip reads "RealTimeBusPresenter : " followed by the net_error
                        // string.
                        mView.showErrorTip(TAG + " : " +BaseApplication.getAppResources().getString(R.string.net_error));
                        LOG.e(TAG, "GetBusLineByName onError (Throwable)", e);
                    }

                    @Override
                    public void onNext(RealTimeData mRealTimeData) {
                        LOG.d(TAG, "GetRealTimeData : " + mRealTimeData);
                        // stopLoading is called before the data is delivered to the view and again
                        // in onCompleted.
                        mView.stopLoading();
                        mView.GetRealTimeData(mRealTimeData);
                    }
                }));
    }
}
