/*
 * Declares the model, view and presenter roles for looking up bus lines. The Model returns RxJava
 * Observables for nearby buses by longitude and latitude, for lines matched by name (remotely or
 * from local storage) and for one line's detail by route id. The Presenter binds this View and
 * Model through BasePresenter, and the View receives each result.
 */
package com.yw.android.xianbus.contract;

import com.yw.android.library.common.rxbase.BaseModel;
import com.yw.android.library.common.rxbase.BasePresenter;
import com.yw.android.library.common.rxbase.BaseView;
import com.yw.android.xianbus.response.nearby.NearbyBus;
import com.yw.android.xianbus.response.query.QueryBusLine;
import com.yw.android.xianbus.response.query.QueryBusLineDetail;

import java.util.List;

import rx.Observable;

/**
 * 查询公交
 *
 */
public interface QueryBusContract {

    interface Model extends BaseModel {

        /**
         * Returns a raw Observable, so its item type is not fixed here; the View receives a List
         * of NearbyBus.
         */
        Observable GetNearbyBus(String lon, String lat);

        Observable<List<QueryBusLine>> GetBusLineByName(String name);

        Observable<List<QueryBusLine>> GetBusLineByNameFromLocal(String name);

        Observable<QueryBusLineDetail> GetBusLineById(String routeId);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void GetNearbyBus(String lon, String lat);

        public abstract void GetBusLineByName(String name, boolean isShow);

        public abstract void GetBusLineByNameFromLocal(String name);

        public abstract void GetBusLineById(String lineId, String routeName, String routeId);
    }

    interface View extends BaseView {

        void GetNearbyBus(List<NearbyBus> s);

        void GetBusLineByName(List<QueryBusLine> line);

        /**
         * The presenter takes lineId and routeName with the routeId. The view gets them back next
         * to the detail.
         */
        void GetBusLineById(String lineId, String routeName, QueryBusLineDetail detail);

    }

}
