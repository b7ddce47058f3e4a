/*
 * Connects WithdrawConfirmActivity's sixteen view fields to the views in its layout, and sends
 * taps on the title back button and the confirm button to onViewClick. bind looks up each view by
 * id through the Finder, casts it to the field's type and stores it in the target. For the two
 * clickable views it also attaches a listener. unbind sets every field that bind filled back to
 * null, so the activity stops holding its views.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class WithdrawConfirmActivity$$ViewBinder<T extends WithdrawConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is for a view the layout must contain, and its description string
   * names the field, plus the method where a click is bound. It is the text ButterKnife reports
   * when that id is absent. The order of the lookups does not matter, because each one is
   * independent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wechatno, "field 'wechatno'");
    target.wechatno = finder.castView(view, R.id.wechatno, "field 'wechatno'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // ButterKnife's DebouncingOnClickListener drops a second tap that comes before its reset has
    // run. A quick double tap on confirm therefore reaches onViewClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tv_realname'");
    target.tv_realname = finder.castView(view, R.id.tv_realname, "field 'tv_realname'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // Same wiring as title_left. Both buttons share onViewClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bankcard, "field 'tv_bankcard'");
    target.tv_bankcard = finder.castView(view, R.id.tv_bankcard, "field 'tv_bankcard'");
    view = finder.findRequiredView(source, R.id.realname, "field 'realname'");
    target.realname = finder.castView(view, R.id.realname, "field 'realname'");
    view = finder.findRequiredView(source, R.id.bankname, "field 'bankname'");
    target.bankname = finder.castView(view, R.id.bankname, "field 'bankname'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
    target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_wechatno, "field 'tv_wechatno'");
    target.tv_wechatno = finder.castView(view, R.id.tv_wechatno, "field 'tv_wechatno'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'tv_idcard'");
    target.tv_idcard = finder.castView(view, R.id.tv_idcard, "field 'tv_idcard'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.tv_bankname, "field 'tv_bankname'");
    target.tv_bankname = finder.castView(view, R.id.tv_bankname, "field 'tv_bankname'");
    view = finder.findRequiredView(source, R.id.bankcard, "field 'bankcard'");
    target.bankcard = finder.castView(view, R.id.bankcard, "field 'bankcard'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
  }

  /**
   * Clears all sixteen fields that bind filled. Any later use of them in the activity would then
   * hit null.
   */
  @Override public void unbind(T target) {
    target.wechatno = null;
    target.title_left = null;
    target.tv_realname = null;
    target.confirm = null;
    target.tv_bankcard = null;
    target.realname = null;
    target.bankname = null;
    target.idcard = null;
    target.tv_money = null;
    target.tv_wechatno = null;
    target.tv_idcard = null;
    target.money = null;
    target.title_right = null;
    target.tv_bankname = null;
    target.bankcard = null;
    target.title_text = null;
  }
}
