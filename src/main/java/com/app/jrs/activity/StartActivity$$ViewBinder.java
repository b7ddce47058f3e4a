/*
 * Fills the target's imageview field from the view with id imageview in source, failing if absent,
 * and unbind clears that field again.
 */
package com.app.jrs.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override public void unbind(T target) {
    target.imageview = null;
  }
}
