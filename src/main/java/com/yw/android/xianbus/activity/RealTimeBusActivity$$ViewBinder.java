/*
 * Binds the real-time bus screen's views to the activity's fields and releases them again. bind
 * looks up each view by id, failing if one is missing. It casts views to the field's type, except
 * the three arrival cards, which are kept as plain View objects. unbind sets the same nine fields
 * back to null. RealTimeBusActivity.onCreate reads mCard1 to mCard3 after super.onCreate returns,
 * so bind must have run before then.
 */
package com.yw.android.xianbus.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yw.android.xianbus.R;

public class RealTimeBusActivity$$ViewBinder<T extends RealTimeBusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the target field, so a missing or wrongly
   * typed view can be traced back to its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.raltime_bus_detail_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.raltime_bus_detail_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.realtime_bus_detail_fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.realtime_bus_detail_fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.realtime_bus_detail_lv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.realtime_bus_detail_lv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.realtime_bus_trip, "field 'mTrip'");
    target.mTrip = finder.castView(view, R.id.realtime_bus_trip, "field 'mTrip'");
    view = finder.findRequiredView(source, R.id.realtime_bus_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.realtime_bus_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.realtime_bus_detail_reversal, "field 'mReversal'");
    target.mReversal = finder.castView(view, R.id.realtime_bus_detail_reversal, "field 'mReversal'");
    view = finder.findRequiredView(source, R.id.realtime_bus_detail_card_1, "field 'mCard1'");
    target.mCard1 = view;
    view = finder.findRequiredView(source, R.id.realtime_bus_detail_card_2, "field 'mCard2'");
    target.mCard2 = view;
    view = finder.findRequiredView(source, R.id.realtime_bus_detail_card_3, "field 'mCard3'");
    target.mCard3 = view;
  }

  /**
   * Clears the same nine fields that bind set, so the activity stops holding on to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.fab = null;
    target.mRecyclerView = null;
    target.mTrip = null;
    target.mPrice = null;
    target.mReversal = null;
    target.mCard1 = null;
    target.mCard2 = null;
    target.mCard3 = null;
  }
}
