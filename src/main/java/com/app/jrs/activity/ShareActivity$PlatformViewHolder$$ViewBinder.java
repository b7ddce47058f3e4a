/*
 * Binds a platform grid cell's icon and label into a PlatformViewHolder by id, casting each view
 * to its field type; unbind nulls both fields again.
 */
package com.app.jrs.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ShareActivity$PlatformViewHolder$$ViewBinder<T extends ShareActivity.PlatformViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = view == null ? null : finder.castView(view, R.id.imageview, "field 'imageview'");
      view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = view == null ? null : finder.castView(view, R.id.textview, "field 'textview'");
  }

  /**
   * After unbind both fields are null, so setDtata must not be called with this holder.
   */
  @Override public void unbind(T target) {
    target.imageview = null;
    target.textview = null;
  }
}
