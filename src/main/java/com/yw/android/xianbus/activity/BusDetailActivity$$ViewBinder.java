/*
 * Connects the six view fields of BusDetailActivity to their views and later releases them. bind
 * looks up each id in source as a required view and casts it to the field's type, and the quoted
 * text names the field in lookup errors. unbind sets every field back to null so the activity no
 * longer references the views.
 */
package com.yw.android.xianbus.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yw.android.xianbus.R;

public class BusDetailActivity$$ViewBinder<T extends BusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id here must exist in the inflated layout, because a required lookup does not return
    // null for a missing view.
    view = finder.findRequiredView(source, R.id.bus_detail_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.bus_detail_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bus_detail_fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.bus_detail_fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.bus_detail_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.bus_detail_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bus_start_time, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.bus_start_time, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.bus_end_time, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.bus_end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.bus_trip, "field 'mTrip'");
    target.mTrip = finder.castView(view, R.id.bus_trip, "field 'mTrip'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.fab = null;
    target.mListView = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mTrip = null;
  }
}
