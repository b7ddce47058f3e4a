/*
 * Binds one filter-strip item's mask, thumbnail and label to a TypeViewHolder by id through
 * ButterKnife, and unbind clears them again.
 */
package com.app.jrs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ImgDealActivity$TypeViewHolder$$ViewBinder<T extends com.app.jrs.activity.ImgDealActivity.TypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    // The mask is kept as a plain View, so no cast is needed; only its visibility is changed
    // afterwards.
    target.mask = view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.<ImageView>castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.<TextView>castView(view, R.id.textview, "field 'textview'");
  }

  @Override public void unbind(T target) {
    target.mask = null;
    target.imageview = null;
    target.textview = null;
  }
}
