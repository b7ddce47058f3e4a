/*
 * Binds BillConfirmActivity's annotated view fields to views in the layout source and connects the
 * two clickable views to the activity's click handler. bind looks up each id once, casts the view
 * to the field's declared type and stores it, and unbind clears the same twelve fields. bind needs
 * the layout to exist already, because every lookup is required.
 */
package com.app.jrs.activity.buy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class BillConfirmActivity$$ViewBinder<T extends BillConfirmActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView fails with the given description when the id is missing instead of
   * returning null, so a layout without any one of these ids stops binding at that point. The
   * description names the field and, where there is one, the handler, for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // Clicks go through a debouncing listener, which drops further taps that arrive in quick
    // succession, and then pass the view to onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
    target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
    view = finder.findRequiredView(source, R.id.indeedpay, "field 'indeedpay'");
    target.indeedpay = finder.castView(view, R.id.indeedpay, "field 'indeedpay'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views. Any use of these fields after
   * unbind sees null.
   */
  @Override public void unbind(T target) {
    target.title_left = null;
    target.name = null;
    target.price = null;
    target.no = null;
    target.buycount = null;
    target.indeedpay = null;
    target.title_right = null;
    target.date = null;
    target.imageview = null;
    target.confirm = null;
    target.title_text = null;
    target.content = null;
  }
}
