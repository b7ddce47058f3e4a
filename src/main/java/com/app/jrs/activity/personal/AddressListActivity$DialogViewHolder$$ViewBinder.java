/*
 * Binds the address action dialog's cancel text and its modify and delete rows into a
 * DialogViewHolder. Every view is required, so a dialog layout that lacks one of these ids fails
 * at bind time rather than later, when the view is clicked.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class AddressListActivity$DialogViewHolder$$ViewBinder<T extends AddressListActivity.DialogViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.<TextView>castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.ll_modify, "field 'll_modify'");
    target.ll_modify = finder.<LinearLayout>castView(view, R.id.ll_modify, "field 'll_modify'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
    target.ll_delete = finder.<LinearLayout>castView(view, R.id.ll_delete, "field 'll_delete'");
  }

  /**
   * Only the references are cleared here; the click listeners the activity set on these views stay
   * attached to them.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.ll_modify = null;
    target.ll_delete = null;
  }
}
