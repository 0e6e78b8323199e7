/*
 * Groups the model, view and presenter types for looking up bus lines by name. The presenter asks
 * the model for an Observable and passes the resulting list to the view.
 */
package com.yw.android.xianbus.contract;

import com.yw.android.library.common.base.BaseModel;
import com.yw.android.library.common.base.BasePresenter;
import com.yw.android.library.common.base.BaseView;
import com.yw.android.xianbus.response.BusLine;

import java.util.List;

import rx.Observable;

public interface BusContract {

    interface Model extends BaseModel{
        Observable<List<BusLine>> getUserInfo(String buslinename);
    }

    interface View extends BaseView{
        /**
         * Receives the lines the presenter got from the model, or an empty list.
         */
        void GetBusLineByName(List<BusLine> mBusLineList);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void GetBusLineByName(String buslinename);
    }
}
