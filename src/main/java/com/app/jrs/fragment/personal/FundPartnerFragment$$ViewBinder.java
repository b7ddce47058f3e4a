/*
 * Fills the fragment's refresh layout, progress bar and list view fields from the source view.
 * `bind` has the finder look up each id, which fails if the id is absent, and cast the result to
 * the field's type. `unbind` clears the same three fields so the fragment no longer holds those
 * views.
 */
package com.app.jrs.fragment.personal;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.app.jrs.R;
import com.app.jrs.views.RefreshLoadmoreLayout;

public class FundPartnerFragment$$ViewBinder<T extends FundPartnerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
    target.layout = finder.<RefreshLoadmoreLayout>castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.<ProgressBar>castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<ListView>castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulls exactly the fields `bind` set, so any later use of them in the fragment sees null until
   * `bind` runs again.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.progressbar = null;
    target.listview = null;
  }
}
