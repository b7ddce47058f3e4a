/*
 * Finds the money, state and date text views of one withdrawal-record row in the source view and
 * assigns them to the holder, and unbind sets the same three fields back to null.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FundWithdrawFragment$RecordViewHolder$$ViewBinder<T extends com.app.jrs.fragment.personal.FundWithdrawFragment.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the row has no such id, so each field
    // is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
  }

  @Override public void unbind(T target) {
    target.money = null;
    target.state = null;
    target.date = null;
  }
}
