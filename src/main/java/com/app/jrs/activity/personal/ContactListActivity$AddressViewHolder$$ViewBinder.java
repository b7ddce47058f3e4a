/*
 * Fills a contact row holder's name and mobile text fields from the row view, and clears both
 * fields again in unbind.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ContactListActivity$AddressViewHolder$$ViewBinder<T extends ContactListActivity.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a row layout without these ids fails here rather than later in
    // getView.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.mobile = null;
  }
}
