/*
 * Declares the model, presenter and view roles for one line's real-time bus data, which the Model
 * fetches as an RxJava Observable and the View receives as RealTimeData.
 */
package com.yw.android.xianbus.contract;

import com.yw.android.library.common.rxbase.BaseModel;
import com.yw.android.library.common.rxbase.BasePresenter;
import com.yw.android.library.common.rxbase.BaseView;
import com.yw.android.xianbus.response.realtime.RealTimeData;

import rx.Observable;

/**
 * 实时公交
 *
 */
public interface RealTimeBusContract {

    interface Model extends BaseModel {

        /**
         * Raw Observable, so its item type is not fixed here.
         */
        Observable GetRealTimeData(String lineId, String direction, String stationName, String nextStationName, String targetOrder);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void GetRealTimeData(String lineId, String direction, String stationName, String nextStationName, String targetOrder);
    }

    interface View extends BaseView {

        void GetRealTimeData(RealTimeData data);

    }

}
