package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

/**
 * Binds text and image views for a category grid cell; both are required.
 */
public class FestivalBuyFragment$TypesViewHolder$$ViewBinder<T extends com.app.jrs.fragment.FestivalBuyFragment.TypesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  /**
   * Drops both references.
   */
  @Override public void unbind(T target) {
    target.textview = null;
    target.imageview = null;
  }
}
