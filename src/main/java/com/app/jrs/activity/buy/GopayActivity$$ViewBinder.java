/*
 * Connects GopayActivity's six view fields to the layout. Clicks on wechat, fl_cancel, cancel and
 * alipay are sent to onViewClick, while ll_bottom and parent are only looked up. unbind clears the
 * same six fields.
 */
package com.app.jrs.activity.buy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class GopayActivity$$ViewBinder<T extends GopayActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a missing id ends binding with an error naming the field. The
   * four click listeners are debounced, so quick repeated taps on a payment option or on cancel
   * are dropped before they reach onViewClick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClick'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_cancel, "field 'fl_cancel' and method 'onViewClick'");
    target.fl_cancel = finder.castView(view, R.id.fl_cancel, "field 'fl_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClick'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clearing the fields releases the activity's references to its views, and they stay null from
   * here on.
   */
  @Override public void unbind(T target) {
    target.wechat = null;
    target.fl_cancel = null;
    target.ll_bottom = null;
    target.parent = null;
    target.cancel = null;
    target.alipay = null;
  }
}
