/*
 * Binds the six views of one grid item to a LoveViewHolde and clears them in unbind. Each view is
 * required, so an item layout missing any of these ids fails during binding.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class MyloveActivity$LoveViewHolde$$ViewBinder<T extends com.app.jrs.activity.personal.MyloveActivity.LoveViewHolde> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // The bottom field is declared as a plain View, so it is assigned without a cast.
    target.bottom = view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete'");
    target.fl_delete = finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  /**
   * Clears each of the six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.bottom = null;
    target.date = null;
    target.count = null;
    target.fl_delete = null;
    target.imageview = null;
  }
}
