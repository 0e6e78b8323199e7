/*
 * Binds MainActivity's toolbar, search box and list from their ids onto its fields, and clears
 * those fields on unbind.
 */
package com.yw.android.xianbus.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yw.android.xianbus.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and names the quoted field when the id is missing from the layout;
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.main_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.main_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.main_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.main_lv, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    // Nulls the same three fields so the screen no longer holds the views.
    target.toolbar = null;
    target.mSearch = null;
    target.mListView = null;
  }
}
