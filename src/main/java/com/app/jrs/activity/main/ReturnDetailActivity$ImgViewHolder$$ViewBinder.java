/*
 * Binder for a grid cell holder: bind looks up the single imageview in the cell view and stores it
 * on the holder, throwing if it is absent or of the wrong type, and unbind clears it.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

// Generated code from Butter Knife. Do not modify!
public class ReturnDetailActivity$ImgViewHolder$$ViewBinder<T extends com.app.jrs.activity.main.ReturnDetailActivity.ImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override public void unbind(T target) {
    target.imageview = null;
  }
}
