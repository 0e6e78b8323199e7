/*
 * Fills AboutActivity's toolbar field from the about_toolbar view. The view is looked up as
 * required and cast to Toolbar, and unbind clears the field so the activity stops holding the
 * view.
 */
package com.yw.android.xianbus.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.yw.android.xianbus.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.about_toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
