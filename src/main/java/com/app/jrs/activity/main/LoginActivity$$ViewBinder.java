/*
 * Connects LoginActivity's ten view fields to the views of the inflated layout and routes clicks
 * on five of them to onViewClick. bind looks up each id in source through the finder, casts the
 * view to the field's type and stores it on the target. Each clickable view also gets a debouncing
 * listener. unbind clears the same ten fields, so it only makes sense after bind, and it undoes
 * only the field assignments.
 */
package com.app.jrs.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class LoginActivity$$ViewBinder<T extends com.app.jrs.activity.main.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all ten ids or the finder fails. The
   * quoted text is the description the finder uses in its error and cast messages to name the
   * field or method involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // The listener captures target rather than the field, so clicks still reach onViewClick after
    // unbind nulls the fields. DebouncingOnClickListener drops a repeated click that arrives
    // before the previous one has been cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'");
    target.edit_code = finder.castView(view, R.id.edit_code, "field 'edit_code'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_wechat, "field 'fl_wechat' and method 'onViewClick'");
    target.fl_wechat = finder.castView(view, R.id.fl_wechat, "field 'fl_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.sendcode, "field 'sendcode' and method 'onViewClick'");
    target.sendcode = finder.castView(view, R.id.sendcode, "field 'sendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sina, "field 'tv_sina'");
    target.tv_sina = finder.castView(view, R.id.tv_sina, "field 'tv_sina'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tv_wechat'");
    target.tv_wechat = finder.castView(view, R.id.tv_wechat, "field 'tv_wechat'");
    view = finder.findRequiredView(source, R.id.fl_sina, "field 'fl_sina' and method 'onViewClick'");
    target.fl_sina = finder.castView(view, R.id.fl_sina, "field 'fl_sina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.edit_phone = null;
    target.close = null;
    target.edit_code = null;
    target.confirm = null;
    target.fl_wechat = null;
    target.notice = null;
    target.sendcode = null;
    target.tv_sina = null;
    target.tv_wechat = null;
    target.fl_sina = null;
  }
}
