/*
 * Fills the header holder's four fields from the source view by id: the balance text, the title
 * text, the apply-withdraw row and the fl_top frame. Unbind nulls the same four fields.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FundWithdrawFragment$TopViewHolder$$ViewBinder<T extends com.app.jrs.fragment.personal.FundWithdrawFragment.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cashtotal, "field 'cashtotal'");
    target.cashtotal = finder.castView(view, R.id.cashtotal, "field 'cashtotal'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    // castView reports an error naming the field if the view found under the id is not of the
    // field's declared type, here LinearLayout and, below, FrameLayout.
    view = finder.findRequiredView(source, R.id.ll_applywithdraw, "field 'll_applywithdraw'");
    target.ll_applywithdraw = finder.castView(view, R.id.ll_applywithdraw, "field 'll_applywithdraw'");
    view = finder.findRequiredView(source, R.id.fl_top, "field 'fl_top'");
    target.fl_top = finder.castView(view, R.id.fl_top, "field 'fl_top'");
  }

  @Override public void unbind(T target) {
    target.cashtotal = null;
    target.textview = null;
    target.ll_applywithdraw = null;
    target.fl_top = null;
  }
}
