/*
 * Looks up the single image view of a banner page by id and stores it in the holder, and unbind
 * drops the reference; a page layout without that id makes bind fail.
 */
package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FestivalGiftFragment$BannerViewHolder$$ViewBinder<T extends FestivalGiftFragment.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override
  public void unbind(T target) {
    target.imageview = null;
  }
}
