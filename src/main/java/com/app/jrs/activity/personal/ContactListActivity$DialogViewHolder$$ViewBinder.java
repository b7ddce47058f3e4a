/*
 * Binds the long-press dialog's delete, modify and cancel views into its holder, and nulls all
 * three in unbind. No click handling is wired here; the activity attaches its own listener to each
 * view after binding.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ContactListActivity$DialogViewHolder$$ViewBinder<T extends ContactListActivity.DialogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup order has no effect, because every view is looked up independently by id.
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
    target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.ll_modify, "field 'll_modify'");
    target.ll_modify = finder.castView(view, R.id.ll_modify, "field 'll_modify'");
  }

  @Override public void unbind(T target) {
    target.ll_delete = null;
    target.cancel = null;
    target.ll_modify = null;
  }
}
