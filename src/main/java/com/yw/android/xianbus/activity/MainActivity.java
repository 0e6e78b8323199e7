/*
 * Runs the home screen's single list in two modes, chosen by whether the trimmed search text is
 * empty. In the first mode it shows recent lines from the BusDb history, followed by lines at
 * stations near the last location; in the second it shows search results from the presenter. Valid
 * locations are saved to preferences and start a nearby query. Tapping a row asks the presenter
 * for that line's detail; when it arrives, the line joins the history and RealTimeBusActivity
 * opens with the detail, the first station, the station to show and its index.
 */
package com.yw.android.xianbus.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.yw.android.lib.gaodelocation.LocationManage;
import com.yw.android.lib.gaodemap.LbsUtil;
import com.yw.android.library.common.rxbase.BaseActivity;
import com.yw.android.library.common.util.DisplayUtil;
import com.yw.android.library.common.util.KVUtils;
import com.yw.android.library.common.util.LOG;
import com.yw.android.library.common.util.PreferenceUtil;
import com.yw.android.library.common.util.TextUtils;
import com.yw.android.library.common.util.ToastHelper;
import com.yw.android.library.common.widget.CustomSimpleTextItem;
import com.yw.android.xianbus.R;
import com.yw.android.xianbus.contract.QueryBusContract;
import com.yw.android.xianbus.db.BusDBUtil;
import com.yw.android.xianbus.db.BusDb;
import com.yw.android.xianbus.model.QueryBusModel;
import com.yw.android.xianbus.presenter.QueryBusPresenter;
import com.yw.android.xianbus.response.HistoryBusLine;
import com.yw.android.xianbus.response.nearby.NearbyBus;
import com.yw.android.xianbus.response.nearby.NearbyBusLine;
import com.yw.android.xianbus.response.query.QueryBusLine;
import com.yw.android.xianbus.response.query.QueryBusLineDetail;
import com.yw.android.xianbus.response.query.QueryBusLineDetailState;
import com.yw.android.xianbus.response.query.QueryLocalBusLineDetail;
import com.yw.android.xianbus.util.BusConstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 线路搜索, 最近查询的线路和附近站点的线路共用一个列表
 */
public class MainActivity extends BaseActivity<QueryBusPresenter, QueryBusModel> implements QueryBusContract.View, AMapLocationListener, AdapterView.OnItemClickListener {
    /**
     * Filled by MainActivity$$ViewBinder, which assigns these fields directly, so they must stay
     * visible within the package.
     */
    @Bind(R.id.main_toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_search)
    EditText mSearch;
    @Bind(R.id.main_lv)
    ListView mListView;
    /**
     * The rows on screen; RowAdapter reads this list directly and onItemClick indexes it by
     * position, so every refill must end in notifyDataSetChanged.
     */
    private List<Row> mRowList = new ArrayList<>();
    /**
     * Lines of the stations near the last fix, shown below the recent lines while the search is empty.
     */
    private List<Row> mNearbyList = new ArrayList<>();
    private BaseAdapter mAdapter;
    /**
     * The tapped row, read again when its detail arrives.
     */
    private Row mOpening;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs after BaseActivity has created mPresenter and mModel from the type arguments, and hands
     * this screen to the presenter as its view.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        setTitle(R.string.app_name);
        mAdapter = new RowAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a box holding only spaces counts as empty and shows the recent
                // list, which matches isSearching.
                String name = s.toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showRecent();
                } else {
                    // 本地结果先到, 服务器结果随后替换它
                    mPresenter.GetBusLineByNameFromLocal(name);
                    mPresenter.GetBusLineByName(name, true);
                }
            }
        });
        // 导入内置线路数据
        new Thread() {
            @Override
            public void run() {
                try {
                    BusDBUtil.getInstance(getApplicationContext()).updateDataBase();
                } catch (IOException e) {
                    LOG.e(TAG, "updateDataBase (IOException)", e);
                }
            }
        }.start();
        // The screen registers its listener and starts location under TAG; onDestroy undoes both
        // with the same key, and location keeps running while other callers still hold it.
        LocationManage.getInstance(getApplicationContext()).registerLocationListener(this);
        LocationManage.getInstance(getApplicationContext()).startLocation(TAG);
    }

    @Override
    public void onResume() {
        // On first start this also fills the list, since onResume follows onCreate.
        super.onResume();
        // Back from a line, the recent lines include it.
        if (!isSearching()) {
            showRecent();
        }
    }

    @Override
    protected void onDestroy() {
        LocationManage.getInstance(getApplicationContext()).unRegisterLocationListener(this);
        LocationManage.getInstance(getApplicationContext()).stopLocation(TAG);
        super.onDestroy();
    }

    /**
     * Uses the same trimmed-empty test as the text watcher, so the callbacks and the watcher agree
     * on the mode.
     */
    private boolean isSearching() {
        return !TextUtils.isEmpty(mSearch.getText().toString().trim());
    }

    /**
     * Rebuilds the whole list: one history row per stored line, with the recent label and no
     * station, then the saved nearby rows. For example, two history lines and three nearby rows
     * give five rows.
     */
    private void showRecent() {
        mRowList.clear();
        for (HistoryBusLine mHistoryBusLine : BusDb.getInstance(this).getAllHistoryBusLine()) {
            mRowList.add(new Row(mHistoryBusLine.ROUTENAME, getString(R.string.main_recent), mHistoryBusLine.lineId, mHistoryBusLine.ROUTEID, null));
        }
        mRowList.addAll(mNearbyList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only locations that LbsUtil accepts are used; the location tests show that latitude or
        // longitude zero is turned down.
        if (LbsUtil.isLegitimateLocation(aMapLocation)) {
            String lat = String.valueOf(aMapLocation.getLatitude());
            String lon = String.valueOf(aMapLocation.getLongitude());
            // Saved as strings so that nearestStation can use the last position later, when a line
            // opens.
            PreferenceUtil.getInstance().putString(BusConstant.LATITUDE_KEY, lat);
            PreferenceUtil.getInstance().putString(BusConstant.LONGITUDE_KEY, lon);
            // The presenter takes longitude before latitude.
            mPresenter.GetNearbyBus(lon, lat);
        }
    }

    @Override
    public void GetNearbyBus(List<NearbyBus> s) {
        // Rebuilds mNearbyList from the reply, and a null reply leaves it empty. Each line at each
        // station becomes one row, so a station with two lines gives two rows under that station's
        // name.
        mNearbyList.clear();
        if (s != null) {
            for (NearbyBus mNearbyBus : s) {
                for (NearbyBusLine mNearbyBusLine : mNearbyBus.BUSLINE) {
                    // The local lineId is looked up by the route name with "路" removed, so "600路"
                    // becomes "600"; when there is no local match, lineId stays null.
                    QueryLocalBusLineDetail mDetail = BusDb.getInstance(this).getBusLineDetailByNameOnlyOne(mNearbyBusLine.ROUTENAME.replace("路", ""));
                    mNearbyList.add(new Row(mNearbyBusLine.ROUTENAME, getString(R.string.main_nearby, mNearbyBus.STATIONNAME),
                            mDetail == null ? null : mDetail.lineId, String.valueOf(mNearbyBusLine.ROUTEID), mNearbyBus.STATIONNAME));
                }
            }
        }
        // While a search is showing, the nearby rows are kept and appear once the search box is
        // cleared.
        if (!isSearching()) {
            showRecent();
        }
    }

    @Override
    public void GetBusLineByName(List<QueryBusLine> line) {
        // A reply that comes after the search was cleared does not replace the recent lines.
        if (!isSearching()) {
            return;
        }
        // Each reply replaces the whole list. The description is "start->end" from the local
        // detail, or empty when there is none.
        mRowList.clear();
        for (QueryBusLine mQueryBusLine : line) {
            QueryLocalBusLineDetail mDetail = mQueryBusLine.mQueryLocalBusLineDetail;
            mRowList.add(new Row(mQueryBusLine.ROUTENAME, mDetail == null ? "" : mDetail.startSn + "->" + mDetail.endSn,
                    mDetail == null ? null : mDetail.lineId, mQueryBusLine.ROUTEID, null));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is kept in mOpening because GetBusLineById brings back only lineId and
        // routeName; its routeId and station are read from there.
        mOpening = mRowList.get(position);
        startProgressDialog();
        mPresenter.GetBusLineById(mOpening.lineId, mOpening.routeName, mOpening.routeId);
    }

    @Override
    public void GetBusLineById(String lineId, String routeName, QueryBusLineDetail detail) {
        // A null detail shows main_no_detail and stops there: nothing goes into the history and no
        // screen opens.
        if (detail == null) {
            showErrorTip(getString(R.string.main_no_detail));
            return;
        }
        // The history entry keeps the route name both in full and with "路" removed, and takes
        // routeId from mOpening, so mOpening must still be the row whose detail this is.
        HistoryBusLine mHistoryBusLine = new HistoryBusLine();
        mHistoryBusLine.lineId = lineId;
        mHistoryBusLine.name = routeName.replace("路", "");
        mHistoryBusLine.ROUTENAME = routeName;
        mHistoryBusLine.ROUTEID = mOpening.routeId;
        BusDb.getInstance(this).putHistoryBusLine(mHistoryBusLine);

        // The station list comes from getBusState(0) and must hold at least one station, since its
        // first entry is read below.
        List<QueryBusLineDetailState> mStates = detail.getBusState(0);
        int minIndex = nearestStation(mStates);
        Intent i = new Intent(this, RealTimeBusActivity.class);
        KVUtils.put(i, BusConstant.LINE_ID_KEY, lineId);
        KVUtils.put(i, BusConstant.ROUTE_NAME_KEY, routeName);
        KVUtils.put(i, BusConstant.START_STATE_NAME_KET, mStates.get(0).STATIONNAME);
        // A row listed under a nearby station opens at that station by name, while MIN_INDEX_KEY
        // still carries the index nearest the saved location; other rows use the nearest station's
        // name.
        KVUtils.put(i, BusConstant.CUR_STATE_NAME_KET, mOpening.station != null ? mOpening.station : mStates.get(minIndex).STATIONNAME);
        KVUtils.put(i, BusConstant.MIN_INDEX_KEY, minIndex);
        KVUtils.put(i, BusConstant.QUERY_BUS_LINE_DETAIL_KEY, detail);
        startActivity(i);
    }

    /**
     * Index of the station nearest the saved location, 0 while none is saved.
     */
    private int nearestStation(List<QueryBusLineDetailState> mStates) {
        String lat = PreferenceUtil.getInstance().getString(BusConstant.LATITUDE_KEY, "");
        String lon = PreferenceUtil.getInstance().getString(BusConstant.LONGITUDE_KEY, "");
        int minIndex = 0;
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return minIndex;
        }
        // Squared distances in degrees are compared, so no square root is needed.
        double la = Double.parseDouble(lat), lo = Double.parseDouble(lon), min = Double.MAX_VALUE;
        for (int i = 0; i < mStates.size(); i++) {
            double dy = Double.parseDouble(mStates.get(i).LATITUDE) - la;
            // 经度差按纬度缩短
            double dx = (Double.parseDouble(mStates.get(i).LONGITUDE) - lo) * Math.cos(Math.toRadians(la));
            // At latitude 34.2658 the cosine is about 0.826, so a station 0.01 degrees east scores
            // 0.0000683 against 0.0001 for one 0.01 degrees north, and the east one wins. The
            // strict less-than keeps the earlier index on a tie, and an empty list returns 0.
            if (dx * dx + dy * dy < min) {
                min = dx * dx + dy * dy;
                minIndex = i;
            }
        }
        return minIndex;
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading(String msg) {
        startProgressDialog();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    /**
     * 显示错误提示
     */
    @Override
    public void showErrorTip(String msg) {
        ToastHelper.getInstance().shortToast(this, msg);
    }

    /**
     * One line in the list: its name, a second text, and what opening it needs.
     */
    static class Row {
        /**
         * The fields are final, so a row never changes after it is listed; lineId is null when no
         * local detail matched.
         */
        final String routeName;
        final String desc;
        final String lineId;
        final String routeId;
        /**
         * The nearby station the line was listed under, else null.
         */
        final String station;

        Row(String routeName, String desc, String lineId, String routeId, String station) {
            this.routeName = routeName;
            this.desc = desc;
            this.lineId = lineId;
            this.routeId = routeId;
            this.station = station;
        }
    }

    class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRowList.size();
        }

        @Override
        public Object getItem(int position) {
            return mRowList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new item, 48dp high, showing the row's name and its second text.
            CustomSimpleTextItem mItem = new CustomSimpleTextItem(MainActivity.this, null);
            mItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(48.0F)));
            mItem.setItemText(mRowList.get(position).routeName);
            mItem.setDescribeText(mRowList.get(position).desc);
            return mItem;
        }
    }
}
