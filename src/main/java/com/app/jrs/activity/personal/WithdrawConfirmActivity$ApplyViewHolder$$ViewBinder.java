/*
 * Fills the cancel field of the confirmation dialog's holder from the inflated dialog view, and
 * unbind clears it so the holder no longer keeps that view.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class WithdrawConfirmActivity$ApplyViewHolder$$ViewBinder<T extends WithdrawConfirmActivity.ApplyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
  }
}
