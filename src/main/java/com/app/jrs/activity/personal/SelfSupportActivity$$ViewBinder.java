/*
 * Binds the views of the SelfSupportActivity layout to that activity's fields and clears those
 * fields again on unbind. bind looks up each id with findRequiredView and casts the view to the
 * field's type. For the Alipay, WeChat and left-title views, it also attaches a click listener
 * that forwards to the activity's onViewClick. unbind nulls all eleven fields.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class SelfSupportActivity$$ViewBinder<T extends SelfSupportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView only appear in the exception
   * text when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payindeed, "field 'tv_payindeed'");
    target.tv_payindeed = finder.castView(view, R.id.tv_payindeed, "field 'tv_payindeed'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.fl_alipay, "field 'fl_alipay' and method 'onViewClick'");
    target.fl_alipay = finder.castView(view, R.id.fl_alipay, "field 'fl_alipay'");
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // it, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.fl_wechat, "field 'fl_wechat' and method 'onViewClick'");
    target.fl_wechat = finder.castView(view, R.id.fl_wechat, "field 'fl_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yuan, "field 'yuan'");
    target.yuan = finder.castView(view, R.id.yuan, "field 'yuan'");
    view = finder.findRequiredView(source, R.id.payindeed, "field 'payindeed'");
    target.payindeed = finder.castView(view, R.id.payindeed, "field 'payindeed'");
    view = finder.findRequiredView(source, R.id.maxmoney, "field 'maxmoney'");
    target.maxmoney = finder.castView(view, R.id.maxmoney, "field 'maxmoney'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.cansupport, "field 'cansupport'");
    target.cansupport = finder.castView(view, R.id.cansupport, "field 'cansupport'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_payindeed = null;
    target.title_right = null;
    target.fl_alipay = null;
    target.title_left = null;
    target.money = null;
    target.fl_wechat = null;
    target.yuan = null;
    target.payindeed = null;
    target.maxmoney = null;
    target.title_text = null;
    target.cansupport = null;
  }
}
