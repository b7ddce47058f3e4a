package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

/**
 * Binds the banner page's image view; it must exist in the page layout.
 */
public class FestivalBuyFragment$BannerViewHolder$$ViewBinder<T extends com.app.jrs.fragment.FestivalBuyFragment.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override public void unbind(T target) {
    target.imageview = null;
  }
}
