/*
 * Fills a gift row holder's eight view fields by looking up each id within the row, and unbind
 * sets all eight back to null. Each lookup is required, so a row layout that lacks any of these
 * ids makes bind fail, and the quoted description names the missing field.
 */
package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FestivalGiftFragment$GiftViewHolder$$ViewBinder<T extends FestivalGiftFragment.GiftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_fund, "field 'tv_fund'");
    target.tv_fund = finder.castView(view, R.id.tv_fund, "field 'tv_fund'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.love, "field 'love'");
    target.love = finder.castView(view, R.id.love, "field 'love'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    // The top field is declared as a plain View, so the found view is stored without a cast.
    target.top = view;
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    // Other holders look up the same image id, but the search stays within this row's source view,
    // so they do not clash.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.price = null;
    target.tv_fund = null;
    target.content = null;
    target.love = null;
    target.top = null;
    target.tv_buy = null;
    target.imageview = null;
  }
}
