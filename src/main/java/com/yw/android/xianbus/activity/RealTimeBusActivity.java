/*
 * Shows one bus line as a horizontal strip of stations, plus up to three arrival cards for the
 * selected station. All data comes from the presenter's GetRealTimeData, and each reply arrives in
 * this class's callback of the same name. initView sends a request with only the line id. Its
 * reply fills the strip, may switch once to the other direction, picks the starting station and
 * calls updateBusState, whose station-specific request returns to fill the cards. The callback,
 * the adapter, the click handlers and a background refresh thread share curIndex, the station
 * list, two flags and the line id written back into the launching Intent.
 */
package com.yw.android.xianbus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.internal.LinkedTreeMap;
import com.yw.android.library.common.rxbase.BaseActivity;
import com.yw.android.library.common.util.KVUtils;
import com.yw.android.library.common.util.LOG;
import com.yw.android.library.common.util.PreferenceUtil;
import com.yw.android.library.common.util.TextUtils;
import com.yw.android.library.common.util.ToastHelper;
import com.yw.android.xianbus.R;
import com.yw.android.xianbus.contract.RealTimeBusContract;
import com.yw.android.xianbus.model.RealTimeBusModel;
import com.yw.android.xianbus.presenter.RealTimeBusPresenter;
import com.yw.android.xianbus.response.realtime.RealTimeBus;
import com.yw.android.xianbus.response.realtime.RealTimeData;
import com.yw.android.xianbus.response.realtime.RealTimeStation;
import com.yw.android.xianbus.response.realtime.RealTimeTravels;
import com.yw.android.xianbus.util.BusConstant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 实时公交查询
 */

public class RealTimeBusActivity extends BaseActivity<RealTimeBusPresenter, RealTimeBusModel> implements RealTimeBusContract.View, View.OnClickListener {
    @Bind(R.id.realtime_bus_detail_fab)
    FloatingActionButton fab;
    /**
     * Index into mRealTimeStationList of the selected station. During first-load matching, -1
     * means "not found yet".
     */
    int curIndex = 0;
    @Bind(R.id.raltime_bus_detail_toolbar)
    Toolbar toolbar;
    @Bind(R.id.realtime_bus_detail_lv)
    RecyclerView mRecyclerView;
    @Bind(R.id.realtime_bus_trip)
    TextView mTrip;
    @Bind(R.id.realtime_bus_price)
    TextView mPrice;
    @Bind(R.id.realtime_bus_detail_card_1)
    View mCard1;
    @Bind(R.id.realtime_bus_detail_card_2)
    View mCard2;
    @Bind(R.id.realtime_bus_detail_card_3)
    View mCard3;
    @Bind(R.id.realtime_bus_detail_reversal)
    TextView mReversal;
    /**
     * Backing list of the station adapter, refilled from every reply. The adapter, updateBusState
     * and updateCurItemToMid read it by index, so curIndex must stay within its size.
     */
    private List<RealTimeStation> mRealTimeStationList = new ArrayList<>();
    private RecyclerView.Adapter mBusAdapter;
    /**
     * False until the first reply that carries stations has been matched to a starting station.
     * After that, every reply is handled as arrival data for the cards.
     */
    private boolean ifFirstMoved = false;
    /**
     * Holds the three cards in layout order from onCreate. The arrival code writes to indexes 0 to
     * 2 of this list, so it needs exactly these three entries.
     */
    private List<View> mCardList = new ArrayList<View>();
    /**
     * Starts as the station name passed in the Intent and is overwritten with the selected
     * station's name each time updateCurItemToMid runs.
     */
    private String mCurStateName;
    /**
     * Raw list parsed from the reply. Each element is read as a LinkedTreeMap, and only the
     * "lineId" of element 0 is used, both for the automatic direction switch and for the reversal
     * button.
     */
    private List otherLines;
    /**
     * Once set, the automatic direction check in GetRealTimeData is skipped, so a line is switched
     * automatically at most once.
     */
    private boolean isReversaled = false;
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * Kept so that onDestroy can interrupt its one-minute sleep.
     */
    private Thread mRefreshThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because the card fields are only filled once the views are
        // bound.
        super.onCreate(savedInstanceState);
        mCardList.add(mCard1);
        mCardList.add(mCard2);
        mCardList.add(mCard3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realtime_bus_detail;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model. It must run before initView sends the first
        // request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        // The station name from the Intent drives the first-load matching in GetRealTimeData.
        mCurStateName = KVUtils.get(getIntent(), BusConstant.CUR_STATE_NAME_KET);
        setTitle(KVUtils.get(getIntent(), BusConstant.ROUTE_NAME_KEY));
        fab.setOnClickListener(this);
        mReversal.setOnClickListener(this);
        mBusAdapter = new BusLineAdapter(this);
        mRecyclerView.setAdapter(mBusAdapter);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Only the line id is sent here, and no station names. The reply therefore takes the
        // first-load branch of GetRealTimeData, which fills the strip instead of the cards.
        mPresenter.GetRealTimeData(KVUtils.get(getIntent(), BusConstant.LINE_ID_KEY), "", "", "", "");

        // Every 60 seconds, refreshes the selected station on the UI thread, until the screen is
        // destroyed.
        mRefreshThread = new Thread() {
            @Override
            public void run() {
                // onDestroy interrupts this thread. The catch below swallows the interrupt, so the
                // loop ends only because isDestroyed then returns true.
                while (!isDestroyed()) {
                    try {
                        sleep(1000 * 60);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The preference is read on every tick, so the auto-renew menu items
                            // take effect without restarting the thread.
                            boolean isAutoReNew = PreferenceUtil.getInstance().getBoolean(BusConstant.AUTO_RENEW_KEY, false);
                            // The destroyed check is repeated because a tick woken early by the
                            // interrupt still posts this runnable after the screen has gone.
                            if (isAutoReNew && !isDestroyed()) {
                                updateBusState(curIndex);
                            }
                        }
                    });
                }
            }
        };
        mRefreshThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRefreshThread.interrupt();
    }

    @Override
    public void GetRealTimeData(RealTimeData mRealTimeData) {
        LOG.d(TAG, "RealTimeData : " + mRealTimeData);
        if (mRealTimeData == null) {
            showErrorTip(getString(R.string.bus_no_info));
        } else if (!TextUtils.isEmpty(mRealTimeData.errmsg)) {
            showErrorTip(mRealTimeData.errmsg);
        } else {
            otherLines = mRealTimeData.data.otherlines;
            String startStateName = KVUtils.get(getIntent(), BusConstant.START_STATE_NAME_KET);
            // If neither name contains the other, the line is taken to run the opposite way. The
            // first other line is then requested once and this reply is discarded; with no other
            // line, this reply is shown.
            if (!TextUtils.containsIgnoreCase(startStateName, mRealTimeData.data.stations.get(0).sn) && !TextUtils.containsIgnoreCase(mRealTimeData.data.stations.get(0).sn, startStateName) && !isReversaled) {
                isReversaled = true;
                if (otherLines != null) {
                    // The new line id is written into the Intent, so updateBusState, the menu and
                    // the reversal button all use the switched line from now on.
                    String lineId = (String) ((LinkedTreeMap) otherLines.get(0)).get("lineId");
                    KVUtils.put(getIntent(), BusConstant.LINE_ID_KEY, lineId);
                    mPresenter.GetRealTimeData(lineId, "", "", "", "");
                    return;
                }
            }
            // Adds the currency unit only when the price text lacks it. For example, "2" gets the
            // unit string appended, while a price that already contains it is shown unchanged.
            if (TextUtils.contains(mRealTimeData.data.mRealTimeBusDetailine.price, getString(R.string.bus_price_yuan))) {
                mPrice.setText(getString(R.string.bus_price, mRealTimeData.data.mRealTimeBusDetailine.price));
            } else {
                mPrice.setText(getString(R.string.bus_price, mRealTimeData.data.mRealTimeBusDetailine.price + getString(R.string.bus_price_yuan)));
            }
            mTrip.setText(mRealTimeData.data.mRealTimeBusDetailine.startSn + "->" + mRealTimeData.data.mRealTimeBusDetailine.endSn);
            // The list is replaced in both branches, so station data shown in the strip stays
            // current on every refresh.
            mRealTimeStationList.clear();
            mRealTimeStationList.addAll(mRealTimeData.data.stations);
            mBusAdapter.notifyDataSetChanged();
            if (!ifFirstMoved) {
                ifFirstMoved = true;
                // Matching tries three rules in turn: an exact match ignoring case, then
                // containment in either direction, then the MIN_INDEX_KEY extra with a default of
                // 0. For example, a start name "Central" would match the station "Central North"
                // in the second pass.
                curIndex = -1;
                for (int i = 0; i < mRealTimeData.data.stations.size(); i++) {
                    RealTimeStation mRealTimeStation = mRealTimeData.data.stations.get(i);
                    if (TextUtils.equalsIgnoreCase(mCurStateName, mRealTimeStation.sn)) {
                        curIndex = i;
                        break;
                    }
                }
                if (curIndex == -1) {
                    for (int i = 0; i < mRealTimeData.data.stations.size(); i++) {
                        RealTimeStation mRealTimeStation = mRealTimeData.data.stations.get(i);
                        if (TextUtils.containsIgnoreCase(mCurStateName, mRealTimeStation.sn) || TextUtils.containsIgnoreCase(mRealTimeStation.sn, mCurStateName)) {
                            curIndex = i;
                            break;
                        }
                    }
                }
                if (curIndex == -1) {
                    curIndex = KVUtils.getInt(getIntent(), BusConstant.MIN_INDEX_KEY, 0);
                }
                // This sends the station-specific request. Its reply returns here with
                // ifFirstMoved set and fills the cards, where the progress dialog opened by
                // updateBusState is closed.
                updateBusState(curIndex);
            } else {
                // The TreeSet merges every bus's travels in RealTimeTravels' natural order and
                // drops entries that compare equal. Each travel maps back to its bus.
                Set<RealTimeTravels> mRealTimeBusSet = new TreeSet<>();
                List<RealTimeBus> mRealTimeBusList = mRealTimeData.data.buses;
                Map<RealTimeTravels, RealTimeBus> indexRealTimeBusList = new HashMap<>();
                for (RealTimeBus mRealTimeBus : mRealTimeBusList) {
                    // Buses with no travels add nothing, so they never get a card.
                    if (mRealTimeBus != null && mRealTimeBus.mRealTimeTravels != null && mRealTimeBus.mRealTimeTravels.size() >= 1) {
                        mRealTimeBusSet.addAll(mRealTimeBus.mRealTimeTravels);
                        for (RealTimeTravels mRealTimeTravels : mRealTimeBus.mRealTimeTravels) {
                            indexRealTimeBusList.put(mRealTimeTravels, mRealTimeBus);
                        }
                    }
                }

                // All cards are hidden first, and then one is shown for each travel in set order,
                // stopping after the third.
                if (mRealTimeBusSet.size() != 0) {
                    for (int i = 0; i < mCardList.size(); i++) {
                        mCardList.get(i).setVisibility(View.GONE);
                    }

                    int k = 0;
                    for (RealTimeTravels mRealTimeTravels : mRealTimeBusSet) {
                        if (k <= mCardList.size() - 1) {
                            LOG.d(TAG, "RealTimeTravels : " + mRealTimeTravels);
                            mCardList.get(k).setVisibility(View.VISIBLE);
                            TextView mTime = mCardList.get(k).findViewById(R.id.bus_detail_card_time);
                            TextView mTimeUnit = mCardList.get(k).findViewById(R.id.bus_detail_card_time_unit);
                            TextView mSurplus = mCardList.get(k).findViewById(R.id.bus_detail_surplus);
                            long travelTime = mRealTimeTravels.travelTime;
                            // A travel time under 10 shows the already-arrived text instead of a
                            // time and distance.
                            if (travelTime >= 10) {
                                int curState = indexRealTimeBusList.get(mRealTimeTravels).order;
                                int targetOrder = mRealTimeData.data.targetOrder;
                                // lastOrder is the number of stops left. For example, targetOrder
                                // 8 and a bus at order 5 give 3 stops. A negative value means the
                                // bus is past the target, so the remaining-distance text is
                                // hidden.
                                int lastOrder = targetOrder - curState;
                                if (lastOrder < 0) {
                                    mSurplus.setVisibility(View.INVISIBLE);
                                } else {
                                    mSurplus.setVisibility(View.VISIBLE);
                                    // With zero stops left, the stop count is blank and only the
                                    // distance is written.
                                    if (lastOrder == 0) {
                                        mSurplus.setText("");
                                    } else {
                                        mSurplus.setText(getString(R.string.state, lastOrder));
                                        mSurplus.append("/");
                                    }
                                    // Distance is the bus's distanceToSc plus distanceToSp for
                                    // list indexes curState up to targetOrder minus one. Bus order
                                    // 5 and target 8 add stations 5, 6 and 7. Orders are used
                                    // directly as list indexes.
                                    int curDistance = indexRealTimeBusList.get(mRealTimeTravels).distanceToSc;
                                    for (int i = curState; i < targetOrder; i++) {
                                        curDistance += mRealTimeData.data.stations.get(i).distanceToSp;
                                    }
                                    // Distances above 1000 m are shown in km, rounded half-up to
                                    // one decimal: 1250 gives 1.25, which is shown as 1.3. Exactly
                                    // 1000 stays in metres, and 0 adds no distance text.
                                    if (curDistance > 1000) {
                                        double km = curDistance * 1.0 / 1000;
                                        BigDecimal b = BigDecimal.valueOf(km);
                                        km = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        mSurplus.append(getString(R.string.distance_km, km + ""));
                                    } else if (curDistance == 0) {
                                        mSurplus.append("");
                                    } else {
                                        mSurplus.append(getString(R.string.distance_m, curDistance + ""));
                                    }
                                }
                                // Up to 60 the value is shown in seconds. Above that it is divided
                                // into whole minutes, so 150 is shown as 2.
                                if (travelTime <= 60) {
                                    mTime.setText(travelTime + "");
                                    mTimeUnit.setText(R.string.second);
                                } else {
                                    mTime.setText((travelTime / 60) + "");
                                    mTimeUnit.setText(R.string.minute);
                                }
                            } else if (travelTime < 10) {
                                mSurplus.setVisibility(View.INVISIBLE);
                                mTime.setText(R.string.bus_already_arrive);
                                mTimeUnit.setText("");
                            }
                        } else {
                            break;
                        }
                        k = k + 1;
                    }
                } else {
                    // With no travels, the first card shows the line's description text and the
                    // other two are hidden. The first card's visibility is left as it was.
                    TextView mTime = mCardList.get(0).findViewById(R.id.bus_detail_card_time);
                    TextView mTimeUnit = mCardList.get(0).findViewById(R.id.bus_detail_card_time_unit);
                    TextView mSurplus = mCardList.get(0).findViewById(R.id.bus_detail_surplus);
                    mTime.setText(mRealTimeData.data.mRealTimeBusDetailine.desc);
                    mTimeUnit.setText("");
                    mSurplus.setText("");
                    mCardList.get(1).setVisibility(View.GONE);
                    mCardList.get(2).setVisibility(View.GONE);
                }
                // Recentres the strip on the selected station, then closes the dialog opened by
                // updateBusState.
                updateCurItemToMid();
                stopProgressDialog();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bus_detail, menu);
        return true;
    }

    /**
     * The two auto-renew items set the preference that the refresh thread reads on each tick. Each
     * shows a different toast depending on whether the setting was already in the requested state.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_auto_renew_open) {
            boolean auto_renew = PreferenceUtil.getInstance().getBoolean(BusConstant.AUTO_RENEW_KEY, false);
            if (auto_renew) {
                ToastHelper.getInstance().shortToast(this, R.string.action_auto_opened);
            } else {
                ToastHelper.getInstance().shortToast(this, R.string.action_auto_open_succeed);
                PreferenceUtil.getInstance().putBoolean(BusConstant.AUTO_RENEW_KEY, true);
            }
            return true;
        } else if (item.getItemId() == R.id.action_auto_renew_close) {
            boolean auto_renew = PreferenceUtil.getInstance().getBoolean(BusConstant.AUTO_RENEW_KEY, false);
            if (auto_renew) {
                PreferenceUtil.getInstance().putBoolean(BusConstant.AUTO_RENEW_KEY, false);
                ToastHelper.getInstance().shortToast(this, R.string.action_auto_close_succeed);
            } else {
                ToastHelper.getInstance().shortToast(this, R.string.action_auto_closed);
            }
            return true;
        } else if (item.getItemId() == R.id.action_bus_detail) {
            // Copies the route name and the line detail extras from this screen's Intent into the
            // detail screen's Intent.
            Intent i = new Intent(this, BusDetailActivity.class);
            KVUtils.put(i, getIntent(), BusConstant.ROUTE_NAME_KEY);
            KVUtils.put(i, getIntent(), BusConstant.QUERY_BUS_LINE_DETAIL_KEY);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示加载
     *
     * @param msg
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
     *
     * @param msg
     */
    @Override
    public void showErrorTip(String msg) {
        ToastHelper.getInstance().shortToast(this, msg);
    }

    /**
     * Draws one cell per entry of mRealTimeStationList. The cell at curIndex gets the location
     * icon and the arrow image.
     */
    class BusLineAdapter extends RecyclerView.Adapter<BusLineViewHolder> {
        private final LayoutInflater mLayoutInflater;

        BusLineAdapter(Context mContext) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public BusLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BusLineViewHolder(mLayoutInflater.inflate(R.layout.bus_detail_item, parent, false));
        }

        @Override
        public void onBindViewHolder(BusLineViewHolder holder, final int position) {
            RealTimeStation mRealTimeStation = mRealTimeStationList.get(position);
            // ASCII and full-width parentheses are swapped for the vertical presentation forms,
            // which suit a name laid out vertically.
            String name = mRealTimeStation.sn.replace("(", "︵").replace(")", "︶").replace("（", "︵").replace("）", "︶");
            // A leading space pads single-digit orders so they line up with two-digit ones.
            holder.mStateName.setText((mRealTimeStation.order < 10 ? " " : "") + mRealTimeStation.order + name);
            if (curIndex == position) {
                holder.mLocal.setVisibility(View.VISIBLE);
                holder.mPoint.setImageResource(R.drawable.bus_detail_arrow);
            } else {
                holder.mLocal.setVisibility(View.INVISIBLE);
                holder.mPoint.setImageResource(R.drawable.bus_detail_point);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the old and the new position are refreshed, so only two cells change
                    // their marker. The strip is then recentred and data is requested for the
                    // tapped station.
                    int tmp = curIndex;
                    curIndex = position;
                    mBusAdapter.notifyItemChanged(tmp);
                    mBusAdapter.notifyItemChanged(curIndex);
                    updateCurItemToMid();
                    updateBusState(curIndex);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRealTimeStationList.size();
        }
    }

    class BusLineViewHolder extends RecyclerView.ViewHolder {
        ImageView mLocal;
        TextView mStateName;
        ImageView mPoint;

        BusLineViewHolder(View itemView) {
            super(itemView);
            mLocal = itemView.findViewById(R.id.bus_detail_local_icon);
            mPoint = itemView.findViewById(R.id.bus_detail_point);
            mStateName = itemView.findViewById(R.id.bus_detail_state_name);
        }
    }

    /**
     * Requests data for station i plus a next station. The next station is i+1, or i itself for the
     * last station.
     */
    private void updateBusState(int i) {
        if (mRealTimeStationList != null && mRealTimeStationList.size() > 0) {
            // The next station is i+1, which is clamped to i on the last station. With 20 stations
            // and i = 19, both names are those of station 19.
            RealTimeStation mNextRealTimeStation = mRealTimeStationList.get(i + 1 < mRealTimeStationList.size() ? i + 1 : i);
            RealTimeStation mRealTimeStation = mRealTimeStationList.get(i);
            String lineId = KVUtils.get(getIntent(), BusConstant.LINE_ID_KEY);
            String stationNamed = mRealTimeStation.sn;
            String nextStationNamed = mNextRealTimeStation.sn;
            // Without a line id no request is sent, and only a toast is shown.
            if (TextUtils.isEmpty(lineId)) {
                showErrorTip(getString(R.string.bus_no_info));
            } else {
                // The dialog opened here is closed when the reply reaches the arrival branch of
                // GetRealTimeData.
                startProgressDialog();
                mPresenter.GetRealTimeData(lineId, "", stationNamed, nextStationNamed, "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.realtime_bus_detail_fab:
                // The button gives a manual refresh for the selected station, the same request the
                // timer sends.
                updateBusState(curIndex);
                break;
            case R.id.realtime_bus_detail_reversal:
                // Reversal is only possible when the last reply listed other lines, and it always
                // takes the first one.
                if (otherLines != null) {
                    startProgressDialog();
                    String lineId = (String) ((LinkedTreeMap) otherLines.get(0)).get("lineId");
                    KVUtils.put(getIntent(), BusConstant.LINE_ID_KEY, lineId);
                    // Resetting ifFirstMoved makes the reply redo station matching on the new
                    // line. isReversaled is set, so the direction check does not turn it back.
                    ifFirstMoved = false;
                    isReversaled = true;
                    mPresenter.GetRealTimeData(lineId, "", "", "", "");
                }
                break;
        }
    }

    /**
     * Scrolls so the selected station sits near the middle of the visible range. For example, with
     * positions 0 to 8 visible, mid is 4 and diff is 4. curIndex 10 on a 30-item strip scrolls to
     * 14, which brings 10 toward the centre. curIndex 2 is not above diff, so it scrolls to 2
     * itself.
     */
    private void updateCurItemToMid() {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        int midIndex = (lastItem + firstItem) / 2;
        int diff = (lastItem - firstItem) / 2;
        if (curIndex < midIndex) {
            if (curIndex > diff) {
                mRecyclerView.scrollToPosition(curIndex - diff);
            } else {
                mRecyclerView.scrollToPosition(curIndex);
            }
        } else if (curIndex < mBusAdapter.getItemCount() - diff) {
            mRecyclerView.scrollToPosition(curIndex + diff);
        } else {
            mRecyclerView.scrollToPosition(curIndex);
        }
        // Updating the name here keeps mCurStateName matched to the station that is actually
        // selected, not just the one passed in the Intent.
        mCurStateName = mRealTimeStationList.get(curIndex).sn;
    }
}
