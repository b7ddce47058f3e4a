/*
 * Binds the eight views of one gift list row into a GiftViewHolder: each required view is found by
 * id in the row and cast into its field, and unbind nulls them all again.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FilterResultActivity$GiftViewHolder$$ViewBinder<T extends FilterResultActivity.GiftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout missing any of these ids makes bind fail with the
    // field name given here.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    // top is stored as a plain View, so no cast is needed.
    target.top = view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_fund, "field 'tv_fund'");
    target.tv_fund = finder.castView(view, R.id.tv_fund, "field 'tv_fund'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.love, "field 'love'");
    target.love = finder.castView(view, R.id.love, "field 'love'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
  }

  /**
   * Only the holder's references to the row's views are dropped; nothing else is released.
   */
  @Override public void unbind(T target) {
    target.top = null;
    target.price = null;
    target.tv_fund = null;
    target.name = null;
    target.imageview = null;
    target.love = null;
    target.content = null;
    target.tv_buy = null;
  }
}
