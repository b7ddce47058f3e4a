package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

/**
 * Binds image and text views for a category item; both are required.
 */
public class FestivalBuyFragment$TypeViewHolder$$ViewBinder<T extends com.app.jrs.fragment.FestivalBuyFragment.TypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
  }

  /**
   * Drops both references.
   */
  @Override public void unbind(T target) {
    target.imageview = null;
    target.textview = null;
  }
}
