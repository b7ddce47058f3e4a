/*
 * Fills one FilterViewHolder's image, label and background frame from a grid cell's view, and
 * nulls them on unbind.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FilterSelectActivity$FilterViewHolder$$ViewBinder<T extends FilterSelectActivity.FilterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All three ids are required, so the cell layout passed in must contain each of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'");
    target.fl_bg = finder.castView(view, R.id.fl_bg, "field 'fl_bg'");
  }

  @Override public void unbind(T target) {
    target.imageview = null;
    target.textview = null;
    target.fl_bg = null;
  }
}
