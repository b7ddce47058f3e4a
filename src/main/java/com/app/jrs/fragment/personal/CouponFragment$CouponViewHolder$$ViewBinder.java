/*
 * Fills a CouponViewHolder from one inflated coupon row. bind finds seven views by id, casts each
 * to its field's type and stores it, and unbind sets all seven back to null. The holder's
 * constructor reads five of these fields right after super(view), so the binding has to be in
 * place by then.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class CouponFragment$CouponViewHolder$$ViewBinder<T extends com.app.jrs.fragment.personal.CouponFragment.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.dollar, "field 'dollar'");
    target.dollar = finder.castView(view, R.id.dollar, "field 'dollar'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.period, "field 'period'");
    target.period = finder.castView(view, R.id.period, "field 'period'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    // left is declared as a plain View, so it is stored without a cast; the adapter later changes
    // only its background colour.
    target.left = view;
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
  }

  @Override public void unbind(T target) {
    target.money = null;
    target.dollar = null;
    target.content = null;
    target.title = null;
    target.period = null;
    target.left = null;
    target.ll_coupon = null;
  }
}
