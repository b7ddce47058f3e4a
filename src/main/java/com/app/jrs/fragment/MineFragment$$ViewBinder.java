/*
 * Connects MineFragment's layout to its fields and its click handling. bind finds each view id in
 * source through the Finder, casts the view to the field's type and stores it on the target. For
 * fifteen ids, bind also attaches a listener that passes the click to target.onViewClick. Two of
 * those ids, ll_info and ll_allbills, get a listener but no field. unbind sets the twenty-eight
 * fields back to null, so the fragment must not use them after that point. Each description string
 * passed with a lookup is used only in the error message raised when a view is missing or has the
 * wrong type.
 */
package com.app.jrs.fragment;

import android.view.View;

import com.app.jrs.R;

/**
 * Writes MineFragment's package-private fields directly, so this class must stay in that package
 * and those fields must not become private.
 */
public class MineFragment$$ViewBinder<T extends com.app.jrs.fragment.MineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView raises an error instead of returning null. A layout that lacks any of
   * these ids therefore fails at the first missing one, and the fields after it stay unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onViewClick because this one view feeds both.
    view = finder.findRequiredView(source, R.id.fl_over, "field 'fl_over' and method 'onViewClick'");
    target.fl_over = finder.castView(view, R.id.fl_over, "field 'fl_over'");
    // The listener is attached to the same view object that was just cast and stored. Every
    // listener in bind calls the single onViewClick, which tells the views apart by id.
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // processed the previous one.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // Count badges such as numreturn get only a field and no listener.
    view = finder.findRequiredView(source, R.id.numreturn, "field 'numreturn'");
    target.numreturn = finder.castView(view, R.id.numreturn, "field 'numreturn'");
    view = finder.findRequiredView(source, R.id.numunpay, "field 'numunpay'");
    target.numunpay = finder.castView(view, R.id.numunpay, "field 'numunpay'");
    view = finder.findRequiredView(source, R.id.fl_unpay, "field 'fl_unpay' and method 'onViewClick'");
    target.fl_unpay = finder.castView(view, R.id.fl_unpay, "field 'fl_unpay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tv_over'");
    target.tv_over = finder.castView(view, R.id.tv_over, "field 'tv_over'");
    view = finder.findRequiredView(source, R.id.ll_allfund, "field 'll_allfund' and method 'onViewClick'");
    target.ll_allfund = finder.castView(view, R.id.ll_allfund, "field 'll_allfund'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tv_return'");
    target.tv_return = finder.castView(view, R.id.tv_return, "field 'tv_return'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onViewClick'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_love, "field 'll_love' and method 'onViewClick'");
    target.ll_love = finder.castView(view, R.id.ll_love, "field 'll_love'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_sign, "field 'fl_sign' and method 'onViewClick'");
    target.fl_sign = finder.castView(view, R.id.fl_sign, "field 'fl_sign'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_unsend, "field 'fl_unsend' and method 'onViewClick'");
    target.fl_unsend = finder.castView(view, R.id.fl_unsend, "field 'fl_unsend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // Plain display views like nickname only get a field; its text is set later by
    // MineFragment.setData.
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.ll_fund, "field 'll_fund' and method 'onViewClick'");
    target.ll_fund = finder.castView(view, R.id.ll_fund, "field 'll_fund'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onViewClick'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_return, "field 'fl_return' and method 'onViewClick'");
    target.fl_return = finder.castView(view, R.id.fl_return, "field 'fl_return'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // divider is declared as a plain View, so no cast is needed and the found view is stored as it
    // is.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    // Fields bound from here on are read by MineFragment.setTypeFace and onResume, so a missing id
    // here stops the fragment from starting.
    view = finder.findRequiredView(source, R.id.giftlist, "field 'giftlist'");
    target.giftlist = finder.castView(view, R.id.giftlist, "field 'giftlist'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.tv_unsend, "field 'tv_unsend'");
    target.tv_unsend = finder.castView(view, R.id.tv_unsend, "field 'tv_unsend'");
    view = finder.findRequiredView(source, R.id.numsign, "field 'numsign'");
    target.numsign = finder.castView(view, R.id.numsign, "field 'numsign'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.numfinish, "field 'numfinish'");
    target.numfinish = finder.castView(view, R.id.numfinish, "field 'numfinish'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cards, "field 'll_cards' and method 'onViewClick'");
    target.ll_cards = finder.castView(view, R.id.ll_cards, "field 'll_cards'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.tv_unpay, "field 'tv_unpay'");
    target.tv_unpay = finder.castView(view, R.id.tv_unpay, "field 'tv_unpay'");
    view = finder.findRequiredView(source, R.id.numunsend, "field 'numunsend'");
    target.numunsend = finder.castView(view, R.id.numunsend, "field 'numunsend'");
    // ll_info has no field on the target, so its description names only the method, and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_info, "method 'onViewClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // Same as ll_info: ll_allbills is only clickable, and its listener sends type 0 to the bills
    // screen by way of onViewClick.
    view = finder.findRequiredView(source, R.id.ll_allbills, "method 'onViewClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Clears exactly the twenty-eight fields that bind assigned. The listeners are not removed, so
   * each one keeps its reference to target for as long as its view exists.
   */
  @Override public void unbind(T target) {
    target.fl_over = null;
    target.numreturn = null;
    target.numunpay = null;
    target.fl_unpay = null;
    target.tv_over = null;
    target.ll_allfund = null;
    target.tv_return = null;
    target.ll_coupon = null;
    target.ll_love = null;
    target.title_left = null;
    target.fl_sign = null;
    target.fl_unsend = null;
    target.nickname = null;
    target.ll_fund = null;
    target.ll_address = null;
    target.fl_return = null;
    target.divider = null;
    target.giftlist = null;
    target.title_text = null;
    target.tv_unsend = null;
    target.numsign = null;
    target.avatar = null;
    target.numfinish = null;
    target.title_right = null;
    target.ll_cards = null;
    target.tv_sign = null;
    target.tv_unpay = null;
    target.numunsend = null;
  }
}
