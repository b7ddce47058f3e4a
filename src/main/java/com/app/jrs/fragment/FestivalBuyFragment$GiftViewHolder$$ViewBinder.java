package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

/**
 * Binds all eight gift row views. Each must be present, or binding throws.
 */
public class FestivalBuyFragment$GiftViewHolder$$ViewBinder<T extends com.app.jrs.fragment.FestivalBuyFragment.GiftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    view = finder.findRequiredView(source, R.id.love, "field 'love'");
    target.love = finder.castView(view, R.id.love, "field 'love'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_fund, "field 'tv_fund'");
    target.tv_fund = finder.castView(view, R.id.tv_fund, "field 'tv_fund'");
    // top is used only for visibility, so it stays a plain View.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  /**
   * Drops the references to the row views.
   */
  @Override public void unbind(T target) {
    target.tv_buy = null;
    target.love = null;
    target.name = null;
    target.price = null;
    target.content = null;
    target.tv_fund = null;
    target.top = null;
    target.imageview = null;
  }
}
