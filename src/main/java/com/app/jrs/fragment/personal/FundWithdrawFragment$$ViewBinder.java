/*
 * Binds the fragment's list view, progress bar and refresh layout to the views with the matching
 * ids in the source, and unbind sets the same three fields back to null.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FundWithdrawFragment$$ViewBinder<T extends com.app.jrs.fragment.personal.FundWithdrawFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    // The id and the field name differ here, so the quoted text names the field layout for any
    // missing-view error.
    view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
  }

  @Override public void unbind(T target) {
    // Clearing these fields drops the fragment's references to the old view tree, so they read
    // null until bind runs again.
    target.listview = null;
    target.progressbar = null;
    target.layout = null;
  }
}
