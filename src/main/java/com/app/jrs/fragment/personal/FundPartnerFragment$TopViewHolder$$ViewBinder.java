/*
 * Fills the list header holder's six fields from the header view: the top panel, the caption, the
 * code link row and the commission, invite count and order count texts. Each view is looked up as
 * required and cast to the field's type. `unbind` sets all six fields back to null.
 */
package com.app.jrs.fragment.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FundPartnerFragment$TopViewHolder$$ViewBinder<T extends FundPartnerFragment.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_top, "field 'fl_top'");
    target.fl_top = finder.<FrameLayout>castView(view, R.id.fl_top, "field 'fl_top'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.<TextView>castView(view, R.id.textview, "field 'textview'");
    // This row is the header's click target; the fragment attaches its click listener to it once
    // it is bound.
    view = finder.findRequiredView(source, R.id.ll_2vcode, "field 'll_2vcode'");
    target.ll_2vcode = finder.<LinearLayout>castView(view, R.id.ll_2vcode, "field 'll_2vcode'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.<TextView>castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.invite_num, "field 'invite_num'");
    target.invite_num = finder.<TextView>castView(view, R.id.invite_num, "field 'invite_num'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'order_num'");
    target.order_num = finder.<TextView>castView(view, R.id.order_num, "field 'order_num'");
  }

  /**
   * Clears the same six fields `bind` filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.fl_top = null;
    target.textview = null;
    target.ll_2vcode = null;
    target.commission = null;
    target.invite_num = null;
    target.order_num = null;
  }
}
