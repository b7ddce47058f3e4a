/*
 * Binds the gift checkout screen's views into the activity's annotated fields, and sends clicks on
 * seven of them to the one click handler. bind runs the same steps for each view: it looks the
 * view up by resource id in the source, casts it to the field's declared type, and stores it on
 * the target. For the clickable views it also attaches a debouncing listener that forwards to
 * target.onViewClick. unbind reverses the field assignments by setting all 31 fields back to null.
 */
package com.app.jrs.activity.buy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

/**
 * Because T is bounded by GiftBillingActivity, the binder can write that class's package-visible
 * fields directly and can bind a subclass as well.
 */
public class GiftBillingActivity$$ViewBinder<T extends GiftBillingActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of statements overwrites it before the next
    // field is assigned, so it holds only the most recent view.
    View view;
    // findRequiredView fails with the given description when the id is missing from the source's
    // hierarchy, so a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_addreceiver, "field 'tv_addreceiver'");
    // castView converts the found View to the field's declared type, here TextView. It reports the
    // description if the view in the layout has a different class.
    target.tv_addreceiver = finder.castView(view, R.id.tv_addreceiver, "field 'tv_addreceiver'");
    view = finder.findRequiredView(source, R.id.tv_addphone, "field 'tv_addphone'");
    target.tv_addphone = finder.castView(view, R.id.tv_addphone, "field 'tv_addphone'");
    // The description names both the field and the click method, so a missing view's error message
    // shows both uses of it.
    view = finder.findRequiredView(source, R.id.fl_wechat, "field 'fl_wechat' and method 'onViewClick'");
    target.fl_wechat = finder.castView(view, R.id.fl_wechat, "field 'fl_wechat'");
    // A DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a pay frame
    // does not start two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it. The clicked view is passed
          // on, and onViewClick switches on its id to tell the seven sources apart.
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_postfee, "field 'tv_postfee'");
    target.tv_postfee = finder.castView(view, R.id.tv_postfee, "field 'tv_postfee'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tv_youhui'");
    target.tv_youhui = finder.castView(view, R.id.tv_youhui, "field 'tv_youhui'");
    view = finder.findRequiredView(source, R.id.tv_comobile, "field 'tv_comobile'");
    target.tv_comobile = finder.castView(view, R.id.tv_comobile, "field 'tv_comobile'");
    view = finder.findRequiredView(source, R.id.receiver_address, "field 'receiver_address'");
    target.receiver_address = finder.castView(view, R.id.receiver_address, "field 'receiver_address'");
    view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
    target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
    // The back button uses the same shared handler, which finishes the activity for this id.
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.tv_couponmpney, "field 'tv_couponmpney'");
    target.tv_couponmpney = finder.castView(view, R.id.tv_couponmpney, "field 'tv_couponmpney'");
    view = finder.findRequiredView(source, R.id.postfee, "field 'postfee'");
    target.postfee = finder.castView(view, R.id.postfee, "field 'postfee'");
    view = finder.findRequiredView(source, R.id.couponmoney, "field 'couponmoney'");
    target.couponmoney = finder.castView(view, R.id.couponmoney, "field 'couponmoney'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_payindeed, "field 'tv_payindeed'");
    target.tv_payindeed = finder.castView(view, R.id.tv_payindeed, "field 'tv_payindeed'");
    view = finder.findRequiredView(source, R.id.payindeed, "field 'payindeed'");
    target.payindeed = finder.castView(view, R.id.payindeed, "field 'payindeed'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // The quantity decrement button is wired the same way. Its handler ignores clicks once an
    // existing bill is shown or the count is already 1.
    view = finder.findRequiredView(source, R.id.jj, "field 'jj' and method 'onViewClick'");
    target.jj = finder.castView(view, R.id.jj, "field 'jj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_addphone, "field 'll_addphone' and method 'onViewClick'");
    target.ll_addphone = finder.castView(view, R.id.ll_addphone, "field 'll_addphone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rule, "field 'rule'");
    target.rule = finder.castView(view, R.id.rule, "field 'rule'");
    view = finder.findRequiredView(source, R.id.tv_reinfo, "field 'tv_reinfo'");
    target.tv_reinfo = finder.castView(view, R.id.tv_reinfo, "field 'tv_reinfo'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.ll_receiver, "field 'll_receiver'");
    target.ll_receiver = finder.castView(view, R.id.ll_receiver, "field 'll_receiver'");
    view = finder.findRequiredView(source, R.id.receiver_name, "field 'receiver_name'");
    target.receiver_name = finder.castView(view, R.id.receiver_name, "field 'receiver_name'");
    view = finder.findRequiredView(source, R.id.receiver_phone, "field 'receiver_phone'");
    target.receiver_phone = finder.castView(view, R.id.receiver_phone, "field 'receiver_phone'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    // The quantity increment button goes to the same handler, which stops it at the gift's
    // max_number.
    view = finder.findRequiredView(source, R.id.pp, "field 'pp' and method 'onViewClick'");
    target.pp = finder.castView(view, R.id.pp, "field 'pp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // Like fl_wechat, fl_alipay passes through the shared handler, which sets the payment channel
    // before ordering or paying.
    view = finder.findRequiredView(source, R.id.fl_alipay, "field 'fl_alipay' and method 'onViewClick'");
    target.fl_alipay = finder.castView(view, R.id.fl_alipay, "field 'fl_alipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // The receiver row opens the address picker for request code 1, but only while no bill is
    // being shown.
    view = finder.findRequiredView(source, R.id.ll_addreceiver, "field 'll_addreceiver' and method 'onViewClick'");
    target.ll_addreceiver = finder.castView(view, R.id.ll_addreceiver, "field 'll_addreceiver'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * unbind clears every field that bind assigned, so the activity no longer refers to the views.
   * Any later read of these fields returns null. The click listeners set in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.tv_addreceiver = null;
    target.tv_addphone = null;
    target.fl_wechat = null;
    target.tv_postfee = null;
    target.tv_youhui = null;
    target.tv_comobile = null;
    target.receiver_address = null;
    target.buycount = null;
    target.title_left = null;
    target.no = null;
    target.title_right = null;
    target.tv_couponmpney = null;
    target.postfee = null;
    target.couponmoney = null;
    target.price = null;
    target.name = null;
    target.tv_payindeed = null;
    target.payindeed = null;
    target.tv_phone = null;
    target.jj = null;
    target.ll_addphone = null;
    target.rule = null;
    target.tv_reinfo = null;
    target.imageview = null;
    target.ll_receiver = null;
    target.receiver_name = null;
    target.receiver_phone = null;
    target.title_text = null;
    target.pp = null;
    target.fl_alipay = null;
    target.ll_addreceiver = null;
  }
}
