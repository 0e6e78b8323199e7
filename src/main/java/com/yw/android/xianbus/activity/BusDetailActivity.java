/*
 * Shows the stops of one bus line in one direction, with the first and last departure times and
 * the two end stations. A floating button switches between directions. initView reads the route
 * name and a QueryBusLineDetail from the launching intent. updateView then refills the shared stop
 * list for the current direction and refreshes the texts and the adapter. BusLineAdapter reads
 * that same list, so the list is refilled before the adapter is notified.
 */
package com.yw.android.xianbus.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.yw.android.library.common.rxbase.BaseActivity;
import com.yw.android.library.common.util.DisplayUtil;
import com.yw.android.library.common.util.KVUtils;
import com.yw.android.library.common.widget.CustomSimpleIconItem;
import com.yw.android.xianbus.R;
import com.yw.android.xianbus.response.query.QueryBusLineDetail;
import com.yw.android.xianbus.response.query.QueryBusLineDetailState;
import com.yw.android.xianbus.util.BusConstant;

import java.util.ArrayList;
import java.util.List;

public class BusDetailActivity extends BaseActivity implements View.OnClickListener{

	@Bind(R.id.bus_detail_toolbar)
	Toolbar toolbar;
	@Bind(R.id.bus_detail_fab)
	FloatingActionButton fab;
	@Bind(R.id.bus_detail_lv)
	ListView mListView;
	private BaseAdapter mBusLineAdapter;
	private QueryBusLineDetail mQueryBusLineDetail;
	@Bind(R.id.bus_start_time)
	TextView mStartTime;
	@Bind(R.id.bus_end_time)
	TextView mEndTime;
	@Bind(R.id.bus_trip)
	TextView mTrip;
	
	/**
	 * Stops for the current direction. The activity owns this list and BusLineAdapter reads it.
	 */
	List<QueryBusLineDetailState> mQueryBusLineDetailStateList = new ArrayList<QueryBusLineDetailState>();
	/**
	 * Direction index, always 0 or 1. It selects both the stop states and the SEGMENTS entry, so
	 * the detail needs a segment at each index reached.
	 */
	private int dire = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bus_detail;
	}

	@Override
	public void initPresenter() {
	}

	@Override
	public void initView() {
		setSupportActionBar(toolbar);
        setTitle(KVUtils.get(getIntent(), BusConstant.ROUTE_NAME_KEY));
        fab.setOnClickListener(this);
        
        // The intent must carry this detail, because updateView dereferences it directly.
        mQueryBusLineDetail = (QueryBusLineDetail) KVUtils.getSerializable(getIntent(), BusConstant.QUERY_BUS_LINE_DETAIL_KEY);
        // The adapter is attached before the first updateView so that its change notification
        // reaches the list.
        mBusLineAdapter = new BusLineAdapter();
        mListView.setAdapter(mBusLineAdapter);
        updateView();
	}
	
	private void updateView(){
		// Clearing and refilling keeps the same list instance that the adapter reads.
		mQueryBusLineDetailStateList.clear();
        mQueryBusLineDetailStateList.addAll(mQueryBusLineDetail.getBusState(dire));
        // Keeps the first five characters after the first space. For "day 06:30:00" the part after
        // the space is "06:30:00", which becomes "06:30". Throws if there is no space or that
        // part is shorter than five characters.
        mStartTime.setText(getString(R.string.bus_start_time, mQueryBusLineDetail.SEGMENTS.get(dire).FSTSENDTIME.split(" ")[1].substring(0, 5)));
        // The last departure is trimmed the same way as the first departure.
        mEndTime.setText(getString(R.string.bus_end_time, mQueryBusLineDetail.SEGMENTS.get(dire).LSTSENDTIME.split(" ")[1].substring(0, 5)));
        // Shows the route from the first station to the last station, for example "A->B".
        mTrip.setText(mQueryBusLineDetail.SEGMENTS.get(dire).FSTSTATIONNAME + "->" + mQueryBusLineDetail.SEGMENTS.get(dire).LSTSTATIONNAME);
        mBusLineAdapter.notifyDataSetChanged();
	}
	
	class BusLineAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mQueryBusLineDetailStateList.size();
		}

		@Override
		public Object getItem(int position) {
			return mQueryBusLineDetailStateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh item view is built for every row, and convertView is ignored.
			CustomSimpleIconItem mCustomSimpleIconItem = new CustomSimpleIconItem(BusDetailActivity.this, null);
			mCustomSimpleIconItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(36.0F)));
			QueryBusLineDetailState mQueryBusLineDetailState = mQueryBusLineDetailStateList.get(position);
			// Numbering starts at 1 because the sum is computed before the string join. Position 0
			// with station X shows "1 X".
			mCustomSimpleIconItem.setItemKeyText(position + 1 + " " + mQueryBusLineDetailState.STATIONNAME);
	        return mCustomSimpleIconItem;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Only the floating button is handled. Any other view id falls through and does nothing.
		case R.id.bus_detail_fab:
			// toggle between the two directions of the line
			if(dire == 0){
				dire = 1;
			}else{
				dire = 0;
			}
			// Redraws all texts and the stop list for the new direction.
			updateView();
			break;
		}
	}
}
