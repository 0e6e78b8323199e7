/*
 * Runs one bus-line lookup for the screen. It subscribes to the model's Observable and logs each
 * line. It hands the list to the view, then stops the loading indicator when the stream ends.
 */
package com.yw.android.xianbus.presenter;

import com.yw.android.library.common.baseapp.BaseApplication;
import com.yw.android.library.common.util.LOG;
import com.yw.android.xianbus.R;
import com.yw.android.xianbus.contract.BusContract;
import com.yw.android.xianbus.response.BusLine;

import java.util.List;

import rx.Subscriber;

public class BusPresenter extends BusContract.Presenter {

    private static final String TAG = "BusPresenter";
    @Override
    public void GetBusLineByName(String buslinename) {
        // The subscription is handed to mRxManage rather than kept in a field here.
        mRxManage.add(mModel.getUserInfo(buslinename)
                .subscribe(new Subscriber<List<BusLine>>() {
                    @Override
                    public void onCompleted() {
                        LOG.d(TAG, "GetBusLineByName onCompleted");
                        // Under RxJava, onCompleted and onError are exclusive, so this call and
                        // the one in onError never both run for one subscription.
                        mView.stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.d(TAG, "GetBusLineByName onError (Throwable)", e);
                        // The throwable is only logged; the view always gets the same network
                        // error text, whatever the failure was.
                        mView.showErrorTip(BaseApplication.getAppResources().getString(R.string.err_net));
                        mView.stopLoading();
                    }

                    @Override
                    public void onNext(List<BusLine> mBusLineList) {
                        LOG.d(TAG, "GetBusLineByName Size : " + mBusLineList.size());
                        for(BusLine obj : mBusLineList){
                            LOG.d(TAG, obj.toString());
                        }
                        // The list is passed to the view only after every element has been logged.
                        mView.GetBusLineByName(mBusLineList);
                    }
                })
        );
    }

}
