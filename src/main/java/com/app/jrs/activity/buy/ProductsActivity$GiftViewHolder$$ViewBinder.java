/*
 * Fills the eight view fields of one GiftViewHolder from the views under a single list row, and
 * clears them again in unbind. Each id is required, so a row layout that lacks any of them makes
 * bind throw.
 */
package com.app.jrs.activity.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ProductsActivity$GiftViewHolder$$ViewBinder<T extends ProductsActivity.GiftViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in the same order as the fields that unbind clears.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.love, "field 'love'");
    target.love = finder.castView(view, R.id.love, "field 'love'");
    view = finder.findRequiredView(source, R.id.tv_fund, "field 'tv_fund'");
    target.tv_fund = finder.castView(view, R.id.tv_fund, "field 'tv_fund'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // top is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  /**
   * Nulls all eight fields set by bind.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.love = null;
    target.tv_fund = null;
    target.tv_buy = null;
    target.price = null;
    target.content = null;
    target.top = null;
    target.imageview = null;
  }
}
