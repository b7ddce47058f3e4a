/*
 * Binds each view of the fund billing layout to the matching field of a FundBillingActivity and
 * later clears those fields. bind finds every view by resource id inside source and casts it to
 * the field's declared type. For the six clickable views (ll_addphone, jj, title_left, confirm,
 * ll_addreceiver and pp) it also sets a click listener that forwards the clicked view to the
 * target's onViewClick. unbind only sets the same fields back to null. Every lookup is required,
 * so bind must run after the layout has been inflated into source.
 */
package com.app.jrs.activity.buy;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

/**
 * The binder is typed on T so it also serves subclasses of FundBillingActivity. Every field it
 * assigns must stay non-private in the activity, because the binder writes the fields directly.
 */
public class FundBillingActivity$$ViewBinder<T extends FundBillingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description if an id is missing from source, and
   * castView throws if the view is not of the field's type. A layout change therefore fails here
   * at bind time, not later as a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view later leaves the earlier listeners working.
    View view;
    // Lookups run in this fixed order. The first missing id stops binding, and every field after
    // it stays unassigned.
    view = finder.findRequiredView(source, R.id.tv_comobile, "field 'tv_comobile'");
    target.tv_comobile = finder.castView(view, R.id.tv_comobile, "field 'tv_comobile'");
    view = finder.findRequiredView(source, R.id.fundtitle, "field 'fundtitle'");
    target.fundtitle = finder.castView(view, R.id.fundtitle, "field 'fundtitle'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.receiver_phone, "field 'receiver_phone'");
    target.receiver_phone = finder.castView(view, R.id.receiver_phone, "field 'receiver_phone'");
    // The description names both the field and onViewClick, so an error for a missing id reports
    // both uses of that view.
    view = finder.findRequiredView(source, R.id.ll_addphone, "field 'll_addphone' and method 'onViewClick'");
    target.ll_addphone = finder.castView(view, R.id.ll_addphone, "field 'll_addphone'");
    // DebouncingOnClickListener suppresses a rapid repeated click before forwarding it.
    // onViewClick tells the six sources apart by view.getId(), so every listener can pass the same
    // clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fundreason, "field 'fundreason'");
    target.fundreason = finder.castView(view, R.id.fundreason, "field 'fundreason'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.tv_addphone, "field 'tv_addphone'");
    target.tv_addphone = finder.castView(view, R.id.tv_addphone, "field 'tv_addphone'");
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
    view = finder.findRequiredView(source, R.id.rule, "field 'rule'");
    target.rule = finder.castView(view, R.id.rule, "field 'rule'");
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
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
    target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_fundtitle, "field 'tv_fundtitle'");
    target.tv_fundtitle = finder.castView(view, R.id.tv_fundtitle, "field 'tv_fundtitle'");
    view = finder.findRequiredView(source, R.id.receiver_address, "field 'receiver_address'");
    target.receiver_address = finder.castView(view, R.id.receiver_address, "field 'receiver_address'");
    view = finder.findRequiredView(source, R.id.tv_addreceiver, "field 'tv_addreceiver'");
    target.tv_addreceiver = finder.castView(view, R.id.tv_addreceiver, "field 'tv_addreceiver'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.ll_receiver, "field 'll_receiver'");
    target.ll_receiver = finder.castView(view, R.id.ll_receiver, "field 'll_receiver'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    // The layout id father fills the field rootview. The description uses the field name, so an
    // error here mentions rootview.
    view = finder.findRequiredView(source, R.id.father, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.father, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_reinfo, "field 'tv_reinfo'");
    target.tv_reinfo = finder.castView(view, R.id.tv_reinfo, "field 'tv_reinfo'");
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
    view = finder.findRequiredView(source, R.id.receiver_name, "field 'receiver_name'");
    target.receiver_name = finder.castView(view, R.id.receiver_name, "field 'receiver_name'");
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
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
  }
  /**
   * Only references to views are dropped here. The click listeners installed in bind stay on their
   * views and still point at target.
   */
  @Override public void unbind(T target) {
    target.tv_comobile = null;
    target.fundtitle = null;
    target.total = null;
    target.title_text = null;
    target.no = null;
    target.receiver_phone = null;
    target.ll_addphone = null;
    target.fundreason = null;
    target.imageview = null;
    target.tv_addphone = null;
    target.jj = null;
    target.rule = null;
    target.title_left = null;
    target.confirm = null;
    target.buycount = null;
    target.tv_reason = null;
    target.gridview = null;
    target.tv_fundtitle = null;
    target.receiver_address = null;
    target.tv_addreceiver = null;
    target.price = null;
    target.ll_receiver = null;
    target.tv_phone = null;
    target.tv_total = null;
    target.rootview = null;
    target.name = null;
    target.tv_reinfo = null;
    target.ll_addreceiver = null;
    target.receiver_name = null;
    target.pp = null;
    target.title_right = null;
  }
}
